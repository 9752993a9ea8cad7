package com.xc.august.smart.flutter

import com.xc.august.ipc.bean.XCNetWorkInfo
import com.xc.august.ipc.bean.XCStorageInfo
import com.xc.august.ipc.bean.XCThumInfo
import com.xc.august.ipc.bean.XCTimeZone
import com.xc.august.ipc.bean.XCTimedcruise
import com.xc.august.ipc.util.IpcSubscriber
import io.flutter.plugin.common.MethodChannel

/**
 * Answers one device call on the Flutter side: onNext replies with what answer makes of the
 * device's result, an error goes back through callFlutterError.
 */
private fun <T> replySubscriber(result: MethodChannel.Result, connect: FlutterConnect, answer: (T) -> Any?) =
    object : IpcSubscriber<T>() {
        override fun onNext(t: T) {
            result.success(answer(t))
        }

        override fun onError(throwable: Throwable) {
            super.onError(throwable)
            connect.callFlutterError(result, throwable)
        }
    }

/** Calls that only set something on the device reply true once it is done. */
private fun doneSubscriber(result: MethodChannel.Result, connect: FlutterConnect) =
    replySubscriber<Unit>(result, connect) { true }

/** Device answers made of several values reply as JSON, like dirList. */
private fun <T> jsonSubscriber(result: MethodChannel.Result, connect: FlutterConnect) =
    replySubscriber<T>(result, connect) { connect.gson.toJson(it) }

/** Replies with the copied files, each as {"path", "isVideo"}. */
fun saveUriComplete(result: MethodChannel.Result, fileList: List<Map<String, Any>>) {
    result.success(fileList)
}

/** Tells the Flutter side that the connection to device did has closed. */
fun sendConnectClose(did: String, connect: FlutterConnect) {
    val eventSinkMap = LinkedHashMap<String, Any>()
    eventSinkMap["event"] = "connectClose"
    eventSinkMap["did"] = did
    connect.eventSink?.success(eventSinkMap)
}

fun closeConnectSubscriber(result: MethodChannel.Result) = doneSubscriber(result, FlutterConnect.INSTANCE)

fun dirCreateSubscriber(result: MethodChannel.Result, connect: FlutterConnect) = doneSubscriber(result, connect)

fun dirEditSubscriber(result: MethodChannel.Result, connect: FlutterConnect) = doneSubscriber(result, connect)

fun dirDelSubscriber(result: MethodChannel.Result, connect: FlutterConnect) = doneSubscriber(result, connect)

fun fileAddSubscriber(result: MethodChannel.Result, connect: FlutterConnect) = doneSubscriber(result, connect)

fun writeFileDataSubscriber(result: MethodChannel.Result, connect: FlutterConnect) = doneSubscriber(result, connect)

fun fileEditSubscriber(result: MethodChannel.Result, connect: FlutterConnect) = doneSubscriber(result, connect)

fun fileDelSubscriber(result: MethodChannel.Result, connect: FlutterConnect) = doneSubscriber(result, connect)

fun fileAttrSetSubscriber(result: MethodChannel.Result, connect: FlutterConnect) = doneSubscriber(result, connect)

fun fileThumListSubscriber(result: MethodChannel.Result, connect: FlutterConnect) =
    jsonSubscriber<List<XCThumInfo>>(result, connect)

fun volumeGetSubscriber(result: MethodChannel.Result, connect: FlutterConnect) =
    replySubscriber<Int>(result, connect) { it }

fun volumeSetSubscriber(result: MethodChannel.Result, connect: FlutterConnect) = doneSubscriber(result, connect)

fun resetSubscriber(result: MethodChannel.Result, connect: FlutterConnect) = doneSubscriber(result, connect)

fun rebootSubscriber(result: MethodChannel.Result, connect: FlutterConnect) = doneSubscriber(result, connect)

/** The device's answer to an IoT command is already JSON and is passed on as it is. */
fun execIOTCMDSubscriber(result: MethodChannel.Result, connect: FlutterConnect) =
    replySubscriber<String>(result, connect) { it }

fun storageInfoSubscriber(result: MethodChannel.Result, connect: FlutterConnect) =
    jsonSubscriber<XCStorageInfo>(result, connect)

fun storageFormatSubscriber(result: MethodChannel.Result, connect: FlutterConnect) = doneSubscriber(result, connect)

fun getTimeZoneSubscriber(result: MethodChannel.Result, connect: FlutterConnect) =
    jsonSubscriber<XCTimeZone>(result, connect)

fun getNetWorkInfoSubscriber(result: MethodChannel.Result, connect: FlutterConnect) =
    jsonSubscriber<XCNetWorkInfo>(result, connect)

fun timedcruiseGetSubscriber(result: MethodChannel.Result, connect: FlutterConnect) =
    jsonSubscriber<XCTimedcruise>(result, connect)

fun timedcruiseSetSubscriber(result: MethodChannel.Result, connect: FlutterConnect) = doneSubscriber(result, connect)

fun secretGetSubscriber(result: MethodChannel.Result, connect: FlutterConnect) =
    replySubscriber<Int>(result, connect) { it }

fun eventRecordGetSubscriber(result: MethodChannel.Result, connect: FlutterConnect) =
    replySubscriber<Int>(result, connect) { it }

fun eventRecordSetSubscriber(result: MethodChannel.Result, connect: FlutterConnect) = doneSubscriber(result, connect)

/** Upload progress: receiveSize bytes of file fileId have gone to device did. */
fun sendUploadRate(did: String?, fileId: Long, receiveSize: Long, connect: FlutterConnect) {
    val eventSinkMap = LinkedHashMap<String, Any>()
    eventSinkMap["event"] = "uploadRate"
    eventSinkMap["did"] = did ?: ""
    eventSinkMap["fileId"] = fileId
    eventSinkMap["receiveSize"] = receiveSize
    connect.eventSink?.success(eventSinkMap)
}

/** File fileId could not be uploaded; the message is the one callFlutterError gives. */
fun sendUploadError(fileId: Long, connect: FlutterConnect, exception: Exception) {
    val eventSinkMap = LinkedHashMap<String, Any>()
    eventSinkMap["event"] = "uploadError"
    eventSinkMap["fileId"] = fileId
    eventSinkMap["error"] = connect.errorMessage(exception)
    connect.eventSink?.success(eventSinkMap)
}
