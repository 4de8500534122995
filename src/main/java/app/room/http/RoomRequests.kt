/*
 * Builds and sends room POST requests through the inherited request manager: leaving a room,
 * marking a round excellent and asking for a room's info. Each method returns at once when
 * checkRequestStatus is true for its URL. Otherwise it fills a request object with the client's app
 * id, the URL and its parameters. It then wraps that object in a RequestCallable and passes it to
 * execute with the optional listener.
 */
package app.room.http

import app.room.http.request.QuitRoomRequest
import app.room.http.request.RoomAgreeRequest
import app.room.http.request.RoomInfoRequest
import com.fanyiran.utils.AsycTaskUtil
import com.fanyiran.utils.http.manager.RequestManagerBase
import com.fanyiran.utils.http.manager.RequestManagerBase.RequestCallable
import com.mm.altevia.client.impl.AlteviaClient

object RoomRequests : RequestManagerBase() {

    fun quitRoom(roomId: String, uId: String, taskListener: AsycTaskUtil.OnTaskListener?) {

        if (this.checkRequestStatus("http://203.0.113.1:8080/ktv/room/quit")) {
            return
        }

        val request = QuitRoomRequest().apply {
            this.appid = AlteviaClient.appId
            this.url = "http://203.0.113.1:8080/ktv/room/quit"
            this.roomid = roomId
            this.uId = uId
        }

        execute(RequestCallable(request), taskListener)
    }

    fun markExcellentRound(roomId: String, agree: String, taskListener: AsycTaskUtil.OnTaskListener?) {

        if (this.checkRequestStatus("http://203.0.113.1:8080/ktv/round/excellent")) {
            return
        }

        val request = RoomAgreeRequest().apply {
            this.appid = AlteviaClient.appId
            this.url = "http://203.0.113.1:8080/ktv/round/excellent"
            // The agree string is passed through as given and is not checked here.
            this.agree = agree
            this.roomid = roomId
        }

        execute(RequestCallable(request), taskListener)
    }

    fun getInfo(roomId: String) {

        if (this.checkRequestStatus("http://203.0.113.1:8080/ktv/room/info")) {
            return
        }

        val request = RoomInfoRequest().apply {
            this.appid = AlteviaClient.appId
            this.url = "http://203.0.113.1:8080/ktv/room/info"
            this.roomid = roomId
        }

        execute(RequestCallable(request), null)
    }
}
