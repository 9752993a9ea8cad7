/*
 * Drives playback of recorded video history for one device, keeping the player state, the day's
 * timeline and the audio info in LiveData for the screen to observe. getTimePart resolves the
 * device time zone, pages the day's recordings into seconds-since-midnight parts and then calls
 * recentlyTime. recentlyTime checks whether a chosen instant falls inside a recorded part, then
 * either starts playback through startPlay or reports an empty state. changeCamera and sdkConnect
 * rebuild or restore the connection and timeline and end in recentlyTime too, so todayData and
 * startTime must be filled before a time can be checked.
 */
package com.xc.august.smart.mvvm.viewmodel

import android.app.Application
import android.util.Log
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData
import com.bradalia.lib.util.showToast
import com.google.gson.Gson
import com.xc.august.ipc.Ipc
import com.xc.august.ipc.IpcConfigHelper
import com.xc.august.ipc.bean.AVPacket
import com.xc.august.ipc.bean.BaseCmdExec
import com.xc.august.ipc.bean.ExecIot
import com.xc.august.ipc.bean.PpiotCmdExec
import com.xc.august.ipc.bean.XCAudioInfo
import com.xc.august.ipc.bean.XCConnectStateInterface
import com.xc.august.ipc.bean.XCHistoryDayListReq
import com.xc.august.ipc.bean.XCHistoryDayListResp
import com.xc.august.ipc.util.HistoryType
import com.xc.august.smart.R
import com.xc.august.smart.cache.DeviceCache
import com.xc.august.smart.dialog.DownloadDialog
import com.xc.august.smart.dialog.VideoConfigDialog
import com.xc.august.smart.entries.ModeConfig
import com.xc.august.smart.entries.uniform.VideoConfig
import com.xc.august.smart.entries.uniform.VideoState
import com.xc.august.smart.extension.string
import com.xc.august.smart.mvvm.factory.MiddleViewModel
import com.xc.august.smart.utils.ConnectPool
import com.xc.august.smart.utils.ModeConfigUtil
import com.xc.august.smart.utils.Mp4Record
import com.xc.august.smart.utils.TimeFormat
import com.xc.august.smart.utils.TokenRefreshListener
import com.xc.august.smart.widge.TimeRulerView
import org.greenrobot.eventbus.EventBus
import java.text.SimpleDateFormat
import java.util.TimeZone

open class PlaybackViewModel(application: Application) : MiddleViewModel(application) {
    var did: String? = null
    /**
     * Setting a channel count above 1 moves playback to channel 1; otherwise curChannel keeps its
     * current value.
     */
    var channel = 0
        set(value) {
            field = value
            if (value > 1) {
                curChannel = 1
                Log.e("msg","playback channel  $curChannel")
            }
        }
    /**
     * Channel passed to every history call; changeCamera toggles it between 1 and 2.
     */
    var curChannel = 0
    val mState = MutableLiveData<VideoState>()

    val play = MutableLiveData<Boolean>()

    val stopRecord = MutableLiveData<Unit>()

    val modeChange = MutableLiveData<Boolean>()

    val timeZoneLiveData = MutableLiveData<TimeZone>()

    val timePartLiveData = MutableLiveData<TimeRulerView.TimeMap>()

    val audioInfo = MutableLiveData<XCAudioInfo>()

    var mp4 by mutableStateOf(false)

    var mp4Record = Mp4Record(mApplication)

    val format = SimpleDateFormat("HH:mm:ss")

    val disconnect = MutableLiveData<Unit>()

    var onPacket: (AVPacket) -> Unit = {}

    var playing = true

    var hasAudio by mutableStateOf(true)

    /**
     * Selected day as a yyyy-MM-dd string; it is joined with 00:00:00 to get midnight, and with
     * dashes removed it is parsed as the integer day in requests.
     */
    var front = ""

    /**
     * Recorded parts of the selected day, with start and end in seconds after startTime;
     * recentlyTime searches this list.
     */
    var todayData = mutableListOf<TimeRulerView.TimePart>()

    /**
     * Resolved once by getTimePart and reused for every later midnight and date calculation.
     */
    var zone: TimeZone? = null

