/*
 * Binding of layout/fragment_song_order_list.xml: the views the code uses, looked up from the root.
 */
package app.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.mm.altevia.R;

public abstract class ListEmptyBaseBinding extends ViewDataBinding {
    public final RecyclerView list;
    public final View tvEmpty;

    protected ListEmptyBaseBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        list = root.findViewById(R.id.list);
        tvEmpty = root.findViewById(R.id.tvEmpty);
    }
}
