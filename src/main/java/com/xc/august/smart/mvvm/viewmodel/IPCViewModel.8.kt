package com.xc.august.smart.mvvm.viewmodel

import android.content.Intent
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.bradalia.lib.base.AppManager
import com.bradalia.lib.util.logE
import com.bradalia.lib.util.showToast
import com.net.api.base.OnHeaderRespListener
import com.net.api.base.RpcManager
import com.xc.august.ipc.Ipc
import com.xc.august.ipc.bean.BaseCmdExec
import com.xc.august.ipc.bean.ExecIot
import com.xc.august.ipc.bean.PpiotCmdExec
import com.xc.august.smart.R
import com.xc.august.smart.cache.UserCache
import com.xc.august.smart.dialog.VideoConfigDialog
import com.xc.august.smart.entries.ModeConfig
import com.xc.august.smart.entries.uniform.VideoConfig
import com.xc.august.smart.entries.uniform.VideoState
import com.xc.august.smart.extension.string
import com.xc.august.smart.mvvm.activity.PayActivity
import com.xc.august.smart.mvvm.factory.MiddleViewModel
import com.xc.august.smart.utils.CameraPixels
import com.xc.august.smart.utils.ModeConfigUtil
import com.xc.august.smart.utils.VideoTalk
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import order.OrderCreate.SkuInfo
import java.io.Serializable
import java.util.regex.Pattern

// This part of the class IPCViewModel covers the IPC calls that run as coroutines
// (LAN ball config, reconnect), order creation, and the start, stop and channel
// switching of video talk. The members listed below are declared elsewhere in the
// class and are used here:
//   fun sdkConnect()
//   fun initVideoTalk(z: Boolean = false)
//   fun handleVideo(info: XCVideoInfo)
//   fun audioPause(z: Boolean = false)
//   private fun stopRecordAudio()
//   var curChannel: Int
//   val gson: Gson
//   val success: MutableLiveData<VideoState>
open class IPCViewModel : MiddleViewModel() {

    var did: String? = null
    private val moreState = MutableStateFlow<MoreState>(MoreState())
    private var talk: VideoTalk? = null
    var config: ModeConfig? = null
    var videoTalk = MutableLiveData<CameraPixels>()
    private val cameraPixelsList: MutableList<CameraPixels> = mutableListOf()

    /**
     * Sets the three MoreState flags from the device: default-preset flip, voice and brightness.
     */
    fun lanBallConfig() {
        ipc({
            val psps = Ipc.INSTANCE.pspList(0).psps
            var isFlip = false
            if (psps != null && psps.isNotEmpty()) {
                for (it in psps) {
                    // isFlip becomes true if any preset in the list has is_def set. A null or
                    // empty list leaves it false.
                    if (it.is_def) {
                        isFlip = true
                    }
                }
            }
            val cmd = BaseCmdExec(554, longArrayOf(0), null, null)
            // The timestamp is in seconds, not milliseconds.
            val exec = PpiotCmdExec(0, did ?: "", "", arrayOf(cmd), 0, System.currentTimeMillis() / 1000, true)

            val cmd1 = BaseCmdExec(23113, longArrayOf(0), null, null)
            val exec1 = PpiotCmdExec(0, did ?: "", "", arrayOf(cmd1), 0, System.currentTimeMillis() / 1000, true)

            // Each result reads only the first returned command. A null pint counts as false.
            // Voice comes from element 0 of command 554, brightness from element 1 of command
            // 23113.
            Triple(isFlip,
                gson.fromJson(
                    Ipc.INSTANCE.execIOTCMD(gson.toJson(ExecIot(exec))),
                    ExecIot::class.java
                ).iot_cmds.cmds[0].pint?.get(0) == 1L,
                gson.fromJson(
                    Ipc.INSTANCE.execIOTCMD(gson.toJson(ExecIot(exec1))),
                    ExecIot::class.java
                ).iot_cmds.cmds[0].pint?.get(1) == 1L,
            )
        }, {
            val (mode, isVoice, isBright) = it
            // copy takes these by position, so the order must match MoreState's first three
            // constructor parameters.
            moreState.update { state -> state.copy(mode, isVoice, isBright) }
        })
    }

    open fun autoReconnect() {
        // In debug mode no automatic reconnect happens.
        if (!UserCache.INSTANCE.debugMode) {
            viewModelScope.launch {
                success.value = VideoState.Reconnect
                // The Reconnect state is shown for 5000 ms before reconnecting. The delay runs in
                // viewModelScope, so clearing the ViewModel cancels the pending sdkConnect.
                delay(5000)
                sdkConnect()
            }
        }
    }


