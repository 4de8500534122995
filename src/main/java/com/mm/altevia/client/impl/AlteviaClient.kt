/*
 * A single shared client drives a karaoke room. init stores the app id and room callback, roomInfo
 * fills the shared RoomState, and the setters plug in the RTC, RTM and song handlers. Each room
 * action (create room, get on or off the mic, leave, grab a round, light or unlight) sends an
 * async request through RoomRequests and reports a boolean to the caller's callback. init must run
 * before createRoom, and roomInfo before the other actions, because they read appId and RoomState.
 * RTM events are re-sent on EventBus under fixed names.
 */
package com.mm.altevia.client.impl

import android.content.Context
import app.event.bus.EventBus
import app.room.http.RoomRequests
import app.room.http.request.JoinChannelRequest
import app.playlist.RoomState
import com.fanyiran.utils.AsycTaskUtil
import com.fanyiran.utils.ContextHolder
import com.mm.altevia.AlteviaRoomFragment
import com.mm.altevia.client.IAlteviaClient
import com.mm.altevia.client.IAlteviaClient.*
import com.mm.altevia.client.IAlteviaRtcHandler
import com.mm.altevia.client.IAlteviaRtmHandler
import com.mm.altevia.client.IAlteviaSongHandler
import com.mm.altevia.client.bean.Role
import com.mm.altevia.client.bean.RoomInfo
import com.mm.altevia.client.bean.RoomUser
import com.mm.altevia.http.result.CreateRoomJsonResult
import com.mm.altevia.http.result.JsonResultBase

/**
 * One instance serves the whole process, so every caller sees the same handlers, app id and seat
 * count.
 */
object AlteviaClient : IAlteviaClient {

    /**
     * The three handlers are set only by their setters; reading one before its setter has run
     * throws UninitializedPropertyAccessException.
     */
    internal lateinit var songHandler: IAlteviaSongHandler

    internal lateinit var rtcHandler: IAlteviaRtcHandler

    internal lateinit var rtmHandler: IAlteviaRtmHandler

    internal lateinit var callBack: RoomCallback

    /**
     * Set only by getAlteviaFragment and replaced each time it is called.
     */
    internal lateinit var showBtnCallBack: ShowBtnCallBack

    internal lateinit var appId: String

    /**
     * Stays 1 until roomInfo passes a seat count.
     */
    internal var seatCount = 1


    override fun init(context: Context, appId: String, callBack: RoomCallback): AlteviaClient {
        this.appId = appId
        this.callBack = callBack
        // The application context is passed on because it outlives any single Activity.
        ContextHolder.init(context.applicationContext)
        return this
    }

    override fun roomInfo(roomInfo: RoomInfo, user: RoomUser, seatCount: Int) {
        // Only the owner becomes currentUser; for other roles currentUser keeps its previous
        // value, while micUser is set for every role.
        if (user.role == Role.ROLE_OWNER) {
            RoomState.currentUser = user
        }
        RoomState.currentRoom = roomInfo
        RoomState.micUser = user
        this.seatCount = seatCount
    }

    /**
     * Each call builds a new fragment and overwrites the stored button callback.
     */
    override fun getAlteviaFragment(callBack: ShowBtnCallBack): AlteviaRoomFragment {
        showBtnCallBack = callBack
        return AlteviaRoomFragment()
    }

