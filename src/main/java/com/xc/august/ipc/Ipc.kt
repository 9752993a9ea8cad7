/*
 * Sends named commands to one device over an SDK connection and turns the JSON answers into beans.
 * Each command goes through send, which serializes its body with Gson and blocks on Conn.cmd until
 * the answer string returns. request, code and the JsonObject readers then parse that string.
 * Methods that take a DisposableSubscriber run the same blocking call through subscribe on an IO
 * thread and deliver its one result, or the exception it threw, on the main thread.
 */
package com.xc.august.ipc

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.net.api.base.RpcManager
import com.xc.august.ipc.bean.AppVideoInfo
import com.xc.august.ipc.bean.AttrSetReq
import com.xc.august.ipc.bean.DirList
import com.xc.august.ipc.bean.FileAddReq
import com.xc.august.ipc.bean.XCAlarmInfo
import com.xc.august.ipc.bean.XCAudioInfo
import com.xc.august.ipc.bean.XCConfigInfo
import com.xc.august.ipc.bean.XCConnectStateInterface
import com.xc.august.ipc.bean.XCHistoryDayListReq
import com.xc.august.ipc.bean.XCHistoryDayListResp
import com.xc.august.ipc.bean.XCHistoryDays
import com.xc.august.ipc.bean.XCHistoryPlan
import com.xc.august.ipc.bean.XCMotionZone
import com.xc.august.ipc.bean.XCNetWorkInfo
import com.xc.august.ipc.bean.XCPir
import com.xc.august.ipc.bean.XCPspList
import com.xc.august.ipc.bean.XCPtzInfo
import com.xc.august.ipc.bean.PpiotCmdExec
import com.xc.august.ipc.bean.XCScreenshotInfo
import com.xc.august.ipc.bean.XCStorageInfo
import com.xc.august.ipc.bean.XCThumInfo
import com.xc.august.ipc.bean.XCTime
import com.xc.august.ipc.bean.XCTimeTask
import com.xc.august.ipc.bean.XCTimeZone
import com.xc.august.ipc.bean.XCTimedcruise
import com.xc.august.ipc.bean.XCVideoInfo
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import com.xc.august.ipc.util.ThumMode
import com.xc.august.smart.cache.UserCache
import iotpublic.IotMixList
import io.reactivex.subscribers.DisposableSubscriber
import user.Conn

/**
 * One device connection and the commands the app sends over it. Each command goes to the device as
 * JSON and its answer is read into the beans of ipc.bean. INSTANCE is the connection of the device
 * on screen: ConnectPool hands it the pooled connection with setNewIpc.
 *
 * A command on an Ipc that never connected throws NullPointerException; one on a connection that
 * has closed throws the SDK's "conn is nil" error.
 */
class Ipc {
    companion object {
        /**
         * Built once, under a lock, on first use. The instance itself is never replaced; setNewIpc
         * only swaps its connection and did.
         */
        val INSTANCE: Ipc by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { Ipc() }
    }

    /**
     * Volatile so that a connection set on one thread is seen by the IO threads that subscribe
     * runs commands on.
     */
    @Volatile
    private var connection: Conn? = null
    @Volatile
    var did: String? = null
        private set
    /**
     * Not carried over by setNewIpc. The close callback registered in connect reads this field
     * when the close happens, so a listener set after connect is still heard.
     */
    private var connListener: XCConnectStateInterface? = null
    /**
     * Gson with default settings, so bean fields map to JSON keys by their declared names, such as
     * ircut_mode.
     */
    private val gson = Gson()

    fun setConnListener(listener: XCConnectStateInterface) {
        connListener = listener
    }

    /** Opens the connection to device did; throws when the SDK is not set up or the device can't be reached. */
    fun connect(did: String?, spec: Int) {
        // Either double-bang throws NullPointerException while IpcConfigHelper has no config yet.
        // spec is widened to Long for the SDK call.
        val conn = IpcConfigHelper.INSTANCE.config!!.config!!.connect(did, spec.toLong())
        // Registered before the connection is stored, so a close reported at any time after this
        // reaches whatever listener is set by then.
        conn.setCloseCB { uid, closedDid -> connListener?.connCallback(uid, closedDid) }
        // Both fields change only after connect returned, so a connect that throws leaves the
        // previous connection and did in place.
        this.connection = conn
        this.did = did
    }

