package com.mm.altevia

import android.os.Looper
import android.os.SystemClock
import android.view.View
import app.event.bus.EventBus
import app.playlist.PlaylistManager
import app.room.SongItem
import com.mm.altevia.example.ExampleSongHandler
import ktv.RoomServer
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** A stand-in room server as the JVM's proxy, with no listeners and no queue left from before. */
fun freshServer(): RoomServer {
    EventBus.eventListeners.clear()
    PlaylistManager.reset()
    return RoomServer().useAsProxy()
}

/** Queues the first songs of the example's catalogue. */
fun queueSongs(count: Int) = ExampleSongHandler().songs.take(count).forEach {
    PlaylistManager.addSong(SongItem().apply { song = it })
}

/** Runs what the main looper has due now. */
fun idle() = shadowOf(Looper.getMainLooper()).idle()

fun click(view: View) {
    view.performClick()
    idle()
}

/** Runs the main looper's clock on by the given time. */
fun advance(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

/** Runs the main looper's clock on in small steps until the condition holds; the time taken. */
fun advanceUntil(condition: () -> Boolean): Long {
    val start = SystemClock.uptimeMillis()
    while (!condition()) {
        assertTrue(SystemClock.uptimeMillis() - start < 60_000)
        advance(50)
    }
    return SystemClock.uptimeMillis() - start
}
