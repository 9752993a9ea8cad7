package com.xc.august.smart.mvvm.activity

import android.app.Activity
import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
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
import com.xc.august.smart.entries.uniform.InputType
import com.xc.august.smart.widge.SwitchFrameLayout
import common.device.DeviceAdvinfo
import java.util.TimeZone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith

/** Devices on the account in the stand-in cloud: added by id, renamed and deleted through the screens. */
@RunWith(AppTestRunner::class)
class DeviceAccountTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun cloud() {
            // Started once before the tests in this class run.
            StandInCloud.start()
        }
    }

    /** The account's own devices, did to name, as the cloud lists them. */
    private fun listed(): Map<String, String> =
        RpcManager.getInstance().deviceList(UserCache.INSTANCE.accessToken, 1, 20, 0, 0, OnHeaderRespListener { })
            .ownerDidsList.associate { it.bi.did to it.name }

    /**
     * Polls every 100 ms of looper time until done() holds or 5000 ms of wall time pass. On
     * timeout it returns quietly, leaving the assertion that follows to report the failure.
     */
    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < end) settle(100)
    }

    /** As the camera screens start it for the owner. */
    private fun deviceSettings(device: DeviceAdvinfo) = start(Intent(app, DeviceSettingActivity::class.java)
        .putExtra("device", device).putExtra("did", device.bi.did).putExtra("cloud", 0).putExtra("upgrade", false)
        .putExtra("cmds", IntArray(0)))

    /**
     * Shared by the manual input and rename screens, which use the same uniform_input field and
     * sure button.
     */
    private fun type(screen: Activity, text: String) {
        (find(screen, "uniform_input") as TextView).text = text
        find(screen, "manual_input_sure")!!.performClick()
    }

    @Test
    fun deviceAddedByItsIdLandsOnTheAccount() {
        // Each test uses its own account email, so listed() sees only the devices that test adds.
        SignedIn.account("add@example.com")
        val input = start(Intent(app, ManualInputActivity::class.java)
            .putExtra("device_id", "CAM-ADD01").putExtra("type", InputType.DEVICE).putExtra("device_code", ""))
        type(input, "Hallway")
        // Waits for any device, then compares the whole map, so a wrong did or name fails the
        // test.
        waitFor { listed().isNotEmpty() }
        assertEquals(mapOf("CAM-ADD01" to "Hallway"), listed())
        assertEquals(MainActivity::class.java.name, nextStarted(input)?.component?.className)
    }

    @Test
    fun deviceAddedOnAPhoneInUtcGetsThatZoneAndGoesHome() {
        val zone = TimeZone.getDefault()
        // The JVM default zone is swapped to UTC and restored in finally, so later tests keep the
        // original zone.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"))
        try {
            SignedIn.account("utc@example.com")
            val input = start(Intent(app, ManualInputActivity::class.java)
                .putExtra("device_id", "CAM-UTC01").putExtra("type", InputType.DEVICE).putExtra("device_code", ""))
            type(input, "Attic")
            waitFor { listed().isNotEmpty() }
            settle()
            // The cloud keeps the last IotTZSet command sent to the new device; its time_zone
            // field must be "UTC".
            assertEquals("UTC", StandInCloud.start().store.lastCommand("IotTZSet", "CAM-UTC01")?.get("time_zone"))
            assertEquals(MainActivity::class.java.name, nextStarted(input)?.component?.className)
        } finally {
            TimeZone.setDefault(zone)
        }
    }

    @Test
    fun deviceRenamedAndDeletedFromItsSettings() {
        SignedIn.account("edit@example.com")
        RpcManager.getInstance().addDevice(UserCache.INSTANCE.accessToken, "CAM-EDIT1", "Porch", "", "", OnHeaderRespListener { })
        val device = RpcManager.getInstance().deviceList(UserCache.INSTANCE.accessToken, 1, 20, 0, 0, OnHeaderRespListener { })
            .ownerDidsList.single()
        val settings = deviceSettings(device)

        find(settings, "click_name_of")!!.performClick()
        // Robolectric only records the started intent, so the test starts the rename screen
        // itself.
        val rename = start(nextStarted(settings)!!)
        // The rename field opens prefilled with the current name.
        assertEquals("Porch", (find(rename, "uniform_input") as TextView).text.toString())
        type(rename, "Back door")
        waitFor { listed()["CAM-EDIT1"] == "Back door" }
        assertEquals(mapOf("CAM-EDIT1" to "Back door"), listed())
        settle()
        assertTrue(rename.isFinishing)
        // The settings screen still open behind the rename screen shows the new name without being
        // reloaded.
        assertEquals("Back door", (find(settings, "device_setting_name") as TextView).text.toString())

        find(settings, "delete_device")!!.performClick()
        settle()
        // The confirm button is found by its label, the delete_device string.
        find(settings, app.getString(R.string.delete_device))!!.performClick()
        waitFor { listed().isEmpty() }
        assertEquals(emptyMap<String, String>(), listed())
        settle()
        assertTrue(settings.isFinishing)
    }

    @Test
    fun deviceAddedInAPlaceLandsInItsFirstRoom() {
        SignedIn.account("place@example.com")
        val token = UserCache.INSTANCE.accessToken
        RpcManager.getInstance().addDevice(token, "CAM-ROOM1", "Lamp", "", "", OnHeaderRespListener { })
        // Puts CAM-ROOM1 into kitchen of home-1 first, so kitchen is a room that already holds a
        // device.
        RpcManager.getInstance().placeDeviceSet(token, "home-1", "kitchen", "CAM-ROOM1", "", 1, OnHeaderRespListener { })
        // As the scan and manual input screens start it when a place is chosen
        val add = start(Intent(app, PlaceAddDeviceActivity::class.java).putExtra("place_id", "home-1")
            .putExtra("device_id", "CAM-ROOM2").putExtra("type", InputType.DEVICE).putExtra("device_code", ""))
        (find(add, "place_device_add_name") as TextView).text = "Oven cam"
        find(add, "place_device_add_next")!!.performClick()
        // A lambda so each call asks the cloud again.
        val room = { RpcManager.getInstance().placeDeviceList(token, "home-1", "kitchen", OnHeaderRespListener { }).hdisList }
        waitFor { room().size == 2 }
        // The earlier device comes first and the new one second.
        assertEquals(listOf("CAM-ROOM1", "CAM-ROOM2"), room().map { it.deviceInfo.bi.did })
        assertEquals("Oven cam", listed()["CAM-ROOM2"])
    }

    @Test
    fun deviceInfoShowsTheDeviceAndItsOwner() {
        SignedIn.account("info@example.com")
        RpcManager.getInstance().addDevice(UserCache.INSTANCE.accessToken, "CAM-INFO1", "Shed", "", "", OnHeaderRespListener { })
        val device = RpcManager.getInstance().deviceList(UserCache.INSTANCE.accessToken, 1, 20, 0, 0, OnHeaderRespListener { })
            .ownerDidsList.single().toBuilder().apply { biBuilder.swVer = "2.1.7.0412" }.build()
        val settings = deviceSettings(device)
        find(settings, "click_device_setting_info")!!.performClick()
        val info = start(nextStarted(settings)!!)
        val shown = listOf("device_id", "device_owner", "firmware_version", "compile_version")
            .map { (find(info, it) as TextView).text.toString() }
        // "2.1.7.0412" is shown split at its last dot: "2.1.7" as firmware and "0412" as compile
        // version.
        assertEquals(listOf("CAM-INFO1", "info@example.com", "2.1.7", "0412"), shown)
    }

    @Test
    fun timeZonePickedForTheDeviceShowsInItsSystemSettings() {
        SignedIn.account("zone@example.com")
        val settings = start(Intent(app, DeviceSystemSettingActivity::class.java).putExtra("device", SignedIn.device("CAM-ZONE1"))
            .putExtra("cmds", IntArray(0)))
        find(settings, "click_time_zone")!!.performClick()
        val zones = start(nextStarted(settings)!!)
        (find(zones, "rv_time_zone") as RecyclerView).apply { measure(0, 0); layout(0, 0, 1000, 3000) }
        find(zones, "Berlin")!!.performClick()
        settle()
        assertTrue(zones.isFinishing)
        // The system settings screen shows the full zone id of the picked row.
        assertEquals("Europe/Berlin", (find(settings, "time_zone") as TextView).text.toString())
    }

    @Test
    fun messageNoticeSwitchIsKeptByTheCloudForTheDevice() {
        SignedIn.account("notice@example.com")
        RpcManager.getInstance().addDevice(UserCache.INSTANCE.accessToken, "CAM-NOTE1", "Attic", "", "", OnHeaderRespListener { })
        val device = RpcManager.getInstance().deviceList(UserCache.INSTANCE.accessToken, 1, 20, 0, 0, OnHeaderRespListener { })
            .ownerDidsList.single()
        val notice = find(deviceSettings(device), "disturb_use") as SwitchFrameLayout
        // The switch starts off for a newly added device.
        assertFalse(notice.toggle)
        notice.performClick()
        waitFor { notice.toggle }
        assertTrue(notice.toggle)
        // A newly started settings screen reads the switch back as on, so the value comes from the
        // cloud, not from the first screen.
        assertTrue((find(deviceSettings(device), "disturb_use") as SwitchFrameLayout).toggle)
    }
}