    val gson = Gson()

    /**
     * Epoch milliseconds of midnight of front in zone; all timeline offsets are measured from it.
     */
    var startTime = 0L

    init {
        // When the pool reports a connection event for this view model's did, the screen is told
        // of the disconnect and playback is marked failed.
        ConnectPool.INSTANCE.registerConn(this, object : XCConnectStateInterface {
            override fun connCallback(uid: String, did: String) {
                if (did == this@PlaybackViewModel.did) {
                    disconnect.postValue(Unit)
                    mState.postValue(VideoState.FAIL)
                }
            }
        })
    }

    fun showVideoType(
        videoTypes: List<VideoConfig>,
        fm: FragmentManager,
        block: (Int) -> Unit
    ) {
        VideoConfigDialog(videoTypes.toMutableList()).apply {
            l = {
                block(it)
            }
        }.show(fm, "VideoConfigDialog")
    }

    open fun startPlay(time: Long) {
        ipc({
            // Queued data is cleared before the new history position is requested, so frames from
            // an earlier position are not played after the seek.
            IpcConfigHelper.INSTANCE.clearQueue()
            Ipc.INSTANCE.historyPlay(curChannel, 0, time)
        }, {
            // A 404 code means nothing could be played at that time, so state stays unchanged and
            // only a toast is shown.
            if (it.code != 404) {
                play.value = true
                mState.value = VideoState.SUCCESS
                IpcConfigHelper.INSTANCE.startThread()
                start()
                postAudioInfo(it)
            } else {
                showToast(mApplication, mApplication.string(R.string.recorder_playback_failed))
            }
        }, {
            play.value = false
            Log.e("msg","play error")
        })
    }

    open fun postAudioInfo(t: XCAudioInfo) {
        // Only the first audio info is kept, so the MP4 recorder is set up once with the first
        // codec, rate and track reported.
        if (audioInfo.value == null) {
            mp4Record.initParams(t.codec, t.rate, t.track)
            audioInfo.value = t
        }
    }

    fun stopPlay(empty: Boolean = false) {
        ipc({
            // Marks playback stopped before pausing, and ends any running recording before the
            // state changes.
            playing = false
            Ipc.INSTANCE.historyPause(curChannel, 0)
            stopRecord.postValue(Unit)
        }, {
            // empty selects EMPTY instead of PAUSE, so the screen can tell that there is no
            // recording from a user pause.
            if (empty) {
                mState.value = VideoState.EMPTY
            } else {
                mState.value = VideoState.PAUSE
            }
        })
    }

    fun checkVideoState(time: Long) {
        // Acts as a play/pause toggle: playing or loading pauses, failed or paused restarts at the
        // given time, and any other state is left alone.
        when (mState.value) {
            VideoState.SUCCESS,                             //播放中
            VideoState.LOAD -> {
                stopPlay()
            }
            VideoState.FAIL,                                //失败
            VideoState.PAUSE -> {
                startPlay(time)
            }
            else -> {}
        }
    }

    fun pauseVideo() {
        when (mState.value) {
            VideoState.SUCCESS,                             //播放中
            VideoState.LOAD -> {
                stopPlay()
            }
            else -> {}
        }
    }

