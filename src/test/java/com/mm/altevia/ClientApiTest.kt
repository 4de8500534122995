/*
 * Exercises the AlteviaClient facade under Robolectric against a RoomServer that setUp starts for
 * each test and tearDown stops. Before each test, setUp also clears every EventBus listener,
 * resets RoomState.currentUser and calls init again, so no listener or current user from an
 * earlier test is still in place. Client calls report through callback interfaces, and await
 * returns the first value a callback reports once the main looper has run it. Tests then check
 * that value and the path and form fields of the request the server recorded. Tests that post room
 * requests call enterRoom first, so their forms carry room 1000 and uid u1.
 */
package com.mm.altevia

import android.view.View
import app.event.bus.EventBus
import app.playlist.RoomState
import com.mm.altevia.client.IAlteviaClient
import com.mm.altevia.client.bean.Role
import com.mm.altevia.client.bean.RoomInfo
import com.mm.altevia.client.bean.RoomUser
import com.mm.altevia.client.impl.AlteviaClient
import com.mm.altevia.example.ExampleHostActivity
import com.mm.altevia.example.ExampleRtcHandler
import com.mm.altevia.example.ExampleRtmHandler
import com.mm.altevia.example.ExampleRun.Companion.awaitMain
import com.mm.altevia.example.ExampleRun.Companion.openRoom
import com.mm.altevia.example.ExampleSongHandler
import com.sun.net.httpserver.HttpServer
import ktv.RoomServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.net.InetSocketAddress

@RunWith(RobolectricTestRunner::class)
class ClientApiTest {
    /**
     * Recreated in setUp; received lists every request it got, each with its path and form map,
     * and the assertions read it newest last.
     */
    lateinit var server: RoomServer
    /**
     * The acting user in most tests: its uid u1 is sent as uid everywhere and also as channelid
     * when a room is created.
     */
    val owner = RoomUser("u1", "小明", "", Role.ROLE_OWNER)
    /**
     * A callback with no behaviour, handed to init; grade hands back the same users it receives.
     */
    val roomCallback = object : IAlteviaClient.RoomCallback {
        override fun currentRoundFinish(users: Array<RoomUser>) {}
        override fun onCloseGameClick() {}
        override fun grade(users: List<RoomUser>) = users
    }

    @Before
    fun setUp() {
        // The result is typed RoomServer and is kept for tearDown and for reading the received
        // log.
        server = RoomServer().useAsProxy()
        // Clears the listener map so that listeners from an earlier test do not get this test's
        // events.
        EventBus.eventListeners.clear()
        // roomInfo sets currentUser only for an owner, so a value left from an earlier test would
        // break the null check in the roomInfo test.
        RoomState.currentUser = null
        // Re-initialised every time, with the same app id and room callback, because
        // initAndSettersChain also calls init and swaps the handlers.
        AlteviaClient.init(RuntimeEnvironment.getApplication(), "app-1", roomCallback)
    }

    @After
    fun tearDown() {
        server.stop()
    }

    /** Runs a client call and waits on the main looper for the value its callback reports. */
    private fun <T> await(call: (MutableList<T>) -> Unit): T {
        // call must make its callback add to this list; awaitMain keeps the main looper running
        // until the list is non-empty.
        val results = mutableListOf<T>()
        call(results)
        awaitMain { results.isNotEmpty() }
        // Only the first reported value is returned, and later reports are ignored.
        return results[0]
    }

    /**
     * Throws NoSuchElementException when no request for that path has been received.
     */
    private fun lastForm(path: String) = server.received.last { it.path == path }.form

    /**
     * Room 1000, the owner and 5 seats; the roomInfo test checks RoomState straight after this
     * call, with no wait.
     */
    private fun enterRoom() = AlteviaClient.roomInfo(RoomInfo("1000"), owner, 5)

