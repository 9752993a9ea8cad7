/*
 * Drives the device settings screens end to end and reads each setting back from the device. Each
 * test prepares a device with device(), which connects ConnectPool to the id and builds the record
 * through SignedIn. It then starts a settings activity, taps views found by name, and checks the
 * value through Ipc.INSTANCE getters. When a sub-screen is opened for a result, the test starts
 * the recorded intent itself, finishes that screen and hands its result back to the parent through
 * the Robolectric shadow, so the parent's label can be checked too. StandInCloud starts once for
 * the class before the application exists.
 */
package com.xc.august.smart.mvvm.activity

import android.app.Activity
import android.content.Intent
import android.view.MotionEvent
import android.widget.CompoundButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.xc.august.ipc.Ipc
import com.xc.august.ipc.IpcConfigHelper
import com.xc.august.ipc.bean.XCAlarmInfo
import com.xc.august.ipc.bean.XCTime
import com.xc.august.ipc.bean.Encrypt
import com.xc.august.ipc.bean.XCMotionZone
import com.xc.august.ipc.bean.XCTimeInfo
import com.xc.august.ipc.bean.XCTimeTask
import com.xc.august.smart.AppTestRunner
import com.xc.august.smart.R
import com.xc.august.smart.Screens.app
import com.xc.august.smart.Screens.find
import com.xc.august.smart.Screens.nextStarted
import com.xc.august.smart.Screens.settle
import com.xc.august.smart.Screens.start
import com.xc.august.smart.StandInCloud
import com.xc.august.smart.cache.UserCache
import com.xc.august.smart.mvvm.adapter.MotionAdapter
import com.xc.august.smart.mvvm.viewmodel.HomeViewModel
import com.xc.august.smart.utils.ConnectPool
import com.xc.august.smart.widge.SwitchFrameLayout
import com.xc.august.smart.widge.InputPwdView
import com.xc.august.smart.widge.MotionRecycleView
import com.xc.august.smart.entries.DeviceType
import common.device.DeviceAdvinfo
import java.util.TimeZone
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import user.StandInDevice

/** The device's system settings, set through their screens and read back from the stand-in device. */
@RunWith(AppTestRunner::class)
class DeviceSystemSettingTest {
    companion object {
        /** Before the application is made, so that the app's client points at the stand-in. */
        @JvmStatic
        @BeforeClass
        fun cloud() {
            StandInCloud.start()
        }
    }

    /**
     * Fixes the default time zone, initialises IpcConfigHelper on the first call only, opens the
     * connection for did and returns SignedIn's device record with the given model config JSON,
     * which is an empty object by default.
     */
    private fun device(did: String, modelConfig: String = "{}"): DeviceAdvinfo {
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"))
        // The helper keeps its state across tests in the same process, so init runs only once.
        if (!IpcConfigHelper.INSTANCE.isInit()) {
            IpcConfigHelper.INSTANCE.init("cid", "key", "user1", "pass", arrayOf("glbs"), "iotgw", "cache", false)
        }
        // runBlocking waits for the connection before any screen is started.
        runBlocking { ConnectPool.INSTANCE.connect(did) }
        return SignedIn.device(did, modelConfig)
    }

    /** As DeviceSettingActivity starts it. */
    private fun systemSetting(device: DeviceAdvinfo): Activity = start(
        Intent(app, DeviceSystemSettingActivity::class.java).putExtra("device", device).putExtra("cmds", IntArray(0)))

    @Test
    fun keyLightSwitchReachesTheDeviceAndIsReadBack() {
        val device = device("CAM-LIGHT")
        val screen = systemSetting(device)
        val keyLight = find(screen, "key_light") as SwitchFrameLayout
        // A new device starts with the key light off.
        assertFalse(keyLight.toggle)

        keyLight.performClick()
        settle()
        assertTrue(keyLight.toggle)
        // Switching on writes led_mode 1, read back through configGet(0); switching off, below,
        // writes 2.
        assertEquals(1, Ipc.INSTANCE.configGet(0).led_mode)
        // A freshly started screen shows the value read from the device, not only the toggled
        // view's state.
        assertTrue((find(systemSetting(device), "key_light") as SwitchFrameLayout).toggle)

        keyLight.performClick()
        settle()
        assertFalse(keyLight.toggle)
        assertEquals(2, Ipc.INSTANCE.configGet(0).led_mode)
    }

