/*
 * Drives one duet round on the main thread. prepareRound fills the seats and waits for the start
 * event before creating the round from a snapshot of the queue. After that, handler messages loop:
 * playNextSong, rob animation, MSG_START_ROUND, showNoSingerState, then message 0 after nextDelay
 * calls playNextSong again. Once every song has played, playSongOrShowScore replays each song
 * against a per-second countdown, then requests the score ranking.
 */
package app.altevia.room2

import android.os.Handler
import android.os.Looper
import android.view.View
import app.event.bus.EventBus
import app.altevia.room.RoomAnimationListener
import app.playlist.PlaylistManager
import app.playlist.RoomState
import app.room.RoomUserHolder
import app.room.SongItem
import app.room.http.RoomRequests
import app.room.http.request.PlaylistRequest
import app.room.http.request.RoomInfoRequest
import com.fanyiran.utils.base.mvp.base.IModel
import com.mm.altevia.AlteviaRoomFragment
import com.mm.altevia.client.IAlteviaClient
import com.mm.altevia.client.impl.AlteviaClient

/**
 * 每一轮对唱展示的presenter
 */
open class RoundPresenter(fragment: AlteviaRoomFragment) : RoomPresenter(fragment) {

    val MSG_START_ROUND = 1
    val MSG_COUNTDOWN = 2
    val nextDelay: Long = 2000
    val countdownInterval: Long = 1000
    var playIndex: Int = 0
    /**
     * The countdown value that MSG_COUNTDOWN ticks decrement, and the signal for moving on when it
     * reaches 0.
     */
    var remainingSeconds: Long = 0L
    /**
     * The start event listener prepareRound registers, taken off again on release.
     */
    var startListener: EventBus.EventListener<Any>? = null

    override fun createModel(): RoomModel {
        return RoomModel()
    }

    override fun generateIModel(): IModel {
        return createModel()
    }

    override fun prepareRound() {
        iView?.roomController?.showStartGame()
        // When the start event arrives, it sends the round-create request with the current queue,
        // but only while RoomRequests.checkRequestStatus reports false for that endpoint.
        val listener = object : EventBus.EventListener<Any> {
            override fun onEvent(event: Any) {
                val roomId = RoomState.currentRoom!!.id!!
                val uId = RoomState.currentUser!!.id
                val songList = PlaylistManager.getSongItems()
                val resultListener = OrderResultListener(this@RoundPresenter)
                if (!RoomRequests.checkRequestStatus("http://203.0.113.1:8080/ktv/round/create")) {
                    val request = PlaylistRequest()
                    request.appid = AlteviaClient.appId
                    request.setUrl("http://203.0.113.1:8080/ktv/round/create")
                    request.roomid = roomId
                    request.uId = uId
                    request.songList = songList
                    RoomRequests.execute(RoomRequests.RequestCallable(request), resultListener)
                }
            }
        }
        // Creates the listener list for this event type the first time, then appends to it.
        var listeners = EventBus.eventListeners["EVENT_TYPE_START_ALTEVIA"]
        if (listeners == null) {
            listeners = ArrayList()
            EventBus.eventListeners["EVENT_TYPE_START_ALTEVIA"] = listeners
        }
        listeners.add(listener)
        startListener = listener
        val firstSeat = RoomUserHolder()
        // The first seat holds the mic user, and the remaining seatCount - 1 seats start empty.
        firstSeat.user = RoomState.micUser
        iView?.addSpeaker(firstSeat)
        for (i in 1 until AlteviaClient.seatCount) {
            iView?.addSpeaker(RoomUserHolder())
        }
    }

    override fun playNextSong() {
        iView?.roomController?.run {
            fragment.mDataBinding.lrcControlView.visibility = View.VISIBLE
            fragment.mDataBinding.llNoSingerSong.visibility = View.GONE
        }
        // With 2 queued songs, the first two calls play song 1 and song 2 and show "1/16" and
        // "2/16". The third call finds playIndex 2, which is not below 2, so it resets playedCount
        // and moves on to scoring.
        if (playIndex < PlaylistManager.songList.size) {
            AlteviaClient.rtcHandler.prepareLoadSong(PlaylistManager.getNextSong()!!.song!!, null)
            iView?.let {
                ++playIndex
                it.mDataBinding.tvDoMicTip.text = "$playIndex/16"
            }
            // playedCount picks the song to play by walking the queue to that 1-based position.
            // getNextSong above advances its own nextIndex for the preload.
            ++PlaylistManager.playedCount
            var playlist: SongItem? = null
            val iterator = PlaylistManager.songList.values.iterator()
            var cur = 0
            while (cur < PlaylistManager.playedCount) {
                if (!iterator.hasNext()) {
                    playlist = null
                    break
                }
                playlist = iterator.next()
                cur++
            }
            AlteviaClient.rtcHandler.playSong(playlist!!.song!!, this@RoundPresenter)
            iView?.mDataBinding?.lrcControlView?.setMusic(playlist.song!!)
            AlteviaClient.showBtnCallBack.showRobButton(true, object :
                IAlteviaClient.OnRobAnimFinishCallback {
                override fun onRobAnimFinish() {
                    // Posts the step that ends this song's turn once the rob animation finishes.
                    handler.sendEmptyMessage(MSG_START_ROUND)
                }

            })
        } else {
            //唱完后准备查询得分
            AlteviaClient.showBtnCallBack.showRobButton(false, null)
            PlaylistManager.playedCount = 0
            playSongOrShowScore()
        }
    }

