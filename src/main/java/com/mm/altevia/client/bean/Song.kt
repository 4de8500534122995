/*
 * Holds one song's metadata and its song and lyric URLs; every field is mutable and nullable
 * except duration, which starts at 10 until a caller sets it.
 */
package com.mm.altevia.client.bean

class Song {
    constructor()

    /**
     * 歌曲ID
     */
    var musicId: String? = null

    /**
     * 歌名
     */
    var name: String? = null

    /**
     * 歌手
     */
    var singer: String? = null

    /**
     * 封面
     */
    var coverUrl: String? = null

    /**
     * 歌曲时长
     */
    var duration = 10L

    /**
     * 歌词信息
     */
    var lrcData: LrcData? = null

    /**
     * 歌曲url
     */
    var songUrl: String? = null

    /**
     * 歌词url
     */
    var lrcUrl: String? = null


}
