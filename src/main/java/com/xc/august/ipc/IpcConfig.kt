/*
 * Connects a native camera SDK to the app and paces the audio and video it delivers. init builds
 * the SDK Config around the xcsdkcbb callback object, then creates and starts a ConnCache and,
 * when enabled, a PPMQClient. Most SDK callbacks go straight to listeners held by
 * IpcConfigHelper.INSTANCE, but audio/video packets are put on two queues while play is true.
 * startThread drains those queues with two coroutines: the video one paces packets per channel by
 * their timestamps, and the audio one flushes a stale backlog. Most other methods are thin
 * wrappers that return a default or do nothing while config is null.
 */
package com.xc.august.ipc

import android.util.Log

import com.google.gson.Gson
import com.xc.august.ipc.bean.AVPacket
import com.xc.august.ipc.bean.PpiotCmdExec
import com.xc.august.ipc.bean.XCCustom
import com.xc.august.ipc.bean.XCDPData
import com.xc.august.ipc.bean.XCDevWlan
import com.xc.august.ipc.bean.XCPush

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subscribers.DisposableSubscriber

import java.util.Calendar
import java.util.TimeZone
import java.util.concurrent.LinkedBlockingQueue

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

import user.CallAVPacket
import user.CallFilePacket
import user.Config
import user.ConnCache
import user.PPMQClient
import user.User
import user.XCSdkCB
import user.Xcdp

class IpcConfig {
    var config: Config? = null
    val gson = Gson()
    /**
     * Set true at the end of init and false in release; isInit also requires config to be
     * non-null.
     */
    var initConfig = false
    /**
     * Gates most of the Log.e calls in the callbacks and playback loops; init overwrites it and
     * setLogcat turns it on.
     */
    var log = false
    /**
     * Changed only through setFps, which keeps cacheBufferFlag false whenever fps is 0 or below,
     * so the 1000 / fps wait in the video loop only runs with a positive fps.
     */
    var fps = 0
        private set
    /**
     * When true, the video loop prebuffers cacheMinLength packets and sleeps between packets to
     * follow their timestamps.
     */
    private var cacheBufferFlag = false
    /**
     * Number of queued video packets the loop waits for; setFps sets it to fps / 3 (30 fps gives
     * 10), and the loop drops it to 1 once that many are queued.
     */
    private var cacheMinLength = 0
    var cache: ConnCache? = null
    var ppmq: PPMQClient? = null
    var usePpmq: Boolean = true
    /**
     * Shared between the SDK callback thread and both playback coroutines: audioVideoCB enqueues
     * only while it is true, and each loop exits when it turns false.
     */
    var play = false
    var seq = 0
    val xcDP = Xcdp()

