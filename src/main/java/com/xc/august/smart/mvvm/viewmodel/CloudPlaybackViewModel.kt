/*
 * Drives cloud playback of recorded history for one device. sdkConnect connects through
 * ConnectPool and then calls getTimePart, which loads the day's recorded segments for curChannel
 * as timeline parts. recentlyTime then picks a time inside those parts, and startPlay streams from
 * it through IpcConfigHelper. While playing, playNext is expected to be called with the current
 * position to chain the next file. The shared state is front (the day as yyyy-MM-dd), startTime
 * (that day's midnight in ms), todayData, curChannel and cloudPlayState, and results reach the UI
 * through LiveData.
 */
package com.xc.august.smart.mvvm.viewmodel

import android.app.Application
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.bradalia.lib.util.logD
import com.bradalia.lib.util.logE
import com.google.gson.Gson
import com.net.api.base.OnHeaderRespListener
import com.net.api.base.RpcManager
import com.xc.august.ipc.CloudFileFormat
import com.xc.august.ipc.IpcConfigHelper
import com.xc.august.ipc.bean.AVPacket
import com.xc.august.ipc.bean.XCConnectStateInterface
import com.xc.august.smart.R
import com.xc.august.smart.cache.DeviceCache
import com.xc.august.smart.cache.UserCache
import com.xc.august.smart.entries.uniform.VideoState
import com.xc.august.smart.extension.conversion
import com.xc.august.smart.extension.ossConfig
import com.xc.august.smart.extension.string
import com.xc.august.smart.mvvm.factory.MiddleViewModel
import com.xc.august.smart.utils.ConnectPool
import com.xc.august.smart.utils.IpcUtils
import com.xc.august.smart.utils.Mp4Record
import com.xc.august.smart.utils.TimeFormat
import com.xc.august.smart.widge.TimeRulerView
import iotpublic.IotMixList.QueryDevice
import java.text.SimpleDateFormat
import java.util.TimeZone

class CloudPlaybackViewModel(application: Application) : MiddleViewModel(application) {
    /**
     * UI-facing playback state. checkVideoState and pauseVideo branch on its current value, so
     * success callbacks set it directly while background blocks use postValue.
     */
    val mState: MutableLiveData<VideoState> =
        MutableLiveData()
    val play: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * 播放停止或暂停时发出通知
     */
    val stopRecord: MutableLiveData<Unit> = MutableLiveData()

    /**
     * 时区对应的liveData
     */
    val timeZoneLiveData: MutableLiveData<TimeZone> = MutableLiveData()

    /**
     * 时间段对应的liveData
     */
    val timePartLiveData: MutableLiveData<TimeRulerView.TimeMap> = MutableLiveData()
    /**
     * Filled once, by postAudioInfo after the first successful startPlay. Its non-null value stops
     * later plays from reinitialising mp4Record.
     */
    val audioInfo = MutableLiveData<CloudFileFormat>()
    var mp4Record = Mp4Record(mApplication)
    val format = SimpleDateFormat("HH:mm:ss")
    val disconnect: MutableLiveData<Unit> = MutableLiveData()
    var onPacket: (AVPacket) -> Unit = {}
    /**
     * Cycles through 1, 2, 4, 8, 16 and back to 1 via changeSpeed.
     */
    var playSpeed = 1
    val gson = Gson()

    var startTime: Long = 0
    var zone: TimeZone? = null

    var did: String? = null
    var mp4: Boolean = false
    /**
     * Any value above 1 switches curChannel to 1. Values 0 and 1 leave curChannel unchanged, so
     * for example channel = 2 gives curChannel 1, while channel = 1 keeps it at 0.
     */
    var channel: Int = 0
        set(value) {
            field = value
            if (value > 1) {
                curChannel = 1
                Log.e("msg", "playback channel  $curChannel")
            }
        }
    /**
     * Passed to every history request. changeCamera toggles it between 1 and 2, and a value of 0
     * becomes 1 on the first toggle.
     */
    var curChannel = 0

