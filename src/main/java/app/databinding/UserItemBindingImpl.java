/*
 * Binding of layout/dialog_user_seat_menu.xml, which binds no views.
 */
package app.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Wraps the seat menu's root in a ViewDataBinding that has no view fields, so only the root is
 * reachable.
 */
public class UserItemBindingImpl extends ViewDataBinding {
    public UserItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
