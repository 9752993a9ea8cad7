/*
 * Plays one device's cloud-stored recording and mirrors its state, progress, mute and layout flags
 * into a single immutable LanBallUiState held in a StateFlow. Each playback command (play, pause,
 * continue, stop, seek, download) hands ipc a work block and a follow-up that updates the state.
 * The play and continue follow-ups also start the helper's thread. On construction the class
 * registers two listeners. One marks the video as failed when this object's did disconnects. The
 * other routes downloaded cloud packets into two Mp4Record writers by channel and ends the
 * download on a closing packet. onCleared detaches the data listener and stops both download
 * writers.
 */
package com.xc.august.smart.mvvm.viewmodel

import android.app.Application
import android.util.Log

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.bradalia.lib.util.logE
import com.google.gson.Gson
import com.net.api.base.OnHeaderRespListener
import com.net.api.base.RpcManager
import com.xc.august.ipc.CloudFileFormat
import com.xc.august.ipc.IpcConfigHelper
import com.xc.august.ipc.bean.AVPacket
import com.xc.august.ipc.bean.XCAVInterface
import com.xc.august.ipc.bean.XCConnectStateInterface
import com.xc.august.smart.cache.UserCache
import com.xc.august.smart.entries.uniform.VideoState
import com.xc.august.smart.extension.conversion
import com.xc.august.smart.extension.ossConfig
import com.xc.august.smart.mvvm.factory.MiddleViewModel
import com.xc.august.smart.utils.ConnectPool
import com.xc.august.smart.utils.Mp4Record

import iotpublic.IotMixList.MixInfo

