/*
 * Shows a bottom dialog with two tabs, the online song list and the chosen song list, plus a
 * counter and a start button. Both tab fragments are created once with the dialog and handed to
 * the pager. This dialog is wired into them as a SongCountListener, so count changes refresh the
 * counter and button color. Starting needs at least five songs in PlaylistManager; the dialog then
 * closes and a start event is dispatched.
 */
package app.song.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.fanyiran.utils.ToastUtils;
import com.mm.altevia.R;

import app.room.adapter.ChosenSongAdapter;
import app.base.ui.BaseDialogBindingFragment;
import app.databinding.TabPagerBinding;
import app.event.bus.EventBus;
import app.playlist.PlaylistManager;
import app.altevia.songlist.SongListFragment;
import app.altevia.songlist.SongOrderListFragment;

public class ChooseSongDialog extends BaseDialogBindingFragment<TabPagerBinding> implements ViewPager.OnPageChangeListener, SongCountListener {

    public static final String TAG = ChooseSongDialog.class.getSimpleName();

    /**
     * The pager adapter returns these same objects, so the listener wiring done in initListeners
     * reaches the fragments actually shown.
     */
    public SongListFragment onlineSongFragment = SongListFragment.newInstance();
    public SongOrderListFragment chosenSongFragment = SongOrderListFragment.newInstance();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Pins the window to the bottom edge at full screen width, with height following the
        // content.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, true);
        return binding.getRoot();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle must run before the dialog itself is created, which is why it is here and not
        // in onCreateView.
        setStyle(STYLE_NORMAL, R.style.Dialog_Bottom);
    }

    @Override
    public void readArguments(@NonNull Bundle bundle) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_choose_song;
    }

    @Override
    public void initViews() {
        // Enabled only if five or more songs are already chosen at open time; the click handler
        // checks the count again on every press.
        if (PlaylistManager.INSTANCE.getSongList().size() >= 5) {
            binding.tvStartHi.setEnabled(true);
            binding.tvStartHi.setTextColor(getResources().getColor(R.color.white));
        }
    }

    @Override
    public void loadData() {
        binding.pager.addOnPageChangeListener(this);
        binding.tvStartHi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PlaylistManager.INSTANCE.getSongList().size() < 5) {
                    ToastUtils.showText("请至少点歌5首");
                    return;
                }
                // The dialog is dismissed first, then the start event is dispatched with the value
                // true.
                dismiss();
                EventBus.INSTANCE.dispatch("EVENT_TYPE_START_ALTEVIA", true);
            }
        });

    }

    @Override
    public void initListeners() {


        // Shows the chosen count over a fixed 16, e.g. three songs gives 已点：3/16;
        // onSongCountChanged rewrites the same text.
        binding.tvCount.setText(String.format("已点：%d/%d", PlaylistManager.INSTANCE.getSongList().size(), 16));
        this.onlineSongFragment.listener = this;
        // The chosen list fragment gets both this dialog and the online list fragment as
        // observers, so one change can update both.
        this.chosenSongFragment.queueObservers = new SongCountListener[]{this, this.onlineSongFragment};
        binding.pager.setAdapter(new FragmentStatePagerAdapter(getChildFragmentManager()) {
            @Override
            public int getCount() {
                return 2;
            }

            @NonNull
            @Override
            public Fragment getItem(int id) {
                // Position 0 is the online list and 1 the chosen list; onPageSelected relies on
                // this order.
                return id == 0 ? onlineSongFragment : chosenSongFragment;
            }

            @Nullable
            @Override
            public CharSequence getPageTitle(int id) {
                return id == 0 ? getString(R.string.room_choose_song) : getString(R.string.room_choosed_song);
            }
        });
        binding.tabLayout.setupWithViewPager(binding.pager);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        if (position == 1) {
            ChosenSongAdapter adapter = chosenSongFragment.adapter;
            // Opening the chosen tab reloads its rows from PlaylistManager and redraws them all,
            // so songs added on the online tab show up.
            adapter.items = PlaylistManager.INSTANCE.getSongItems();
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onSongCountChanged() {
        binding.tvCount.setText(String.format("已点：%d/%d", PlaylistManager.INSTANCE.getSongList().size(), 16));
        // Same threshold as the start button: 4 songs dims the text to white_50, 5 or more makes
        // it white.
        if (PlaylistManager.INSTANCE.getSongList().size() >= 5) {
            binding.tvStartHi.setTextColor(getResources().getColor(R.color.white));
        } else {
            binding.tvStartHi.setTextColor(getResources().getColor(R.color.white_50));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        binding.pager.removeOnPageChangeListener(this);
    }

}
