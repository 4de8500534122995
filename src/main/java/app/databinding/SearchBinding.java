/*
 * Binding of layout/fragment_song_list.xml.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Concrete subclass of SearchBaseBinding with no members; it only forwards both constructor
 * arguments.
 */
public class SearchBinding extends SearchBaseBinding {
    public SearchBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
