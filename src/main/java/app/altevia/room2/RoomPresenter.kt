/*
 * Base for room presenters. Subclasses supply the round steps, and releaseResources tears down
 * playback, room state and the queue.
 */
package app.altevia.room2

import app.playlist.PlaylistManager
import app.playlist.RoomState
import com.fanyiran.utils.base.mvp.base.IModel
import com.fanyiran.utils.base.mvp.base.IPresenter
import com.mm.altevia.AlteviaRoomFragment
import com.mm.altevia.client.IAlteviaRtcHandler
import com.mm.altevia.client.impl.AlteviaClient

abstract class RoomPresenter(view: AlteviaRoomFragment) :
    IPresenter<AlteviaRoomFragment, RoomModel>(view), IAlteviaRtcHandler.PlaySongCallBack {

    open fun createModel(): RoomModel {
        return RoomModel()
    }

    /**
     * Builds the model through the createModel hook, so a subclass only needs to override
     * createModel.
     */
    override fun generateIModel(): IModel {
        return createModel()
    }

    abstract fun prepareRound()

    abstract fun playNextSong()

    abstract fun resetRound()

    /**
     * Subclasses that post delayed work should cancel it before calling this, because their
     * callbacks read the room state cleared here.
     */
    open fun releaseResources() {
        AlteviaClient.rtcHandler.release()
        RoomState.currentRoom = null
        RoomState.currentUser = null
        RoomState.micUser = null
        PlaylistManager.reset()
    }

    /**
     * Forwards the playback progress to the lyric view.
     */
    override fun onPlay(progress: Long) {
        iView.mDataBinding.lrcControlView.lrcView.updateTime(
            progress
        )
    }

}
