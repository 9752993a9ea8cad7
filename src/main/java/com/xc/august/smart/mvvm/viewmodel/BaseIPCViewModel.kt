/*
 * View-model for camera live-view screens: it holds the chosen device and its parsed model config,
 * connects through the shared ConnectPool, starts and pauses video, switches device audio and
 * two-way talk, and builds the quality and flip option lists. sdkConnect is the main path. It
 * loads the device when only did is known and fetches the command set. It then either asks the
 * pool to set the device up or connects and calls videoPlay, whose result goes through handleVideo
 * into the LiveData fields the screen observes. The pool and command callbacks registered in init
 * only act for device.bi.did and are removed in onDestroy. Subclasses extend it through empty open
 * hooks such as postCmd, playSecond, otherConfig and disConnect.
 */
package com.xc.august.smart.mvvm.viewmodel

import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.util.Log
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.bradalia.lib.base.AppManager
import com.bradalia.lib.util.showToast
import com.google.gson.Gson
import com.net.api.base.OnHeaderRespListener
import com.net.api.base.RpcManager
import com.xc.august.ipc.Ipc
import com.xc.august.ipc.IpcConfigHelper
import com.xc.august.ipc.bean.BaseCmdExec
import com.xc.august.ipc.bean.Encrypt
import com.xc.august.ipc.bean.PpiotCmdExec
import com.xc.august.ipc.bean.XCCmdConnPpiot
import com.xc.august.ipc.bean.XCConnectStateInterface
import com.xc.august.ipc.bean.XCHistoryDayListReq
import com.xc.august.ipc.bean.XCPtzInfo
import com.xc.august.ipc.bean.XCVideoInfo
import com.xc.august.ipc.util.HistoryType
import com.xc.august.smart.R
import com.xc.august.smart.cache.UserCache
import com.xc.august.smart.dialog.VideoConfigDialog
import com.xc.august.smart.entries.DeviceBiConfig
import com.xc.august.smart.entries.ModeConfig
import com.xc.august.smart.entries.PrivateModeBus
import com.xc.august.smart.entries.bus.EditDeviceBus
import com.xc.august.smart.entries.bus.FirmwareBus
import com.xc.august.smart.entries.bus.FlipBus
import com.xc.august.smart.entries.bus.HomeBus
import com.xc.august.smart.entries.bus.ServiceReceiveBus
import com.xc.august.smart.entries.bus.WifiConnBus
import com.xc.august.smart.entries.uniform.AudioNet
import com.xc.august.smart.entries.uniform.VideoConfig
import com.xc.august.smart.entries.uniform.VideoState
import com.xc.august.smart.extension.netSpeed
import com.xc.august.smart.extension.string
import com.xc.august.smart.mvvm.activity.PlaybackActivity
import com.xc.august.smart.mvvm.activity.SDMessage2Activity
import com.xc.august.smart.mvvm.activity.SDMessageActivity
import com.xc.august.smart.mvvm.activity.SDTipActivity
import com.xc.august.smart.mvvm.factory.BaseSubscribe
import com.xc.august.smart.mvvm.factory.IpcSub
import com.xc.august.smart.mvvm.factory.MiddleViewModel
import com.xc.august.smart.pop.VideoConfigPop
import com.xc.august.smart.utils.ConnectPool
import com.xc.august.smart.utils.IpcUtils
import com.xc.august.smart.utils.ModeConfigUtil
import com.xc.august.smart.utils.Mp4Record
import com.xc.august.smart.utils.TokenRefreshListener
import com.xc.august.smart.utils.VideoTalk
import common.device.DeviceAdvinfo
import gift.GiftList.Device
import gift.GiftList.GiftDesc
import gift.GiftList.GiftInfo
import java.util.ArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import user.UnlockCheck

/**
 * Open so screens can override the hooks; the ipc and grpc helpers it calls take a call block
 * followed by a success callback and, optionally, an error callback.
 */
open class BaseIPCViewModel(application: Application) : MiddleViewModel(application) {

    /**
     * Video channel passed to videoPlay, videoPause and videoQosSet; sdkConnect switches it to 1
     * when the config reports more than one channel.
     */
    var channel = 0

    /**
     * Parsed from device.modelConfig by setDevice; nearly every feature check below reads the
     * first entry of its mconf list.
     */
    var config: ModeConfig? = null
    /**
     * Device id used for pool setIpc calls, RPC queries and bus matching; it is assigned from
     * outside, separately from device.bi.did, which the connection callbacks compare against.
     */
    var did: String? = null

    /**
     * Backing value for device; it is written only at the end of setDevice, after the configs are
     * parsed.
     */
    private var dev: DeviceAdvinfo? = null

    // Assigning device (as the live-view screens do) parses its config, as setDevice does.
    var device: DeviceAdvinfo?
        get() = dev
        set(value) = setDevice(value)

    /**
     * IPAV command ids fetched once in sdkConnect; null means not fetched yet or the last fetch
     * failed, and getCmds then returns an empty list.
     */
    private var _cmds: MutableList<Int>? = null
    /**
     * Both option lists are built on first use by checkResolution and checkOverturn; after that
     * only their checked flags change here, so they keep reflecting the config present when they
     * were built.
     */
    var resolutions: MutableList<VideoConfig>? = null
    var overturns: MutableList<VideoConfig>? = null

    /**
     * Device name, posted by sdkConnect and set directly by editDevice.
     */
    var mTitle = MutableLiveData<String>()
    var firmware = MutableLiveData<Boolean>()