import java.text.SimpleDateFormat
import java.util.TimeZone

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class LanBallCloudViewModel(application: Application) : MiddleViewModel(application) {

    /**
     * The pending auto-hide coroutine. It is cancelled before a new one is launched, so only one
     * timer runs at a time.
     */
    var job: Job? = null
    /**
     * Must be assigned before startPlay, getCSTokenByUser, dragProgressUp or downloadMp4, because
     * each one converts it into the play request. Reading it unset throws
     * UninitializedPropertyAccessException.
     */
    lateinit var alert: MixInfo
    private val _uiState = MutableStateFlow(LanBallUiState())

    val uiState = _uiState
    val stopRecord = MutableLiveData<Unit>()
    /**
     * These two writers only receive audio parameters and fps in postAudioInfo within this class.
     */
    var mp4Record = Mp4Record(mApplication)
    var mp4Record2 = Mp4Record(mApplication)
    var dragFlag = false
    /**
     * mp4Download receives channel 1 of the download stream, and mp4Download2 receives every other
     * channel.
     */
    var mp4Download = Mp4Record(mApplication)
    var mp4Download2 = Mp4Record(mApplication)

    val hasAudio: Boolean
        get() = !uiState.value.mute

    val mp4: Boolean
        get() = uiState.value.mp4

    /**
     * Uses GMT+0 so that formatting a millisecond count gives a duration with no local offset, for
     * example 125000 becomes 00:02:05. Hours wrap after 24.
     */
    private val format = SimpleDateFormat("HH:mm:ss").apply {
        timeZone = TimeZone.getTimeZone("GMT+0")
    }

    val disconnect = MutableLiveData<Unit>()
    /**
     * Filters connection callbacks and tags started recordings. getCSTokenByUser asserts that it
     * is non-null.
     */
    var did: String? = null
    val gson = Gson()

    fun startFullDis() {
        job?.cancel()
        job = null
        // Hide the full-screen controls again after two seconds
        job = viewModelScope.launch {
            delay(2000)
            _uiState.update {
                it.copy(fullFuncShow = false)
            }
        }
    }

    fun closeFullDis() {
        job?.cancel()
        job = null
    }

    /**
     * Toggles the controls. Showing them also arms the two-second auto-hide, and hiding them
     * cancels it.
     */
    fun checkFullDis() {
        if (uiState.value.fullFuncShow) {
            _uiState.update {
                it.copy(fullFuncShow = false)
            }
            closeFullDis()
        } else {
            _uiState.update {
                it.copy(fullFuncShow = true)
            }
            startFullDis()
        }
    }

    /**
     * max is in seconds, so max = 90 gives maxText 00:01:30. start is the millisecond origin that
     * progress and seeking are measured from.
     */
    fun initUiState(max: Int, startTime: Long) {
        _uiState.update {
            it.copy(max = max, maxText = format.format(max * 1000), start = startTime)
        }
    }

    init {
        ConnectPool.INSTANCE.registerConn(this, object : XCConnectStateInterface {
            override fun connCallback(uid: String, did: String) {
                // Only a disconnect for this ViewModel's device counts. Other devices in the pool
                // are ignored.
                if (did == this@LanBallCloudViewModel.did) {
                    disconnect.postValue(Unit)
                    _uiState.update { it.copy(state = VideoState.FAIL) }
                }
            }
        })
        IpcConfigHelper.INSTANCE.setCloudAllDataListener(object : XCAVInterface {

            override fun avCallback(avPacket: AVPacket) {

                // Only sources 4 and 6 matter here: 4 carries downloaded media, and 6 marks the
                // end of the download.
                if (avPacket.source != 4 && avPacket.source != 6)
                    return
                if (avPacket.source == 4) {
                    if (avPacket.avChannel == 1) {
                        if (mp4Download.record) {
                            if (avPacket.isVideo())
                                mp4Download.writeVideoData(
                                    avPacket.payload,
                                    avPacket.aviFrame,
                                    avPacket.timestamp
                                )
                            else
                                mp4Download.writeAudioData(avPacket.payload, avPacket.timestamp)
                        } else {
                            // A writer starts only on a video packet, which becomes its first
                            // frame. Audio that arrives before that packet is dropped.
                            if (avPacket.isVideo())
                                mp4Download.startRecord(
                                    avPacket.payload,
                                    true,
                                    avPacket.avFormat,
                                    avPacket.aviFrame,
                                    avPacket.timestamp,
                                    did
                                )
                        }
                    } else {
                        if (mp4Download2.record) {
                            if (avPacket.isVideo())
                                mp4Download2.writeVideoData(
                                    avPacket.payload,
                                    avPacket.aviFrame,
                                    avPacket.timestamp
                                )
                            else
                                mp4Download2.writeAudioData(avPacket.payload, avPacket.timestamp)
                        } else {
                            if (avPacket.isVideo())
                                mp4Download2.startRecord(
                                    avPacket.payload,
                                    true,
                                    avPacket.avFormat,
                                    avPacket.aviFrame,
                                    avPacket.timestamp,
                                    did
                                )
                        }
                    }
                }
                if (avPacket.source == 6) {
                    // Captures the channel-1 writer's record flag before stopping it. As a result,
                    // hasMp4 is true only if a video packet actually started that writer.
                    downloaded = mp4Download.record
                    mp4Download.stopRecord()
                    mp4Download2.stopRecord()
                    _uiState.update { it.copy(downloadView = false) }
                }
            }
        })
    }

    /**
     * Fetches a token for did and applies it as the OSS config, then requests playback from
     * position 0. A null token throws at the !! assertion. On success the state becomes SUCCESS,
     * and the returned format is used to configure the writers.
     */
    fun getCSTokenByUser() {

        ipc({
            val csToken = RpcManager.getInstance().getCSTokenByUser(
                UserCache.INSTANCE.accessToken, 1, mutableListOf(did),
                OnHeaderRespListener { }
            )
            csToken!!.ossConfig(did!!)

            val info = alert.conversion()
            val msg = gson.toJson(info)
            IpcConfigHelper.INSTANCE.cloudsPlay(msg, 0)
        }, {
            _uiState.update {
                it.copy(state = VideoState.SUCCESS)
            }
            IpcConfigHelper.INSTANCE.startThread()
            postAudioInfo(it)
        }, {
            _uiState.update {
                it.copy(state = VideoState.FAIL)
            }
        })
    }

    /**
     * Same as getCSTokenByUser but reuses the existing OSS config. A failure is only logged and
     * leaves the state unchanged.
     */
    fun startPlay() {

        ipc({
            val info = alert.conversion()
            val msg = gson.toJson(info)
            IpcConfigHelper.INSTANCE.cloudsPlay(msg, 0)
        }, {
            _uiState.update {
                it.copy(state = VideoState.SUCCESS)
            }
            IpcConfigHelper.INSTANCE.startThread()
            postAudioInfo(it)
        }, {
            Log.e("msg", "play error")
        })
    }

    /**
     * progress is a percentage of elapsed time over duration. Example: start 10000, curTime 40000,
     * max 120 gives time 30000 over 120000, so progress is 25. The text is then format(120 × 10 ×
     * 25 = 30000), which is 00:00:30. totalSecond actually holds milliseconds.
     */
    fun increaseProgress(curTime: Long) {
        val time = (curTime - uiState.value.start).toFloat()
        val totalSecond = uiState.value.max * 1000
        val progress = time * 100 / totalSecond
        val progressText = format.format(uiState.value.max * 10 * progress)
        // While the user drags, only the text follows playback, so the thumb position the user set
        // is not overwritten.
        if (uiState.value.progressUpdate) {
            _uiState.update {
                it.copy(curText = progressText, progress = progress)
            }
        } else {
            _uiState.update {
                it.copy(curText = progressText)
            }
        }
    }

    fun playEnd() {
        logE("playEnd")
        _uiState.update {
            it.copy(
                state = VideoState.STOP,
                curText = format.format(0L),
                progress = 0f
            )
        }
    }

    /**
     * Only the first format received configures the writers. Once a format is stored in the state,
     * later calls do nothing.
     */
    private fun postAudioInfo(format: CloudFileFormat) {
        if (uiState.value.format == null) {
            mp4Record.initParams(format.audioFormat, format.rate, format.track)
            mp4Record2.initParams(format.audioFormat, format.rate, format.track)
            mp4Record.initFps(format.fps)
            mp4Record2.initFps(format.fps)
            mp4Download.initParams(format.audioFormat, format.rate, format.track)
            mp4Download2.initParams(format.audioFormat, format.rate, format.track)
            mp4Download.initFps(format.fps)
            mp4Download2.initFps(format.fps)
            _uiState.update {
                it.copy(format = format, loadingView = false)
            }
        }
    }

    /**
     * Resumes the current session without a new play request, so postAudioInfo is not called
     * again.
     */
    private fun continuePlay() {
        ipc({
            IpcConfigHelper.INSTANCE.cloudsContinue()
        }, {
            _uiState.update {
                it.copy(state = VideoState.SUCCESS)
            }
            IpcConfigHelper.INSTANCE.startThread()
        })
    }

    /**
     * Posts stopRecord so that observers end any recording in progress before the pause takes
     * effect.
     */
    private fun pausePlay() {
        ipc({
            IpcConfigHelper.INSTANCE.cloudsPause()
            stopRecord.postValue(Unit)
        }, {
            _uiState.update {
                it.copy(state = VideoState.PAUSE)
            }
        })
    }

    /**
     * empty selects EMPTY so the page can show that there is nothing to play. Otherwise the stop
     * looks like a pause.
     */
    fun stopPlay(empty : Boolean = false) {
        ipc({
            IpcConfigHelper.INSTANCE.cloudStop()
            stopRecord.postValue(Unit)
        }, {
            if(empty)
                _uiState.update {
                    it.copy(state = VideoState.EMPTY)
                }
            else
                _uiState.update {
                    it.copy(state = VideoState.PAUSE)
                }

        })
    }

    /**
     * Acts as the play button. FAIL and STOP start a new play, LOAD and SUCCESS pause, and PAUSE
     * resumes. Any other state does nothing.
     */
    fun checkVideoState() {
        when (uiState.value.state) {
            VideoState.FAIL, VideoState.STOP -> startPlay()
            VideoState.LOAD, VideoState.SUCCESS -> pausePlay()
            VideoState.PAUSE -> continuePlay()
            else -> {}
        }
    }

    /**
     * Only an active stream is stopped. For example, a PAUSE or EMPTY state is left as it is.
     */
    fun pauseVideo() {
        when (uiState.value.state) {
            VideoState.LOAD, VideoState.SUCCESS -> stopPlay()
            else -> {}
        }
    }

    /**
     * Detaching the data listener keeps later packets away from this cleared object. Stopping the
     * writers closes any partial download.
     */
    override fun onCleared() {
        super.onCleared()
        IpcConfigHelper.INSTANCE.resetOssConfig()
        IpcConfigHelper.INSTANCE.setCloudAllDataListener(null)
        mp4Download.stopRecord()
        mp4Download2.stopRecord()
    }

    fun successImage() {
        _uiState.update {
            it.copy(state = VideoState.SUCCESS)
        }
    }

    /**
     * Clearing progressUpdate freezes progress updates from increaseProgress until dragProgressUp
     * finishes.
     */
    fun dragProgress(pro: Float) {
        _uiState.update {
            it.copy(progress = pro, progressUpdate = false)
        }
    }

    /**
     * Pauses the stream, then replays from start + max × progress × 10 ms. For example, start
     * 10000, max 120 and progress 25 give position 40000. The 800 ms delay postpones re-enabling
     * progress updates until after the new position has started.
     */
    fun dragProgressUp() {
        ipc({

            IpcConfigHelper.INSTANCE.cloudsPause()

            val time = uiState.value.start
            val position =
                (uiState.value.max * uiState.value.progress * 10).toInt() + time

            logE("time ${time} playTime ${uiState.value.progress}  $position")
            val info = alert.conversion()
            val msg = gson.toJson(info)
            IpcConfigHelper.INSTANCE.cloudsPlay(msg, position)

            stopRecord.postValue(Unit)
            delay(800)
        }, {
            _uiState.update {
                it.copy(state = VideoState.SUCCESS, progressUpdate = true)
            }
        })
    }

    fun changeVoice() {
        _uiState.update {
            it.copy(mute = !it.mute)
        }
    }

    fun changeMp4(mp4: Boolean) {
        _uiState.update {
            it.copy(mp4 = mp4)
        }
    }

    /**
     * time is a millisecond duration, and it is formatted with the same GMT+0 pattern as the
     * progress text.
     */
    fun changeTimeText(time: Long) {
        _uiState.update {
            it.copy(time = format.format(time))
        }
    }

    fun changeTimeText(timeText: String) {
        _uiState.update {
            it.copy(time = timeText)
        }
    }

    /**
     * Shows the loading and download views. The download view is cleared again when a source-6
     * packet ends the download.
     */
    fun downloadMp4() {
        _uiState.update { it.copy(loadingView = true, downloadView = true) }
        ipc({
            val info = alert.conversion()
            val msg = gson.toJson(info)
            IpcConfigHelper.INSTANCE.cloudDownload(msg)
        }, {
        })

    }

    /** Set once the page has loaded the cloud file's structure; the page loads it once. */
    var initPayloadTypeListener = false

    /** Set when the cloud data was deleted; the page then loads nothing. */
    var deleteData = false

    /** Whether the last download ended with a video file written. */
    private var downloaded = false

    fun hasMp4() = downloaded

    /** The file's structure: until its format arrives the page shows that no video file is there yet. */
    fun initCloudFile(format: CloudFileFormat?) {
        _uiState.update { it.copy(loadingView = format == null) }
    }

    fun changePicInPic(picInPic: Boolean) {
        _uiState.update {
            it.copy(picInPic = picInPic)
        }
    }
}
