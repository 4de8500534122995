/*
 * Starts the example host the way an app would, under Robolectric: the stand-in room server on a
 * free loopback port (set as the JVM's HTTP proxy), then ExampleHostActivity, which creates a room
 * and shows the room screen. It prints each client call and its result and writes a screenshot of
 * the host's screen to target/example-owner.png (target/example-listener.png with
 * -Dexample.listener=true). Run it with `mvn test -Pexample`.
 */
package com.mm.altevia.example

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import com.mm.altevia.AlteviaRoomFragment
import ktv.RoomServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h720dp")
class ExampleRun {

    @Test
    fun run() {
        val server = RoomServer().useAsProxy()
        val listener = System.getProperty("example.listener").toBoolean()
        val activity = openRoom(listener).first
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        val file = File("target/example-${if (listener) "listener" else "owner"}.png")
        screenshot(activity.window.decorView, file)
        println("[example] screenshot: $file")
        server.stop()
    }

    companion object {
        /** Starts the example host and waits until it shows the room screen. */
        fun openRoom(listener: Boolean = false): Pair<ExampleHostActivity, AlteviaRoomFragment> {
            val activity = Robolectric.buildActivity(ExampleHostActivity::class.java,
                Intent().putExtra(ExampleHostActivity.EXTRA_LISTENER, listener)).setup().get()
            awaitMain { activity.supportFragmentManager.fragments.isNotEmpty() }
            return activity to activity.supportFragmentManager.fragments[0] as AlteviaRoomFragment
        }

        /** Runs the main looper until the condition holds, e.g. a server reply has arrived. */
        fun awaitMain(condition: () -> Boolean) {
            val deadline = System.currentTimeMillis() + 10_000
            while (!condition()) {
                check(System.currentTimeMillis() < deadline) { "timed out" }
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(10)
            }
        }

        fun screenshot(view: View, file: File) {
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            file.parentFile.mkdirs()
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
    }
}
