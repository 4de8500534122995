/*
 * Posts a room id and a user id as form fields, with the app id in a header, to leave a room, and
 * parses the reply as CreateRoomJsonResult.
 */
package app.room.http.request

import com.fanyiran.utils.http.http.request.RequestJsonBase
import com.mm.altevia.http.result.CreateRoomJsonResult
import okhttp3.FormBody
import okhttp3.Request

class QuitRoomRequest : RequestJsonBase<CreateRoomJsonResult>() {
    lateinit var appid: String
    lateinit var roomid: String
    lateinit var uId: String

    override fun prepareParams(): Request {

        // The user id is sent under the form key "uid", though the property is named uId.
        val formBody: FormBody = FormBody.Builder().add("roomid", roomid).add("uid", uId).build()

        return Request.Builder().url(url).header("appid", appid).post(formBody).build()
    }

    override fun getJsonClass(): Class<CreateRoomJsonResult> {
        return CreateRoomJsonResult::class.java
    }
}
