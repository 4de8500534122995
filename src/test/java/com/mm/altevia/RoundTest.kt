/*
 * Plays a round in an owner room with five queued songs. setUp wraps the example host's RTC engine
 * so that each load, play and stop is written to rtc in order and then passed on. Tests dispatch
 * the start event, wait for the round/create reply, and advance time through the countdown,
 * playback, rob and scoring phases, reading views, rtc and the server's log.
 */
package com.mm.altevia

import android.view.View
import app.altevia.room2.RoundPresenter
import app.event.bus.EventBus
import app.playlist.PlaylistManager
import com.mm.altevia.client.IAlteviaRtcHandler
import com.mm.altevia.client.bean.Song
import com.mm.altevia.client.impl.AlteviaClient
import com.mm.altevia.example.ExampleHostActivity
import com.mm.altevia.example.ExampleRun.Companion.awaitMain
import com.mm.altevia.example.ExampleRun.Companion.openRoom
import ktv.RoomServer
import org.json.JSONArray
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h720dp")
class RoundTest {
    lateinit var server: RoomServer
    lateinit var activity: ExampleHostActivity
    lateinit var room: AlteviaRoomFragment
    lateinit var presenter: RoundPresenter
    /**
     * RTC calls in order, as "load id", "play id" or "stop"; release is not recorded.
     */
    val rtc = mutableListOf<String>()

    @Before
    fun setUp() {
        server = freshServer()
        openRoom().let { activity = it.first; room = it.second }
        presenter = room.presenter as RoundPresenter
        // the example's engine, with each call written down
        val engine = activity.rtcHandler
        // Installed after openRoom, so only calls made after setUp are recorded.
        AlteviaClient.setRtcHandler(object : IAlteviaRtcHandler {
            override fun prepareLoadSong(song: Song, callBack: IAlteviaRtcHandler.LoadSongCallBack?) {
                rtc += "load ${song.musicId}"
                engine.prepareLoadSong(song, callBack)
            }

            override fun playSong(song: Song, playSongCallBack: IAlteviaRtcHandler.PlaySongCallBack) {
                rtc += "play ${song.musicId}"
                engine.playSong(song, playSongCallBack)
            }

            override fun stop() {
                rtc += "stop"
                engine.stop()
            }

            override fun release() = engine.release()
        })
        // Queues five songs with ids s1 to s5.
        queueSongs(5)
    }

    @After
    fun tearDown() {
        server.stop()
    }

    private fun visible(view: View) = view.visibility == View.VISIBLE

    /** The start event, as the choose-song dialog sends it, until round/create has answered. */
    private fun startRound() {
        EventBus.dispatch("EVENT_TYPE_START_ALTEVIA", true)
        awaitMain { visible(room.mDataBinding.ivStartAltevia) }
    }

    @Test
    fun startCreatesTheRoundThenPlaysEachSongWithRobButtonAndNoSingerState() {
        val b = room.mDataBinding
        startRound()
        val request = server.received.last()
        assertEquals("/ktv/round/create", request.path)
        assertEquals("1000", request.form["roomid"])
        assertEquals("u1", request.form["uid"])
        // playlist is a JSON array with one object per queued song, in queue order, each with
        // songid and a duration of 3.
        val playlist = JSONArray(request.form["playlist"])
        assertEquals(listOf("s1", "s2", "s3", "s4", "s5"), (0 until playlist.length()).map { playlist.getJSONObject(it).getString("songid") })
        assertEquals(List(5) { 3L }, (0 until playlist.length()).map { playlist.getJSONObject(it).getLong("duration") })
        // While the round is created, only the first song is loaded.
        assertEquals(listOf("load s1"), rtc)

        advanceUntil { visible(b.lrcControlView) } // the countdown animation
        assertFalse(visible(b.ivStartAltevia))
        assertTrue(visible(b.llSongList))
        assertEquals("1/16", b.tvDoMicTip.text)
        // After the countdown, s2 is preloaded before s1 plays.
        assertEquals(listOf("load s1", "load s2", "play s1"), rtc)
        // The host's rob button shows while a song plays.
        assertTrue(visible(activity.robButton))

        advanceUntil { visible(b.llNoSingerSong) } // the host's rob animation
        // Robbing hides the rob button and the lyrics and stops playback.
        assertFalse(visible(activity.robButton))
        assertFalse(visible(b.lrcControlView))
        assertEquals("stop", rtc.last())

        val pause = advanceUntil { b.tvDoMicTip.text == "2/16" }
        // advanceUntil returns the time it advanced; the next song starts after nextDelay, within
        // a 100 ms margin.
        assertTrue(pause in presenter.nextDelay..presenter.nextDelay + 100)
        assertEquals("play s2", rtc.last())
        assertTrue(visible(b.lrcControlView))
    }

    @Test
    fun afterTheLastSongEachIsScoredAgainstASecondCountdownThenGradesShow() {
        val b = room.mDataBinding
        startRound()
        advanceUntil { visible(activity.scoreButton) }
        // On this path the host shows its score button, not its rob button, and each song counts
        // down from 3s.
        assertFalse(visible(activity.robButton))
        assertEquals("play s1", rtc.last())
        assertEquals("3s", b.tvSongCoutDown.text)

        // one tick a second, sampled half way between ticks
        advance(500)
        val shown = mutableListOf<String>()
        val played = mutableListOf<String>()
        repeat(12) {
            advance(1000)
            shown += b.tvSongCoutDown.text.toString()
            played += rtc.last()
        }
        // Each song gets three ticks, 3s, 2s and 1s, and the next song starts on the tick that
        // shows 3s again, so the twelfth sample, at 12.5 s, is the first with s5 playing.
        assertEquals(listOf("2s", "1s", "3s", "2s", "1s", "3s", "2s", "1s", "3s", "2s", "1s", "3s"), shown)
        assertEquals(listOf("s1", "s1", "s2", "s2", "s2", "s3", "s3", "s3", "s4", "s4", "s4", "s5").map { "play $it" }, played)

        advance(3000)
        // Three seconds later s5 is done, the score button hides and no countdown message is left
        // pending.
        assertFalse(visible(activity.scoreButton))
        assertFalse(presenter.handler.hasMessages(presenter.MSG_COUNTDOWN))
        awaitMain { visible(b.rvGrade) }
        // The grades come from queryScoreRank, posted with only the room id.
        assertEquals("/ktv/round/queryScoreRank", server.received.last().path)
        assertEquals(mapOf("roomid" to "1000"), server.received.last().form)
        assertTrue(visible(b.tvNextRound))
        assertFalse(visible(b.lrcControlView) || visible(b.llSongList))
    }

    @Test
    fun aFailedRoundCreateToasts() {
        // With no server answering, round/create fails: a toast shows, the start view never
        // appears and no RTC call is made.
        server.stop()
        EventBus.dispatch("EVENT_TYPE_START_ALTEVIA", true)
        awaitMain { ShadowToast.getTextOfLatestToast() == "点歌失败！" }
        assertFalse(visible(room.mDataBinding.ivStartAltevia))
        assertTrue(rtc.isEmpty())
    }
}
