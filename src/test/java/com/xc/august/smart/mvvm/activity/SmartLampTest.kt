package com.xc.august.smart.mvvm.activity

import android.content.Intent
import android.widget.TextView
import com.xc.august.smart.AppTestRunner
import com.xc.august.smart.R
import com.xc.august.smart.Screens.app
import com.xc.august.smart.Screens.find
import com.xc.august.smart.Screens.nextStarted
import com.xc.august.smart.Screens.settle
import com.xc.august.smart.Screens.start
import com.xc.august.smart.StandInCloud
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AppTestRunner::class)
class SmartLampTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun cloud() {
            StandInCloud.start()
        }
    }

    @Test
    fun socketScreenOpensTheTimersOfItsDevice() {
        SignedIn.account("socket@example.com")
        val socket = start(Intent(app, SocketActivity::class.java).putExtra("did", "SOCK000001"))
        find(socket, "socket_click_timing")!!.performClick()
        assertEquals("SOCK000001", nextStarted(socket)!!.getStringExtra("did"))
    }

    @Test
    fun theSwitchTurnsTheLampOnThroughTheCloud() {
        SignedIn.account("lamp@example.com")
        val lamp = start(Intent(app, SmartLampActivity::class.java).putExtra("did", "LAMP000001"))
        val state = find(lamp, "lamp_state") as TextView
        assertEquals(app.getString(R.string.lamp_3_12_close), state.text.toString())

        find(lamp, "lamp_switch")!!.performClick()
        settle(1000)

        assertEquals(app.getString(R.string.lamp_3_12_open), state.text.toString())
        assertEquals(128L, StandInCloud.start().store.lastCommand("LampCtrl", "LAMP000001")!!["action"])
    }

    @Test
    fun aCountdownSetOnTheLampIsKeptByTheCloudAndShown() {
        SignedIn.account("countdown@example.com")
        val lamp = start(Intent(app, SmartLampActivity::class.java).putExtra("did", "LAMP000003")) as SmartLampActivity
        // as the countdown picker hands on ten minutes from now
        lamp.mViewModel.setCountdownTimer(System.currentTimeMillis() / 1000 + 600)
        settle(1000)
        assertEquals(app.getString(R.string.lamp_3_12_the_countdown_to_open), (find(lamp, "lamp_countdown_state") as TextView).text.toString())
    }
}