    /**
     * Null until connect or setNewIpc has run.
     */
    fun getConn(): Conn? = connection

    /** Makes this Ipc use the connection of ipc. */
    fun setNewIpc(ipc: Ipc) {
        // Shares the same Conn instead of opening a new one. The close callback set in connect
        // still reports to the listener of the Ipc that called connect, not to this one.
        connection = ipc.connection
        did = ipc.did
    }

    /**
     * The one route to Conn.cmd for bean or map bodies. For example, mapOf("channel" to 0) goes
     * out as {"channel":0}, and the raw answer string is returned.
     */
    private fun send(name: String, body: Any): String = connection!!.cmd(name, gson.toJson(body))

    /**
     * Inline and reified so the TypeToken keeps T's full type, generics included, as in
     * List<XCThumInfo>. Callers that may get an empty answer ask for a nullable T, as pirGet and
     * fileThumList do.
     */
    private inline fun <reified T> request(name: String, body: Any): T =
        gson.fromJson(send(name, body), object : TypeToken<T>() {}.type)

    /**
     * Returns the answer's code field, or 0 when the answer parses to null or has no code. For
     * example, {"code":3} gives 3 and {} gives 0.
     */
    private fun code(name: String, body: Any): Int {
        val answer = gson.fromJson(send(name, body), JsonObject::class.java)
        return answer?.get("code")?.asInt ?: 0
    }

    /**
     * Sends only the given keys through configSet, with the channel added, and ignores the answer.
     * For example, config(0, "volume" to 5) sends {"channel":0,"volume":5}.
     */
    private fun config(channel: Int, vararg values: Pair<String, Any?>) {
        send("configSet", mapOf("channel" to channel, *values))
    }

    /**
     * The Flowable is cold, so block runs again for each subscriber, on whatever thread
     * subscribes. An exception thrown by block reaches the subscriber's onError through
     * Flowable.create.
     */
    private fun <T : Any> asy(block: () -> T): Flowable<T> = Flowable.create({
        it.onNext(block())
        it.onComplete()
    }, BackpressureStrategy.BUFFER)

    private fun <T : Any> subscribe(sub: DisposableSubscriber<in T>, block: () -> T) {
        // subscribeOn moves the blocking command onto the IO pool; observeOn brings onNext,
        // onComplete and onError back to the main thread.
        asy(block).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(sub)
    }

    // live video, audio and talkback

    fun videoPlay(channel: Int, stream: Int, mode: Int): XCVideoInfo =
        request("videoPlay", mapOf("channel" to channel, "stream" to stream, "mode" to mode))

    fun videoPlay(channel: Int, stream: Int, mode: Int, sub: DisposableSubscriber<in XCVideoInfo>) =
        subscribe(sub) { videoPlay(channel, stream, mode) }

    fun videoPause(channel: Int) {
        send("videoPause", mapOf("channel" to channel))
    }

    /**
     * For commands with no answer, Unit is the one emitted item, so the subscriber's onNext marks
     * that the command returned.
     */
    fun videoPause(channel: Int, sub: DisposableSubscriber<in Unit>) = subscribe(sub) { videoPause(channel) }

    /** Starts the device's sound; the answer gives its audio format, as for talkback. */
    fun audioPlay(channel: Int = 0): XCAudioInfo = request("audioPlay", mapOf("channel" to channel))

    fun audioPause(channel: Int = 0) {
        send("audioPause", mapOf("channel" to channel))
    }

    fun audioPause(channel: Int, sub: DisposableSubscriber<in Unit>) = subscribe(sub) { audioPause(channel) }

    /** Starts talkback; the answer gives the audio format the device takes. */
    fun talkbackPlay(channel: Int = 0): XCAudioInfo = request("talkbackPlay", mapOf("channel" to channel))

    fun talkbackPause(channel: Int = 0) {
        send("talkbackPause", mapOf("channel" to channel))
    }

