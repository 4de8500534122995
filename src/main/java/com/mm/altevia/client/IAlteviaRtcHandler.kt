/*
 * Abstracts song media: it loads a song with a completion callback, plays it with a callback
 * receiving the duration as a Long, and offers stop and release.
 */
package com.mm.altevia.client

import com.mm.altevia.client.bean.Song

interface IAlteviaRtcHandler {
    /**
     * 加载歌曲
     *@param song 歌曲信息
     *@param callBack 加载完成回调
     */
    fun prepareLoadSong(song: Song, callBack: LoadSongCallBack?)

    /**
     * 播放歌曲
     * @param song 歌曲信息
     * @param playSongCallBack 播放开始回调
     */
    fun playSong(song: Song, playSongCallBack: PlaySongCallBack)

    /**
     * 停止演唱
     */
    fun stop()

    /**
     * 释放资源
     */
    fun release()

    interface PlaySongCallBack {
        fun onPlay(duration: Long)
    }

    interface LoadSongCallBack {
        fun onLoadSong(song: Song)
    }
}
