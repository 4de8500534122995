package com.mm.altevia

import android.view.View
import com.mm.altevia.example.ExampleHostActivity
import com.mm.altevia.example.ExampleRun.Companion.awaitMain
import ktv.RoomServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ClientApiTest {
    lateinit var server: RoomServer

    @Before
    fun setUp() {
        server = RoomServer().useAsProxy()
    }

    @After
    fun tearDown() {
        server.stop()
    }

    @Test
    fun getAlteviaFragmentShowsTheRoomScreenInAHostActivity() {
        val activity = Robolectric.buildActivity(ExampleHostActivity::class.java).setup().get()
        awaitMain { activity.supportFragmentManager.fragments.isNotEmpty() }

        val room = activity.supportFragmentManager.fragments[0] as AlteviaRoomFragment
        assertEquals(View.VISIBLE, room.mDataBinding.ivStartGame.visibility)
        assertEquals(ExampleHostActivity.SEAT_COUNT, room.mDataBinding.rvSpeakers.adapter!!.itemCount)
    }
}
