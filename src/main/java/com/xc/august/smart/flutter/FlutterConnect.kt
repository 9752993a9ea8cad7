/*
 * Connects a Flutter app to native camera-device, audio-recording and video-trimming code over the
 * method channel "libxc_avsdk_channel" and the event channel "libxc_avsdk_event_channel".
 * onMethodCall first handles a few device-independent methods: video cropping, pet audio recording
 * and playback, the mobile token and URI file saving. Every other method needs a "did" argument,
 * which findIpc turns into an Ipc handle from ConnectPool. Device replies come back through
 * subscriber objects or Flowables that post to the main thread and answer the Flutter Result,
 * while progress and state changes are pushed through eventSink. initChannel must run before any
 * call, because it sets gson and registers this object as the handler.
 */
package com.xc.august.smart.flutter

import android.util.Log
import android.webkit.MimeTypeMap
import com.arthenica.ffmpegkit.FFmpegKit
import com.arthenica.ffmpegkit.ReturnCode
import com.bradalia.lib.util.logD
import com.bradalia.lib.util.logE
import com.google.gson.Gson
import com.xc.august.ipc.Ipc
import com.xc.august.ipc.IpcConfigHelper
import com.xc.august.ipc.bean.AttrSetReq
import com.xc.august.ipc.bean.DirList
import com.xc.august.ipc.bean.FileAddReq
import com.xc.august.ipc.bean.XCConnectStateInterface
import com.xc.august.ipc.bean.XCStorageFormatRateInterface
import com.xc.august.ipc.bean.XCTimedcruise
import com.xc.august.ipc.util.IpcSubscriber
import com.xc.august.ipc.util.ThumMode
import com.xc.august.smart.app.MyApp
import com.xc.august.smart.cache.UserCache
import com.xc.august.smart.entries.ChangePhoneService
import com.xc.august.smart.entries.ModeConfig
import com.xc.august.smart.utils.ConnectPool
import com.xc.august.smart.utils.Persistence
import com.xc.august.smart.utils.PetAudioRecord
import common.device.DeviceAdvinfo
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.EventChannel
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray

/**
 * Single handler for every call on the method channel, used through INSTANCE. State kept between
 * calls is the event sink, the Gson instance, the coroutine scope and at most one running upload
 * task.
 */
class FlutterConnect : MethodChannel.MethodCallHandler {

    /**
     * Set when the Flutter side starts listening and left unchanged on cancel. Events sent before
     * the first listen are dropped through the safe call.
     */
    var eventSink:EventChannel.EventSink? = null

