/*
 * Stand-in for androidx.databinding's DataBindingUtil (the data binding runtime is not served).
 * The app's mapper, com.mm.altevia.DataBinderMapperImpl, turns a layout and its inflated root into
 * a binding; bind finds the layout from the root's tag "layout/NAME_0".
 */
package androidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class DataBindingUtil {
    private static final DataBinderMapper MAPPER = new com.mm.altevia.DataBinderMapperImpl();

    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId,
                                                        ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(layoutId, parent, attachToParent);
        if (attachToParent && parent != null) {
            // inflate returned the parent; the layout's root is its newest child
            view = parent.getChildAt(parent.getChildCount() - 1);
        }
        return (T) MAPPER.getDataBinder(null, view, layoutId);
    }

    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T bind(View root) {
        Object tag = root.getTag();
        int layoutId = MAPPER.getLayoutId(tag instanceof String ? (String) tag : null);
        return (T) MAPPER.getDataBinder(null, root, layoutId);
    }
}
