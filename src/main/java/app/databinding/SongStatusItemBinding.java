/*
 * Binding of layout/item_current_song_list.xml.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Concrete subclass of SongStatusItemBaseBinding that adds nothing and only forwards both
 * constructor arguments.
 */
public class SongStatusItemBinding extends SongStatusItemBaseBinding {
    public SongStatusItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
