/*
 * Binding of layout/dialog_current_song_list.xml.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Concrete subclass of ListDialogBinding with no members of its own; it only forwards both
 * constructor arguments.
 */
public class ListDialogBindingImpl extends ListDialogBinding {
    public ListDialogBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
