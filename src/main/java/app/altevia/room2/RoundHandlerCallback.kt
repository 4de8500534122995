/*
 * Sends the round presenter's handler messages to its steps: 0 plays the next song,
 * MSG_START_ROUND shows the no-singer state, and MSG_COUNTDOWN ticks the countdown.
 */
package app.altevia.room2

import android.os.Handler
import android.os.Message

class RoundHandlerCallback(val presenter: RoundPresenter) :
    Handler.Callback {
    override fun handleMessage(msg: Message): Boolean {
        when (msg.what) {
            0 -> {
                presenter.playNextSong()
            }
            presenter.MSG_START_ROUND -> {
                RoundPresenter.showNoSingerState(presenter)
            }
            presenter.MSG_COUNTDOWN -> {
                // the countdown shows the value after the decrement
                presenter.updateCountdown(--presenter.remainingSeconds)
            }
        }
        // Returning true marks the message as handled, so the Handler's own handleMessage is not
        // called.
        return true
    }
}
