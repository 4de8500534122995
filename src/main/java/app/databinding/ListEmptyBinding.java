/*
 * Binding of layout/fragment_song_order_list.xml.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Concrete subclass of ListEmptyBaseBinding that adds no members and only forwards both
 * constructor arguments.
 */
public class ListEmptyBinding extends ListEmptyBaseBinding {
    public ListEmptyBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
