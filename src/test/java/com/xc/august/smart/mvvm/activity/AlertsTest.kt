package com.xc.august.smart.mvvm.activity

import android.content.Intent
import android.provider.Settings
import com.xc.august.smart.AppTestRunner
import com.xc.august.smart.R
import com.xc.august.smart.Screens.app
import com.xc.august.smart.Screens.find
import com.xc.august.smart.Screens.nextStarted
import com.xc.august.smart.Screens.settle
import com.xc.august.smart.Screens.start
import com.xc.august.smart.StandInCloud
import com.xc.august.smart.mvvm.activity.SdCardTest.Companion.logInWithDevice
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import user.PPMQClient

/** The alerts devices report: the Messages tab, a device's alert list, a push while the app runs. */
@RunWith(AppTestRunner::class)
class AlertsTest {
    companion object {
        private const val MOTION = 12L

        @JvmStatic
        @BeforeClass
        fun cloud() {
            StandInCloud.start()
        }

        /** The device reports a motion alert to the cloud, seconds ago. */
        fun motion(did: String, secondsAgo: Long) {
            val time = System.currentTimeMillis() / 1000 - secondsAgo
            StandInCloud.start().store.alert(did, 0x42, listOf(MOTION, 0L, time), time)
        }
    }

    @Test
    fun messagesTabShowsTheDeviceWithAlertsAndOpensItsAlertList() {
        motion("MSG-TAB", 60)
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "5a17d0000000beef")
        val main = start(logInWithDevice("MSG-TAB").second!!)
        find(main, app.getString(R.string.tab_bar_message))!!.performClick()
        settle(1500)

        find(main, "Porch")!!.performClick()
        val next = nextStarted(main)!!
        assertEquals(AlertMessageActivity::class.java.name, next.component?.className)
        assertEquals("MSG-TAB" to "Porch", next.getStringExtra("did") to next.getStringExtra("name"))
    }

    @Test
    fun alertListShowsTheAlertsTheCloudHolds() {
        logInWithDevice("ALERT-LIST")
        motion("ALERT-LIST", 120)
        motion("ALERT-LIST", 60)
        motion("OTHER-DEV", 30)

        val list = start(Intent(app, AlertMessageActivity::class.java)
            .putExtra("did", "ALERT-LIST").putExtra("name", "Porch")) as AlertMessageActivity
        settle(1500)

        assertEquals(2, list.mViewModel.mAdapter.value?.data?.size)
    }

    @Test
    fun doorbellPushOpensTheCallScreen() {
        val login = logInWithDevice("BELL-PUSH").first
        val time = System.currentTimeMillis() / 1000
        PPMQClient.push("""{"cid":66,"did":"BELL-PUSH","timestamp":$time,"pint":[83,0,$time],"pstr":["Porch"]}""")

        val next = nextStarted(login)!!
        assertEquals(DoorBellCallActivity::class.java.name, next.component?.className)
        assertEquals("BELL-PUSH", next.getStringExtra("did"))
    }
}
