/*
 * Wraps one IpcConfig and one CloudsOss behind a shared singleton, so callers reach device
 * connections, network detection, data-point codecs and cloud or file playback through a single
 * object. Most device calls forward to config with ?., so before init they do nothing or return a
 * default such as false, 0, an empty string or null. autoDetectNetwork and the sbms and data-point
 * codecs instead throw NullPointerException with a message, and lz4Uncompress and userLogFilePut
 * fail through !!. Playback and alert-file calls go to cloudOss through !!, so init or ossConfig
 * must run first to create it. Playback results arrive as JSON, are parsed with the shared Gson
 * into CloudFileFormat, and have their audio codes turned into Hz and bit depth by
 * conversionAudioParam.
 */
package com.xc.august.ipc

import android.util.Log
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.xc.august.ipc.bean.UserIotgwStopInterface
import com.xc.august.ipc.bean.XCAVInterface
import com.xc.august.ipc.bean.XCCmdConnPpiot
import com.xc.august.ipc.bean.XCCmdConnPpiotSrc
import com.xc.august.ipc.bean.XCCmdInterface
import com.xc.august.ipc.bean.XCCustomerInterface
import com.xc.august.ipc.bean.XCDPData
import com.xc.august.ipc.bean.XCDevWlan
import com.xc.august.ipc.bean.XCFileInterface
import com.xc.august.ipc.bean.XCFileReceiveInterface
import com.xc.august.ipc.bean.XCFirmwareRateInterface
import com.xc.august.ipc.bean.XCPush
import com.xc.august.ipc.bean.XCPushInterface
import com.xc.august.ipc.bean.XCStorageFormatRateInterface
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subscribers.DisposableSubscriber
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import user.CloudsOss
import user.User

class IpcConfigHelper {
    companion object {
        /**
         * Built on first access under a lock, so threads that race on INSTANCE all get the same
         * object. The constructor stays public, so other instances can still be created.
         */
        val INSTANCE: IpcConfigHelper by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { IpcConfigHelper() }
    }

    /**
     * Null until init runs. It is public and mutable, so code outside this class can also replace
     * it or set it back to null.
     */
    var config: IpcConfig? = null;//设备配置
    /**
     * Only ossConfig sets this to true, and only resetOssConfig clears it. init creates cloudOss
     * without touching it, so the flag tracks ossConfig calls rather than whether cloudOss exists.
     */
    private var ossConfigFlag: Boolean = false;

    /**
     * The listener fields only store callbacks and are not read anywhere in this class. The ones
     * with a private setter can be changed from outside only through the matching set...Listener
     * function.
     */
    var cmdListener: XCCmdInterface? = null      //设备信息
    var avListener: XCAVInterface? = null        //实时码流
        private set
    var pushListener: XCPushInterface? = null    //设备推送信息
        private set
    var fileListener: XCFileInterface? = null    //文件下载
        private set
    var fileReceiveListener: XCFileReceiveInterface? = null    //接收文件
    var connPpiotListener: XCCmdConnPpiot? = null//设备通道
        private set
    var connPpiotSrcListener: XCCmdConnPpiotSrc? = null//设备源数据通道
    var cloudAllDataListener: XCAVInterface? = null//点播点帧回调
        private set

    var firmwareRateListener: XCFirmwareRateInterface? = null//固件升级进度
        private set
    var storageRateListener: XCStorageFormatRateInterface? = null//sd卡格式化进度
        private set
    var userIotgwStopListener: UserIotgwStopInterface? = null//网关离线回调
    var customerListener: XCCustomerInterface? = null//定制接口回调
    /**
     * Passing null clears the callback, and the same holds for the other setters below.
     */
    fun setAvListener(listener: XCAVInterface?) {
        avListener = listener
    }

    fun setPushListener(listener: XCPushInterface?) {
        pushListener = listener
    }

    fun setFileListener(listener: XCFileInterface?) {
        fileListener = listener
    }

    fun setConnPpiotListener(listener: XCCmdConnPpiot?) {
        connPpiotListener = listener
    }

    fun setCloudAllDataListener(listener: XCAVInterface?) {
        cloudAllDataListener = listener
    }

