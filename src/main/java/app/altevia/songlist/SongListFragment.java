/*
 * Shows a paged song list with hot and new tabs, pull-to-refresh and scroll-triggered loading, and
 * adds tapped songs to the playlist. initListeners creates the adapter and fires the first
 * request. loadSongs asks for the new list when the new tab is selected and the hot list
 * otherwise, 50 per page at pageIndex. SongListCallback then fills the adapter, clears isLoading
 * and advances pageIndex. listener must be assigned before a song is added, since onItemClick
 * calls it.
 */
package app.altevia.songlist;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fanyiran.utils.ToastUtils;
import com.mm.altevia.R;
import com.mm.altevia.client.IAlteviaSongHandler;
import com.mm.altevia.client.impl.AlteviaClient;

import java.util.ArrayList;

import app.base.ui.BaseBindingFragment;
import app.base.ui.ItemClickCallback;
import app.channel.decor.ChannelSpacingDecoration;
import app.databinding.SearchBaseBinding;
import app.playlist.PlaylistManager;
import app.room.SongItem;
import app.room.adapter.ChooseSongAdapter;
import app.song.dialog.SearchSongDialog;
import app.song.dialog.SongCountListener;

public class SongListFragment extends BaseBindingFragment<SearchBaseBinding> implements
        View.OnClickListener, ItemClickCallback, SongCountListener {

    public static SongListFragment newInstance() {
        return new SongListFragment();
    }

    /**
     * Notified after every successful add to the playlist.
     */
    public SongCountListener listener;
    public ChooseSongAdapter adapter;
    /**
     * Set before a scroll-triggered load and cleared by SongListCallback, so scrolling cannot
     * stack requests.
     */
    public boolean isLoading;
    /**
     * Next page to request. Resetting to 0 makes the callback replace the list rather than append;
     * each response increments it.
     */
    public int pageIndex = 0;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_song_list;
    }

    @Override
    public void loadData() {
        binding.ivClear.setOnClickListener(this);
        binding.tvSearch.setOnClickListener(this);
        binding.vToSearch.setOnClickListener(this);
    }

    @Override
    public void onSongCountChanged() {
        // Redraws every row when the song count changes elsewhere.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void readArguments(@NonNull Bundle arguments) {

    }

    @Override
    public void initViews(View view) {
        // Makes hot the default tab, which loadSongs reads through tvNew's selected state.
        binding.tvHot.setSelected(true);
        binding.tvNew.setSelected(false);
    }

    @Override
    public void initListeners() {
        adapter = new ChooseSongAdapter(new ArrayList<>(), this);

        binding.list.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.list.addItemDecoration(new ChannelSpacingDecoration(requireContext()));
        binding.tvHot.setOnClickListener(this);
        binding.tvNew.setOnClickListener(this);

        binding.list.setAdapter(adapter);
        binding.swipeRefreshLayout.setEnabled(true);
        // A refresh restarts from page 0 so the response replaces the current items.
        binding.swipeRefreshLayout.setOnRefreshListener(() -> {
            pageIndex = 0;
            loadSongs();
        });
        binding.list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // isLoading goes up before the request so later scroll events do not trigger
                // another.
                if (shouldLoadMore(dy)) {
                    isLoading = true;
                    loadSongs();
                }
            }
        });
        binding.llEmpty.setVisibility(View.GONE);
        // The first request asks for the hot list and page 0 to match the default hot tab, and
        // leaves isLoading unset.
        AlteviaClient.songHandler.getSongList(IAlteviaSongHandler.RANKLIST_HOT, 50, pageIndex,
                new SongListCallback(this));
    }



    @Override
    public void onClick(View v) {
        if (v == binding.ivClear) {
            binding.etSearchKey.setText("");
        } else if (v == binding.tvHot || v == binding.tvNew) {
            if (v == binding.tvHot) {
                binding.tvHot.setSelected(true);
                binding.tvNew.setSelected(false);
                binding.tvHot.setTextColor(getResources().getColor(R.color.white_80));
                binding.tvNew.setTextColor(getResources().getColor(R.color.white_25));
            } else {
                binding.tvHot.setSelected(false);
                binding.tvNew.setSelected(true);
                binding.tvHot.setTextColor(getResources().getColor(R.color.white_25));
                binding.tvNew.setTextColor(getResources().getColor(R.color.white_80));
            }
            // Switching tabs restarts paging so the new list type replaces the old items.
            pageIndex = 0;
            loadSongs();
        } else if (v == binding.vToSearch) {
            SearchSongDialog searchSongDialog = new SearchSongDialog();
            searchSongDialog.show(this.getFragmentManager(), SearchSongDialog.TAG);
        }
    }

    @Override
    public void onItemClicked(@NonNull Object item, View view, int position) {
        SongItem data = (SongItem) item;

        // addSong returning false leaves the row unchanged and shows the toast instead.
        if (PlaylistManager.INSTANCE.addSong(data)) {
            adapter.notifyItemChanged(position);
            listener.onSongCountChanged();
        } else {
            ToastUtils.showText("歌曲已满，开始嗨唱吧！");
        }
    }

    /**
     * Loads more only when scrolling down near the end. Example: with 50 items, a last visible
     * position of 40 or more qualifies, unless a load or refresh is already running.
     */
    private boolean shouldLoadMore(int dy) {
        return dy > 0
                && ((LinearLayoutManager) binding.list.getLayoutManager()).findLastVisibleItemPosition() >= adapter.items.size() - 10
                && (!isLoading && !binding.swipeRefreshLayout.isRefreshing());
    }

    public final void loadSongs() {
        AlteviaClient.songHandler.getSongList(binding.tvNew.isSelected() ? IAlteviaSongHandler.RANKLIST_NEW : IAlteviaSongHandler.RANKLIST_HOT, 50, pageIndex, new SongListCallback(this));
    }
}
