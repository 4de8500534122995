/*
 * Room stage that shows the llDoMic, llWaitVod and start-game views and hides the grade list.
 * showSongPicker and showPerformance change nothing.
 */
package app.altevia.stage

import android.view.View
import com.mm.altevia.AlteviaRoomFragment

class MicWaitStage(fragment: AlteviaRoomFragment) : RoomStage(fragment) {

    /**
     * Only makes views visible and hides nothing that another stage showed.
     */
    override fun showStartGame() {
        fragment.mDataBinding.llDoMic.visibility = View.VISIBLE
        fragment.mDataBinding.llWaitVod.visibility = View.VISIBLE
        fragment.mDataBinding.ivStartGame.visibility = View.VISIBLE
    }

    override fun showSongPicker() {

    }

    override fun showPerformance() {
    }

    override fun showAlteviaStart() {
        TODO("Not yet implemented")
    }

    override fun hideGrade() {
        fragment.mDataBinding.rvGrade.visibility = View.GONE
    }
}
