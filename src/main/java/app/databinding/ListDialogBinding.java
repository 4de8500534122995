/*
 * Binding of layout/dialog_current_song_list.xml: the views the code uses, looked up from the root.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.mm.altevia.R;

/**
 * Abstract holder of a list dialog's views: title text, a close control, the list itself and a
 * separate empty-state view. ListDialogBindingImpl makes it instantiable.
 */
public abstract class ListDialogBinding extends ViewDataBinding {
    public final TextView title;
    public final View ivClose;
    public final RecyclerView list;
    public final View tvEmpty;

    /**
     * Each field is resolved once from root; a missing id leaves its field null rather than
     * failing.
     */
    protected ListDialogBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        title = root.findViewById(R.id.title);
        ivClose = root.findViewById(R.id.ivClose);
        list = root.findViewById(R.id.list);
        tvEmpty = root.findViewById(R.id.tvEmpty);
    }
}
