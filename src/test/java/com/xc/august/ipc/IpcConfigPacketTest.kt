/*
 * Feeds AV packets straight into IpcConfig's SDK callback and follows where they go. Source 4
 * packets reach the cloud listener at once. Source 1 packets are queued for a worker only after
 * startThread, and they then reach the live listener. Both listeners are set on the shared
 * IpcConfigHelper in init and cleared in tearDown, which also stops the thread. Each delivered
 * packet is recorded as source/format.
 */
package com.xc.august.ipc

import com.xc.august.ipc.bean.AVPacket
import com.xc.august.ipc.bean.XCAVInterface
import java.util.TimeZone
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import com.xc.august.smart.AppTestRunner
import user.CallAVPacket

@RunWith(AppTestRunner::class)
class IpcConfigPacketTest {
    /**
     * Copy-on-write lists, because live packets are added from the worker thread while the test
     * thread reads the list.
     */
    private val live = CopyOnWriteArrayList<String>()
    private val cloud = CopyOnWriteArrayList<String>()
    private val config = IpcConfig()

    init {
        IpcConfigHelper.INSTANCE.setAvListener(object : XCAVInterface {
            override fun avCallback(packet: AVPacket) { live += "${packet.source}/${packet.avFormat}" }
        })
        IpcConfigHelper.INSTANCE.setCloudAllDataListener(object : XCAVInterface {
            override fun avCallback(packet: AVPacket) { cloud += "${packet.source}/${packet.avFormat}" }
        })
    }

    @After
    fun tearDown() {
        config.stopThread()
        IpcConfigHelper.INSTANCE.setAvListener(null)
        IpcConfigHelper.INSTANCE.setCloudAllDataListener(null)
    }

    private fun packet(source: Int, format: Int) = CallAVPacket().apply {
        did = "CAM"
        this.source = source
        avFormat = format
        payload = ByteArray(8)
        timestamp = System.currentTimeMillis()
    }

    /**
     * Waits up to 3 seconds for count live packets. On timeout it returns quietly, and the
     * assertion after it reports the shortfall.
     */
    private fun waitFor(count: Int) {
        val end = System.currentTimeMillis() + 3000
        while (live.size < count && System.currentTimeMillis() < end) Thread.sleep(10)
    }

    @Test
    fun cloudPacketsPassAtOnceAndLivePacketsOnlyWhilePlaying() {
        config.xcsdkcbb.audioVideoCB("CAM", packet(4, 1))
        config.xcsdkcbb.audioVideoCB("CAM", packet(1, 1))
        assertEquals(listOf("4/1"), cloud.toList())
        // The source 1 packet sent before startThread is not queued, so it is never delivered
        // later.
        assertEquals(0, config.queue.size)

        config.startThread()
        config.xcsdkcbb.audioVideoCB("CAM", packet(1, 1))
        config.xcsdkcbb.audioVideoCB("CAM", packet(1, 3))
        waitFor(2)

        assertEquals(setOf("1/1", "1/3"), live.toSet())
        assertEquals(listOf("4/1"), cloud.toList())
    }

    @Test
    fun startsOnAPhoneWhoseTimeZoneHasNoRegion() {
        val zone = TimeZone.getDefault()
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"))
        try {
            config.init("cid", "key", "user1", "pass", arrayOf("glbs"), "iotgw", false, false)
            assertTrue(config.isInit())
        } finally {
            TimeZone.setDefault(zone)
            config.release()
        }
    }
}
