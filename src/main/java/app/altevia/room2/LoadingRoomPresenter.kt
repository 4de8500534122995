/*
 * Presenter for the loading phase. It shows the loading overlay, fills every seat with an empty
 * holder and requests the current room's info. It has no round or playback behaviour.
 */
package app.altevia.room2

import android.view.View
import app.playlist.RoomState
import app.room.RoomUserHolder
import app.room.http.RoomRequests
import com.fanyiran.utils.base.mvp.base.IModel
import com.mm.altevia.AlteviaRoomFragment
import com.mm.altevia.client.impl.AlteviaClient

class LoadingRoomPresenter(view: AlteviaRoomFragment) : RoomPresenter(view) {

    override fun createModel(): RoomModel {
        return RoomModel()
    }

    override fun generateIModel(): IModel {
        return createModel()
    }

    override fun prepareRound() {
        iView.mDataBinding.flRoomInfoLoading.visibility = View.VISIBLE
        for (i in 0 until AlteviaClient.seatCount) {
            iView.addSpeaker(RoomUserHolder())
        }
        // Requires a current room with a non-null id; otherwise the !! throws here.
        RoomRequests.getInfo(RoomState.currentRoom!!.id!!)
    }

    override fun playNextSong() {
        TODO("Not yet implemented")
    }

    override fun resetRound() {
    }

}
