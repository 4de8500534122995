/*
 * Pairs a song with a mutable boolean flag that starts false.
 */
package app.room

import com.mm.altevia.client.bean.Song

class SongItem {
    lateinit var song: Song
    @JvmField
    var flagged = false
}
