/*
 * Stand-in for androidx.databinding's ViewDataBinding (the data binding runtime is not served):
 * a binding only holds the root view it was made from.
 */
package androidx.databinding;

import android.view.View;

public abstract class ViewDataBinding {
    private final View root;

    protected ViewDataBinding(DataBindingComponent bindingComponent, View root) {
        this.root = root;
    }

    public View getRoot() {
        return root;
    }
}