    /**
     * True between onResume and onPause; the connect callback in sdkConnect starts video only
     * while it is still true.
     */
    var resume = false
    var mp4 = false
    /**
     * Starts true and is recomputed in sdkConnect from ownerUid; when true, all three permission
     * checks pass without looking at share ACLs.
     */
    var own = true
    /**
     * When true, the RPC steps are skipped: command-set fetch, cloud service query, gift query and
     * openDoor.
     */
    var isLocalMode = false

    /**
     * Posted after own is recomputed so the screen can re-run the permission checks.
     */
    var permission = MutableLiveData<Unit>()

    val gson = Gson()


    //是否有声音
    var hasAudio = false

    //暂停播放前 掉话标志
    var saveAudio = false

    /**
     * Talk recorder, created on the first successful initVideoTalk from the device's talkback
     * parameters and reused afterwards.
     */
    protected var talk: VideoTalk? = null

    /**
     * Set in sdkConnect from the storage status: true when the status is at most 1 or equals 10,
     * false otherwise, including when storageInfo throws and the status is forced to 4.
     */
    var sd = false

    /**
     * Read only by the pool disconnect callback, which ignores reports within 2000 ms of it; since
     * it starts at construction time, reports in the first two seconds after creation are dropped.
     */
    protected var disConnectTime = System.currentTimeMillis()

    /**
     * Speaker state for the screen: audioStart posts AudioNet(false, false, result), audioPause
     * posts AudioNet(false, true, null), and either failure sets AudioNet(false); initVideoTalk
     * reads its pause flag.
     */
    var audio = MutableLiveData<AudioNet>()

    //画质切换
    var qos = MutableLiveData<Int>()
    /**
     * Playback state driving the video area: LOAD while starting, CONFIG after asking the pool to
     * set the device up, PAUSE, PRIVATE, or FAIL on connection loss; videoStart and secretSet
     * branch on its current value.
     */
    var success = MutableLiveData<VideoState>()
    /**
     * False while talk is running and true after it stops or fails; onDestroy pauses talkback only
     * when it is false.
     */
    var talkEnd = MutableLiveData<Boolean>()
    /**
     * Posted from the config's zoom value, or 0 when it is missing.
     */
    var zoom = MutableLiveData<Int>() //update zoom

    /**
     * Last known quality, from handleVideo, setQos or refreshQos; checkResolution maps it into a
     * range, e.g. the default 18 falls in 16..20 and checks the 1080P entry.
     */
    var cacheQos: Int = 18
    /**
     * Flip mode filled by getFilp after playback starts; checkOverturn checks the entry whose code
     * equals it, so the default 1 checks upright.
     */
    var cacheOverturn = 1

    /**
     * Registers two process-wide listeners; both ignore events for any device other than
     * device.bi.did. The command listener is set rather than added, and onDestroy clears it to
     * null.
     */
    init {
        ConnectPool.INSTANCE.registerConn(this, object : XCConnectStateInterface {
            override fun connCallback(uid: String, did: String) {
                if (did == device?.bi?.did) {
                    // A report less than 2000 ms after disConnectTime is ignored; e.g. a report at
                    // disConnectTime + 1500 ms returns here with no state change.
                    if (System.currentTimeMillis() - disConnectTime < 2000) {
                        Log.d("ipc", "连接断开 不触发回调")
                        return
                    }
                    Log.d("ipc", "start closeByDid   $did")
                    // Reports the loss in this order: disconnect event, connState false, talk
                    // recording stopped, FAIL state, speed reset to 0KB, pending handler work
                    // cancelled, then the disConnect hook. postValue is used because it works from
                    // any thread.
                    disconnect.postValue(Unit)
                    connState.postValue(false)
                    talk?.stopRecordAudio()

                    success.postValue(VideoState.FAIL)
                    speed.postValue("0KB")
                    // Removing all messages also stops the self-rescheduling speedUpdater.
                    handler.removeCallbacksAndMessages(null)
                    disConnect()
                }

            }
        })

        IpcConfigHelper.INSTANCE.setConnPpiotListener(object : XCCmdConnPpiot {
            override fun cmdCallback(did: String, ppiotCmdExec: PpiotCmdExec): PpiotCmdExec? {
                if (did == device?.bi?.did) {
                    // Only the first command in the batch is read; cid 583 is handled here as a
                    // status push, and every other cid goes to postCmd.
                    val cmd = ppiotCmdExec.cmds[0]
                    //设备主动上报状态
                    if (cmd.cid == 583) {
                        // A missing first pint value defaults to 156 and takes the same branch as
                        // an explicit 156, which closes PlaybackActivity; any other value pauses
                        // video.
                        val state = cmd.pint?.get(0) ?: 156L
                        Log.e("msg", "主动上报 ${cmd.pint?.get(0)}")
                        saveCarState(state.toInt())
                        if (state != 156L) {
                            //暂停 退出回放页
                            videoPause()
                        } else {
                            // PlaybackActivity is closed only when it is the current activity.
                            AppManager.currentActivity?.apply {
                                if (this is PlaybackActivity) {
                                    AppManager.closeSpecialActivity(PlaybackActivity::class.java)
                                }
                            }
                        }
                    } else {
                        postCmd(cmd)
                    }
                }
                // Returns null in both cases, whether or not the did matched.
                return null
            }
        })
    }

    /**
     * Hook that receives each pushed command except cid 583, for the current device only; empty
     * here.
     */
    protected open fun postCmd(cmd: BaseCmdExec) {

    }