    /** Starts sending the phone's camera to the device; the answer gives the pixels it takes. */
    fun appVideoPlay(channel: Int): AppVideoInfo = request("appVideoPlay", mapOf("channel" to channel))

    fun appVideoPause(channel: Int) {
        send("appVideoPause", mapOf("channel" to channel))
    }

    /**
     * Media bytes go straight to the connection, outside the JSON command path; channel and type
     * are widened to Long for the SDK.
     */
    fun writeAVData(channel: Int, data: ByteArray, type: Int) {
        connection!!.writeAVData(channel.toLong(), data, type.toLong())
    }

    fun writeVideoData(channel: Int, stream: Int, data: ByteArray, format: Int) {
        connection!!.writeAVData(channel.toLong(), data, format.toLong())
    }

    /**
     * These read from the connection directly rather than sending a command through send.
     */
    fun rtt(): Long = connection!!.rtt()

    fun downSpeed(): Long = connection!!.downSpeed()

    /**
     * Both are written through configSet, so qos is stored with the rest of the settings;
     * videoQosSet also names the stream.
     */
    fun setQos(channel: Int, qos: Int) = config(channel, "qos" to qos)

    fun videoQosSet(channel: Int, qos: Int, stream: Int) = config(channel, "qos" to qos, "stream" to stream)

    fun ptzCtrl(info: XCPtzInfo) {
        send("ptzCtrl", info)
    }

    fun screenshot(channel: Int): XCScreenshotInfo = request("screenshot", mapOf("channel" to channel))

    /** Asks device did for a picture sent as a file; 0 when it accepted. */
    fun screenShot(did: String, channel: Int): Int = code("screenShot", mapOf("did" to did, "channel" to channel))

    /** Asks device did for a short video sent as a file; 0 when it accepted. */
    fun recordMp4ByNet(did: String, channel: Int): Int = code("recordMp4", mapOf("did" to did, "channel" to channel))

    fun lastCmd70(): PpiotCmdExec = request("lastCmd70", mapOf("cid" to 70))

    fun deviceLogout() {
        // The body serializes as an empty JSON object, {}.
        send("logout", mapOf<String, Any>())
    }

    /** Deletes device did's alerts in the cloud, where the Messages tab reads their summaries; -1 when that fails. */
    fun deleteSummaryAlert(did: String?): Int = try {
        // The whole body runs on the calling thread and blocks on two cloud calls; an exception
        // from either one turns the result into -1.
        val token = UserCache.INSTANCE.accessToken
        val device = IotMixList.QueryDevice.newBuilder().setDid(did).build()
        // Asks for every alert of the one device in a single page of size Int.MAX_VALUE. Only the
        // timestamps of the items in that answer are then passed on for deletion.
        val alerts = RpcManager.getInstance().iotMixList(token, 1, Int.MAX_VALUE, listOf(device), 0, 0, 0, listOf(), listOf(), listOf()) {}
        RpcManager.getInstance().iotAlertDel(token, did, "", alerts.itemsList.map { it.timestamp }) {}
        0
    } catch (e: Exception) {
        -1
    }

    /**
     * The caller's JSON goes to the device unchanged, without passing through Gson, and the raw
     * answer string comes back.
     */
    fun execIOTCMD(json: String): String = connection!!.cmd("execIOTCMD", json)

    // recordings on the card

    fun historyDayList(req: XCHistoryDayListReq): XCHistoryDayListResp = request("historyDayList", req)

    fun historyDays(channel: Int, year: Int, month: Int): XCHistoryDays =
        request("historyDays", mapOf("channel" to channel, "year" to year, "month" to month))

    fun historyDays(channel: Int, year: Int, month: Int, sub: DisposableSubscriber<in XCHistoryDays>) =
        subscribe(sub) { historyDays(channel, year, month) }

    /** Plays the recording fileId from time; code 404 in the answer means there is none. */
    fun historyPlay(channel: Int, fileId: Long, time: Long): XCAudioInfo =
        request("historyPlay", mapOf("channel" to channel, "file_id" to fileId, "start_time" to time))

    fun historyPause(channel: Int, fileId: Long) {
        send("historyPause", mapOf("channel" to channel, "file_id" to fileId))
    }

