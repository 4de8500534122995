/*
 * Binding of layout/item_grade.xml, which binds no views.
 */
package app.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Wraps the grade row's root in a ViewDataBinding without view fields, so only the root is
 * reachable.
 */
public class RobOrderItemBinding extends ViewDataBinding {
    public RobOrderItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
