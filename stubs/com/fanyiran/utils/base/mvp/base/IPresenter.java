/*
 * Replacement for com.fanyiran.utils' MVP presenter base (no artifact is served): holds its view
 * and the model that generateIModel makes.
 */
package com.fanyiran.utils.base.mvp.base;

public abstract class IPresenter<V extends IView, M extends IModel> {
    public V iView;
    public M iModel;

    @SuppressWarnings("unchecked")
    public IPresenter(V view) {
        iView = view;
        iModel = (M) generateIModel();
    }

    public abstract IModel generateIModel();
}
