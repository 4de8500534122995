/*
 * Binding of layout/dialog_choose_song.xml: the views the code uses, looked up from the root.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.tabs.TabLayout;
import com.mm.altevia.R;

/**
 * Abstract holder of the song-picking dialog's views: a TabLayout, a ViewPager and two text views.
 * TabPagerBindingImpl is its concrete form, and this binding does not link the tabs to the pager.
 */
public abstract class TabPagerBinding extends ViewDataBinding {
    public final TabLayout tabLayout;
    public final ViewPager pager;
    public final TextView tvCount;
    public final TextView tvStartHi;

    /**
     * All four fields are resolved once from root; any missing id leaves its field null.
     */
    protected TabPagerBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        tabLayout = root.findViewById(R.id.tabLayout);
        pager = root.findViewById(R.id.pager);
        tvCount = root.findViewById(R.id.tvCount);
        tvStartHi = root.findViewById(R.id.tvStartHi);
    }
}
