/*
 * Binding of layout/item_room_speaker.xml.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Concrete subclass of OwnerItemBaseBinding with no members; it only passes both constructor
 * arguments up.
 */
public class OwnerItemBinding extends OwnerItemBaseBinding {
    public OwnerItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
