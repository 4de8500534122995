/*
 * The example host app: it initialises AlteviaClient with its own messaging, song audio and song
 * catalogue handlers, creates a room for its user over HTTP, hands the room to the library and
 * shows the room screen. Its rob and score buttons come and go as the library asks. The user is
 * the room's owner unless the intent's EXTRA_LISTENER is true. Closing the game leaves the room and
 * removes the room screen. Each client call and its callback result is printed.
 */
package com.mm.altevia.example

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import com.mm.altevia.client.IAlteviaClient
import com.mm.altevia.client.bean.Role
import com.mm.altevia.client.bean.RoomInfo
import com.mm.altevia.client.bean.RoomUser
import com.mm.altevia.client.impl.AlteviaClient

class ExampleHostActivity : AppCompatActivity(), IAlteviaClient.RoomCallback, IAlteviaClient.ShowBtnCallBack {

    val rtmHandler = ExampleRtmHandler()
    val rtcHandler = ExampleRtcHandler()
    val songHandler = ExampleSongHandler()
    lateinit var robButton: Button
    lateinit var scoreButton: Button
    lateinit var user: RoomUser

    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(com.google.android.material.R.style.Theme_MaterialComponents_DayNight_NoActionBar)
        super.onCreate(savedInstanceState)
        robButton = Button(this).apply { text = "抢唱"; visibility = View.GONE }
        scoreButton = Button(this).apply { text = "打分"; visibility = View.GONE }
        val bar = LinearLayout(this).apply {
            addView(robButton)
            addView(scoreButton)
        }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(FrameLayout(context).apply { id = CONTAINER_ID }, LinearLayout.LayoutParams(-1, 0, 1f))
            addView(bar)
        })
        robButton.setOnClickListener {
            AlteviaClient.robSing(object : IAlteviaClient.RobSingCallBack {
                override fun onRobSing(success: Boolean) = log("robSing -> onRobSing($success)")
            })
        }
        scoreButton.setOnClickListener {
            AlteviaClient.light(object : IAlteviaClient.LightCallBack {
                override fun onLightResult(success: Boolean) = log("light -> onLightResult($success)")
            })
        }

        AlteviaClient.init(this, APP_ID, this)
            .setRtmHandler(rtmHandler)
            .setRtcHandler(rtcHandler)
            .setSongHandler(songHandler)
        log("init + setRtmHandler + setRtcHandler + setSongHandler")
        val role = if (intent.getBooleanExtra(EXTRA_LISTENER, false)) Role.ROLE_LISTENER else Role.ROLE_OWNER
        user = RoomUser("u1", "小明", "", role)
        AlteviaClient.createRoom(user, object : IAlteviaClient.RoomCreateCallBack {
            override fun onRoomCreated(roomId: String, success: Boolean) {
                log("createRoom -> onRoomCreated($roomId, $success)")
                if (success) {
                    showRoom(roomId)
                }
            }
        })
    }

    fun showRoom(roomId: String) {
        AlteviaClient.roomInfo(RoomInfo(roomId), user, SEAT_COUNT)
        log("roomInfo(room $roomId, ${user.name} ${user.role}, $SEAT_COUNT seats)")
        supportFragmentManager.beginTransaction()
            .add(CONTAINER_ID, AlteviaClient.getAlteviaFragment(this))
            .commitNow()
        log("getAlteviaFragment -> room screen shown")
    }

    override fun showRobButton(show: Boolean, callbacks: IAlteviaClient.OnRobAnimFinishCallback?) {
        robButton.visibility = if (show) View.VISIBLE else View.GONE
        if (show && callbacks != null) {
            // the host's rob animation
            Handler(Looper.getMainLooper()).postDelayed({ callbacks.onRobAnimFinish() }, ROB_ANIM_MS)
        }
    }

    override fun showScoreButton(show: Boolean) {
        scoreButton.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun currentRoundFinish(users: Array<RoomUser>) = log("currentRoundFinish(${users.size} users)")

    override fun onCloseGameClick() {
        log("onCloseGameClick")
        // leave first: the room screen's teardown clears the room state that leaveRoom reads
        AlteviaClient.leaveRoom(object : IAlteviaClient.RoomLeaveCallBack {
            override fun onLeaveRoom(success: Boolean) = log("leaveRoom -> onLeaveRoom($success)")
        })
        supportFragmentManager.beginTransaction().remove(supportFragmentManager.findFragmentById(CONTAINER_ID)!!).commitNow()
        log("room screen removed")
    }

    override fun grade(users: List<RoomUser>): List<RoomUser> = users

    private fun log(line: String) = println("[host] $line")

    companion object {
        const val APP_ID = "example-app"
        const val EXTRA_LISTENER = "listener"
        const val SEAT_COUNT = 5
        const val ROB_ANIM_MS = 1000L
        val CONTAINER_ID = View.generateViewId()
    }
}
