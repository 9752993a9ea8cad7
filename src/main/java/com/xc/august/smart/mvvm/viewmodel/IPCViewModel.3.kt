package com.xc.august.smart.mvvm.viewmodel

import android.Manifest
import android.content.pm.PackageManager
import android.media.AudioFormat
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.bradalia.lib.util.logE
import com.net.api.base.RpcManager
import com.xc.august.ipc.Ipc
import com.xc.august.ipc.IpcConfigHelper
import com.xc.august.ipc.bean.XCVideoInfo
import com.xc.august.smart.app.MyApp
import com.xc.august.smart.cache.UserCache
import com.xc.august.smart.entries.CloudServiceState
import com.xc.august.smart.entries.ModeConfig
import com.xc.august.smart.entries.uniform.AudioNet
import com.xc.august.smart.entries.uniform.VideoState
import com.xc.august.smart.extension.cloud
import com.xc.august.smart.mvvm.factory.IpcSub
import com.xc.august.smart.mvvm.factory.MiddleViewModel
import com.xc.august.smart.utils.CameraPixels
import com.xc.august.smart.utils.Mp4Record
import com.xc.august.smart.utils.NotificationUtil
import com.xc.august.smart.utils.VideoTalk
import common.device.DeviceAdvinfo
import common.pay.BindInfo
import java.util.Calendar
import java.util.TimeZone
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import payment.PMServiceList.ServiceInfo

open class IPCViewModel : MiddleViewModel() {

    private val occupancy = MutableLiveData<Unit>()
    private val cloudServiceState = MutableLiveData<CloudServiceState>()
    var did: String? = null
    var device: DeviceAdvinfo? = null
    private var stopThreadFlag = true
    private var talk: VideoTalk? = null
    private val qos = MutableLiveData<Int>()
    var lastAudio = false
    val success = MutableLiveData<VideoState>()
    private var config: ModeConfig? = null
    private val otherConfig = MutableLiveData<Array<Any>>()
    private var cacheQos = 0x12
    private var cacheOverturn = 0x1
    private var curChannel = 0x0
    private var call = false
    private var videoCall = false
    val handler = Handler(Looper.getMainLooper())
    private val gift = MutableLiveData<ServiceState>()
    private val videoInit = MutableLiveData<XCVideoInfo>()
    private val mp4Record = Mp4Record(mApplication)
    private var needPause = true
    private var talkBackPermissionB = true
    private val cameraPixelsList: MutableList<CameraPixels> = ArrayList()


    // Passes the phone's time zone and its offsets to the device
    private fun setTimeZoneIpc() {
        val timeZone = TimeZone.getDefault().id
        // An id such as "Asia/Shanghai" gives ["Asia", "Shanghai"].
        val splits = timeZone.split("/")
        val calendar = Calendar.getInstance()
        // Offsets are read at the current moment, so dstOffset is 0 outside daylight saving time.
        val zoneOffset = calendar[Calendar.ZONE_OFFSET]//zone_offset代表当前时区相对于GMT的时间差，单位是毫秒
        val dstOffset = calendar[Calendar.DST_OFFSET]//dstOffset代表DST夏令时时间差，单位是毫秒
        // A failure is ignored, and the device keeps its previous zone.
        ipc({
            setTimeZoneIpcBody(dstOffset, splits, zoneOffset)
        }, {

        })
    }

    open fun otherConfig() {
        setTimeZoneIpc()
        lanBallConfig()
    }