    fun setFirmwareRateListener(listener: XCFirmwareRateInterface?) {
        firmwareRateListener = listener
    }

    fun setStorageRateListener(listener: XCStorageFormatRateInterface?) {
        storageRateListener = listener
    }

    /**
     * Created by init, or lazily by checkCloudOss when ossConfig runs. Every playback method
     * dereferences it with !!, so calling one before either of those throws NullPointerException.
     */
    private var cloudOss: CloudsOss? = null
    private var cacheDir = ""
    /**
     * Shared instance used both to serialize OssConfig and to parse every playback and image-list
     * JSON result.
     */
    val gson = Gson()

    //cs_sound_frequeency_t
    private val e_cs_sound_frequeency_8k = 1
    /**
     * Codes 1 to 6 are the values conversionAudioParam maps to sample rates. 16000 has code 6,
     * after 44100, so the codes are not in ascending order of rate.
     */
    private val e_cs_sound_frequeency_11025 = 2
    private val e_cs_sound_frequeency_22050 = 3
    private val e_cs_sound_frequeency_32000 = 4
    private val e_cs_sound_frequeency_44100 = 5
    private val e_cs_sound_frequeency_16000 = 6

    //cs_sound_depth_t
    private val e_cs_sound_depth_8bit = 1
    /**
     * Depth codes 1 and 2 become 8 and 16 bits in conversionAudioParam.
     */
    private val e_cs_sound_depth_16bit = 2

    /**
     * Synchronized so two concurrent init calls cannot interleave. Each call replaces both config
     * and cloudOss with new instances built from the given arguments, and cloudOss is built from
     * the new config's inner config.
     */
    @Synchronized
    fun init(
        cid: String,
        cidkey: String,
        uid: String,
        pass: String,
        addr: Array<String>,
        iotgw: String,
        cacheDir: String,
        log: Boolean,
        usePpmq: Boolean = true
    ) {
        config = IpcConfig();
        config?.init(cid, cidkey, uid, pass, addr, iotgw, log, usePpmq)
        this.cacheDir = cacheDir
        cloudOss = User.newCloudOss(cacheDir, 0, 0, 30, config?.config)
    }

    /**
     * Only creates cloudOss when it is missing, using the cacheDir stored by init and whatever
     * config holds at that moment. An existing instance is kept even if config has changed since.
     */
    private fun checkCloudOss() {
        if (cloudOss == null) {
            cloudOss = User.newCloudOss(cacheDir, 0, 0, 30, config?.config)
        }
    }

    fun isInit(): Boolean {
        return config?.isInit() ?: false
    }

    fun release() {
        config?.release()
    }

    fun natDetect(ssid: String, gateway: String, mac: String) {
        config?.natDetect(ssid, gateway, mac)
    }

    fun fastNatDetect(ssid: String, gateway: String, mac: String) {
        config?.fastNatDetect(ssid, gateway, mac)
    }

    fun autoDetectNetwork(): Boolean {
        // Unlike most forwarders here, a missing config throws instead of returning a default,
        // because a Boolean result here would not tell "no config" apart from a real false.
        return config?.autoDetectNetwork() ?: throw NullPointerException("IpcConfigHelper, config is null")
    }

    @Deprecated(message = "废弃", replaceWith = ReplaceWith("config?.getWifiConfV2(did)"))
    fun getWifiConf(did: String): XCDevWlan {
        // Without config this returns an XCDevWlan built from two empty strings instead of null.
        return config?.getWifiConf(did) ?: XCDevWlan("", "");
    }

    fun setFps(fps: Int, cacheBufferFlag: Boolean = true) {
        config?.setFps(fps, cacheBufferFlag)
    }

    fun getFps(): Int {
        // Returns 0 when config is null, so 0 also means "not initialised".
        return config?.fps ?: 0
    }

    fun startThread() {
        config?.startThread();
    }

    fun stopThread() {
        config?.stopThread()
    }

    fun closeAll() {
        config?.closeAll()
    }

    fun getWifiConfV2(did: String): Pair<String, String>? {
        return config?.getWifiConfV2(did)
    }

    fun addDidSlat(did: String, slat: String) {
        config?.addDidSlat(did, slat)
    }

