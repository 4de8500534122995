/*
 * Binding of layout/layout_lrc_control_view.xml: the lyric panel's root and the bindings of the
 * singer's and the listener's panels it includes.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mm.altevia.R;

public abstract class PlayerPanelBinding extends ViewDataBinding {
    public final View lrcRoot;
    public final MusicControlBindingImpl singerBinding;
    public final EmptyLayoutBindingImpl listenerBinding;

    protected PlayerPanelBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        lrcRoot = root.findViewById(R.id.lrcRoot);
        singerBinding = DataBindingUtil.bind(root.findViewById(R.id.singerBinding));
        listenerBinding = DataBindingUtil.bind(root.findViewById(R.id.listenerBinding));
    }
}
