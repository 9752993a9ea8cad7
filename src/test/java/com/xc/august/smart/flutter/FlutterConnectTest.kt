package com.xc.august.smart.flutter

import com.minotia.flutter_plugin.XCFlutterApp
import com.xc.august.ipc.IpcConfigHelper
import com.xc.august.smart.AppTestRunner
import com.xc.august.smart.Screens.settle
import com.xc.august.smart.StandInCloud
import com.xc.august.smart.cache.UserCache
import common.device.DeviceAdvinfo
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.FlutterEngineCache
import io.flutter.plugin.common.MethodChannel
import java.io.File
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import kotlin.concurrent.thread
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowAudioRecord

/** Calls from the Dart side on the channel the app registers at its start (MyApp -> XCFlutterNative). */
@RunWith(AppTestRunner::class)
class FlutterConnectTest {

    private lateinit var dart: MethodChannel
    private lateinit var engine: FlutterEngine

    @Before
    fun setUp() {
        if (!IpcConfigHelper.INSTANCE.isInit()) {
            IpcConfigHelper.INSTANCE.init("cid", "key", "user1", "pass", arrayOf("glbs"), "iotgw", "cache", false)
        }
        engine = FlutterEngineCache.getInstance().get(XCFlutterApp.XC_FLUTTER_ENGINE_ID)!!
        dart = MethodChannel(engine.dartExecutor.dartSide, "libxc_avsdk_channel")
    }

    /** The answer as the Dart side gets it: the value, or "error: <message>". */
    private fun call(method: String, arguments: Map<String, Any>, channel: MethodChannel = dart): Any? {
        var answer: Any? = null
        // A separate flag is needed because success may carry null, which answer alone could not
        // tell apart from no answer.
        var answered = false
        channel.invokeMethod(method, arguments, object : MethodChannel.Result {
            override fun success(result: Any?) { answer = result; answered = true }
            override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) {
                answer = "error: $errorMessage"; answered = true
            }
            override fun notImplemented() { answer = "notImplemented"; answered = true }
        })
        val end = System.currentTimeMillis() + 5000
        // Settles in 50 ms steps for up to 5000 ms; an unanswered call returns null.
        while (!answered && System.currentTimeMillis() < end) settle(50)
        return answer
    }

    @Test
    fun aDartCallConnectsAndSetsWhatTheDeviceReadsBack() {
        assertEquals(true, call("connect", mapOf("did" to "LAMP-FLUTTER")))
        assertEquals(true, call("volumeSet", mapOf("did" to "LAMP-FLUTTER", "volume" to "7")))
        // The volume goes in as the string "7" and comes back as the integer 7.
        assertEquals(7, call("volumeGet", mapOf("did" to "LAMP-FLUTTER")))
        assertEquals(true, call("nightVisionSet", mapOf("did" to "LAMP-FLUTTER", "nightVision" to 2)))
        assertEquals(2, call("nightVisionGet", mapOf("did" to "LAMP-FLUTTER")))
    }

    @Test
    fun callsWithoutADidOrAnOpenConnectionAnswerWithAnError() {
        // With no did key the channel answers "null did".
        assertEquals("error: null did", call("storageInfo", emptyMap()))
        call("connect", mapOf("did" to "LAMP-CLOSED"))
        assertEquals(true, call("closeConnect", mapOf("did" to "LAMP-CLOSED")))
        // Once closeConnect has dropped the connection, calls for that did answer "conn is nil".
        assertEquals("error: conn is nil", call("storageInfo", mapOf("did" to "LAMP-CLOSED")))
    }

    @Test
    fun anAlertImageWhoseStorageTokenTheCloudRefusesIsAnsweredWithTheError() {
        StandInCloud.start()
        UserCache.INSTANCE.accessToken = "signed-out"
        val cache = MethodChannel(engine.dartExecutor.dartSide, "com.xcthings.device.cache")
        assertEquals("error: 812", call("getOssLockImage", mapOf("did" to "LOCK-IMAGE"), cache))
    }

    @Test
    fun aCutThatFfmpegFailsIsAnsweredFalse() {
        val source = File.createTempFile("clip", ".mp4")
        val target = File(source.parentFile, "cut-" + source.name)
        // createTempFile leaves the source empty, so cutting seconds 10 to 70 from it fails and
        // the channel answers false.
        assertEquals(false, call("cropVideo", mapOf("startSec" to 10, "endSec" to 70, "srcPath" to source.path, "targetPath" to target.path)))
    }

    @Test
    fun aPetVoiceStoppedDuringAReadKeepsItsLastPart() {
        // the microphone gives a first part at once and the next one just after the stop is asked
        val stopped = CountDownLatch(1)
        val heard = AtomicInteger()
        ShadowAudioRecord.setSource(object : ShadowAudioRecord.AudioRecordSource {
            override fun readInByteArray(data: ByteArray, offset: Int, size: Int, blocking: Boolean): Int {
                // The first read returns at once; every later read blocks until the stop is
                // signalled, or for 5 seconds at most.
                if (heard.get() > 0) stopped.await(5, TimeUnit.SECONDS)
                heard.addAndGet(size)
                return size
            }
        })
        val voice = File.createTempFile("voice", ".g711u")
        assertEquals(true, call("recordStart", mapOf("deviceInfo" to DeviceAdvinfo.getDefaultInstance().toByteArray(), "path" to voice.path)))
        settle(500)
        // The latch opens 300 ms later on another thread, so the read pending when recordStop is
        // called finishes only after the stop was asked for.
        thread { Thread.sleep(300); stopped.countDown() }
        assertEquals(true, call("recordStop", emptyMap()))
        settle(500)
        call("releaseRecode", emptyMap())
        ShadowAudioRecord.clearSource()
        // G.711 keeps one byte of each 16-bit sample heard
        assertEquals(heard.get() / 2L, voice.length())
    }
}