    @Test
    fun initAndSettersChainAndRtmCallbacksReachEventBus() {
        val rtm = ExampleRtmHandler()
        val client = AlteviaClient.init(RuntimeEnvironment.getApplication(), "app-1", roomCallback)
            .setRtmHandler(rtm).setRtcHandler(ExampleRtcHandler()).setSongHandler(ExampleSongHandler())
        // init and each setter return the same object, so the chain ends on the AlteviaClient
        // singleton itself.
        assertSame(AlteviaClient, client)

        // nobody listens yet: no event may crash
        rtm.login()
        rtm.sendMessage("hi".toByteArray())

        // Each event is stored as its key without the EVENT_TYPE_ prefix, paired with its value;
        // byte-array values are turned back into strings so that they compare equal.
        val events = mutableListOf<Pair<String, Any>>()
        for (key in listOf("EVENT_TYPE_LOGIN_STATUS", "EVENT_TYPE_LOGINOUT_STATUS", "EVENT_TYPE_CONNECTION_STATE_CHANGED",
            "EVENT_TYPE_JOIN_CHANNEL_SUCCESS", "EVENT_TYPE_LEAVE_CHANNEL_SUCCESS", "EVENT_TYPE_MESSAGE_RECEIVED")) {
            // Assigning the list replaces any listeners already under the key rather than adding
            // to them.
            EventBus.eventListeners[key] = arrayListOf(object : EventBus.EventListener<Any> {
                override fun onEvent(value: Any) {
                    events += key.removePrefix("EVENT_TYPE_") to (if (value is ByteArray) String(value) else value)
                }
            })
        }
        // The five calls produce seven events in order: the connection-state event comes right
        // after login with value 3 and right after logout with value 1.
        rtm.login()
        rtm.joinChannel("1000")
        rtm.sendMessage("hi".toByteArray())
        rtm.leaveChannel()
        rtm.logout()
        assertEquals(listOf("LOGIN_STATUS" to true, "CONNECTION_STATE_CHANGED" to 3, "JOIN_CHANNEL_SUCCESS" to true,
            "MESSAGE_RECEIVED" to "hi", "LEAVE_CHANNEL_SUCCESS" to true, "LOGINOUT_STATUS" to true,
            "CONNECTION_STATE_CHANGED" to 1), events)
    }

    @Test
    fun createRoomReportsTheServersRoomIdOrFailureWithoutReply() {
        // With the server up, the callback gets room id 1000 and true, and the form sends the
        // owner's uid as both channelid and uid.
        val created = await<Pair<String, Boolean>> { r ->
            AlteviaClient.createRoom(owner, object : IAlteviaClient.RoomCreateCallBack {
                override fun onRoomCreated(roomId: String, success: Boolean) { r += roomId to success }
            })
        }
        assertEquals("1000" to true, created)
        assertEquals(mapOf("channelid" to "u1", "uid" to "u1"), lastForm("/ktv/room/create"))

        // With no server answering, the failure still reaches the callback on the main looper, as
        // an empty id and false.
        server.stop()
        val failed = await<Pair<String, Boolean>> { r ->
            AlteviaClient.createRoom(owner, object : IAlteviaClient.RoomCreateCallBack {
                override fun onRoomCreated(roomId: String, success: Boolean) { r += roomId to success }
            })
        }
        assertEquals("" to false, failed)
    }