    /**
     * Hook that receives the pushed status value before the pause-or-close decision; empty here.
     */
    protected open fun saveCarState(state: Int) {

    }

    /**
     * Applies a videoPlay result and uses setValue, so it must run on the main thread. It clears
     * the front pause flag, publishes videoInit, reads the flip mode and publishes the quality,
     * then starts the speed poll one second later. Code 1 marks private mode; otherwise
     * IpcConfigHelper's thread starts, and videoPause stops it again once both pause flags are
     * set.
     */
    protected open fun handleVideo(videoInfo: XCVideoInfo) {
        Log.e("msg", "video play success")
        frond_video_pause_flag = false
        videoInit.setValue(videoInfo)
        getFilp()
        qos.setValue(videoInfo.qos)
        cacheQos = videoInfo.qos
        handler.postDelayed(speedUpdater, 1000)
        if (videoInfo.code == 1) {
            success.postValue(VideoState.PRIVATE)
        } else {
            IpcConfigHelper.INSTANCE.startThread()
        }
    }

    /**
     * Hook called after a successful videoPause; empty here.
     */
    protected open fun handleVideoPause() {

    }

    /**
     * Handler() binds to the looper of the thread that constructs the view model; it carries
     * speedUpdater and is cleared on disconnect, pause and destroy.
     */
    val handler = Handler()
    /**
     * Download speed formatted by the netSpeed extension; reset to 0KB on disconnect.
     */
    val speed = MutableLiveData<String>()
    val rtt = MutableLiveData<Long>()

    /**
     * Samples speed and rtt, then reschedules itself 2000 ms later from finally, so an exception
     * skips only that sample; it stops only when the handler's messages are removed.
     */
    val speedUpdater = object : Runnable {
        override fun run() {
            try {
                val downSpeed = Ipc.INSTANCE.downSpeed()
                rtt.postValue(Ipc.INSTANCE.rtt())
                speed.postValue(downSpeed.netSpeed())
            } catch (e: Exception) {
            } finally {
                handler.postDelayed(this, 2000)
            }
        }
    }


    /**
     * JvmName keeps this Java name apart from the accessors generated for the device property. It
     * parses modelConfig into config and bi.config into a local DeviceBiConfig that shadows the
     * property, stores fv_temp in UserCache, and runs getService before dev is assigned. A null
     * device parses the literal {} for both.
     */
    @JvmName("setDeviceInfo")
    fun setDevice(d: DeviceAdvinfo?) {
        config = gson.fromJson(d?.modelConfig ?: "{}", ModeConfig::class.java)
        val config = gson.fromJson(d?.bi?.config ?: "{}", DeviceBiConfig::class.java)
        UserCache.INSTANCE.temlate_yt = config?.fv_temp
        getService(d?.ownerUid ?: "")
        dev = d
    }

    /**
     * Named for Java for the same reason as setDevice; it returns the same value as the device
     * property.
     */
    @JvmName("getDeviceInfo")
    fun getDevice(): DeviceAdvinfo? {
        return device
    }

    /**
     * Returns the fetched command ids, or a new empty list while none are cached.
     */
    fun getCmds(): List<Int> {
        return _cmds ?: ArrayList()
    }

    /**
     * Owners always pass; sharers need both ACL codes 3 and 4, and a missing device or list yields
     * false, since the Elvis applies before the ||.
     */
    fun sdPermission() =
        own || device?.shareAclsList?.containsAll(mutableListOf(3, 4))
            ?: false

    /**
     * Same rule as sdPermission with ACL codes 5 and 6.
     */
    fun cloudPermission() =
        own || device?.shareAclsList?.containsAll(mutableListOf(5, 6))
            ?: false

    /**
     * Owners pass; sharers need ACL code 7.
     */
    fun controlPermission() =
        own || device?.shareAclsList?.contains(7) ?: false


    /**
     * Shows LOAD, then with onoffLine 1 asks the pool to set up did and reports CONFIG; otherwise
     * it connects and plays channel on success or reports FAIL. Unlike sdkConnect it does not
     * check resume, storage or autoPlay.
     */
    fun manualPlay() {
        success.value = VideoState.LOAD
        viewModelScope.launch {
            if (device?.onoffLine == 1) {
                Log.e("msg", "hb_interval = " + config?.base?.hb_interval?.toString())
                Log.e("msg", "lastOnlinems = " + device?.lastOnlinems)
                //主动请求
                ConnectPool.INSTANCE.setIpc(did)
                success.postValue(VideoState.CONFIG)
            } else {
                ConnectPool.INSTANCE.connect(device?.bi?.did) { it2 ->
                    if (it2) {
                        connState.postValue(true)
                        val info = Ipc.INSTANCE.videoPlay(channel, 0, 0)
                        launch(Dispatchers.Main) {
                            handleVideo(info)
                        }
                    } else {
                        Log.d("ConnectPool", "connect_______ fail")
                        connState.postValue(false)
                        success.postValue(VideoState.FAIL)
                    }
                }
            }
        }
    }