    override fun setRtmHandler(rtmHandler: IAlteviaRtmHandler): IAlteviaClient {
        this.rtmHandler = rtmHandler
        // Each RTM event is forwarded to EventBus under a fixed event name, so subscribers must
        // listen for these exact strings.
        rtmHandler.init(object : IAlteviaRtmHandler.RtmCallBack {
            override fun onLoginSuccess(success: Boolean) {
                EventBus.dispatch("EVENT_TYPE_LOGIN_STATUS", success)
            }

            override fun onLogoutSuccess(success: Boolean) {
                EventBus.dispatch("EVENT_TYPE_LOGINOUT_STATUS", success)
            }

            // Only the new state is sent; reason is dropped.
            override fun onConnectionStateChanged(state: Int, reason: Int) {
                EventBus.dispatch("EVENT_TYPE_CONNECTION_STATE_CHANGED", state)
            }

            // Only the payload is sent; peerId is dropped.
            override fun onMessageReceived(data: ByteArray, peerId: String) {
                EventBus.dispatch("EVENT_TYPE_MESSAGE_RECEIVED", data)
            }

            override fun onJoinChannelSuccess(success: Boolean) {
                EventBus.dispatch("EVENT_TYPE_JOIN_CHANNEL_SUCCESS", success)
            }

            override fun onLeaveChannelSuccess(success: Boolean) {
                EventBus.dispatch("EVENT_TYPE_LEAVE_CHANNEL_SUCCESS", success)
            }


        })
        return this
    }

    override fun setRtcHandler(rtcHandler: IAlteviaRtcHandler): IAlteviaClient {
        this.rtcHandler = rtcHandler
        return this
    }

    override fun setSongHandler(songHandler: IAlteviaSongHandler): IAlteviaClient {
        this.songHandler = songHandler
        return this
    }

    /**
     * On success the callback gets the server's room id; a failed result or a null result gives an
     * empty id and false.
     */
    override fun createRoom(roomUser: RoomUser, callBack: RoomCreateCallBack) {
        val listener = object : AsycTaskUtil.OnTaskListener {
            override fun onTaskFinished(data: Any?) {
                if (data != null) {
                    // If the listener receives any other type, this cast throws
                    // ClassCastException.
                    val result: CreateRoomJsonResult = data as CreateRoomJsonResult
                    if (result.success()) {
                        callBack.onRoomCreated(result.data.roomid, true)
                    } else {
                        callBack.onRoomCreated("", false)
                    }
                } else {
                    callBack.onRoomCreated("", false)
                }
            }
        }
        // If checkRequestStatus returns true for this URL, no request is sent and callBack is
        // never invoked.
        if (!RoomRequests.checkRequestStatus("http://203.0.113.1:8080/ktv/room/create")) {
            val request = JoinChannelRequest()
            request.appid = appId
            request.url = "http://203.0.113.1:8080/ktv/room/create"
            // Channel id and user id are both the creating user's id.
            request.channelId = roomUser.id
            request.uId = roomUser.id
            RoomRequests.execute(RoomRequests.RequestCallable(request), listener)
        }
    }

    /**
     * With onMic true this sends the join request; with false it calls quitRoom, and
     * onJoinMic(true) then means the quit succeeded.
     */
    override fun joinMic(onMic: Boolean, callBack: MicJoinCallBack) {
        if (onMic) {
            // Read before the request is built; if roomInfo has not run, the !! throws
            // NullPointerException here.
            val roomId = RoomState.currentRoom!!.id
            val uid = RoomState.micUser!!.id
            val listener = object : AsycTaskUtil.OnTaskListener {
                override fun onTaskFinished(data: Any?) {
                    if (data != null) {
                        val result: CreateRoomJsonResult = data as CreateRoomJsonResult
                        if (result.success()) {
                            callBack.onJoinMic(true)
                        } else {
                            callBack.onJoinMic(false)
                        }
                    } else {
                        callBack.onJoinMic(false)
                    }
                }
            }
            // As in createRoom, a true status check means no request and no callback.
            if (!RoomRequests.checkRequestStatus("http://203.0.113.1:8080/ktv/room/join")) {
                val request = JoinChannelRequest()
                request.appid = appId
                request.url = "http://203.0.113.1:8080/ktv/room/join"
                request.channelId = roomId
                request.uId = uid
                RoomRequests.execute(RoomRequests.RequestCallable(request), listener)
            }
        } else {
            // The same RoomState ids are used for the quit; a null room or mic user throws before
            // any request is sent.
            RoomRequests.quitRoom(
                RoomState.currentRoom!!.id,
                RoomState.micUser!!.id,
                object : AsycTaskUtil.OnTaskListener {
                    override fun onTaskFinished(data: Any?) {
                        if (data != null) {
                            val result: CreateRoomJsonResult = data as CreateRoomJsonResult
                            if (result.success()) {
                                callBack.onJoinMic(true)
                            } else {
                                callBack.onJoinMic(false)
                            }
                        } else {
                            callBack.onJoinMic(false)
                        }
                    }
                }
            )
        }
    }

