/*
 * Covers the socket and lamp screens against StandInCloud: timers, countdowns, the on/off switch,
 * the colour wheel, and deleting a device from its settings. Each test signs a fresh account in
 * with SignedIn. Some tests first seed a state report or a countdown for the device through the
 * cloud. The test then opens the screen by its did extra, acts on its views or view model, and
 * waits with settle. Finally it checks the screen's text or the last command the cloud store
 * recorded for the device.
 */
package com.xc.august.smart.mvvm.activity

import android.content.Intent
import android.view.MotionEvent
import android.view.View
import android.widget.NumberPicker
import android.widget.TextView
import com.net.api.base.OnHeaderRespListener
import com.net.api.base.RpcManager
import com.xc.august.smart.AppTestRunner
import com.xc.august.smart.R
import com.xc.august.smart.Screens.app
import com.xc.august.smart.Screens.find
import com.xc.august.smart.Screens.nextStarted
import com.xc.august.smart.Screens.settle
import com.xc.august.smart.Screens.start
import com.xc.august.smart.StandInCloud
import com.xc.august.smart.cache.UserCache
import com.xc.august.smart.mvvm.Session
import com.xc.august.smart.mvvm.factory.BaseSubscribe
import iotpublic.IotCountdownStart
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowDialog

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
        // The timing screen must receive the same did that the socket screen was opened with.
        assertEquals("SOCK000001", nextStarted(socket)!!.getStringExtra("did"))
    }

    /**
     * The latest dialog is the picker the last click opened; its decor view is searched for its
     * buttons.
     */
    private fun picker() = ShadowDialog.getLatestDialog().window!!.decorView

    /**
     * Finds the button by its text; single() fails the test if that text appears zero times or
     * more than once.
     */
    private fun tap(text: Int) = ArrayList<View>().also { picker().findViewsWithText(it, app.getString(text), View.FIND_VIEWS_WITH_TEXT) }.single().performClick()

    @Test
    fun aSocketThatIsOnCountsDownToCloseUntilTheCountdownIsClosed() {
        SignedIn.account("plug@example.com")
        // Seeds a state report for the socket before the screen opens, so the screen starts from a
        // reported state.
        StandInCloud.start().store.report("SOCK000002", 67, listOf(128L))
        val socket = start(Intent(app, SocketActivity::class.java).putExtra("did", "SOCK000002"))
        val state = socket.findViewById<TextView>(R.id.socket_countdown_state)
        find(socket, "socket_click_count_down")!!.performClick()
        // Sets the dialog's second NumberPicker to 10 before submitting.
        Session.views(picker(), NumberPicker::class.java)[1].value = 10
        tap(R.string.pickerview_submit)
        settle(1000)
        // The label changes to the countdown-to-close text once the cloud accepts the countdown.
        assertEquals(app.getString(R.string.lamp_3_12_the_countdown_to_close), state.text.toString())

        find(socket, "socket_click_count_down")!!.performClick()
        // Opening the picker again while a countdown runs offers the close-countdown button.
        tap(R.string.lamp_3_12_close_countdown)
        settle(1000)
        assertEquals(View.GONE, state.visibility)
    }

    @Test
    fun aSocketThatReportedNoStateOpensThoughACountdownIsSet() {
        SignedIn.account("nostate@example.com")
        // Starts a countdown directly through RpcManager, ten minutes ahead in epoch seconds, for
        // a socket that has reported no state.
        RpcManager.getInstance().countdownStart(UserCache.INSTANCE.accessToken, "SOCK000003", "", System.currentTimeMillis() / 1000 + 600, 128L, 0L,
            OnHeaderRespListener { }, object : BaseSubscribe<IotCountdownStart.Resp>() {})
        settle(1000)
        val socket = start(Intent(app, SocketActivity::class.java).putExtra("did", "SOCK000003"))
        settle(1000)
        // A screen that is not finishing shows it opened with a countdown but no state.
        assertEquals(false, socket.isFinishing)
    }

    @Test
    fun theSwitchTurnsTheLampOnThroughTheCloud() {
        SignedIn.account("lamp@example.com")
        val lamp = start(Intent(app, SmartLampActivity::class.java).putExtra("did", "LAMP000001"))
        val state = find(lamp, "lamp_state") as TextView
        // With no report seeded, the lamp starts out shown as closed.
        assertEquals(app.getString(R.string.lamp_3_12_close), state.text.toString())

        find(lamp, "lamp_switch")!!.performClick()
        settle(1000)

        assertEquals(app.getString(R.string.lamp_3_12_open), state.text.toString())
        // The store's last LampCtrl command for this lamp must carry action 128.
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

    @Test
    fun theColourPickedOnTheWheelReachesTheLamp() {
        SignedIn.account("colour@example.com")
        // Seeds the report that the colour command builds on; its 80 is expected to come back as
        // level below.
        StandInCloud.start().store.report("LAMP000004", 67, listOf(128L, 1L, 120L, 50L, 80L, 1000L, 123L))
        val lamp = start(Intent(app, SmartLampActivity::class.java).putExtra("did", "LAMP000004"))
        find(lamp, "lamp_click_color")!!.performClick()
        settle()
        val wheel = find(lamp, "color_pick")!!
        // straight below the centre, at the rim: violet
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, (wheel.width / 2).toFloat(), wheel.height - 1f, 0))
        find(lamp, "color_sure")!!.performClick()
        settle(1000)
        // Compares hue as a double with a tolerance of 1, so any value from 269 to 271 passes.
        assertEquals(270.0, (StandInCloud.start().store.lastCommand("LampCtrl", "LAMP000004")!!["hue"] as Long).toDouble(), 1.0)
        // the brightness the lamp reported stays
        assertEquals(80L, StandInCloud.start().store.lastCommand("LampCtrl", "LAMP000004")!!["level"])
    }

    @Test
    fun theSettingsDeleteTheLampThatOpenedThem() {
        SignedIn.account("lamps@example.com", "LAMP000005" to "Desk", "LAMP000006" to "Bed")
        // Opens the settings for the second device, so the name shown and the device deleted must
        // be that one and not the first.
        val settings = start(Intent(app, LampAndSwitchSettingActivity::class.java).putExtra("did", "LAMP000006"))
        assertEquals("Bed", (find(settings, "device_name") as TextView).text.toString())
        find(settings, "delete_device")!!.performClick()
        settle()
        find(settings, "sure")!!.performClick()
        settle(1000)
        // Reads the owner's devices back from the cloud, where only Desk should remain.
        val left = RpcManager.getInstance().deviceList(UserCache.INSTANCE.accessToken, 1, 20, 0, 0, OnHeaderRespListener { }).ownerDidsList
        assertEquals(listOf("Desk"), left.map { it.name })
    }
}