    fun historyPause(channel: Int, fileId: Long, sub: DisposableSubscriber<in Unit>) =
        subscribe(sub) { historyPause(channel, fileId) }

    fun historyThumGet(channel: Int, thumId: Long): XCThumInfo =
        request("historyThumGet", mapOf("channel" to channel, "thum_fid" to thumId))

    /**
     * fileIds serializes as a JSON array, for example [12,13].
     */
    fun historyDel(channel: Int, fileIds: LongArray) {
        send("historyDel", mapOf("channel" to channel, "file_ids" to fileIds))
    }

    fun historyDel(channel: Int, fileIds: LongArray, sub: DisposableSubscriber<in Unit>) =
        subscribe(sub) { historyDel(channel, fileIds) }

    fun historyPlanGet(channel: Int): XCHistoryPlan = request("historyPlanGet", mapOf("channel" to channel))

    fun historyPlanSet(channel: Int, recordType: Int, enable: Boolean, tt: Array<XCTimeTask>) {
        // enable is sent as the number 1 or 0, not as a JSON boolean; tt serializes as an array of
        // time-task objects.
        send("historyPlanSet", mapOf("channel" to channel, "record_type" to recordType, "enable" to if (enable) 1 else 0, "tt" to tt))
    }

    fun storageInfo(channel: Int): XCStorageInfo = request("storageInfo", mapOf("channel" to channel))

    /**
     * Reads the card of channel 0.
     */
    fun getStorage(): XCStorageInfo = storageInfo(0)

    /** Formats the card; the progress arrives through IpcConfigHelper.storageRateListener. */
    fun storageFormat(channel: Int) {
        send("storageFormat", mapOf("channel" to channel))
    }

    // settings

    fun configGet(channel: Int): XCConfigInfo = request("configGet", mapOf("channel" to channel))

    /**
     * A flip missing from the answer reads as 0.
     */
    fun getFlip(channel: Int): Int = configGet(channel).flip ?: 0

    fun setFlip(channel: Int, flip: Int) = config(channel, "flip" to flip)

    /**
     * asy sets no schedulers, unlike subscribe, so the command blocks the subscribing thread
     * unless the caller adds subscribeOn.
     */
    fun flipGetAsy(channel: Int): Flowable<Int> = asy { getFlip(channel) }

    /**
     * The same value as getFlip on channel 0.
     */
    fun videoIsolate(): Int = getFlip(0)

    fun videoIsolateSet(flip: Int) = setFlip(0, flip)

    /** Status light: led_mode 1 on, 2 off; on is the switch's state before the tap, so on sends 2. */
    fun ledSet(on: Boolean, channel: Int) = config(channel, "led_mode" to if (on) 2 else 1)

    fun ircutGet(): Int = configGet(0).ircut_mode ?: 0

    fun setIRCUT(mode: Int) = config(0, "ircut_mode" to mode)

    /** Mains frequency in Hz (50 or 60) against flicker; 0 lets the camera choose. */
    fun powerFreqSet(channel: Int, hz: Int) = config(channel, "power_freq" to hz)

    /** Seconds of video recorded for each event. */
    fun durationSet(channel: Int, seconds: Int) = config(channel, "duration" to seconds)

    /**
     * A secret_mode missing from the answer reads as 0, the value that secretSetAsy stores when
     * toggle is set.
     */
    fun secretGet(channel: Int): Int = configGet(channel).secret_mode ?: 0

    fun secretGetAsy(channel: Int): Flowable<Int> = asy { secretGet(channel) }

    /** Privacy mode: the device stores 0 when toggle is set, 1 otherwise. */
    fun secretSetAsy(channel: Int, toggle: Boolean) = config(channel, "secret_mode" to if (toggle) 0 else 1)

    /**
     * Writes state as given, where secretSetAsy maps a switch to 0 or 1.
     */
    fun privateSet(state: Int) = config(0, "secret_mode" to state)

    /** Low-power mode, stored like the privacy mode: 0 when toggle is set, 1 otherwise. */
    fun lowPowerSetAsy(channel: Int, toggle: Boolean) {
        // Runs on the calling thread and waits for the answer, which is ignored.
        send("lowPowerSet", mapOf("channel" to channel, "state" to if (toggle) 0 else 1))
    }

