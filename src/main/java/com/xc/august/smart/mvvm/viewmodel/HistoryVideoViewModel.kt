/*
 * A view model that plays back one recorded file from a remote device. It asks Ipc to play, seek
 * or pause file fileId on channel curChan, and packets given to put pass through a Queue whose
 * callback hands each one to onPacket. Playback progress goes out through mState, audioInfo,
 * playTimeFlag, refresh and disconnect. A connection callback registered at construction marks
 * playback failed when the watched device drops. Each play path starts the IpcConfigHelper thread
 * and each pause path stops it, so they pair up. The file can also be deleted or downloaded as
 * MP4.
 */
package com.xc.august.smart.mvvm.viewmodel

import android.app.Application
import android.util.Log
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
import com.xc.august.ipc.media.Queue
import com.xc.august.smart.R
import com.xc.august.smart.dialog.DownloadDialog
import com.xc.august.smart.dialog.VideoConfigDialog
import com.xc.august.smart.entries.bus.SDBus
import com.xc.august.smart.entries.uniform.VideoConfig
import com.xc.august.smart.entries.uniform.VideoState
import com.xc.august.smart.extension.string
import com.xc.august.smart.mvvm.factory.IpcSub
import com.xc.august.smart.mvvm.factory.MiddleViewModel
import com.xc.august.smart.utils.ConnectPool
import com.xc.august.smart.utils.Mp4Record
import io.reactivex.subscribers.DisposableSubscriber
import java.text.SimpleDateFormat
import java.util.TimeZone
import kotlinx.coroutines.delay
import org.greenrobot.eventbus.EventBus

class HistoryVideoViewModel(application: Application) : MiddleViewModel(application) {

    /**
     * Channel sent with every history call: changeChannel flips it between 1 and 2, so a start
     * value of 0 becomes 1.
     */
    var curChan = 0
    /**
     * A null fileId is sent as 0 in every call that uses it.
     */
    var fileId: Long? = null
    /**
     * Position used by startPlay. dragRestart takes its own start time and leaves this field
     * unchanged.
     */
    var startTime: Long = 0L
    var did: String? = null
    var mp4 = false

    var mState = MutableLiveData<VideoState>()
    var refresh = MutableLiveData<Unit>()
    public var audioInfo = MutableLiveData<XCAudioInfo>()
    var disconnect = MutableLiveData<Unit>()
    var zoom = MutableLiveData<Int>()
    var playTimeFlag = MutableLiveData<Long>()

    var mp4Record = Mp4Record(mApplication)

    private val playQueue = Queue()
    var hasAudio = true
    /**
     * UTC keeps a millisecond count printing as elapsed time with no local zone offset; for
     * example, 3725000 ms prints 01:02:05.
     */
    val format = SimpleDateFormat("HH:mm:ss").apply { timeZone = TimeZone.getTimeZone("UTC") }

    /**
     * The default does nothing, so queued packets are discarded until a caller assigns a handler.
     */
    var onPacket: (AVPacket) -> Unit = {}

    init {
        ConnectPool.INSTANCE.registerConn(this, object : XCConnectStateInterface {
            override fun connCallback(uid: String, did: String) {
                // The callback can report any device, so it acts only when the reported did
                // matches this screen's device.
                if (did == this@HistoryVideoViewModel.did) {
                    mState.postValue(VideoState.FAIL)
                    disconnect.postValue(Unit)
                    IpcConfigHelper.INSTANCE.stopThread()
                    playQueue.clear()
                }

            }
        })

        // The callback reads the onPacket property on each packet, so assigning onPacket later
        // still takes effect.
        playQueue.setCb {
            onPacket(it)
        }
    }

    public fun changeChannel() {
        // The pause must come before the switch, because historyPause sends curChan and would
        // otherwise target the new channel.
        stopPlay()
        curChan = if (curChan == 1) {
            2
        } else {
            1
        }
        startPlay()
    }

    fun dragRestart(startTime: Long) {
        playQueue.stop()
        ipc({

            mState.postValue(VideoState.LOAD)
            Log.e("msg", "historyPause dragRestart")
            Ipc.INSTANCE.historyPause(curChan, fileId ?: 0)
            // The queue is cleared between the remote pause and the new play request, with waits
            // on both sides, so packets buffered from the old position are dropped rather than
            // shown.
            delay(500)
            playQueue.clear()
            delay(100)
            val audioInfo = Ipc.INSTANCE.historyPlay(curChan, fileId ?: 0, startTime)
            playTimeFlag.postValue(startTime)
            audioInfo
        }, {
            // On success, the thread restarts, the queue state is reset and the new audio info is
            // published before start resumes output.
            IpcConfigHelper.INSTANCE.startThread()
            playQueue.resetPlayState()
            audioInfo.value = it
            start()
        }, {
            mState.value = VideoState.FAIL
        })
    }

    fun startPlay() {
        // The first block's historyPlay result is passed to the success block as it.
        mState.value = VideoState.LOAD
        ipc({
            Ipc.INSTANCE.historyPlay(curChan, fileId ?: 0, startTime)
        }, {
            playTimeFlag.value = startTime
            refresh.value = Unit
            IpcConfigHelper.INSTANCE.startThread()
            playQueue.resetPlayState()
            audioInfo.value = it
            start()
        }, {
            mState.value = VideoState.FAIL
        })
    }

