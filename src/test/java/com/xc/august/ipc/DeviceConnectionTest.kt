/*
 * Checks the device connection path. ConnectPool.connect opens a connection by did, Ipc.INSTANCE
 * then uses it to set and read PIR and alarm settings, and disConnIpc closes it. setUp fixes the
 * default time zone before IpcConfigHelper is initialised, because the helper takes its zone from
 * that default.
 */
package com.xc.august.ipc

import com.xc.august.ipc.bean.XCAlarmInfo
import com.xc.august.ipc.bean.XCConnectStateInterface
import com.xc.august.ipc.bean.XCPir
import com.xc.august.smart.utils.ConnectPool
import java.util.TimeZone
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import com.xc.august.smart.AppTestRunner

@RunWith(AppTestRunner::class)
class DeviceConnectionTest {

    @Before
    fun setUp() {
        // IpcConfig passes the first two parts of the zone id to the SDK
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"))
        // The helper keeps its state across tests, so init runs only while isInit is false.
        if (!IpcConfigHelper.INSTANCE.isInit()) {
            IpcConfigHelper.INSTANCE.init("cid", "key", "user1", "pass", arrayOf("glbs"), "iotgw", "cache", false)
        }
    }

    @Test
    fun connectsToTheDeviceThroughTheConnectionPool() {
        assertTrue(runBlocking { ConnectPool.INSTANCE.connect("CAM-CONNECT") })

        assertEquals("CAM-CONNECT", Ipc.INSTANCE.getConn()?.did)
        assertTrue(IpcConfigHelper.INSTANCE.isConnectByDid("CAM-CONNECT"))
    }

    @Test
    fun pirAndAlarmSettingsAreReadBackFromTheDevice() {
        runBlocking { ConnectPool.INSTANCE.connect("CAM-SETTINGS") }

        // Writes one PIR at level 3 and an alarm with motion and smoke on. It then reads both back
        // through the same open connection.
        Ipc.INSTANCE.pirSet(0, XCPir.Pir(1, 3))
        Ipc.INSTANCE.alarmSet(0, XCAlarmInfo(1, 0, 1, 0))

        assertEquals(3, Ipc.INSTANCE.pirGet(0).pirs.single().level)
        val alarm = Ipc.INSTANCE.alarmGet(0)!!
        assertEquals(listOf(1, 0, 1, 0), listOf(alarm.motion, alarm.sound, alarm.smoke, alarm.shadow))
    }

    @Test
    fun callsWithoutAnOpenConnectionFailAsTheCallersExpect() {
        // A new Ipc that never connected throws NullPointerException. Later, the shared instance
        // whose connection was closed fails with the Go proxy error text instead.
        assertTrue(runCatching { Ipc().pirGet(0) }.exceptionOrNull() is NullPointerException)

        // Counts down on the first state callback for CAM-CLOSE. The test waits up to 5 seconds
        // for it after disconnecting.
        val closed = CountDownLatch(1)
        ConnectPool.INSTANCE.registerConn(this, object : XCConnectStateInterface {
            override fun connCallback(uid: String, did: String) {
                if (did == "CAM-CLOSE") closed.countDown()
            }
        })
        runBlocking { ConnectPool.INSTANCE.connect("CAM-CLOSE") }
        ConnectPool.INSTANCE.disConnIpc("CAM-CLOSE")

        assertTrue(closed.await(5, TimeUnit.SECONDS))
        assertFalse(IpcConfigHelper.INSTANCE.isConnectByDid("CAM-CLOSE"))
        val error = runCatching { Ipc.INSTANCE.pirGet(0) }.exceptionOrNull()
        assertEquals("go.Universe\$proxyerror: conn is nil", error.toString())
        // The listener was registered under this test object, so it is removed by the same key.
        ConnectPool.INSTANCE.unRegisterConn(this)
    }
}