    /**
     * 获取当前日期时间轴
     */
    fun getTimePart(playTime: Long? = null) {
        ipc({
            // The zone is looked up only on the first call; on any error it falls back to the
            // phone's default zone, and the finally block posts whatever zone was found.
            if (zone == null) {
                try {
                    val deviceCache = DeviceCache.INSTANCE.deviceAddQuery(
                        did ?: "",
                        object : TokenRefreshListener(mApplication) {
                            // Called again when the token has been refreshed, so the whole lookup
                            // reruns with the same playTime.
                            override fun loadAgain() {
                                getTimePart(playTime)
                            }
                        }
                    )
                    zone = TimeFormat.getZone(deviceCache.bi.timeZone)
                    if (ModeConfigUtil.getClassCode(deviceCache) == "IPAV") {
                        val config = gson.fromJson(deviceCache.modelConfig, ModeConfig::class.java)
                        val mode = config.mconf?.get(0)?.conf?.record_mode
                        val local = config.mconf?.get(0)?.conf?.local_httpdown
                        // For IPAV devices in record mode 2, modeChange reports whether local HTTP
                        // download is enabled.
                        if (mode == 2) {
                            modeChange.postValue(local == 1)
                        }
                    }
                } catch (e: Exception) {
                    Log.e("msg", "getTimePart  deviceAddQuery 报错: $e")
                    zone = zone ?: TimeZone.getDefault()
                } finally {
                    timeZoneLiveData.postValue(zone)
                }
            }
            // Playback in progress is paused and recording stopped before the timeline is
            // reloaded, and the state moves to LOAD.
            if (mState.value == VideoState.SUCCESS) {
                Ipc.INSTANCE.historyPause(curChannel, 0)
                stopRecord.postValue(Unit)
                mState.postValue(VideoState.LOAD)
            }
            startTime = TimeFormat.formatToLong("yyyy-MM-dd HH:mm:ss", "$front 00:00:00", zone)
            val todayData = mutableListOf<TimeRulerView.TimePart>()
            var page = 1
            Log.e("msg", "get timer start")
            // Requests pages of 15 entries until the collected count reaches the reported total; a
            // null total ends the loop after one page.
            do {
                val req = XCHistoryDayListReq(
                    curChannel,
                    front.replace("-", "").toInt(), page, 15,
                    1, startTime, intArrayOf(HistoryType.e_history_record_all.type), 0
                )
                val resp: XCHistoryDayListResp = Ipc.INSTANCE.historyDayList(req)
                resp.history_range?.forEach {
                    // Converts each entry to seconds after midnight; for example, start_time equal
                    // to startTime + 3,600,000 and length 120 give the part 3600 to 3720. A
                    // negative length becomes a zero-length part.
                    val start = (it.start_time - startTime) / 1000
                    var end = if (it.length < 0) 0L else it.length
                    end += start
                    todayData.add(TimeRulerView.TimePart(start, end, it.history_type))
                    Log.e("msg","start $start  end  $end  ${it.start_time}   ${it.length}  ${it.history_type}")
                }
                page++
            } while (todayData.size < (resp.total ?: 0))
            this.todayData = todayData
            TimeRulerView.TimeMap(TimeFormat.formatTimeYMD(startTime, zone), todayData)
        }, {
            timePartLiveData.value = it
            if (it.value.isNotEmpty()) {
                // With no playTime, the search uses the moment one minute before now.
                recentlyTime(playTime ?: System.currentTimeMillis() - 60 * 1000)
            } else {
                mState.value = VideoState.EMPTY
            }
        }, {
            mState.value = VideoState.FAIL
        })
    }

    fun recentlyTime(checkTime: Long) {
        ipc({
            stopRecord.postValue(Unit)
            mState.postValue(VideoState.LOAD)
            // Matches checkTime in seconds against each part with both ends included; for example,
            // checkTime = startTime + 3,650,000 gives 3650, which lies in 3600 to 3720, so
            // playback starts at checkTime itself. With no match, the result stays -1.
            val curTime = (checkTime - startTime) / 1000
            var time = -1L
            todayData.forEach {
                if (curTime >= it.startTime && curTime <= it.endTime) {
                    time = checkTime
                    return@forEach
                }
            }
            time
        }, {
            Log.e("msg","checkTime  $checkTime   curtime  $it")
            // -1 means the time falls in no recorded part, so the state becomes EMPTY and play is
            // set to false.
            if (it == -1L) {
                mState.value = VideoState.EMPTY
                play.value = false
            } else {
                startPlay(it)
            }
        })
    }

    fun getBackFrontText() : String{
        // Channel 1 is labelled as the back camera, and every other channel as the front camera.
        val frontName = if (curChannel == 1) {
            R.string.back_camera
        } else {
            R.string.front_camera
        }
        return mApplication.string(frontName)
    }

