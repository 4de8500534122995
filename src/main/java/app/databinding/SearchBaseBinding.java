/*
 * Binding of layout/fragment_song_list.xml: the views the code uses, looked up from the root.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.mm.altevia.R;

/**
 * Abstract holder of the song list page's views: a search box with clear and search controls, a
 * control that opens search, hot and new text tabs, a pull-to-refresh wrapper around the list, and
 * an empty-state view. SearchBinding is its concrete form.
 */
public abstract class SearchBaseBinding extends ViewDataBinding {
    public final EditText etSearchKey;
    public final View ivClear;
    public final View tvSearch;
    public final View vToSearch;
    public final TextView tvHot;
    public final TextView tvNew;
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final RecyclerView list;
    public final View llEmpty;

    /**
     * All nine fields are resolved once from root; an id the layout lacks leaves its field null.
     */
    protected SearchBaseBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        etSearchKey = root.findViewById(R.id.etSearchKey);
        ivClear = root.findViewById(R.id.ivClear);
        tvSearch = root.findViewById(R.id.tvSearch);
        vToSearch = root.findViewById(R.id.vToSearch);
        tvHot = root.findViewById(R.id.tvHot);
        tvNew = root.findViewById(R.id.tvNew);
        swipeRefreshLayout = root.findViewById(R.id.swipeRefreshLayout);
        list = root.findViewById(R.id.list);
        llEmpty = root.findViewById(R.id.llEmpty);
    }
}
