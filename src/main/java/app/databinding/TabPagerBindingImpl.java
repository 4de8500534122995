/*
 * Binding of layout/dialog_choose_song.xml.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Concrete subclass of TabPagerBinding with no members; it only forwards both constructor
 * arguments.
 */
public class TabPagerBindingImpl extends TabPagerBinding {
    public TabPagerBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