    /**
     * Passed to User.newConfig in init; each method forwards to the matching IpcConfigHelper
     * listener, and the event is dropped when that listener is null.
     */
    val xcsdkcbb: XCSdkCB = object : XCSdkCB {
        override fun storageFormatRateCB(did: String, channel: Int, rate: Int) {
            IpcConfigHelper.INSTANCE.storageRateListener?.rateCallback(did, channel, rate)
        }

        override fun firewareRateCB(did: String, channel: Int, rate: Int) {
            IpcConfigHelper.INSTANCE.firmwareRateListener?.rateCallback(did, channel, rate)
        }

        override fun customerCB(did: String, body: ByteArray) {
            if (log) Log.e("msg", "customerCB did:$did body:${body.toString()}")
            IpcConfigHelper.INSTANCE.customerListener?.customerCallback(did, body)
        }

        // Answers the SDK with the listener's result serialized by Gson, or "{}" when no
        // cmdListener is set; a listener returning null gives the string "null".
        override fun customerCmdCB(did: String, reqCmd: String): String {
            if (log) Log.e("msg", "customerCmdCB did:$did reqCmd:$reqCmd")
            val custom = gson.fromJson(reqCmd, XCCustom::class.java)
            return if (IpcConfigHelper.INSTANCE.cmdListener != null) {
                gson.toJson(IpcConfigHelper.INSTANCE.cmdListener?.cmdCallback(custom))
            } else {
                "{}"
            }
        }

        override fun fileRecvRateCB(did: String, received: Long, total: Long) {
            if (log) Log.e("msg", "fileRecvRateCB p0:$did p1:$received p2:$total")
            IpcConfigHelper.INSTANCE.fileReceiveListener?.fileReceiveRateCallback(did, received, total)
        }

        override fun fileCB(did: String, cp: CallFilePacket) {
            if (log) Log.e("msg", "fileCB did:$did cp:${cp.payload}")
            IpcConfigHelper.INSTANCE.fileListener?.fileCallback(did, cp.fileID, cp.offset, cp.payload)
        }

        // The raw command string is parsed into XCPush before it reaches pushListener.
        override fun ppiotCmdCB(cmd: String) {
            if (log) Log.e("msg", "ppiotCmdCB cmd:$cmd")
            val push = gson.fromJson(cmd, XCPush::class.java)
            IpcConfigHelper.INSTANCE.pushListener?.pushCallback(push)
        }

        override fun audioVideoCB(did: String, packet: CallAVPacket) {
            if (log){
                Log.e("msg", "src = ${packet.source} avFormat:${packet.avFormat} timestamp:${packet.timestamp} play:${play} size ${packet.payload?.size}")
            }
            // sources 4 and 6 skip the play queues and go straight to the cloud listener
            if (packet.source == 4 || packet.source == 6) {
                // The listener receives an AVPacket built by AVPacket.copy, not the SDK's
                // CallAVPacket.
                val packetTemp = AVPacket.copy(packet)
                IpcConfigHelper.INSTANCE.cloudAllDataListener?.avCallback(packetTemp)
                return
            }
            // Nothing is queued while playback is stopped, and a packet with a null payload gets
            // through only when its source is 5.
            if (!play || (packet.payload == null && packet.source != 5)) {
                return
            }
            // formats 1, 2, 4 and 10 are video, everything else is queued as audio
            if (packet.avFormat != 1 &&
                packet.avFormat != 2 &&
                packet.avFormat != 4 &&
                packet.avFormat != 10
            ) {
                if (log) Log.e(
                    "msg", "audioVideoCB audio time = ${packet.timestamp},seq = ${packet.avSeq} fileId = ${packet.fileID}"
                )
                audioQueue.put(packet)
                return
            }
            if (log){
                // Timestamps above AVPacket.MAX_TIME_MS are divided by 10000 before being compared
                // with wall-clock milliseconds; this only feeds the log line.
                val diff = System.currentTimeMillis() - if (packet.timestamp > AVPacket.MAX_TIME_MS) packet.timestamp / 10000 else packet.timestamp
                Log.e("msg", "audioVideoCB video time = ${packet.timestamp}, diff = ${diff},is i = ${packet.aviFrame == 1},seq = ${packet.avSeq} fileId = ${packet.fileID} source = ${packet.source} channel = ${packet.avChannel} size = ${packet.payload?.size}")
            }
            queue.put(packet)
        }

        // The raw JSON first goes unparsed to connPpiotSrcListener, then parsed as PpiotCmdExec to
        // connPpiotListener, whose reply is serialized; "{}" when that listener is missing or
        // returns null.
        override fun connPpiotCmdCB(did: String, reqJson: String): String {
            if (log) Log.e("msg", "connPpiotCmdCB did:$did reqJson:$reqJson")
            IpcConfigHelper.INSTANCE.connPpiotSrcListener?.cmdCallback(did, reqJson)
            val connPpiotCmd = gson.fromJson(reqJson, PpiotCmdExec::class.java)
            val respPpiotCmdExec = IpcConfigHelper.INSTANCE.connPpiotListener?.cmdCallback(did, connPpiotCmd)
            return if (respPpiotCmdExec != null) gson.toJson(respPpiotCmdExec) else "{}"
        }
    }

