/*
 * Declares the entry API for the singing room. A client is initialised with a context, an app id
 * and a room callback, and it is given RTM, RTC and song handlers. It then drives room creation,
 * mic joins, rob-singing, lighting and leaving, each reporting back through its own small callback
 * interface.
 */
package com.mm.altevia.client

import android.content.Context
import com.mm.altevia.AlteviaRoomFragment
import com.mm.altevia.client.bean.RoomInfo
import com.mm.altevia.client.bean.RoomUser

interface IAlteviaClient {
    /**
     * init and the three handler setters return the client, so setup calls can be chained.
     */
    fun init(context: Context, appId: String, callBack: RoomCallback): IAlteviaClient
    fun roomInfo(room: RoomInfo, user: RoomUser, seatCount: Int)
    fun getAlteviaFragment(callBack: ShowBtnCallBack): AlteviaRoomFragment
    fun setRtmHandler(rtmHandler: IAlteviaRtmHandler): IAlteviaClient
    fun setRtcHandler(rtcHandler: IAlteviaRtcHandler): IAlteviaClient
    fun setSongHandler(songHandler: IAlteviaSongHandler): IAlteviaClient
    fun createRoom(roomUser: RoomUser, callBack: RoomCreateCallBack)
    fun joinMic(onMic: Boolean, callBack: MicJoinCallBack)
    fun robSing(callBack: RobSingCallBack)
    fun light(callbacks: LightCallBack)
    fun unLight(callbacks: LightCallBack)
    fun leaveRoom(callBack: RoomLeaveCallBack)

    interface ShowBtnCallBack {
        fun showRobButton(show: Boolean, callbacks: OnRobAnimFinishCallback?)
        fun showScoreButton(show: Boolean)
    }

    interface OnRobAnimFinishCallback {
        fun onRobAnimFinish()
    }

    interface RobSingCallBack {
        fun onRobSing(success: Boolean)
    }

    interface LightCallBack {
        fun onLightResult(success: Boolean)
    }

    interface RoomLeaveCallBack {
        fun onLeaveRoom(success: Boolean)
    }

    interface MicJoinCallBack {
        fun onJoinMic(success: Boolean)
    }

    interface RoomCreateCallBack {
        fun onRoomCreated(roomId: String, success: Boolean)
    }

    interface RoomCallback {
        fun currentRoundFinish(users: Array<RoomUser>)
        fun onCloseGameClick()
        /**
         * Unlike the other callbacks, grade returns a value: it takes the room's users and hands a
         * list of users back to the caller.
         */
        fun grade(users: List<RoomUser>): List<RoomUser>
    }
}