    /**
     * Uses the same quitRoom request as getting off the mic, but reports through onLeaveRoom.
     */
    override fun leaveRoom(callBack: RoomLeaveCallBack) {
        RoomRequests.quitRoom(RoomState.currentRoom!!.id, RoomState.micUser!!.id, object : AsycTaskUtil.OnTaskListener {
            override fun onTaskFinished(data: Any?) {
                if (data != null) {
                    val result: CreateRoomJsonResult = data as CreateRoomJsonResult
                    if (result.success()) {
                        callBack.onLeaveRoom(true)
                    } else {
                        callBack.onLeaveRoom(false)
                    }
                } else {
                    callBack.onLeaveRoom(false)
                }
            }
        })
    }

    /**
     * Sends a round-grab request for the current room and mic user, and reports the outcome
     * through onRobSing.
     */
    override fun robSing(callBack: RobSingCallBack) {
        val roomId = RoomState.currentRoom!!.id
        val uid = RoomState.micUser!!.id
        val listener = object : AsycTaskUtil.OnTaskListener {
            override fun onTaskFinished(data: Any?) {
                if (data != null) {
                    val result: CreateRoomJsonResult = data as CreateRoomJsonResult
                    if (result.success()) {
                        callBack.onRobSing(true)
                    } else {
                        callBack.onRobSing(false)
                    }
                } else {
                    callBack.onRobSing(false)
                }
            }
        }
        // If the status check returns true, nothing is sent and onRobSing is not called.
        if (!RoomRequests.checkRequestStatus("http://203.0.113.1:8080/ktv/round/grab")) {
            val request = JoinChannelRequest()
            request.appid = appId
            request.url = "http://203.0.113.1:8080/ktv/round/grab"
            request.channelId = roomId
            request.uId = uid
            RoomRequests.execute(RoomRequests.RequestCallable(request), listener)
        }
    }

    /**
     * Sends markExcellentRound with "1" for the current room; unLight sends "0" and is otherwise
     * the same.
     */
    override fun light(callbacks: LightCallBack) {
        RoomRequests.markExcellentRound(
            RoomState.currentRoom!!.id,
            "1",
            object : AsycTaskUtil.OnTaskListener {
                override fun onTaskFinished(data: Any?) {
                    if (data != null) {
                        // This result is read as JsonResultBase, not CreateRoomJsonResult; only
                        // its success() is used.
                        val result: JsonResultBase = data as JsonResultBase
                        if (result.success()) {
                            callbacks.onLightResult(true)
                        } else {
                            callbacks.onLightResult(false)
                        }
                    } else {
                        callbacks.onLightResult(false)
                    }
                }
            }
        )
    }

    /**
     * Like light but passes "0", and it reports through the same onLightResult callback.
     */
    override fun unLight(callbacks: LightCallBack) {
        RoomRequests.markExcellentRound(
            RoomState.currentRoom!!.id,
            "0",
            object : AsycTaskUtil.OnTaskListener {
                override fun onTaskFinished(data: Any?) {
                    if (data != null) {
                        val result: JsonResultBase = data as JsonResultBase
                        if (result.success()) {
                            callbacks.onLightResult(true)
                        } else {
                            callbacks.onLightResult(false)
                        }
                    } else {
                        callbacks.onLightResult(false)
                    }
                }
            }
        )
    }
}