    @Test
    fun aReplyThatIsNotSuccessReportsFailure() {
        // in the room server's place, a server that answers every request with ec 500
        val failing = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        // Every path answers with HTTP status 200 but ec 500 in the body, so the failure reported
        // below comes from the reply body and not from the HTTP status.
        failing.createContext("/") { exchange ->
            val body = "{\"ec\":500,\"em\":\"busy\"}".toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        failing.start()
        // Sets the standard Java proxy port property to this server, so the client's requests go
        // here instead of to the room server.
        System.setProperty("http.proxyPort", failing.address.port.toString())
        val created = await<Pair<String, Boolean>> { r ->
            AlteviaClient.createRoom(owner, object : IAlteviaClient.RoomCreateCallBack {
                override fun onRoomCreated(roomId: String, success: Boolean) { r += roomId to success }
            })
        }
        assertEquals("" to false, created)
        // joinMic is called with a room already set, and it also reports false on this reply.
        enterRoom()
        val joined = await<Boolean> { r ->
            AlteviaClient.joinMic(true, object : IAlteviaClient.MicJoinCallBack {
                override fun onJoinMic(success: Boolean) { r += success }
            })
        }
        assertEquals(false, joined)
        // Stops the server with no grace period.
        failing.stop(0)
    }

    @Test
    fun aSecondRequestToARunningUrlSendsNothing() {
        // Both calls use the same create URL; while the first one is still running the second is
        // dropped, so one callback runs and one request arrives.
        val created = mutableListOf<String>()
        val callback = object : IAlteviaClient.RoomCreateCallBack {
            override fun onRoomCreated(roomId: String, success: Boolean) { created += roomId }
        }
        AlteviaClient.createRoom(owner, callback)
        AlteviaClient.createRoom(owner, callback)
        awaitMain { created.isNotEmpty() }
        // Gives a second reply, if there were one, time to arrive before the count is checked.
        Thread.sleep(200)
        awaitMain { true }
        assertEquals(listOf("1000"), created)
        assertEquals(1, server.received.count { it.path == "/ktv/room/create" })
    }

    @Test
    fun roomInfoFillsRoomStateAndOnlyAnOwnerBecomesCurrentUser() {
        val listener = RoomUser("u2", "Luna", "", Role.ROLE_LISTENER)
        // A listener becomes the mic user and sets seatCount to 3, but it leaves currentUser null.
        AlteviaClient.roomInfo(RoomInfo("7"), listener, 3)
        assertEquals("7", RoomState.currentRoom!!.id)
        assertSame(listener, RoomState.micUser)
        assertNull(RoomState.currentUser)
        assertEquals(3, AlteviaClient.seatCount)

        // The owner then replaces the mic user, becomes currentUser and sets seatCount to 5.
        enterRoom()
        assertSame(owner, RoomState.currentUser)
        assertSame(owner, RoomState.micUser)
        assertEquals(5, AlteviaClient.seatCount)
    }

    @Test
    fun joinMicPostsJoinOrQuit() {
        enterRoom()
        // true posts to join and false posts to quit; both report success from the test server.
        for ((onMic, path) in listOf(true to "/ktv/room/join", false to "/ktv/room/quit")) {
            val joined = await<Boolean> { r ->
                AlteviaClient.joinMic(onMic, object : IAlteviaClient.MicJoinCallBack {
                    override fun onJoinMic(success: Boolean) { r += success }
                })
            }
            assertEquals(true, joined)
            assertEquals(path, server.received.last().path)
        }
        // join sends channelid while quit sends roomid, each with the room id 1000 and uid u1.
        assertEquals(mapOf("channelid" to "1000", "uid" to "u1"), lastForm("/ktv/room/join"))
        assertEquals(mapOf("roomid" to "1000", "uid" to "u1"), lastForm("/ktv/room/quit"))
    }

    @Test
    fun robSingPostsGrab() {
        enterRoom()
        val robbed = await<Boolean> { r ->
            AlteviaClient.robSing(object : IAlteviaClient.RobSingCallBack {
                override fun onRobSing(success: Boolean) { r += success }
            })
        }
        assertEquals(true, robbed)
        assertEquals(mapOf("channelid" to "1000", "uid" to "u1"), lastForm("/ktv/round/grab"))
    }

    @Test
    fun lightAndUnLightPostExcellentWithAgreeOneAndZero() {
        enterRoom()
        // Builds a LightCallBack that adds each result to the given list, so the same code serves
        // light and unLight.
        val callback = { r: MutableList<Boolean> ->
            object : IAlteviaClient.LightCallBack {
                override fun onLightResult(success: Boolean) { r += success }
            }
        }
        // light and unLight post to the same path and differ only in agree, 1 for light and 0 for
        // unLight.
        assertEquals(true, await<Boolean> { AlteviaClient.light(callback(it)) })
        assertEquals(mapOf("roomid" to "1000", "agree" to "1"), lastForm("/ktv/round/excellent"))
        assertEquals(true, await<Boolean> { AlteviaClient.unLight(callback(it)) })
        assertEquals(mapOf("roomid" to "1000", "agree" to "0"), lastForm("/ktv/round/excellent"))
    }

    @Test
    fun leaveRoomPostsQuit() {
        enterRoom()
        val left = await<Boolean> { r ->
            AlteviaClient.leaveRoom(object : IAlteviaClient.RoomLeaveCallBack {
                override fun onLeaveRoom(success: Boolean) { r += success }
            })
        }
        assertEquals(true, left)
        // leaveRoom posts the same quit path and form as joinMic(false).
        assertEquals("/ktv/room/quit", server.received.last().path)
        assertEquals(mapOf("roomid" to "1000", "uid" to "u1"), server.received.last().form)
    }

    @Test
    fun getAlteviaFragmentShowsTheRoomScreenInAHostActivity() {
        // The second element of the pair is the room fragment; as owner it shows the start-game
        // button and one speaker item for each of the host's seats.
        val room = openRoom().second
        assertEquals(View.VISIBLE, room.mDataBinding.ivStartGame.visibility)
        assertEquals(ExampleHostActivity.SEAT_COUNT, room.mDataBinding.rvSpeakers.adapter!!.itemCount)
    }
}
