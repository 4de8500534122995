/*
 * Posts a room id and an agree value as form fields, with the app id in a header, and parses the
 * reply as JsonResultBase.
 */
package app.room.http.request

import com.fanyiran.utils.http.http.request.RequestJsonBase
import com.mm.altevia.http.result.JsonResultBase
import okhttp3.FormBody
import okhttp3.Request

class RoomAgreeRequest : RequestJsonBase<JsonResultBase>() {
    lateinit var appid: String
    lateinit var agree: String
    lateinit var roomid: String

    override fun prepareParams(): Request {

        // agree goes into the form unchanged, and all three lateinit fields must be set first.
        val formBody: FormBody = FormBody.Builder().add("roomid", roomid).add("agree", agree).build()

        return Request.Builder().url(url).header("appid", appid).post(formBody).build()
    }

    override fun getJsonClass(): Class<JsonResultBase> {
        return JsonResultBase::class.java
    }
}
