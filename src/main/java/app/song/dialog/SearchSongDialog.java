/*
 * Full-screen dialog that searches songs by the typed key and lets the user add results to the
 * playlist. Every text change and every pull-to-refresh resets page to 0 and starts a new search;
 * scrolling near the end of the list requests the next page. Results arrive through
 * SearchSongCallback, which replaces or appends rows, clears the loading and refreshing flags and
 * advances page. The static helpers take the dialog explicitly, so the callback and listeners
 * share its page, loading flag and adapter.
 */
package app.song.dialog;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fanyiran.utils.ToastUtils;
import com.mm.altevia.R;
import com.mm.altevia.client.impl.AlteviaClient;

import java.util.ArrayList;

import app.room.adapter.ChooseSongAdapter;
import app.base.ui.BaseDialogBindingFragment;
import app.base.ui.ItemClickCallback;
import app.databinding.SearchListBinding;
import app.channel.decor.ChannelSpacingDecoration;
import app.playlist.PlaylistManager;
import app.room.SongItem;

/**
 * 搜索点唱
 */
public class SearchSongDialog extends BaseDialogBindingFragment<SearchListBinding> implements ItemClickCallback, View.OnClickListener {

    public static final String TAG = SearchSongDialog.class.getSimpleName();

    public ChooseSongAdapter searchAdapter;
    /**
     * Zero-based page of the next request; SearchSongCallback increments it after each result, so
     * it counts pages received.
     */
    public int page = 0;
    /**
     * Set while a load-more request is out, so scrolling cannot fire a second one;
     * SearchSongCallback clears it.
     */
    public boolean loading;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Unlike the other song dialogs, the height matches the parent, so this dialog fills the
        // screen.
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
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
        return R.layout.dialog_search_song;
    }

    @Override
    public void initViews() {
    }

    @Override
    public void loadData() {
        binding.etSearchKey.addTextChangedListener(new SearchTextWatcher());
        binding.ivClose.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }

    @Override
    public void initListeners() {
        // The adapter is created here, so the search and scroll paths that read searchAdapter
        // depend on this having run.
        searchAdapter = new ChooseSongAdapter(new ArrayList<>(), this);
        binding.list.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.list.addItemDecoration(new ChannelSpacingDecoration(requireContext()));
        binding.list.setAdapter(searchAdapter);
        binding.swipeRefreshLayout.setEnabled(true);
        binding.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 0;
                doSearch(SearchSongDialog.this);
            }
        });
        binding.list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (canLoadMore(SearchSongDialog.this, dy)) {
                    // The flag is raised before the request so further scroll events during it are
                    // rejected by canLoadMore.
                    setLoading(SearchSongDialog.this, true);
                    doSearch(SearchSongDialog.this);
                }
            }
        });
        binding.llEmpty.setVisibility(View.GONE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public static void doSearch(SearchSongDialog dialog) {
        String key = dialog.binding.etSearchKey.getText().toString().trim();
        // Asks for 50 songs per page with the trimmed key; a fresh callback per call carries the
        // dialog to the result handler.
        AlteviaClient.songHandler.searchSongList(key, 50, dialog.page, new SearchSongCallback(dialog));
    }

    public static boolean canLoadMore(SearchSongDialog dialog, int dy) {
        boolean rollDown = dy > 0;
        int lastVisibleItem = ((LinearLayoutManager)dialog.binding.list.getLayoutManager()).findLastVisibleItemPosition();
        int totalItemCount = dialog.searchAdapter.items.size();
        // Near the bottom means within 10 items of the end: with 50 items, last visible positions
        // 40 to 49 qualify.
        boolean isBottom = lastVisibleItem >= totalItemCount - 10;
        // No load-more while one is already running or while a pull-to-refresh is in progress.
        boolean isLoadMore = !dialog.loading && !dialog.binding.swipeRefreshLayout.isRefreshing();
        return rollDown && isBottom && isLoadMore;
    }

    @Override
    public void onItemClicked(@NonNull Object item, View view, int position) {
        SongItem songItem = (SongItem) item;
        // addSong reports false when the song cannot be added, and a toast is shown instead of
        // updating the row.
        boolean add = PlaylistManager.INSTANCE.addSong(songItem);
        if (!add) {
            ToastUtils.showText("歌曲已满，开始嗨唱吧！");
        } else {
            // Only the clicked row is redrawn, so it can reflect the song's new playlist state.
            searchAdapter.notifyItemChanged(position);
        }
    }

    public static boolean setLoading(SearchSongDialog dialog, boolean loading) {
        // Returns the value just assigned.
        return dialog.loading = loading;
    }

    public class SearchTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // a new key starts again from the first page
            page = 0;
            // Runs on every edit, so each keystroke sends its own request.
            doSearch(SearchSongDialog.this);
        }
    }

}
