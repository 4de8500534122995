/*
 * Binding of layout/item_choose_song_list.xml: the views the code uses, looked up from the root.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.mm.altevia.R;

/**
 * Abstract holder of one song row's views in the pick list: a cover image, name and singer text,
 * and the choose control. ChooseSongItemBinding is its concrete form.
 */
public abstract class ChooseSongItemBaseBinding extends ViewDataBinding {
    public final ImageView iv;
    public final TextView tvName;
    public final TextView tvSinger;
    public final TextView btChooseSong;

    /**
     * Fields are set once here; an id absent from the row's layout leaves that field null.
     */
    protected ChooseSongItemBaseBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        iv = root.findViewById(R.id.iv);
        tvName = root.findViewById(R.id.tvName);
        tvSinger = root.findViewById(R.id.tvSinger);
        btChooseSong = root.findViewById(R.id.btChooseSong);
    }
}
