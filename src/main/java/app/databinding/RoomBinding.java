/*
 * Binding of layout/altevia_room.xml.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Concrete subclass of AlteviaRoomBinding that adds nothing and only forwards both constructor
 * arguments.
 */
public class RoomBinding extends AlteviaRoomBinding {
    public RoomBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