    /**
     * Runs on the main dispatcher, so a bare scope.launch hops back to the main thread before
     * replying to Flutter. The SupervisorJob keeps one failed child from cancelling the others.
     */
    val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    companion object {
        // Lazily created, synchronized singleton. connect and closeConnect register and unregister
        // this instance with ConnectPool, not whatever object received the call.
        val INSTANCE: FlutterConnect by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            FlutterConnect()
        }
    }

    /**
     * Must be called once with the engine's messenger before Dart invokes anything. Until it runs,
     * gson is uninitialized, and any handler that parses or serializes JSON would throw
     * UninitializedPropertyAccessException.
     */
    fun initChannel(messenger: BinaryMessenger) {
        // The channel names must match the Dart side exactly, or calls and events never arrive.
        val channel = MethodChannel(messenger, "libxc_avsdk_channel")
        channel.setMethodCallHandler(this)
        val eventChannel = EventChannel(messenger,"libxc_avsdk_event_channel")
        eventChannel.setStreamHandler(object :EventChannel.StreamHandler{
            // Keeps only the most recent sink. A later listen replaces the earlier one.
            override fun onListen(arguments: Any?, events: EventChannel.EventSink?) {
                eventSink = events
            }

            // The sink is not cleared here, so eventSink can still point to a sink whose stream
            // was cancelled.
            override fun onCancel(arguments: Any?) {
            }
        })

        // Created here rather than at declaration, which is why the field is lateinit.
        gson = Gson()
    }

    /**
     * Shared by all JSON conversions in this class: dirList output, request parsing and the mobile
     * token model.
     */
    lateinit var gson : Gson

    /**
     * Pads only values 0 to 9 to two digits, so 7 becomes "07". Values of 10 or more and negative
     * values are returned unchanged, so -3 stays "-3".
     */
    private fun unitFormat(i: Int): String {
        var retStr: String
        if (i >= 0 && i < 10) {
            retStr = "0" + Integer.toString(i)
        } else {
            retStr = "" + i
        }

        return retStr
    }

    /**
     * Builds an FFmpeg-style time string from whole seconds. It is used for both the seek start
     * and the duration of cropVideo.
     */
    internal fun convertSecondsToTime(paramInt: Int): String {
        // Zero or negative input returns the short form "00:00" rather than the three-part form.
        if (paramInt <= 0) {
            return "00:00"
        } else {
            // Under one hour the hour field is fixed at "00". For example, 75 gives minute 1 and
            // second 15, which yields "00:01:15".
            val minute = paramInt / 60
            return if (minute < 60) {
                val second = paramInt % 60
                "00:" + unitFormat(minute) + ":" + unitFormat(second)
            } else {
                // From one hour upward the minutes are split into hours. For example, 3725 gives
                // minute 62, hour 1, remaining minute 2 and second 5, which yields "01:02:05".
                val hour = minute / 60
                // More than 99 hours (hour 100 and up) is clamped to "99:59:59" so the hour field
                // never exceeds two digits.
                if (hour > 99) {
                    return "99:59:59"
                }
                val minute = minute % 60
                // Seconds are recomputed from the full input by subtracting whole hours and
                // remaining minutes. This equals paramInt % 60.
                val second = paramInt - hour * 3600L.toInt() - minute * 60
                unitFormat(hour) + ":" + unitFormat(minute) + ":" + unitFormat(second)
            }
        }
    }

    /**
     * Handles calls in two stages. Methods that need no device are matched first by if-blocks, and
     * each returns early. All remaining methods require "did" and are dispatched through the when
     * block. A method name that matches nothing gets no reply at all.
     */
    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        val method = call.method
        // Non-map arguments, including null, leave this empty map in place. Any later lookup then
        // returns null, and device methods fail with "null did".
        var arguments: Map<String,Any> = HashMap<String,Any>()
        if (call.arguments is Map<*, *>){
            arguments = call.arguments as Map<String,Any>
        }
        // Runs the FFmpeg cut on the IO dispatcher and replies on the main scope. Failures while
        // parsing arguments or running the cut are sent back as error "-1".
        if (method == "cropVideo"){
            scope.launch(Dispatchers.IO) {
                try {
                    val startSec = arguments["startSec"].toString().toDouble().toInt()
                    val endSec = arguments["endSec"].toString().toDouble().toInt()
                    val srcPath = arguments["srcPath"].toString()
                    val targetPath = arguments["targetPath"].toString()
                    // Any existing file at the target path is deleted first, so FFmpeg writes a
                    // fresh output instead of meeting an existing file.
                    val targetFile = File(targetPath)

                    if (targetFile.exists()) {
                        targetFile.delete()
                    }

                    /*
                    -ss:指定开始时间
                    -t:指定持续时间
                    -i:指定输入文件
                    */
                    val videoIn = convertSecondsToTime(startSec)
                    // -t takes a duration, not an end time, so the length is endSec minus
                    // startSec. For example, start 10 and end 25 gives "00:00:15".
                    val videoTo = convertSecondsToTime(endSec - startSec)
                    // This joined string is only logged. The command actually executed is the
                    // argument array below.
                    val command = "ffmpeg -ss $videoIn -t $videoTo -accurate_seek" +
                            " -i $srcPath -codec copy -avoid_negative_ts 1 $targetPath"
                    Log.d("裁剪", "开始裁剪$command")
                    // Paths are passed as separate arguments so spaces or quotes in them stay intact
                    val session = FFmpegKit.executeWithArguments(arrayOf("-ss", videoIn, "-t", videoTo, "-accurate_seek",
                        "-i", srcPath, "-codec", "copy", "-avoid_negative_ts", "1", targetPath))
                    // Replies true only when the session finished with a success return code.
                    scope.launch {
                        result.success(ReturnCode.isSuccess(session.returnCode))
                    }
                } catch (e: Exception) {
                    // Errors are also posted back through the main scope, with the exception's
                    // cause as the error details.
                    scope.launch {
                        result.error("-1", e.localizedMessage, e.cause)
                    }

                }
            }
            return
        }
        // Reads audio settings from the device's model configuration off the main thread, then
        // starts recording to the given path. It replies false if initRecord throws.
        if (method == "recordStart"){
            // Unchecked casts: a missing or wrongly typed deviceInfo or path throws here, on the
            // calling thread, before anything is launched.
            val data = arguments["deviceInfo"] as ByteArray
            val path = arguments["path"] as String
            logE("recordStart path $path")
            scope.launch {
                val resp = withContext(Dispatchers.IO){
                    // The device info bytes are parsed into DeviceAdvinfo, and its modelConfig
                    // JSON string is then read into ModeConfig.
                    val advinfo = DeviceAdvinfo.parseFrom(data)
                    val modeConfig = gson.fromJson(advinfo.modelConfig,ModeConfig::class.java)
                    val conf = try {
                        // Picks the first config entry whose class_code is "PETF". first throws
                        // when nothing matches, and the catch turns that into null, so a device
                        // with no such entry falls back to the defaults below.
                        modeConfig?.mconf?.takeIf { it.isNotEmpty() }?.first {
                            it.class_code == "PETF"
                        }
                    }catch (e:Exception){
                        null
                    }

                    // Each audio attribute falls back on its own, so a partly filled entry mixes
                    // device values with defaults of 8000, 16, 1 and codec 41.
                    val rate = conf?.conf?.audio_attr?.rate ?: 8000
                    val bit = conf?.conf?.audio_attr?.bit ?: 16
                    val track = conf?.conf?.audio_attr?.track ?: 1
                    val coder = conf?.conf?.audio_attr?.codec ?: 41
                    logD("codec = $coder")
                    var respResult = true
                    try {
                        PetAudioRecord.INSTANCE.initRecord(path,rate,bit,track,coder)
                    }catch (e:Exception){
                        e.printStackTrace()
                        respResult = false
                    }
                    respResult
                }
                // Runs after withContext returns, so the reply is sent from the main dispatcher.
                result.success(resp)
            }
            return
        }
        // recordStop, recordPause and releaseRecode all follow the same pattern: call the
        // PetAudioRecord singleton and reply false only if it throws.
        if (method == "recordStop"){
            var respResult = true
            try {
                PetAudioRecord.INSTANCE.stopRecordAudio()
            }catch (e:Exception){
                e.printStackTrace()
                respResult = false
            }
            result.success(respResult)
            return
        }
        // Uses the same PETF lookup and defaults as recordStart, but runs on the calling thread.
        // Any failure, including a protobuf or JSON parse error, results in a false reply.
        if (method == "recordPlay"){
            val data = arguments["deviceInfo"] as ByteArray
            val path = arguments["path"] as String
            var respResult = true
            try {
                val advinfo = DeviceAdvinfo.parseFrom(data)
                val modeConfig = gson.fromJson(advinfo.modelConfig,ModeConfig::class.java)
                val conf = try {
                    modeConfig?.mconf?.takeIf { it.isNotEmpty() }?.first {
                        it.class_code == "PETF"
                    }
                }catch (e:Exception){
                    null
                }

                val rate = conf?.conf?.audio_attr?.rate ?: 8000
                val bit = conf?.conf?.audio_attr?.bit ?: 16
                val track = conf?.conf?.audio_attr?.track ?: 1
                val coder = conf?.conf?.audio_attr?.codec ?: 41
                PetAudioRecord.INSTANCE.playAudio(path,rate,bit,track,coder)
            }catch (e:Exception){
                e.printStackTrace()
                respResult = false
            }
            result.success(respResult)
            return
        }
        if (method == "recordPause"){
            var respResult = true
            try {
                PetAudioRecord.INSTANCE.pauseAudio()
            }catch (e:Exception){
                e.printStackTrace()
                respResult = false
            }
            result.success(respResult)
            return
        }
        if (method == "releaseRecode"){
            var respResult = true
            try {
                PetAudioRecord.INSTANCE.release()
            }catch (e:Exception){
                e.printStackTrace()
                respResult = false
            }
            result.success(respResult)
            return
        }
        // Returns the access token wrapped in ChangePhoneService as JSON. When there is no token,
        // an empty string is used instead of null.
        if (method == "eventSrcMobileGet"){
            val model = ChangePhoneService(UserCache.INSTANCE.accessToken?:"")
            result.success(gson.toJson(model))
            return
        }
        // Every method below this line needs a device id, and a missing did gets the "null did"
        // error. Inside the when block, required arguments are unwrapped with !!, so a missing key
        // throws NullPointerException from onMethodCall instead of returning an error.
        val did = arguments["did"]?.toString()
        if (did == null){
            nullDidError(result)
            return
        }
        when(method){
            "connect" -> {
                connect(did,result)
            }
            "closeConnect" -> {
                closeConnect(did,result)
            }
            "dirCreate" ->{
                val dirPath = arguments["dirPath"]?.toString()
                val dirName = arguments["dirName"]?.toString()
                dirCreate(did, dirPath!!,dirName!!,result)
            }
            "dirEdit"->{
                val dirPath = arguments["dirPath"]?.toString()
                val dirName = arguments["dirName"]?.toString()
                val newDirName = arguments["newDirName"]?.toString()
                dirEdit(did, dirPath!!,dirName!!, newDirName!!,result)
            }
            "dirDel"->{
                val dirPath = arguments["dirPath"]?.toString()
                val dirName = arguments["dirName"]?.toString()
                dirDel(did, dirPath!!,dirName!!,result)
            }
            "dirList"->{
                val dirPath = arguments["dirPath"]?.toString()
                val page = arguments["page"]?.toString()

                // Defaults for a first page: page 0, 10 items, filter type "[4,5]" and filter
                // attributes "[0,1]". The filter strings are JSON-array text passed on to
                // Ipc.dirList unchanged.
                var pageCount = 0
                var pageSize = 10
                var filterType = "[4,5]"
                var filterAttrsStr = "[0,1]"
                // The defaults are replaced only when both page and pageSize are present.
                // Assignments happen in order, so a failure partway keeps earlier values. For
                // example, with page "2" and pageSize "20" but no filterType, the NPE is caught
                // after pageCount 2 and pageSize 20 are set, and both filters keep their defaults.
                if (page!= null && arguments["pageSize"]?.toString() != null){
                    try {
                        pageCount = arguments["page"].toString().toInt()
                        pageSize = arguments["pageSize"].toString().toInt()
                        // If filterType is present but filterAttr is missing, the NPE on the next
                        // line leaves the new filterType in place and the default filterAttr.
                        filterType = arguments["filterType"]?.toString()!!
                        filterAttrsStr = arguments["filterAttr"]?.toString()!!
                    }catch (e:Exception){
                        e.printStackTrace()
                    }
                }
                // dirPath is still required, so a missing dirPath throws even when the paging
                // arguments were valid.
                dirList(did, dirPath!!,pageCount, pageSize,filterType,filterAttrsStr,result)
            }
            "fileAdd"->{
                val reqJson = arguments["reqJson"]?.toString()
                fileAdd(did, reqJson!!,result)
            }
            "writeFileData" -> {
                val fileid = arguments["fileid"]?.toString()
                var buf =  ByteArray(0)
                // Defaults are used only when fileid or offset is missing or unparsable: file id
                // 0, offset 10 and an empty buffer.
                var offset = 10L
                var realFileId = 0L
                if (fileid != null && arguments["offset"]?.toString() != null){
                    try {
                        realFileId = arguments["fileid"].toString().toLong()
                        offset = arguments["offset"].toString().toLong()
                        val bufObj = arguments["buf"]
                        // The buffer is taken only if Dart sent raw bytes (Uint8List). Any other
                        // type leaves the empty array.
                        if (bufObj is ByteArray){
                            buf = bufObj
                        }
                    }catch (e:Exception){
                        e.printStackTrace()
                    }
                }
                writeFileData(did,result,realFileId,offset,buf)
            }
            "uploadFile" -> {
                val reqJson = arguments["reqJson"]?.toString()
                uploadFile(did, reqJson!!,result)
            }
            "stopUploadFile" -> {
                stopUpload()
                result.success(true)
            }
            "fileEdit"-> {
                val dirPath = arguments["dirPath"]?.toString()
                val fileName = arguments["fileName"]?.toString()
                val fileId = arguments["fileId"]?.toString()
                fileEdit(did,dirPath!!, fileName!!, fileId!!.toLong(),result)
            }
            "fileDel"->{
                val dirPath = arguments["dirPath"]?.toString()
                // Dart integers may arrive as Integer or Long, so each element is read through
                // Number before toLong. A missing list or a non-number element throws here.
                val fileId = (arguments["fileId"] as List<*>).map { (it as Number).toLong() }.toMutableList()
                fileDel(did,dirPath!!, fileId,result)
            }
            "fileAttrSet"->{
                val reqJson = arguments["reqJson"]?.toString()
                fileAttrSet(did,reqJson!!,result)
            }
            "volumeGet"->{
                volumeGet(did,result)
            }
            "volumeSet"->{
                val volume = arguments["volume"]?.toString()
                volumeSet(did,volume!!.toInt(),result)
            }
            "nightVisionGet"->{
                nightVisionGet(did,result)
            }
            "nightVisionSet"->{
                val nightVision = arguments["nightVision"]?.toString()
                nightVisionSet(did,nightVision!!.toInt(),result)
            }
            "fileThumList"->{
                // Unknown mode numbers fall through to the else branch and are treated as bigMode.
                val thumFid = arguments["thumFid"]?.toString()!!.toLong()
                val mode = arguments["mode"]?.toString()!!.toInt()
                val fileMode = when(mode){
                    ThumMode.smallMode.type->{
                        ThumMode.smallMode
                    }
                    ThumMode.middleMode.type->{
                        ThumMode.middleMode
                    }
                    else ->{
                        ThumMode.bigMode
                    }
                }
                fileThumList(did,thumFid,fileMode,result)
            }
            "reset" -> {
                reset(did,result)
            }
            "reboot" -> {
                reboot(did,result)
            }
            "execIOTCMD" -> {
                val req = arguments["req"]?.toString()
                execIOTCMD(did,req!!,result)
            }
            "storageInfo" -> {
                storageInfo(did,result)
            }
            "storageFormat" -> {
                storageFormat(did,result)
            }
            "getTimeZone" -> {
                getTimeZone(did,result)
            }
            "getNetWorkInfo" -> {
                getNetWorkInfo(result)
            }
            "setLowPower" -> {
                // Calls setlowpowerstate on channel 0 in the IO pool and replies true on the main
                // thread. lowPowerState must arrive as an Int, or the cast fails inside the
                // Flowable and reaches onError.
                val ipc = findIpc(did)
                val subscriber = object : IpcSubscriber<Unit>() {
                    override fun onNext(t: Unit) {
                    result.success(true)
                }
                    override fun onError(throwable: Throwable) {
                        super.onError(throwable)
                        callFlutterError(result,throwable)
                    }
            }
                Flowable.create<Unit>({
                    ipc.setlowpowerstate(0,arguments.get("lowPowerState") as Int)
                    it.onNext(Unit)
                }, BackpressureStrategy.BUFFER)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(subscriber)
            }
            "getLowPower" -> {
                val ipc = findIpc(did)
                val subscriber = object : IpcSubscriber<Int>() {
                    override fun onNext(t: Int) {
                        result.success(t)
                    }
                    override fun onError(throwable: Throwable) {
                        super.onError(throwable)
                        callFlutterError(result,throwable)
                    }
                }
                // Reads the low-power state for channel 0 on the IO pool and returns the integer
                // to Flutter on the main thread. Errors are reported through callFlutterError.
                Flowable.create<Int>({
                    it.onNext(ipc.getlowpowerstate(0))
                }, BackpressureStrategy.BUFFER)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(subscriber)
            }
            "timedcruiseGet" -> {
                timedcruiseGet(result)
            }
            "timedcruiseSet" -> {
                timedcruiseSet(result,arguments["reqJson"]?.toString()!!)
            }
            "secretGet" -> {
                secretGet(result,did)
            }
            "eventRecordGet" ->{
                eventRecordGet(result,did)
            }
            "eventRecordSet" ->{
                eventRecordSet(result,did, arguments["time"] as Int)
            }
            "isSubSet" -> {
                // Stores the flag locally under "kShowSub" without contacting the device. The did
                // argument is still required because this case sits inside the did-checked block.
                val value = arguments["isSub"] as Boolean
                Persistence.putBoolean("kShowSub",value)
                result.success(true)
            }
            "saveWithUriPath" -> {
                // Each entry is a map handed to WriteFileTask unchanged. An empty list is rejected
                // with the "data is empty" error.
                val pathArray = arguments["pathList"] as List<Map<String,Any>>
                if (pathArray.isNotEmpty()){
                    val writeTask = WriteFileTask(MyApp.app)
                    writeTask.setCompleteCallback(object : WriteCompleteInterface{
                        // Builds one map per written path, with the path and isVideo set to 1 for
                        // video or 0 otherwise, in the order WriteFileTask reports them.
                        override fun onComplete(fileList: List<String>) {
                            val listMap = ArrayList<Map<String,Any>>()
                            fileList.forEach {
                                var isVideo = 0
                                // The extension is whatever follows the last dot. For example,
                                // "a/clip.mp4" gives "mp4", which MimeTypeMap maps to "video/mp4",
                                // so isVideo becomes 1. A path without a dot stays 0.
                                val mimeIndex = it.lastIndexOf(".")
                                if (mimeIndex != -1){
                                    try {
                                        // maxOf keeps the end index from falling below the start.
                                        // A trailing dot, as in "name.", gives an empty extension,
                                        // no MIME type and isVideo 0.
                                        val mimeStr = it.substring(mimeIndex + 1, maxOf(mimeIndex + 1, it.length))
                                        val mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(mimeStr)
                                        if (mimeType != null && mimeType.contains("video")){
                                            isVideo = 1
                                        }
                                    }catch (e:Exception){
                                        e.printStackTrace()
                                    }
                                }
                                val map = LinkedHashMap<String,Any>()
                                map["path"] = it
                                map["isVideo"] = isVideo
                                listMap.add(map)
                            }
                            // The callback may arrive on a worker thread, so the reply is moved
                            // onto the main scope.
                            scope.launch {
                                saveUriComplete(result,listMap)
                            }
                        }
                    })
                    writeTask.startReadWithUriPathList(pathArray)
                }else{
                    result.error("","data is empty","")
                }
            }
        }
    }

    //did为空异常
    private fun nullDidError(result: MethodChannel.Result){
        // Empty error code and details. The message "null did" is the only thing that identifies
        // the failure.
        result.error("","null did","")
    }

    /**
     * Registers a connection-state callback before connecting, so a later drop is forwarded to
     * Flutter through sendConnectClose on the main scope. The connect itself runs on IO, and any
     * exception is replied as false.
     */
    private fun connect(did: String,result: MethodChannel.Result) {
        ConnectPool.INSTANCE.registerConn(INSTANCE,object : XCConnectStateInterface{
            override fun connCallback(uid: String, did: String) {
                scope.launch {
                    sendConnectClose(did,this@FlutterConnect)
                }
            }
        })
        scope.launch {
            // The reply is the Boolean from ConnectPool.connect. The lambda passed to it is empty.
            val connected = withContext(Dispatchers.IO){
                try {
                    ConnectPool.INSTANCE.connect(did){
                    }
                }catch (e:Exception){
                    e.printStackTrace()
                    false
                }
            }
            result.success(connected)
        }
    }

    /**
     * Unregisters the state callback first, so the disconnect it triggers does not fire a close
     * event. It then disconnects on the IO pool and replies through closeConnectSubscriber on the
     * main thread.
     */
    private fun closeConnect(did: String,result: MethodChannel.Result){
        ConnectPool.INSTANCE.unRegisterConn(INSTANCE)
        val subscriber = closeConnectSubscriber(result)
        Flowable.create<Unit>({
            ConnectPool.INSTANCE.disConnIpc(did)
            it.onNext(Unit)
        }, BackpressureStrategy.BUFFER)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(subscriber)
    }

    private fun dirCreate(did:String,dirPath:String, dirName:String,result: MethodChannel.Result){
        findIpc(did).dirCreate(dirPath,dirName, dirCreateSubscriber(result, this))
    }

    private fun dirEdit(did:String,dirPath:String, dirName:String,newDirName:String,result: MethodChannel.Result){
        findIpc(did).dirEdit(dirPath = dirPath,dirName, newDirName, dirEditSubscriber(result, this))
    }

    private fun dirDel(did:String,dirPath:String, dirName:String,result: MethodChannel.Result){
        findIpc(did).dirDel(dirPath,dirName, dirDelSubscriber(result, this))
    }

    private fun dirList(did:String,dirPath:String, page:Int,pageSize:Int,
                        filterType:String,filterAttr:String,result: MethodChannel.Result
    ){
        // The DirList reply is serialized with Gson and returned to Flutter as a JSON string, not
        // as a map.
        findIpc(did).dirList(dirPath,filterType,filterAttr, page,pageSize,
            object : IpcSubscriber<DirList>() {
                override fun onNext(t: DirList) {
                    val json = gson.toJson(t)
                    result.success(json)
                }
                override fun onError(throwable: Throwable) {
                    super.onError(throwable)
                    callFlutterError(result,throwable)
                }
            })
    }

    private fun fileAdd(did:String,reqJson:String,result: MethodChannel.Result){
        val ipc = findIpc(did)
        // The request arrives as a JSON string, and its field names must match FileAddReq for Gson
        // to fill them.
        val req = gson.fromJson(reqJson, FileAddReq::class.java)
        ipc.fileAdd(req, fileAddSubscriber(result, this))
    }

    private fun writeFileData(did:String,result: MethodChannel.Result,fileid:Long,offset:Long,buf:ByteArray){
        val subscriber = writeFileDataSubscriber(result, this)
        // Writes buf at the given offset of the device file, passing 0 for the third argument.
        findIpc(did).writeFileData(fileid,offset,0L,buf,subscriber)
    }

    /**
     * At most one upload exists at a time. It is cleared when the task reports completion or when
     * stopUpload runs.
     */
    private var uploadTask :FileUploadTask? = null

    /**
     * Parses a JSON array of paths and starts uploading them to the device. Progress and per-file
     * errors are sent as events through the main scope. Bad JSON or a failing start is reported as
     * error "-1".
     */
    private fun uploadFile(did:String,jsonStr:String,result: MethodChannel.Result){
        try {
            val list = ArrayList<String>()
            val array = JSONArray(jsonStr)
            for (index in 0 until array.length()){
                list.add(array.get(index).toString())
            }

            Log.e("","")
            // When a task already exists, it is started again as it is, so the paths and did of
            // this call are not used.
            if (uploadTask == null) {
                uploadTask = FileUploadTask(list,
                    object : UploadCallback {
                        override fun onRate(did: String?, fileId: Long, receiveSize: Long) {
                            scope.launch {
                                sendUploadRate(did, fileId, receiveSize,this@FlutterConnect)
                            }
                        }

                        override fun onError(fileId: Long, exception: Exception) {
                            scope.launch {
                                sendUploadError(fileId,this@FlutterConnect,exception)
                            }
                        }

                        override fun onComplete() {
                            // Clearing the field lets the next uploadFile call build a new task
                            // with a new list.
                            uploadTask = null
                        }
                    }, did)
            }
            uploadTask!!.start()
            result.success(true)
    }catch (e:Exception){
            result.error("-1",errorMessage(e),e.cause)
        }
    }

    /**
     * Stops the current task, if any, and drops it. Calling this with no task does nothing.
     */
    private fun stopUpload(){
        uploadTask?.stopTask()
        uploadTask = null
    }

    private fun fileEdit(did:String,dirPath:String, fileName:String,fileId:Long,result: MethodChannel.Result){
        val ipc = findIpc(did)
        ipc.fileEdit(dirPath,fileName,fileId, fileEditSubscriber(result, this))
    }

    /**
     * All ids in the list are sent in one request for the same directory.
     */
    private fun fileDel(did:String,dirPath:String, fileIds:MutableList<Long>,result: MethodChannel.Result){
        val ipc = findIpc(did)
        ipc.fileDel(dirPath,fileIds, fileDelSubscriber(result, this))
    }

    /**
     * Gson maps the request JSON onto AttrSetReq, and unknown fields are ignored.
     */
    private fun fileAttrSet(did:String,reqJson:String,result: MethodChannel.Result){
        val ipc = findIpc(did)
        val req = gson.fromJson(reqJson, AttrSetReq::class.java)
        ipc.fileAttrSet(req, fileAttrSetSubscriber(result, this))
    }

    /**
     * The file id and size mode are passed straight to the device, and the result goes through
     * fileThumListSubscriber.
     */
    private fun fileThumList(did:String,thumFid: Long, mode:ThumMode,result: MethodChannel.Result){
        findIpc(did).fileThumList(thumFid,mode, fileThumListSubscriber(result, this))
    }

    /**
     * Like most device calls here, this targets channel 0, and the reply goes through a shared
     * subscriber factory that takes this instance.
     */
    private fun volumeGet(did:String,result: MethodChannel.Result){
        findIpc(did).volumeGet(0, volumeGetSubscriber(result, this))
    }

    private fun volumeSet(did:String,volume:Int,result: MethodChannel.Result){
        findIpc(did).volumeSet(0,volume, volumeSetSubscriber(result, this))
    }

    /**
     * Night vision is read and written as the device's IR-cut value, returned to Flutter as the
     * raw integer.
     */
    private fun nightVisionGet(did:String,result: MethodChannel.Result){
        findIpc(did).ircutGet(0,object :IpcSubscriber<Int>(){
            override fun onNext(t: Int) {
                result.success(t)
            }

            override fun onError(throwable: Throwable) {
                super.onError(throwable)
                callFlutterError(result,throwable)
            }
        })
    }

    private fun nightVisionSet(did:String,nightVision:Int,result: MethodChannel.Result){
        findIpc(did).irCutSet(0,nightVision,object : IpcSubscriber<Unit>(){
            override fun onNext(t: Unit) {
                result.success(true)
            }

            override fun onError(throwable: Throwable) {
                super.onError(throwable)
                callFlutterError(result,throwable)
            }
        })
    }


    private fun reset(did:String,result: MethodChannel.Result){
        val ipc = findIpc(did)
        ipc.reset(0, resetSubscriber(result, this))
    }

    private fun reboot(did:String,result: MethodChannel.Result){
        val ipc = findIpc(did)
        ipc.reboot(0, rebootSubscriber(result, this))
    }

    private fun execIOTCMD(did:String,req:String,result: MethodChannel.Result){
        val ipc = findIpc(did)
        ipc.execIOTCMD(req, execIOTCMDSubscriber(result, this))
    }

    private fun storageInfo(did:String,result: MethodChannel.Result){
        val ipc = findIpc(did)
        ipc.storageInfo(0, storageInfoSubscriber(result, this))
    }

    private fun storageFormat(did:String,result: MethodChannel.Result){
        // The rate listener is set before formatting starts, so progress reported during the
        // format is forwarded to Flutter. Each progress step becomes an event map with event
        // "storageRate", the did and the rate.
        IpcConfigHelper.INSTANCE.setStorageRateListener(object : XCStorageFormatRateInterface{
            override fun rateCallback(did: String, chan: Int, nRate: Int) {
                val eventSinkMap = LinkedHashMap<String, Any>()
                eventSinkMap["event"] = "storageRate"
                eventSinkMap["did"] = did
                eventSinkMap["rate"] = nRate

                // Nothing is sent while Flutter has no active listener.
                eventSink?.success(eventSinkMap)
            }
        })
        // The final result arrives separately through storageFormatSubscriber, apart from the rate
        // events.
        findIpc(did).storageFormat(0, storageFormatSubscriber(result, this))
    }

    private fun getTimeZone(did:String,result: MethodChannel.Result){
        findIpc(did).timeGet(0,getTimeZoneSubscriber(result,this))
    }

    private fun getNetWorkInfo(result: MethodChannel.Result){
        // getNetWorkInfo, timedcruiseGet and timedcruiseSet use the shared Ipc.INSTANCE rather
        // than the Ipc for the given did.
        Ipc.INSTANCE.getNetworkInfo(0, getNetWorkInfoSubscriber(result,this))
    }

    private fun timedcruiseGet(result: MethodChannel.Result){
        Ipc.INSTANCE.timedcruiseGet(0, timedcruiseGetSubscriber(result,this))
    }

    private fun timedcruiseSet(result: MethodChannel.Result,jsonStr:String){
        // The cruise schedule arrives as JSON, and Gson parses it into XCTimedcruise before
        // sending.
        val cruise = gson.fromJson(jsonStr,XCTimedcruise::class.java)
        Ipc.INSTANCE.timedcruiseSet(cruise, timedcruiseSetSubscriber(result,this))
    }

    private fun secretGet(result: MethodChannel.Result,did: String){
        findIpc(did).secretGet(0, secretGetSubscriber(result,this))
    }

    private fun eventRecordGet(result: MethodChannel.Result,did: String){
        findIpc(did).eventRecordGet(0, eventRecordGetSubscriber(result,this))
    }

    private fun eventRecordSet(result: MethodChannel.Result,did: String,time:Int){
        findIpc(did).eventRecordSet(0,time, eventRecordSetSubscriber(result,this))
    }

    /**
     * Uses the shared error format for device failures: code "-1", the message from errorMessage,
     * and the cause's message as details, or "" when there is no cause.
     */
    internal fun callFlutterError(result: MethodChannel.Result,throwable: Throwable){
        val details = throwable.cause?.localizedMessage ?: ""
        result.error("-1",errorMessage(throwable),details)
    }
    /**
     * Builds the message shown to Flutter for a failed call.
     */
    internal fun errorMessage(throwable: Throwable):String{
        // A localized message always wins, so the special cases below apply only when it is null.
        if (throwable.localizedMessage != null){
            return throwable.localizedMessage!!
        }
        // A null pointer error or one of these two exact toString values is reported as "conn is
        // nil". The string comparison must match the whole text, including the class name.
        if (throwable is NullPointerException || throwable.toString() == "go.Universe\$proxyerror: conn is nil" ||
            throwable.toString() == "kotlin.KotlinNullPointerException"){
            return "conn is nil"
        }
        // As a last resort the exception's own class-and-message text is used, so the result is
        // never null.
        return throwable.message ?: throwable.toString()
    }

    /**
     * Asks ConnectPool for the Ipc of this did on every call. Nothing is cached in this class.
     */
    private fun findIpc(did:String): Ipc {
        return ConnectPool.INSTANCE.newIpc(did)
    }
}
