/*
 * Drives live video for several cameras on one screen and reports each device's progress to the UI
 * through shared streams tagged with its did. sdkConnect looks the device up, pushes its display
 * name through a channel and, depending on the record's online flag, either opens a pooled
 * connection and starts playback or goes straight to CONFIG. handleVideo turns a play reply into a
 * state. videoPlay and videoPause act only on dids for which ConnectPool.getIpc returns a
 * connection. Every outcome lands in the one deviceVideoState flow that all devices share, so
 * collectors must tell devices apart by did.
 */
package com.xc.august.smart.mvvm.viewmodel

import android.app.Application
import android.util.Log
import androidx.lifecycle.viewModelScope
import com.net.api.base.RpcManager
import com.xc.august.ipc.Ipc
import com.xc.august.ipc.IpcConfigHelper
import com.xc.august.ipc.bean.XCVideoInfo
import com.xc.august.smart.R
import com.xc.august.smart.cache.UserCache
import com.xc.august.smart.entries.uniform.VideoState
import com.xc.august.smart.extension.string
import com.xc.august.smart.mvvm.factory.MiddleViewModel
import com.xc.august.smart.utils.ConnectPool
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class MultipleIpcFragmentViewModel(application: Application) : MiddleViewModel(application) {
    class DeviceVideoState (val did: String = "", val state:VideoState = VideoState.LOAD)
    class DeviceName (val did: String = "", val name:String = "")
    class DeviceVideoInitState (val did: String = "", val info: XCVideoInfo? = null)
    /**
     * DeviceVideoState is a plain class, not a data class, so two instances with equal fields
     * still count as different values and every assignment to this StateFlow is emitted.
     */
    val deviceVideoState = MutableStateFlow(DeviceVideoState())
    /**
     * A default Channel() has no buffer, so send in sdkConnect suspends until a collector receives
     * the name; without a reader the connect flow stops before any connection is made.
     */
    val deviceNameState = Channel<DeviceName>()
    /**
     * Holds the latest play reply together with its did; handleVideo writes it before choosing a
     * state, so it is set even when access is refused.
     */
    val deviceVideoInitState = MutableStateFlow(DeviceVideoInitState())


    /**
     * 连接设备
     */
    fun sdkConnect(did: String) {
        /**
         * Runs on the IO dispatcher because deviceAddQuery returns its result directly; the
         * coroutine is cancelled when the view model is cleared.
         */
        this.viewModelScope.launch(Dispatchers.IO) {
            try {
                // Throws if no device is returned. The catch below logs it and emits FAIL for
                // this did.
                val advinfo = RpcManager.getInstance().deviceAddQuery(UserCache.INSTANCE.accessToken,
                    mutableListOf(did),
                    sdkConnectListener(this, this@MultipleIpcFragmentViewModel, did, mApplication)
                ).didsList[0]
                //用来判断账号归属的昵称
                var nick = advinfo.name + " | "
                // The suffix shows ownership: when the record's ownerUid equals the signed-in user
                // id the my-device label is appended, otherwise the shared label.
                nick += if(advinfo.ownerUid == UserCache.INSTANCE.userId) mApplication.string(R.string.home_my_device)
                else mApplication.string(R.string.home_from_share)
                Log.e("msg",  "push did == $did")
                deviceNameState.send(DeviceName(did, nick))
                // Only a record whose onoffLine is not 1 gets a pooled connection and playback; a
                // value of exactly 1 sets CONFIG with no connection attempt.
                if (advinfo == null || advinfo.onoffLine != 1) {
                    // Connects with the did from the returned record's bi field, while every state
                    // below is tagged with the did passed in.
                    val deviceuid = advinfo.bi.did
                    ConnectPool.INSTANCE.connect(deviceuid) { state ->
                        if (state) {
                            Log.e("视频接口调用顺序", "video start")
                            val ipcClient = Ipc.INSTANCE
                            ipcClient.videoPlay(0, 1, 0, sdkVideoSubscriber(this@MultipleIpcFragmentViewModel, did))
                        } else {
                            Log.d("ConnectPool", "connect_______ fail " + did)
                            deviceVideoState.value = DeviceVideoState(did, VideoState.FAIL)
                        }
                    }
                } else {
                    //直接改变状态刷新界面
                    deviceVideoState.value = DeviceVideoState(did, VideoState.CONFIG)
                }
            } catch (e: Exception) {
                Log.d("ConnectPool", "device_______ fail")
                e.printStackTrace()
                // Any exception in the query, the name send or the connect setup ends here and
                // marks only this did as FAIL.
                deviceVideoState.value = DeviceVideoState(did, VideoState.FAIL)
            }
        }
    }


    // 每个设备加载动画路径都是不同的，需要针对不同设备区别显示。 =======================================================

    fun handleVideo(did: String, t: XCVideoInfo) {
        deviceVideoInitState.value = DeviceVideoInitState(did, t)
        if (t.code == 1) { // #define AVS_ACK_NO_ACCESS_RIGHT   1  /* 无访问权限 */
            deviceVideoState.value = DeviceVideoState(did, VideoState.PRIVATE)
        } else {
            // Any other reply code starts the helper's thread; videoPause stops it again.
            IpcConfigHelper.INSTANCE.startThread()
        }
    }

    /**
     * A null list does nothing. Each did is first set to LOAD; a did with no pooled connection is
     * skipped and keeps showing LOAD. StateFlow keeps only its latest value, so a collector slower
     * than this loop may see only the last did's LOAD.
     */
    fun videoPlay(dids: List<String>?) {
        dids?.forEach {  did ->
            // 设置每个设备加载动画
            deviceVideoState.value = DeviceVideoState(did, VideoState.LOAD)
            ConnectPool.INSTANCE.getIpc(did)?.let {
                ipc(videoPlayRequest(it), { t: XCVideoInfo -> // 点播
                    handleVideo(did, t)
                }, { deviceVideoState.value = DeviceVideoState(did, VideoState.FAIL) })// 视频连接错误
            }
        }
    }

    fun videoPause(dids: List<String>?) {
        dids?.forEach {  did ->
            ConnectPool.INSTANCE.getIpc(did)?.let {
                // Only the success callback is passed: it stops the helper thread and sets STOP
                // for this did.
                ipc(videoPauseRequest(it), {
                    // 暂停
                    IpcConfigHelper.INSTANCE.stopThread()
                    deviceVideoState.value = DeviceVideoState(did, VideoState.STOP)
                })
            }
        }
    }

    override fun onCleared() {
        Log.e("msg",  "fragmentviewmodel Cleared")
        super.onCleared()
    }
}
