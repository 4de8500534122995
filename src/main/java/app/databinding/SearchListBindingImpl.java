/*
 * Binding of layout/dialog_search_song.xml.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Concrete subclass of SearchListBinding that adds nothing and only forwards both constructor
 * arguments.
 */
public class SearchListBindingImpl extends SearchListBinding {
    public SearchListBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