    init {
        // One listener per view model; the callback itself filters on did.
        ConnectPool.INSTANCE.registerConn(this, ConnectStateListener())
    }

    /** A lost connection to this device fails playback. */
    inner class ConnectStateListener : XCConnectStateInterface {
        override fun connCallback(uid: String, did: String) {
            // The pool reports states for any device, so only the did this view model plays is
            // acted on. postValue lets the callback run on any thread.
            if (did == this@CloudPlaybackViewModel.did) {
                disconnect.postValue(Unit)
                mState.postValue(VideoState.FAIL)
            }
        }
    }

    /** Hears a cloud call's error code; any code but 0 is a failure. */
    interface CloudsRequestListener : OnHeaderRespListener {
        override fun onHeadResp(errorCode: Int) {
            // The header only carries an error code, so subCode is always 0 and msg null here. The
            // default onFailure does nothing, so callers override it to react.
            if (errorCode != 0) onFailure(errorCode, 0, null)
        }

        fun onFailure(code: Int, subCode: Int, msg: String?) {}
    }

    /**
     * 用来记录云回放的状态
     */
    var cloudPlayState: CloudPlayState = CloudPlayState.Init

    /**
     * Set when the view model is created. After getTimePart loads non-empty parts, playback seeks
     * to this time, and it ends up EMPTY if no part covers it.
     */
    var firstPlayTime: Long = System.currentTimeMillis()


    /**
     * Tries csHistoryPlay up to 11 times. Setting index to 11 ends the loop after a success, and
     * the eleventh failure is rethrown so the error callback resets cloudPlayState to Init.
     */
    fun startPlay(time: Long) {
        // After the retry loop, the block converts resp.alert, stores it as Playing so playNext
        // can see its end time, and passes its JSON plus the requested time to cloudsPlay. The
        // success callback marks play true and SUCCESS, starts the helper's thread and hands the
        // alert to postAudioInfo.
        ipc(block = {
            IpcConfigHelper.INSTANCE.clearQueue()
            var resp = clouds.CSHistoryPlay.Resp.newBuilder().build()
            var index = 0
            while (index <= 10) {
                try {
                    // The trailing empty lambda is the header listener, so a non-zero header code
                    // is ignored here and only thrown exceptions count as failures.
                    resp = RpcManager.getInstance().csHistoryPlay(
                        UserCache.INSTANCE.accessToken,
                        did,
                        "",
                        curChannel,
                        time,
                    ) {
                    }
                    index = 11
                } catch (e: Exception) {
                    index++
                    Log.e("msg", "调用csHistoryPlay 次数 $index")
                    if (index > 10) throw e
                }
            }

            val alert = resp.alert.conversion()
            val cur = gson.toJson(alert)
            cloudPlayState = CloudPlayState.Playing(alert)
            Log.e(
                "msg",
                "startPlay  alertInfo.timestamp = ${alert.timestamp} " +
                    " playtime = $time",
            )
            Log.e("msg", "curJson $cur")
            IpcConfigHelper.INSTANCE.cloudsPlay(cur, time)
        }, success = {
            play.value = true
            mState.value = VideoState.SUCCESS
            IpcConfigHelper.INSTANCE.startThread()
            postAudioInfo(it)
        }, error = {
            play.value = false
            cloudPlayState = CloudPlayState.Init
            Log.e("msg", "play error")
        })
    }

