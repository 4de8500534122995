/*
 * Unit tests of the PlaylistManager singleton, reset before each test, for its 16-song cap,
 * replacement on a repeated id and the walk of getNextSong.
 */
package com.mm.altevia

import app.playlist.PlaylistManager
import app.room.SongItem
import com.mm.altevia.client.bean.Song
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test

class PlaylistManagerTest {

    @Before
    fun setUp() = PlaylistManager.reset()

    /**
     * Only musicId is set, and it becomes the item's key in songList.
     */
    private fun item(id: String) = SongItem().apply { song = Song().apply { musicId = id } }

    @Test
    fun queueTakesSixteenAndARepeatedIdReplacesItsItemInPlace() {
        PlaylistManager.addSong(item("a"))
        PlaylistManager.addSong(item("b"))
        val again = item("a")
        // A repeated id is accepted: the new item is marked chosen and takes the old item's place
        // without moving the key.
        assertTrue(PlaylistManager.addSong(again))
        assertTrue(again.chosen)
        assertEquals(listOf("a", "b"), PlaylistManager.songList.keys.toList())
        assertSame(again, PlaylistManager.songList["a"])

        (3..16).forEach { PlaylistManager.addSong(item("s$it")) }
        // With 16 songs queued, both a new id and a repeated one are refused.
        assertFalse(PlaylistManager.addSong(item("x")))
        assertFalse(PlaylistManager.addSong(item("a")))
        assertEquals(16, PlaylistManager.songList.size)
    }

    @Test
    fun getNextSongWalksTheQueueThenStaysOnTheLast() {
        assertNull(PlaylistManager.getNextSong())
        PlaylistManager.reset()
        listOf("a", "b", "c").forEach { PlaylistManager.addSong(item(it)) }
        val walked = (1..4).map { PlaylistManager.getNextSong()!!.song.musicId }
        // After the last song, getNextSong keeps returning that song.
        assertEquals(listOf("a", "b", "c", "c"), walked)
    }
}