    fun init(cid: String, cidkey: String, uid: String, pass: String, addr: Array<String>, iotgw: String, log: Boolean, usePpmq: Boolean = true) {
        val str: String = TimeZone.getDefault().id
        val timeZone: List<String> = str.split("/")
        val rightNow: Calendar = Calendar.getInstance()
        // Both offsets come from Calendar in milliseconds; the DST flag passed to timeSet is true
        // only while a daylight offset is in effect now.
        val dstOffset: Int = rightNow.get(Calendar.DST_OFFSET)
        val zoneOffset: Int = rightNow.get(Calendar.ZONE_OFFSET)

        // Config must exist before anything else here, since cache and ppmq are both built from
        // it.
        config = User.newConfig(xcsdkcbb)
        config?.setUpnp(true)
        config?.setClientID(cid, cidkey)
        config?.setUserPass(uid, pass)
        config?.setAVQueue(false)
        // Only the first two '/'-separated segments of the default zone id are passed, or the whole
        // id when it has no '/'. The offset goes in minutes, so +08:00 is 28800000 / 1000 / 60 = 480.
        config?.timeSet(dstOffset != 0, timeZone.take(2).joinToString("/"), zoneOffset / 1000 / 60)
        config?.setFmtAvseq(false)
        addr.forEach {
            config?.addGlbsAddr(it)
        }
        config?.setIotgwAddr(iotgw)
        // ConnCache is created before ppmq but started only after it.
        cache = User.newConnCache(config)
        this.usePpmq = usePpmq
        this.log = log
        if (usePpmq) {
            ppmq = User.newMQ(config)
            // A stop reported by the client goes to userIotgwStopListener; the same hookup is
            // repeated in restartPpmq and setUserPass.
            ppmq?.setStopCB { s, s2 ->
                IpcConfigHelper.INSTANCE.userIotgwStopListener?.stopCallback(s, s2)
            }
            ppmq?.start()
        }
        cache?.start()
        initConfig = true
    }

    fun addDidSlat(did: String, salt: String) {
        config?.addDidSlat(did, salt)
    }

    fun getWifiPassBySSID(ssid: String): String? {
        return config?.getWifiPassBySSID(ssid)
    }

    /**
     * Leaves config and cache assigned, so isInit turns false only through initConfig; playback
     * coroutines are not stopped here.
     */
    fun release() {
        initConfig = false
        ppmq?.stop()
        config?.clearAllSlat()
        config?.closeAll()
        config?.deinit()
        ppmq = null
    }

    fun stopPpmq() {
        ppmq?.stop()
        ppmq = null
    }

    fun restartPpmq() {
        // Creates a client only when none exists, config is set and init was called with usePpmq,
        // so repeated calls start at most one.
        if (ppmq == null && config != null && usePpmq) {
            ppmq = User.newMQ(config)
            ppmq?.setStopCB { s, s2 ->
                IpcConfigHelper.INSTANCE.userIotgwStopListener?.stopCallback(s, s2)
            }
            ppmq?.start()
        }
    }

    fun natDetect(ssid: String, gateway: String, mac: String) {
        User.natDetect(cache, config, ssid, gateway, mac)
    }

    fun lz4Uncompress(bytes: ByteArray, len: Long): ByteArray {
        return User.lz4Uncompress(bytes, len)
    }

    fun userLogFilePut(ossConfig: String, url: String, filePath: String) {
        User.userlogfilePut(ossConfig, url, filePath)
    }

    fun fastNatDetect(
        ssid: String, gateway: String, mac: String
    ) {
        User.fastNatDetect(cache, config, ssid, gateway, mac)
    }

    fun autoDetectNetwork(): Boolean {
        // Unlike the other wrappers, this throws NullPointerException instead of returning a
        // default when init has not run.
        return config?.autoDetectNetwork() ?: throw NullPointerException("IpcConfig, config is null")
    }

    fun getWifiConf(did: String): XCDevWlan {
        val config = config?.getWifiConf(did)
        // Missing config, or a null ssid or pass, becomes an empty string.
        return XCDevWlan(config?.ssid ?: "", config?.pass ?: "")
    }

    fun geWifiConf(did: String, sub: DisposableSubscriber<XCDevWlan>) {
        // Runs getWifiConf on an IO thread and delivers one XCDevWlan to sub on the Android main
        // thread.
        Flowable.create<XCDevWlan>({
            val config = config?.getWifiConf(did)
            it.onNext(XCDevWlan(config?.ssid ?: "", config?.pass ?: ""))
        }, BackpressureStrategy.BUFFER).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(sub)
    }

    fun setFps(f: Int, isCache: Boolean = true) {
        // Returns early on an unchanged fps, so a call that only changes isCache has no effect.
        if (fps == f) return
        fps = f
        if (f <= 0) {
            cacheBufferFlag = false
            cacheMinLength = 0
        } else {
            cacheBufferFlag = isCache
            cacheMinLength = f / 3
        }
    }

    private var job: Job? = null
    /**
     * SupervisorJob keeps a failure in one playback coroutine from cancelling the other; once
     * cancel() is called, coroutines launched later in this scope do not run.
     */
    val mScope = CoroutineScope(Dispatchers.Default + SupervisorJob())

