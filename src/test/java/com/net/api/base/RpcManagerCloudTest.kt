/*
 * Drives RpcManager end to end against a CloudServer started in this process. Each test registers
 * a fresh email account through the send-code and register calls, then logs in, adds and lists
 * devices, runs a device command, or lets tokens expire. Blocking calls return their response or
 * throw StatusRuntimeException. Header codes reach the OnHeaderRespListener separately, so tests
 * collect them in heard and run the main looper with idleUntil until they arrive.
 */
package com.net.api.base

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import cloud.CloudServer
import com.net.api.RpcApi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import com.xc.august.smart.AppTestRunner
import org.robolectric.Shadows.shadowOf
import user.SendVcode
import java.util.concurrent.atomic.AtomicInteger

@RunWith(AppTestRunner::class)
class RpcManagerCloudTest {
    companion object {
        /**
         * Lazy, so the server is started once for all tests in the class. It is started with 0,
         * and the port it reports is written to cloud.port next to cloud.host.
         */
        private val cloud: CloudServer by lazy {
            CloudServer.start(0).also {
                System.setProperty("cloud.host", "127.0.0.1")
                System.setProperty("cloud.port", it.port.toString())
            }
        }
        private val accounts = AtomicInteger()
    }

    private val rpc get() = RpcManager.getInstance()
    private val heard = mutableListOf<Int>()
    /**
     * Records every header code reported. Tests assert the exact list, so any extra or repeated
     * code fails them.
     */
    private val listener = OnHeaderRespListener { heard.add(it) }
    private val password = "secret12"
    private lateinit var email: String

    @Before
    fun pointAtStandIn() {
        // Reading the lazy property starts the server before setApiWay runs.
        cloud
        RpcApi.setApiWay("cloud.example", ApplicationProvider.getApplicationContext())
        email = "user${accounts.incrementAndGet()}@example.com"
    }

    /**
     * Checks the condition and, until it holds, runs the tasks queued on the main looper so posted
     * callbacks can fire, sleeping 5 ms between rounds. Fails after 10 seconds.
     */
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            if (System.currentTimeMillis() > end) fail("no answer from the cloud")
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
    }

    /** Registers [email] with the code the cloud sends, as the register screens do. */
    private fun register(): user.Register.Resp {
        var sent = false
        rpc.sendVcode(email, "86", RpcApi.ACCOUNT_TYPE.EMAIL, RpcApi.VCODE_TYPE.REGISTER, listener,
            object : BaseObserver<SendVcode.Resp>() {
                override fun onNext(t: SendVcode.Resp) {
                    sent = true
                }
            })
        idleUntil { sent }
        val code = cloud.store.issuedCode(email)
        return rpc.register(email, code, password, "86", RpcApi.ACCOUNT_TYPE.EMAIL, listener)
    }

    private fun login(pwd: String) =
        rpc.login(email, pwd, RpcApi.ACCOUNT_TYPE.EMAIL, "86", "android-id", "robolectric", "en", listener)

    /**
     * The wrong password throws from login and also reports 808. Since heard must equal exactly
     * that one code, the register and successful login calls before it must report nothing.
     */
    @Test
    fun registeredAccountLogsInWithItsPasswordOnly() {
        val registered = register()
        val resp = login(password)
        assertEquals(registered.userId, resp.userId)
        assertEquals(email, resp.profile.email)
        assertTrue(resp.accessToken.isNotEmpty())

        try {
            login("wrong123")
            fail("a wrong password logs in")
        } catch (expected: io.grpc.StatusRuntimeException) {
        }
        idleUntil { heard.isNotEmpty() }
        assertEquals(listOf(808), heard)
    }

    @Test
    fun addedDeviceIsListedForItsOwner() {
        val token = register().accessToken
        rpc.addDevice(token, "DID-0001", "Front door", "", "porch", listener)
        val list = rpc.deviceList(token, 1, 20, 0, 0, listener)
        // The new device must be the owner list's only entry, matched by its did and its name.
        assertEquals(listOf("DID-0001"), list.ownerDidsList.map { it.bi.did })
        assertEquals("Front door", list.ownerDidsList[0].name)
    }

    @Test
    fun deviceCommandRunByTheCloudIsAnsweredWithItsOwnReply() {
        val token = register().accessToken
        var answer: Any? = null
        // The reply comes through the observer rather than a return value, so the test waits for
        // onNext.
        rpc.userRunIOTCMD(token, RpcManager.buildRebootCmd("DID-0001", ""), 0, listener,
            object : BaseObserver<iotcmd.UserRunIOTCMD.Resp>() {
                override fun onNext(t: iotcmd.UserRunIOTCMD.Resp) {
                    answer = t
                }
            })
        idleUntil { answer != null }
        assertTrue(answer is iotcmd.UserRunIOTCMD.Resp)
    }

    /**
     * GrpcCache is given the refresh token, and its listener copies the new access token into
     * token. After expireTokens the first deviceList throws. When the listener hears 200,
     * loadAgain repeats the call with the current token. The test ends once that second call
     * returns, expecting only 200 heard and a token that differs from the first.
     */
    @Test
    fun expiredTokenIsRefreshedAndTheCallMadeAgain() {
        val first = register()
        var token = first.accessToken
        GrpcCache.getInstance().save(email, "86", first.refreshToken)
        GrpcCache.getInstance().setListener { accessToken, _ -> token = accessToken!! }
        cloud.store.expireTokens()

        var again: userdevice.DeviceList.Resp? = null
        val refreshing = object : OnHeaderRespListener {
            override fun onHeadResp(errorCode: Int) {
                heard.add(errorCode)
                if (errorCode == 200) loadAgain()
            }

            fun loadAgain() {
                again = rpc.deviceList(token, 1, 20, 0, 0, this)
            }
        }
        try {
            rpc.deviceList(token, 1, 20, 0, 0, refreshing)
            fail("an expired token is answered")
        } catch (expected: io.grpc.StatusRuntimeException) {
        }
        idleUntil { again != null }
        assertEquals(listOf(200), heard)
        assertNotEquals(first.accessToken, token)
    }

    /**
     * The saved refresh token was never issued by the server, so after expiry the listener must
     * hear 813 and nothing else.
     */
    @Test
    fun refreshThatFailsSendsTheListenerToLoginAgain() {
        val first = register()
        GrpcCache.getInstance().save(email, "86", "refresh-token-never-issued")
        cloud.store.expireTokens()
        try {
            rpc.deviceList(first.accessToken, 1, 20, 0, 0, listener)
            fail("an expired token is answered")
        } catch (expected: io.grpc.StatusRuntimeException) {
        }
        idleUntil { heard.isNotEmpty() }
        assertEquals(listOf(813), heard)
    }
}