    /**
     * Chains the next cloud file when playback nears the end of the current one. It only acts
     * while cloudPlayState is Playing.
     */
    fun playNext(curTime: Long) {

        // This local mState is the cloud play state snapshot, not the LiveData of the same name.
        when (val mState = cloudPlayState) {
            is CloudPlayState.Playing -> {
                val alertInfo = mState.alert
                // Example: endTime() = 1,000,000 and curTime = 995,000 gives 5,000, which is ≤
                // 10,000, so the next file is requested; at curTime 980,000 nothing happens.
                if (alertInfo.endTime() - curTime <= 10000) {
                    // Moving out of Playing before the request means repeated position ticks fall
                    // into the else branch instead of issuing duplicate requests.
                    cloudPlayState = CloudPlayState.PlayNextLoad
                    logE("playNext current time = ${alertInfo.timestamp}")
                    // The next request is keyed by the current alert's timestamp. On success the
                    // returned alert becomes the new Playing state; on error the old alert is
                    // restored so a later tick retries.
                    ipc(block = {
                        val resp = RpcManager.getInstance().csHistoryPlayNext(
                            UserCache.INSTANCE.accessToken,
                            did,
                            "",
                            alertInfo.timestamp.toLong(),
                            curChannel,
                            PlayNextRespListener(this, alertInfo),
                        )
                        val nextAlert = resp.alert.conversion()
                        Log.e("msg", "nextAlert json ${gson.toJson(nextAlert)}")
                        val cur = gson.toJson(nextAlert)
                        IpcConfigHelper.INSTANCE.cloudsPlayNext(cur)
                        nextAlert
                    }, success = {
                        logE("last time ${alertInfo.timestamp}  cur time ${it.timestamp}")
                        cloudPlayState = CloudPlayState.Playing(it)
                    }, error = {
                        cloudPlayState = CloudPlayState.Playing(alertInfo)
                    })
                }
            }
            else -> {}
        }
    }

    /**
     * Runs only while audioInfo is still null, configuring mp4Record's audio parameters and fps
     * from the first alert.
     */
    private fun postAudioInfo(alert: CloudFileFormat) {
        if (audioInfo.value == null) {
            mp4Record.initParams(
                alert.audioFormat,
                alert.rate,
                alert.track,
            )

            // For this one did the fps is fixed at 25 instead of taken from alert.fps.
            if ("541288Z306DJ00139CECC9F3" == did) {
                mp4Record.initFps(25)
            } else {
                mp4Record.initFps(alert.fps)
            }
            audioInfo.value = alert
        }
    }

    /**
     * Resumes the helper and mirrors startPlay's success handling without touching audio info or
     * cloudPlayState.
     */
    private fun continuePlay() {
        ipc(block = {
            IpcConfigHelper.INSTANCE.cloudsContinue()
        }, success = {
            play.value = true
            mState.value = VideoState.SUCCESS
            IpcConfigHelper.INSTANCE.startThread()
        })
    }

    /**
     * Resetting cloudPlayState to Init makes playNext a no-op while paused; the success callback
     * shows PAUSE.
     */
    private fun pausePlay() {
        ipc(block = {
            cloudPlayState = CloudPlayState.Init
            IpcConfigHelper.INSTANCE.cloudsPause()
            stopRecord.postValue(Unit)
        }, success = {
            mState.value = VideoState.PAUSE
        })
    }

    /**
     * The empty flag chooses the final UI state: EMPTY when nothing is playable, PAUSE otherwise.
     */
    fun stopPlay(empty: Boolean = false) {
        ipc(block = {
            cloudPlayState = CloudPlayState.Init
            IpcConfigHelper.INSTANCE.cloudStop()
            logD("clouds_oss invoke cloudStop ")
            stopRecord.postValue(Unit)
        }, success = {

            if (empty) {
                mState.value = VideoState.EMPTY
            } else {
                mState.value = VideoState.PAUSE
            }

        })
    }

    /**
     * Play/pause toggle: SUCCESS or LOAD pauses, PAUSE resumes, FAIL restarts at time, and EMPTY
     * or no value does nothing.
     */
    fun checkVideoState(time: Long) {
        when (mState.value) {
            VideoState.SUCCESS, VideoState.LOAD -> {
                pausePlay()
            }
            VideoState.PAUSE -> {
                continuePlay()
            }
            VideoState.FAIL -> {
                startPlay(time)
            }
            else -> {}
        }
    }

    /**
     * Unlike checkVideoState this fully stops the helper through stopPlay and leaves the state at
     * PAUSE.
     */
    fun pauseVideo() {
        when (mState.value) {
            VideoState.SUCCESS, VideoState.LOAD -> {
                stopPlay()
            }
            else -> {}
        }
    }

