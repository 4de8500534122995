/*
 * Binding of layout/dialog_search_song.xml: the views the code uses, looked up from the root.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.mm.altevia.R;

/**
 * Abstract holder of the search dialog's views: the search key input, a close control, a
 * pull-to-refresh wrapper, the result list and an empty-state view. SearchListBindingImpl is its
 * concrete form.
 */
public abstract class SearchListBinding extends ViewDataBinding {
    public final EditText etSearchKey;
    public final View ivClose;
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final RecyclerView list;
    public final View llEmpty;

    /**
     * Each of the five fields is looked up once from root; findViewById leaves a field null when
     * its id is absent.
     */
    protected SearchListBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        etSearchKey = root.findViewById(R.id.etSearchKey);
        ivClose = root.findViewById(R.id.ivClose);
        swipeRefreshLayout = root.findViewById(R.id.swipeRefreshLayout);
        list = root.findViewById(R.id.list);
        llEmpty = root.findViewById(R.id.llEmpty);
    }
}