    fun initVideoTalk(stop: Boolean = true) {
        if (!isSpeaker()) return
        if (!talkBackPermissionB) return
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val play = Ipc.INSTANCE.talkbackPlay(0x0)
                // The recorder is built once from the first talkback parameters and reused on
                // later calls.
                if (talk == null) {
                    talk = VideoTalk(
                        device?.bi?.did,
                        play.rate,
                        when (play.bit) {
                            // AudioFormat.ENCODING_PCM_8BIT is 3 and ENCODING_PCM_16BIT is 2. Any
                            // other width falls back to 16-bit.
                            8 -> 3
                            16 -> 2
                            else -> 2
                        },
                        when (play.track) {
                            1 -> AudioFormat.CHANNEL_IN_DEFAULT
                            2 -> AudioFormat.CHANNEL_IN_STEREO
                            else -> AudioFormat.CHANNEL_IN_DEFAULT
                        },
                        play.codec,
                    )
                }
                // Audio is started only when there is no audio state yet or it is paused, so
                // playing audio is not restarted.
                if (stop) {
                    if (audio.value != null) {
                        if (audio.value?.pause == true) {
                            audioStart()
                        }
                    } else {
                        audioStart()
                    }
                }
                // postValue is used because this runs on the IO dispatcher.
                talkEnd.postValue(false)
                talk?.startRecordAudio()

            } catch (e: Exception) {
                Log.e("msg", "talkback play $e")
            }
        }
    }


    fun videoPause() {
        if (talk?.isRecording() == true) {
            stopRecordAudio()
        }
        // When needPause is false, the stream is left running and the thread is stopped only for a
        // device other than the notification's.
        if (!needPause) {
            Log.e("-->", "stopThread $did  ${NotificationUtil.INSTANCE.did}")
            handler.removeCallbacksAndMessages(null)
            if (NotificationUtil.INSTANCE.did != did) {
                IpcConfigHelper.INSTANCE.stopThread()
            }
        } else {
            Log.e("-->", "videoPause $did  ${NotificationUtil.INSTANCE.did} $needPause")
            //玩的一个设备 不准停流
            if (NotificationUtil.INSTANCE.did == did) {
                stopVideoTalk()
            } else {
                "videoPause invoke".logE()
                Ipc.INSTANCE.videoPause(curChannel, object : IpcSub<Unit>() {
                    override fun next(t: Unit) {
                        // Errors on pause are ignored, so on failure success keeps its previous
                        // state.
                        if (stopThreadFlag) {
                            IpcConfigHelper.INSTANCE.stopThread()
                        }
                        handler.removeCallbacksAndMessages(null)
                        success.value = VideoState.STOP
                    }

                    override fun onError(e: Throwable) {
                        // errors are ignored here
                    }
                })
                stopVideoTalk()
                audioPause()
            }
        }
    }

    fun handleVideo(t: XCVideoInfo) {
        Log.e("-->", "handleVideo $did  ${NotificationUtil.INSTANCE.did} $needPause")
        mp4Record.setRender(t.render)
        videoInit.value = t
        getFilp()
        getAiRecognition()
        qos.value = t.qos
        cacheQos = t.qos
        // This is posted before the code check, so it is scheduled even when the device reports
        // itself occupied.
        handler.postDelayed(r, 1000)
        when (t.code) {
            // The private state still goes on to the call handling and format setup, but no thread
            // is started.
            0x1 -> success.postValue(VideoState.PRIVATE)
            0x2 -> {
                // An occupied device returns here, which skips the thread start, pending calls and
                // initVideoFormat.
                occupancy.postValue(Unit)
                return
            }

            else -> {
                IpcConfigHelper.INSTANCE.startThread()
            }
        }
        if (videoCall) {
            if (
                ContextCompat.checkSelfPermission(
                    mApplication,
                    Manifest.permission.CAMERA
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                startVideoTalk()
            }
            // This is a one-shot request and is cleared even if the camera permission is missing.
            videoCall = false
        }
        if (call) {
            audioStart(true)
            if (
                config?.mconf?.get(0x0)?.conf?.audio == 0x2 &&
                ContextCompat.checkSelfPermission(
                    mApplication,
                    Manifest.permission.RECORD_AUDIO
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                videoTalkHandle(false)
            }
            call = false
        }
        initVideoFormat(t)
    }


    fun videoStart() {
        // Each start re-arms the thread stop that a later pause may perform.
        stopThreadFlag=true
        if (device?.onoffLine == 0x1) return
        // Play starts only from an idle, stopped or reconnect state, so repeated calls while LOAD
        // do not open a second stream.
        if (success.value == null || success.value == VideoState.STOP || success.value == VideoState.Reconnect) {
            success.value = VideoState.LOAD
            Ipc.INSTANCE.videoPlay(curChannel, 0x0, 0x0, object : IpcSub<XCVideoInfo>() {
                override fun next(t: XCVideoInfo) {
                    handleVideo(t)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    success.value = VideoState.Reconnect
                }
            })
        }
        if (lastAudio) {
            audioStart()
        }
    }


    //    获取云服务
    fun getNewService() {
        ipc({
            val bindInfo =
                BindInfo.newBuilder()
                    .setBindType(0x1)
                    .setBindObj(did)
                    .build()
            val data = ArrayList<ServiceInfo>()
            var pageNum = 0x1
            // pages of 15 are fetched until an empty page comes back
            while (true) {
                val respInfo = RpcManager.getInstance().pmServiceList(
                    UserCache.INSTANCE.accessToken,
                    pageNum,
                    0xf,
                    "",
                    0x0,
                    0x0,
                    0x0,
                    0x0,
                    0x2,
                    0x0,
                    0x1,
                    bindInfo,
                    0x1,
                    respListener(MyApp.app)
                )
                // Items are added before the empty check, so the final empty page adds nothing and
                // paging starts at page 1.
                data.addAll(respInfo.infoList)
                if (respInfo.infoCount == 0x0) break
                pageNum += 0x1
            }
            val service = data.cloud()
            when {
                service == null -> CloudServiceState.No
                // A subscription is checked before the expiry time, so a subscribed service is
                // always reported as Enough and never as expiring.
                service.orderInfo.isSub==1 -> CloudServiceState.Enough(true, service.serviceMode==0)
                else -> {
                    val diff = service.expiredTime - System.currentTimeMillis() / 1000
                    // Remaining time is in seconds and whole days are truncated, then one is
                    // added: 90000 s left gives day 1 and ToExpired(2), and 3600 s left gives
                    // ToExpired(1).
                    if (diff > 0) {
                        val day = (diff / (24 * 60 * 60)).toInt()
                        if (day < 7) CloudServiceState.ToExpired(day + 1, service.serviceMode==0)
                        else CloudServiceState.Enough(false, service.serviceMode==0)
                    } else {
                        CloudServiceState.Expired
                    }
                }
            }
        }, {
            cloudServiceState.value = it
        })
    }

    fun getService(ownerUid: String) {
        // When the first mode config has clouds set to 0, no service or gift query is made. Only
        // the device owner queries at all.
        if (config?.mconf?.get(0)?.conf?.clouds == 0) return
        if (ownerUid == UserCache.INSTANCE.userId) {
            getNewService()
            ipc({
                RpcManager.getInstance().getCSCfgByUser(
                    UserCache.INSTANCE.accessToken,
                    mutableListOf(did),
                    ServiceRespListener(this, ownerUid, mApplication)
                )
            }, {
                if (it.servicesList.isNotEmpty()) {
                    val diff =
                        it.servicesList[0].serviceExpiredTimesec - System.currentTimeMillis() / 1000
                    when {
                        diff < 0 -> {
                            gift.value = ServiceState.After
                        }

                        // The window is 7 days, or 604800 s. Beyond it the gift value is left
                        // unchanged.
                        diff < 7 * 24 * 3600 -> {
                            gift.value = ServiceState.Almost
                        }
                    }
                } else {
                    queryGift()
                }
            }
            )
        }
    }

    private fun getFilp() {
        ipc({
            getFilpCall()
        }, {
            // This caches the flip value. An error leaves the previous value, starting at 0x1.
            cacheOverturn = it
        }, {
        })
    }

    open fun disResetAudio() {
        // viewModelScope runs on the main thread, so LiveData can be set directly with value.
        viewModelScope.launch {
            audio.value = AudioNet(pause = true)
            hasAudio = false
            lastAudio = false
            talk?.stopRecordAudio()
            talkEnd.value = true
            videoTalk.value = CameraPixels()
            cameraPixelsList.clear()
        }
    }
}
