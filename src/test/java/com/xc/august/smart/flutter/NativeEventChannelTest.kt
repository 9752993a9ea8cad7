/*
 * Builds a fresh FlutterEngine, attaches a NativeEventChannel to its messenger, and plays Dart on
 * the same channel name. eventToNative must reach the listener for its eventKey with its args and
 * stop once the remover is used. eventToFlutter must arrive on Dart as a map of eventKey and args.
 * Every check runs right after its call, so delivery must finish within it.
 */
package com.xc.august.smart.flutter

import androidx.test.core.app.ApplicationProvider
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import com.xc.august.smart.AppTestRunner

@RunWith(AppTestRunner::class)
class NativeEventChannelTest {

    private val channelName = "xc.flutter.native.event.channel"

    @Test
    fun eventsCrossTheChannelBothWaysAndRemovedListenersHearNothing() {
        val engine = FlutterEngine(ApplicationProvider.getApplicationContext())
        val events = NativeEventChannel()
        events.initChannel(engine.dartExecutor.binaryMessenger)
        val dart = MethodChannel(engine.dartExecutor.dartSide, channelName)

        val heard = mutableListOf<Pair<String, Map<Any, Any>>>()
        val remover = events.addEventListener("__close__") { name, arguments -> heard.add(name to arguments) }
        dart.invokeMethod("eventToNative", mapOf("eventKey" to "__close__", "args" to mapOf("result" to "done")))
        assertEquals(listOf("__close__" to mapOf<Any, Any>("result" to "done")), heard)

        remover.remove()
        dart.invokeMethod("eventToNative", mapOf("eventKey" to "__close__", "args" to emptyMap<Any, Any>()))
        // The event sent after remove() is not heard, so the count stays at the first event.
        assertEquals(1, heard.size)

        val toFlutter = mutableListOf<Any?>()
        dart.setMethodCallHandler { call: MethodCall, result: MethodChannel.Result ->
            toFlutter.add(call.arguments)
            result.success(null)
        }
        events.eventToFlutter("pickupPhotoResult", mapOf("mUniqueId" to "7"))
        assertEquals(listOf(mapOf("eventKey" to "pickupPhotoResult", "args" to mapOf("mUniqueId" to "7"))), toFlutter)
    }
}
