/*
 * Handles the finished score-rank request. On success it replaces the lyrics and song list with
 * the grade list and the next-round button.
 */
package app.altevia.room2

import android.view.View
import com.fanyiran.utils.AsycTaskUtil
import com.mm.altevia.http.result.JsonResultBase

class ScoreTaskListener(private val presenter: RoundPresenter) :
    AsycTaskUtil.OnTaskListener {

    override fun onTaskFinished(result: Any?) {
        RoundPresenter.getFragment(presenter)?.roomController?.run {
            // A result of any other type makes this cast throw. A null result or a failed one
            // leaves the screen unchanged.
            val res = result as JsonResultBase?
            if (res != null && res.success()) {
                fragment.mDataBinding.run {
                    lrcControlView.visibility = View.GONE
                    llSongList.visibility = View.GONE
                    rvGrade.visibility = View.VISIBLE
                    tvNextRound.visibility = View.VISIBLE
                }
            }
        }
    }

}