    @Test
    fun pirLevelPickedOnItsScreenReachesTheDeviceAndShows() {
        // The model config declares one PIR with an empty value list, and StandInDevice.make
        // builds the device from the same config so that pirGet has one PIR to report.
        val device = device("CAM-PIR", """{"mconf":[{"conf":{"pir":{"num":1,"ranging":0,"values":[]}}}]}""")
        StandInDevice.make(device.bi.did, device.modelConfig)
        val settings = systemSetting(device)
        find(settings, "click_body_feeling_set")!!.performClick()
        val started = nextStarted(settings)!!
        assertEquals(PirActivity::class.java.name, started.component!!.className)

        val pir = start(started)
        val list = find(pir, "rv_body_induction") as RecyclerView
        // Manual measure and layout give the list its bounds, so view holders exist before a
        // position is tapped.
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        // Highest level first: 3, 2, 1, 0
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        settle()
        // Tapping position 0 sets the single PIR's level to 3.
        assertEquals(3, Ipc.INSTANCE.pirGet(0).pirs.single().level)

        pir.finish()
        // The PIR screen's result is delivered by hand, which updates the label; the check on a
        // second, new settings screen shows that the label also comes from the device.
        shadowOf(settings).receiveResult(started, Activity.RESULT_OK, shadowOf(pir).resultIntent)
        assertEquals(app.getString(R.string.high), (find(settings, "pir") as TextView).text.toString())
        assertEquals(app.getString(R.string.high), (find(systemSetting(device), "pir") as TextView).text.toString())
    }

    @Test
    fun nightVisionModeChosenOnItsScreenReachesTheDevice() {
        val device = device("CAM-NIGHT")
        val settings = systemSetting(device)
        find(settings, "click_infrared_night_vision")!!.performClick()
        val started = nextStarted(settings)!!
        assertEquals(InfraredNightVisionActivity::class.java.name, started.component!!.className)

        val night = start(started)
        find(night, "night_vision_open")!!.performClick()
        settle()
        // night_vision_open writes ircut mode 1, and the screen finishes afterwards.
        assertEquals(1, Ipc.INSTANCE.ircutGet())
        assertTrue(night.isFinishing)
        // Reopening from the same intent shows the stored mode as the always_have_night_vision_on
        // option being checked.
        val again = start(started)
        assertTrue((find(again, "always_have_night_vision_on") as CompoundButton).isChecked)
    }

    @Test
    fun powerFrequencyPickedOnItsScreenReachesTheDeviceAndShows() {
        val device = device("CAM-POWER")
        val settings = systemSetting(device)
        find(settings, "click_power_frequency")!!.performClick()
        // This row opens its screen for a result, so nextStartedActivityForResult keeps the intent
        // that receiveResult needs.
        val started = shadowOf(settings).nextStartedActivityForResult
        assertEquals(PowerFrequencyActivity::class.java.name, started.intent.component!!.className)

        val power = start(started.intent)
        find(power, "sixty_hz")!!.performClick()
        settle()
        assertEquals(60, Ipc.INSTANCE.configGet(0).power_freq)
        power.finish()
        shadowOf(settings).receiveResult(started.intent, shadowOf(power).resultCode, shadowOf(power).resultIntent)
        // Once the result is delivered, the label shows the chosen frequency as "60HZ".
        assertEquals("60HZ", (find(settings, "power_frequency") as TextView).text.toString())
    }

    @Test
    fun flipPickedOnItsScreenReachesTheDeviceAndShows() {
        val device = device("CAM-FLIP", """{"mconf":[{"conf":{"flip":1}}]}""")
        // The flip row is opened from DeviceSettingActivity, which gets the device, its id, cloud
        // 0, upgrade false and an empty command list.
        val settings = start(Intent(app, DeviceSettingActivity::class.java).putExtra("device", device)
            .putExtra("did", device.bi.did).putExtra("cloud", 0).putExtra("upgrade", false).putExtra("cmds", IntArray(0)))
        find(settings, "click_device_setting_flip")!!.performClick()
        val started = shadowOf(settings).nextStartedActivityForResult
        assertEquals(PictureFlipActivity::class.java.name, started.intent.component!!.className)

        // signed out, the settings screen's cloud calls refresh the token, which closes the connection
        runBlocking { ConnectPool.INSTANCE.connect(device.bi.did) }
        val flip = start(started.intent)
        find(flip, "flip_vertical")!!.performClick()
        settle()
        assertTrue(flip.isFinishing)
        // A vertical flip reads back as 3 from getFlip(0).
        assertEquals(3, Ipc.INSTANCE.getFlip(0))
        shadowOf(settings).receiveResult(started.intent, shadowOf(flip).resultCode, shadowOf(flip).resultIntent)
        assertEquals(app.getString(R.string.video_flip_vertical), (find(settings, "device_setting_flip") as TextView).text.toString())
    }

