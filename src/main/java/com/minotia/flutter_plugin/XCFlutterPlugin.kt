/*
 * Bridges native page containers and the Flutter side over the method channel CHANNEL_NAME, which
 * exists only between onAttachedToEngine and onDetachedFromEngine. Outside that window, outgoing
 * notifications are skipped and onBackPressed answers false. Incoming pushNativeRoute and
 * pushFlutterRoute calls go to the NativeRouteInterface given through setNativeRouteImply, and
 * popRoute finishes a container looked up in XCContainerManager. The container lifecycle methods
 * send each container's uniqueId, url and params to Flutter and update XCContainerManager's active
 * and removed containers.
 */
package com.minotia.flutter_plugin

import com.minotia.flutter_plugin.extension.logE
import com.minotia.flutter_plugin.xcInterface.IXCFlutterViewContainer
import com.minotia.flutter_plugin.xcInterface.NativeRouteInterface
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

/**
 * Tells the Flutter side about the native containers' lives and carries its route requests back
 * to the native side.
 */
class XCFlutterPlugin : FlutterPlugin, MethodChannel.MethodCallHandler {

    private val TAG = "XCFlutterPlugin"

    private var channel: MethodChannel? = null
    /**
     * Stays null until setNativeRouteImply runs; the push calls still answer success(null) but
     * open nothing.
     */
    private var nativeRouteImply: NativeRouteInterface? = null

    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        channel = MethodChannel(binding.binaryMessenger, CHANNEL_NAME).apply {
            setMethodCallHandler(this@XCFlutterPlugin)
        }
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        // Clearing the handler stops the engine from delivering calls to this detached plugin.
        channel?.setMethodCallHandler(null)
        channel = null
    }

    fun setNativeRouteImply(nativeRouteImply: NativeRouteInterface) {
        this.nativeRouteImply = nativeRouteImply
    }

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        // Missing or mistyped arguments fall back: url becomes "" and requestCode 0. Params
        // entries with a null key or value are dropped, and other keys are turned into strings, so
        // {1: "a", "b": null} gives {"1": "a"}.
        val arguments = call.arguments as? Map<*, *>
        val url = arguments?.get("url") as? String ?: ""
        val params = HashMap<String, Any>()
        (arguments?.get("params") as? Map<*, *>)?.forEach { (key, value) ->
            if (key != null && value != null) params[key.toString()] = value
        }
        val requestCode = arguments?.get("requestCode") as? Int ?: 0
        when (call.method) {
            "pushNativeRoute" -> {
                nativeRouteImply?.pushNativeRoute(url, params, requestCode)
                result.success(null)
            }
            "pushFlutterRoute" -> {
                nativeRouteImply?.pushFlutterRoute(url, params, requestCode)
                result.success(null)
            }
            "popRoute" -> {
                // Answers true only when a container with this uniqueId was found; that container
                // gets the parsed params as its result.
                val uniqueId = arguments?.get("uniqueId") as? String ?: ""
                val container = XCContainerManager.instance.findContainer(uniqueId)
                container?.finishViewContainer(params)
                result.success(container != null)
            }
            else -> result.notImplemented()
        }
    }

    fun onContainerCreated(container: IXCFlutterViewContainer) {
        logE("onContainerCreated: ${container.uniqueID()}", TAG)
        channel?.invokeMethod("onContainerCreated", containerArguments(container))
    }

    /**
     * The container becomes the top one, then onReady attaches it to the engine.
     */
    fun onContainerAppeared(container: IXCFlutterViewContainer, onReady: () -> Unit) {
        // The manager marks the container active before Flutter hears of it. onReady runs right
        // after the message is sent, without waiting for Flutter's reply.
        XCContainerManager.instance.activeContainer(container)
        channel?.invokeMethod("onContainerAppeared", containerArguments(container))
        onReady()
    }

    fun onContainerDisappeared(container: IXCFlutterViewContainer) {
        channel?.invokeMethod("onContainerDisappeared", containerArguments(container))
    }

    fun onContainerDestroyed(container: IXCFlutterViewContainer) {
        // The container leaves the manager before Flutter is told, so a later popRoute for its id
        // answers false.
        XCContainerManager.instance.removeContainer(container)
        channel?.invokeMethod("onContainerDestroyed", containerArguments(container))
    }

    /**
     * The Flutter page decides first; without an answer from it the native side handles back.
     */
    fun onBackPressed(uniqueID: String, callback: (Boolean) -> Unit) {
        // With no channel, the callback gets false at once; otherwise it runs later with true only
        // when Flutter returns exactly true.
        val channel = channel ?: return callback(false)
        channel.invokeMethod("onBackPressed", hashMapOf("uniqueId" to uniqueID), object : MethodChannel.Result {
            override fun success(result: Any?) {
                callback(result == true)
            }

            override fun error(errorCode: String?, errorMessage: String?, errorDetails: Any?) {
                callback(false)
            }

            override fun notImplemented() {
                callback(false)
            }
        })
    }

    /**
     * url and params are sent as the container gives them and may be null.
     */
    private fun containerArguments(container: IXCFlutterViewContainer): HashMap<String, Any?> {
        return hashMapOf(
            "uniqueId" to container.uniqueID(),
            "url" to container.url(),
            "params" to container.params()
        )
    }

    companion object {
        const val CHANNEL_NAME = "xc_flutter_plugin"
    }
}
