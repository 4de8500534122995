/*
 * Binding of layout/item_choose_song_list.xml.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Concrete subclass of ChooseSongItemBaseBinding that adds nothing and only forwards both
 * constructor arguments.
 */
public class ChooseSongItemBinding extends ChooseSongItemBaseBinding {
    public ChooseSongItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
