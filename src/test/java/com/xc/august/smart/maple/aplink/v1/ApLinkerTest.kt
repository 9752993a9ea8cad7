/*
 * Plays a Wi-Fi module on a loopback UDP socket and points ApLinker at it through system
 * properties. The test sets the network name and password and collects what the listener reports.
 * answerOnce reads one encrypted command and answers with the same CID, a chosen RC and a MAC
 * built from the SSID, encrypted again. RC 0 must report the module taking the network and then
 * finishing; RC 2 must report UNSUPPORTED.
 */
package com.xc.august.smart.maple.aplink.v1

import android.net.wifi.WifiInfo
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.alibaba.fastjson.JSON
import com.xc.august.smart.maple.LinkedModule
import com.xc.august.smart.maple.OnLinkListener
import com.xc.august.smart.maple.aplink.LinkingError
import com.xc.august.smart.maple.aplink.LinkingProgress
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import kotlin.concurrent.thread
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import com.xc.august.smart.AppTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(AppTestRunner::class)
class ApLinkerTest {
    private val events = mutableListOf<String>()
    /**
     * Port 0 picks a free port; closing it in tearDown also ends an answering thread still blocked
     * in receive.
     */
    private val module = DatagramSocket(0, InetAddress.getLoopbackAddress())

    private val listener = object : OnLinkListener {
        override fun onBluetoothEnabledChanged(isEnabled: Boolean) {}
        override fun onWifiConnectivityChanged(isWiFiConnected: Boolean, SSID: String, wifiInfo: WifiInfo?) {}
        override fun onWifiConnectivityChangedBeforeLink(isWiFiConnected: Boolean, SSID: String, wifiInfo: WifiInfo?) {}
        override fun onModuleLinked(module: LinkedModule) { events += "took ${module.mac}" }
        override fun onLinked(module: LinkedModule) { events += "joined ${module.mac}" }
        override fun onModuleLinkTimeOut() {}
        override fun onTimeOut() { events += "timeout" }
        override fun onFinished() { events += "finished" }
        override fun onError(error: com.xc.august.smart.maple.smartBleLink.LinkingError) {}
        override fun onError(error: LinkingError) { events += "error $error" }
        override fun onProgress(progress: com.xc.august.smart.maple.smartBleLink.LinkingProgress) {}
        override fun onProgress(progress: LinkingProgress) {}
    }

    @After
    fun tearDown() {
        module.close()
    }

    /** Answers one configuration command the way a module does, with result code rc. */
    private fun answerOnce(rc: Int): Thread = thread {
        val packet = DatagramPacket(ByteArray(1024), 1024)
        module.receive(packet)
        // copyOf keeps just the received bytes rather than the whole 1024-byte buffer, before
        // decrypting and removing the padding.
        val clear = AESCrypt.unPadding(AESCrypt.HFDecrypt(packet.data.copyOf(packet.length)))
        val request = JSON.parseObject(String(clear))
        // The MAC is built from the sent SSID, e.g. "home" gives "home-MAC", which shows up as
        // "took home-MAC".
        val answer = """{"CID":${request.getIntValue("CID")},"RC":$rc,"PL":{"MAC":"${request.getJSONObject("PL").getString("SSID")}-MAC"}}"""
        val bytes = AESCrypt.HFEncrypt(answer.toByteArray())
        module.send(DatagramPacket(bytes, bytes.size, packet.socketAddress))
    }

    private fun link(): List<String> {
        System.setProperty("aplink.host", "localhost")
        System.setProperty("aplink.port", module.localPort.toString())
        val linker = ApLinker.getInstance(ApplicationProvider.getApplicationContext())
        linker.init()
        linker.setOnLinkListener(listener)
        linker.setSsid("home")
        linker.setPassword("secret")
        linker.start()
        val end = System.currentTimeMillis() + 5000
        // Waits up to 5000 ms for the first event, idling the main looper so callbacks posted
        // there can run.
        while (events.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // After the first event, another 100 ms and idle let a following event such as "finished"
        // land before destroy.
        Thread.sleep(100)
        shadowOf(Looper.getMainLooper()).idle()
        linker.destroy()
        return events
    }

    @Test
    fun sendsTheNetworkToTheModuleAndReportsThatItTookIt() {
        answerOnce(0)
        // the module answers from its own access point: it has not joined the network yet
        assertEquals(listOf("took home-MAC", "finished"), link())
    }

    @Test
    fun aModuleThatDoesNotKnowTheCommandIsReportedUnsupported() {
        answerOnce(2)
        assertEquals(listOf("error UNSUPPORTED"), link())
    }
}
