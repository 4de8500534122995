/*
 * Pairs a song with whether it is chosen, that is, already in the queue; it starts false.
 */
package app.room

import com.mm.altevia.client.bean.Song

class SongItem {
    lateinit var song: Song
    @JvmField
    var chosen = false
}
