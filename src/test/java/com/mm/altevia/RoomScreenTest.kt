/*
 * Drives the room screen that openRoom puts into an ExampleHostActivity sized 400 by 720 dp,
 * either as owner or as listener, against a room server made fresh in setUp. Tests read the
 * fragment's data binding, presenter and room controller, click its buttons, and then check the
 * confirm dialog, RoomState, PlaylistManager and the requests the server received. Where a test
 * sends a request, it waits on RoomRequests.checkRequestStatus until that URL is no longer marked
 * running, so the reply lands inside the same test.
 */
package com.mm.altevia

import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.TextView
import app.altevia.room.AlteviaRoomCallback
import app.altevia.room2.LoadingRoomPresenter
import app.altevia.room2.RoundPresenter
import app.altevia.songlist.ConfirmDialog
import app.altevia.stage.MicWaitStage
import app.altevia.stage.PerformanceStage
import app.event.bus.EventBus
import app.playlist.PlaylistManager
import app.playlist.RoomState
import app.room.http.RoomRequests
import com.mm.altevia.example.ExampleHostActivity
import com.mm.altevia.example.ExampleRun.Companion.awaitMain
import com.mm.altevia.example.ExampleRun.Companion.openRoom
import ktv.RoomServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h720dp")
class RoomScreenTest {
    lateinit var server: RoomServer

    @Before
    fun setUp() {
        server = freshServer()
    }

    @After
    fun tearDown() {
        server.stop()
    }

    /**
     * For each seat item now laid out in rvSpeakers, gives the text of the view with this id, or
     * null when that view is not VISIBLE.
     */
    private fun seatTexts(room: AlteviaRoomFragment, id: Int): List<String?> {
        val seats = room.mDataBinding.rvSpeakers
        return (0 until seats.childCount).map {
            seats.getChildAt(it).findViewById<TextView>(id).let { v -> if (v.visibility == View.VISIBLE) v.text.toString() else null }
        }
    }

    @Test
    fun ownerOpensWithMicUserFirstThenNumberedEmptySeatsAndStartGame() {
        val room = openRoom().second
        // An owner gets the round presenter and the performance stage.
        assertTrue(room.presenter is RoundPresenter)
        assertTrue(room.roomController is PerformanceStage)
        // Seat one shows the mic user's name and owner tag with no number; the four empty seats
        // show the numbers 2 to 5 and no name.
        assertEquals(listOf("小明", null, null, null, null), seatTexts(room, R.id.tvName))
        assertEquals(listOf("房主", null, null, null, null), seatTexts(room, R.id.tvOwner))
        assertEquals(listOf(null, "2", "3", "4", "5"), seatTexts(room, R.id.tvHead))
        assertTrue(room.mDataBinding.svgaView.background is ColorDrawable)
        assertEquals(View.VISIBLE, room.mDataBinding.ivStartGame.visibility)
    }

    @Test
    fun listenerOpensWithLoadingOverlayEmptySeatsAndRoomInfoRequest() {
        val room = openRoom(listener = true).second
        // A listener gets the loading presenter and the mic-wait stage, and the loading overlay
        // shows until room info arrives.
        assertTrue(room.presenter is LoadingRoomPresenter)
        assertTrue(room.roomController is MicWaitStage)
        assertEquals(View.VISIBLE, room.mDataBinding.flRoomInfoLoading.visibility)
        // A listener sits in no seat, so all five seats show their numbers.
        assertEquals(listOf("1", "2", "3", "4", "5"), seatTexts(room, R.id.tvHead))
        awaitMain { server.received.any { it.path == "/ktv/room/info" } }
        // The room info request carries only the room id.
        assertEquals(mapOf("roomid" to "1000"), server.received.last().form)
    }

    @Test
    fun songPickerButtonShowsTheOwnersSongPicker() {
        val binding = openRoom().second.mDataBinding
        click(binding.btnSongPicker)
        // The song-picker button swaps the start-game button for the start-song panel.
        assertEquals(View.GONE, binding.ivStartGame.visibility)
        assertEquals(View.VISIBLE, binding.llStartSong.visibility)
    }