    /**
     * Uses setValue when autoPlay is false, so it must be called on the main thread; the rest runs
     * on IO. The default comes from initAutoPlay. Any exception in the body is logged and
     * swallowed, leaving success as it was.
     */
    fun sdkConnect(autoPlay: Boolean = initAutoPlay()) {
        if (!autoPlay) {
            success.setValue(VideoState.PAUSE)
        }
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // With only did known, the device is looked up and the first returned entry used;
                // after a token refresh, loadAgain restarts sdkConnect with the default autoPlay.
                if (device == null) {
                    val respond = RpcManager.getInstance().deviceAddQuery(
                        UserCache.INSTANCE.accessToken, mutableListOf(did),
                        object : TokenRefreshListener(mApplication) {
                            override fun loadAgain() {
                                sdkConnect()
                            }
                        }
                    )
                    setDevice(respond.didsList[0] as DeviceAdvinfo?)
                }
                // Elvis binds before >, so a missing chans counts as 1 and only configs with two
                // or more channels switch to channel 1.
                if (config?.mconf?.get(0)?.conf?.chans ?: 1 > 1) {
                    Log.e("msg", "双摄设备")
                    channel = 1
                }
                // _cmds is set to an empty list before the fetch, so another call made meanwhile
                // skips it; a failure resets it to null so a later call retries.
                if (_cmds == null && !isLocalMode) {
                    _cmds = ArrayList()
                    try {
                        val modeByte = RpcManager.getInstance().modelGetCmdSet(
                            UserCache.INSTANCE.accessToken, mutableListOf(
                                device?.modelCode ?: ""
                            ), mutableListOf("IPAV"), OnHeaderRespListener { }
                        )
                        // Commands are kept only when the set's lastTime is above this fixed
                        // value; otherwise _cmds stays an empty list and is not fetched again.
                        if (modeByte.lastTime > 1657779337) {
                            modeByte.cmdsList.forEach {
                                if (it.classCode == "IPAV") {
                                    it.cmdsList.forEach {
                                        _cmds!!.add(it)
                                    }
                                }
                            }
                        }
                    } catch (e: Exception) {
                        Log.e("msg", "cmd set error $e")
                        _cmds = null
                    }
                }
                zoom.postValue(config?.mconf?.get(0)?.conf?.zoom ?: 0) //update zoom

                // device!! throws when no device was found above; the outer catch then logs it and
                // none of the steps below run.
                own = device!!.ownerUid == UserCache.INSTANCE.userId
                // chansNum falls back to 0, so this switch needs an explicit value of 2.
                if (chansNum == 2) {
                    channel = 1
                }
                mTitle.postValue(device?.name)
                permission.postValue(Unit)

                //同步ipc数据
                IpcUtils.syncInit(mApplication)

                // onoffLine 1 takes the pool setIpc path with CONFIG state; every other value
                // connects directly here.
                if (device?.onoffLine == 1) {
                    Log.e("msg", "hb_interval = " + config?.base?.hb_interval?.toString())
                    Log.e("msg", "lastOnlinems = " + device?.lastOnlinems)
                    //主动请求
                    ConnectPool.INSTANCE.setIpc(did)
                    success.postValue(VideoState.CONFIG)
                } else {
                    ConnectPool.INSTANCE.connect(device?.bi?.did) { it2 ->
                        Log.e("msg====", "connect- 连接完成回调: $it2")
                        if (it2) {
                            connState.postValue(true)
                            var deviceSdState: Int
                            // Storage status 0 is requested for sd; a failure is treated as status
                            // 4, which makes sd false.
                            try {
                                deviceSdState = Ipc.INSTANCE.storageInfo(0).status
                            } catch (e: Exception) {
                                Log.e("storageInfo", "storageInfo error $e")
                                deviceSdState = 4
                            }
                            // The otherConfig hook runs on the connect callback before sd is
                            // assigned and before any playback.
                            otherConfig()
                            sd = !(deviceSdState > 1 && deviceSdState != 10)
                            // Video starts only if the screen is still resumed, and then only for
                            // a local connection or when autoPlay is true; otherwise the device
                            // stays connected without video.
                            if (this@BaseIPCViewModel.resume) {
                                if (Ipc.INSTANCE.getConn()?.cType == "local" || autoPlay) {
                                    Log.e("msg", "sdkConnect: start")
                                    playSecond()
                                    Log.e("msg", "sdkConnect: end")
                                    success.postValue(VideoState.LOAD)
                                    val info = Ipc.INSTANCE.videoPlay(channel, 0, 0)
                                    launch(Dispatchers.Main) {
                                        handleVideo(info)
                                    }
                                }
                            }
                        } else {
                            Log.e("ConnectPool", "connect_______ fail")
                            connState.postValue(false)
                            success.postValue(VideoState.FAIL)
                        }
                    }
                }
            } catch (e: Exception) {
                Log.e("ConnectPool", "device_______ fail")
                e.printStackTrace()
            }
        }

    }

    /**
     * Subclasses return false to connect without starting video automatically; videoStart then
     * does nothing.
     */
    open fun initAutoPlay() = true

    /**
     * Hook run after a successful connect in sdkConnect; empty here.
     */
    protected open fun otherConfig() {

    }

    /**
     * Skips configs with clouds 0 and users who are not the owner. With services, remaining =
     * expiry seconds minus now; e.g. 500000 s left is under 604800 and sets gift 3, a negative
     * remainder sets 2, and 604800 or more leaves gift unchanged. With no services, queryGift runs
     * instead.
     */
    fun getService(ownerUid: String) {
        if (config?.mconf?.get(0)?.conf?.clouds == 0) return
        if (ownerUid == UserCache.INSTANCE.userId && !isLocalMode) {
            ipc({
                RpcManager.getInstance().getCSCfgByUser(
                    UserCache.INSTANCE.accessToken, mutableListOf(did),
                    object : TokenRefreshListener(mApplication) {
                        override fun loadAgain() {
                            getService(ownerUid)
                        }
                    }
                )
            }, {
                if (it.servicesList.isNotEmpty()) {
                    val remain = it.servicesList[0].serviceExpiredTimesec - System.currentTimeMillis() / 1000
                    if (remain < 0) {
                        //服务已过期
                        gift.value = 2
                    } else if (remain < 604800) {
                        //服务7天内过期
                        gift.value = 3
                    }
                } else {
                    queryGift()
                }
            })
        }
    }

    /**
     * Reads the flip mode into cacheOverturn and ignores errors; an already built overturns list
     * keeps its old checkmarks.
     */
    private fun getFilp() {
        ipc({
            Ipc.INSTANCE.videoIsolate()
        }, {
            cacheOverturn = it
        }, {
        })
    }

    /**
     * Hook run on the connect callback just before LOAD is posted and video plays; empty here.
     */
    protected open fun playSecond() {

    }

    /**
     * Does nothing without a speaker. On IO it opens talkback and builds talk once, mapping bit 16
     * to 2, 8 to 3 and any other value to 2, and track 1 to 1, 2 to 12 and any other value to 1.
     * It restarts paused or never-set audio when both flags are true, then starts recording. On
     * failure talkEnd becomes true and, when stop is false, paused audio resumes.
     */
    fun initVideoTalk(stop: Boolean = true, startAudio: Boolean = true) {
        if (!isSpeaker()) return
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val talkback = Ipc.INSTANCE.talkbackPlay(0)
                if (talk == null) {
                    talk = VideoTalk(
                        device?.bi?.did,
                        talkback.rate,
                        if (talkback.bit == 16) 2 else if (talkback.bit == 8) 3 else 2,
                        if (talkback.track == 1) 1 else if (talkback.track == 2) 12 else 1,
                        talkback.codec
                    )
                }
                if (stop && startAudio) {
                    if (this@BaseIPCViewModel.audio.value != null && this@BaseIPCViewModel.audio.value?.pause == true
                        || this@BaseIPCViewModel.audio.value == null
                    ) {
                        audioStart()
                    }
                }
                talkEnd.postValue(false)
                talk?.startRecordAudio()
            } catch (e: Exception) {
                Log.e("msg", "e $e")
                withContext(Dispatchers.Main) {
                    talkEnd.value = true
                    if (!stop && this@BaseIPCViewModel.audio.value?.pause == true) audioStart()
                }
            }

        }
    }

    /**
     * Stops any running talk first, then pauses the channel. On success the front flag is set, the
     * helper thread stops only if the back flag is set too, handler messages are cleared and PAUSE
     * is shown before handleVideoPause. saveAudio takes hasAudio right away, before the pause
     * result arrives.
     */
    fun videoPause() {
        if (talk?.isRecording() == true) {
            stopRecordAudio()
        }
        //视频暂停
        Ipc.INSTANCE.videoPause(channel, object : IpcSub<Unit>() {
            override fun next(t: Unit) {
                frond_video_pause_flag = true
                if (back_video_pause_flag) {
                    IpcConfigHelper.INSTANCE.stopThread()
                }
                handler.removeCallbacksAndMessages(null)
                if (this@BaseIPCViewModel.initAutoPlay()) {
                    success.value = VideoState.PAUSE
                } else {
                    success.value = VideoState.PAUSE
                }
                handleVideoPause()
            }

            override fun onError(e: Throwable) {
                Log.e("msg", "video pause error $e")
            }

        })
        saveAudio = hasAudio
        if (back_video_pause_flag) {
            audioPause()
        }

    }

    /**
     * Hook with a default of true; no code here reads it.
     */
    protected open fun isPlayBack(): Boolean = true

    val mp4Record = Mp4Record(mApplication)

    val videoInit = MutableLiveData<XCVideoInfo>()
    /**
     * Starts true and is not changed here; together with frond_video_pause_flag it decides whether
     * the helper thread stops.
     */
    var back_video_pause_flag = true
    /**
     * False while video plays, as set in handleVideo, and true after a successful pause.
     */
    var frond_video_pause_flag = true

    /**
     * Builds the flip list on first read.
     */
    val over: List<VideoConfig>
        get() {
            checkOverturn()
            return overturns!!
        }

    /**
     * Skipped for onoffLine 1, in CONFIG state and when initAutoPlay is false. Video restarts only
     * from null, STOP or PAUSE, so calls during LOAD or playback are ignored; audio restarts
     * whenever the last videoPause saw hasAudio, even if video did not need restarting.
     */
    fun videoStart() {
        if (device?.onoffLine == 1) return
        if (success.value == VideoState.CONFIG) return
        if (this@BaseIPCViewModel.initAutoPlay()) {
            if (success.value == null || success.value == VideoState.STOP || success.value == VideoState.PAUSE) {
                success.value = VideoState.LOAD
                ipc({
                    Ipc.INSTANCE.videoPlay(channel, 0, 0)
                }, {
                    handleVideo(it)
                })
            }
            if (saveAudio) {
                audioStart()
            }
        }
    }

    /**
     * Acts only while hasAudio is true; success posts the paused AudioNet and clears hasAudio.
     */
    fun audioPause(auto: Boolean = true) {
        if (hasAudio) {
            ipc({
                Ipc.INSTANCE.audioPause()
            }, {
                audio.setValue(AudioNet(false, true, null))
                hasAudio = false
            }, {
                audio.setValue(AudioNet(false))
            })
        }
    }

    /**
     * When the config's audio value is 2 a running talk is left alone; for any other value it is
     * stopped first. Success posts the audioPlay result and sets hasAudio.
     */
    fun audioStart() {
        if (config?.mconf?.get(0)?.conf?.audio != 2) { //一键对讲设备 不暂停对讲
            if (talk?.isRecording() == true) {
                stopRecordAudio()
            }
        }
        ipc({
            Ipc.INSTANCE.audioPlay()
        }, {
            audio.postValue(
                AudioNet(
                    false,
                    false,
                    it
                )
            )
            hasAudio = true
        }, {
            audio.setValue(AudioNet(false))
        })
    }

    /**
     * Starts audio when lock is true and pauses it otherwise.
     */
    open fun checkAudio(lock: Boolean) {
        if (lock) {
            audioStart()
        } else {
            audioPause(false)
        }
    }

    /**
     * Needs control permission; the dialog appears only when at least two levels exist, and a pick
     * goes to setQos.
     */
    open fun showResolution(fm: FragmentManager) {
        if (!controlPermission()) return
        checkResolution()
        if (resolutions!!.size > 1) {
            VideoConfigDialog(resolutions!!).apply {
                l = {
                    setQos(it)
                }
            }.show(fm, "VideoConfigDialog")
        }
    }

    /**
     * On success only the entry with the chosen code is checked; cacheOverturn keeps its old
     * value.
     */
    fun setFlip(res: Int) {
        ipc({
            Ipc.INSTANCE.videoIsolateSet(res)
        }, {
            overturns?.forEach {
                it.checked = it.code == res
            }

        }, {

        })
    }

    /**
     * Updates local state only, without calling the device, keeping cacheQos, qos and the
     * checkmarks in step.
     */
    fun refreshQos(it: Int) {
        Log.e("msg", "refreshQos")
        cacheQos = it
        qos.postValue(it)
        resolutions?.forEach { config ->
            config.checked = config.code == it
        }
    }

    /**
     * Sends one of the list codes (0, 5, 10 … 30) for the current channel, then updates cacheQos,
     * qos and the checkmarks only on success.
     */
    fun setQos(qos: Int) {
        ipc({
            Ipc.INSTANCE.videoQosSet(channel, qos, 0)
        }, {
            cacheQos = qos
            this.qos.postValue(qos)
            resolutions?.forEach { config ->
                config.checked = config.code == qos
            }
        }, {

        })
    }

    /**
     * Needs control permission; a pick in the popup goes to setFlip.
     */
    fun showOverturn(context: Context, v: View) {
        if (!controlPermission()) return
        checkOverturn()
        val pop = VideoConfigPop(context, overturns!!)
        pop.l = {
            setFlip(it)
        }
        pop.show(v)
    }

    /**
     * Built once from getFlip: mode 1 gives codes 1 to 4, mode 2 gives 1 and 2, mode 3 gives 1 and
     * 3, mode 4 gives 1 and 4, and any other mode leaves the list empty. e.g. cacheOverturn 3 with
     * mode 3 checks the vertical entry.
     */
    private fun checkOverturn() {
        if (overturns == null) {
            overturns = ArrayList()
            when (ModeConfigUtil.getFlip(config)) {
                1 -> {
                    overturns?.add(
                        VideoConfig(
                            mApplication.string(R.string.video_flip_upright),
                            1,
                            1 == cacheOverturn
                        )
                    )
                    overturns?.add(
                        VideoConfig(
                            mApplication.string(R.string.video_flip_horizontal),
                            2,
                            2 == cacheOverturn
                        )
                    )
                    overturns?.add(
                        VideoConfig(
                            mApplication.string(R.string.video_flip_vertical),
                            3,
                            3 == cacheOverturn
                        )
                    )
                    overturns?.add(
                        VideoConfig(
                            mApplication.string(R.string.video_flip_turn_180),
                            4,
                            4 == cacheOverturn
                        )
                    )
                }
                2 -> {
                    overturns?.add(
                        VideoConfig(
                            mApplication.string(R.string.video_flip_upright),
                            1,
                            1 == cacheOverturn
                        )
                    )
                    overturns?.add(
                        VideoConfig(
                            mApplication.string(R.string.video_flip_horizontal),
                            2,
                            2 == cacheOverturn
                        )
                    )

                }
                3 -> {
                    overturns?.add(
                        VideoConfig(
                            mApplication.string(R.string.video_flip_upright),
                            1,
                            1 == cacheOverturn
                        )
                    )
                    overturns?.add(
                        VideoConfig(
                            mApplication.string(R.string.video_flip_vertical),
                            3,
                            3 == cacheOverturn
                        )
                    )
                }
                4 -> {
                    overturns?.add(
                        VideoConfig(
                            mApplication.string(R.string.video_flip_upright),
                            1,
                            1 == cacheOverturn
                        )
                    )
                    overturns?.add(
                        VideoConfig(
                            mApplication.string(R.string.video_flip_turn_180),
                            4,
                            4 == cacheOverturn
                        )
                    )
                }
            }
        }
    }

    /**
     * Built once from the first mconf pixel list, which is sorted descending in place, so config's
     * own list changes. Level n becomes code 5n with cacheQos range 5n-4..5n, and level 0 becomes
     * code 0. e.g. pixel [2, 4] with cacheQos 18 gives 1080P (20, checked) then HD (10). A null
     * config gives an empty list.
     */
    open fun checkResolution() {
        if (resolutions == null) {
            resolutions = ArrayList()
            config?.mconf?.get(0)?.conf?.apply {
                Log.e("msg", pixel.toString())
                pixel?.sortDescending() //排序
                pixel?.forEach {
                    when (it) {
                        0 -> resolutions?.add(
                            VideoConfig(
                                mApplication.string(R.string.auto),
                                0,
                                cacheQos == 0
                            )
                        )
                        1 -> resolutions?.add(
                            VideoConfig(
                                mApplication.string(R.string.video_sd),
                                5,
                                cacheQos in 1..5
                            )
                        )
                        2 -> resolutions?.add(
                            VideoConfig(
                                mApplication.string(R.string.video_hd),
                                10,
                                cacheQos in 6..10
                            )
                        )
                        3 -> resolutions?.add(
                            VideoConfig(
                                mApplication.string(R.string.video_fhd),
                                15,
                                cacheQos in 11..15
                            )
                        )
                        4 -> resolutions?.add(
                            VideoConfig(
                                "1080P",
                                20,
                                cacheQos in 16..20
                            )
                        )
                        5 -> resolutions?.add(
                            VideoConfig(
                                "2K",
                                25,
                                cacheQos in 21..25
                            )
                        )
                        6 -> resolutions?.add(
                            VideoConfig(
                                "4K",
                                30,
                                cacheQos in 26..30
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Builds the quality list on first read.
     */
    val res: List<VideoConfig>
        get() {
            checkResolution()
            return resolutions!!
        }

    override fun useEventBus() = true

    /**
     * Hook called from the pool disconnect callback and from onDestroy; empty here.
     */
    open fun disConnect() {
    }

    open fun onResume() {
        resume = true
    }

    fun onPause() {
        resume = false
    }

    /**
     * If talk is still running (talkEnd false), pauses talkback and releases talk. Then it
     * unregisters the pool listener, clears the command listener, calls disConnect and clears the
     * handler, all before the parent cleanup.
     */
    override fun onDestroy() {
        if (talkEnd.value == false) {
            ipc({
                Ipc.INSTANCE.talkbackPause()
            }, {

            }, {

            })
            talk?.release()
        }
        ConnectPool.INSTANCE.unRegisterConn(this)
        IpcConfigHelper.INSTANCE.setConnPpiotListener(null)
        disConnect()
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    /**
     * The local recorder stops and talkEnd becomes true only in the success callback of the device
     * pause.
     */
    protected fun stopRecordAudio() {
        ipc({
            Ipc.INSTANCE.talkbackPause()
        }, {
            Log.d("video_talk", "talk back pause success")
            talk?.stopRecordAudio()
            talkEnd.setValue(true)
        }, {

        })
    }

    /**
     * Toggles talk when a speaker exists. With audio config 2, talk starts and device audio stays
     * on. Otherwise audio is paused first and talk starts with stop false, so a talk failure
     * resumes that audio.
     */
    fun videoTalkHandle() { //ipc设备对讲
        if (!isSpeaker()) return
        if (talk?.isRecording() == true) {
            stopRecordAudio()
        } else {
            if (config?.mconf?.get(0)?.conf?.audio == 2) { //一键对讲设备 开启对讲不关闭 对方声音
                initVideoTalk(startAudio = false)
            } else {
                ipc({
                    Ipc.INSTANCE.audioPause()
                }, {
                    audio.setValue(AudioNet(false, true, null))
                    hasAudio = false
                    initVideoTalk(false)
                }, {
                    audio.setValue(AudioNet(false))
                })
            }
        }
    }

    /**
     * setDevice(null) parses empty configs and leaves the device null, so sdkConnect looks it up
     * again by did; _cmds stays cached.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateCover(bus: WifiConnBus) {
        setDevice(null)
        success.setValue(VideoState.LOAD)
        sdkConnect()
    }

    val connState = MutableLiveData<Boolean>()
    val disconnect = MutableLiveData<Unit>()

    val buy = MutableLiveData<Boolean>()

    /**
     * Clears the gift badge when a service was received for this did, including events posted by
     * giftReceive.
     */
    @Subscribe(threadMode = ThreadMode.MAIN) //服务领取成功
    fun updateGift(bus: ServiceReceiveBus) {
        if (bus.did == did) {
            gift.value = 0
        }
    }

    /**
     * Rebuilds the device with the new name and passes it through setDevice, so the configs are
     * parsed again and getService runs again; the event's target device is not checked.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun editDevice(bus: EditDeviceBus) {
        mTitle.value = bus.name
        device?.apply {
            setDevice(toBuilder().setName(bus.name).build())
        }
    }

    /**
     * Skipped in local mode. The password is sent as MD5(MD5(pwd) + userId); after a token refresh
     * the call repeats with the same pwd, and success shows a toast.
     */
    fun openDoor(pwd: String, did: String) {
        if (!isLocalMode) {
            RpcManager.getInstance().unlockCheck(
                UserCache.INSTANCE.accessToken,
                2,
                Encrypt.getStringMD5(Encrypt.getStringMD5(pwd) + UserCache.INSTANCE.userId),
                object : TokenRefreshListener(mApplication) {
                    override fun loadAgain() {
                        openDoor(pwd, "")
                    }
                },
                object : BaseSubscribe<UnlockCheck.Resp>(mLoad) {
                    override fun onNext(data: UnlockCheck.Resp) {
                        super.onNext(data)
                        showToast(mApplication, "开门")
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                    }
                }
            )
        }

    }

    /**
     * True for any onoffLine other than 2, including when there is no device.
     */
    fun isOffLine() = !(device?.onoffLine == 2)

    /**
     * This getter and the ones below read the first mconf entry's conf and fall back to 0 or false
     * when the value is missing.
     */
    val chansNum
        get() = config?.mconf?.get(0)?.conf?.chans ?: 0

    val remoteAction
        get() = config?.mconf?.get(0)?.conf?.remote_action ?: 0

    val recordMode
        get() = config?.mconf?.get(0)?.conf?.record_mode ?: 0

    val isCloudMsg
        get() = config?.mconf?.get(0)?.conf?.clouds == 2

    val isSdMsg
        get() = config?.mconf?.get(0)?.conf?.sdcard == 1

    fun isMic() = config?.mconf?.get(0)?.conf?.mic == 1

    fun isSpeaker() = config?.mconf?.get(0)?.conf?.speaker == 1

    /**
     * Sends dir with both other fields 0; results and errors are ignored.
     */
    fun ptz(dir: Int) {
        val info = XCPtzInfo(dir, 0, 0)
        ipc({
            Ipc.INSTANCE.ptzCtrl(info)
        }, {

        }, {

        })
    }

    /**
     * Any firmware event finishes the screen through mFinish.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateFirmware(msg: FirmwareBus) {
        mFinish.value = Unit
    }


    /**
     * Only marks an already built list; if overturns is still null, nothing changes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateFlip(msg: FlipBus) {
        overturns?.forEach {
            it.checked = it.code == msg.flip
        }
    }

    /**
     * Badge state: 0 after a gift is received, 1 when a gift is available, 2 when the service has
     * expired, 3 when it expires within seven days.
     */
    val gift = MutableLiveData<Int>()

    /**
     * PRIVATE sends 0 and reconnects through sdkConnect; any other state sends 1, shows PRIVATE
     * and stops talk. Either way PrivateModeBus is posted only after the device call succeeds.
     */
    fun secretSet() {
        val state = if (success.value == VideoState.PRIVATE) 0 else 1
        ipc({
            Ipc.INSTANCE.privateSet(state)
        }, {
            if (state == 1) {
                success.value = VideoState.PRIVATE
                if (talk?.isRecording() == true) {
                    stopRecordAudio()
                }
            } else {
                success.value = VideoState.LOAD
                sdkConnect()
            }
            EventBus.getDefault().post(PrivateModeBus(state, did ?: ""))
        }, {

        })
    }

    /**
     * Passes the device as serialized bytes plus type to SDTipActivity through mJump.
     */
    fun sdTip(dev: DeviceAdvinfo, type: Int) {
        val intent = Intent(mApplication, SDTipActivity::class.java)
        intent.putExtra("dev", dev.toByteArray())
        intent.putExtra("type", type)
        mJump.value = intent
    }

    /**
     * With record mode 0, the first history page is requested directly, not through ipc; a
     * non-null, non-zero total opens SDMessage2Activity, otherwise SDMessageActivity. Other modes
     * open PlaybackActivity. The channel extra is set only when spec is above 2 and carries
     * chansNum.
     */
    open fun toSd() {
        val intent: Intent
        if (recordMode == 0) {
            val resp = Ipc.INSTANCE.historyDayList(
                XCHistoryDayListReq(
                    0,
                    0,
                    1,
                    15,
                    1,
                    0L,
                    intArrayOf(HistoryType.e_history_record_all.type),
                    1
                )
            )
            intent = if (resp.total != null && resp.total != 0)
                Intent(mApplication, SDMessage2Activity::class.java)
            else
                Intent(mApplication, SDMessageActivity::class.java)
        } else {
            intent = Intent(mApplication, PlaybackActivity::class.java)
        }
        if ((config?.mconf?.get(0)?.conf?.spec ?: 0) > 2) {
            intent.putExtra("channel", chansNum)
        }
        intent.putExtra("did", did)
        mJump.value = intent
    }

    /**
     * Asks for gifts for did with an empty sdid; gift becomes 1 only when the first gift's first
     * description has surplusNum above 0, and is otherwise left unchanged.
     */
    fun queryGift() {
        if (!isLocalMode) {
            ipc({
                val device = Device.newBuilder()
                    .setDid(did)
                    .setSdid("")
                    .build()
                RpcManager.getInstance().giftList(
                    UserCache.INSTANCE.accessToken, mutableListOf(device),
                    object : TokenRefreshListener(mApplication) {
                        override fun loadAgain() {
                            queryGift()
                        }
                    }
                )
            }, {
                if (it.giftsList.isNotEmpty()) {
                    val info = it.giftsList[0] as GiftInfo

                    if (info.giftdescsList.isNotEmpty()) {
                        val desc = info.giftdescsList[0] as GiftDesc
                        if (desc.surplusNum > 0) {
                            gift.value = 1
                            Log.e("msg", "description " + desc.description)
                            Log.e("msg", "giftName " + desc.name)
                        }
                    }
                }
            }, {

            })
        }
    }

    /**
     * did!! requires did to be set. Success shows a toast and posts HomeBus and ServiceReceiveBus;
     * the latter reaches updateGift, which clears gift for this did.
     */
    fun giftReceive(giftId: String) {
        grpc({
            RpcManager.getInstance().pmGiftReceive(
                UserCache.INSTANCE.accessToken, giftId, did!!,
                object : TokenRefreshListener(mApplication) {
                    override fun loadAgain() {
                        giftReceive(giftId)
                    }
                }
            )
        }, {
            showToast(mApplication, mApplication.string(R.string.gift_receive_success))
            EventBus.getDefault().post(HomeBus())
            EventBus.getDefault().post(ServiceReceiveBus(did ?: ""))
        })
    }


}
