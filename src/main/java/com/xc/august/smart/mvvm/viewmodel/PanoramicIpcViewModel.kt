/*
 * Drives the second lens of a panoramic dual-camera device on channel 2. secondVideoPlay sets
 * secondState to LOAD and puts the stream info from the ipc call into secondVideoInfo.
 * secondVideoPause sets STOP once its call returns. playSecond starts the second stream after the
 * base behaviour runs. The class also opens a quality picker and parses extension JSON.
 */
package com.xc.august.smart.mvvm.viewmodel

import android.app.Application
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.xc.august.ipc.Ipc
import com.xc.august.ipc.bean.XCVideoInfo
import com.xc.august.smart.dialog.VideoConfigDialog
import com.xc.august.smart.entries.ExtJson
import com.xc.august.smart.entries.uniform.VideoConfig
import com.xc.august.smart.entries.uniform.VideoState
import com.xc.august.smart.utils.Mp4Record
import kotlinx.coroutines.launch

//全景的双目
class PanoramicIpcViewModel(application: Application) :
    BaseIPCViewModel(application) {

    /**
     * Every Ipc call in this class gets this channel number, so play and pause always address the
     * same stream.
     */
    private val secondChannel = 2

    val secondVideoInfo = MutableLiveData<XCVideoInfo?>()

    /** 第二路画面状态 Stop 、 Load */
    val secondState = MutableLiveData<VideoState?>()

    //双目录像
    val mp4Record2 = Mp4Record(mApplication)

    override fun isPlayBack() = false

    /** 播放第二路画面（打开直播流） */
    fun secondVideoPlay() {
        device?.run {
            // When onoffLine is 1 the device is offline, so no request is made and secondState
            // keeps its current value.
            if (onoffLine == 1)//1表示离线
                return
        }

        // Play is requested only from null, STOP or LOAD, so any other state stops repeated calls.
        // LOAD still passes, so a call made before the last request returns sends another request.
        if (secondState.value == null || secondState.value == VideoState.STOP || secondState.value == VideoState.LOAD) {
            secondState.value = VideoState.LOAD

            ipc({
                Ipc.INSTANCE.videoPlay(secondChannel, 0, 0)
            }, {
                // Only the stream info is published here. secondState is not changed, so it stays
                // LOAD after a successful play.
                secondVideoInfo.value = it
            })

        }

    }

    /** 暂停第二路画面 */
    fun secondVideoPause() {
        ipc({ Ipc.INSTANCE.videoPause(secondChannel) }, {
            // STOP is set in the result handler, so the state changes only after the pause call
            // returns.
            secondState.value = VideoState.STOP
        })
    }

    override fun playSecond() {
        super.playSecond()
        // secondVideoPlay runs after super.playSecond, inside viewModelScope.
        viewModelScope.launch {

            secondVideoPlay()
        }
    }

    /**
     * 显示画质选择框
     * */
    fun showVideoType(
        videoTypes: MutableList<VideoConfig>,
        fm: FragmentManager,
        block: (Int) -> Unit
    ) {
        // Without control permission no dialog is shown and block is never invoked.
        if (!controlPermission()) return
        val vc = VideoConfigDialog(videoTypes)
        // The value the dialog reports is passed to block unchanged.
        vc.setL {
            block.invoke(it)
        }
        vc.show(fm, "VideoConfigDialog")
    }

    fun convertJson(extJSON: String): ExtJson {
        // Gson throws on malformed JSON, so callers get an exception rather than a partial
        // ExtJson.
        return gson.fromJson(extJSON, ExtJson::class.java)
    }

}
