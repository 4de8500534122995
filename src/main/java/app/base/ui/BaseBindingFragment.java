/*
 * Holds the binding that BaseFragment.onCreateView inflates and assigns through a cast.
 */
package app.base.ui;

import androidx.databinding.ViewDataBinding;

public abstract class BaseBindingFragment<V extends ViewDataBinding> extends BaseFragment {
    public V binding;
}