    fun changeCamera(timeMillis: Long) {
        ipc({
            // The current channel is paused before switching, so the old channel's stream is
            // stopped.
            Ipc.INSTANCE.historyPause(curChannel, 0)
            stopRecord.postValue(Unit)
            val todayData = mutableListOf<TimeRulerView.TimePart>()
            // Any value other than 1, including the initial 0, switches to 1.
            curChannel = if (curChannel == 1) {
                2
            } else {
                1
            }
            var page = 1
            // Same paging as getTimePart, but startTime is reused as it is, so getTimePart must
            // have set it first.
            do {
                val req = XCHistoryDayListReq(
                    curChannel,
                    front.replace("-", "").toInt(), page, 15,
                    1, startTime, intArrayOf(HistoryType.e_history_record_all.type), 0
                )
                val resp: XCHistoryDayListResp = Ipc.INSTANCE.historyDayList(req)
                resp.history_range?.forEach {
                    val start = (it.start_time - startTime) / 1000
                    var end = if (it.length < 0) 0L else it.length
                    end += start
                    todayData.add(TimeRulerView.TimePart(start, end, it.history_type))
                    Log.e("msg","start $start  end  $end  ${it.start_time}   ${it.length}  ${it.history_type}")
                }
                page++
            } while (todayData.size < (resp.total ?: 0))
            this.todayData = todayData
            TimeRulerView.TimeMap(TimeFormat.formatTimeYMD(startTime, zone), todayData)
        }, {
            timePartLiveData.value = it
            // Resumes at the same instant on the other camera if that camera recorded it.
            recentlyTime(timeMillis)
        }, {
            play.value = false
            Log.e("msg","pause play error")
        })
    }

    fun sdkConnect(playTime: Long) {
        mState.value = VideoState.LOAD
        ipc({
            // On success a ReConnBus event is posted and the saved instant is searched again; on
            // failure the state becomes FAIL.
            ConnectPool.INSTANCE.connect(did, succ = { isSuccess ->
                if (isSuccess) {
                    EventBus.getDefault().post(ReConnBus())
                    recentlyTime(playTime)
                } else {
                    Log.e("ConnectPool","connect_______ fail")
                    mState.postValue(VideoState.FAIL)
                }
            })
        }, {

        })
    }

    fun downloadMp4(curTime: Long, fm: FragmentManager) {
        // Download is offered only while playback is running; in any other state the call does
        // nothing.
        if (mState.value == VideoState.SUCCESS) {
            ipcUI({
                // The command carries the channel, 0 and curTime; the send time in the request is
                // given in seconds.
                val cmd = BaseCmdExec(579, longArrayOf(curChannel.toLong(), 0, curTime), null, null)
                val exec = PpiotCmdExec(0, did ?: "", "", arrayOf(cmd), 0, System.currentTimeMillis() / 1000, true)
                val json = gson.toJson(ExecIot(exec))
                val result = Ipc.INSTANCE.execIOTCMD(json)
                // The URL is the first string of the first returned command; a missing part in the
                // reply gives an empty string.
                val url = gson.fromJson(result, ExecIot::class.java)
                    ?.iot_cmds?.cmds?.get(0)?.pstr?.get(0) ?: ""
                Log.e("msg","url  $url")
                url
            }, {
                DownloadDialog(it, did ?: "").apply {
                    error = {
                        showToast(mApplication, mApplication.string(R.string.download_fail))
                    }
                    success = {
                        showToast(mApplication, mApplication.string(R.string.tf_card_download_successful))
                    }
                }.show(fm, "DownloadDialog")
            }, {
                showToast(mApplication, mApplication.string(R.string.download_fail))
            })
        }
    }

    fun start() {

    }

    /**
     * Pauses the device stream without changing mState or stopping recording.
     */
    fun historyPause() {
        ipc({
            Ipc.INSTANCE.historyPause(curChannel, 0)
        }, {

        })
    }

    /**
     * Recomputes midnight from front and zone before replacing the timeline, so offsets in data
     * match the startTime that recentlyTime uses.
     */
    fun refreshToday(data : MutableList<TimeRulerView.TimePart>) {
        startTime = TimeFormat.formatToLong("yyyy-MM-dd HH:mm:ss", "$front 00:00:00", zone)
        todayData = data
    }

    /**
     * Event posted on the default EventBus after sdkConnect reconnects successfully.
     */
    class ReConnBus
}
