/*
 * Checks lyric highlighting at two levels: the highlight rectangles LrcLineLayout gives for lines
 * of one-character tones, 100 ms each, and the pixels LrcView paints in its highlight colour while
 * a queued song plays in an opened room. Native graphics mode renders real text, so the widths and
 * pixel counts come from real measurement.
 */
package com.mm.altevia

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.text.TextPaint
import android.view.View
import app.altevia.songlist.LrcLineLayout
import app.event.bus.EventBus
import com.mm.altevia.client.bean.LrcEntryData
import com.mm.altevia.example.ExampleRun.Companion.awaitMain
import com.mm.altevia.example.ExampleRun.Companion.openRoom
import com.mm.altevia.example.ExampleRun.Companion.screenshot
import com.mm.altevia.widget.LrcView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h720dp")
class LyricsTest {
    /**
     * 40-pixel anti-aliased text used for both the plain and outline paints.
     */
    private val paint = TextPaint(TextPaint.ANTI_ALIAS_FLAG).apply { textSize = 40f }

    /** A line of one-character tones, 100 ms each from 0. */
    private fun line(text: String) = LrcEntryData().apply {
        tones = text.mapIndexed { i, c ->
            LrcEntryData.Tone().apply {
                // Tone i runs from i*100 to i*100+100 ms, so tone 1 spans 100 to 200.
                begin = i * 100L
                end = begin + 100
                word = c.toString()
                lang = LrcEntryData.Lang.Chinese
            }
        }
    }

    private fun widths(layout: LrcLineLayout, time: Long) = layout.getHighlightRects(time).map { it.width() }

    /** Pixels of the view drawn in the highlight colour. */
    private fun highlighted(view: LrcView): Int {
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        // Only exact matches count, so anti-aliased edge pixels in blended colours are left out.
        return pixels.count { it == LrcView.HIGHLIGHT_COLOR }
    }

    @Test
    fun highlightGrowsThroughTheTonesOfOneLine() {
        // built without an outline paint
        val layout = LrcLineLayout(line("月亮照"), paint, 1000, LrcLineLayout.Align.CENTER)
        val first = layout.toneRects[0].width()
        val second = layout.toneRects[1].width()
        // At -50 no tone has begun, which gives a single empty rect; at 150 tone 1 is half sung,
        // so the width lies half way between the widths of rects 0 and 1.
        assertEquals(listOf(0), widths(layout, -50))
        assertEquals(listOf(first + (second - first) / 2), widths(layout, 150))
        // At 300 all three tones have ended, and the rect spans the whole line.
        assertEquals(listOf(layout.lineBounds[0].width()), widths(layout, 300))
    }

    @Test
    fun highlightFillsWrappedLinesInOrder() {
        // Ten tones in 200 px must wrap to at least two lines.
        val layout = LrcLineLayout(line("一二三四五六七八九十"), paint, paint, 200, LrcLineLayout.Align.LEFT)
        val full = layout.lineBounds.map { it.width() }
        assertTrue(full.size >= 2)
        assertTrue(widths(layout, 0).all { it == 0 })
        // At 700 ms tones 0 to 6 have ended, so the first line is full and the second line's width
        // is rect 6's width less the first line's width.
        val partway = widths(layout, 700)
        assertEquals(full[0], partway[0])
        assertTrue(partway[1] in 1 until full[1])
        assertEquals(layout.toneRects[6].width() - full[0], partway[1])
        // finished tones count their measured width; only a single line's last tone takes it whole
        assertEquals(listOf(full[0], layout.toneRects[9].width() - full[0]), widths(layout, 1000))
    }

    @Test
    fun playbackProgressHighlightsTheSungPartOfTheCurrentLine() {
        val server = freshServer()
        queueSongs(5)
        val (activity, room) = openRoom()
        EventBus.dispatch("EVENT_TYPE_START_ALTEVIA", true)
        awaitMain { room.mDataBinding.ivStartAltevia.visibility == View.VISIBLE }
        advanceUntil { room.mDataBinding.lrcControlView.visibility == View.VISIBLE }
        val lrcView = room.mDataBinding.lrcControlView.lrcView
        // At the song's start nothing is in the highlight colour.
        assertEquals(0, highlighted(lrcView))

        advance(600)
        // The view's time follows playback to within 100 ms of the 600 ms advanced.
        assertTrue(lrcView.time in 500L..700L)
        val partway = highlighted(lrcView)
        screenshot(activity.window.decorView, File("target/lyrics.png"))
        advance(600)
        // After another 600 ms more pixels are highlighted, and partway was already above zero.
        assertTrue(partway in 1 until highlighted(lrcView))
        server.stop()
    }
}
