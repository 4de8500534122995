/*
 * Adds a public binding field of type V for dialog subclasses.
 */
package app.base.ui;

import androidx.databinding.ViewDataBinding;

public abstract class BaseDialogBindingFragment<V extends ViewDataBinding> extends BaseDialogFragment {
    public V binding;

}
