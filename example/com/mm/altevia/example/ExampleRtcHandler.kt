/*
 * The example host's song audio engine: it "plays" a song by reporting its progress (ms) to
 * onPlay every 100 ms over the song's duration (seconds), on the main thread.
 */
package com.mm.altevia.example

import android.os.Handler
import android.os.Looper
import com.mm.altevia.client.IAlteviaRtcHandler
import com.mm.altevia.client.bean.Song

class ExampleRtcHandler : IAlteviaRtcHandler {
    private val handler = Handler(Looper.getMainLooper())
    var released = false

    override fun prepareLoadSong(song: Song, callBack: IAlteviaRtcHandler.LoadSongCallBack?) {
        callBack?.onLoadSong(song)
    }

    override fun playSong(song: Song, playSongCallBack: IAlteviaRtcHandler.PlaySongCallBack) {
        stop()
        println("[host rtc] play ${song.name}")
        val durationMs = song.duration * 1000
        var progress = 0L
        handler.post(object : Runnable {
            override fun run() {
                playSongCallBack.onPlay(progress)
                progress += TICK_MS
                if (progress <= durationMs) {
                    handler.postDelayed(this, TICK_MS)
                }
            }
        })
    }

    override fun stop() {
        handler.removeCallbacksAndMessages(null)
    }

    override fun release() {
        stop()
        released = true
    }

    companion object {
        const val TICK_MS = 100L
    }
}