    /**
     * Loads the day named by front, paging history ranges 15 at a time until the count reaches
     * resp.total. Each range becomes a part in seconds from startTime. The result replaces
     * todayData and is published; a non-empty day then seeks to firstPlayTime.
     */
    fun getTimePart() {
        ipc(block = {
            if (zone == null) {
                // The zone is looked up only once per view model and is reused for all later days.
                try {
                    val info =
                        DeviceCache.INSTANCE.deviceAddQuery(
                            did.orEmpty(),
                            DeviceRefreshListener(this, mApplication),
                        )
                    // Converts the device's reported zone, which then anchors startTime at that
                    // zone's midnight.
                    zone = TimeFormat.getZone(info.bi.timeZone)
                } catch (e: Exception) {
                    Log.e("msg", "getTimePart  deviceAddQuery 报错: $e")
                    // Any lookup failure falls back to the phone's default zone, so startTime can
                    // still be computed.
                    zone = TimeZone.getDefault()
                } finally {
                    // In finally, so either the device zone or the fallback is posted.
                    timeZoneLiveData.postValue(zone)
                }
            }

            if (mState.value == VideoState.SUCCESS) {
                // A running stream is stopped and the state set to LOAD before the timeline is
                // replaced.
                IpcConfigHelper.INSTANCE.cloudStop()
                stopRecord.postValue(Unit)
                mState.postValue(VideoState.LOAD)
            }

            startTime =
                TimeFormat.formatToLong("yyyy-MM-dd HH:mm:ss", "$front 00:00:00", zone)
            val resList = ArrayList<TimeRulerView.TimePart>()
            if (!IpcConfigHelper.INSTANCE.getOssConfig()) {
                // A storage token for this did is requested only when the helper reports no OSS
                // config, and is applied through the ossConfig extension.
                RpcManager.getInstance().getCSTokenByUser(
                    UserCache.INSTANCE.accessToken,
                    1,
                    mutableListOf(did),
                    TimePartTokenListener(this, mApplication),
                )!!.ossConfig(did!!)
            }

            var lastStartTime = -100L
            var page = 1
            Log.e("msg", "get timer start")
            do {
                // The day is sent as an Int built from front by removing the dashes, so yyyy-MM-dd
                // becomes yyyyMMdd.
                val resp = RpcManager.getInstance().csHistoryRange(
                    UserCache.INSTANCE.accessToken,
                    did,
                    "",
                    curChannel,
                    page,
                    15,
                    front.replace("-", "")
                        .toInt(),
                    TimePartRangeListener(this),
                )
                resp.historyRangeList.forEach {
                    // Example: a range starting 3,600,000 ms after midnight with length 60,000 ms
                    // gives start 3600, and end becomes 3600 + 60 = 3660. A negative length clamps
                    // end to start.
                    val start = (it.startTime - startTime) / 1000
                    var end = (it.length / 1000).toLong()
                    if (end < 0) {
                        end = 0
                    }
                    end += start

                    /**
                     * 兼容时间点逃逸
                     * 与上一个时间段的间隔 大于等于 1 并且 小于3 就延长结束时间点
                     */
                    if (lastStartTime - end in (1..2)) {
                        Log.e(
                            "msg",
                            "lastStart $lastStartTime end $end,补 ${lastStartTime - end} 秒",
                        )
                        // lastStartTime is the previous entry's start. Example: previous start
                        // 3662 and current end 3660 give a gap of 2, so end becomes 3662. The
                        // initial -100 keeps the first entry from ever matching.
                        end += lastStartTime - end
                    }
                    resList.add(TimeRulerView.TimePart(start, end, it.historyType))
                    lastStartTime = start
                    Log.e(
                        "msg",
                        "start $start  end  $end  ${it.startTime}   ${it.length}  ${it.historyType}",
                    )
                }
                // Pages continue until the collected parts reach resp.total from the latest page.
                page++
            } while (resList.size < resp.total)
            if (did == "PPZ2060013D679AC83" || did == "541288Z306DJ00139CECC9F3") {
                // For the two listed dids, a second paged query adds parts from a mixed item list
                // to the same resList.
                var maxSize = 0
                var index = 1
                do {
                    // The window covers the whole day in seconds, from startTime/1000 to
                    // startTime/1000 + 86,399.
                    val resp = RpcManager.getInstance().iotMixList(
                        UserCache.INSTANCE.accessToken,
                        index,
                        15,
                        mutableListOf(
                            QueryDevice.newBuilder().setDid(did).setSdid("")
                                .build(),
                        ),
                        0,
                        startTime / 1000,
                        startTime / 1000 + 60 * 60 * 24 - 1,
                        mutableListOf(0x42),
                        mutableListOf(12L),
                        ArrayList(),
                        TimePartMixListener(this, mApplication),
                    )
                    resp.itemsList.forEach {
                        val pic = it.pintList
                        // The last pint value is used as the part's start. An empty pint list
                        // throws here and sends the whole load to the error callback.
                        val start = (pic.last() - startTime) / 1000
                        // Each such item becomes a fixed 20-second part of type 12.
                        val end = start + 20
                        resList.add(
                            TimeRulerView.TimePart(start, end, 12),
                        )
                    }
                    // Counts received items rather than added parts, and pages until that count
                    // reaches resp.total.
                    maxSize += resp.itemsCount
                    index++
                } while (maxSize < resp.total)
            }
            todayData = resList
            TimeRulerView.TimeMap(TimeFormat.formatTimeYMD(startTime, zone), resList)
        }, success = {
            timePartLiveData.value = it
            if (it.value.isNotEmpty()) {
                // Seeks to firstPlayTime within the newly loaded day.
                recentlyTime(firstPlayTime)
            } else {
                // An empty day skips playback and shows EMPTY.
                mState.value = VideoState.EMPTY
            }
        }, error = {
            mState.value = VideoState.FAIL
        })
    }

