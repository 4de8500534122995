/*
 * Posts only a room id, with the app id in a header, and parses the reply as CreateRoomJsonResult.
 */
package app.room.http.request

import com.fanyiran.utils.http.http.request.RequestJsonBase
import com.mm.altevia.http.result.CreateRoomJsonResult
import okhttp3.FormBody
import okhttp3.Request

class RoomInfoRequest : RequestJsonBase<CreateRoomJsonResult>() {
    lateinit var appid: String
    lateinit var roomid: String

    override fun prepareParams(): Request {

        val formBody: FormBody = FormBody.Builder().add("roomid", roomid).build()

        // url comes from the base class and, like appid and roomid, must be set before this is
        // called.
        return Request.Builder().url(url).header("appid", appid).post(formBody).build()
    }

    override fun getJsonClass(): Class<CreateRoomJsonResult> {
        return CreateRoomJsonResult::class.java
    }
}
