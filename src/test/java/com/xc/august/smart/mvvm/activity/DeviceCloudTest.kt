package com.xc.august.smart.mvvm.activity

import android.Manifest
import android.content.Intent
import android.net.wifi.WifiManager
import android.graphics.drawable.BitmapDrawable
import android.view.MotionEvent
import android.widget.TextView
import com.huawei.hms.hmsscankit.ScanUtil
import com.net.api.base.OnHeaderRespListener
import com.net.api.base.RpcManager
import com.xc.august.smart.AppTestRunner
import com.xc.august.smart.Screens.app
import com.xc.august.smart.Screens.find
import com.xc.august.smart.Screens.nextStarted
import com.xc.august.smart.Screens.settle
import com.xc.august.smart.Screens.start
import com.xc.august.smart.StandInCloud
import com.xc.august.smart.cache.UserCache
import com.xc.august.smart.entries.DeviceType
import com.xc.august.smart.entries.WlanQrCode
import com.xc.august.smart.mvvm.viewmodel.DeviceAddTypeViewModel
import com.xc.august.smart.mvvm.viewmodel.HotImageValveSettingViewModel
import com.xc.august.smart.mvvm.viewmodel.MultipleIpcViewModel
import com.xc.august.smart.mvvm.viewmodel.RecordAudioViewModel
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAudioRecord
import org.robolectric.shadows.ShadowAudioTrack
import org.robolectric.shadows.ShadowScanResult
import org.robolectric.shadows.ShadowToast

