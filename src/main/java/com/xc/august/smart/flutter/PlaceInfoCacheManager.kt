/*
 * Keeps the native and Flutter place lists in step over one method channel. Flutter calls
 * refreshPlaceList with a list of JSON strings. Gson parses each string into a map, the map is
 * built into a PlaceInfo, and the collected list is posted to EventBus as PlaceInfoBus. In the
 * other direction, updateFlutterPlaceInfoList turns each PlaceInfo into JSON and invokes the
 * Flutter method of the same name. initChannel must run first, because it creates both the channel
 * and the Gson instance.
 */
package com.xc.august.smart.flutter

import android.util.Log
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.xc.august.smart.entries.bus.PlaceInfoBus
import common.place.PlaceInfo
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import org.greenrobot.eventbus.EventBus

class PlaceInfoCacheManager : MethodChannel.MethodCallHandler {
    private var channel: MethodChannel? = null
    private lateinit var gson: Gson

    /**
     * 初始化Channel
     */
    fun initChannel(messenger: BinaryMessenger) {
        Log.d("PlaceInfoCacheManager", "PlaceInfoCacheManager 初始化")

        channel = MethodChannel(messenger, "com.xcthings.placeInfo.cache")
        channel!!.setMethodCallHandler(this)
        gson = Gson()
    }

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        val method = call.method
        // Non-map arguments fall back to an empty map. In that case the jsonList cast below
        // throws, since it sits outside the per-entry try.
        var arguments: Map<String, Any> = HashMap()
        if (call.arguments is Map<*, *>) {
            arguments = call.arguments as Map<String, Any>
        }
        if (method == "refreshPlaceList") {
            val jsonList = arguments["jsonList"] as List<String>
            val placeInfoList = ArrayList<PlaceInfo>()
            for (infoJson in jsonList) {
                // Empty strings are skipped. An entry that fails to parse, lacks a field or has a
                // wrong type is printed and dropped, so one bad entry does not stop the rest.
                if (infoJson.isNotEmpty()) {
                    try {
                        val infoMap: Map<String, Any> = gson.fromJson(infoJson,object : TypeToken<Map<String, Any>>() {}.type)
                        val builder = PlaceInfo.newBuilder().apply {
                            placeId = infoMap["placeId"] as String
                            placeName = infoMap["placeName"] as String
                            addrName = infoMap["addrName"] as String
                            // Gson reads JSON numbers in a Map<String, Any> as Double, hence the
                            // Double casts. toInt then truncates, so a longitude of 116.7 becomes
                            // 116.
                            longitude = (infoMap["longitude"] as Double).toInt()
                            latitude = (infoMap["latitude"] as Double).toInt()
                            style = infoMap["style"] as String
                            uid = infoMap["uid"] as String
                            state = (infoMap["state"] as Double).toInt()
                            postcode = infoMap["postcode"] as String
                        }
                        placeInfoList.add(builder.build());
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            // No event is posted when every entry was skipped, but Flutter is still answered with
            // true.
            if (placeInfoList.isNotEmpty()) {
                EventBus.getDefault().post(PlaceInfoBus(placeInfoList))
            }
            result.success(true)
        }
    }

    /**
     * 告诉flutter家庭列表发生变化
     */
    @Synchronized
    fun updateFlutterPlaceInfoList(placeList: List<PlaceInfo>):Boolean {
        return try {
            val paramsJsonList = ArrayList<String>()
            var result=false
            // With no channel yet, nothing is sent and the method returns false. True only means
            // the call was issued, because invokeMethod is given no result callback.
            channel?.let {
                for (placeInfo in placeList) {
                    val json = gson.toJson(placeInfo)
                    paramsJsonList.add(json)
                }
                val params = HashMap<String, Any>()
                params["jsonList"] = paramsJsonList
                it.invokeMethod("updateFlutterPlaceInfoList", params)
                result=true
            }
            result
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }


    /**
     * Answers with code -1, the message from errorMessage, and the cause's message as details. The
     * details are left empty when the cause has no message.
     */
    private fun callFlutterError(result: MethodChannel.Result, e: Throwable) {
        var tips = ""
        if (e.cause != null && !e.cause!!.localizedMessage.isNullOrEmpty()) {
            tips = e.cause!!.localizedMessage
        }
        result.error("-1", errorMessage(e), tips)
    }

    private fun errorMessage(error: Throwable): String {
        return when {
            // Only when the error carries no message are two exact toString() values replaced by
            // "conn is nil". Any other error of that kind keeps its empty or null message.
            error.localizedMessage.isNullOrEmpty() -> {
                var message = error.localizedMessage;
                if ("go.Universe\$proxyerror: conn is nil" == error.toString() || "kotlin.KotlinNullPointerException" == error.toString()) {
                    message = "conn is nil"
                }
                message
            }
            else -> {
                error.localizedMessage
            }
        }
    }

    companion object {

        /**
         * Created on first access; the synchronized lazy keeps concurrent first accesses from
         * building two instances.
         */
        val INSTANCE by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            PlaceInfoCacheManager()
        }
    }
}