    fun stopPlay() {
        playQueue.stop()
        try {
            Log.e("msg", "historyPause stopPlay")
            Ipc.INSTANCE.historyPause(curChan, fileId ?: 0)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun start() {
        // When the queue reports its end, a fresh historyPlay from startTime replaces resuming;
        // otherwise buffered playback continues.
        if (playQueue.end()) {
            startPlay()
        } else {
            playQueue.play()
        }
    }

    fun stop() {
        playQueue.stop()
    }

    override fun onDestroy() {
        stopPlay()
        playQueue.release()
        IpcConfigHelper.INSTANCE.stopThread()
        super.onDestroy()
    }

    fun format(t: Int): String {
        // t is in seconds and is scaled to milliseconds, so t = 90 gives 00:01:30.
        return format.format(t * 1000)
    }

    fun checkVideoState() {
        // Acts as a toggle: FAIL or PAUSE resumes and sets SUCCESS, LOAD or SUCCESS pauses. A null
        // state does nothing.
        when (mState.value) {
            VideoState.FAIL -> {
                start()
                mState.value = VideoState.SUCCESS
            }
            VideoState.LOAD, VideoState.SUCCESS -> {
                stop()
                mState.value = VideoState.PAUSE
            }
            VideoState.PAUSE -> {
                start()
                mState.value = VideoState.SUCCESS
            }
            else -> {}
        }
    }

    fun put(packet: AVPacket) {
        playQueue.put(packet)
    }

    /**
     * With end true, mFinish is posted after the remote pause whether it succeeds or fails.
     */
    fun historyPause(end: Boolean = false) {
        IpcConfigHelper.INSTANCE.stopThread()
        stop()
        Ipc.INSTANCE.historyPause(
            curChan,
            fileId ?: 0,
            object : DisposableSubscriber<Unit>() {
                override fun onNext(t: Unit) {
                    if (end) {
                        mFinish.postValue(Unit)
                    }
                }

                override fun onError(t: Throwable) {
                    t.printStackTrace()
                    if (end) {
                        mFinish.postValue(Unit)
                    }
                }

                override fun onComplete() {
                }
            }
        )
    }

    fun deleteVideo() {
        // Sends a one-element id array. On success it shows a toast, finishes the screen and
        // broadcasts the deleted id through EventBus.
        val ls = longArrayOf(fileId ?: 0)
        Ipc.INSTANCE.historyDel(0, ls, object : IpcSub<Unit>(mLoad) {
            override fun next(t: Unit) {
                showToast(mApplication, string(mApplication, R.string.delete_success))
                mFinish.value = Unit
                EventBus.getDefault().post(SDBus(fileId ?: 0))
            }
        })
    }

    fun pauseVideo() {
        when (mState.value) {
            VideoState.LOAD, VideoState.SUCCESS -> {
                stop()
                mState.value = VideoState.PAUSE
            }
            else -> {}
        }
    }

    fun showVideoType(
        videoTypes: MutableList<VideoConfig>,
        fm: FragmentManager,
        block: (Int) -> Unit
    ) {
        val video = VideoConfigDialog(videoTypes)
        video.l = {
            block(it)
        }
        video.show(fm, "VideoConfigDialog")
    }

    fun downloadMp4(fm: FragmentManager) {
        ipcUI({
            // The command arguments are the channel, the file id and 0, and are wrapped as a
            // single command sent to the device as JSON.
            val xml = longArrayOf(curChan.toLong(), fileId ?: 0, 0L)
            val baseCmdExec = BaseCmdExec(579, xml, null, null)
            val execIOT = PpiotCmdExec(0, did ?: "", "", arrayOf(baseCmdExec), 0, System.currentTimeMillis() / 1000, true)
            val execStr = gson.toJson(ExecIot(iot_cmds = execIOT))
            val resultStr = Ipc.INSTANCE.execIOTCMD(execStr)
            val result = gson.fromJson(resultStr, ExecIot::class.java)
            // The URL is the first string of the first returned command; a missing level at any
            // step yields an empty string.
            val url = result?.iot_cmds?.cmds?.get(0)?.pstr?.get(0) ?: ""
            Log.e("msg", "url  $url")
            url
        }, {
            // The dialog is shown even when the URL is empty; its error and success hooks only
            // show toasts.
            val dialog = DownloadDialog(it, did ?: "")
            dialog.error = {
                showToast(mApplication, string(mApplication, R.string.download_fail))
            }
            dialog.success = {
                showToast(mApplication, string(mApplication, R.string.tf_card_download_successful))
            }
            dialog.show(fm, "DownloadDialog")
        }, {

        })

    }

    fun end(): Boolean {
        return playQueue.end()
    }

    var channel: Int = 0
        set(value) {
            // Any value above 1 resets curChan to 1, while 0 or 1 leaves it as it was; for
            // example, setting 2 gives curChan 1.
            if (value > 1) {
                curChan = 1
            }
            field = value
        }

    /**
     * Initialized after the init block runs, which does not use it; only downloadMp4 reads it.
     */
    val gson = Gson()
}
