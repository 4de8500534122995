/*
 * Keeps the local song queue, at most 16 items in insertion order and keyed by music id, plus
 * three cursors that presenters advance separately to walk it. reset clears the queue and all
 * cursors together.
 */
package app.playlist

import app.room.SongItem
import com.mm.altevia.client.bean.Song

/**
 * 本地点歌管理
 */
object PlaylistManager {

    val songList by lazy { LinkedHashMap<String, SongItem>(16) }
    var playedCount: Int = 0
    var queryIndex: Int = 0
    var nextIndex: Int = 0

    /**
     * Advances nextIndex and returns the item at that 1-based position. Past the end it returns
     * the last item (3 songs with nextIndex 5 gives the third), and an empty queue gives null.
     */
    fun getNextSong(): SongItem? {
        ++nextIndex
        val iterator = songList.values.iterator()
        var cur = 0
        var song: SongItem? = null
        while (iterator.hasNext() && cur < nextIndex) {
            song = iterator.next()
            cur++
        }
        return song
    }

    /**
     * Checks the cap before the key, so a full queue rejects even a music id it already holds.
     * Below the cap, a repeated id replaces the stored item and keeps its original position.
     */
    fun addSong(song: SongItem): Boolean {
        if (songList.size < 16) {
            song.chosen = true
            songList[song.song.musicId!!] = song
            return true
        }
        return false
    }

    fun toSongItems(source: List<Song>): List<SongItem> {
        val songList = ArrayList<SongItem>(source.size)
        for (song in source) {
            songList.add(SongItem().apply {
                this.song = song
                // Marks an item as chosen when its music id is already queued.
                this.chosen = PlaylistManager.songList.containsKey(song.musicId)
            })
        }
        return songList
    }

    fun getSongItems(): ArrayList<SongItem> {
        val songList = ArrayList<SongItem>(PlaylistManager.songList.size)
        PlaylistManager.songList.entries.forEach { songList.add(it.value) }
        return songList
    }

    fun reset() {
        songList.clear()
        playedCount = 0
        queryIndex = 0
        nextIndex = 0
    }

}