    @Test
    fun resetClearsTheRoundHidesGradeAndShowsStartGameForOwnerAndListener() {
        val room = openRoom().second
        val presenter = room.presenter as RoundPresenter
        queueSongs(5)
        // Builds a mid-round state by hand, so that reset has something to clear.
        presenter.playIndex = 3
        room.mDataBinding.ivStartGame.visibility = View.GONE
        room.mDataBinding.rvGrade.visibility = View.VISIBLE
        room.mDataBinding.tvNextRound.visibility = View.VISIBLE
        click(room.mDataBinding.btnReset)
        assertTrue(PlaylistManager.songList.isEmpty())
        assertEquals(0, presenter.playIndex)
        assertEquals(View.GONE, room.mDataBinding.rvGrade.visibility)
        assertEquals(View.GONE, room.mDataBinding.tvNextRound.visibility)
        assertEquals(View.VISIBLE, room.mDataBinding.ivStartGame.visibility)

        val listenerBinding = openRoom(listener = true).second.mDataBinding
        // the room/info reply must land here, or its URL stays marked running for the next test
        awaitMain { !RoomRequests.checkRequestStatus("http://203.0.113.1:8080/ktv/room/info") }
        listenerBinding.rvGrade.visibility = View.VISIBLE
        click(listenerBinding.btnReset)
        assertEquals(View.GONE, listenerBinding.rvGrade.visibility)
        assertEquals(View.VISIBLE, listenerBinding.ivStartGame.visibility)
        // After a reset, a listener also sees the wait panel.
        assertEquals(View.VISIBLE, listenerBinding.llWaitVod.visibility)
    }

    @Test
    fun exitAsksToConfirmEndingTheGame() {
        val (activity, room) = openRoom()
        click(room.mDataBinding.btnExit)
        // The exit button shows a ConfirmDialog under the tag tipDialog.
        val dialog = activity.supportFragmentManager.findFragmentByTag("tipDialog") as ConfirmDialog
        assertEquals("确认结束游戏？", dialog.titleView!!.text)
        assertEquals("取消", dialog.cancelView!!.text)
        assertEquals("确定", dialog.confirmView!!.text)
        // The dialog's listener is an AlteviaRoomCallback bound to this room fragment.
        assertSame(room, (dialog.listener as AlteviaRoomCallback).fragment)
        // Cancel closes and removes the dialog but leaves the room in the host's container.
        click(dialog.cancelView!!)
        assertFalse(dialog.dialog?.isShowing == true)
        assertNull(activity.supportFragmentManager.findFragmentByTag("tipDialog"))
        assertSame(room, activity.supportFragmentManager.findFragmentById(ExampleHostActivity.CONTAINER_ID))
        // the host's onCloseGameClick leaves the room and removes the room screen
        click(room.mDataBinding.btnExit)
        val again = activity.supportFragmentManager.findFragmentByTag("tipDialog") as ConfirmDialog
        // Confirm closes the dialog and takes the room out of the container.
        click(again.confirmView!!)
        assertFalse(again.dialog?.isShowing == true)
        assertNull(activity.supportFragmentManager.findFragmentByTag("tipDialog"))
        assertNull(activity.supportFragmentManager.findFragmentById(ExampleHostActivity.CONTAINER_ID))
        // Waits for the quit request to finish, then checks that it was the last request with room
        // 1000 and uid u1.
        awaitMain { !RoomRequests.checkRequestStatus("http://203.0.113.1:8080/ktv/room/quit") }
        assertEquals("/ktv/room/quit", server.received.last().path)
        assertEquals(mapOf("roomid" to "1000", "uid" to "u1"), server.received.last().form)
    }

    @Test
    fun teardownReleasesRtcRoomStateQueuePendingRoundMessagesAndStartListener() {
        val (activity, room) = openRoom()
        val presenter = room.presenter as RoundPresenter
        queueSongs(5)
        // Posts a next-song message and a countdown message on the presenter's handler, so that
        // teardown has pending work to cancel.
        presenter.handler.sendEmptyMessageDelayed(0, presenter.nextDelay)
        presenter.handler.sendEmptyMessageDelayed(presenter.MSG_COUNTDOWN, presenter.countdownInterval)
        // commitNow removes the fragment at once, so its teardown has already run when the
        // assertions below check it.
        activity.supportFragmentManager.beginTransaction().remove(room).commitNow()
        assertTrue(activity.rtcHandler.released)
        assertNull(RoomState.currentRoom)
        assertNull(RoomState.micUser)
        assertNull(RoomState.currentUser)
        assertTrue(PlaylistManager.songList.isEmpty())
        assertFalse(presenter.handler.hasMessages(0))
        assertFalse(presenter.handler.hasMessages(presenter.MSG_COUNTDOWN))
        // Teardown leaves the start event's listener list present but empty.
        assertTrue(EventBus.eventListeners["EVENT_TYPE_START_ALTEVIA"]!!.isEmpty())
    }
}
