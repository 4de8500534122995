/*
 * Hosts the singing room screen. The mic user's role in RoomState picks both the presenter and the
 * stage controller: owners get RoundPresenter with PerformanceStage, and everyone else gets
 * LoadingRoomPresenter with MicWaitStage. inflateView creates the binding, and initView then
 * builds the speaker strip, the animation and the listeners before asking the presenter to prepare
 * a round. Clicks go to the stage controller, to dialogs or to the presenter, and the presenter's
 * resources are released on teardown.
 */
package com.mm.altevia

import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.altevia.room.AlteviaRoomCallback
import app.room.adapter.SpeakerListAdapter
import app.base.ui.ItemClickCallback
import app.databinding.AlteviaRoomBinding
import app.altevia.songlist.ConfirmDialog
import app.song.dialog.ChooseSongDialog
import app.song.dialog.CurrentSongListDialog
import app.room.RoomUserHolder
import app.altevia.room2.LoadingRoomPresenter
import app.altevia.room2.RoomPresenter
import app.altevia.room2.RoundPresenter
import app.altevia.stage.MicWaitStage
import app.altevia.stage.PerformanceStage
import app.altevia.stage.RoomStage
import app.playlist.RoomState
import com.fanyiran.utils.base.mvp.IBaseFragmentView
import com.fanyiran.utils.base.mvp.base.IPresenter
import com.fanyiran.utils.base.mvp.base.IView
import com.mm.altevia.client.bean.Role
import com.mm.altevia.client.bean.RoomUser

class AlteviaRoomFragment : IBaseFragmentView<RoomPresenter>(), View.OnClickListener,
    ItemClickCallback<RoomUser> {

    var speakerAdapter: SpeakerListAdapter? = null
    var roomController: RoomStage? = null

    /**
     * Assigned only in inflateView; because it is lateinit, reading it before that throws.
     */
    lateinit var mDataBinding: AlteviaRoomBinding

    override fun getLayoutId(): Int {
        return R.layout.altevia_room
    }

    override fun inflateView(inflater: LayoutInflater?): View {
        mDataBinding = AlteviaRoomBinding.inflate(layoutInflater)
        return mDataBinding.root
    }

    override fun getIPresenter(): IPresenter<out IView<*>, *> {
        // The !! throws if RoomState holds no mic user, so the room state must be filled before
        // the fragment builds its presenter.
        val roomUser = RoomState.micUser!!
        return if (roomUser.role == Role.ROLE_OWNER) {
            RoundPresenter(this)
        } else {
            LoadingRoomPresenter(this)
        }
    }

    override fun initView(view: View?) {
        // init room controller
        val roomUser = RoomState.micUser!!
        // Uses the same owner test as getIPresenter, so an owner always pairs PerformanceStage
        // with RoundPresenter and a non-owner pairs MicWaitStage with LoadingRoomPresenter.
        roomController = if (roomUser.role == Role.ROLE_OWNER) {
            PerformanceStage(this)
        } else {
            MicWaitStage(this)
        }

        // init speaker list
        speakerAdapter = SpeakerListAdapter(ArrayList(), context)
        mDataBinding.rvSpeakers.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        mDataBinding.rvSpeakers.adapter = speakerAdapter

        // start scene animation
        mDataBinding.svgaView.startSVGAAnim("main_scene.svga", 0)

        // action
        mDataBinding.btnExit.setOnClickListener(this)
        mDataBinding.btnCurrentSongs.setOnClickListener(this)
        mDataBinding.btnSongPicker.setOnClickListener(this)
        mDataBinding.btnIdle.setOnClickListener(this)
        mDataBinding.btnOnlineSong.setOnClickListener(this)
        mDataBinding.btnExtra.setOnClickListener(this)
        mDataBinding.btnReset.setOnClickListener(this)

        // Called last, after the adapter, stage controller and listeners are all in place.
        presenter.prepareRound()
    }

    override fun onClick(v: View) {
        if (v == mDataBinding.btnSongPicker) {
            roomController?.showSongPicker()
        } else if (v == mDataBinding.btnExit) {
            val callback = AlteviaRoomCallback(this)
            val dialog = ConfirmDialog()
            dialog.title = "确认结束游戏？"
            dialog.cancelText = "取消"
            dialog.confirmText = "确定"
            dialog.listener = callback
            // The confirm action goes to an AlteviaRoomCallback wrapping this fragment;
            // fragmentManager!! throws if the fragment is not attached when the button is tapped.
            dialog.show(fragmentManager!!, "tipDialog")
        } else if (v == mDataBinding.btnCurrentSongs) {
            CurrentSongListDialog().show(fragmentManager!!, CurrentSongListDialog.TAG)
        } else if (v == mDataBinding.btnIdle) {
        } else if (v == mDataBinding.btnOnlineSong) {
            ChooseSongDialog().show(fragmentManager!!, ChooseSongDialog.TAG)
        } else if (v == mDataBinding.btnReset) {
            // The presenter clears the round first, then the stage hides the grade and returns to
            // its start-game view.
            presenter.resetRound()
            roomController?.hideGrade()
            roomController?.showStartGame()
        }
    }

    override fun onDestroy() {
        // releaseResources is called here and again in onDetach, so it can run twice for one
        // fragment.
        presenter.releaseResources()
        super.onDestroy()
    }

    fun addSpeaker(member: RoomUserHolder) {
        speakerAdapter?.let {
            if (it.items == null) {
                it.items = ArrayList()
            }
            // indexOf goes by RoomUserHolder equality. With items [A, B], a holder equal to B
            // replaces index 1 in place, while an unseen holder is appended at index 2, so each
            // member appears only once.
            val memberIndex = it.items.indexOf(member)
            if (memberIndex < 0) {
                it.items.add(member)
                it.notifyItemInserted(it.items.size - 1)
            } else {
                it.items[memberIndex] = member
                it.notifyItemChanged(memberIndex)
            }
        }
    }

    override fun onItemClicked(data: RoomUser, view: View?, position: Int) {

    }

    /**
     * Switches the stage back to performance and has the presenter move on to the next song.
     */
    fun resetState() {
        roomController?.showPerformance()
        presenter.playNextSong()
    }

    override fun onDetach() {
        presenter.releaseResources()
        super.onDetach()
    }
}