    fun getWifiPassBySSID(ssid: String): String? {
        return config?.getWifiPassBySSID(ssid)
    }

    fun clearVideoQueue() {
        config?.clearVideoQueue()
    }

    fun clearAudioQueue() {
        config?.clearAudioQueue()
    }

    fun clearQueue() {
        config?.clearQueue()
    }

    fun stopPpmq() {
        config?.stopPpmq()
    }

    fun restartPpmq() {
        config?.restartPpmq()
    }

    fun closeByDid(did: String) {
        config?.closeByDid(did)
    }

    /**
     * Runs closeByDid on the IO scheduler and delivers to sub on the main thread, so the blocking
     * close stays off the UI thread.
     */
    fun closeByDid(did: String, sub: DisposableSubscriber<in Unit>) {
        closeByDidAsy(did).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())//所有的 Subscriber（观察者）回调都在主线程
            .subscribe(sub)
    }

    fun closeByDidAsy(did: String): Flowable<Unit> {
        // Emits one Unit after closeByDid returns. When config is null it still emits Unit, so a
        // subscriber cannot tell a skipped close from a real one.
        return Flowable.create<Unit>({
            config?.closeByDid(did)
            it.onNext(Unit)
        }, BackpressureStrategy.BUFFER)
    }

    fun setLog(level: Int, path: String) {
        // Goes straight to User, so it works before init.
        return User.setLogConf(level, path)
    }

    fun getVer(): String? {
        return config?.getVer()
    }

    fun clearGlbAddr() {
        config?.clearGlbAddr()
    }

    fun isConnectByDid(did: String): Boolean {
        return config?.isConnectByDid(did) ?: false
    }

    fun cancel() {
        config?.cancel()
    }

    fun setLogcat() {
        config?.setLogcat()
    }

    /**
     * Runs on the IO dispatcher and returns false without a network call when config is null. The
     * && stops before config!! in that case.
     */
    suspend fun checkInternet(): Boolean = withContext(Dispatchers.IO) {
        config != null && config!!.checkInternet()
    }

    fun ossConfig(did: String, conf: OssConfig) {
        // Makes sure cloudOss exists before the call, so this can be the first cloud call even
        // without init. The OssConfig is passed on as Gson JSON.
        checkCloudOss()
        cloudOss!!.ossConfig(did, gson.toJson(conf))
        ossConfigFlag = true
    }

    fun alertFileGetImage(alert: String): String {
        return cloudOss!!.alertFileGetImage(alert)
    }

    fun alertFileGetImages(alert: String): List<String> {
        val imgUrl = cloudOss!!.alertFileGetImages(alert)
        // The native side returns a JSON array of strings, and Gson turns it into a List<String>.
        return gson.fromJson(imgUrl, object : TypeToken<List<String>>() {}.type);
    }

    fun alertFileGet(alert: String): String {
        return cloudOss!!.alertFileGet(alert);
    }

    fun cloudsPlay(alert: String, playTimeMs: Long): CloudFileFormat {
        // The raw result is JSON. After parsing, rate and bit still hold format codes, and copy
        // swaps them for real values. For example rate 5 and bit 2 become 44100 Hz and 16 bits.
        val playRet = cloudOss!!.cloudsPlay(alert, playTimeMs);
        val cloudFileFormat = gson.fromJson(playRet, CloudFileFormat::class.java)
        val sound = conversionAudioParam(cloudFileFormat.rate, cloudFileFormat.bit)
        return cloudFileFormat.copy(rate = sound.first, bit = sound.second)
    }

    fun cloudsPlayChannel(alert: String, playTimeMs: Long, channel: Long): CloudFileFormat {
        // Same parse and audio conversion as cloudsPlay, for one channel.
        val playRet = cloudOss!!.cloudsPlayChannel(alert, playTimeMs, channel);
        val cloudFileFormat = gson.fromJson(playRet, CloudFileFormat::class.java)
        val sound = conversionAudioParam(cloudFileFormat.rate, cloudFileFormat.bit)
        return cloudFileFormat.copy(rate = sound.first, bit = sound.second)
    }

    private fun conversionAudioParam(sound_frequency:Int,sound_depth:Int):Pair<Int,Int>{
        // These are the defaults when a code is not listed. An unknown frequency code such as 0
        // gives 8000 Hz, and an unknown depth code gives 8 bits.
        var frequency = 8000;
        var depth = 8;
        // Frequency and depth are mapped on their own, so a valid rate code with an unknown depth
        // code still yields the right rate together with 8 bits.
        when(sound_frequency){
            e_cs_sound_frequeency_8k -> {
                frequency = 8000
            }
            e_cs_sound_frequeency_11025 -> {
                frequency = 11025
            }
            e_cs_sound_frequeency_22050 -> {
                frequency = 22050
            }
            e_cs_sound_frequeency_32000 -> {
                frequency = 32000
            }
            e_cs_sound_frequeency_44100 -> {
                frequency = 44100
            }
            e_cs_sound_frequeency_16000 -> {
                frequency = 16000
            }
        }
        when(sound_depth){
            e_cs_sound_depth_8bit -> {
                depth = 8
            }
            e_cs_sound_depth_16bit -> {
                depth = 16
            }
        }
        return Pair(frequency,depth)
    }

    fun cloudsPlayNext(alert: String) {
        cloudOss!!.cloudsPlayNext(alert);
    }

    fun cloudsPlayChannelNext(alert: String, channel: Long) {
        cloudOss!!.cloudsPlayChannelNext(alert, channel);
    }

    fun cloudsPause() {
        cloudOss!!.cloudsPause();
    }

    fun cloudsContinue() {
        cloudOss!!.cloudsContinue();
    }

    fun cloudStop() {
        cloudOss!!.cloudsStop();
    }

    fun playSpeed(speed: Int) {
        cloudOss!!.setPlaySpeed(speed);
    }

    fun cloudDownload(alert: String): CloudFileFormat {
        // Fetches every audio and video packet of the alert at once instead of in steps, then
        // converts the audio codes as cloudsPlay does.
        val allAVPacket = cloudOss!!.getAllAVPacket(alert);
        val cloudFileFormat = gson.fromJson(allAVPacket, CloudFileFormat::class.java);
        val sound = conversionAudioParam(cloudFileFormat.rate, cloudFileFormat.bit)
        return cloudFileFormat.copy(rate = sound.first, bit = sound.second)
    }

    fun setPlaySync(type: Int) {
        cloudOss!!.setPlaySync(type);
    }

    fun setDidAndKey(did: String, decKey: String) {
        cloudOss!!.setDidAndKey(did, decKey)
    }

    fun filePlay(fileInfoPb: ByteArray, playStartMs: Long, playEndMs: Long): CloudFileFormat {
        // Plays from a protobuf file description between the two millisecond bounds. The audio
        // codes are converted as in cloudsPlay.
        val retStr = cloudOss!!.filePlay(fileInfoPb, playStartMs, playEndMs);
        val cloudFileFormat = gson.fromJson(retStr, CloudFileFormat::class.java)
        val sound = conversionAudioParam(cloudFileFormat.rate, cloudFileFormat.bit)
        return cloudFileFormat.copy(rate = sound.first, bit = sound.second)
    }

    fun filePlayChannel(fileInfoPb: ByteArray, playStartMs: Long, playEndMs: Long, channel: Long): CloudFileFormat {
        // The raw JSON is written to logcat at error level before it is parsed.
        val retStr = cloudOss!!.filePlayChannel(fileInfoPb, playStartMs, playEndMs, channel)
        Log.e("msg","filePlayChannel $retStr" )
        val cloudFileFormat = gson.fromJson(retStr, CloudFileFormat::class.java)
        val sound = conversionAudioParam(cloudFileFormat.rate, cloudFileFormat.bit)
        return cloudFileFormat.copy(rate = sound.first, bit = sound.second)
    }

    fun filePlayNext(fileInfoPb: ByteArray): CloudFileFormat {
        // Steps on from the playback started by filePlay, and the result gets the same audio
        // conversion.
        val retStr = cloudOss!!.filePlayNext(fileInfoPb);
        val cloudFileFormat = gson.fromJson(retStr, CloudFileFormat::class.java)
        val sound = conversionAudioParam(cloudFileFormat.rate, cloudFileFormat.bit)
        return cloudFileFormat.copy(rate = sound.first, bit = sound.second)
    }

    fun filePlayChannelNext(fileInfoPb: ByteArray, channel: Long): CloudFileFormat {
        val retStr = cloudOss!!.filePlayChannelNext(fileInfoPb, channel)
        Log.e("msg","filePlayChannelNext: $retStr" )
        val cloudFileFormat = gson.fromJson(retStr, CloudFileFormat::class.java)
        val sound = conversionAudioParam(cloudFileFormat.rate, cloudFileFormat.bit)
        return cloudFileFormat.copy(rate = sound.first, bit = sound.second)
    }

    fun getAllAVPacketByResp(fileInfoRespPb: ByteArray, playStartMs: Long, playEndMs: Long): CloudFileFormat {
        // Takes a file-info response protobuf instead of a file-info protobuf, and otherwise
        // matches getAllAVPacketByFile.
        val retStr = cloudOss!!.getAllAVPacketByResp(fileInfoRespPb, playStartMs, playEndMs);
        val cloudFileFormat = gson.fromJson(retStr, CloudFileFormat::class.java)
        val sound = conversionAudioParam(cloudFileFormat.rate, cloudFileFormat.bit)
        return cloudFileFormat.copy(rate = sound.first, bit = sound.second)
    }

    fun getAllAVPacketByFile(fileInfoPb: ByteArray, playStartMs: Long, playEndMs: Long): CloudFileFormat {
        val retStr = cloudOss!!.getAllAVPacketByFile(fileInfoPb, playStartMs, playEndMs);
        Log.e("msg","getAllAVPacketByFile:$retStr" )
        val cloudFileFormat = gson.fromJson(retStr, CloudFileFormat::class.java)
        val sound = conversionAudioParam(cloudFileFormat.rate, cloudFileFormat.bit)
        return cloudFileFormat.copy(rate = sound.first, bit = sound.second)
    }

    fun getImages(imgUrl: String, imgMS: Long, imgSize: Long): String {
        return cloudOss!!.getImages(imgUrl, imgMS, imgSize);
    }

    fun fileGetImages(fileInfoPb: ByteArray): List<String> {
        val ret = cloudOss!!.fileGetImages(fileInfoPb);
        // Parses the returned JSON array of strings the same way as alertFileGetImages.
        return gson.fromJson(ret, object : TypeToken<List<String>>() {}.type);
    }

    fun getModelCode(did: String): String {
        // Returns an empty string when config is null.
        return config?.getModelCode(did) ?: "";
    }

    fun setUserPass(uid: String, pass: String) {
        config?.setUserPass(uid, pass);
    }

    fun lz4Uncompress(bytes: ByteArray, len: Long): ByteArray {
        // Uses config!!, so without init this throws NullPointerException with no message, unlike
        // the sbms methods below.
        return config!!.lz4Uncompress(bytes, len)
    }

    fun userLogFilePut(ossConfig: OssConfig, url: String, filePath: String) {
        // OssConfig is serialized with the shared Gson, and config is required through !!.
        val ossConf = gson.toJson(ossConfig)
        config!!.userLogFilePut(ossConf, url, filePath)
    }

    /** 解析sbms key,获取data
     * [data] byte data
     * @return key value
     */
    fun sbmsDecodeToJson(data: ByteArray): String {
        // From here down, each codec call throws NullPointerException with the same message when
        // config is null, instead of returning a default.
        return config?.sbmsDecodeToJson(data) ?: throw NullPointerException("IpcConfigHelper, config is null")
    }

    /**设置高配工作模式
     */
    fun sbmsEncodeProHighParametersToCmdpbs(json: String, compress: Long): ByteArray {
        return config?.sbmsEncodeProHighParametersToCmdpbs(json, compress)
            ?: throw NullPointerException("IpcConfigHelper, config is null")
    }

    /**解析高配工作模式
     * @return json
     */
    fun sbmsDecodeProHighParametersByCmdpbsToJson(data: ByteArray): String {
        return config?.sbmsDecodeProHighParametersByCmdpbsToJson(data)
            ?: throw NullPointerException("IpcConfigHelper, config is null")
    }

    /**设置低配工作模式
     */
    fun sbmsEncodeProLowParametersToCmdpbs(json: String, compress: Long): ByteArray {
        return config?.sbmsEncodeProLowParametersToCmdpbs(json, compress)
            ?: throw NullPointerException("IpcConfigHelper, config is null")
    }

    /**解析低配工作模式
     * @return json
     */
    fun sbmsDecodeProLowParametersByCmdpbsToJson(data: ByteArray): String {
        return config?.sbmsDecodeProLowParametersByCmdpbsToJson(data)
            ?: throw NullPointerException("IpcConfigHelper, config is null")
    }

    /**设置高配功能自定义模式
     */
    fun sbmsEncodeFuncHighParametersByJson(json: String): ByteArray {
        return config?.sbmsEncodeFuncHighParametersByJson(json)
            ?: throw NullPointerException("IpcConfigHelper, config is null")
    }

    /**解析高配功能自定义模式
     * @return json
     */
    fun sbmsDecodeFuncHighParametersToJson(data: ByteArray): String {
        return config?.sbmsDecodeFuncHighParametersToJson(data)
            ?: throw NullPointerException("IpcConfigHelper, config is null")
    }

    /**设置低配功能自定义模式
     */
    fun sbmsEncodeFuncLowParametersByJson(json: String): ByteArray {
        return config?.sbmsEncodeFuncLowParametersByJson(json)
            ?: throw NullPointerException("IpcConfigHelper, config is null")
    }

    /**解析低配功能自定义模式
     * @return json
     */
    fun sbmsDecodeFuncLowParametersToJson(data: ByteArray): String {
        return config?.sbmsDecodeFuncLowParametersToJson(data)
            ?: throw NullPointerException("IpcConfigHelper, config is null")
    }

    /** 解析datapoint, 把[ppiotCmd]解析成json
     * @return json
     */
    fun decodeDataPointCmd(ppiotCmd: XCPush): String {
        return config?.decodeDataPointCmd(ppiotCmd)
            ?: throw NullPointerException("IpcConfigHelper, config is null")

    }

    /** 解析datapoint定时任务, 把[ppiotCmd]解析成json
     * @return json
     */
    fun decodeDataPointTimetaskCmd(ppiotCmd: XCPush): String {
        return config?.decodeDataPointTimetaskCmd(ppiotCmd)
            ?: throw NullPointerException("IpcConfigHelper, config is null")

    }

    /** 解析datapoint, 把[ppiotCmd]解析成byteArray
     * @return byteArray
     */
    fun decodeDataPointCmdToByte(ppiotCmd: XCPush): ByteArray {
        return config?.decodeDataPointCmdToByte(ppiotCmd)
            ?: throw NullPointerException("IpcConfigHelper, config is null")

    }

    /** 解析datapoint定时任务, 把[ppiotCmd]解析成byteArray
     * @return byteArray
     */
    fun decodeDPTimetaskCmdsToByte(ppiotCmd: XCPush): ByteArray {
        return config?.decodeDPTimetaskCmdsToByte(ppiotCmd)
            ?: throw NullPointerException("IpcConfigHelper, config is null")

    }

    /** byte[]转dp值
     * [dpTimems] 时间戳
     * [data] 数据
     * @return XCDPData
     */
    fun decodeDPData(dpTimems: Long, data: ByteArray): XCDPData {
        return config?.decodeDPData(dpTimems, data)
            ?: throw NullPointerException("IpcConfigHelper, config is null")

    }

    /**
     * 把dp转换为DataPoint定义
     */
    fun appConvertDpToDataPointDefine(data: ByteArray): ByteArray {
        // A static call on User that does not need config or init.
        return User.appConvertDpToDataPointDefine(data)
    }

    fun getOssConfig(): Boolean {
        // Reports only whether ossConfig has run since the last resetOssConfig, not whether
        // cloudOss exists.
        return ossConfigFlag
    }

    fun resetOssConfig() {
        ossConfigFlag = false
    }

    fun ver(): String {
        // A fixed literal for this wrapper, separate from getVer, which asks config and returns
        // null without it.
        return "v1.0.1_250703"
    }

}
