/*
 * Robolectric tests for the song dialogs that the room fragment opens: choosing songs through the
 * online and chosen tabs, searching, starting a round, and listing the current round. setUp gets a
 * fresh server and an empty queue and event map through freshServer, then opens the room. It then
 * installs a song handler that logs each request in requests and answers from ExampleSongHandler,
 * either at once or, while held is set, later when the test runs the queued reply. After each view
 * action the tests run the main looper through click or idle, so posted work finishes before they
 * check adapters, PlaylistManager.songList, toasts and the request log.
 */
package com.mm.altevia

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.event.bus.EventBus
import app.playlist.PlaylistManager
import app.room.adapter.ChooseSongAdapter
import app.room.adapter.ChosenSongAdapter
import app.room.adapter.CurrentSongAdapter
import app.song.dialog.ChooseSongDialog
import app.song.dialog.CurrentSongListDialog
import app.song.dialog.SearchSongDialog
import com.mm.altevia.client.IAlteviaSongHandler
import com.mm.altevia.client.impl.AlteviaClient
import com.mm.altevia.example.ExampleHostActivity
import com.mm.altevia.example.ExampleRun.Companion.openRoom
import com.mm.altevia.example.ExampleSongHandler
import ktv.RoomServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/**
 * The qualifiers fix the screen size, so how many rows get laid out, and so which view holders
 * exist and when paging starts, follows from this size.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h720dp")
class SongDialogsTest {
    lateinit var server: RoomServer
    lateinit var activity: ExampleHostActivity
    lateinit var room: AlteviaRoomFragment
    val catalogue = ExampleSongHandler()
    /**
     * Entries read "list rank pageSize pageIndex" or "search 'key' pageSize pageIndex", and tests
     * compare them as exact strings.
     */
    val requests = mutableListOf<String>()
    /** While set, list and search replies wait here until the test sends them. */
    var held: MutableList<() -> Unit>? = null

    @Before
    fun setUp() {
        server = freshServer()
        // openRoom returns the host activity and the room fragment as a pair.
        openRoom().let { activity = it.first; room = it.second }
        // the example's catalogue, with each request written down
        AlteviaClient.setSongHandler(object : IAlteviaSongHandler {
            override fun getSongList(rankList: Int, pageSize: Int, pageIndex: Int, callback: IAlteviaSongHandler.SongCallBack) {
                requests += "list $rankList $pageSize $pageIndex"
                val reply = { catalogue.getSongList(rankList, pageSize, pageIndex, callback) }
                // With held null the safe call skips add and the elvis runs reply at once. With
                // held set, add returns true, so reply waits in the list.
                held?.add(reply) ?: reply()
            }

            override fun searchSongList(content: String, pageSize: Int, pageIndex: Int, callback: IAlteviaSongHandler.SearchCallBack) {
                // The key is logged in quotes, so a test can see whether surrounding spaces
                // reached the handler.
                requests += "search '$content' $pageSize $pageIndex"
                val reply = { catalogue.searchSongList(content, pageSize, pageIndex, callback) }
                held?.add(reply) ?: reply()
            }
        })
    }

    @After
    fun tearDown() {
        // The proxy system properties stay set after stop; the next freshServer overwrites them.
        server.stop()
    }

    private fun openChooseSong(): ChooseSongDialog {
        click(room.mDataBinding.btnOnlineSong)
        // The cast throws if no fragment has this tag, which fails the test.
        return activity.supportFragmentManager.findFragmentByTag(ChooseSongDialog.TAG) as ChooseSongDialog
    }

    private fun chooseButton(list: RecyclerView, position: Int) =
        (list.findViewHolderForAdapterPosition(position) as ChooseSongAdapter.ChooseSongHolder).binding.btChooseSong

    private fun pullToRefresh(layout: SwipeRefreshLayout) {
        // Reads the private refresh listener by reflection and calls it directly; getDeclaredField
        // throws if the field is absent.
        val field = SwipeRefreshLayout::class.java.getDeclaredField("mListener")
        field.isAccessible = true
        (field.get(layout) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        idle()
    }

    @Test
    fun onlineTabListsHotAndNewPagesAndAddsTappedSongs() {
        val online = openChooseSong().onlineSongFragment
        val list = online.binding.list
        assertEquals("歌曲1", online.adapter.items[0].song.name)
        // The first hot page, asked for as rank 1, 50 per page, page 0, holds 20 songs.
        assertEquals(20, online.adapter.items.size)

        // The new tab asks for rank 2, and its first row is 歌曲20 rather than 歌曲1.
        click(online.binding.tvNew)
        assertEquals("歌曲20", online.adapter.items[0].song.name)
        assertEquals(20, online.adapter.items.size)
        // Refreshing asks for rank 2 page 0 again, hence its second entry in the log below.
        pullToRefresh(online.binding.swipeRefreshLayout)
        assertEquals(20, online.adapter.items.size)
        list.scrollBy(0, 50)
        idle()
        // The short scroll from the top adds no request, so the log still has exactly three
        // entries.
        assertEquals(listOf("list 1 50 0", "list 2 50 0", "list 2 50 0"), requests)
        // near the end (within 10 rows) the next page is asked for
        list.scrollToPosition(12)
        idle()
        list.scrollBy(0, 50)
        idle()
        // With 20 rows, from position 12 the end is within 10 rows, so page index 1 is asked for.
        assertEquals("list 2 50 1", requests.last())
        list.scrollToPosition(0)
        idle()

        click(chooseButton(list, 0))
        // The holder is looked up again after the click, since the list may rebind the row.
        val button = chooseButton(list, 0)
        assertEquals("已点", button.text)
        assertFalse(button.isEnabled)
        assertTrue(PlaylistManager.songList.containsKey("s20"))
        // One song chosen out of a limit of 16.
        assertEquals("已点：1/16", (activity.supportFragmentManager.findFragmentByTag(ChooseSongDialog.TAG) as ChooseSongDialog).binding.tvCount.text)

        // 1 + 15 = 16 songs fill the queue, so the next tap only shows the full toast.
        queueSongs(15)
        click(chooseButton(list, 1))
        assertEquals("歌曲已满，开始嗨唱吧！", ShadowToast.getTextOfLatestToast())
        assertFalse(PlaylistManager.songList.containsKey("s19"))
    }

    @Test
    fun lateRepliesForALeftTabOrKeyOrAClosedDialogAreDropped() {
        val dialog = openChooseSong()
        val online = dialog.onlineSongFragment
        click(online.binding.vToSearch)
        val search = online.parentFragmentManager.findFragmentByTag(SearchSongDialog.TAG) as SearchSongDialog
        // replies and held are the same list, so from here every reply waits.
        val replies = mutableListOf<() -> Unit>().also { held = it }
        click(online.binding.tvHot)
        click(online.binding.tvNew)
        search.binding.etSearchKey.setText("Luna")
        // Each edit starts its own search, so four replies wait: hot, new, Luna and 小明.
        search.binding.etSearchKey.setText("小明")
        // The replies run in request order, yet only the last tab's and the last key's results may
        // show.
        replies.forEach { it() }
        idle()
        assertEquals("歌曲20", online.adapter.items[0].song.name)
        assertEquals(20, online.adapter.items.size)
        assertEquals(List(10) { "小明" }, search.searchAdapter.items.map { it.song.singer })

        // Clearing keeps held pointing at the same list, so later replies still wait.
        replies.clear()
        click(online.binding.tvHot)
        search.binding.etSearchKey.setText("Luna")
        search.dismiss()
        dialog.dismiss()
        idle()
        replies.forEach { it() }
        idle()
        // Replies that arrive after both dialogs close must not touch the detached fragment.
        assertNull(online.activity)
    }

    @Test
    fun chosenTabListsTheQueueAndDeleteRemovesASong() {
        queueSongs(5)
        val dialog = openChooseSong()
        // Page 1 of the pager is the chosen tab.
        dialog.binding.pager.currentItem = 1
        idle()
        val chosen = dialog.chosenSongFragment
        assertEquals(5, chosen.adapter.items.size)
        val holder = chosen.binding.list.findViewHolderForAdapterPosition(0) as ChosenSongAdapter.ChosenSongHolder
        click(holder.binding.ivDelete)
        assertEquals(4, chosen.adapter.items.size)
        // Row 0 is the first queued song, s1.
        assertFalse(PlaylistManager.songList.containsKey("s1"))
        assertEquals("已点：4/16", dialog.binding.tvCount.text)
    }

    @Test
    fun startNeedsFiveSongsThenClosesAndFiresTheStartEvent() {
        val started = mutableListOf<Any>()
        // The `!!` throws if no listener list is registered under this key.
        EventBus.eventListeners["EVENT_TYPE_START_ALTEVIA"]!!.add(object : EventBus.EventListener<Any> {
            override fun onEvent(value: Any) { started += value }
        })
        queueSongs(4)
        val dialog = openChooseSong()
        click(dialog.binding.tvStartHi)
        // Four songs fall short of the five-song minimum, so the dialog stays open.
        assertEquals("请至少点歌5首", ShadowToast.getTextOfLatestToast())
        assertTrue(dialog.isAdded)

        // A second call takes the queue past the minimum, whatever addSong does with the four
        // repeated songs.
        queueSongs(5)
        click(dialog.binding.tvStartHi)
        assertFalse(dialog.isAdded)
        // The start event was sent once, with the value true.
        assertEquals(listOf<Any>(true), started)
    }

    @Test
    fun searchDialogSearchesEachEditPagesAndAddsTappedSongs() {
        val online = openChooseSong().onlineSongFragment
        click(online.binding.vToSearch)
        val search = online.parentFragmentManager.findFragmentByTag(SearchSongDialog.TAG) as SearchSongDialog
        search.binding.etSearchKey.setText(" Luna ")
        idle()
        // The surrounding spaces are trimmed before the search is asked for.
        assertEquals("search 'Luna' 50 0", requests.last())
        assertEquals(10, search.searchAdapter.items.size)
        assertEquals(View.GONE, search.binding.llEmpty.visibility)

        search.binding.list.scrollBy(0, 50)
        idle()
        // All 10 results lie within 10 rows of the end, so a short scroll asks for page 1.
        assertEquals("search 'Luna' 50 1", requests.last())

        val holder = search.binding.list.findViewHolderForAdapterPosition(0) as ChooseSongAdapter.ChooseSongHolder
        click(holder.binding.btChooseSong)
        assertTrue(PlaylistManager.songList.containsKey("s2"))

        search.binding.etSearchKey.setText("nothing")
        idle()
        assertEquals(0, search.searchAdapter.items.size)
        // A key with no hits empties the list and shows the empty view.
        assertEquals(View.VISIBLE, search.binding.llEmpty.visibility)
    }

    @Test
    fun currentSongsDialogCountsTheRoundAndLabelsSingingAndNext() {
        queueSongs(4)
        click(room.mDataBinding.btnCurrentSongs)
        val dialog = activity.supportFragmentManager.findFragmentByTag(CurrentSongListDialog.TAG) as CurrentSongListDialog
        assertEquals("本轮歌单（4）", dialog.binding.title.text)
        val status = (0..3).map {
            val holder = dialog.binding.list.findViewHolderForAdapterPosition(it) as CurrentSongAdapter.CurrentSongHolder
            // A hidden status label reads as null.
            holder.binding.tvSongStatus.let { v -> if (v.visibility == View.VISIBLE) v.text.toString() else null }
        }
        assertEquals(listOf("演唱中", "下一首", null, null), status)
        click(dialog.binding.ivClose)
        assertNull(activity.supportFragmentManager.findFragmentByTag(CurrentSongListDialog.TAG))
    }
}
