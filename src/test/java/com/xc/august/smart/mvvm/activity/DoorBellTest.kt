/*
 * Checks the ring screen for a doorbell on a signed-in account. DoorBellCallActivity shows the
 * bell's name and sends a videoPlay request to the device. Answering starts IPC2Activity for the
 * same did in call mode and sends IotSetPickup to the cloud.
 */
package com.xc.august.smart.mvvm.activity

import android.content.Intent
import android.widget.TextView
import com.xc.august.smart.AppTestRunner
import com.xc.august.smart.Screens.app
import com.xc.august.smart.Screens.find
import com.xc.august.smart.Screens.nextStarted
import com.xc.august.smart.Screens.settle
import com.xc.august.smart.Screens.start
import com.xc.august.smart.StandInCloud
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import user.StandInDevice

@RunWith(AppTestRunner::class)
class DoorBellTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun cloud() {
            StandInCloud.start()
        }
    }

    @Test
    fun answeringARingOpensTheLiveViewAndTellsTheCloud() {
        SignedIn.account("bell@example.com", "BELL000001" to "Front door")
        val call = start(Intent(app, DoorBellCallActivity::class.java)
            .putExtra("did", "BELL000001").putExtra("time", 1_700_000_000_000L))
        // Gives the name and the videoPlay request time to arrive before the checks.
        settle(1500)
        assertEquals("Front door", (find(call, "intelligent_door_bell") as TextView).text.toString())
        assertNotNull(StandInDevice.lastRequest("BELL000001", "videoPlay"))

        find(call, "answer")!!.performClick()

        val live = nextStarted(call)!!
        assertEquals(IPC2Activity::class.java.name, live.component!!.className)
        assertEquals("BELL000001", live.getStringExtra("did"))
        assertTrue(live.getBooleanExtra("call", false))
        settle(500)
        val pickup = StandInCloud.start().store.lastCommand("IotSetPickup", "BELL000001")!!
        // The pickup command carries pick_up 3 and the same ring time the call screen was started
        // with, unchanged.
        assertEquals(3, (pickup["pick_up"] as Number).toInt())
        assertEquals(1_700_000_000_000L, (pickup["call_timems"] as Number).toLong())
    }
}