    /**
     * Reads state from the answer. A missing state, or an answer that parses to null, reads as 0,
     * the same value that toggle true stores.
     */
    fun lowPowerGetAsy(channel: Int): Int =
        gson.fromJson(send("lowPowerGet", mapOf("channel" to channel)), JsonObject::class.java)?.get("state")?.asInt ?: 0

    fun timeGet(channel: Int): XCTimeZone = request("timeGet", mapOf("channel" to channel))

    fun timeSet(channel: Int, dst: Boolean, nowTime: Long, timeZone: String, offset: Int) {
        // dst goes as a JSON boolean, unlike historyPlanSet's enable.
        send("timeSet", mapOf("channel" to channel, "dst" to dst, "nowTime" to nowTime, "timeZone" to timeZone, "offset" to offset))
    }

    /**
     * An answer that is null, or has no pirs list, becomes an XCPir with an empty list, so callers
     * always get a non-null pirs.
     */
    fun pirGet(channel: Int): XCPir = request<XCPir?>("pirGet", mapOf("channel" to channel))?.takeIf { it.pirs != null } ?: XCPir(emptyList())

    fun pirSet(channel: Int, pir: XCPir.Pir) {
        // The one Pir is sent wrapped in a one-item pirs list, the same shape that pirGet reads.
        send("pirSet", mapOf("channel" to channel, "pirs" to listOf(pir)))
    }

    fun pirSet(channel: Int, pir: XCPir.Pir, sub: DisposableSubscriber<in Unit>) = subscribe(sub) { pirSet(channel, pir) }

    /** The detection switches; null when the device has none set. */
    fun alarmGet(channel: Int): XCAlarmInfo? =
        send("alarmGet", mapOf("channel" to channel)).let { gson.fromJson(it, JsonObject::class.java) }
            ?.takeIf { it.size() > 0 }?.let { gson.fromJson(it, XCAlarmInfo::class.java) }

    fun alarmSet(channel: Int, info: XCAlarmInfo) {
        send("alarmSet", info)
    }

    /** The alarm notification plan; null when the device has none set. */
    fun notifyGet(channel: Int): XCTime? =
        send("notifyGet", mapOf("channel" to channel)).let { gson.fromJson(it, JsonObject::class.java) }
            ?.takeIf { it.size() > 0 }?.let { gson.fromJson(it, XCTime::class.java) }

    fun notifySet(time: XCTime) {
        send("notifySet", time)
    }

    /** Sensitivity of each AI alarm kind, by position. */
    fun getAIAlermConf(channel: Int): List<Int> =
        gson.fromJson(send("aiAlarmGet", mapOf("channel" to channel)), JsonObject::class.java)
            ?.getAsJsonArray("values")?.map { it.asInt } ?: emptyList()

    /**
     * values goes as a JSON array in the same order that getAIAlermConf returns, one sensitivity
     * per position.
     */
    fun setAIAlermConf(channel: Int, values: List<Int>) {
        send("aiAlarmSet", mapOf("channel" to channel, "values" to values))
    }

    fun motionzoneGet(channel: Int): XCMotionZone = request("motionzoneGet", mapOf("channel" to channel))

    fun motionzoneSet(zone: XCMotionZone) {
        send("motionzoneSet", zone)
    }

    fun pspList(channel: Int): XCPspList = request("pspList", mapOf("channel" to channel))

    /** Saves the camera's position as preset pspId (0 for a new one) and returns the saved preset. */
    fun pspAdd(channel: Int, name: String, isDef: Boolean, pspId: Int): XCPspList.XCPsp =
        request("pspAdd", mapOf("channel" to channel, "psp_name" to name, "is_def" to isDef, "psp_id" to pspId))

    fun pspDel(channel: Int, pspId: Int) {
        send("pspDel", mapOf("channel" to channel, "psp_id" to pspId))
    }

    /** Turns the camera to preset pspId. */
    fun pspCall(channel: Int, pspId: Int) {
        send("pspCall", mapOf("channel" to channel, "psp_id" to pspId))
    }

