package com.xc.august.smart.mvvm.activity

import android.Manifest
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import java.time.Duration
import androidx.recyclerview.widget.RecyclerView
import com.huawei.hms.hmsscankit.ScanUtil
import com.huawei.hms.ml.scan.HmsScan
import com.net.api.base.OnHeaderRespListener
import com.net.api.base.RpcManager
import com.xc.august.smart.AppTestRunner
import com.xc.august.smart.R
import com.xc.august.smart.Radio
import com.xc.august.smart.Screens.app
import com.xc.august.smart.Screens.dialogs
import com.xc.august.smart.Screens.find
import com.xc.august.smart.Screens.nextStarted
import com.xc.august.smart.Screens.settle
import com.xc.august.smart.Screens.start
import com.xc.august.smart.StandInCloud
import com.xc.august.smart.cache.UserCache
import com.xc.august.smart.entries.DeviceType
import com.xc.august.smart.linkelemo.BleHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import user.StandInBleCamera
import user.StandInDevice
import android.app.Activity
import android.content.ContextWrapper
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue

/** Adding a device: its type is picked, then its code is scanned. */
@RunWith(AppTestRunner::class)
class DeviceAddTest {
    companion object {
        /**
         * Password for the other account that owns CAM-TAKEN in the scan test.
         */
        private const val PASSWORD = "abc12345"

        @JvmStatic
        @BeforeClass
        fun cloud() {
            StandInCloud.start()
        }
    }

    /**
     * Encodes the text as a 300×300 QR bitmap and hands it to the scanner as if the camera had
     * seen it.
     */
    private fun scan(screen: ScanCodeActivity, text: String) {
        screen.remoteView!!.onFrame(ScanUtil.buildBitmap(text, HmsScan.QRCODE_SCAN_TYPE, 300, 300, null))
    }

    @Test
    fun accessPointSearchTellsItsResultOnTheScreen() {
        SignedIn.account("ap@example.com")
        // Set only for this test and cleared in finally.
        System.setProperty("standin.devices", "CAM-APNEW")
        try {
            val ap = start(Intent(app, ApGetDidActivity::class.java))
            settle(3000)
            // no owner, or not the one device on the access point when others were reached before
            val dialog = ShadowDialog.getLatestDialog()
            assertTrue(dialog.isShowing)
            var owner = dialog.context
            // Unwraps the dialog's context chain until it reaches an Activity, which must be the
            // access point screen.
            while (owner is ContextWrapper && owner !is Activity) owner = owner.baseContext
            assertSame(ap, owner)
        } finally {
            System.clearProperty("standin.devices")
        }
    }

    @Test
    fun pickedTypeOpensTheScreenThatAddsIt() {
        SignedIn.account("type@example.com")
        val types = start(DeviceAddTypeActivity::class.java.name)
        (find(types, "rv_device_type") as RecyclerView).apply { measure(0, 0); layout(0, 0, 1000, 3000) }
        find(types, app.getString(R.string.device_sdpf))!!.performClick()
        val next = nextStarted(types)!!
        assertEquals(ScanCodeActivity::class.java.name, next.component!!.className)
        // The chosen DeviceType travels as a serializable extra, and its name is the row's label.
        assertEquals(app.getString(R.string.device_sdpf), (next.getSerializableExtra("device") as DeviceType).name)
    }

    @Test
    fun bluetoothCameraTakesTheWifiAndIsNamedNext() {
        SignedIn.account("ble@example.com")
        StandInCloud.start().store.registerModel("BLE-CAM01", "BLE2", "{}", intArrayOf(59), "IPAV")
        Radio.camera(StandInBleCamera("BLE-CAM01", "BLE2", "0002", 59), "00:11:22:33:44:77")
        // Fetches the device's info as the cloud reports it, so the connect screen gets a
        // DeviceAdvinfo-based DeviceType.
        val found = RpcManager.getInstance().deviceAddQuery(UserCache.INSTANCE.accessToken, listOf("BLE-CAM01"), OnHeaderRespListener { })
        val conn = start(Intent(app, DeviceConnActivity::class.java).putExtra("type", DeviceConnActivity.LinkType.BLE)
            .putExtra("ssid", "Home").putExtra("pwd", "secret12").putExtra("device", DeviceType.coverDeviceAdvInfo(found.didsList[0])))

        var next: Intent? = null
        // At most 20 rounds, each advancing the looper 500 ms and then waiting up to 500 ms for a
        // started intent. The loop stops acting once one is seen.
        repeat(20) {
            if (next == null) {
                // the screen asks the cloud again a few seconds after the camera answered
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
                next = nextStarted(conn, 500)
            }
        }
        assertEquals(ManualInputActivity::class.java.name, next?.component?.className)
        assertEquals("BLE-CAM01", next!!.getStringExtra("device_id"))
        assertTrue(StandInDevice.lastRequest("BLE-CAM01", "wifiSet")!!.contains("\"Home\""))
    }

