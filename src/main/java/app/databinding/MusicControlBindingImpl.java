/*
 * Binding of layout/layout_lrc_active.xml: the views the code uses, looked up from the root.
 */
package app.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.mm.altevia.R;
import com.mm.altevia.widget.LrcView;

public class MusicControlBindingImpl extends ViewDataBinding {
    public final LrcView lrcView;

    public MusicControlBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        lrcView = root.findViewById(R.id.lrcView);
    }
}
