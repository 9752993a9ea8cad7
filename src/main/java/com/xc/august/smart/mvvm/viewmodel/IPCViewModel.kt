package com.xc.august.smart.mvvm.viewmodel

import android.app.Application
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.MutableLiveData
import com.bradalia.lib.util.ShareUtil
import com.bradalia.lib.util.logE
import com.google.gson.Gson
import com.xc.august.ipc.Ipc
import com.xc.august.ipc.IpcConfigHelper
import com.xc.august.ipc.bean.PpiotCmdExec
import com.xc.august.ipc.bean.XCCmdConnPpiot
import com.xc.august.ipc.bean.XCConnectStateInterface
import com.xc.august.ipc.bean.XCPush
import com.xc.august.ipc.bean.XCPushInterface
import com.xc.august.ipc.bean.XCVideoInfo
import com.xc.august.smart.R
import com.xc.august.smart.cache.UserCache
import com.xc.august.smart.entries.CloudServiceState
import com.xc.august.smart.entries.DeviceBiConfig
import com.xc.august.smart.entries.ModeConfig
import com.xc.august.smart.entries.uniform.AudioNet
import com.xc.august.smart.entries.uniform.CID
import com.xc.august.smart.entries.uniform.VideoConfig
import com.xc.august.smart.entries.uniform.VideoState
import com.xc.august.smart.extension.netSpeed
import com.xc.august.smart.extension.string
import com.xc.august.smart.mvvm.adapter.PspListAdapter
import com.xc.august.smart.mvvm.factory.MiddleViewModel
import com.xc.august.smart.utils.CameraPixels
import com.xc.august.smart.utils.ConnectPool
import com.xc.august.smart.utils.ModeConfigUtil
import com.xc.august.smart.utils.Mp4Record
import com.xc.august.smart.utils.PpmqUtil
import com.xc.august.smart.utils.VideoTalk
import common.device.DeviceAdvinfo
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlin.LazyThreadSafetyMode
import kotlin.Unit

/**
 * This init block runs before the property initializers declared below it, so the listeners may
 * only touch those properties when they are called, not while being registered.
 */
class IPCViewModel(application: Application) : MiddleViewModel(application) {
    init {

        ConnectPool.INSTANCE.registerConn(
            this,
            object : XCConnectStateInterface {
                // Runs for every connection that closes. Only the one matching the current
                // device's did resets the screen. With no device set, did2 is null and never
                // matches.
                override fun connCallback(uid: String, did: String) {
                    val did2 = device?.bi?.did
                    if (did == did2) {
                        Log.d("ipc", "start closeByDid   $did")
                        disconnect.postValue(Unit)
                        talk?.stopRecordAudio()
                        autoReconnect()
                        speed.postValue("0KB")
                        // Clears every pending post on the main handler, including the
                        // self-rescheduling speedUpdater.
                        handler.removeCallbacksAndMessages(null)
                        stopDoorbellTimer()
                        disResetAudio()
                    }
                }
            })

        PpmqUtil.instance.register(this, object : XCPushInterface {
            override fun pushCallback(push: XCPush) {
                if (push.cid == CID.Battery.id) {
                    push.pint?.let {
                        // Battery push layout: pint[0] is the level, pint[1] the charging flag,
                        // where 1 and 139 both count as true.
                        currentBattery = Battery(it[0].toInt(), it[1].toInt() == 1 || it[1].toInt() == 139)
                        // The cached value is always updated, but observers are only notified
                        // while video is in SUCCESS.
                        if (success.value == VideoState.SUCCESS) {
                            Log.e("msg", "pushCallback 1 ${currentBattery.electricity}")
                            battery.postValue(currentBattery)
                        }
                    }
                }
                if (push.cid == CID.Config.id) {
                    push.pint?.let {
                        // Config layout differs from the battery push: pint[0] is the wifi signal,
                        // pint[1] the level and pint[2] the charging flag (1 or 139).
                        currentBattery = Battery(it[1].toInt(), it[2].toInt() == 1 || it[2].toInt() == 139)
                        currentWifiSig = it[0].toInt()
                        if (success.value == VideoState.SUCCESS) {
                            Log.e("msg", "pushCallback  2 ${currentBattery.electricity}")
                            battery.postValue(currentBattery)
                            wifiSig.postValue(currentWifiSig)
                        }
                    }
                }
            }
        })

        IpcConfigHelper.INSTANCE.setConnPpiotListener(object : XCCmdConnPpiot {
            override fun cmdCallback(did1: String, ppiotCmdExec: PpiotCmdExec): PpiotCmdExec? {
                "connPpiotListener rececive did  = $did1".logE()
                if (did1 == device?.bi?.did) {
                    // Expects at least one command and reads only the first. Later entries are
                    // ignored.
                    val baseCmdExec = ppiotCmdExec.cmds[0]
                    "baseCmdExec cid = ${baseCmdExec.cid}".logE()
                    postCmd(baseCmdExec)
                    if (baseCmdExec.cid == CID.Config.id) {
                        baseCmdExec.pint?.let {
                            currentBattery = Battery(it[1].toInt(), it[2].toInt() == 1 || it[2].toInt() == 139)
                            currentWifiSig = it[0].toInt()
                            if (success.value == VideoState.SUCCESS) {
                                Log.e("msg", "cmdCallback ${currentBattery.electricity}")
                                battery.postValue(currentBattery)
                                wifiSig.postValue(currentWifiSig)
                            }
                        }
                        baseCmdExec.pstr?.let {
                            // Firmware and hardware versions are kept per device under keys
                            // suffixed with the did.
                            ShareUtil.putString("device_ver_$did1", it[0])
                            ShareUtil.putString("hardware_ver_$did1", it[1])
                        }
                    } else if (baseCmdExec.cid == 561) {
                        //机器被动停止对讲
                        passiveStopVideoTalk()
                    } else if (baseCmdExec.cid == 563) {
                        mFinish.postValue(Unit)
                    } else if (baseCmdExec.cid == 595) {
                        baseCmdExec.pint?.let {
                            // Only the second int is used. If it is absent, nothing is posted.
                            it.getOrNull(1)?.let { value ->
                                verticalRotate.postValue(value.toInt())
                            }
                        }
                    }
                }
                // Always returns null, so no reply command is produced here.
                return null
            }
        })
    }

