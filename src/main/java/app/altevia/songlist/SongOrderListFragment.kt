/*
 * Shows the songs ordered in PlaylistManager as a list and removes one when it is tapped.
 * initViews builds an empty adapter, and initListeners then fills it from the playlist. A click
 * clears the item's chosen mark and drops it from both the playlist map and the adapter. Every
 * queue observer is then notified.
 */
package app.altevia.songlist

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.room.adapter.ChosenSongAdapter
import app.base.ui.BaseBindingFragment
import app.base.ui.ItemClickCallback
import app.databinding.ListEmptyBaseBinding
import app.room.SongItem
import app.playlist.PlaylistManager
import app.song.dialog.SongCountListener
import com.mm.altevia.R

open class SongOrderListFragment : BaseBindingFragment<ListEmptyBaseBinding>(),
    ItemClickCallback<SongItem> {

    companion object {
        @JvmStatic
        fun newInstance(): SongOrderListFragment {
            return SongOrderListFragment()
        }
    }

    /**
     * Must be assigned before any item is clicked, or the forEach below throws. Each observer is
     * called once after every removal.
     */
    lateinit var queueObservers: Array<SongCountListener>
    lateinit var adapter: ChosenSongAdapter

    override fun readArguments(args: Bundle) {

    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_song_order_list
    }

    override fun initViews(v: View) {
        adapter = ChosenSongAdapter(ArrayList(), this)
        binding.list.layoutManager = LinearLayoutManager(requireContext())
        binding.list.adapter = adapter
        binding.tvEmpty.visibility = View.GONE
    }

    override fun loadData() {

    }

    override fun initListeners() {
        // Uses the adapter created in initViews, so initViews must run before this.
        adapter.items = PlaylistManager.getSongItems()
        adapter.notifyDataSetChanged()
    }

    override fun onItemClicked(song: SongItem, view: View?, position: Int) {
        song.chosen = false
        // the ordered songs are keyed by music id
        PlaylistManager.songList.remove(song.song.musicId)
        val adapterItems = adapter.items
        // An out-of-range position, such as 3 with two items, skips the list removal. The map
        // entry above is still removed.
        if (adapterItems != null && adapterItems.isNotEmpty()
            && position >= 0 && position < adapterItems.size
        ) {
            adapterItems.removeAt(position)
            adapter.notifyItemRemoved(position)
        }
        // Rebinds the rows that moved up, so their delete buttons carry their new positions.
        adapter.notifyItemRangeChanged(position, adapter.itemCount - position)

        // Observers are notified even when no adapter row was removed.
        queueObservers.forEach {
            it.onSongCountChanged()
        }
    }
}
