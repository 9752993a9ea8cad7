/*
 * Drives one camera's live-view screen. It loads the device record and its model configuration,
 * opens a connection through ConnectPool, and runs video, audio and two-way talk over
 * Ipc.INSTANCE, exposing the results to the UI as LiveData, Compose state and a StateFlow. The
 * constructor registers three listeners (connection closes, pushed battery and config values, and
 * device commands), and the close and command listeners act only for the current did. A screen
 * sets device or did and then calls sdkConnect; its connect callback starts video only while
 * resume is true, and handleVideo then applies flip, qos, AI state and the one-shot call flags.
 * Failures and closed connections go through autoReconnect, while the rest of the class sends
 * device commands, queries cloud services and gifts, unlocks doors over BLE or the network, and
 * navigates through mJump.
 */
package com.xc.august.smart.mvvm.viewmodel

import android.Manifest
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.media.AudioFormat
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.bradalia.lib.base.AppManager
import com.bradalia.lib.base.LoadState
import com.bradalia.lib.util.ShareUtil
import com.bradalia.lib.util.logE
import com.bradalia.lib.util.showToast
import com.google.gson.Gson
import com.net.api.base.HttpController
import com.net.api.base.HttpRespCallBack
import com.net.api.base.OnHeaderRespListener
import com.net.api.base.RpcManager
import com.xc.august.ipc.Ipc
import com.xc.august.ipc.IpcConfigHelper
import com.xc.august.ipc.bean.AppVideoInfo
import com.xc.august.ipc.bean.BaseCmdExec
import com.xc.august.ipc.bean.ExecIot
import com.xc.august.ipc.bean.PpiotCmdExec
import com.xc.august.ipc.bean.XCCmdConnPpiot
import com.xc.august.ipc.bean.XCConnectStateInterface
import com.xc.august.ipc.bean.XCHistoryDayListReq
import com.xc.august.ipc.bean.XCPtzInfo
import com.xc.august.ipc.bean.XCPush
import com.xc.august.ipc.bean.XCPushInterface
import com.xc.august.ipc.bean.XCVideoInfo
import com.xc.august.ipc.util.HistoryType
import com.xc.august.smart.R
import com.xc.august.smart.app.MyApp
import com.xc.august.smart.cache.UserCache
import com.xc.august.smart.dialog.VideoConfigDialog
import com.xc.august.smart.entries.CloudServiceState
import com.xc.august.smart.entries.DeviceBiConfig
import com.xc.august.smart.entries.LangText
import com.xc.august.smart.entries.ModeConfig
import com.xc.august.smart.entries.PrivateModeBus
import com.xc.august.smart.entries.PspItem
import com.xc.august.smart.entries.bus.EditDeviceBus
import com.xc.august.smart.entries.bus.FirmwareBus
import com.xc.august.smart.entries.bus.FlipBus
import com.xc.august.smart.entries.bus.HomeBus
import com.xc.august.smart.entries.bus.ServiceReceiveBus
import com.xc.august.smart.entries.bus.WifiConnBus
import com.xc.august.smart.entries.str
import com.xc.august.smart.entries.uniform.AudioNet
import com.xc.august.smart.entries.uniform.CID
import com.xc.august.smart.entries.uniform.VideoConfig
import com.xc.august.smart.entries.uniform.VideoState
import com.xc.august.smart.extension.cloud
import com.xc.august.smart.extension.needClose
import com.xc.august.smart.extension.netSpeed
import com.xc.august.smart.extension.permission
import com.xc.august.smart.extension.showTipDialog
import com.xc.august.smart.extension.string
import com.xc.august.smart.flutter.BleEventChannel
import com.xc.august.smart.flutter.FlutterPageRouter
import com.xc.august.smart.mvvm.activity.AlertMessageActivity
import com.xc.august.smart.mvvm.activity.CloudPlaybackActivity
import com.xc.august.smart.mvvm.activity.PayActivity
import com.xc.august.smart.mvvm.activity.PlaybackActivity
import com.xc.august.smart.mvvm.activity.SDMessage2Activity
import com.xc.august.smart.mvvm.activity.SDMessageActivity
import com.xc.august.smart.mvvm.activity.SDTipActivity
import com.xc.august.smart.mvvm.adapter.PspListAdapter
import com.xc.august.smart.mvvm.factory.IpcSub
import com.xc.august.smart.mvvm.factory.MiddleViewModel
import com.xc.august.smart.utils.BleWriteState
import com.xc.august.smart.utils.CameraPixels
import com.xc.august.smart.utils.ConnectPool
import com.xc.august.smart.utils.ErrorCode
import com.xc.august.smart.utils.IpcUtils
import com.xc.august.smart.utils.LanguageUtils
import com.xc.august.smart.utils.ModeConfigUtil
import com.xc.august.smart.utils.Mp4Record
import com.xc.august.smart.utils.NotificationUtil
import com.xc.august.smart.utils.PpmqUtil
import com.xc.august.smart.utils.TokenRefreshListener
import com.xc.august.smart.utils.VideoTalk
import common.device.DeviceAdvinfo
import common.pay.BindInfo
import iotpublic.IotStateGet.Query
import order.OrderCreate.SkuInfo
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import payment.PMGiftList
import payment.PMServiceList.ServiceInfo
import user.UnlockGet
import java.util.Calendar
import java.util.TimeZone
import java.util.regex.Pattern
import kotlin.LazyThreadSafetyMode
import kotlin.Unit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout

/**
 * Open so that device-specific screens can subclass it. postCmd, initVideoFormat, otherConfig,
 * disResetAudio and autoReconnect are the open hooks they can override.
 */
