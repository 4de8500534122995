/*
 * Binding of layout/item_room_speaker.xml: the views the code uses, looked up from the root.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.mm.altevia.R;

/**
 * Abstract holder of one speaker row's views: a head image, a head text, the name, and an owner
 * marker typed as plain View. OwnerItemBinding is its concrete form.
 */
public abstract class OwnerItemBaseBinding extends ViewDataBinding {
    public final ImageView ivHead;
    public final TextView tvHead;
    public final TextView tvName;
    public final View tvOwner;

    /**
     * Lookups run once per construction; a missing id leaves its field null.
     */
    protected OwnerItemBaseBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        ivHead = root.findViewById(R.id.ivHead);
        tvHead = root.findViewById(R.id.tvHead);
        tvName = root.findViewById(R.id.tvName);
        tvOwner = root.findViewById(R.id.tvOwner);
    }
}