    fun startThread() {
        // A second call while playing does nothing, so at most one pair of loops runs through
        // start/stop cycles.
        if (play) return
        play = true
        seq = 0
        job = mScope.launch {
            // Per channel: the wall-clock time the last packet was handed on, and that packet's
            // timestamp; a value of 0 means no reference yet.
            val channelCurrentTimeMap = HashMap<Int, Long>()
            val channelPacketTimeMap = HashMap<Int, Long>()
            while (play && isActive) {
                if (cacheBufferFlag) {
                    // Waits one frame interval at a time until fps / 3 packets are queued,
                    // re-reading fps each time in case setFps changed it.
                    while (queue.size < cacheMinLength && play) {
                        if (log) Log.e("msg", "缓存数据 queue size ${queue.size} $play")
                        cacheMinLength = fps / 3
                        delay((1000 / fps).toLong())
                    }
                    cacheMinLength = 1
                }

                if (queue.isEmpty()) {
                    // An empty queue resets every channel's reference, so the next packet of each
                    // channel is delivered without waiting.
                    channelCurrentTimeMap.forEach { (channel, _) -> channelCurrentTimeMap[channel] = 0 }
                    channelPacketTimeMap.forEach { (channel, _) -> channelPacketTimeMap[channel] = 0 }
                    delay(10)
                    continue
                }
                val packet = queue.poll() ?: continue
                val packetChannel = packet.avChannel
                val packetTime = channelPacketTimeMap[packetChannel] ?: 0L
                // The first packet of a channel, or the first after a reset, only records its
                // timestamp and is delivered at once.
                if (packetTime == 0L) {
                    channelPacketTimeMap[packetChannel] = packet.timestamp
                } else {
                    val runtime = (System.currentTimeMillis() - (channelCurrentTimeMap[packetChannel] ?: 0L))
                    // Timestamps between MAX_TIME_MS and MAX_TIME_MS_RTC carry the interval in
                    // their low four digits; otherwise the interval is the gap to the previous
                    // packet, e.g. 1040 after 1000 gives 40.
                    val fpsTime = if (packet.timestamp > AVPacket.MAX_TIME_MS && packet.timestamp < AVPacket.MAX_TIME_MS_RTC) packet.timestamp % 10000 else packet.timestamp - packetTime
                    // Time already spent since the last packet and any backlog above fps / 3
                    // shorten the wait: fpsTime 40, runtime 15, 13 queued at 30 fps gives 40 - 15
                    // - 3 = 22 ms.
                    val delayTime = fpsTime - runtime - (queue.size - fps / 3)
                    if (log) Log.e("msg", "channel ${packet.avChannel} runtimeTime $runtime fpsTime $fpsTime delayTime $delayTime  MAX_TIME_MS_RTC ${AVPacket.MAX_TIME_MS_RTC}")
                    // Only waits of 1 to 599 ms are honoured, and only with caching on; any other
                    // value delivers the packet immediately.
                    if (cacheBufferFlag && delayTime in 1..599) {
                        delay(delayTime)
                    }
                }
                channelCurrentTimeMap[packetChannel] = System.currentTimeMillis()
                channelPacketTimeMap[packetChannel] = packet.timestamp
                val packetTemp = AVPacket.copy(packet)
                if (log) Log.e("msg", "queue size ${queue.size} seq ${packetTemp.avSeq}")
                IpcConfigHelper.INSTANCE.avListener?.avCallback(packetTemp)
            }
        }

        // Records when the audio backlog first reached 10 packets; 0 means it is currently below
        // that.
        var lastPacketTimestamp = 0L
        audioJob = mScope.launch {
            while (play && isActive) {
                if (audioQueue.isEmpty()) {
                    delay(20)
                    continue
                }


                // drop the whole audio backlog once it has stayed at 10+ packets for over 3 seconds
                if (audioQueue.size >= 10) {
                    if (lastPacketTimestamp == 0L) {
                        lastPacketTimestamp = System.currentTimeMillis()
                    } else if (System.currentTimeMillis() - lastPacketTimestamp > 3000) {
                        lastPacketTimestamp = 0
                        // After the flush the poll below returns null, so nothing is delivered in
                        // that pass.
                        while (audioQueue.size > 0) {
                            Log.e("msg", "audio packet loss ${audioQueue.size}")
                            audioQueue.poll()
                        }
                    }
                } else {
                    lastPacketTimestamp = 0
                }

                val packet = audioQueue.poll()
                if (packet != null) {
                    val packetTemp = AVPacket.copy(packet)
                    IpcConfigHelper.INSTANCE.avListener?.avCallback(packetTemp)
                }
            }
        }
    }

