/*
 * Posts a room's playlist as form data, with the whole song list turned into a single JSON array
 * string, and parses the reply as JsonResultBase.
 */
package app.room.http.request

import app.room.SongItem
import com.fanyiran.utils.http.http.request.RequestJsonBase
import com.mm.altevia.http.result.JsonResultBase
import okhttp3.FormBody
import okhttp3.Request
import org.json.JSONArray
import org.json.JSONObject

class PlaylistRequest : RequestJsonBase<JsonResultBase>() {
    lateinit var appid: String
    lateinit var songList: ArrayList<SongItem>
    lateinit var roomid: String
    lateinit var uId: String

    override fun prepareParams(): Request {

        val playlist = JSONArray()
        // Each song becomes an object with name, songid and duration, and an empty list is sent as
        // an empty JSON array.
        for (songItem in songList) {
            val item = JSONObject()
            item.put("name", songItem.song.name)
            item.put("songid", songItem.song.musicId)
            item.put("duration", songItem.song.duration)
            playlist.put(item)
        }

        val formBody: FormBody = FormBody.Builder().add("roomid", roomid).add("uid", uId).add("playlist", playlist.toString()).build()

        // All lateinit fields and url must be set before this runs, or reading them throws.
        return Request.Builder().url(url).header("appid", appid).post(formBody).build()
    }

    override fun getJsonClass(): Class<JsonResultBase> {
        return JsonResultBase::class.java
    }
}
