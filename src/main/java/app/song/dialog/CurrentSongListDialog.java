/*
 * Shows the current round's playlist in a bottom dialog: a list filled from PlaylistManager, a
 * title with the song count, and a close icon that dismisses it. The adapter starts empty in
 * initViews and is refilled in initListeners, so initViews must run first.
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
import androidx.recyclerview.widget.LinearLayoutManager;

import com.mm.altevia.R;

import java.util.ArrayList;

import app.room.adapter.CurrentSongAdapter;
import app.base.ui.BaseDialogBindingFragment;
import app.databinding.ListDialogBinding;
import app.playlist.PlaylistManager;

public class CurrentSongListDialog extends BaseDialogBindingFragment<ListDialogBinding> implements View.OnClickListener {

    public static final String TAG = CurrentSongListDialog.class.getSimpleName();

    public CurrentSongAdapter currentSongAdapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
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
        setStyle(STYLE_NORMAL, R.style.Dialog_Bottom);
    }

    @Override
    public void readArguments(@NonNull Bundle bundle) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_current_song_list;
    }

    @Override
    public void initViews() {
        // Starts with an empty list so the RecyclerView has an adapter before any data is loaded;
        // the empty-state view is hidden regardless of the count.
        currentSongAdapter = new CurrentSongAdapter(new ArrayList<>());
        binding.list.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.list.setAdapter(currentSongAdapter);
        binding.tvEmpty.setVisibility(View.GONE);
    }

    @Override
    public void loadData() {
        binding.ivClose.setOnClickListener(this);
    }

    @Override
    public void initListeners() {
        // The title count comes from songList while the rows come from getSongItems; e.g.
        // three songs gives 本轮歌单（3）.
        binding.title.setText(String.format("本轮歌单（%d）", PlaylistManager.INSTANCE.getSongList().size()));
        // Replaces the whole item list and redraws every row, so no per-item change tracking is
        // needed.
        currentSongAdapter.items = PlaylistManager.INSTANCE.getSongItems();
        currentSongAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // Only the close icon is registered with this listener, so any click here closes the
        // dialog.
        dismiss();
    }
}
