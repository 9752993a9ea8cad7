/*
 * Puts a StandInLock behind a shadow Bluetooth GATT device through Radio, then plays the Dart side
 * of the cached Flutter engine on the Bluetooth message channel. It first checks that connectBle
 * succeeds and that setLock gets the lock's answer. It then silences the lock and expects setLock
 * to end with an error.
 */
package com.xc.august.smart.flutter

import android.os.Looper
import com.minotia.flutter_plugin.XCFlutterApp
import com.xc.august.smart.AppTestRunner
import com.xc.august.smart.Radio
import com.xc.august.smart.Screens.settle
import io.flutter.embedding.engine.FlutterEngineCache
import io.flutter.plugin.common.MethodChannel
import java.util.UUID
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import user.StandInLock

/** A lock command from the Dart side goes over Bluetooth to the lock, and the lock's answer comes back. */
@RunWith(AppTestRunner::class)
class BleLockTest {
    /**
     * The three service and characteristic UUIDs differ only in the two characters passed in.
     */
    private fun uuid(n: String) = UUID.fromString("865300$n-43e6-47b7-9cb0-5fc21d4ae340")

    /**
     * Waits up to 8000 ms, running one main-looper task and settling between checks, until a
     * result arrives. Gives null on timeout, and turns an error into "error: <message>".
     */
    private fun call(dart: MethodChannel, method: String, arguments: Map<String, Any>): Any? {
        var answer: Any? = null
        dart.invokeMethod(method, arguments, object : MethodChannel.Result {
            override fun success(result: Any?) { answer = result }
            override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) { answer = "error: $errorMessage" }
            override fun notImplemented() { answer = "notImplemented" }
        })
        val end = System.currentTimeMillis() + 8000
        while (answer == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).runOneTask()
            settle(20)
        }
        return answer
    }

    @Test
    fun aLockCommandFromTheDartSideIsAnsweredOverBluetooth() {
        val lock = StandInLock()
        var silent = false
        Radio.nearby("LOCK-1", "00:11:22:33:44:55") { gatt ->
            Radio.link(gatt, uuid("b1"), uuid("b3"), uuid("b2")) { if (silent) emptyList() else listOfNotNull(lock.write(it)) }
            // Reports the device as connected on the shadow GATT, so the app's connect can
            // complete.
            shadowOf(gatt).notifyConnection(gatt.device.address)
        }
        val engine = FlutterEngineCache.getInstance().get(XCFlutterApp.XC_FLUTTER_ENGINE_ID)!!
        val dart = MethodChannel(engine.dartExecutor.dartSide, "com.xcthings.bluetooth.message")

        val connected = call(dart, "connectBle", mapOf("bleName" to "LOCK-1"))
        assertEquals(true, connected)
        assertEquals(mapOf("status" to "sucuess"), call(dart, "setLock", mapOf("cid" to "258", "pinInt" to "1")))

        // a lock that no longer answers: the call ends with an error once the wait is over
        silent = true
        // silent is read on every write, so flipping it changes only the answers to later
        // commands.
        assertEquals("error: No reply from lock", call(dart, "setLock", mapOf("cid" to "258", "pinInt" to "1")))
    }
}
