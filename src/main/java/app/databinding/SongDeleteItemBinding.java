/*
 * Binding of layout/item_choosed_song_list.xml.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Concrete subclass of SongDeleteItemBaseBinding with no members; it only forwards both
 * constructor arguments.
 */
public class SongDeleteItemBinding extends SongDeleteItemBaseBinding {
    public SongDeleteItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
