/*
 * Receives song search results for a SearchSongDialog and applies them to its list on the UI
 * thread, unless the dialog has since moved to another key or page.
 */
package app.song.dialog;

import android.app.Activity;
import android.view.View;

import com.mm.altevia.client.IAlteviaSongHandler;
import com.mm.altevia.client.bean.Song;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import app.playlist.PlaylistManager;
import app.room.SongItem;

public class SearchSongCallback implements IAlteviaSongHandler.SearchCallBack {
    public final SearchSongDialog owner;
    /**
     * The key and page the search was made for; a result is dropped once the dialog has moved to
     * another key or page.
     */
    private final String key;
    private final int page;

    public SearchSongCallback(SearchSongDialog owner) {
        this.owner = owner;
        this.key = owner.binding.etSearchKey.getText().toString().trim();
        this.page = owner.page;
    }

    @Override
    public void onSearchSongList(@NotNull List<Song> list) {
        // Hands the result to the activity's UI thread, since the handler below changes views;
        // once the dialog has left its activity, the result is dropped.
        Activity activity = owner.getActivity();
        if (activity != null) {
            activity.runOnUiThread(() -> handleSearchResults(list));
        }
    }

    private void handleSearchResults(List<Song> list) {
        if (!key.equals(owner.binding.etSearchKey.getText().toString().trim()) || page != owner.page) {
            return;
        }
        SearchSongDialog.setLoading(owner, false);
        owner.binding.swipeRefreshLayout.setRefreshing(false);

        // 仅当 page 为 0 时，清空列表
        if (owner.page == 0) {
            if(owner.searchAdapter.items!=null&&!owner.searchAdapter.items.isEmpty()){
                owner.searchAdapter.items.clear();
                owner.searchAdapter.notifyDataSetChanged();
            }
        }

        // Results are converted and appended, so later pages grow the list while page 0 starts
        // from an empty one.
        List<SongItem> newSongItems = PlaylistManager.INSTANCE.toSongItems(list);
        owner.searchAdapter.items.addAll(newSongItems);
        owner.searchAdapter.notifyDataSetChanged();

        // The empty view shows only when the list holds nothing at all, not when a later page adds
        // no songs.
        if (owner.searchAdapter.items.isEmpty()) {
            owner.binding.llEmpty.setVisibility(View.VISIBLE);
        } else {
            owner.binding.llEmpty.setVisibility(View.GONE);
        }

        // Advanced once per response: after the first result page becomes 1, so the next load-more
        // asks for page 1.
        owner.page++;
    }
}