    /**
     * Returns checkTime if its offset in seconds from startTime falls within any todayData part,
     * otherwise -1. Example: checkTime = startTime + 3,630,000 gives 3630, which is inside
     * 3600..3660, so play starts at checkTime.
     */
    fun recentlyTime(checkTime: Long) {
        ipc(block = {
            stopRecord.postValue(Unit)
            mState.postValue(VideoState.LOAD)
            var curTime = -1L
            val curVideoTime = (checkTime - startTime) / 1000
            val lastVideo = todayData.filter { curVideoTime in it.startTime..it.endTime }
            if (lastVideo.isNotEmpty()) curTime = checkTime
            curTime
        }, success = {
            Log.e("msg", "checkTime  $checkTime   curtime  $it")
            if (it == -1L) {
                // No part covers the time, so nothing is played.
                mState.value = VideoState.EMPTY
                play.value = false
            } else {
                // Plays from the requested time itself, not from the start of the matching part.
                startPlay(it)
            }
        })
    }

    /**
     * Label for the current camera: channel 1 is the back camera, and any other value is the front
     * camera.
     */
    fun getBackFrontText(): String {
        return mApplication.string(
            if (curChannel == 1) {
                R.string.back_camera
            } else {
                R.string.front_camera
            },
        )
    }

    /**
     * Switches between channels 1 and 2, reloads the day's ranges for the new channel, then seeks
     * to timeMillis. It reuses startTime, front and zone from the last getTimePart and adds no
     * mixed-list parts.
     */
    fun changeCamera(timeMillis: Long) {
        // Kept so the error callback can restore the previous channel.
        val lastChannel = curChannel
        ipc(block = {
            IpcConfigHelper.INSTANCE.cloudStop()
            stopRecord.postValue(Unit)
            curChannel = if (curChannel == 1) 2 else 1
            var page = 1
            var lastStartTime = -100L
            val resList = ArrayList<TimeRulerView.TimePart>()
            var resp: clouds.CSHistoryRange.Resp
            do {
                resp = RpcManager.getInstance().csHistoryRange(
                    UserCache.INSTANCE.accessToken,
                    did,
                    "",
                    curChannel,
                    page,
                    15,
                    front.replace("-", "")
                        .toInt(),
                    object : CloudsRequestListener {
                        // The super call keeps the default no-op behaviour; only the log is added.
                        override fun onFailure(code: Int, subCode: Int, msg: String?) {
                            super.onFailure(code, subCode, msg)
                            Log.e("msg", "historyRange code = $code  subCode = $subCode  msg = $msg")
                        }
                    },
                )
                resp.historyRangeList.forEach {
                    val start = (it.startTime - startTime) / 1000
                    var end = (it.length / 1000).toLong()
                    if (end < 0) {
                        end = 0
                    }
                    end += start

                    /**
                     * 兼容时间点逃逸
                     * 与上一个时间段的间隔 等于 1 就延长结束时间点
                     */
                    if (lastStartTime - end in (1..1)) {
                        Log.e(
                            "msg",
                            "lastStart $lastStartTime end $end,补 ${lastStartTime - end} 秒",
                        )
                        // Here only an exact 1-second gap is closed, where getTimePart closes gaps
                        // of 1 or 2 seconds.
                        end += lastStartTime - end
                    }
                    resList.add(TimeRulerView.TimePart(start, end, it.historyType))
                    lastStartTime = start
                    Log.e(
                        "msg",
                        "start  $start  end $end  ${it.startTime}   ${it.length}  ${it.historyType}",
                    )
                }
                page++
            } while (resList.size < resp.total)
            todayData = resList
            TimeRulerView.TimeMap(TimeFormat.formatTimeYMD(startTime, zone), resList)
        }, success = {
            timePartLiveData.value = it
            recentlyTime(timeMillis)
        }, error = {
            curChannel = lastChannel
            play.value = false
            mState.value = VideoState.FAIL
            Log.e("msg", "pause play error")
        })
    }

