/*
 * Replacement for com.fanyiran.utils' MVP fragment base (no artifact is served): the view comes
 * from inflateView, the presenter from getIPresenter, and initView runs once the view exists.
 */
package com.fanyiran.utils.base.mvp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.fanyiran.utils.ToastUtils;
import com.fanyiran.utils.base.mvp.base.IPresenter;
import com.fanyiran.utils.base.mvp.base.IView;

public abstract class IBaseFragmentView<P extends IPresenter> extends Fragment implements IView<P> {
    public P presenter;

    @SuppressWarnings("unchecked")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        presenter = (P) getIPresenter();
        return inflateView(inflater);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    public abstract int getLayoutId();

    public abstract View inflateView(LayoutInflater inflater);

    public abstract IPresenter<?, ?> getIPresenter();

    public abstract void initView(View view);

    public void toast(String text) {
        ToastUtils.showText(text);
    }
}