    private val channels = MutableLiveData<Int>()
    private var call = false
    private var overturns: List<VideoConfig>? = null
    private var resolutions: List<VideoConfig>? = null
    private var curChannel: Int = 0
    private var doorbellCloseJob: Job? = null
    private var videoCall = false

    fun setDevice(device: DeviceAdvinfo?) {
        // A null model config is parsed as "{}", giving a ModeConfig with default fields.
        config = gson.fromJson(
            device?.modelConfig ?: "{}", ModeConfig::class.java
        )
        Log.e("msg", device?.modelConfig.toString())
        val fv = gson.fromJson(
            device?.bi?.config ?: "{}", DeviceBiConfig::class.java
        )?.fv_temp
        UserCache.INSTANCE.temlate_yt = fv
        // With no owner uid, the lookup is made with an empty string.
        getService(device?.ownerUid ?: "")
        // checkConfig reads only config, so it can run before this.device is assigned.
        checkConfig()
        this.device = device
    }

    private fun checkConfig() {
        // At ircut level 2 the "auto" option (value 3) is dropped, leaving only on (1) and off
        // (2).
        if (ModeConfigUtil.getIrcutLevel(config) == 2) {
            nightModelItems.clear()
            nightModelItems.addAll(
                mutableListOf(
                    VideoConfig(mApplication.string(R.string.always_have_night_vision_on), 1),
                    VideoConfig(mApplication.string(R.string.close_the_night_vision), 2)
                )
            )
        }
    }

    private var config: ModeConfig? = null
    private var did: String? = null
    private var resume: Boolean = false
    private var lastAudio: Boolean = false
    private var device: DeviceAdvinfo? = null

    private var talk: VideoTalk? = null
    private var hasAudio = false

    private var _cmds: List<Int>? = null

    fun getCmds(): List<Int> {
        return _cmds ?: arrayListOf()
    }

    fun sdPermission(): Boolean {
        // Non-owners need both ACL 3 and 4. A null ACL list gives false.
        return own || device?.shareAclsList?.containsAll(mutableListOf(3, 4)) == true
    }

    fun cloudPermission(): Boolean {
        return own || device?.shareAclsList?.containsAll(mutableListOf(5, 6)) == true
    }

    /**
     * controlPermissionB gates everything. When it is set, owners pass and non-owners need ACL 7
     * in a non-null list.
     */
    fun controlPermission(): Boolean {
        return if (controlPermissionB) {
            !(!own && (device?.shareAclsList == null || !device!!.shareAclsList.contains(7)))
        } else {
            false
        }
    }

