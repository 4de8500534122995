/*
 * Binding of layout/layout_lrc_idle.xml: the views the code uses, looked up from the root.
 */
package app.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.mm.altevia.R;
import com.mm.altevia.widget.LrcView;

public class EmptyLayoutBindingImpl extends ViewDataBinding {
    public final LrcView dragLrcView;
    public final View hintView;

    public EmptyLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        dragLrcView = root.findViewById(R.id.dragLrcView);
        hintView = root.findViewById(R.id.hintView);
    }
}