    /**
     * Shows LOAD at once. When the pooled connection reports success, the day's parts are loaded,
     * and a failure posts FAIL.
     */
    fun sdkConnect(playTime: Long) {

        mState.value = VideoState.LOAD
        ipc(block = {
            IpcUtils.syncInit(
                mApplication,
            )
            ConnectPool.INSTANCE.connect(did) {
                // getTimePart starts its own background work, so it can be called from this
                // callback.
                if (it) {
                    getTimePart()
                } else {
                    Log.e("ConnectPool", "connect_______ fail")
                    mState.postValue(VideoState.FAIL)
                }
            }
        }, success = {
        })
    }

    /**
     * Pauses the helper only, leaving mState and cloudPlayState unchanged, unlike pausePlay.
     */
    fun historyPause() {
        ipc(block = {
            IpcConfigHelper.INSTANCE.cloudsPause()
        }, success = {

        })
    }

    /**
     * The selected day as yyyy-MM-dd. It is parsed into startTime and into the Int day parameter,
     * so it must be set before getTimePart, changeCamera or refreshToday.
     */
    var front: String = ""
    var todayData: List<TimeRulerView.TimePart> = ArrayList()
    /**
     * Rebases startTime on front and swaps in parts supplied by the caller, without any request,
     * so recentlyTime checks against them.
     */
    fun refreshToday(data: List<TimeRulerView.TimePart>) {
        startTime =
            TimeFormat.formatToLong("yyyy-MM-dd HH:mm:ss", "$front 00:00:00", zone)
        todayData = data
    }

    override fun onCleared() {
        super.onCleared()
        // Clears the OSS config held by the shared helper when this view model ends.
        IpcConfigHelper.INSTANCE.resetOssConfig()
    }

    var hasAudio: Boolean = true

    /**
     * Doubles the speed and wraps past 16: 16 × 2 = 32 goes back to 1. The new speed is applied to
     * the helper before block receives it.
     */
    fun changeSpeed(block: (Int) -> Unit) {
        playSpeed *= 2
        if (playSpeed > 16) {
            playSpeed = 1
        }
        IpcConfigHelper.INSTANCE.playSpeed(playSpeed)
        block(playSpeed)
    }
}