/** Device jobs that rest on what the cloud keeps: the Wi-Fi QR add code, online cameras, thresholds, the feeder's voice. */
@RunWith(AppTestRunner::class)
class DeviceCloudTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun cloud() {
            StandInCloud.start()
        }
    }

    /**
     * A getter, so every use calls StandInCloud.start() again and reads that call's store.
     */
    private val store get() = StandInCloud.start().store

    @Test
    fun deviceThatScansTheWifiCodeIsFoundAndGoesOnToBeAdded() {
        SignedIn.account("qradd@example.com")
        val qr = start(Intent(app, WlanQrCodeActivity::class.java).putExtra("json", WlanQrCode("home", "secret99"))
            .putExtra("device", DeviceType(mutableListOf()))) as WlanQrCodeActivity
        // Lets the QR code be drawn before its bitmap is read.
        settle(1000)
        // the camera reads the code: two-digit SSID length, SSID, two-digit password length, password, add code
        val text = ScanUtil.decodeWithBitmap(app, (qr.mBinding.wlanQrcode.drawable as BitmapDrawable).bitmap, null)[0].originalValue
        // The offset is 2 + 4 ("home") + 2 + 8 ("secret99") = 16, so the text from index 16 on is
        // the add code the camera reports.
        store.reportAddCode("CAM-QR0001", text.substring(2 + 4 + 2 + 8))
        find(qr, "scan_success")!!.performClick()
        val conn = start(nextStarted(qr)!!)
        // Waits up to 5 s for the connect screen to find the reported device and move on.
        val add = nextStarted(conn, 5000)!!
        assertEquals(ManualInputActivity::class.java.name, add.component!!.className)
        assertEquals("CAM-QR0001", add.getStringExtra("device_id"))
    }

    @Test
    fun moduleSeenByItsAccessPointIsLookedUpByModelAndSerial() {
        SignedIn.account("autoscan@example.com")
        store.registerModel("CAM-AP-0007", "C1", "{}", intArrayOf(56), "IPAV")
        store.registerSerial("CAM-AP-0007", "C1", "0007")
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(app.getSystemService(WifiManager::class.java))
            .setScanResults(listOf(ShadowScanResult.newInstance("LLM_C1_0007", "02:00:00:00:00:07", "", -40, 2412)))
        val model = DeviceAddTypeViewModel(app)
        model.scanDevice(false, true)
        settle(5000)
        model.stopScanDevice()
        // The pair code list comes from the 56 given in registerModel.
        assertEquals(listOf(56), model.scanDevices.single { it.bi.did == "CAM-AP-0007" }.pairCodeList)
    }

    @Test
    fun onlineCamerasArePagedIntoGroupsOfFour() {
        val cams = (1..5).map { "CAM-MULTI$it" to "Cam $it" }
        cams.forEach { store.registerModel(it.first, "C1", "{}", "IPAV") }
        System.setProperty("standin.devices", cams.joinToString(",") { it.first })
        try {
            // A sixth camera, CAM-MULTI-OFF, is on the account but absent from standin.devices.
            SignedIn.account("multi@example.com", *cams.toTypedArray(), "CAM-MULTI-OFF" to "Away")
            val model = MultipleIpcViewModel(app)
            model.queryOnlineDevices()
            settle(3000)
            // Five online cameras make one page of 4 and one of 1; the offline one is left out.
            assertEquals(listOf(4, 1), model.dids.value!!.map { it.size })
            // the pages come back with their cameras when the screen is recreated, as a rotation does
            val screen = Robolectric.buildActivity(MultipleIpcActivity::class.java).setup()
            settle(3000)
            screen.recreate()
            settle(3000)
            // Only the text before " |" is compared, the camera's name.
            assertEquals("Cam 1", (find(screen.get(), "video_player_name_1") as TextView).text.toString().substringBefore(" |"))
        } finally {
            System.clearProperty("standin.devices")
        }
    }

    @Test
    fun thresholdsSetAreReadBack() {
        SignedIn.account("valve@example.com", "VALVE0001" to "Valve")
        store.registerModel("VALVE0001", "H1", "{}", "HOTV")
        val model = HotImageValveSettingViewModel(app)
        model.device = RpcManager.getInstance().deviceAddQuery(UserCache.INSTANCE.accessToken, listOf("VALVE0001"), OnHeaderRespListener { }).getDids(0)
        model.thresholdSet(20, 60)
        settle(1000)
        // Reads back from the device, so the progress value reflects what was set through the
        // cloud.
        model.thresholdGet()
        settle(1000)
        assertArrayEquals(intArrayOf(20, 60), model.progress.value)
    }

    @Test
    fun feederVoiceIsRecordedKeptAndGivenBack() {
        SignedIn.account("feeder@example.com", "FEED00001" to "Feeder")
        // the microphone hears a quiet first part at once and the last part as the button is let go
        val letGo = CountDownLatch(1)
        val heard = ByteArrayOutputStream()
        ShadowAudioRecord.setSource(object : ShadowAudioRecord.AudioRecordSource {
            override fun readInByteArray(data: ByteArray, offset: Int, size: Int, blocking: Boolean): Int {
                // The first read returns at once. Later reads block until the button is let go, or
                // for at most 5 s.
                if (heard.size() > 0) letGo.await(5, TimeUnit.SECONDS)
                // Each chunk is filled with its own index (bytes so far ÷ chunk size): 0s first,
                // then 1s. Order and loss then show in the byte comparison.
                data.fill((heard.size() / size).toByte(), offset, offset + size)
                heard.write(data, offset, size)
                return size
            }
        })
        // a plain camera's settings show no feeding records row; a feeder's open the recorder from it
        fun settings(more: String) = start(Intent(app, DeviceSettingActivity::class.java).putExtra("did", "FEED00001")
            .putExtra("device", SignedIn.device("FEED00001", """{"mconf":[{"class_code":"IPAV","conf":{}}$more]}""")))
        // The plain camera conf, with no PETF entry, gives no feeding records row.
        assertNull(find(settings(""), "click_feed_record"))
        val feeder = settings(""",{"class_code":"PETF","conf":{"audio":1,"max_length":10}}""")
        find(feeder, "click_feed_record")!!.performClick()
        val record = start(nextStarted(feeder)!!)
        val button = find(record, "record")!!
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        // Down and up at once; the recording ends only when letGo is counted down 1.5 s later.
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1f, 1f, 0))
        settle(1500)
        letGo.countDown()
        settle(1000)
        ShadowAudioRecord.clearSource()
        // The toast confirms the recording was kept.
        assertEquals("Saved", ShadowToast.getTextOfLatestToast())
        // A new view model reads the audio back by did, so the data comes from the cloud, not from
        // the recorder screen.
        val model = RecordAudioViewModel(app).apply { did = "FEED00001" }
        model.petfAudioGet()
        settle(1000)
        // the device gets ADTS frames (sync word, length); Robolectric's AAC encoder passes the sound heard through
        val sent = File(model.audioFile.value!!).readBytes()
        val aac = ByteArrayOutputStream()
        var at = 0
        while (at < sent.size) {
            // Each frame must start with the ADTS sync word; its last bit set means no CRC
            // follows, giving a 7-byte header.
            assertEquals(0xFFF1, (sent[at].toInt() and 0xFF shl 8) or (sent[at + 1].toInt() and 0xFF))
            // 13-bit frame length: the low 2 bits of byte 3, all of byte 4, and the top 3 bits of
            // byte 5. Bytes 0x00, 0x20, 0x00 give 256.
            val length = (sent[at + 3].toInt() and 3 shl 11) or (sent[at + 4].toInt() and 0xFF shl 3) or (sent[at + 5].toInt() and 0xFF shr 5)
            // Only the payload after the 7-byte header is kept; then the next frame starts at at +
            // length.
            aac.write(sent, at + 7, length - 7)
            at += length
        }
        // The joined payloads must equal everything the microphone gave, in order.
        assertArrayEquals(heard.toByteArray(), aac.toByteArray())
        // playing it goes to its end: every frame reaches the speaker
        val played = ByteArrayOutputStream()
        ShadowAudioTrack.addAudioDataListener { _, data, _ -> played.write(data) }
        find(record, "has_audio")!!.performClick()
        settle(1000)
        // Every byte of the returned file must reach the speaker.
        assertEquals(sent.size, played.size())
    }
}
