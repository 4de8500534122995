/*
 * Handles a finished song-order task: a successful JsonResultBase preloads the next playlist song,
 * shows the start view and plays the countdown, while a null or failed result only shows a toast.
 */
package app.altevia.room2

import app.playlist.PlaylistManager
import com.fanyiran.utils.AsycTaskUtil.OnTaskListener
import com.mm.altevia.client.impl.AlteviaClient
import com.mm.altevia.http.result.JsonResultBase

class OrderResultListener(val presenter: RoundPresenter) : OnTaskListener {

    override fun onTaskFinished(result: Any?) {
        if (result != null && (result as JsonResultBase).success()) {
            AlteviaClient.rtcHandler.prepareLoadSong(PlaylistManager.getNextSong()!!.song, null)
            RoundPresenter.getFragment(presenter)?.roomController?.showAlteviaStart()
            RoundPresenter.playStartCountAnim(presenter)
        } else {
            RoundPresenter.getFragment(presenter)?.toast("点歌失败！")
        }
    }
}
