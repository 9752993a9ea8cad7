/*
 * sdkConnect fetches the device record once and publishes its title, picture ratio and rotation,
 * passive-wake text and update flag. It then connects through ConnectPool unless onoffLine is 1.
 * On a good connection videoStart asks for playback, and the answer either raises occupancy or
 * starts the IpcConfigHelper thread and audio. The success LiveData serves as the call's state:
 * LOAD or SUCCESS blocks a second play request, and null or CONFIG makes videoPause do nothing.
 * videoStart and videoPause write LiveData with setValue, so they must be called on the main
 * thread.
 */
package com.xc.august.smart.mvvm.viewmodel

import android.app.Application
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.net.api.base.RpcManager
import com.xc.august.ipc.Ipc
import com.xc.august.ipc.IpcConfigHelper
import com.xc.august.ipc.bean.XCVideoInfo
import com.xc.august.smart.cache.UserCache
import com.xc.august.smart.entries.ModeConfig
import com.xc.august.smart.entries.uniform.AudioNet
import com.xc.august.smart.entries.uniform.VideoState
import com.xc.august.smart.mvvm.factory.IpcSub
import com.xc.august.smart.mvvm.factory.MiddleViewModel
import com.xc.august.smart.utils.ConnectPool
import com.xc.august.smart.utils.ModeConfigUtil
import com.xc.august.smart.utils.TokenRefreshListener
import common.device.DeviceAdvinfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Incoming doorbell call: loads the ringing device, connects to it and previews its stream until
 * the call is answered or hung up.
 */
class DoorBellCallViewModel(application: Application) : MiddleViewModel(application) {
    var device: DeviceAdvinfo? = null
    var config: ModeConfig? = null

    // Whether the device has a firmware update waiting; handed on to the live view
    var update = false

    val title = MutableLiveData<String>()

    // Aspect ratio and rotation of the device's picture
    val ratioRotate = MutableLiveData<Pair<String, Int>>()

    // Text shown when the connection fails, for devices that only wake up passively
    val configUpdate = MutableLiveData<String>()

    // The device streams to another user
    val occupancy = MutableLiveData<Unit>()
    val videoInit = MutableLiveData<XCVideoInfo>()
    val success = MutableLiveData<VideoState>()
    val audio = MutableLiveData<AudioNet>()

    /**
     * Runs on the IO dispatcher. The lookup and firmware check happen only while device is null,
     * so a later call reuses the stored record and goes straight to the online check and connect.
     */
    fun sdkConnect(did: String) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                if (device == null) {
                    // didsList[0] throws on an empty answer, and the outer catch then posts FAIL.
                    val advinfo = RpcManager.getInstance().deviceAddQuery(
                        UserCache.INSTANCE.accessToken, mutableListOf(did),
                        object : TokenRefreshListener(mApplication) {
                            override fun loadAgain() {
                                sdkConnect(did)
                            }
                        }
                    ).didsList[0]
                    // A null modelConfig parses as an empty object, so config is set but its mconf
                    // may be null; the safe calls below cover that.
                    config = Gson().fromJson(advinfo.modelConfig ?: "{}", ModeConfig::class.java)
                    device = advinfo
                    val conf = config?.mconf?.get(0)?.conf
                    // With nothing configured this posts ("", 0).
                    ratioRotate.postValue((conf?.aspect_ratio ?: "") to (conf?.app_rotate ?: 0))
                    config?.let {
                        val passive = ModeConfigUtil.passiveStr(it, mApplication)
                        if (passive.isNotEmpty()) configUpdate.postValue(passive)
                    }
                    title.postValue(advinfo.name)
                    // This listener does not retry, and any exception here only leaves update
                    // false without failing the call.
                    update = try {
                        RpcManager.getInstance().firmwareCheckByUser(
                            UserCache.INSTANCE.accessToken, mutableListOf(did),
                            object : TokenRefreshListener(mApplication) {
                                override fun loadAgain() {
                                }
                            }
                        ).firmwareList[0].isUpdate == 1
                    } catch (e: Exception) {
                        false
                    }
                }
                // An offline device has to be woken or configured before it streams
                if (device?.onoffLine == 1) {
                    ConnectPool.INSTANCE.setIpc(did)
                    // CONFIG makes videoPause return at once, and videoStart also returns because
                    // onoffLine is 1.
                    success.postValue(VideoState.CONFIG)
                    return@launch
                }
                ConnectPool.INSTANCE.connect(did) {
                    if (it) {
                        // Launching in viewModelScope puts videoStart on the main dispatcher,
                        // which its setValue calls need, whatever thread the callback runs on.
                        viewModelScope.launch { videoStart() }
                    } else {
                        success.postValue(VideoState.FAIL)
                    }
                }
            } catch (e: Exception) {
                Log.e("msg", "doorbell call $e")
                success.postValue(VideoState.FAIL)
            }
        }
    }

    fun videoStart() {
        if (device == null || device?.onoffLine == 1) return
        // Null, STOP, FAIL and CONFIG let a play request through.
        if (success.value != VideoState.LOAD && success.value != VideoState.SUCCESS) {
            success.value = VideoState.LOAD
            Ipc.INSTANCE.videoPlay(0, 0, 0, object : IpcSub<XCVideoInfo>() {
                override fun next(t: XCVideoInfo) {
                    videoInit.value = t
                    // A code of 0x2 raises occupancy and returns, so neither the helper thread nor
                    // audio starts.
                    if (t.code == 0x2) {
                        occupancy.value = Unit
                        return
                    }
                    IpcConfigHelper.INSTANCE.startThread()
                    audioStart()
                }

                override fun onError(e: Throwable) {
                    success.value = VideoState.FAIL
                }
            })
        }
    }

    fun videoPause() {
        if (success.value == null || success.value == VideoState.CONFIG) return
        Ipc.INSTANCE.videoPause(0, object : IpcSub<Unit>() {
            override fun next(t: Unit) {
                // Stops the thread that videoStart started on its success path.
                IpcConfigHelper.INSTANCE.stopThread()
                success.value = VideoState.STOP
            }

            override fun onError(e: Throwable) {
            }
        })
    }

    /**
     * Both outcomes only post an AudioNet value and leave success untouched, so an audio problem
     * never changes the video state.
     */
    private fun audioStart() {
        ipc({
            Ipc.INSTANCE.audioPlay(0)
        }, {
            audio.value = AudioNet(false, false)
        }, {
            audio.value = AudioNet(false)
        })
    }
}
