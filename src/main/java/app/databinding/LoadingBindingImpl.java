/*
 * Binding of layout/layout_lrc_prepare.xml, which binds no views.
 */
package app.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Wraps the given root in a ViewDataBinding with no view fields; only the root itself is reachable
 * through it.
 */
public class LoadingBindingImpl extends ViewDataBinding {
    public LoadingBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
