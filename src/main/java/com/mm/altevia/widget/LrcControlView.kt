/*
 * The lyric panel of the room: it inflates layout_lrc_control_view, whose singer panel holds the
 * lyric view that playback progress drives, and whose listener panel holds a drag lyric view and
 * a hint. The mode tells whether this device sings or listens.
 */
package com.mm.altevia.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import app.databinding.PlayerPanelBinding
import com.mm.altevia.R
import com.mm.altevia.client.bean.Song

class LrcControlView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    enum class Mode {
        Singer, Listener
    }

    var mode = Mode.Singer

    val binding: PlayerPanelBinding =
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_lrc_control_view, this, true)

    val lrcView: LrcView
        get() = binding.singerBinding.lrcView

    /**
     * Shows the song's lyrics from its start.
     */
    fun setMusic(song: Song) {
        lrcView.entrys = song.lrcData?.entrys
        lrcView.updateTime(0)
    }

    fun setLrcViewBackground(resId: Int) {
        binding.lrcRoot.setBackgroundResource(resId)
    }
}