    fun createOrder(skuCode: String, name: String) {
        val skuInfo = SkuInfo.newBuilder()
            .setCount(1)
            .setSaleCode("")
            .setSkuCode(skuCode)
            .build()

        grpc({
            RpcManager.getInstance().createOrder(
                UserCache.INSTANCE.accessToken,
                1,
                did,
                0,
                "",
                skuInfo,
                object : OnHeaderRespListener<order.OrderCreate.Resp>(mApplication) {
                    override fun onGrpcNext(resp: order.OrderCreate.Resp) {
                    }

                    override fun onGrpcError(throwable: Throwable) {
                        showToast(mApplication, throwable.message ?: "")
                    }

                    override fun onGrpcCompleted() {

                    }

                })
        }, {
            // Opening the payment screen needs a current activity. If there is none, the created
            // order is not shown.
            AppManager.curAppCompatActivity?.run {
                startActivity(
                    Intent(this, PayActivity::class.java).apply {
                        putExtra(
                            "info",
                            order.OrderRenew.Resp.newBuilder()
                                .setOrderId(it.orderId)
                                .setPayPrice(it.payPrice)
                                .setUint(it.uint)
                                .build() as Serializable
                        )
                        putExtra("did", did)
                        putExtra("sku_code", skuInfo?.skuCode)
                        putExtra("orderSub", true)
                        putExtra("service_name", mApplication.string(R.string.car_service))
                        putExtra("service_detail", name)
                    })
            }
        })
    }

    fun checkVideoTalk() {
        val value = videoTalk.value
        // With no talk state, or an inactive one, this starts a talk. An active one is stopped.
        // Audio capture is set up only if it is not already recording.
        if (value == null) {
            startVideoTalk()
            if (talk?.isRecording != true) initVideoTalk()
        } else if (value.state) {
            stopVideoTalk()
        } else {
            startVideoTalk()
            if (talk?.isRecording != true) initVideoTalk()
        }
    }

    fun passiveStopVideoTalk() {
        viewModelScope.launch {
            showToast(mApplication, "对方已挂断通话")
            val pixels = CameraPixels()
            videoTalk.value = pixels
            if (talk?.isRecording == true) {
                stopRecordAudio()
                audioPause()
            }
            cameraPixelsList.clear()
        }
    }



    fun stopVideoTalk() {
        // Stopping is requested only when the mode config's video value is 1. Otherwise the state
        // is left unchanged.
        if (ModeConfigUtil.getVideo(config) == 1) {
            ipcUI({ stopVideoTalkRequest() }, {
                val pixels = CameraPixels()
                videoTalk.value = pixels
                // The resolution list is cleared on stop because startVideoTalk appends to it
                // without clearing.
                cameraPixelsList.clear()
                if (talk?.isRecording == true) {
                    stopRecordAudio()
                    audioPause()
                }
            })
        }
    }

    fun startVideoTalk() {
        ipcUI({ startVideoTalkRequest() }, {
            // Every WxH pair with 3–4 digit sides is taken. For example, "1280x720,640x480" adds
            // two entries, and the first becomes the current talk state.
            Pattern.compile("(\\d{3,4})x(\\d{3,4})").matcher(it.pixels).apply {
                it.channel.toString().logE()
                it.ansCode.toString().logE()
                it.avFormat.toString().logE()
                it.pixels.toString().logE()
                while (this.find()) {
                    val paramWidth: Int = this.group(1)!!.toInt()
                    val paramHeight: Int = this.group(2)!!.toInt()
                    CameraPixels(true, paramWidth, paramHeight, it.avFormat).apply {
                        computePixels()
                    }.run { cameraPixelsList.add(this) }
                }
                if (cameraPixelsList.isNotEmpty()) videoTalk.value = cameraPixelsList.first()
            }
            it.ansCode
        })
    }

    fun showVideoTalkQos(fm: FragmentManager, block: (CameraPixels) -> Unit) {
        if (cameraPixelsList.isNotEmpty()) {
            cameraPixelsList.run {
                // Each dialog entry is labelled with its width. The chosen index maps back into
                // cameraPixelsList, so the list must not change while the dialog is open.
                mapIndexed { index, it ->
                    VideoConfig(it.width.toString(), index, false)
                }.toMutableList().run {
                    val f = VideoConfigDialog(this).apply {
                        l = {
                            block.invoke(cameraPixelsList[it])
                        }
                    }
                    f.show(fm, "VideoConfigDialog")
                }
            }
        }
    }

    fun writeVideoData(format: Int, bytes: ByteArray) {
        Ipc.INSTANCE.writeVideoData(0, 1, bytes, format)
    }


    fun changeChannel() {
        ipcUI({
            // The current channel is paused before switching. The value flips between 1 and 2, and
            // any other value becomes 1.
            Ipc.INSTANCE.videoPause(curChannel)
            curChannel = if (curChannel == 1) 2 else 1
            Ipc.INSTANCE.videoPlay(curChannel, 0, 0)
        },
            {
                handleVideo(it)
            })
    }
}