    @Test
    fun bluetoothHelperThatSearchedFirstStillGivesTheWifi() {
        val camera = StandInBleCamera("BLE-CAM03", "BLE3", "0003", 59)
        Radio.camera(camera, "00:11:22:33:44:78")
        val helper = BleHelper().apply { init(app, 1) }
        var did = ""
        // Only the did argument is kept; it stays empty until the helper reports the camera.
        helper.callback = { found, _, _ -> did = found }
        helper.startScan()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // setWifi comes after a scan has already run for 2 s, the order this test covers.
        helper.setWifi("Home", "secret12", camera.name, listOf(59))
        repeat(10) { if (did.isEmpty()) settle(500) }
        // Released before the assertion, so the helper stops whether or not the camera answered.
        helper.release()
        assertEquals("BLE-CAM03", did)
    }

    @Test
    fun scannedNewDeviceGoesToItsResetGuideAndATakenOneNamesItsOwner() {
        StandInCloud.register("owner@example.com", PASSWORD)
        StandInCloud.addDevice("owner@example.com", PASSWORD, "CAM-TAKEN", "Garage")
        SignedIn.account("scan@example.com")
        // Camera permission is granted so the scan screen can start its scanner.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val screen = start(Intent(app, ScanCodeActivity::class.java)) as ScanCodeActivity

        scan(screen, """{"did":"CAM-NEW02","scode":"8899"}""")
        // An unowned did with a scode goes to the reset guide.
        val next = nextStarted(screen)!!
        assertEquals(UniformResetDeviceActivity::class.java.name, next.component!!.className)
        assertEquals("CAM-NEW02", (next.getSerializableExtra("device") as DeviceType).did)

        // Scanning is resumed before the next code is fed.
        screen.remoteView!!.resumeContinuouslyScan()
        scan(screen, "CAM-TAKEN")
        settle(1000)
        assertNull(nextStarted(screen, 500))
        assertEquals(1, dialogs(screen).size)
        // The owner is shown masked: the local part "owner" becomes "o*r", keeping its first and
        // last letters.
        assertNotNull(find(screen, app.getString(R.string.add_device_added, "o*r@example.com")))
    }

    @Test
    fun scannedNumericCodeIsSentWholeAndABadListIsTakenAsText() {
        SignedIn.account("scancode@example.com")
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        System.setProperty("standin.devices", "CAM-NUM01")
        try {
            val screen = start(Intent(app, ScanCodeActivity::class.java)) as ScanCodeActivity

            // The scode is a JSON number here, yet it must reach the next screen as the string
            // "8899".
            scan(screen, """{"did":"CAM-NUM01","scode":8899}""")
            assertEquals("8899", nextStarted(screen)!!.getStringExtra("device_code"))

            screen.remoteView!!.resumeContinuouslyScan()
            // A JSON array, not an object, is still handled and leads to a next screen.
            scan(screen, """[{"did":"CAM-NEW03"}]""")
            assertNotNull(nextStarted(screen))
        } finally {
            System.clearProperty("standin.devices")
        }
    }

    @Test
    fun wifiStepLeavesTheNameEmptyWhenThePhoneCannotReadIt() {
        SignedIn.account("wlan@example.com")
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // without location the platform reports the name as "<unknown ssid>"
        val wlan = start(Intent(app, WlanGetActivity::class.java))
        // The SSID field is left empty rather than showing the platform's placeholder.
        assertEquals("", (find(wlan, "ssid") as TextView).text.toString())
    }

    @Test
    fun smokeAlarmWifiTipOpensForAModelWithOnePicture() {
        // A model with a single picture in its list.
        val device = DeviceType(mutableListOf(55), "Smoke", "SMOKE-01", mutableListOf("smoke.png"))
        val tip = start(Intent(app, SmokeWifiTipActivity::class.java).putExtra("device", device))
        assertNotNull(find(tip, "start_configure_the_network"))
    }
}
