/*
 * Room stage that steps the room through the start-game button, the song picker, the sing-start
 * button and the performance screen with its lyrics control and animation. Each method only flips
 * the visibility of views in the fragment's binding. Each step hides the view the step before it
 * showed: showSongPicker hides ivStartGame, showAlteviaStart hides llStartSong, and showPerformance
 * hides ivStartAltevia.
 */
package app.altevia.stage

import android.view.View
import com.mm.altevia.AlteviaRoomFragment
import com.mm.altevia.R
import com.mm.altevia.widget.LrcControlView

class PerformanceStage(fragment: AlteviaRoomFragment) : RoomStage(fragment) {

    override fun showStartGame() {
        fragment.mDataBinding.ivStartGame.visibility = View.VISIBLE
    }

    override fun showSongPicker() {
        fragment.mDataBinding.ivStartGame.visibility = View.GONE
        fragment.mDataBinding.llStartSong.visibility = View.VISIBLE
    }

    override fun showPerformance() {
        fragment.mDataBinding.ivStartAltevia.visibility = View.GONE
        fragment.mDataBinding.llSongList.visibility = View.VISIBLE
        fragment.mDataBinding.ivPlaySong.startSVGAAnim("play_song.svga", 0)
        // The singer panel is shown and the listener panel hidden whatever the mode. The mode only
        // decides whether the listener drag view accepts drags and whether its hint shows.
        fragment.mDataBinding.lrcControlView.apply {
            visibility = View.VISIBLE
            binding.lrcRoot.visibility = View.VISIBLE
            binding.singerBinding.root.visibility = View.VISIBLE
            binding.listenerBinding.root.visibility = View.GONE

            // only the singer may drag the lyrics
            if (mode == LrcControlView.Mode.Singer) {
                binding.listenerBinding.dragLrcView.setEnableDrag(true)
                binding.listenerBinding.hintView.visibility = View.VISIBLE
            } else if (mode == LrcControlView.Mode.Listener) {
                binding.listenerBinding.dragLrcView.setEnableDrag(false)
                binding.listenerBinding.hintView.visibility = View.GONE
            }
        }

        fragment.mDataBinding.lrcControlView.setLrcViewBackground(R.mipmap.lrc_bg)
        fragment.mDataBinding.tvDoMicTip.visibility = View.VISIBLE
    }

    override fun showAlteviaStart() {
        fragment.mDataBinding.ivStartAltevia.visibility = View.VISIBLE
        fragment.mDataBinding.llStartSong.visibility = View.GONE
    }

    /**
     * Also hides tvNextRound, which MicWaitStage leaves untouched.
     */
    override fun hideGrade() {
        fragment.mDataBinding.tvNextRound.visibility = View.GONE
        fragment.mDataBinding.rvGrade.visibility = View.GONE
    }
}
