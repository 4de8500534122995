/*
 * Draws the lyric line sung at the current time through LrcLineLayout: the whole line in the
 * plain colour with an outline, then the part sung so far in the highlight colour, clipped line by
 * line to the rectangles getHighlightRects gives.
 */
package com.mm.altevia.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.text.TextPaint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import app.altevia.songlist.LrcLineLayout
import com.mm.altevia.client.bean.LrcEntryData

class LrcView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    var entrys: List<LrcEntryData>? = null
    var time = 0L
    var dragEnabled = false
        private set

    private val textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20f, resources.displayMetrics)
    private val outlinePaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 3f
        color = Color.BLACK
        textSize = this@LrcView.textSize
    }
    private val fullPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        textSize = this@LrcView.textSize
    }
    private var lineLayout: LrcLineLayout? = null

    fun updateTime(ms: Long) {
        time = ms
        invalidate()
    }

    fun setEnableDrag(enable: Boolean) {
        dragEnabled = enable
    }

    /**
     * The line sung at the given time: the last one whose first tone has begun, else the first.
     */
    private fun currentEntry(ms: Long): LrcEntryData? {
        val lines = entrys?.filter { it.tones.isNotEmpty() }
        if (lines.isNullOrEmpty()) {
            return null
        }
        return lines.lastOrNull { it.tones[0].begin <= ms } ?: lines[0]
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val entry = currentEntry(time) ?: return
        val layoutWidth = width - paddingLeft - paddingRight
        if (layoutWidth <= 0) {
            return
        }
        var layout = lineLayout
        if (layout == null || layout.lrcEntry !== entry || layout.fullLayout.width != layoutWidth) {
            layout = LrcLineLayout(entry, outlinePaint, fullPaint, layoutWidth, LrcLineLayout.Align.CENTER)
            lineLayout = layout
        }
        canvas.save()
        canvas.translate(paddingLeft.toFloat(), (height - layout.textHeight) / 2f)
        layout.outlineLayout.draw(canvas)
        fullPaint.color = Color.WHITE
        layout.fullLayout.draw(canvas)
        fullPaint.color = HIGHLIGHT_COLOR
        for (rect in layout.getHighlightRects(time)) {
            canvas.save()
            canvas.clipRect(rect)
            layout.fullLayout.draw(canvas)
            canvas.restore()
        }
        canvas.restore()
    }

    companion object {
        val HIGHLIGHT_COLOR = Color.parseColor("#FFD54F")
    }
}