    @Test
    fun deviceIsMovedToAnotherPasswordOnItsWifi() {
        val device = device("CAM-WIFI")
        // Gives the device a Wi-Fi network and an old password before the WLAN screen is opened.
        Ipc.INSTANCE.wifiSet(0, "HomeNet", "old-pass")
        val settings = systemSetting(device)
        find(settings, "click_net_setting")!!.performClick()
        val wlan = start(nextStarted(settings)!!)
        (find(wlan, "rv_wlan") as RecyclerView).apply { measure(0, 0); layout(0, 0, 1000, 2000) }
        find(wlan, "HomeNet")!!.performClick()
        val next = nextStarted(wlan)!!
        assertEquals(WlanSettingActivity::class.java.name, next.component!!.className)
        // The next screen receives the device as a DeviceType whose did must match.
        assertEquals("CAM-WIFI", (next.getSerializableExtra("device") as DeviceType).did)

        val setting = start(next)
        (find(setting, "wlan_pwd") as InputPwdView).text = "new-pass-1"
        find(setting, "wlan_sure")!!.performClick()
        settle()
        // getWifiConfV2 returns the network and password pair the device now holds.
        assertEquals("HomeNet" to "new-pass-1", IpcConfigHelper.INSTANCE.getWifiConfV2("CAM-WIFI"))
    }

    @Test
    fun recordPlanSwitchedOnWithEventVideoReachesTheDevice() {
        val device = device("CAM-PLAN")
        // The record plan row shows only for a device whose commands include 2622
        val settings = start(Intent(app, DeviceSystemSettingActivity::class.java).putExtra("device", device)
            .putExtra("cmds", intArrayOf(2622)))
        find(settings, "click_record_plan")!!.performClick()
        val started = shadowOf(settings).nextStartedActivityForResult
        assertEquals(VideoRecordPlanActivity::class.java.name, started.intent.component!!.className)

        val plan = start(started.intent)
        // plan_use switches the plan on, then event_video picks the record type, and each tap is
        // settled on its own.
        find(plan, "plan_use")!!.performClick()
        settle()
        find(plan, "event_video")!!.performClick()
        settle()
        val onDevice = Ipc.INSTANCE.historyPlanGet(0)
        // After the two taps the device holds enable 1 and record_type 2.
        assertEquals(listOf(1, 2), listOf(onDevice.enable, onDevice.record_type))
        assertTrue((find(plan, "plan_use") as SwitchFrameLayout).toggle)

        plan.finish()
        shadowOf(settings).receiveResult(started.intent, shadowOf(plan).resultCode, shadowOf(plan).resultIntent)
        // After the result is delivered, the settings row reads the "open" string.
        assertEquals(app.getString(R.string.open), (find(settings, "record_plan_text") as TextView).text.toString())
    }

    @Test
    fun theRecordPlanRowDeletedIsTheTaskTheDeviceDrops() {
        device("CAM-PLAN2")
        // a task with no time range (listed in no row) before the one row
        val untimed = XCTimeTask(null, intArrayOf(1), null, 1)
        // The device gets two tasks: the untimed one first, then a task with a single
        // XCTimeInfo(3600, 7200) range.
        Ipc.INSTANCE.historyPlanSet(0, 1, true, arrayOf(untimed, XCTimeTask(null, intArrayOf(0, 6), arrayOf(XCTimeInfo(3600, 7200)), 1)))
        val plan = start(Intent(app, VideoRecordPlanActivity::class.java))
        settle()
        val rows = (find(plan, "rv_video_plan") as RecyclerView).apply { measure(0, 0); layout(0, 0, 1000, 2000) }
        // The first row belongs to the timed task, because the untimed one has no row, so row 0
        // and task 0 are different tasks.
        rows.getChildAt(0).findViewById<android.view.View>(R.id.delete).performClick()
        settle()
        // Only the untimed task, with its null time, may remain; this shows the delete removed the
        // row's own task, not the task at the row's position.
        assertEquals(listOf(null), Ipc.INSTANCE.historyPlanGet(0).tt!!.map { it.time })
    }

    @Test
    fun factoryResetConfirmedForgetsTheDeviceSettingsAndGoesHome() {
        val device = device("CAM-RESET")
        // A volume is set so that the reset has a value to clear.
        Ipc.INSTANCE.volumeSet(0, 7)
        val settings = systemSetting(device)
        find(settings, "click_init")!!.performClick()
        val init = start(nextStarted(settings)!!)
        find(init, "reboot_recover")!!.performClick()
        settle()
        // reboot_recover asks for confirmation, and sure gives it.
        find(init, "sure")!!.performClick()
        settle()
        // After the reset configGet(0) has no volume, and the app moves to MainActivity.
        assertEquals(null, Ipc.INSTANCE.configGet(0).volume)
        assertEquals(MainActivity::class.java.name, nextStarted(init)?.component?.className)
    }