    /**
     * Unbounded queues filled on the SDK callback thread by audioVideoCB and drained by the two
     * coroutines started in startThread.
     */
    val queue: LinkedBlockingQueue<CallAVPacket> = LinkedBlockingQueue()
    val audioQueue: LinkedBlockingQueue<CallAVPacket> = LinkedBlockingQueue()
    private var audioJob: Job? = null

    fun clearVideoQueue() {
        queue.clear()
    }

    fun clearAudioQueue() {
        audioQueue.clear()
    }

    fun clearQueue() {
        clearVideoQueue()
        clearAudioQueue()
    }

    fun stopThread() {
        if (!play) return
        // play is cleared before the jobs are cancelled, so audioVideoCB stops enqueueing and the
        // loops' while conditions fail even before cancellation takes effect.
        play = false
        job?.cancel()
        queue.clear()
        audioJob?.cancel()
        audioQueue.clear()
    }

    fun cancel() {
        // Cancels mScope itself, so startThread launches nothing that runs after this.
        mScope.cancel()
    }

    fun closeAll() {
        config?.closeAll()
    }

    fun closeByDid(did: String) {
        config?.closeByDid(did)
    }

    fun closeByDid(did: String, sub: DisposableSubscriber<Unit>) {
        // Runs closeByDid on an IO thread and reports Unit to sub on the Android main thread.
        closeByDidAsy(did).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(sub)
    }

    fun closeByDidAsy(did: String): Flowable<Unit> {
        // A cold Flowable: the connection is closed only when it is subscribed, once per
        // subscription.
        return Flowable.create({
            config?.closeByDid(did)
            it.onNext(Unit)
        }, BackpressureStrategy.BUFFER)
    }

    fun setLog(level: Int, path: String) {
        config?.setLogConf(level, path)
    }

    /**
     * Runs setLogConf on an IO thread and reports Unit to sub on the Android main thread.
     */
    fun setLog(level: Int, path: String, sub: DisposableSubscriber<Unit>) {
        setLogAsy(level, path).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(sub)
    }

    fun setLogAsy(level: Int, path: String): Flowable<Unit> {
        return Flowable.create({
            config?.setLogConf(level, path)
            it.onNext(Unit)
        }, BackpressureStrategy.BUFFER)
    }

    fun getVer(): String? {
        return config?.ver
    }

    fun clearGlbAddr() {
        config?.clearGlbsAddr()
    }

    fun isConnectByDid(did: String): Boolean {
        if (config == null) return false
        // The returned connection is ignored; the device counts as connected when getConn does not
        // throw.
        return try {
            config?.getConn(did)
            true
        } catch (e: Exception) {
            false
        }
    }

    fun checkInternet(): Boolean {
        return config?.checkInternet() ?: false
    }

    fun setCacheMinLength(cacheMinLength: Int) {
        // The video loop overwrites this value with fps / 3 or 1 whenever caching is on.
        this.cacheMinLength = cacheMinLength
    }

    fun getModelCode(did: String): String {
        return config?.getModelCode(did) ?: ""
    }

    fun getWifiConfV2(did: String): Pair<String, String> {
        val config = config?.getWifiConfV2(did)
        // First is the ssid and second the password, each an empty string when missing.
        return Pair(config?.ssid ?: "", config?.pass ?: "")
    }

    fun setUserPass(uid: String, pass: String) {
        // The old client is stopped and all connections closed before the credentials change; a
        // new client is created only when usePpmq is set.
        ppmq?.stop()
        closeAll()
        config?.setUserPass(uid, pass)
        if (usePpmq) {
            ppmq = User.newMQ(config)
            ppmq?.setStopCB { s, s2 ->
                IpcConfigHelper.INSTANCE.userIotgwStopListener?.stopCallback(s, s2)
            }
            ppmq?.start()
        }
    }

    /**
     * 消息解码
     */
    fun sbmsDecodeToJson(data: ByteArray): String {
        return User.sbmsDecodeToJson(data)
    }