    override fun releaseResources() {
        // Cancels all three message kinds and the start listener before the base release, so no
        // queued step or later start event can run against the cleared room state.
        handler.removeMessages(0)
        handler.removeMessages(MSG_START_ROUND)
        handler.removeMessages(MSG_COUNTDOWN)
        EventBus.eventListeners["EVENT_TYPE_START_ALTEVIA"]?.remove(startListener)
        super.releaseResources()
    }

    val handler: Handler
            by lazy { Handler(Looper.getMainLooper(), RoundHandlerCallback(this)) }

    //查询下一个是否还有需要再唱的歌，如果没有则查询本轮得分
    fun playSongOrShowScore() {
        // queryIndex selects the next song to sing, with a 1-based walk that yields null once it
        // passes the end.
        ++PlaylistManager.queryIndex
        var playlist: SongItem? = null
        val iterator = PlaylistManager.songList.values.iterator()
        var cur = 0
        while (cur < PlaylistManager.queryIndex) {
            if (!iterator.hasNext()) {
                playlist = null
                break
            }
            playlist = iterator.next()
            cur++
        }
        if (playlist != null) {
            val remainingTime = playlist.song!!.duration
            //根据本首歌需要结束的时间倒数及其他UI处理
            remainingSeconds = remainingTime
            updateCountdown(remainingTime)
            //进入唱歌过程
            AlteviaClient.rtcHandler.playSong(playlist.song!!, this@RoundPresenter)
            iView?.mDataBinding?.lrcControlView?.setMusic(playlist.song!!)
            //显示打分按钮
            AlteviaClient.showBtnCallBack.showScoreButton(true)
        } else {
            //隐藏打分按钮并查询本轮得分
            AlteviaClient.showBtnCallBack.showScoreButton(false)
            // Requires a current room with a non-null id; otherwise the !! throws here.
            val roomId = RoomState.currentRoom!!.id!!
            val listener = ScoreTaskListener(this@RoundPresenter)
            if (!RoomRequests.checkRequestStatus("http://203.0.113.1:8080/ktv/round/queryScoreRank")) {
                val request = RoomInfoRequest()
                request.appid = AlteviaClient.appId
                request.setUrl("http://203.0.113.1:8080/ktv/round/queryScoreRank")
                request.roomid = roomId
                RoomRequests.execute(RoomRequests.RequestCallable(request), listener)
            }
        }
    }

    /**
     * Shows the value, then moves on when remainingSeconds is 0 or else schedules the next tick
     * after countdownInterval. With a duration of 3, the display reads 3s, 2s, 1s, one a second,
     * and the tick that brings remainingSeconds to 0 starts the next song.
     */
    fun updateCountdown(seconds: Long) {
        iView?.let {
            it.mDataBinding.tvSongCoutDown.text = "${seconds}s"
        }
        if (remainingSeconds == 0L)
            playSongOrShowScore()
        else handler.sendEmptyMessageDelayed(
            MSG_COUNTDOWN,
            countdownInterval
        )
    }

    /**
     * Clears the shared queue and its cursors along with this presenter's own index and countdown.
     */
    override fun resetRound() {
        PlaylistManager.reset()
        playIndex = 0
        remainingSeconds = 0
    }

    companion object {

        /**
         * Gives the handler callback and task listeners access to the presenter's view, which may
         * be null.
         */
        internal fun getFragment(presenter: RoundPresenter): AlteviaRoomFragment? {
            return presenter.iView
        }

        internal fun playStartCountAnim(presenter: RoundPresenter) {
            getFragment(presenter)?.run {
                mDataBinding.svgaView.startSVGAAnimWithListener(
                    "start_count.svga",
                    1,
                    RoomAnimationListener(this)
                )
            }
        }

        /**
         * Hides the rob button, stops playback and shows the no-singer panel. Message 0 then
         * advances to the next song after nextDelay.
         */
        internal fun showNoSingerState(presenter: RoundPresenter) {
            AlteviaClient.showBtnCallBack.showRobButton(false, null)
            AlteviaClient.rtcHandler.stop()
            getFragment(presenter)?.roomController?.run {
                fragment.mDataBinding.lrcControlView.visibility = View.GONE
                fragment.mDataBinding.llNoSingerSong.visibility = View.VISIBLE
            }
            presenter.handler.sendEmptyMessageDelayed(0, presenter.nextDelay)
        }

    }

}