    @Test
    fun motionLevelPickedFromGuardingModeReachesTheDevice() {
        val device = device("CAM-DETECT")
        Ipc.INSTANCE.notifySet(XCTime(0, 1, null, 1))
        // The device is given notify and alarm records before the guarding screen reads them.
        Ipc.INSTANCE.alarmSet(0, XCAlarmInfo(1, 1, 0, 0))
        val guarding = start(Intent(app, GuardingModeActivity::class.java).putExtra("device", device))
        find(guarding, "motion_to_detect")!!.performClick()
        val detect = start(nextStarted(guarding)!!)
        find(detect, "detect_high")!!.performClick()
        settle()
        // detect_high writes motion 3 into the alarm record.
        assertEquals(3, Ipc.INSTANCE.alarmGet(0)!!.motion)
    }

    @Test
    fun motionZoneOfAThreeByThreeGridShowsItsNineCells() {
        device("CAM-ZONE3")
        // cells 0 and 8 are marked: the first bit of each byte
        Ipc.INSTANCE.motionzoneSet(XCMotionZone(0, Encrypt.base64Encode(byteArrayOf(0x80.toByte(), 0x80.toByte())), null))
        val zone = start(Intent(app, MotionZoneActivity::class.java).putExtra("did", "CAM-ZONE3")
            .putExtra("motion_grid_scale", "3:3"))
        settle()
        val cells = ((find(zone, "rv_motion") as RecyclerView).adapter as MotionAdapter).data
        assertEquals(listOf(true, false, false, false, false, false, false, false, true), cells)
    }

    @Test
    fun dragOnTheMotionGridMarksTheCellsBetweenItsEnds() {
        device("CAM-ZONE4")
        Ipc.INSTANCE.motionzoneSet(XCMotionZone(0, Encrypt.base64Encode(byteArrayOf(0, 0)), null))
        val zone = start(Intent(app, MotionZoneActivity::class.java).putExtra("did", "CAM-ZONE4")
            .putExtra("motion_grid_scale", "3:3").putExtra("height", 300))
        settle()
        val grid = find(zone, "rv_motion") as MotionRecycleView
        // Builds a touch event at a cell's centre, with column cell % 3 and row cell / 3; cell 4,
        // for example, is column 1, row 1, at 1.5 column widths and 1.5 row heights.
        fun at(cell: Int, action: Int) = MotionEvent.obtain(0, 0, action, grid.columnWidth * (cell % 3 + 0.5f), grid.rowHeight * (cell / 3 + 0.5f), 0)
        // from the top left cell to the middle one: the top left 2x2 square
        listOf(MotionEvent.ACTION_DOWN to 0, MotionEvent.ACTION_MOVE to 4, MotionEvent.ACTION_UP to 4).forEach { grid.dispatchTouchEvent(at(it.second, it.first)) }
        // Cells 0, 1, 3 and 4 are the rectangle spanned by the drag's first and last cells.
        assertEquals(listOf(true, true, false, true, true, false, false, false, false), (grid.adapter as MotionAdapter).data)
    }

    @Test
    fun guardingSwitchedOnOnANewCameraReachesTheDevice() {
        val device = device("CAM-GUARD")
        val settings = systemSetting(device)
        find(settings, "click_guarding_mode")!!.performClick()
        val next = nextStarted(settings)!!
        assertEquals(GuardingModeActivity::class.java.name, next.component!!.className)

        val guarding = start(next)
        val toggle = find(guarding, "toggle_guarding_mode") as SwitchFrameLayout
        // A new camera starts with guarding off; once it is on, notifyGet(0).states reads 1.
        assertFalse(toggle.toggle)
        toggle.performClick()
        settle()
        assertTrue(toggle.toggle)
        assertEquals(1, Ipc.INSTANCE.notifyGet(0)!!.states)
    }

    @Test
    fun aDeviceFoundOnTheNetworkShowsTheRecordPlanAndStandbyRowsOfItsCommands() {
        val device = device("CAM-LAN")
        Ipc.INSTANCE.configGet(0)
        val home = HomeViewModel(app)
        // no cover pass, which would connect to every device found and move the app's connection
        home.refresh_cover_flag = false
        home.refreshListWhenNetError(false)
        // settle(2500) gives the refresh time to find the device on the network.
        settle(2500)
        UserCache.INSTANCE.localMode = false
        val found = home.mAdapter.value!!.data.first { it.ownDevice.bi.did == "CAM-LAN" }
        // lastTime is in seconds and must fall within the last minute for a device just found.
        assertTrue(found.lastTime > System.currentTimeMillis() / 1000 - 60)

        // The command list the device reports under the IPAV class code is what the settings
        // screen is given.
        val cmds = found.cmdInfo!!.first { it.class_code == "IPAV" }.cmds.toIntArray()
        val settings = start(Intent(app, DeviceSystemSettingActivity::class.java).putExtra("device", device).putExtra("cmds", cmds))
        // Both rows appear for the commands this device reports.
        assertTrue(find(settings, "click_record_plan") != null && find(settings, "click_standby_screen_set") != null)
    }
}
