/*
 * Posts a channel id and a user id as form fields, with the app id in a header, and parses the
 * reply as CreateRoomJsonResult.
 */
package app.room.http.request

import com.fanyiran.utils.http.http.request.RequestJsonBase
import com.mm.altevia.http.result.CreateRoomJsonResult
import okhttp3.FormBody
import okhttp3.Request

class JoinChannelRequest : RequestJsonBase<CreateRoomJsonResult>() {
    lateinit var appid: String
    lateinit var channelId: String
    lateinit var uId: String

    override fun prepareParams(): Request {

        // appid, channelId and uId are lateinit and must all be assigned before prepareParams
        // runs.
        val formBody: FormBody = FormBody.Builder().add("channelid", channelId).add("uid", uId).build()

        return Request.Builder().url(url).header("appid", appid).post(formBody).build()
    }

    override fun getJsonClass(): Class<CreateRoomJsonResult> {
        return CreateRoomJsonResult::class.java
    }
}