    fun wifiSet(channel: Int, ssid: String, pwd: String) {
        // ssid and pwd go in the JSON body of the command as given.
        send("wifiSet", mapOf("channel" to channel, "ssid" to ssid, "pwd" to pwd))
    }

    fun wifiSet(channel: Int, ssid: String, pwd: String, sub: DisposableSubscriber<in Unit>) =
        subscribe(sub) { wifiSet(channel, ssid, pwd) }

    /** The Wi-Fi the device is on ("ssid") and the networks it sees ("wifis"), as JSON. */
    fun netWifiListGet(channel: Int): String = send("netWifiListGet", mapOf("channel" to channel))

    /**
     * The answer is read straight into XCNetWorkInfo and delivered on the main thread.
     */
    fun getNetworkInfo(channel: Int, sub: DisposableSubscriber<in XCNetWorkInfo>) =
        subscribe(sub) { request<XCNetWorkInfo>("networkInfoGet", mapOf("channel" to channel)) }

    fun timedcruiseGet(channel: Int, sub: DisposableSubscriber<in XCTimedcruise>) =
        subscribe(sub) { request<XCTimedcruise>("timedcruiseGet", mapOf("channel" to channel)) }

    /**
     * Ending the block with Unit gives the subscriber an item to receive; send's answer string is
     * dropped.
     */
    fun timedcruiseSet(cruise: XCTimedcruise, sub: DisposableSubscriber<in Unit>) =
        subscribe(sub) { send("timedcruiseSet", cruise); Unit }

    // the same calls answered through a subscriber on the main thread

    fun storageInfo(channel: Int, sub: DisposableSubscriber<in XCStorageInfo>) = subscribe(sub) { storageInfo(channel) }

    fun storageFormat(channel: Int, sub: DisposableSubscriber<in Unit>) = subscribe(sub) { storageFormat(channel) }

    fun timeGet(channel: Int, sub: DisposableSubscriber<in XCTimeZone>) = subscribe(sub) { timeGet(channel) }

    fun secretGet(channel: Int, sub: DisposableSubscriber<in Int>) = subscribe(sub) { secretGet(channel) }

    /**
     * The same read as ircutGet(), but for any channel; a missing ircut_mode reads as 0.
     */
    fun ircutGet(channel: Int, sub: DisposableSubscriber<in Int>) = subscribe(sub) { configGet(channel).ircut_mode ?: 0 }

    fun irCutSet(channel: Int, mode: Int, sub: DisposableSubscriber<in Unit>) = subscribe(sub) { config(channel, "ircut_mode" to mode) }

    /**
     * A volume missing from the answer reads as 0.
     */
    fun volumeGet(channel: Int, sub: DisposableSubscriber<in Int>) = subscribe(sub) { configGet(channel).volume ?: 0 }

    fun volumeSet(channel: Int, volume: Int, sub: DisposableSubscriber<in Unit>) = subscribe(sub) { config(channel, "volume" to volume) }

    fun volumeSet(channel: Int, volume: Int) = config(channel, "volume" to volume)

    fun execIOTCMD(json: String, sub: DisposableSubscriber<in String>) = subscribe(sub) { execIOTCMD(json) }

    /**
     * The device's answer is dropped; the subscriber only learns whether the command returned or
     * threw.
     */
    fun reset(channel: Int, sub: DisposableSubscriber<in Unit>) = subscribe(sub) { send("reset", mapOf("channel" to channel)); Unit }

    /** Starts the device's firmware upgrade; its progress comes through XCSdkCB.firewareRateCB. */
    fun firmwareUpdate(channel: Int) {
        send("firmwareUpdate", mapOf("channel" to channel))
    }

    fun reboot(channel: Int, sub: DisposableSubscriber<in Unit>) = subscribe(sub) { send("reboot", mapOf("channel" to channel)); Unit }

    fun reset(channel: Int) {
        send("reset", mapOf("channel" to channel))
    }

    fun reboot(channel: Int) {
        send("reboot", mapOf("channel" to channel))
    }