    //设备详情-->设备设置-->是否有SD卡
    private var sd = false

    private val moreState = MutableStateFlow(MoreState())
    private var mTitle = MutableLiveData<String>()
    private var firmware = MutableLiveData<Boolean>()
    private var verticalRotate = MutableLiveData<Int>()
    private var cloudServiceState = MutableLiveData<CloudServiceState>()
    private val gson = Gson()
    private var stopThreadFlag = true
    private var audio = MutableLiveData<AudioNet>()
    private val debugMode = MutableLiveData<Unit>()
    private var qos = MutableLiveData<Int>()
    private var osd = MutableLiveData<Int>()
    private var videoTalk = MutableLiveData<CameraPixels>()
    private var ble = MutableLiveData<Unit>()
    private var success = MutableLiveData<VideoState>()
    private var battery = MutableLiveData<Battery>()
    private var currentBattery = Battery(0, false)
    private var wifiSig = MutableLiveData<Int>()
    private var currentWifiSig = -1

    private var own = true

    var mp4 by mutableStateOf(false)

    var zoom by mutableStateOf(0)

    var talkEnd = MutableLiveData<Boolean>()

    private var otherConfig = MutableLiveData<Array<Any>>()

    private var cacheQos = 18
    private var cacheOverturn = 1

    /**
     * speedUpdater sets LiveData with .value, which requires the main thread this Looper provides.
     */
    private val handler = Handler(Looper.getMainLooper()) // 使用主线程Looper
    private val speed = MutableLiveData<String>()
    private val gift = MutableLiveData<ServiceState>()
    private val rtt = MutableLiveData<Long>()
    private val videoInit = MutableLiveData<XCVideoInfo>()
    private val aiRecognition = MutableLiveData<Boolean>()
    private val mp4Record = Mp4Record(mApplication)
    private var needPause = true

    /**
     * Reschedules itself every 2000 ms even when a read throws. It stops only when its callbacks
     * are removed from handler.
     */
    private val speedUpdater = object : Runnable {
        override fun run() {
            try {
                val downSpeed = Ipc.INSTANCE.downSpeed()
                rtt.value = Ipc.INSTANCE.rtt()
                speed.value = netSpeed(downSpeed)
            } catch (e: Exception) {
            } finally {
                // 无论执行结果如何，计划下一次更新
                handler.postDelayed(this, 2000) // 每2秒执行一次
            }
        }
    }

    private var permission = MutableLiveData<Unit>()  //没有权限
    private var occupancy = MutableLiveData<Unit>() //占线
    private val disconnect = MutableLiveData<Unit>()

    private val mPspAdapter = MutableLiveData<PspListAdapter>()
    private var talkBackPermissionB = true
    private var audioPermissionB = true
    private var controlPermissionB = true

    /**
     * Not synchronized, so first access must come from one thread. Entries look like label "29℃"
     * with value 29.
     */
    private val refrigerationMode: MutableList<VideoConfig> by lazy(LazyThreadSafetyMode.NONE) {
        mutableListOf(
            29,
            26,
            23,
            20,
            17
        ).map { VideoConfig("$it℃", it, false) }.toMutableList()
    }
    private val heatingMode: MutableList<VideoConfig> by lazy(LazyThreadSafetyMode.NONE) {
        mutableListOf(
            37,
            39,
            41,
            43,
            45
        ).map {
            VideoConfig(
                "$it℃",
                it,
                false
            )
        }.toMutableList()
    }
    private val suctionMode: MutableList<VideoConfig> by lazy(LazyThreadSafetyMode.NONE) {
        mutableListOf(
            1,
            2,
            3,
            4,
            5
        ).map { VideoConfig("$it", it, false) }.toMutableList()
    }

    /**
     * Default night-vision options: auto 3, always on 1, off 2. checkConfig may replace them.
     */
    private val nightModelItems = mutableListOf(
        VideoConfig(
            application.string(R.string.auto),
            3
        ),
        VideoConfig(
            application.string(R.string.always_have_night_vision_on),
            1
        ),
        VideoConfig(
            application.string(R.string.close_the_night_vision),
            2
        )
    )

    private val cameraPixelsList: MutableList<CameraPixels> = ArrayList()

}
