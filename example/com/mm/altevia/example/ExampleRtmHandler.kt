/*
 * The example host's messaging channel: each call reports its outcome through the callback the
 * library hands in; a sent message comes back as a peer message from "echo".
 */
package com.mm.altevia.example

import com.mm.altevia.client.IAlteviaRtmHandler

class ExampleRtmHandler : IAlteviaRtmHandler {
    lateinit var callBack: IAlteviaRtmHandler.RtmCallBack

    override fun init(callBack: IAlteviaRtmHandler.RtmCallBack) {
        this.callBack = callBack
    }

    override fun login() {
        callBack.onLoginSuccess(true)
        callBack.onConnectionStateChanged(IAlteviaRtmHandler.CONNECTION_STATE_CONNECTED, 0)
    }

    override fun joinChannel(channelID: String) {
        callBack.onJoinChannelSuccess(true)
    }

    override fun leaveChannel() {
        callBack.onLeaveChannelSuccess(true)
    }

    override fun logout() {
        callBack.onLogoutSuccess(true)
        callBack.onConnectionStateChanged(IAlteviaRtmHandler.CONNECTION_STATE_DISCONNECTED, 0)
    }

    override fun sendMessage(data: ByteArray) {
        callBack.onMessageReceived(data, "echo")
    }
}