    /**
     * xc-protobuf
     */
    fun sbmsEncodeProHighParametersToCmdpbs(
        json: String, compress: Long
    ): ByteArray {
        return User.sbmsEncodeProHighParametersToCmdpbs(json, compress)
    }

    fun sbmsDecodeProHighParametersByCmdpbsToJson(data: ByteArray): String {
        return User.sbmsDecodeProHighParametersByCmdpbsToJson(data)
    }

    fun sbmsEncodeProLowParametersToCmdpbs(
        json: String, compress: Long
    ): ByteArray {
        return User.sbmsEncodeProLowParametersToCmdpbs(json, compress)
    }

    fun sbmsDecodeProLowParametersByCmdpbsToJson(data: ByteArray): String {
        return User.sbmsDecodeProLowParametersByCmdpbsToJson(data)
    }

    fun sbmsEncodeFuncHighParametersByJson(json: String): ByteArray {
        return User.sbmsEncodeFuncHighParametersByJson(json)
    }

    fun sbmsDecodeFuncHighParametersToJson(data: ByteArray): String {
        return User.sbmsDecodeFuncHighParametersToJson(data)
    }

    fun sbmsEncodeFuncLowParametersByJson(json: String): ByteArray {
        return User.sbmsEncodeFuncLowParametersByJson(json)
    }

    fun sbmsDecodeFuncLowParametersToJson(data: ByteArray): String {
        return User.sbmsDecodeFuncLowParametersToJson(data)
    }


    /**
     * 解算p2p数据点指令，转成json
     */
    fun decodeDataPointCmd(ppiotCmd: XCPush): String? {
        val cid = ppiotCmd.cid
        // Only cid 1 or 3 is decoded here; anything else is logged and yields null.
        if (cid != 1 && cid != 3) {
            Log.e("msg", "decodeDataPointCmd cid($cid) not match 1 or 3")
            return null
        }
        return xcDP.decodeDataPointCmd(ppiotCmd.cid, ppiotCmd.pbsByte())
    }

    /**
     * 解算p2p数据点定时任务指令，转成json
     */
    fun decodeDataPointTimetaskCmd(ppiotCmd: XCPush): String? {
        val cid = ppiotCmd.cid
        // Only cid 2 or 4 is decoded here; anything else is logged and yields null.
        if (cid != 2 && cid != 4) {
            Log.e("msg", "decodeDataPointCmd cid($cid) not match 2 or 4")
            return null
        }
        return xcDP.decodeDPTimetaskCmds(ppiotCmd.cid, ppiotCmd.pbsByte())
    }

    /**
     * 解算p2p数据点指令，转成数据
     */
    fun decodeDataPointCmdToByte(ppiotCmd: XCPush): ByteArray? {
        val cid = ppiotCmd.cid
        // Accepts the same cid values 1 and 3 as decodeDataPointCmd, but returns the decoded bytes
        // instead of JSON.
        if (cid != 1 && cid != 3) {
            Log.e("msg", "decodeDataPointCmd cid($cid) not match 1 or 3")
            return null
        }
        return xcDP.decodeDataPointCmdToByte(ppiotCmd.cid, ppiotCmd.pbsByte())
    }

    /**
     * 解算p2p数据点定时任务指令，转成数据
     */
    fun decodeDPTimetaskCmdsToByte(ppiotCmd: XCPush): ByteArray? {
        val cid = ppiotCmd.cid
        // Accepts the same cid values 2 and 4 as decodeDataPointTimetaskCmd, but returns bytes.
        if (cid != 2 && cid != 4) {
            Log.e("msg", "decodeDataPointCmd cid($cid) not match 2 or 4")
            return null
        }
        return xcDP.decodeDPTimetaskCmdsToByte(ppiotCmd.cid, ppiotCmd.pbsByte())
    }

    fun decodeDPData(dpTimems: Long, data: ByteArray): XCDPData {
        // Decodes to JSON in the SDK, logs it whatever the log flag says, then maps it with Gson
        // onto XCDPData.
        val json = xcDP.decodeDPData(dpTimems, data)
        Log.e("msg", "decodeDPData: $json")
        return gson.fromJson(json, XCDPData::class.java)
    }

    fun isInit(): Boolean {
        return config != null && initConfig
    }

    fun setLogcat() {
        // Turns logging on only; a later init call overwrites it with its log argument.
        log = true
    }
}
