package com.xc.august.smart.mvvm.activity

import android.app.Activity
import android.content.Intent
import android.widget.CompoundButton
import androidx.recyclerview.widget.RecyclerView
import com.xc.august.ipc.Ipc
import com.xc.august.ipc.IpcConfigHelper
import com.xc.august.ipc.bean.XCPir
import com.xc.august.smart.AppTestRunner
import com.xc.august.smart.R
import com.xc.august.smart.Screens.app
import com.xc.august.smart.Screens.find
import com.xc.august.smart.Screens.nextStarted
import com.xc.august.smart.Screens.settle
import com.xc.august.smart.Screens.start
import com.xc.august.smart.utils.ConnectPool
import com.xc.august.smart.widge.SwitchFrameLayout
import common.device.DeviceAdvinfo
import common.device.DeviceBaseinfo
import java.util.TimeZone
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/** The device's system settings, set through their screens and read back from the stand-in device. */
@RunWith(AppTestRunner::class)
class DeviceSystemSettingTest {

    private fun device(did: String, modelConfig: String = "{}"): DeviceAdvinfo {
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"))
        if (!IpcConfigHelper.INSTANCE.isInit()) {
            IpcConfigHelper.INSTANCE.init("cid", "key", "user1", "pass", arrayOf("glbs"), "iotgw", "cache", false)
        }
        runBlocking { ConnectPool.INSTANCE.connect(did) }
        return DeviceAdvinfo.newBuilder().setBi(DeviceBaseinfo.newBuilder().setDid(did)).setModelConfig(modelConfig).build()
    }

    /** As DeviceSettingActivity starts it. */
    private fun systemSetting(device: DeviceAdvinfo): Activity = start(
        Intent(app, DeviceSystemSettingActivity::class.java).putExtra("device", device).putExtra("cmds", IntArray(0)))

    @Test
    fun keyLightSwitchReachesTheDeviceAndIsReadBack() {
        val device = device("CAM-LIGHT")
        val screen = systemSetting(device)
        val keyLight = find(screen, "key_light") as SwitchFrameLayout
        assertFalse(keyLight.toggle)

        keyLight.performClick()
        settle()
        assertTrue(keyLight.toggle)
        assertEquals(1, Ipc.INSTANCE.configGet(0).led_mode)
        assertTrue((find(systemSetting(device), "key_light") as SwitchFrameLayout).toggle)

        keyLight.performClick()
        settle()
        assertFalse(keyLight.toggle)
        assertEquals(2, Ipc.INSTANCE.configGet(0).led_mode)
    }

    @Test
    fun pirLevelPickedOnItsScreenReachesTheDevice() {
        val device = device("CAM-PIR", """{"mconf":[{"conf":{"pir":{"num":1,"ranging":0,"values":[]}}}]}""")
        Ipc.INSTANCE.pirSet(0, XCPir.Pir(1, 1))
        val settings = systemSetting(device)
        find(settings, "click_body_feeling_set")!!.performClick()
        val started = nextStarted(settings)!!
        assertEquals(PirActivity::class.java.name, started.component!!.className)

        val pir = start(started)
        val list = find(pir, "rv_body_induction") as RecyclerView
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        // Highest level first: 3, 2, 1, 0
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        settle()
        assertEquals(3, Ipc.INSTANCE.pirGet(0).pirs.single().level)

        pir.finish()
        assertEquals(app.getString(R.string.high), shadowOf(pir).resultIntent.getStringExtra("pir"))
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
        assertEquals(1, Ipc.INSTANCE.ircutGet())
        assertTrue(night.isFinishing)
        val again = start(started)
        assertTrue((find(again, "always_have_night_vision_on") as CompoundButton).isChecked)
    }
}
