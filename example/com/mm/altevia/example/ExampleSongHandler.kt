/*
 * The example host's song catalogue: a few songs of its own, each a few seconds long with lyrics
 * as tones, served a page at a time by rank type (hot: catalogue order, new: newest first) and
 * filtered by a search key.
 */
package com.mm.altevia.example

import com.mm.altevia.client.IAlteviaSongHandler
import com.mm.altevia.client.bean.LrcData
import com.mm.altevia.client.bean.LrcEntryData
import com.mm.altevia.client.bean.Song

class ExampleSongHandler : IAlteviaSongHandler {

    val songs: List<Song> = (1..SONG_COUNT).map { i ->
        Song().apply {
            musicId = "s$i"
            name = "歌曲$i"
            singer = if (i % 2 == 0) "Luna" else "小明"
            duration = 3
            lrcData = LrcData(LrcData.Type.Default).apply {
                entrys = listOf(line(0, "月亮照我心", LrcEntryData.Lang.Chinese),
                    line(1500, "shine on me", LrcEntryData.Lang.English))
            }
        }
    }

    override fun getSongList(rankList: Int, pageSize: Int, pageIndex: Int, callback: IAlteviaSongHandler.SongCallBack) {
        val ranked = if (rankList == IAlteviaSongHandler.RANKLIST_NEW) songs.reversed() else songs
        callback.onGetSongList(page(ranked, pageSize, pageIndex))
    }

    override fun searchSongList(content: String, pageSize: Int, pageIndex: Int, callback: IAlteviaSongHandler.SearchCallBack) {
        val found = songs.filter { it.name!!.contains(content) || it.singer!!.contains(content) }
        callback.onSearchSongList(page(found, pageSize, pageIndex))
    }

    private fun page(list: List<Song>, pageSize: Int, pageIndex: Int): List<Song> =
        list.drop(pageSize * pageIndex).take(pageSize)

    /** One lyric line starting at beginMs: a tone of 250 ms for each character or word. */
    private fun line(beginMs: Long, text: String, lang: LrcEntryData.Lang) = LrcEntryData().apply {
        val words = if (lang == LrcEntryData.Lang.Chinese) text.map { it.toString() } else text.split(" ")
        tones = words.mapIndexed { i, w ->
            LrcEntryData.Tone().apply {
                begin = beginMs + i * 250L
                end = begin + 250L
                word = w
                this.lang = lang
            }
        }
    }

    companion object {
        const val SONG_COUNT = 20
    }
}
