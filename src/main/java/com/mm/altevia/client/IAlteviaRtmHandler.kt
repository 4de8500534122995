/*
 * Describes the messaging channel. init hands the handler an RtmCallBack, and that callback
 * reports the outcome of login, channel join and leave, and logout, along with incoming raw byte
 * messages from peers.
 */
package com.mm.altevia.client

interface IAlteviaRtmHandler {

    companion object {
        /**
         * Connection states run from 1 to 5, from disconnected through aborted.
         */
        val CONNECTION_STATE_DISCONNECTED = 1
        val CONNECTION_STATE_CONNECTING = 2
        val CONNECTION_STATE_CONNECTED = 3
        val CONNECTION_STATE_RECONNECTING = 4

        val CONNECTION_STATE_ABORTED = 5
    }


    fun init(callBack: RtmCallBack)

    fun login()

    fun joinChannel(channelID: String)

    fun leaveChannel()

    fun logout()

    fun sendMessage(data: ByteArray)

    interface RtmCallBack {
        fun onLoginSuccess(success: Boolean)
        fun onLogoutSuccess(success: Boolean)
        fun onConnectionStateChanged(state: Int, reason: Int)
        fun onMessageReceived(data: ByteArray, peerId: String)
        fun onJoinChannelSuccess(success: Boolean)
        fun onLeaveChannelSuccess(success: Boolean)

    }
}
