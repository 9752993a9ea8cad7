/*
 * Bridges named events between Flutter and native code over one method channel. Flutter calls
 * eventToNative with an eventKey and an args map, and each listener registered for that key
 * through addEventListener gets the event. Native code sends events the other way with
 * eventToFlutter. initChannel must run before eventToFlutter is called, because channel is
 * lateinit.
 */
package com.xc.august.smart.flutter

import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import java.util.LinkedList

class NativeEventChannel  : MethodChannel.MethodCallHandler  {

    private lateinit var channel: MethodChannel

    /**
     * Maps each event key to its listeners in the order they were added. A key's list stays in the
     * table even after all of its listeners are removed.
     */
    private val listenersTable = HashMap<String, LinkedList<XCEventListener>>()

    /**
     * 初始化Channel
     */
    fun initChannel(messenger: BinaryMessenger) {
        channel = MethodChannel(messenger, "xc.flutter.native.event.channel")
        channel.setMethodCallHandler(this)
    }


    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        val method = call.method ?: ""
        val arguments = call.arguments as Map<Any, Any>?
        when(method) {
            "eventToNative" -> {
                var argumentMap =  arguments ?: HashMap<Any,Any>()
                val eventKey = argumentMap["eventKey"] as String
                val args = argumentMap["args"] as Map<Any, Any>
                // When the key has no listener list, the call still answers success with null.
                val list = listenersTable[eventKey]  ?: run {
                    result.success(null)
                    return
                }

                // Dispatches over a copy, so a listener can remove itself or others during
                // dispatch without a ConcurrentModificationException.
                list.toList().forEach {
                    it.onEvent(eventKey,args)
                }
                result.success(null)
            }
        }
    }

    /**
     * 发送事件给 flutter
     */
    fun eventToFlutter(name: String, args: Map<Any, Any>) {
        val argMap = LinkedHashMap<Any, Any>()
        argMap["eventKey"] = name
        argMap["args"] = args
        channel.invokeMethod("eventToFlutter", argMap)
    }


    /**
     * 添加事件监听，返回事件监听删除器
     *
     */
    fun addEventListener(name: String, listener: XCEventListener): XCListenerRemover {
        var list = listenersTable[name]
        if (list == null) {
            list = LinkedList<XCEventListener>().apply {
                listenersTable[name] = this
            }
        }
        list.add(listener)
        // The remover holds the list captured here and removes one occurrence of this listener
        // from that key's list. Calling it again after that changes nothing.
        return object : XCListenerRemover {
            override fun remove() {
                list.remove(listener)
            }
        }
    }

    companion object {

        val INSTANCE by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            NativeEventChannel()
        }
    }
}
