/*
 * Binding of layout/dialog_waiting.xml, which binds no views.
 */
package app.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Plain ViewDataBinding over the given root with no fields, so callers can reach only the root
 * view.
 */
public class LoadingBinding2 extends ViewDataBinding {
    public LoadingBinding2(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
