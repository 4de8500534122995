/*
 * Receives song list results for SongListFragment and applies them on the UI thread, writing
 * directly into the fragment's adapter, loading flag, refresh indicator and page counter. A page-0
 * response replaces the current items; later pages append. A response for a tab or page the
 * fragment has since left is dropped. The empty view follows whether any items remain after the
 * merge.
 */
package app.altevia.songlist;

import android.app.Activity;
import android.view.View;

import com.mm.altevia.client.IAlteviaSongHandler;
import com.mm.altevia.client.bean.Song;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import app.playlist.PlaylistManager;
import app.room.SongItem;

public class SongListCallback implements IAlteviaSongHandler.SongCallBack {
    public final SongListFragment songListFragment;
    /**
     * The tab and page the request was made for; a response is dropped once the fragment has
     * moved to another tab or page.
     */
    private final boolean newTab;
    private final int pageIndex;

    public SongListCallback(SongListFragment songListFragment) {
        this.songListFragment = songListFragment;
        this.newTab = songListFragment.binding.tvNew.isSelected();
        this.pageIndex = songListFragment.pageIndex;
    }

    @Override
    public void onGetSongList(@NotNull List<Song> data) {
        // The result may arrive off the main thread, so view and adapter updates are posted to the
        // UI thread; once the fragment has left its activity, the result is dropped.
        Activity activity = songListFragment.getActivity();
        if (activity != null) {
            activity.runOnUiThread(() -> onSongsLoaded(data));
        }
    }

    private void onSongsLoaded(List<Song> data) {
        if (newTab != songListFragment.binding.tvNew.isSelected()
                || pageIndex != songListFragment.pageIndex) {
            return;
        }
        songListFragment.isLoading = false;
        songListFragment.binding.swipeRefreshLayout.setRefreshing(false);
        // Only a first-page response clears old items, which is how refresh and tab switches
        // replace the list.
        if (songListFragment.pageIndex == 0 && songListFragment.adapter.items != null && !songListFragment.adapter.items.isEmpty()) {
            songListFragment.adapter.items.clear();
            songListFragment.adapter.notifyDataSetChanged();
        }
        List<SongItem> songItemList = PlaylistManager.INSTANCE.toSongItems(data);
        songListFragment.adapter.items.addAll(songItemList);
        songListFragment.adapter.notifyDataSetChanged();

        if (songListFragment.adapter.items.isEmpty()) {
            songListFragment.binding.llEmpty.setVisibility(View.VISIBLE);
        } else {
            songListFragment.binding.llEmpty.setVisibility(View.GONE);
        }
        // Advances after every response, including empty ones.
        songListFragment.pageIndex++;
    }

}
