/*
 * Serves a Flutter method channel that answers device cache calls and fetches the newest alert
 * image for a device. onMethodCall sends device lookups and list refreshes straight to
 * DeviceCache, while "getOssLockImage" starts checkAlertImage on an IO coroutine. That coroutine
 * gets a cloud storage token and queries alert items, then takes the first item whose csState is
 * 12. It returns a cached local path, or downloads the thumbnail to that path first.
 * checkAlertImageBase64 follows the same token and alert steps but gets the file from
 * IpcConfigHelper and replies with its Base64 contents. initChannel must run before any call,
 * since it registers the handler and sets gson.
 */
package com.xc.august.smart.flutter

import android.util.Base64
import com.alibaba.sdk.android.oss.model.GetObjectRequest
import com.google.gson.Gson
import com.net.api.base.OnHeaderRespListener
import com.net.api.base.RpcManager
import com.xc.august.ipc.IpcConfigHelper
import com.xc.august.ipc.bean.Encrypt
import com.xc.august.smart.app.MyApp
import com.xc.august.smart.cache.DeviceCache
import com.xc.august.smart.cache.UserCache
import com.xc.august.smart.extension.cloudSavePath
import com.xc.august.smart.extension.conversion
import com.xc.august.smart.extension.ossConfig
import com.xc.august.smart.utils.OssUtil
import com.xc.august.smart.utils.TimeFormat
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import iotpublic.IotMixList.QueryDevice
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import kotlin.LazyThreadSafetyMode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DeviceCacheManager : MethodChannel.MethodCallHandler {

    /**
     * SupervisorJob keeps one failed request coroutine from cancelling the scope, so later
     * requests can still launch here.
     */
    private val mScope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    /**
     * Set only in initChannel; checkAlertImageBase64 throws UninitializedPropertyAccessException if it
     * runs before initChannel.
     */
    lateinit var gson: Gson

    companion object {
        /**
         * Created once on first access and guarded by a lock, so every caller shares one handler,
         * one scope and one gson.
         */
        val INSTANCE: DeviceCacheManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            DeviceCacheManager()
        }
    }


    /**
     * Calling this again registers another channel with the same handler and replaces gson.
     */
    fun initChannel(messenger: BinaryMessenger) {
        MethodChannel(messenger, "com.xcthings.device.cache").setMethodCallHandler(this)
        gson = Gson()
    }

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        val method = call.method
        // Arguments that are not a map become an empty map, so a missing "did" reaches the cache
        // and the RPCs as the text "null", since null.toString() gives that.
        val arguments = call.arguments as? Map<String, Any>
        val params: Map<String, Any> = arguments ?: HashMap()
        // A method name not listed below falls through without any call on result.
        when (method) {
            "getOssLockImage" -> {
                checkAlertImage(params["did"].toString(), result)
            }
            "queryDevice" -> {
                val did = params["did"].toString()
                val sdid = params["sdid"].toString()
                val info = DeviceCache.INSTANCE.queryDevice(did, sdid)
                result.success(info)
            }
            "updateDeviceInfo" -> {
                // "jsonList" must be present; with the key missing the cast throws before
                // refreshDeviceList runs.
                val jsonList = params["jsonList"] as MutableList<ByteArray>
                DeviceCache.INSTANCE.refreshDeviceList(jsonList)
                result.success(true)
            }
        }
    }

    /**
     * 获取报警图片接口
     * */
    fun checkAlertImage(did: String, result: MethodChannel.Result){
        // Every exit of this coroutine replies exactly once, with an error, an empty string
        // meaning no image, or an absolute file path, and all replies are posted on
        // Dispatchers.Main.
        mScope.launch(Dispatchers.IO) {
            // Set on the main thread by the error listener, which then gives the only reply.
            var tokenFailed = false
            try {
                val csTokenByUser = RpcManager.getInstance().getCSTokenByUser(
                    UserCache.INSTANCE.accessToken, 4, mutableListOf(did),
                    OnHeaderRespListener { e ->
                        tokenFailed = true
                        launch(Dispatchers.Main) {
                            callFlutterError(result, IllegalStateException(e.toString()))
                        }
                    }
                )
                // If the error listener has already fired when the call returns, it has sent the
                // error reply, so the coroutine stops without sending a second one.
                if (tokenFailed) {
                    return@launch
                }
                if (csTokenByUser.tokensList.isEmpty()) {
                    withContext(Dispatchers.Main) {
                        result.success("")
                    }
                    return@launch
                }
                // Only the first token is used, and its endpoint, keys and bucket set up the image
                // client that OssUtil later exposes as imageOss.
                val csTokenInfo = csTokenByUser.tokensList[0]
                OssUtil.INSTANCE.initImageOss(
                    MyApp.app,
                    csTokenInfo.endpoint,
                    csTokenInfo.accessKeyId,
                    csTokenInfo.accessKeySecret,
                    csTokenInfo.securityToken,
                    csTokenInfo.bucket
                )

                val queryDevice = QueryDevice.newBuilder().setDid(did).setSdid("").build()
                val rpcQueryAlert = RpcManager.getInstance().iotMixList(
                    UserCache.INSTANCE.accessToken, 1, 15, mutableListOf(queryDevice),
                    0, 0, 0, mutableListOf(66), ArrayList(), ArrayList(),
                    OnHeaderRespListener { e ->
                        launch(Dispatchers.Main) {
                            callFlutterError(result, IllegalStateException(e.toString()))
                        }
                    }
                )
                // Only items with csState 12 count as alerts; when several match, the first in
                // list order is used.
                val alert = rpcQueryAlert.itemsList.filter { it.csState == 12 }
                if (alert.isEmpty()) {
                    withContext(Dispatchers.Main) {
                        result.success("")
                    }
                    return@launch
                }
                val data = alert.first()
                if (data.pstrList.isEmpty()){
                    withContext(Dispatchers.Main) {
                        result.success("")
                    }
                    return@launch
                }
                // The timestamp is in seconds, so it is multiplied by 1000 to get milliseconds,
                // and the formatted day picks the local folder.
                val format = TimeFormat.formatTimeYMD(data.timestamp * 1000)
                // For a string ending in ".com/dir/img.xcz" the name becomes "dir/img". If ".com/"
                // is missing, substringAfterLast keeps the whole string.
                val fileName = data.pstrList[0].toString()
                    .substringAfterLast(".com/")
                    .substringBeforeLast(".xc")

                val alertPath = MyApp.app.cloudSavePath(format)
                // Hashing the name gives a flat file name even when it holds slashes. A non-empty
                // file here is treated as already downloaded, so no storage request is made.
                val file = File(alertPath, Encrypt.getStringMD5(fileName))
                if (file.exists() && file.length() > 0) {
                    withContext(Dispatchers.Main) {
                        result.success(file.absolutePath)
                    }
                    return@launch
                }
                // The thumbnail key is built from the same name, so "dir/img" is fetched as
                // "thum/dir/img.jpg".
                val objectName = "thum/$fileName.jpg"

                val ossClient = OssUtil.INSTANCE.imageOss
                // imageOss stays null when the client could not be created from the token, and
                // that case is answered as "no image".
                if (ossClient == null) {
                    withContext(Dispatchers.Main) {
                        result.success("")
                    }
                    return@launch
                }

                val getObjectRequest =
                    GetObjectRequest(OssUtil.INSTANCE.imageBucket, objectName)
                try {
                    val objectResult = ossClient.getObject(getObjectRequest)
                    val inputStream = objectResult.objectContent
                    //根据流的长度创建字节数组
                    val buffer = ByteArray(objectResult.contentLength.toInt())
                    val len = ByteArray(2048)
                    var i = 0
                    var length: Int
                    inputStream.use {
                        // Each pass reads up to 2048 bytes and copies them at offset i, so i ends
                        // at the total byte count.
                        while (inputStream.read(len).also { length = it } != -1) {
                            //将获得结果追加到字节数组中
                            System.arraycopy(len, 0, buffer, i, length)
                            i += length
                        }
                    }
                    val imageDir = File(alertPath)
                    // The day folder may not exist yet, so it is created before the file is
                    // written.
                    if (!imageDir.exists()) {
                        imageDir.mkdirs()
                    }
                    val imageFile = File(imageDir, Encrypt.getStringMD5(fileName))

                    // The whole buffer is written, so the file length equals contentLength.
                    FileOutputStream(imageFile).use { outputStream ->
                        outputStream.write(buffer)
                    }
                    withContext(Dispatchers.Main){
                        result.success(imageFile.absolutePath)
                    }
                } catch (ioException: IOException) {
                    ioException.printStackTrace()
                    withContext(Dispatchers.Main) {
                        result.success("")
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    withContext(Dispatchers.Main) {
                        result.success("")
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                //主线程回调
                withContext(Dispatchers.Main) {
                    // When the error listener has already replied, the catch only logs, which
                    // keeps the reply count at one.
                    if (!tokenFailed) result.success("")
                }
            }
        }
    }

    fun readFile(file: File): String {
        // A missing or empty file gives "" instead of an empty Base64 string.
        if (!file.exists() || file.length() <= 0) return ""
        val readBytes = file.readBytes()
        // Base64.DEFAULT inserts line breaks into longer output, so callers get wrapped text.
        return Base64.encodeToString(readBytes, Base64.DEFAULT)
    }

    /**
     * Follows the token and alert steps of checkAlertImage, but skips storage client setup. It
     * needs an OSS config for the device, and it replies with the image bytes as Base64 text
     * instead of a path.
     */
    fun checkAlertImageBase64(did: String, result: MethodChannel.Result) {
        mScope.launch(Dispatchers.IO) {
            // Set on the main thread by the error listener, which then gives the only reply.
            var tokenFailed = false
            try {
                val csTokenByUser = RpcManager.getInstance().getCSTokenByUser(
                    UserCache.INSTANCE.accessToken, 4, mutableListOf(did),
                    OnHeaderRespListener { e ->
                        tokenFailed = true
                        launch(Dispatchers.Main) {
                            callFlutterError(result, IllegalStateException(e.toString()))
                        }
                    }
                )
                if (tokenFailed) {
                    return@launch
                }

                var isOssConfig = false //无OSS配置，有些没有录像功能
                // isOssConfig only becomes true if ossConfig invokes this block for the given did.
                csTokenByUser.ossConfig(did) {
                    isOssConfig = true
                }
                if (!isOssConfig) {
                    withContext(Dispatchers.Main) {
                        result.success("")
                    }
                    return@launch
                }
                val rpcQueryAlert = RpcManager.getInstance().iotMixList(
                    UserCache.INSTANCE.accessToken, 1, 15,
                    mutableListOf(QueryDevice.newBuilder().setDid(did).setSdid("").build()),
                    0, 0, 0, mutableListOf(66), ArrayList(), ArrayList(),
                    OnHeaderRespListener { e ->
                        launch(Dispatchers.Main) {
                            callFlutterError(result, IllegalStateException(e.toString()))
                        }
                    }
                )
                val alert = rpcQueryAlert.itemsList.filter { it.csState == 12 }
                if (alert.isEmpty()) {
                    withContext(Dispatchers.Main) {
                        result.success("")
                    }
                    return@launch
                }
                val data = alert.first()
                // The alert is converted, serialized with gson and passed to alertFileGetImages;
                // its first element must be a file path String.
                val conversion = data.conversion()
                val json = gson.toJson(conversion)
                val image = (IpcConfigHelper.INSTANCE.alertFileGetImages(json))
                // An empty result or a non-String first element throws here, and the outer catch
                // answers with "".
                val filePath = image[0] as String
                val file = File(filePath)
                if (!file.exists() || file.length() <= 0) {
                    withContext(Dispatchers.Main) {
                        result.success("")
                    }
                    return@launch
                }
                var fileInputStream: FileInputStream? = null
                var byteArray: ByteArray? = null
                try {
                    fileInputStream = FileInputStream(file)
                    // The array size comes from available(), and one read fills it from the start
                    // of the file.
                    val size = fileInputStream.available()
                    byteArray = ByteArray(size)  // 生成足够大的字节数组
                    fileInputStream.read(byteArray)
                } catch (exception: Exception) {
                    exception.printStackTrace()
                } finally {
                    try {
                        fileInputStream?.close()
                    } catch (exception: Exception) {
                        exception.printStackTrace()
                    }
                    var content = ""
                    if (byteArray != null) {
                        content = Base64.encodeToString(byteArray, Base64.DEFAULT)
                    }
                    //主线程回调
                    withContext(Dispatchers.Main){
                        result.success(content)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                //主线程回调
                withContext(Dispatchers.Main){
                    // Skipped when the token listener has already sent an error, so result gets
                    // only one reply.
                    if (!tokenFailed) result.success("")
                }
            }
        }
    }

    private fun callFlutterError(result: MethodChannel.Result, e: Throwable) {
        // The code is always "-1". Callers wrap the failure in a new exception without a cause, so
        // details end up as "".
        result.error("-1", errorMessage(e), e.cause?.localizedMessage ?: "")
    }

    private fun errorMessage(e: Throwable): String {
        // For an exception made from e.toString(), localizedMessage is that text. The branch only
        // runs when the message is null, and maps two known texts to "conn is nil".
        return e.localizedMessage ?: if (e.toString() == "go.Universe\$proxyerror: conn is nil"
            || e.toString() == "kotlin.KotlinNullPointerException"
        ) {
            "conn is nil"
        } else {
            e.localizedMessage!!
        }
    }
}
