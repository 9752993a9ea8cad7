package com.xc.august.smart.mvvm.viewmodel

import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.bradalia.lib.util.showToast
import com.google.gson.Gson
import com.xc.august.ipc.Ipc
import com.xc.august.ipc.bean.BaseCmdExec
import com.xc.august.ipc.bean.ExecIot
import com.xc.august.ipc.bean.PpiotCmdExec
import com.xc.august.ipc.bean.XCVideoInfo
import com.xc.august.smart.R
import com.xc.august.smart.entries.CloudServiceState
import com.xc.august.smart.entries.ModeConfig
import com.xc.august.smart.entries.bus.HomeBus
import com.xc.august.smart.entries.bus.ServiceReceiveBus
import com.xc.august.smart.entries.uniform.AudioNet
import com.xc.august.smart.entries.uniform.VideoConfig
import com.xc.august.smart.entries.uniform.VideoState
import com.xc.august.smart.extension.string
import com.xc.august.smart.mvvm.adapter.PspListAdapter
import com.xc.august.smart.mvvm.factory.MiddleViewModel
import com.xc.august.smart.utils.CameraPixels
import com.xc.august.smart.utils.Mp4Record
import common.device.DeviceAdvinfo
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import org.greenrobot.eventbus.EventBus

open class IPCViewModel : MiddleViewModel() {
    var did: String? = null
    var device: DeviceAdvinfo? = null
        private set

    val moreState = MutableStateFlow(MoreState())
    var mTitle: MutableLiveData<String> = MutableLiveData()
    var firmware: MutableLiveData<Boolean> = MutableLiveData()
    var permission: MutableLiveData<Unit> = MutableLiveData()
    var occupancy: MutableLiveData<Unit> = MutableLiveData()
    var verticalRotate: MutableLiveData<Int> = MutableLiveData()
    var cloudServiceState: MutableLiveData<CloudServiceState> = MutableLiveData()
    var sd: Boolean = false
    var curChannel: Int = 0
    val gson: Gson = Gson()
    var audio = MutableLiveData<AudioNet>()
    val debugMode = MutableLiveData<Unit>()
    var call = false
    var qos = MutableLiveData<Int>()
    var osd = MutableLiveData<Int>()
    var videoCall = false
    var videoTalk = MutableLiveData<CameraPixels>()

    var ble = MutableLiveData<Unit>()
    var success = MutableLiveData<VideoState>()
    var lastAudio: Boolean = false
    var hasAudio: Boolean = false

    var battery = MutableLiveData<Battery>()
    var currentBattery: Battery = Battery(0, false)
    var wifiSig = MutableLiveData<Int>()
    var currentWifiSig: Int = -1
    var talkEnd = MutableLiveData<Boolean>()
    var otherConfig: MutableLiveData<Array<Any>> = MutableLiveData()
    var doorbellCloseJob: Job? = null
    var cacheQos: Int = 18
    var cacheOverturn: Int = 1
    /**
     * Bound to the main looper, so r runs on the main thread.
     */
    val handler = Handler(Looper.getMainLooper())

    fun getAiRecognition() {
        ipc({
            val exec = BaseCmdExec(23131, longArrayOf(0L), null, null)
            val ppiotCmdExec = PpiotCmdExec(
                0, did ?: "", "", arrayOf(exec), 0, System.currentTimeMillis() / 1000, true
            )
            val json = gson.toJson(ExecIot(ppiotCmdExec))
            Log.e("msg", "getAiRecognition " + json)
            gson.fromJson(Ipc.INSTANCE.execIOTCMD(json), ExecIot::class.java)
        }, {
            // An empty command list gives null here and leaves the state unchanged.
            val cmd = it.iot_cmds.cmds.getOrNull(0)
            cmd?.pint?.let { points ->
                if (points.size < 5) return@ipc
                val start = points[0] == 0L
                val result =
                    (points[1] != 0L) || (points[2] != 0L) || (points[3] != 0L) || (points[4] != 0L)
                // Only sets true, when slot 0 is zero and any of slots 1 to 4 is nonzero. Other
                // replies never reset it, so an earlier true stays.
                if (start && result) aiRecognition.value = true
            }
        })
    }

    fun closeAiRecognition() {
        ipc({
            // Five zero points are sent. Only a successful reply clears the flag below.
            val exec = BaseCmdExec(3131, longArrayOf(0L, 0L, 0L, 0L, 0L), null, null)
            val ppiotCmdExec = PpiotCmdExec(
                0, did ?: "", "", arrayOf(exec), 0, System.currentTimeMillis() / 1000, true
            )
            val json = gson.toJson(ExecIot(ppiotCmdExec))
            Log.e("msg", "closeAiRecognition " + json)
            Ipc.INSTANCE.execIOTCMD(json)
        }, {
            // Runs in the success callback, so a failed call leaves aiRecognition as it was.
            aiRecognition.value = false
        })
    }

    fun setAiRecognition(points: LongArray) {
        ipc(setAiRecognitionRequest(points, this)) {

        }
    }

    fun giftReceive(giftId: String) {
        grpc(giftReceiveRequest(giftId, this)) {
            showToast(mApplication, mApplication.string(R.string.gift_receive_success))
            EventBus.getDefault().post(HomeBus())
            // did may still be null when this event is posted.
            EventBus.getDefault().post(ServiceReceiveBus(did))
        }
    }


    fun connectBle(bleName: String) {

    }

    private val aiRecognition = MutableLiveData<Boolean>()

    fun getAiRecognitionLiveData(): MutableLiveData<Boolean> {
        return aiRecognition
    }

    val speed = MutableLiveData<String>()

    open fun postCmd(cmdExec: BaseCmdExec) {

    }

    override fun useEventBus(): Boolean {
        return true
    }

    val gift = MutableLiveData<ServiceState>()
    val rtt = MutableLiveData<Long>()
    val r = object : Runnable {
        override fun run() {
            // The runnable reposts itself every second whether or not it logs, so it never stops
            // on its own and only handler.removeCallbacks(r) ends the loop.
            if (!resume || !own) {
                handler.postDelayed(this, 1000)
                return
            }
            Log.d("msg", "视频网络传输RTT $rtt 网络带宽 $speed")
            handler.postDelayed(this, 1000)
        }
    }
    var resume: Boolean = false
    fun onResume() {
        resume = true
    }

    fun onPause() {
        resume = false
    }

    open fun initVideoFormat(videoInfo: XCVideoInfo) {

    }

    val videoInit = MutableLiveData<XCVideoInfo>()
    var resolutions: List<VideoConfig>? = null
    var overturns: List<VideoConfig>? = null

    var own: Boolean = true
    val disconnect = MutableLiveData<Unit>()

    /**
     * Built during construction, which relies on mApplication being set by the superclass
     * constructor, which runs first.
     */
    val mp4Record = Mp4Record(mApplication)

    var needPause: Boolean = true
    val mPspAdapter = MutableLiveData<PspListAdapter>()
    var talkBackPermissionB = true
    var audioPermissionB = true
    var controlPermissionB = true

    val channels = MutableLiveData<Int>()
    var config: ModeConfig? = null
}
