/*
 * Binding of layout/layout_lrc_control_view.xml.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Concrete subclass of PlayerPanelBinding that adds no members and only forwards both constructor
 * arguments.
 */
public class PlayerPanelBindingImpl extends PlayerPanelBinding {
    public PlayerPanelBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