open class IPCViewModel(application: Application) : MiddleViewModel(application) {
    init {

        // Registered with this view model as the key. onDestroy unregisters it, so the listener
        // stays active for the lifetime of the screen.
        ConnectPool.INSTANCE.registerConn(
            this,
            object : XCConnectStateInterface {
                // Runs for every connection that closes. Only the one matching the current
                // device's did resets the screen. With no device set, currentDid is null and never
                // matches.
                override fun connCallback(uid: String, did: String) {
                    // The comparison uses device.bi.did rather than the did field, so a match
                    // needs a loaded device record.
                    val currentDid = device?.bi?.did
                    if (did == currentDid) {
                        Log.d("ipc", "start closeByDid   $did")
                        disconnect.postValue(Unit)
                        talk?.stopRecordAudio()
                        autoReconnect()
                        speed.postValue("0KB")
                        // Clears every pending runnable on the main handler. This ends both the
                        // speedUpdater and speedLogger loops until a new connection or stream
                        // posts them again.
                        handler.removeCallbacksAndMessages(null)
                        stopDoorbellTimer()
                        disResetAudio()
                    }
                }
            })

        PpmqUtil.instance.register(this, object : XCPushInterface {
            override fun pushCallback(push: XCPush) {
                // Battery pushes carry [electricity, state]. The Battery flag is true when state
                // is 1 or 139. Pushes are told apart by cid alone.
                if (push.cid == CID.Battery.id) {
                    push.pint?.let {
                        currentBattery = Battery(it[0].toInt(), it[1].toInt() == 1 || it[1].toInt() == 139)
                        // The cached values are always updated, but observers hear of them only
                        // while the video is in the SUCCESS state.
                        if (success.value == VideoState.SUCCESS) {
                            Log.e("msg", "pushCallback 1 ${currentBattery.electricity}")
                            battery.postValue(currentBattery)
                        }
                    }
                }
                // Config pushes and Config commands share one layout: [wifi signal, electricity,
                // state].
                if (push.cid == CID.Config.id) {
                    push.pint?.let {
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
            // Only the first command of a frame is read, and frames for other dids are ignored.
            // Every path returns null.
            override fun cmdCallback(did1: String, ppiotCmdExec: PpiotCmdExec): PpiotCmdExec? {
                "connPpiotListener rececive did  = $did1".logE()
                if (did1 == device?.bi?.did) {
                    val baseCmdExec = ppiotCmdExec.cmds[0]
                    "baseCmdExec cid = ${baseCmdExec.cid}".logE()
                    // postCmd gets the raw command before the built-in handling below. A subclass
                    // therefore sees every command for this device, including the ones this class
                    // also handles.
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
                            // pstr[0] and pstr[1] are stored as the device and hardware versions
                            // under keys built from the did. For did ABC the keys are
                            // device_ver_ABC and hardware_ver_ABC.
                            ShareUtil.putString("device_ver_$did1", it[0])
                            ShareUtil.putString("hardware_ver_$did1", it[1])
                        }
                    } else if (baseCmdExec.cid == 561) {
                        //机器被动停止对讲
                        passiveStopVideoTalk()
                    } else if (baseCmdExec.cid == 563) {
                        // This command id closes the screen through mFinish.
                        mFinish.postValue(Unit)
                    } else if (baseCmdExec.cid == 595) {
                        // The second pint value, when present, is posted as the vertical rotation.
                        // A shorter array posts nothing.
                        baseCmdExec.pint?.let {
                            it.getOrNull(1)?.let { value ->
                                verticalRotate.postValue(value.toInt())
                            }
                        }
                    }
                }
                return null
            }
        })
    }

    /**
     * Posted with the channel count, and only for models with more than one channel.
     */
    val channels = MutableLiveData<Int>()

    /**
     * One-shot flag read by handleVideo. When set, the next stream also starts audio and, on
     * audio-mode-2 models with RECORD_AUDIO granted, talkback. It is cleared after that stream.
     */
    var call = false

    /**
     * Flip choices built once by checkOverturn from the model's flip level. setFlip and updateFlip
     * then keep their checked flags in step.
     */
    var overturns: MutableList<VideoConfig>? = null

    /**
     * Resolution choices built once by checkResolution. setQos moves the checked flag.
     */
    var resolutions: MutableList<VideoConfig>? = null

    /**
     * Channel passed to videoPlay and videoPause. It stays 0 for single-channel models.
     * Dual-channel models start at 1, and changeChannel switches between 1 and 2.
     */
    var curChannel: Int = 0

    /**
     * The pending auto-logout started by startDoorbellTimer. startDoorbellTimer cancels any
     * earlier one first, so only one is pending.
     */
    var doorbellCloseJob: Job? = null

    /**
     * One-shot flag. The next handleVideo starts sending the phone camera if CAMERA permission is
     * granted, then clears the flag.
     */
    var videoCall = false

    /**
     * The JVM name avoids a clash with setDevice, the setter generated for the device property,
     * which itself delegates here.
     */
    @JvmName("setDeviceInfo")
    fun setDevice(device: DeviceAdvinfo?) {
        // config is parsed first because getService and checkConfig below both read it. A null
        // device or a null modelConfig parses "{}", giving an empty ModeConfig instead of null.
        config = gson.fromJson(
            device?.modelConfig ?: "{}", ModeConfig::class.java
        )
        Log.e("msg", device?.modelConfig.toString())
        val fv = gson.fromJson(
            device?.bi?.config ?: "{}", DeviceBiConfig::class.java
        )?.fv_temp
        // The device's fv_temp value is shared through UserCache, and onDestroy clears it.
        UserCache.INSTANCE.temlate_yt = fv
        // getService queries by the did field, not by this device, and acts only when ownerUid
        // equals the logged-in user's id.
        getService(device?.ownerUid ?: "")
        checkConfig()
        // dev is assigned last, so during the calls above the device getter still returns the
        // previous device.
        this.dev = device
    }

    /**
     * Models whose IR-cut level is 2 lose the auto entry (code 3). The list is cleared first, so
     * repeated calls do not add duplicates.
     */
    private fun checkConfig() {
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

    /**
     * Parsed model configuration. Most feature checks read its first mconf entry's conf and treat
     * a null config as the feature being absent.
     */
    var config: ModeConfig? = null

    /**
     * Device id set by the screen. RPC queries, commands and SharedPreferences keys use it, while
     * connection matching uses device.bi.did.
     */
    var did: String? = null

    /**
     * Set by onResume and onPause. The connect callback plays video only while this is true, and
     * speedLogger only logs while it is true.
     */
    var resume: Boolean = false

    /**
     * Whether the user last chose to hear audio; videoStart restores audio from it. Only the
     * saveState calls of audioStart and audioPause change it.
     */
    var lastAudio: Boolean = false

    /**
     * Backing field for device. Writing dev directly skips setDevice's config parsing, which
     * updateCover, editDevice and the spec-15 refetch rely on.
     */
    private var dev: DeviceAdvinfo? = null

    // Assigning device (as the live-view screens do) parses its config, as setDevice does.
    var device: DeviceAdvinfo?
        get() = dev
        set(value) = setDevice(value)

    /**
     * Built on the first successful talkback start and reused after that. onDestroy releases it.
     */
    private var talk: VideoTalk? = null

    /**
     * True after audio playback last started successfully. audioPause, videoTalkHandle and
     * disResetAudio reset it.
     */
    var hasAudio = false

    /**
     * Command ids the model supports. It is null until sdkConnect or initCmds fills it, and
     * sdkConnect does not fetch it again once set.
     */
    private var _cmds: MutableList<Int>? = null

    /**
     * While the command set is unknown this returns an empty list, which makes customVis fall back
     * to the caller's own visibility.
     */
    fun getCmds(): List<Int> {
        return _cmds ?: arrayListOf()
    }

    /**
     * The owner always has SD access. A sharee needs both ACL 3 and ACL 4 in the share list, and
     * the cloud check below likewise needs 5 and 6.
     */
    fun sdPermission(): Boolean {
        return own || device?.shareAclsList?.containsAll(mutableListOf(3, 4)) == true
    }

    fun cloudPermission(): Boolean {
        return own || device?.shareAclsList?.containsAll(mutableListOf(5, 6)) == true
    }

    /**
     * controlPermissionB, from the B-user ACL query, acts as a veto. When it allows control,
     * owners pass and sharees need ACL 7 in their share list.
     */
    fun controlPermission(): Boolean {
        return if (controlPermissionB) {
            !(!own && (device?.shareAclsList == null || !device!!.shareAclsList.contains(7)))
        } else {
            false
        }
    }

    //设备详情-->设备设置-->是否有SD卡
    var sd = false

    /**
     * Toggle states for the more-options panel. lanBallConfig fills its first three fields, and
     * personChange and zoomChange flip person and zoom after their commands succeed.
     */
    val moreState = MutableStateFlow(MoreState())

    var mTitle = MutableLiveData<String>()

    var firmware = MutableLiveData<Boolean>()

    var verticalRotate = MutableLiveData<Int>()

    /**
     * Result of getNewService: no service, enough, about to expire, or expired.
     */
    var cloudServiceState = MutableLiveData<CloudServiceState>()

    val gson = Gson()

    /**
     * When false, videoPause leaves the IPC thread running. toSd clears it before opening
     * playback, and videoStart sets it back.
     */
    private var stopThreadFlag = true

    var audio = MutableLiveData<AudioNet>()

    val debugMode = MutableLiveData<Unit>()

    /**
     * Current stream qos code, set by handleVideo and setQos.
     */
    var qos = MutableLiveData<Int>()

    var osd = MutableLiveData<Int>()

    /**
     * State of sending the phone camera. A default CameraPixels means stopped, and an entry from
     * startVideoTalk means active; checkVideoTalk reads its state.
     */
    var videoTalk = MutableLiveData<CameraPixels>()

    var ble = MutableLiveData<Unit>()

    /**
     * Screen state of the video (LOAD, SUCCESS, STOP, Reconnect, PRIVATE, CONFIG). Many methods
     * branch on it, and battery and wifi values are posted only in SUCCESS.
     */
    var success = MutableLiveData<VideoState>()

    var battery = MutableLiveData<Battery>()

    /**
     * Latest battery reading from the state query, a push or a device command. It is posted to
     * battery only while the video is SUCCESS.
     */
    var currentBattery = Battery(0, false)

    var wifiSig = MutableLiveData<Int>()

    /**
     * Stays -1 until a Config push, command or cached command supplies the signal.
     */
    var currentWifiSig = -1

    /**
     * Recomputed in sdkConnect: true for the device owner and for any B user. It gates the
     * permission helpers and speedLogger.
     */
    var own = true

    var mp4 by mutableStateOf(false)

    /**
     * Zoom level from conf.zoom, set in sdkConnect. As Compose state, a change recomposes readers.
     */
    var zoom by mutableStateOf(0)

    /**
     * False while talkback is starting or active, and true after it stops or fails. onDestroy uses
     * false to decide whether talkback must be paused.
     */
    var talkEnd = MutableLiveData<Boolean>()

    /**
     * Posted as [zoom level, classCodeList], so observers read it by position.
     */
    var otherConfig = MutableLiveData<Array<Any>>()

    /**
     * Last qos of the stream, 18 by default. It pre-checks a resolution: 18 falls in 16..20, so a
     * 1080P entry starts checked.
     */
    var cacheQos = 18

    /**
     * Last flip read by getFilp. It defaults to 1, the upright entry in checkOverturn.
     */
    var cacheOverturn = 1

    /**
     * Main-looper handler for the speed loops. removeCallbacksAndMessages(null) on it cancels
     * everything posted.
     */
    val handler = Handler(Looper.getMainLooper()) // 使用主线程Looper

    val speed = MutableLiveData<String>()

    /**
     * Gift or renewal prompt derived by getService and queryGift.
     */
    val gift = MutableLiveData<ServiceState>()

    val rtt = MutableLiveData<Long>()

    val videoInit = MutableLiveData<XCVideoInfo>()

    /**
     * Only getAiRecognition sets this to true and only closeAiRecognition sets it to false. It is
     * exposed through getAiRecognitionLiveData.
     */
    private val aiRecognition = MutableLiveData<Boolean>()

    /**
     * handleVideo hands it the render of each new stream.
     */
    val mp4Record = Mp4Record(mApplication)

    /**
     * True by default. resetNeedPause clears it for closing IPAV devices, so that videoPause stops
     * the IPC thread instead of pausing the stream.
     */
    var needPause = true

    /**
     * Polls download speed and RTT every two seconds on the main looper. Exceptions are swallowed,
     * so the loop keeps going until the handler's callbacks are removed.
     */
    private val speedUpdater = object : Runnable {
        override fun run() {
            try {
                val downSpeed = Ipc.INSTANCE.downSpeed()
                // Written with value rather than postValue because the runnable runs on the main
                // looper.
                rtt.value = Ipc.INSTANCE.rtt()
                speed.value = downSpeed.netSpeed()
            } catch (e: Exception) {
            } finally {
                // 无论执行结果如何，计划下一次更新
                handler.postDelayed(this, 2000) // 每2秒执行一次
            }
        }
    }

    /**
     * Posted by sdkConnect once own and the B-user permission flags are settled.
     */
    var permission = MutableLiveData<Unit>()  //没有权限

    var occupancy = MutableLiveData<Unit>() //占线

    /**
     * Posted when the connection of the current device closes.
     */
    val disconnect = MutableLiveData<Unit>()

    /**
     * Preset adapter created once by defaultPspList. The psp methods edit it in place.
     */
    val mPspAdapter = MutableLiveData<PspListAdapter>()
    val mPspPoint = MutableSharedFlow<PspItem>()

    /**
     * Set by the B-user ACL query in sdkConnect. Denying both 2616 and 2617 turns talkback off,
     * 2657 turns audio off and 2664 turns control off.
     */
    var talkBackPermissionB = true

    var audioPermissionB = true

    var controlPermissionB = true

    /**
     * Temperature choices for mode 1 in checkSBHIMode, labelled like "29℃" with the number as
     * code, built on first use.
     */
    val refrigerationMode: MutableList<VideoConfig> by lazy(LazyThreadSafetyMode.NONE) {
        mutableListOf(
            29,
            26,
            23,
            20,
            17
        ).map { VideoConfig("$it℃", it, false) }.toMutableList()
    }

    /**
     * Temperature choices for mode 2 in checkSBHIMode, labelled and coded the same way.
     */
    val heatingMode: MutableList<VideoConfig> by lazy(LazyThreadSafetyMode.NONE) {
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

    /**
     * Level choices 1 to 5 for mode 3 in checkSBHIMode, labelled with the plain number.
     */
    val suctionMode: MutableList<VideoConfig> by lazy(LazyThreadSafetyMode.NONE) {
        mutableListOf(
            1,
            2,
            3,
            4,
            5
        ).map { VideoConfig("$it", it, false) }.toMutableList()
    }

    /**
     * Night-vision choices. Codes 3 (auto), 1 (always on) and 2 (off) are sent to setIRCUT and
     * matched against ircutGet's result, and checkConfig may drop the auto entry.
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

    /**
     * Resolutions the device accepts for the phone camera. startVideoTalk fills it, and it is
     * cleared whenever video talk stops or the connection resets.
     */
    private val cameraPixelsList: MutableList<CameraPixels> = ArrayList()

    /**
     * Full connection sequence on the IO dispatcher. It fetches the device when unknown, reads
     * channels, OSD and battery, starts the speed loop, loads the command set once, settles
     * ownership and B-user permissions, and then either marks an offline device or opens the
     * connection and, if resumed, plays video. Any exception in the outer block ends in
     * autoReconnect.
     */
    fun sdkConnect() {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // Assigning device, not dev, also parses the fetched record's config. The token
                // listener reruns the whole method after a refresh.
                if (device == null) {
                    device =
                        RpcManager.getInstance().deviceAddQuery(UserCache.INSTANCE.accessToken, mutableListOf(did), tListener(mApplication)).didsList[0]
                }

                // A model with chans = 2, for example, starts on channel 1 and tells the UI there
                // are two channels. Single-channel models keep curChannel at 0.
                val chans = config?.mconf?.get(0)?.conf?.chans ?: 0
                if (chans > 1){
                    Log.e("msg","双摄设备")
                    curChannel = 1
                    channels.postValue(chans)
                }

                osd.postValue(ModeConfigUtil.getOsd(config))

                try {
                    // Only the first command of each state is read: pint[0] is the electricity and
                    // pint[1] the state, with 1 or 139 setting the Battery flag. With several
                    // states, the last one wins.
                    val states = RpcManager.getInstance()
                        .iotStateGet(
                            UserCache.INSTANCE.accessToken,
                            mutableListOf(Query.newBuilder().setDid(did).build()),
                            emptyList(),
                            64,
                            dataLastGetListener()
                        ).stateList

                    for (item in states) {
                        val first = item.cmdsList.let {
                            if (it.isEmpty()) return@let null
                            else it.first()
                        }
                        first ?: continue

                        Log.e("msg", "iotStateGet success " + device?.bi?.buttery)
                        val electricity = first.pintList[0].toInt()
                        val state = first.pintList[1].toInt()

                        currentBattery = Battery(electricity, state == 1 || state == 139)
                    }
                } catch (e: Exception) {
                    // If the state query fails, the device record's buttery and powerState fill
                    // in.
                    Log.e("msg", "iotStateGet eroor " + device?.bi?.buttery)
                    currentBattery = Battery(device?.bi?.buttery ?: 0, device?.bi?.powerState == 1)
                }finally {
                    // Runs from finally, so the speed loop starts whether or not the state query
                    // worked.
                    withContext(Dispatchers.Main){
                        connectMain()
                    }
                }


                // The list is created before the query. A failed or outdated query therefore
                // leaves it empty, and it is not fetched again on later reconnects.
                if (_cmds == null) {
                    _cmds = mutableListOf()
                    try {
                        val modelGetCmdSet = RpcManager.getInstance().modelGetCmdSet(UserCache.INSTANCE.accessToken, mutableListOf(device?.modelCode ?: ""), mutableListOf("IPAV"), modelGetListener())
                        // A command set whose lastTime is not above this fixed value is ignored.
                        // The list stays empty, and customVis keeps each caller's default
                        // visibility.
                        if (modelGetCmdSet.lastTime > 1657779337) {
                            modelGetCmdSet.cmdsList.forEach {
                                // Only IPAV command groups are collected.
                                if (it.classCode == "IPAV") {
                                    it.cmdsList.forEach {
                                        _cmds!!.add(it)
                                    }
                                }
                            }
                        }
                    } catch (e: Exception) {
                    }
                }

                otherConfig.postValue(arrayOf(
                    config?.mconf?.get(0)?.conf?.zoom ?: 0,
                    device!!.classCodeList,
                ))

                zoom = config?.mconf?.get(0)?.conf?.zoom ?: 0
                // A B user counts as owner for every own-gated check.
                own = (device!!.ownerUid == UserCache.INSTANCE.userId) || UserCache.isB()

                if (UserCache.isB()) {
                    try {
                        // Each flag turns false only when every listed command id is in the deny
                        // list. A failed query keeps the current values.
                        val aclQueryB = RpcManager.getInstance().tBUserDidAclQuery(UserCache.INSTANCE.accessToken, did, "", tBUserDidAclQueryListener())
                        aclQueryB.denyCmdidsList.let {
                            talkBackPermissionB = !it.containsAll(listOf(2616, 2617))
                            audioPermissionB = !it.containsAll(listOf(2657))
                            controlPermissionB = !it.containsAll(listOf(2664))
                        }
                    } catch (e: Exception) {
                    }
                }

                mTitle.postValue(device?.name)

                permission.postValue(Unit)

                IpcUtils.syncInit(mApplication)

                val spec = config?.mconf?.get(0)?.conf?.spec

                if (isBle()){
                    ble.postValue(Unit)
                }

                // Models with spec 15 fetch the device record again and store it through dev,
                // keeping the config already parsed. The onoffLine check below uses this fresh
                // copy.
                if (spec != null && spec == 15) {
                    dev = RpcManager.getInstance().deviceAddQuery(UserCache.INSTANCE.accessToken, mutableListOf(did), deviceAddListener(mApplication))
                        .didsList[0]
                }

                // onoffLine 1 takes the path that opens no connection. Spec-15 models keep
                // retrying through autoReconnect, and others show the CONFIG state.
                if (device != null && device?.onoffLine == 1) {
                    if (UserCache.INSTANCE.debugMode){
                        debugMode.postValue(Unit)
                        Log.e("debugTest", "设备离线,停止连接")
                    }
                    Log.e("msg", "hb_interval = " + config?.base?.hb_interval.toString())
                    Log.e("msg", "lastOnlinems = " + device?.lastOnlinems)
                    ConnectPool.INSTANCE.setIpc(did)
                    if (spec == null || spec != 15){
                        success.postValue(VideoState.CONFIG)
                    }else{
                        autoReconnect()
                    }
                } else {
                    if (UserCache.INSTANCE.debugMode) Log.e("debugTest", "开始连接设备")

                    // The callback receives whether the connection opened.
                    ConnectPool.INSTANCE.connect(
                        device?.bi?.did,
                        spec
                    ) { state ->
                        if (state) {

                            // Restarts the idle logout timer for closing models on every
                            // successful connection.
                            startDoorbellTimer()
                            // status 4 is used when the SD card state is not queried or the query fails
                            var sdStatus = 4
                            try {
                                if (isSdMsg()) {
                                    sdStatus = Ipc.INSTANCE.storageInfo(0).status
                                }
                            } catch (e: Exception) {
                            }
                            // Status 0 to 3 or 10 counts as having a card. For example, status 2
                            // gives sd true, while the default 4 gives false.
                            sd = sdStatus <= 3 || sdStatus == 10

                            // Video is played here only while the screen is resumed. Otherwise
                            // playing is left to a later videoStart call.
                            if (resume){
                                otherConfig()

                                try {
                                    // The last Config command cached by the SDK seeds the battery,
                                    // wifi and version values the same way the command listener
                                    // does.
                                    val cmds = Ipc.INSTANCE.lastCmd70().cmds
                                    if (cmds.isNotEmpty()){
                                        val cmd = cmds.get(0)
                                        if (cmd.cid == CID.Config.id){
                                            cmd.pint?.let {
                                                currentBattery = Battery(it[1].toInt(), it[2].toInt() == 1 || it[2].toInt() == 139)
                                                currentWifiSig = it[0].toInt()
                                                if (success.value == VideoState.SUCCESS){
                                                    Log.e("msg","lastCmd70 "+ currentBattery.electricity)
                                                    battery.postValue(currentBattery)
                                                    wifiSig.postValue(currentWifiSig)
                                                }
                                            }
                                            cmd.pstr?.let {
                                                ShareUtil.putString("device_ver_${this@IPCViewModel.did}",it[0])
                                                ShareUtil.putString("hardware_ver_${this@IPCViewModel.did}", it[1])
                                            }
                                        }

                                    }
                                }catch (e:Exception){}

                                Log.e("视频接口调用顺序", "video start")
                                // SdkConnectSubscriber receives the video info for this view
                                // model.
                                Ipc.INSTANCE.videoPlay(
                                    curChannel,
                                    0,
                                    0,
                                    SdkConnectSubscriber(this@IPCViewModel)
                                )
                            }

                        } else {
                            Log.d("ConnectPool", "connect_______ fail")

                            if (UserCache.INSTANCE.debugMode){
                                debugMode.postValue(Unit)
                                Log.e("debugTest", "连接失败,停止连接")
                            }
                            autoReconnect()
                        }
                    }
                }

            } catch (e: Exception) {
                Log.d("ConnectPool", "device_______ fail")
                e.printStackTrace()
                // Any exception from the steps above, including the RPC calls, schedules another
                // attempt.
                autoReconnect()
            }
        }
    }

    // A refreshed token runs the connection again
    private fun tListener(app: Application) = object : TokenRefreshListener(app) {
        override fun loadAgain() {
            sdkConnect()
        }
    }

    /**
     * Used for the spec-15 refetch. A token refresh reruns the whole connection.
     */
    private fun deviceAddListener(app: Application) = object : TokenRefreshListener(app) {
        override fun loadAgain() {
            sdkConnect()
        }
    }

    // The state, command set and permission queries are optional: the connection goes on without
    // them, so they are not made again.
    private fun dataLastGetListener() = object : TokenRefreshListener(mApplication) {
        override fun loadAgain() {
        }
    }

    private fun modelGetListener() = object : TokenRefreshListener(mApplication) {
        override fun loadAgain() {
        }
    }

    private fun tBUserDidAclQueryListener() = object : TokenRefreshListener(mApplication) {
        override fun loadAgain() {
        }
    }

    // Starts the download speed and RTT readings of the connection
    private fun connectMain() {
        // Removing the runnable first keeps a single speedUpdater loop, even when sdkConnect runs
        // repeatedly.
        handler.removeCallbacks(speedUpdater)
        handler.post(speedUpdater)
    }

    /**
     * Used by getNewService's page queries. A token refresh restarts the whole paging.
     */
    private fun respListener(app: Application) = object : TokenRefreshListener(app) {
        override fun loadAgain() {
            getNewService()
        }
    }

    // Passes the phone's time zone and its offsets to the device
    private fun setTimeZoneIpc() {
        // "Europe/Berlin", for example, splits into ["Europe", "Berlin"], while an id without a
        // slash gives a one-element list.
        val timeZone = TimeZone.getDefault().id
        val splits = timeZone.split("/")
        val calendar = Calendar.getInstance()
        val zoneOffset = calendar[Calendar.ZONE_OFFSET]//zone_offset代表当前时区相对于GMT的时间差，单位是毫秒
        val dstOffset = calendar[Calendar.DST_OFFSET]//dstOffset代表DST夏令时时间差，单位是毫秒
        // Sent as (DST offset, id parts, zone offset). For example, UTC+8 without DST gives
        // zoneOffset 28800000 and dstOffset 0. The result is not used.
        ipc({
            setTimeZoneIpc(dstOffset, splits, zoneOffset)
        }, {

        })
    }

    /**
     * Runs after each successful connection while the screen is resumed, and subclasses can add
     * steps.
     */
    open fun otherConfig() {
        setTimeZoneIpc()
        lanBallConfig()
    }

    /**
     * Starts talkback if the model has a speaker and talkback is allowed. With stop true, playback
     * is also started when it was never set or is paused. With stop false, the caller has paused
     * playback, and only a failed start turns it back on.
     */
    fun initVideoTalk(stop: Boolean = true) {
        if (!isSpeaker()) return
        if (!talkBackPermissionB) return
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val play = Ipc.INSTANCE.talkbackPlay(0x0)
                if (talk == null) {
                    // The codec parameters are fixed when the VideoTalk is first built, and later
                    // calls reuse it.
                    talk = VideoTalk(
                        device?.bi?.did,
                        play.rate,
                        when (play.bit) {
                            // 8-bit maps to 3, and 16-bit or anything else maps to 2. These are
                            // the values of AudioFormat's ENCODING_PCM_8BIT and
                            // ENCODING_PCM_16BIT.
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
                if (stop) {
                    if (audio.value != null) {
                        if (audio.value?.pause == true) {
                            audioStart()
                        }
                    } else {
                        audioStart()
                    }
                }
                // talkEnd false marks talkback as active before recording begins.
                talkEnd.postValue(false)
                talk?.startRecordAudio()

            } catch (e: Exception) {
                Log.e("msg", "talkback play $e")
                // LiveData.value must be set on the main thread, hence the switch from IO.
                withContext(Dispatchers.Main) {
                    talkEnd.value = true
                    if (!stop && audio.value?.pause == true) audioStart()
                }
            }
        }
    }

    /**
     * Called when the screen leaves. It stops a running talk first, then either stops the IPC
     * thread without pausing the stream (needPause false) or pauses the stream.
     */
    fun videoPause() {
        if (talk?.isRecording() == true) {
            stopRecordAudio()
        }
        if (!needPause) {
            Log.e("-->", "stopThread $did  ${NotificationUtil.INSTANCE.did}")
            handler.removeCallbacksAndMessages(null)
            // The IPC thread is left running when this device is the one NotificationUtil holds.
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
                // On success, the thread stops only if stopThreadFlag allows it. The state moves
                // to STOP so that videoStart can play again.
                Ipc.INSTANCE.videoPause(curChannel, object : IpcSub<Unit>() {
                    override fun next(t: Unit) {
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

    /**
     * Applies a freshly started stream: records the render, refreshes flip and AI state, and
     * stores the qos. Code 1 shows private mode. Code 2 means the device is busy and returns
     * before the thread, call flags and initVideoFormat. Any other code starts the IPC thread.
     */
    fun handleVideo(t: XCVideoInfo) {
        Log.e("-->", "handleVideo $did  ${NotificationUtil.INSTANCE.did} $needPause")
        mp4Record.render = t.render
        videoInit.value = t
        getFilp()
        getAiRecognition()
        qos.value = t.qos
        cacheQos = t.qos
        handler.postDelayed(speedLogger, 1000)
        when (t.code) {
            // Private mode still runs the call flags and initVideoFormat below, but does not start
            // the IPC thread.
            0x1 -> success.postValue(VideoState.PRIVATE)
            0x2 -> {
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

    /**
     * Resumes video. Offline devices (onoffLine 1) are skipped. Play starts only from no state,
     * STOP or Reconnect, and setting LOAD first keeps a second call from starting another play.
     */
    fun videoStart() {
        stopThreadFlag=true
        if (device?.onoffLine == 0x1) return
        if (success.value == null || success.value == VideoState.STOP || success.value == VideoState.Reconnect) {
            success.value = VideoState.LOAD
            Ipc.INSTANCE.videoPlay(curChannel, 0x0, 0x0, object : IpcSub<XCVideoInfo>() {
                override fun next(t: XCVideoInfo) {
                    handleVideo(t)
                }

                // An error moves the state to Reconnect, which a later videoStart accepts.
                override fun onError(e: Throwable) {
                    super.onError(e)
                    success.value = VideoState.Reconnect
                }
            })
        }
        // Restores audio if the user had it on, even when no new play was started.
        if (lastAudio) {
            audioStart()
        }
    }

    //    获取云服务
    fun getNewService() {
        // Pages through the cloud service list 15 at a time until a page comes back empty, picks
        // the relevant service with cloud(), and turns it into a CloudServiceState.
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
                data.addAll(respInfo.infoList)
                if (respInfo.infoCount == 0x0) break
                pageNum += 0x1
            }
            val service = data.cloud()
            when {
                service == null -> CloudServiceState.No
                // isSub 1 is reported as Enough(true, ...) without looking at the expiry time. The
                // second argument is true when serviceMode is 0.
                service.orderInfo.isSub==1 -> CloudServiceState.Enough(true, service.serviceMode==0)
                else -> {
                    // Seconds left. For example, 3 days 5 hours (277200 s) gives day 3 and
                    // ToExpired(4, ...); 8 days gives Enough(false, ...); 0 or less gives Expired.
                    val diff = service.expiredTime - System.currentTimeMillis() / 1000
                    if (diff > 0) {
                        val day = (diff / (24 * 60 * 60)).toInt()
                        // day + 1 rounds up, so anything under one day shows as 1.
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

    /**
     * Runs only for the owner and for models whose clouds value is not 0. It refreshes the service
     * state, then derives the gift prompt from getCSCfgByUser: expired gives After, under 7 days
     * gives Almost, and otherwise the prompt is unchanged. With no service, queryGift decides.
     */
    fun getService(ownerUid: String) {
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

                        // 7 * 24 * 3600 = 604800 s, so 2 days left gives Almost.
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

    /**
     * Reads the current flip into cacheOverturn. Errors leave the cached value unchanged.
     */
    private fun getFilp() {
        ipc({
            Ipc.INSTANCE.getFlip(0)
        }, {
            cacheOverturn = it
        }, {
        })
    }

    /**
     * Resets audio, talk and phone-camera state after a connection closes. It is launched on
     * viewModelScope so the LiveData writes run on the main thread, even when called from the
     * connection listener.
     */
    open fun disResetAudio() {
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

    /**
     * saveState true (a user action) also forgets lastAudio. Internal pauses keep it so that
     * videoStart can restore audio.
     */
    fun audioPause(saveState: Boolean = false) {
        ipc({ Ipc.INSTANCE.audioPause(0) }, {
            audio.value = AudioNet(false, true)
            hasAudio = false
            if (saveState) lastAudio = false
        }, {
            audio.value = AudioNet(false)
        })
    }

    /**
     * Skipped when a B user's audio is denied. Unless the model's audio mode is 2, a running talk
     * is stopped first, so listening and talking do not run together.
     */
    fun audioStart(saveState: Boolean = false) {
        if (!audioPermissionB) return
        if (config?.mconf?.get(0)?.conf?.audio != 2) {
            talk?.let {
                if (it.isRecording()) stopRecordAudio()
            }
        }
        // The play result travels in AudioNet's third field.
        ipc({ Ipc.INSTANCE.audioPlay(0) }, {
            audio.postValue(AudioNet(false, false, it))
            hasAudio = true
            if (saveState) lastAudio = true
        }, {
            audio.value = AudioNet(false)
        })
    }

    /**
     * User toggle, so both paths store the choice in lastAudio.
     */
    fun checkAudio(audio: Boolean) {
        if (audio) audioStart(true) else audioPause(true)
    }

    /**
     * Needs control permission and at least two resolution choices. The picked code goes to
     * setQos.
     */
    fun showResolution(fm: FragmentManager) {
        if (!controlPermission()) return
        checkResolution()
        if (resolutions!!.size <= 1) return
        VideoConfigDialog(resolutions!!).apply {
            l = {
                setQos(it.toInt())
            }
        }.show(fm, "VideoConfigDialog")
    }

    /**
     * Generic picker for the SBHI mode lists or any VideoConfig list. The picked code is handed to
     * block, and control permission is required.
     */
    fun showVideoType(
        videoTypes: MutableList<VideoConfig>,
        fm: FragmentManager,
        block: (Int) -> Unit
    ) {
        if (!controlPermission()) return
        VideoConfigDialog(videoTypes).apply {
            l = {
                block.invoke(it.toInt())
            }
        }.show(fm, "VideoConfigDialog")
    }

    /**
     * Only the checked flags of the cached list change on success; cacheOverturn itself is not
     * updated here.
     */
    fun setFlip(flipType: Int) {
        ipc({ Ipc.INSTANCE.setFlip(0, flipType) }, {
            overturns?.forEach {
                it.checked = it.code == flipType
            }
        }, {})
    }

    /**
     * Posts the new qos and moves the checked flag. cacheQos changes only with the next
     * handleVideo.
     */
    fun setQos(qos: Int) {
        ipc({ Ipc.INSTANCE.setQos(0, qos) }, {
            this.qos.postValue(qos)
            resolutions?.forEach {
                it.checked = it.code == qos
            }
        }, {})
    }

    /**
     * Needs control permission and builds the flip list on first use.
     */
    fun showOverturn(fm: FragmentManager, context: Context, v: View) {
        if (!controlPermission()) return
        checkOverturn()
        VideoConfigDialog(overturns!!).apply {
            l = {
                setFlip(it.toInt())
            }
        }.show(fm, "VideoConfigDialog")
    }

    /**
     * Built once from the model's flip level and the cacheOverturn value at that moment. Level 1
     * gives all four orientations, 2 gives upright and horizontal, 3 gives upright and vertical, 4
     * gives upright and 180°, and any other level gives an empty list.
     */
    private fun checkOverturn() {
        if (overturns == null) {
            overturns = arrayListOf()
            val flip = ModeConfigUtil.getFlip(config)
            Log.e("msg", "flip $flip")
            when (flip) {
                1 -> {
                    overturns?.add(
                        VideoConfig(mApplication.string(R.string.video_flip_upright), 1, cacheOverturn == 1)
                    )
                    overturns?.add(
                        VideoConfig(mApplication.string(R.string.video_flip_horizontal), 2, cacheOverturn == 2)
                    )
                    overturns?.add(
                        VideoConfig(mApplication.string(R.string.video_flip_vertical), 3, cacheOverturn == 3)
                    )
                    overturns?.add(
                        VideoConfig(mApplication.string(R.string.video_flip_turn_180), 4, cacheOverturn == 4)
                    )
                }
                4 -> {
                    overturns?.add(
                        VideoConfig(mApplication.string(R.string.video_flip_upright), 1, cacheOverturn == 1)
                    )
                    overturns?.add(
                        VideoConfig(mApplication.string(R.string.video_flip_turn_180), 4, cacheOverturn == 4)
                    )
                }
                2 -> {
                    overturns?.add(
                        VideoConfig(mApplication.string(R.string.video_flip_upright), 1, cacheOverturn == 1)
                    )
                    overturns?.add(
                        VideoConfig(mApplication.string(R.string.video_flip_horizontal), 2, cacheOverturn == 2)
                    )
                }
                3 -> {
                    overturns?.add(
                        VideoConfig(mApplication.string(R.string.video_flip_upright), 1, cacheOverturn == 1)
                    )
                    overturns?.add(
                        VideoConfig(mApplication.string(R.string.video_flip_vertical), 3, cacheOverturn == 3)
                    )
                }
                else -> {
                }
            }
        }
    }

    /**
     * Built once. sortDescending reorders conf.pixel in place, so [1, 3, 5], for example, lists
     * 2K, FHD and SD. With the default cacheQos of 18, only a level-4 (1080P, 16..20) entry starts
     * checked.
     */
    private fun checkResolution() {
        if (resolutions == null) {
            resolutions = arrayListOf()
            config?.mconf?.get(0)?.conf?.let {
                Log.e("msg", "${it.pixel}")
                it.pixel?.sortDescending()
                // Each pixel level maps to a qos code; it is checked when cacheQos lies in that level's range
                it.pixel?.forEach { it1 ->
                    when (it1.toInt()) {
                        2 -> resolutions?.add(
                            VideoConfig(mApplication.string(R.string.video_hd), 10, cacheQos in 6..10)
                        )
                        3 -> resolutions?.add(
                            VideoConfig(mApplication.string(R.string.video_fhd), 15, cacheQos in 11..15)
                        )
                        5 -> resolutions?.add(
                            VideoConfig("2K", 25, cacheQos in 21..25)
                        )
                        6 -> resolutions?.add(
                            VideoConfig("4K", 30, cacheQos in 26..30)
                        )
                        4 -> resolutions?.add(
                            VideoConfig("1080P", 20, cacheQos in 16..20)
                        )
                        1 -> resolutions?.add(
                            VideoConfig(mApplication.string(R.string.video_sd), 5, cacheQos in 1..5)
                        )
                        0 -> resolutions?.add(
                            VideoConfig(mApplication.string(R.string.auto), 0, cacheQos == 0)
                        )
                        else -> {
                        }
                    }
                }
            }
        }
    }

    /**
     * Both getters build their list on first use and never return null.
     */
    fun getRes(): MutableList<VideoConfig> {
        checkResolution()
        return resolutions!!
    }

    fun getOver(): MutableList<VideoConfig> {
        checkOverturn()
        return overturns!!
    }

    /**
     * Drops the connection of IPAV devices whose conf asks for closing.
     */
    fun closeDoorbellCoon() {
        if (ModeConfigUtil.getClassCode(device) == "IPAV") {
            if (config?.mconf?.get(0)?.conf.needClose()) did?.let { it1 -> ConnectPool.INSTANCE.disConnIpc(it1) }
        }
    }

    /**
     * Tears down in order: unhook the listeners, stop an active talk, cancel the timer and handler
     * loops, then disconnect IPAV devices that close or carry SMLK, unless NotificationUtil still
     * holds this did.
     */
    override fun onDestroy() {
        PpmqUtil.instance.unRegister(this)
        IpcConfigHelper.INSTANCE.setConnPpiotListener(null)
        // talkEnd false means talkback was started and has not ended.
        if (talkEnd.value == false) {
            ipc({ Ipc.INSTANCE.talkbackPause(0) }, {}, {})
            talk?.release()
        }
        stopDoorbellTimer()
        handler.removeCallbacksAndMessages(null)
        did?.let {
            if (ModeConfigUtil.getClassCode(device) == "IPAV") {
                // Devices that also carry the SMLK class are disconnected even when their conf
                // does not ask for closing.
                val containsSmlk = device?.classCodeList?.contains("SMLK") ?: false
                if ((config?.mconf?.get(0)?.conf.needClose() || containsSmlk) && NotificationUtil.INSTANCE.did != it)
                    ConnectPool.INSTANCE.disConnIpc(it)
            }
        }
        ConnectPool.INSTANCE.unRegisterConn(this)
        UserCache.INSTANCE.temlate_yt = null
        if (isBle()) disConnectBle()
        super.onDestroy()
    }

    /**
     * Pauses talkback on the device first. The local recorder stops and talkEnd flips only when
     * that call succeeds.
     */
    private fun stopRecordAudio() {
        ipc({ Ipc.INSTANCE.talkbackPause(0) }, {
            Log.d("video_talk", "talk back pause success $lastAudio")
            talk?.stopRecordAudio()
            talkEnd.value = true
        }, {})
    }

    /**
     * Talk button. A running talk is stopped along with playback. Otherwise, audio-mode-2 models
     * start talk beside playback, and other models pause playback and then start talk with stop
     * false.
     */
    fun videoTalkHandle(stop: Boolean = true) {
        if (!isSpeaker()) return
        if (talk?.isRecording() == true) {
            stopRecordAudio()
            audioPause()
        } else {
            if (config?.mconf?.get(0)?.conf?.audio == 2)
                initVideoTalk(stop)
            else ipc({ Ipc.INSTANCE.audioPause(0) }, {
                audio.value = AudioNet(false, true)
                hasAudio = false
                initVideoTalk(false)
            }, {
                audio.value = AudioNet(false)
            })
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateCover(bus: WifiConnBus) {
        // Clearing dev rather than device keeps the parsed config, but makes sdkConnect fetch the
        // device record again.
        dev = null
        success.value = VideoState.LOAD
        sdkConnect()
    }

    /**
     * Clears the gift prompt once a gift for this did has been received; giftReceive posts this
     * event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateGift(bus: ServiceReceiveBus) {
        if (bus.did == did)
            gift.value = ServiceState.None
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun editDevice(bus: EditDeviceBus) {
        mTitle.value = bus.name
        device?.let {
            // The protobuf message is rebuilt with the new name, and writing dev skips re-parsing
            // the config.
            dev = it.toBuilder().setName(bus.name).build()
        }
    }

    /**
     * After requestDoorUser succeeds, opens the door-lock user page with the first SMLK entry's
     * password length limits, which default to 6 and 12. Models without an SMLK entry open
     * nothing.
     */
    fun doorUser(pwd: String, did: String) {
        ipc({ requestDoorUser(pwd, did) }, {
            val list = device?.bi?.did ?: ""
            val timeZone = device?.bi?.timeZone ?: ""

            val mCodes = config?.mconf?.filter {
                it.class_code == "SMLK"
            }?.toList() ?: emptyList()

            if(mCodes.isEmpty()){
                return@ipc
            }

            val min = mCodes.first().conf?.min_len ?: 6
            val max = mCodes.first().conf?.max_len ?: 12

            FlutterPageRouter.sharedInstance().pushToDoorLockUserPageVer2(
                AppManager.currentActivity, list, timeZone, min, max
            )
        })
    }

    /**
     * Password unlock over the network. "success" shows a dialog (or a toast when no activity is
     * shown) and closes the screen. An empty string shows the default failure, and any other
     * string is shown as the error.
     */
    fun openDoor(pwd: String, did: String? = this.did) {
        grpc({ requestOpenDoor(pwd, did.orEmpty()) }, {
            when (it) {
                "success" -> {
                    val activity = AppManager.curAppCompatActivity
                    if (activity != null) {
                        activity.showTipDialog(
                            mApplication.string(R.string.open_door_success)
                        ) {
                            mFinish.value = Unit
                        }
                    } else {
                        mFinish.value = Unit
                        showToast(
                            mApplication,
                            mApplication.string(R.string.open_door_success)
                        )
                    }
                }
                "" -> {
                    openFail()
                }
                else -> {
                    openFail(it)
                }
            }
        })
    }

    /**
     * Same reply handling as the password overload, with openDoorPoll as the request.
     */
    fun openDoor(did: String? = this.did) {
        grpc({ openDoorPoll(did.orEmpty(), this) }, {
            when (it) {
                "success" -> {
                    val activity = AppManager.curAppCompatActivity
                    if (activity != null) {
                        activity.showTipDialog(
                            mApplication.string(R.string.open_door_success)
                        ) {
                            mFinish.value = Unit
                        }
                    } else {
                        mFinish.value = Unit
                        showToast(
                            mApplication,
                            mApplication.string(R.string.open_door_success)
                        )
                    }
                }
                "" -> {
                    openFail()
                }
                else -> {
                    openFail(it)
                }
            }
        })
    }

    /**
     * Both flags read conf and count as off when the config is null. isSpeaker gates all talkback
     * starts.
     */
    fun isMic(): Boolean {
        return config?.mconf?.get(0)?.conf?.mic == 1
    }

    fun isSpeaker(): Boolean {
        return config?.mconf?.get(0)?.conf?.speaker == 1
    }

    /**
     * Builds an XCPtzInfo from the direction code and two optional parameters. The result is
     * ignored.
     */
    fun ptz(i: Int, para1: Int = 0, para2: Int = 0) {
        logE("ptz $i")
        val info = XCPtzInfo(i, para1, para2)
        ipc({ Ipc.INSTANCE.ptzCtrl(info) }, { }, { })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateFirmware(bus: FirmwareBus) {
        mFinish.value = Unit
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateFlip(flipBus: FlipBus) {
        overturns?.forEach {
            it.checked = it.code == flipBus.flip
        }
    }

    /**
     * Creates the adapter once with only the add tile. Later calls keep the existing adapter.
     */
    fun defaultPspList() {
        mPspAdapter.value ?: let {
            val list = ArrayList<PspItem>()
            list.add(PspItem("", -1, false, 2))
            mPspAdapter.value = PspListAdapter(list, 1, did ?: "")
        }
    }

    // The device's presets, then the add tile last
    private fun requestPspListCall(): suspend () -> MutableList<PspItem> = {
        Ipc.INSTANCE.pspList(0).psps.orEmpty().map {
            PspItem(it.psp_name, it.psp_id, it.is_def, PspItem.pspTypeData)
        }.toMutableList().apply { add(PspItem("", -1, false, PspItem.pspTypeAdd)) }
    }

    /**
     * The device answers with the saved preset, which pspUpdate puts at pos.
     */
    private fun pspUpdateCall(name: String, isDef: Boolean, pspId: Int): suspend () -> PspItem = {
        Ipc.INSTANCE.pspAdd(0, name, isDef, pspId).let { PspItem(it.psp_name, it.psp_id, it.is_def, PspItem.pspTypeData) }
    }

    private fun pspCallCall(pspId: Int): suspend () -> Unit = {
        Ipc.INSTANCE.pspCall(0, pspId)
    }

    /**
     * Replaces the adapter data with the device's presets followed by the add tile.
     */
    fun requestPspList() {
        ipc(
            requestPspListCall(), {
                mPspAdapter.value?.setNewDataAndTotal(it, it.size.toLong())
            }
        )
    }

    fun pspAdd(name: String, isDef: Boolean, pspId: Int) {
        ipcUI(
            pspAddCall(name, isDef, pspId, this), {
                // A pspId of -1 marks failure. Otherwise the new preset goes just before the last
                // item, keeping the add tile at the end; with 3 items it is inserted at index 2.
                if (it.pspId == -1) {
                    showToast(mApplication, "添加失败")
                } else {
                    mPspAdapter.value?.addData(mPspAdapter.value!!.data.size - 1, it)
                }
            }
        )
    }

    fun pspUpdate(name: String, isDef: Boolean, pspId: Int, pos: Int) {
        ipcUI(
            pspUpdateCall(name, isDef, pspId), {
                mPspAdapter.value?.setData(pos, it)
            }
        )
    }

    fun pspCall(pspId: Int) {
        ipc(pspCallCall(pspId), {

        })
    }

    fun pspDel(pspId: Int, pos: Int) {
        ipcUI(pspDelCall(pspId, this), {
            mPspAdapter.value?.remove(pos)
        })
    }

    fun setPspDefault(pspId: Int, name: String, pos: Int) {
        ipcUI({ setPspDefault(name, pspId, this, pos) }, {
            mPspAdapter.value?.notifyDataSetChanged()
        })
    }

    /**
     * Toggles private mode based on the current screen state.
     */
    fun secretSet() {
        // 1 turns private mode on, 0 turns it off
        val privateMode = if (success.value === VideoState.PRIVATE) 0 else 1
        ipc({ Ipc.INSTANCE.privateSet(privateMode) }, {
            when (privateMode) {
                1 -> {
                    success.value = VideoState.PRIVATE
                    talk?.let {
                        if (it.isRecording()) {
                            stopRecordAudio()
                        }
                    }
                }
                else -> {
                    // Leaving private mode reconnects from scratch through sdkConnect.
                    success.value = VideoState.LOAD
                    sdkConnect()
                }
            }
            // Other screens learn of the change through PrivateModeBus, which carries the value
            // that was sent.
            EventBus.getDefault().post(PrivateModeBus(privateMode, did ?: ""))
        }, { })
    }

    /**
     * The device goes along as protobuf bytes.
     */
    fun sdTip(dev: DeviceAdvinfo, type: Int) {
        val intent = Intent(mApplication, SDTipActivity::class.java)
        intent.putExtra("dev", dev.toByteArray())
        intent.putExtra("type", type)
        mJump.value = intent
    }

    /**
     * Opens SD playback. In record mode 0 it checks the first history page (15 entries, all record
     * types). A non-zero total opens SDMessage2Activity, and a null or zero total opens
     * SDMessageActivity. Other modes open PlaybackActivity.
     */
    open fun toSd() {
        grpc({
            if (getRecordMode() == 0) {
                val req = XCHistoryDayListReq(
                    0,
                    0,
                    1,
                    15,
                    1,
                    0L,
                    intArrayOf(HistoryType.e_history_record_all.type),
                    1
                )
                val resp = Ipc.INSTANCE.historyDayList(req)
                val intent: Intent = if (resp.total != null && resp.total != 0) {
                    Intent(mApplication, SDMessage2Activity::class.java)
                } else {
                    Intent(mApplication, SDMessageActivity::class.java)
                }
                intent
            } else {
                // Keeps the IPC thread running when videoPause runs as the screen leaves for
                // playback.
                stopThreadFlag = false
                Intent(mApplication, PlaybackActivity::class.java)
            }
        }, {
            it.putExtra("did", did)
            // Spec-7 models open playback on channel 1.
            if (config?.mconf?.get(0)?.conf?.spec == 7){
                it.putExtra("channel",1)
            }
            mJump.value = it
        })
    }

    /**
     * number goes both to the request and to its token listener. Success shows a toast.
     */
    fun feed(number: Int){
        grpc({
            RpcManager.getInstance().petfFeed(UserCache.INSTANCE.accessToken,did,"",true,number,feedListener(this,number,mApplication))
        },{
            showToast(mApplication, mApplication.string(R.string.successed))
        })

    }

    /**
     * Handles the unlock response on the main thread. No did gives a failure toast. uidType 1 and
     * online with no certainDevice opens the door. Online with certainDevice set gives a failure
     * toast. Offline shows a dialog and sets load state SUCCESS. Other uid types give a failure
     * toast.
     */
    private suspend fun unlockGetDoorBody(
        it: UnlockGet.Resp,
        a: FragmentActivity
    ) {
        when {
            it.did.isBlank() -> {
                mLoad.value = LoadState.FAIL
                showToast(mApplication, string(mApplication, R.string.device_not_added))
            }
            it.uidType == 1 -> {
                val conf = it.conf

                if (it.online) {
                    if (it.certainDevice.isNullOrBlank()) {
                        openDoor(conf)
                    } else {
                        mLoad.value = LoadState.FAIL
                        showToast(
                            mApplication,
                            string(mApplication, R.string.ip_camera_device_get_sdk_default_error)
                        )
                    }
                } else {
                    mLoad.value = LoadState.SUCCESS
                    a.showTipDialog(string(mApplication, R.string.ipc_is_disconnect))
                }
            }
            else -> {
                mLoad.value = LoadState.FAIL
                showToast(
                    mApplication,
                    string(mApplication, R.string.ip_camera_device_get_sdk_default_error)
                )
            }
        }
    }

    /**
     * The server message takes precedence. Without one, the error code is turned into text.
     */
    private fun showToastToView(app: Application, errorCode: Int, errorMsg: String?) {
        viewModelScope.launch {
            showToast(app, errorMsg ?: ErrorCode.getMsgStrByErrorCode(errorCode, app))
        }
    }

    private fun showFailToView(app: Application, hc: HttpController.E?) {
        viewModelScope.launch {
            showToast(app, hc?.message ?: app.string(R.string.network_exception))
        }
    }

    /**
     * The failure callbacks use postValue and a toast launched on viewModelScope, both of which
     * work from any thread.
     */
    private fun unlockGetListener(
        app: Application
    ) = object : HttpRespCallBack<UnlockGet.Resp>() {
        override fun onSuccess(resp: UnlockGet.Resp?) {
            // The response is handled on the main thread once unlockGet returns
        }

        override fun onBusinessError(errorCode: Int, errorMsg: String?) {
            mLoad.postValue(LoadState.FAIL)
            showToastToView(app, errorCode, errorMsg)
        }

        override fun onFail(hc: HttpController.E?) {
            mLoad.postValue(LoadState.FAIL)
            showFailToView(app, hc)
        }
    }

    /**
     * Queries the unlock target on IO, then handles it on the main thread. An exception only sets
     * mLoad to FAIL.
     */
    fun unlockGetDoor(a: FragmentActivity) {

        viewModelScope.launch(Dispatchers.IO) {
            try {
                val resp = RpcManager.getInstance().unlockGet(
                    UserCache.INSTANCE.accessToken,
                    unlockGetListener(mApplication)
                )
                withContext(Dispatchers.Main) {
                    unlockGetDoorBody(resp, a)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                mLoad.postValue(LoadState.FAIL)
            }

        }

    }

    /**
     * Gives the BLE unlock 8 s. On timeout, withTimeout throws TimeoutCancellationException
     * instead of returning.
     */
    private suspend fun biometricOpenDoorBody(did: String): BleWriteState? {
        return withTimeout(8000) {
            biometricOpenDoorBle(did)
        }
    }

    /**
     * BLE models try the lock over BLE first, using the first value from getWifiConfV2 for the
     * did, or an empty string when there is none. Non-BLE models, a Fail, DisConnect or null
     * state, and an error block all fall back to the network openDoor().
     */
    fun biometricOpenDoor() {
        if (isBle()) {
            ipcUI({
                biometricOpenDoorBody(IpcConfigHelper.INSTANCE.getWifiConfV2(did ?: "")?.first ?: "")
            }, {
                when (it) {

                    BleWriteState.Fail, BleWriteState.DisConnect -> {
                        // Fail and DisConnect fall back to openDoor(), the same as a null state.
                        openDoor()
                    }

                    is BleWriteState.Success -> {
                        // pint[3] is the status: 100 means success, and 101 means failure with an
                        // optional error code in pint[4]. Fewer than four values counts as
                        // failure, and any other status does nothing.
                        val pint = it.cmd.pint
                        if (pint != null) {
                            when {
                                pint.size < 4 -> {
                                    openFail()
                                }
                                pint[3].toInt() == 100 -> {

                                    AppManager.getCurAppCompatActivity()?.let {
                                        it.showTipDialog(
                                            string(
                                                mApplication,
                                                R.string.open_door_success
                                            )
                                        ) {
                                            mFinish.value=Unit
                                        }
                                    } ?: kotlin.run {
                                        mFinish.value = Unit
                                        showToast(
                                            mApplication, string(
                                                mApplication,
                                                R.string.open_door_success
                                            )
                                        )
                                    }
                                }
                                pint[3].toInt() == 101 -> {
                                    if (pint.size > 4) openFail(
                                        ErrorCode.getMsgStrByErrorCode(
                                            pint[4].toInt(), mApplication
                                        )
                                    ) else openFail()
                                }
                            }
                        } else {
                            openFail()
                        }
                    }
                    null -> {
                        openDoor()
                    }

                }
            }, {
                openDoor()
            })
        } else {
            openDoor()
        }

    }

    private fun queryGiftListener() =
        object : HttpRespCallBack<PMGiftList.Resp>() {
            override fun onSuccess(t: PMGiftList.Resp?) {
            }

            override fun onBusinessError(errorCode: Int, errorMsg: String?) {
            }

            override fun onFail(hc: HttpController.E?) {
            }
        }

    private fun queryGiftBody(): PMGiftList.Resp {
        return RpcManager.getInstance()
            .pmGiftList(
                UserCache.INSTANCE.accessToken, did,
                queryGiftListener()
            )
    }

    /**
     * Uses only the first gift. Its title and remarks are per-language JSON texts, picked with the
     * app language. giftType 2 or an empty list gives Buy; otherwise a Gift prompt carries title,
     * id and remark.
     */
    fun queryGift() {
        ipc({
            queryGiftBody()
        }, { resp ->
            if (resp.giftsList.isNotEmpty()) {
                val list = resp.giftsList[0]
                val lan = LanguageUtils.getLanguage()
                val title =
                    gson.fromJson(list.title, LangText::class.java).str(lan)
                val remark =
                    gson.fromJson(list.remarks, LangText::class.java).str(lan)

                if (list.giftType == 2) {
                    gift.value = ServiceState.Buy
                } else {
                    gift.value =
                        ServiceState.Gift(title, list.giftId, remark)
                }
            } else {
                gift.value = ServiceState.Buy
            }
        }, {

        })
    }

    /**
     * Both getters read conf and default to 0 when the config is null.
     */
    fun getRemoteAction(): Int {
        return config?.mconf?.get(0)?.conf?.let {
            it.remote_action
        } ?: 0
    }

    fun getRecordMode(): Int {
        return config?.mconf?.get(0)?.conf?.let {
            it.record_mode
        } ?: 0
    }

    /**
     * 是否插入sd卡
     */

    fun isSdMsg(): Boolean {
        // A card counts as present unless sdcard is 0, and a null config gives false.
        return config?.mconf?.get(0)?.conf?.let {
            it.sdcard != 0
        } ?: false
    }

    /**
     * Sends command 1101 with [mode, level] as bare PpiotCmdExec JSON. For example, mode 2 with
     * level 41 selects 41℃ in the heating list.
     */
    private fun setSBHIModeBlock(mode: Int, level: Int) {
        val cmd = BaseCmdExec(1101, longArrayOf(mode.toLong(), level.toLong()), null, null)

        val ipc = PpiotCmdExec(
            0,
            did ?: "",
            "",
            arrayOf(cmd),
            0,
            System.currentTimeMillis() / 1000,
            true
        )
        Ipc.INSTANCE.execIOTCMD(gson.toJson(ipc))
    }

    fun setSBHIMode(mode: Int, level: Int) {

        ipc({
            setSBHIModeBlock(mode, level)
        }, {
            // The checked flags are updated only after the command block completes.
            checkSBHIMode(mode, level)
        })

    }

    /**
     * Sends 1101 without values and reads pint[0] as the mode and pint[1] as the level from the
     * reply, using 0 when absent. It then marks the matching option.
     */
    private fun getSBHIModeBlock() {
        val getCmd = BaseCmdExec(1101, null, null, null)
        val ipc = PpiotCmdExec(
            0,
            did ?: "",
            "",
            arrayOf(getCmd),
            0,
            System.currentTimeMillis() / 1000,
            true
        )

        val result = Ipc.INSTANCE.execIOTCMD(gson.toJson(ipc))

        val execIot = gson.fromJson(result, ExecIot::class.java)

        val mode = execIot.iot_cmds.cmds[0].pint?.get(0)?.toInt() ?: 0
        val code = execIot.iot_cmds.cmds[0].pint?.get(1)?.toInt() ?: 0


        // Launched on viewModelScope so the list update runs on the main dispatcher.
        viewModelScope.launch { checkSBHIMode(mode, code) }
    }

    /** Checks the level of the mode's list; unknown modes change no list. */
    private fun checkSBHIMode(mode: Int, level: Int) {
        val modes = when (mode) {
            1 -> refrigerationMode
            2 -> heatingMode
            3 -> suctionMode
            else -> return
        }
        modes.forEach {
            it.checked = it.code == level
        }
    }

    /**
     * Reads the current mode and level from the device and updates the checked options
     */
    fun getSBHIMode(it: List<Int>) {
        ipc({
            getSBHIModeBlock()
        }, {

        })
    }

    private fun forceIFrameBody() {
        // 强制重置视频帧
        val cmd = BaseCmdExec(1120, null, null, null)
        val ipc = PpiotCmdExec(
            0,
            did ?: "",
            "",
            arrayOf(cmd),
            0,
            System.currentTimeMillis() / 1000,
            true
        )
        Ipc.INSTANCE.execIOTCMD(gson.toJson(ipc))
    }

    fun forceIFrame() {
        ipc({
            forceIFrameBody()
        }, {

        })
    }

    /**
     * conn_deadline 30, for example, logs the device out after 30000 ms unless the job is
     * cancelled first.
     */
    private suspend fun startDoorbellTimerBody(time: Int) {
        delay(time * 1000L)
        Ipc.INSTANCE.deviceLogout()
    }

    /**
     * Only closing models with a positive conn_deadline get a timer. Any earlier timer is
     * cancelled first, so at most one is pending.
     */
    fun startDoorbellTimer() {
        val time = config?.mconf?.get(0)?.conf?.conn_deadline ?: 0

        val conf = config?.mconf?.get(0)?.conf
        if (conf.needClose() && time > 0) {
            stopDoorbellTimer()
            doorbellCloseJob = viewModelScope.launch(Dispatchers.IO) {
                startDoorbellTimerBody(time)
            }
        }

    }

    fun stopDoorbellTimer() {
        doorbellCloseJob?.cancel()
        doorbellCloseJob = null
    }

    /**
     * Message entry. Local mode shows a limit toast, and one fixed did goes straight to cloud
     * playback. Otherwise a first service of type 200 opens CloudPlaybackActivity, and no service,
     * another type or an error opens AlertMessageActivity, each with did and name.
     */
    fun toMsg() {
        if (UserCache.INSTANCE.localMode) {
            mApplication.showToast(mApplication.string(R.string.car_dev_local_mode_limit))
            return
        }
        if (did == "PPZ2060013D679AC83") {
            mJump.value = Intent(mApplication, CloudPlaybackActivity::class.java).apply {
                putExtra("did", device?.bi?.did)
                putExtra("name", device?.name)
            }
            return
        }
        ipcUI({
            RpcManager.getInstance()
                .getCSCfgByUser(UserCache.INSTANCE.accessToken, mutableListOf(did), object : TokenRefreshListener(mApplication) {
                    override fun loadAgain() {
                        toMsg()
                    }
                })
        }, {
            val intent = if (it.servicesList.isEmpty()) {
                Intent(mApplication, AlertMessageActivity::class.java)
            } else if (it.servicesList[0].serviceType == 200) {
                Intent(mApplication, CloudPlaybackActivity::class.java)
            } else {
                Intent(mApplication, AlertMessageActivity::class.java)
            }
            intent.apply {
                putExtra("did", device?.bi?.did)
                putExtra("name", device?.name)
            }
            mJump.value = intent
        }, {
            mJump.value = Intent(mApplication, AlertMessageActivity::class.java).apply {
                putExtra("did", device?.bi?.did)
                putExtra("name", device?.name)
            }
        })
    }

    fun customVis(oriVis: Boolean,cmd: Int): Boolean {
        // 如果没有cmd权限 则逻辑隐藏
        return if (getCmds().isNotEmpty()) getCmds().permission(cmd) else oriVis
    }

    /**
     * Replaces the command set, which customVis then uses.
     */
    fun initCmds(cmd: IntArray) {
        logE("initCmds and cmd size is ${cmd.size}")
        _cmds = mutableListOf<Int>().apply {
            addAll(cmd.toMutableList())
        }
    }

    /**
     * Reads device_ble from the first SMLK entry. runCatching turns an absent entry into false.
     */
    fun isBle(): Boolean {
        return config?.mconf?.filter { it.class_code == "SMLK" }
            ?.runCatching { get(0).conf?.device_ble == 1 }?.getOrDefault(false) ?: false
    }

    private fun disConnectBle() {
        BleEventChannel.INSTANCE.releaseBle()
    }

    /**
     * Password unlock over BLE. Fail, DisConnect, null or an error fall back to the network
     * openDoor(pwd).
     */
    fun openDoorBle(pwd: String) {

        ipcUI({
          return@ipcUI openDoorBle(pwd, this)
        }, {
            when (it) {
                BleWriteState.Fail, BleWriteState.DisConnect, null -> {
                    openDoor(pwd)
                    return@ipcUI
                }
                is BleWriteState.Success -> {
                    val code = it.cmd.pint
                    // A null or short pint counts as failure.
                    if (code?.size == null || (code.size < 4)) {
                        openFail()
                        return@ipcUI
                    }
                    // Only status 100 (success) and 101 (failure, with the error code in code[4]
                    // when sent) give the user feedback. Any other status is ignored.
                    when(code[3].toInt()) {
                        100 -> {
                            val activity = AppManager.curAppCompatActivity
                            if (activity != null) {
                                activity.showTipDialog(
                                    mApplication.string(R.string.open_door_success),
                                    block = {
                                        mFinish.value = Unit
                                    }
                                )
                            }else {
                                mFinish.value = Unit
                                mApplication.showToast(mApplication.string(R.string.open_door_success))
                            }
                        }
                        101 -> {
                            if (code.size > 4) {
                                val errorCode = code[4].toInt()
                                openFail(ErrorCode.getMsgStrByErrorCode(errorCode,mApplication))
                            } else openFail()
                        }
                    }
                }
            }
        }, {
            openDoor(pwd)
        })
    }

    /**
     * Shows the error as a dialog on the current activity, or as a toast when no activity is
     * shown.
     */
    private fun openFail(error: String = mApplication.string(R.string.open_door_fail)) {
        val activity = AppManager.curAppCompatActivity
        if (activity != null) {
            activity.showTipDialog(error)
        }else {
            mApplication.showToast(error)
        }
    }

    fun isTalking():Boolean {
        return talk?.isRecording() ?: false
    }

    /**
     * Only IPAV devices whose conf asks for closing, and whose did is known, stop pausing. Nothing
     * here sets needPause back to true.
     */
    fun resetNeedPause() {
        if (ModeConfigUtil.getClassCode(device) == "IPAV") {
            if(config?.mconf?.get(0)?.conf.needClose() && did != null) {
                needPause = false
            }
        }
    }

    /**
     * Night-vision picker. The chosen code is sent with setIRCUT.
     */
    fun showNightModel(fm: FragmentManager) {
            VideoConfigDialog(nightModelItems).apply {
                l = {
                    setNightModel(it)
                }
            }.show(fm, "VideoConfigDialog")
    }

    private fun setNightModel(i: Int) {
        ipcUI({
            Ipc.INSTANCE.setIRCUT(i)
        }, {

        })
    }

    // 获取夜视模式
    fun ircutGet(block:() -> Unit) {
        // Marks the option whose code equals the device's IR-cut mode, then runs block so the
        // caller can show the list.
        ipc({
            Ipc.INSTANCE.ircutGet()
        }, {
            nightModelItems.forEach { c ->
                c.checked = c.code == it
            }
            block()
        })
    }

    // 白光灯开关
    fun whiteLight() {
        // Sends command 201 with three zeros, wrapped in ExecIot. The reply is not read.
        ipcUI({
            val cmd = BaseCmdExec(
                201,
                longArrayOf(0, 0, 0),
                null,
                null
            )
            val content = PpiotCmdExec(
                0,
                did ?: "",
                "",
                arrayOf(cmd),
                0,
                System.currentTimeMillis() / 1000,
                true
            )
            val sendData = ExecIot(content)
            gson.toJson(sendData).let {
                Ipc.INSTANCE.execIOTCMD(it)
            }
        }, {
        })
    }

    // 人形追踪改变状态 更新人形追踪状态
    fun personChange() {
        // Sends 553 with 0 when person tracking is on and 1 when it is off, then flips the local
        // flag. The reply's content is not inspected, so the flag flips on any successful call.
        ipcUI({
            if (moreState.value.person) {
                val cmd = BaseCmdExec(
                    553,
                    longArrayOf(0),
                    null,
                    null
                )
                val content =
                    PpiotCmdExec(0, did ?: "", "", arrayOf(cmd), 0, System.currentTimeMillis() / 1000, true)
                val sendData = ExecIot(content)
                gson.toJson(sendData).let {
                    val json = Ipc.INSTANCE.execIOTCMD(it)
                    return@ipcUI gson.fromJson(json, ExecIot::class.java)
                }
            } else {
                val cmd = BaseCmdExec(
                    553,
                    longArrayOf(1),
                    null,
                    null
                )
                val content =
                    PpiotCmdExec(
                        0,
                        did ?: "",
                        "",
                        arrayOf(cmd),
                        0,
                        System.currentTimeMillis() / 1000,
                        true
                    )
                val sendData = ExecIot(content)
                gson.toJson(sendData).let {
                    val json = Ipc.INSTANCE.execIOTCMD(it)
                    return@ipcUI gson.fromJson(json, ExecIot::class.java)
                }
            }
        }, {
            // 更新人形追踪状态
            moreState.update {
                it.copy(person = !it.person)
            }
        })
    }

    // 数字缩放改变状态 更新数字缩放状态
    fun zoomChange() {
        // Sends 3113 with [0, 0] when zoom is on and [0, 1] when it is off, then flips the local
        // zoom flag the same way.
        ipcUI({
            if (moreState.value.zoom) {
                val cmd = BaseCmdExec(
                    3113,
                    longArrayOf(0,0),
                    null,
                    null
                )
                val content =
                    PpiotCmdExec(0, did ?: "", "", arrayOf(cmd), 0, System.currentTimeMillis() / 1000, true)
                val sendData = ExecIot(content)
                gson.toJson(sendData).let {
                    val json = Ipc.INSTANCE.execIOTCMD(it)
                    return@ipcUI gson.fromJson(json, ExecIot::class.java)
                }
            } else {
                val cmd = BaseCmdExec(
                    3113,
                    longArrayOf(0,1),
                    null,
                    null
                )
                val content =
                    PpiotCmdExec(0, did ?: "",
                        "",
                        arrayOf(cmd),
                        0,
                        System.currentTimeMillis() / 1000,
                        true
                    )
                val sendData = ExecIot(content)
                gson.toJson(sendData).let {
                    val json = Ipc.INSTANCE.execIOTCMD(it)
                    return@ipcUI gson.fromJson(json, ExecIot::class.java)
                }
            }
        }, {
            // 更新数字缩放状态
            moreState.update {
                it.copy(zoom = !it.zoom)
            }
        })
    }

    /**
     * Reads three panel states: whether any preset is marked default, whether command 554 reports
     * pint[0] = 1, and whether 23113 reports pint[1] = 1. The positional copy fills MoreState's
     * first three constructor fields in that order.
     */
    fun lanBallConfig() {
        ipc({
            val psps = Ipc.INSTANCE.pspList(0).psps
            var isFlip = false
            if (psps != null && psps.isNotEmpty()) {
                for (it in psps) {
                    if (it.is_def) {
                        isFlip = true
                    }
                }
            }
            val voiceCmd = BaseCmdExec(554, longArrayOf(0), null, null)
            val voiceExec = PpiotCmdExec(0, did ?: "", "", arrayOf(voiceCmd), 0, System.currentTimeMillis() / 1000, true)

            val brightnessCmd = BaseCmdExec(23113, longArrayOf(0), null, null)
            val brightnessExec = PpiotCmdExec(0, did ?: "", "", arrayOf(brightnessCmd), 0, System.currentTimeMillis() / 1000, true)

            Triple(isFlip,
                gson.fromJson(
                    Ipc.INSTANCE.execIOTCMD(gson.toJson(ExecIot(voiceExec))),
                    ExecIot::class.java
                ).iot_cmds.cmds[0].pint?.get(0) == 1L,
                gson.fromJson(
                    Ipc.INSTANCE.execIOTCMD(gson.toJson(ExecIot(brightnessExec))),
                    ExecIot::class.java
                ).iot_cmds.cmds[0].pint?.get(1) == 1L,
            )
        }, {
            val (mode, isVoice, isBright) = it
            moreState.update { state -> state.copy(mode, isVoice, isBright) }
        })
    }

    /**
     * Outside debug mode, shows Reconnect and runs sdkConnect again after 5 s. Each failed attempt
     * calls back here, so retries continue every 5 s until a connection succeeds.
     */
    open fun autoReconnect() {
        if (!UserCache.INSTANCE.debugMode) {
            viewModelScope.launch {
                success.value = VideoState.Reconnect
                delay(5000)
                sdkConnect()
            }
        }
    }

    /**
     * Creates a one-item order for skuCode and opens PayActivity with an OrderRenew.Resp built
     * from the order's id, price and unit. A token refresh retries the whole call.
     */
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
                object : TokenRefreshListener(mApplication) {
                    override fun loadAgain() {
                        createOrder(skuCode, name)
                    }
                })
        }, {
            AppManager.curAppCompatActivity?.run {
                startActivity(
                    Intent(this, PayActivity::class.java).apply {
                        putExtra(
                            "info",
                            order.OrderRenew.Resp.newBuilder()
                                .setOrderId(it.orderId)
                                .setPayPrice(it.payPrice)
                                .setUint(it.uint)
                                .build()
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

    /**
     * Toggles the phone-camera call. With no state yet, or state false, it starts sending video
     * and starts talkback unless already recording; with state true it stops.
     */
    fun checkVideoTalk() {
        val value = videoTalk.value
        if (value == null) {
            startVideoTalk()
            if (talk?.isRecording() != true) initVideoTalk()
        } else if (value.state) {
            stopVideoTalk()
        } else {
            startVideoTalk()
            if (talk?.isRecording() != true) initVideoTalk()
        }
    }

    /**
     * The device ended the video call. Resets the camera state and stops a running talk together
     * with its playback, launched on viewModelScope so the LiveData write runs on the main thread.
     */
    fun passiveStopVideoTalk() {
        viewModelScope.launch {
            showToast(mApplication, "对方已挂断通话")
            val pixels = CameraPixels()
            videoTalk.value = pixels
            if (talk?.isRecording() == true) {
                stopRecordAudio()
                audioPause()
            }
            cameraPixelsList.clear()
        }
    }

    // The phone's camera video to the device: the device answers the pixels it takes
    private fun startVideoTalkRequest(): AppVideoInfo = Ipc.INSTANCE.appVideoPlay(0)

    private fun stopVideoTalkRequest() = Ipc.INSTANCE.appVideoPause(0)

    /**
     * Only models whose video flag is 1 send the pause; for others nothing changes.
     */
    fun stopVideoTalk() {
        if (ModeConfigUtil.getVideo(config) == 1) {
            ipcUI({ stopVideoTalkRequest() }, {
                val pixels = CameraPixels()
                videoTalk.value = pixels
                cameraPixelsList.clear()
                if (talk?.isRecording() == true) {
                    stopRecordAudio()
                    audioPause()
                }
            })
        }
    }

    /**
     * Parses every WIDTHxHEIGHT pair with 3 to 4 digits per side from the device's pixel string.
     * "1280x720,640x480", for example, yields two entries, and the first is shown. ansCode is the
     * block's result.
     */
    fun startVideoTalk() {
        ipcUI({ startVideoTalkRequest() }, {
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

    /**
     * Options are labelled by width with the list index as code, so the choice maps straight back
     * to cameraPixelsList.
     */
    fun showVideoTalkQos(fm: FragmentManager, block: (CameraPixels) -> Unit) {
        if (cameraPixelsList.isNotEmpty()) {
            cameraPixelsList.run {
                mapIndexed { index, it ->
                    VideoConfig(it.width.toString(), index, false)
                }.toMutableList().run {
                    val dialog = VideoConfigDialog(this).apply {
                        l = {
                            block.invoke(cameraPixelsList[it])
                        }
                    }
                    dialog.show(fm, "VideoConfigDialog")
                }
            }
        }
    }

    /**
     * Passes one encoded frame of the phone camera to the device with the given format.
     */
    fun writeVideoData(format: Int, bytes: ByteArray) {
        Ipc.INSTANCE.writeVideoData(0, 1, bytes, format)
    }

    /**
     * Switches between channels 1 and 2. From 1, for example, it pauses 1 and plays 2, and the new
     * stream goes through handleVideo.
     */
    fun changeChannel() {
        ipcUI({
            Ipc.INSTANCE.videoPause(curChannel)
            curChannel = if (curChannel == 1) 2 else 1
            Ipc.INSTANCE.videoPlay(curChannel, 0, 0)
        },
            {
                handleVideo(it)
            })
    }

    /**
     * Queries command 23131. The reply needs at least five values; recognition is reported on when
     * pint[0] is 0 and any of pint[1..4] is non-zero. Other replies leave the LiveData unchanged.
     */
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
            val cmd = it.iot_cmds.cmds.getOrNull(0)
            cmd?.pint?.let { points ->
                if (points.size < 5) return@ipc
                val start = points[0] == 0L
                val result =
                    (points[1] != 0L) || (points[2] != 0L) || (points[3] != 0L) || (points[4] != 0L)
                if (start && result) aiRecognition.value = true
            }
        })
    }

    /**
     * Sends 3131 with five zeros and marks recognition off once the call succeeds.
     */
    fun closeAiRecognition() {
        ipc({
            val exec = BaseCmdExec(3131, longArrayOf(0L, 0L, 0L, 0L, 0L), null, null)
            val ppiotCmdExec = PpiotCmdExec(
                0, did ?: "", "", arrayOf(exec), 0, System.currentTimeMillis() / 1000, true
            )
            val json = gson.toJson(ExecIot(ppiotCmdExec))
            Log.e("msg", "closeAiRecognition " + json)
            Ipc.INSTANCE.execIOTCMD(json)
        }, {
            aiRecognition.value = false
        })
    }

    fun setAiRecognition(points: LongArray) {
        ipc({ setAiRecognition(points, this) }, {

        })
    }

    /**
     * After a received gift, posts HomeBus and a ServiceReceiveBus for this did; updateGift reacts
     * to the latter.
     */
    fun giftReceive(giftId: String) {
        grpc({ requestGiftReceive(giftId) }, {
            showToast(mApplication, mApplication.string(R.string.gift_receive_success))
            EventBus.getDefault().post(HomeBus())
            EventBus.getDefault().post(ServiceReceiveBus(did ?: ""))
        })
    }

    fun connectBle(bleName: String) {

    }

    fun getAiRecognitionLiveData(): MutableLiveData<Boolean> {
        return aiRecognition
    }

    /**
     * Hook called with the first command of every frame for the current device, before the
     * built-in handling runs.
     */
    open fun postCmd(cmdExec: BaseCmdExec) {

    }

    override fun useEventBus(): Boolean {
        return true
    }

    val speedLogger = object : Runnable {
        override fun run() {
            // The runnable reposts itself every second whether or not it logs, so it never stops
            // on its own and only handler.removeCallbacks(speedLogger) ends the loop.
            if (!resume || !own) {
                handler.postDelayed(this, 1000)
                return
            }
            Log.d("msg", "视频网络传输RTT $rtt 网络带宽 $speed")
            handler.postDelayed(this, 1000)
        }
    }

    /**
     * onResume and onPause only flip resume, which sdkConnect's connect callback and speedLogger
     * read.
     */
    fun onResume() {
        resume = true
    }

    fun onPause() {
        resume = false
    }

    /**
     * Hook run at the end of handleVideo for every result code except 2.
     */
    open fun initVideoFormat(videoInfo: XCVideoInfo) {

    }
}