    /**
     * Writes state as given, where lowPowerSetAsy maps a switch to 0 or 1.
     */
    fun setlowpowerstate(channel: Int, state: Int) {
        send("lowPowerSet", mapOf("channel" to channel, "state" to state))
    }

    /**
     * The same lowPowerGet read as lowPowerGetAsy, so a missing state reads as 0.
     */
    fun getlowpowerstate(channel: Int): Int = lowPowerGetAsy(channel)

    /** Seconds recorded for each event. */
    fun eventRecordGet(channel: Int, sub: DisposableSubscriber<in Int>) = subscribe(sub) {
        // A time missing from the answer reads as 0.
        gson.fromJson(send("eventRecordGet", mapOf("channel" to channel)), JsonObject::class.java)?.get("time")?.asInt ?: 0
    }

    fun eventRecordSet(channel: Int, time: Int, sub: DisposableSubscriber<in Unit>) =
        subscribe(sub) { send("eventRecordSet", mapOf("channel" to channel, "time" to time)); Unit }

    // the device's file store

    fun dirCreate(dirPath: String, dirName: String, sub: DisposableSubscriber<in Unit>) =
        subscribe(sub) { send("dirCreate", mapOf("dir_path" to dirPath, "dir_name" to dirName)); Unit }

    fun dirEdit(dirPath: String, dirName: String, newDirName: String, sub: DisposableSubscriber<in Unit>) =
        subscribe(sub) { send("dirEdit", mapOf("dir_path" to dirPath, "dir_name" to dirName, "new_dir_name" to newDirName)); Unit }

    fun dirDel(dirPath: String, dirName: String, sub: DisposableSubscriber<in Unit>) =
        subscribe(sub) { send("dirDel", mapOf("dir_path" to dirPath, "dir_name" to dirName)); Unit }

    fun dirList(dirPath: String, filterType: String, filterAttr: String, page: Int, pageSize: Int, sub: DisposableSubscriber<in DirList>) =
        subscribe(sub) {
            // page and page_size go to the device as given; the answer is one page, read into
            // DirList.
            request<DirList>("dirList", mapOf("dir_path" to dirPath, "filter_type" to filterType, "filter_attr" to filterAttr,
                "page" to page, "page_size" to pageSize))
        }

    fun fileAdd(req: FileAddReq) {
        send("fileAdd", req)
    }

    fun fileAdd(req: FileAddReq, sub: DisposableSubscriber<in Unit>) = subscribe(sub) { send("fileAdd", req); Unit }

    fun writeFileData(fileId: Long, offset: Long, flag: Long, data: ByteArray) {
        // File bytes go over the connection directly, not as JSON; fileId, offset and flag reach
        // the SDK unchanged.
        connection!!.writeFileData(fileId, offset, flag, data)
    }

    fun writeFileData(fileId: Long, offset: Long, flag: Long, data: ByteArray, sub: DisposableSubscriber<in Unit>) =
        subscribe(sub) { connection!!.writeFileData(fileId, offset, flag, data) }

    fun fileEdit(dirPath: String, fileName: String, fileId: Long, sub: DisposableSubscriber<in Unit>) =
        subscribe(sub) { send("fileEdit", mapOf("dir_path" to dirPath, "file_name" to fileName, "file_id" to fileId)); Unit }

    /**
     * fileIds serializes as a JSON array of ids.
     */
    fun fileDel(dirPath: String, fileIds: List<Long>, sub: DisposableSubscriber<in Unit>) =
        subscribe(sub) { send("fileDel", mapOf("dir_path" to dirPath, "file_ids" to fileIds)); Unit }

    fun fileAttrSet(req: AttrSetReq, sub: DisposableSubscriber<in Unit>) = subscribe(sub) { send("fileAttrSet", req); Unit }

    /**
     * mode is sent as its type value. A null answer becomes an empty list, so onNext always
     * receives a list.
     */
    fun fileThumList(thumFid: Long, mode: ThumMode, sub: DisposableSubscriber<in List<XCThumInfo>>) =
        subscribe(sub) { request<List<XCThumInfo>?>("fileThumList", mapOf("thum_fid" to thumFid, "mode" to mode.type)) ?: emptyList() }
}
