/*
 * Drives a doorbell camera screen: it loads the device record and its model config, connects
 * through ConnectPool, starts live video, and exposes state to the UI through LiveData. sdkConnect
 * is the entry point; on a successful connect the playback callback seeds qos, flip, the speed
 * poller and the cloud-service check. Audio playback and two-way talk share the channel and are
 * toggled through audioStart, audioPause, videoTalkHandle and initVideoTalk. The resolution and
 * flip option lists are built lazily from config and the cached qos and flip values. Teardown goes
 * through the connection callback, timerClose and onDestroy, which all clear the handler.
 */
package com.xc.august.smart.mvvm.viewmodel

import android.app.Application
import android.content.Context
import android.content.Intent
import android.media.AudioFormat
import android.os.CountDownTimer
import android.os.Handler
import android.util.Log
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.bradalia.lib.base.LoadState
import com.bradalia.lib.util.showToast
import com.google.gson.Gson
import com.net.api.base.RpcManager
import com.xc.august.ipc.Ipc
import com.xc.august.ipc.IpcConfigHelper
import com.xc.august.ipc.bean.Encrypt
import com.xc.august.ipc.bean.XCConnectStateInterface
import com.xc.august.ipc.bean.XCVideoInfo
import com.xc.august.smart.R
import com.xc.august.smart.cache.UserCache
import com.xc.august.smart.dialog.OpenDoorDialog
import com.xc.august.smart.dialog.SureDialog
import com.xc.august.smart.entries.ModeConfig
import com.xc.august.smart.entries.bus.EditDeviceBus
import com.xc.august.smart.entries.bus.FirmwareBus
import com.xc.august.smart.entries.bus.FlipBus
import com.xc.august.smart.entries.bus.WifiConnBus
import com.xc.august.smart.entries.uniform.AudioNet
import com.xc.august.smart.entries.uniform.InputType
import com.xc.august.smart.entries.uniform.VideoConfig
import com.xc.august.smart.entries.uniform.VideoState
import com.xc.august.smart.extension.netSpeed
import com.xc.august.smart.extension.string
import com.xc.august.smart.mvvm.activity.ManualInputActivity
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
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import user.UnlockCheck.Resp

/**
 * Relies on device being set, or did with sdkConnect, before any permission or config-dependent
 * call; most config reads go through mconf[0] only.
 */
class DoorBellViewModel(application: Application) : MiddleViewModel(application) {
    /**
     * Built once on first access by checkResolution and checkOverturn; later changes to config,
     * cacheQos or cacheOverturn do not rebuild them, only the checked flags are rewritten by
     * setQos, setFlip and updateFlip.
     */
    var resolutions: MutableList<VideoConfig>? = null
    var overturns: MutableList<VideoConfig>? = null

    val res: List<VideoConfig>
        get() {
            checkResolution()
            return resolutions!!
        }

    val over: List<VideoConfig>
        get() {
            checkOverturn()
            return overturns!!
        }

    var device: DeviceAdvinfo? = null
        set(value) {
            // Every assignment, including null and the renamed copy in editDevice, reparses
            // config; a null device or missing modelConfig parses "{}", giving a config whose
            // nested fields stay null.
            config = Gson().fromJson(value?.modelConfig ?: "{}", ModeConfig::class.java)
            field = value
        }
    var did: String? = null
    var own = true
    var mTitle = MutableLiveData<String>()
    var firmware = MutableLiveData<Boolean>()
    private var talk: VideoTalk? = null
    var permission = MutableLiveData<Unit>()
    var audio = MutableLiveData<AudioNet>() // 音频
    var qos = MutableLiveData<Int>() // 清晰度
    var success = MutableLiveData<VideoState>()

    val mp4Record = Mp4Record(application)

    var saveAudio = false

    var talkEnd = MutableLiveData<Boolean>()

    /**
     * Seeded by each playback start and used to pick the checked resolution; the default 18 falls
     * in 16..20, so the "1080P" entry starts checked.
     */
    var cacheQos = 18

    var hasAudio = false
    /**
     * Last flip value read from the device by getFilp; default 1 marks the upright entry.
     */
    var cacheOverturn = 1

    /**
     * Carries speedUpdater; removeCallbacksAndMessages(null) on it stops the polling loop
     * entirely.
     */
    val handler = Handler()
    val speed = MutableLiveData<String>()

    var config: ModeConfig? = null
    val buy = MutableLiveData<Boolean>()

    /**
     * When true, the first successful playback in sdkConnect starts talk once and resets it.
     */
    var call = false
    var mp4 = false

    var open = false

    val disconnect = MutableLiveData<Unit>()

    var sd: Boolean = false
    val zoom = MutableLiveData<Int>()

    /**
     * Gates the auto-play in sdkConnect: video is only started after connect if the screen is
     * resumed at that moment.
     */
    var resume = false

    /**
     * Owner always passes; a shared user needs both codes in the share ACL list, and device must
     * be non-null or the !! throws.
     */
    fun sdPermission(): Boolean {
        return own || device!!.shareAclsList.containsAll(mutableListOf(3, 4))
    }

    fun cloudPermission(): Boolean {
        return own || device!!.shareAclsList.containsAll(mutableListOf(5, 6))
    }

    /**
     * Owner always passes; otherwise the single code 7 must be present.
     */
    fun controlPermission(): Boolean {
        return own || device!!.shareAclsList.contains(7)
    }

    /**
     * Runs on IO. A token refresh restarts the whole method, so the device query and owner list
     * are fetched again.
     */
    fun sdkConnect() {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // Only queries when device is absent (first open or after updateCover); the setter
                // then reparses config.
                if (device == null) device =
                    RpcManager.getInstance().deviceAddQuery(
                        UserCache.INSTANCE.accessToken, mutableListOf(did),
                        object : TokenRefreshListener(mApplication) {
                            override fun loadAgain() {
                                sdkConnect()
                            }
                        }
                    ).didsList[0]
                // Falls back to zoom 0 when any part of mconf[0].conf is missing.
                zoom.postValue(config?.mconf?.get(0)?.conf?.zoom ?: 0)
                own = device!!.ownerUid == UserCache.INSTANCE.userId
                permission.postValue(Unit)
                mTitle.postValue(device?.name)
                IpcUtils.syncInit(mApplication)
                // With onoffLine equal to 1 the method registers the did with ConnectPool, reports
                // CONFIG and returns without connecting or playing.
                if (device?.onoffLine == 1) {
                    Log.e("msg","hb_interval = " + config?.base?.hb_interval.toString())
                    Log.e("msg","lastOnlinems = " + device?.lastOnlinems)
                    ConnectPool.INSTANCE.setIpc(did)
                    success.postValue(VideoState.CONFIG)
                    return@launch
                }
                // Owner's device list filtered by class code and onoffLine 2; open only records
                // whether any such device exists.
                val list = RpcManager.getInstance()
                    .deviceListByOwner(
                        UserCache.INSTANCE.accessToken, 1, Integer.MAX_VALUE, 2, 0,
                        object : TokenRefreshListener(mApplication) {
                            override fun loadAgain() {
                                sdkConnect()
                            }
                        }
                    ).didsList.filter {
                    ModeConfigUtil.getClassCode(it) == "SMLK" && it.onoffLine == 2
                }
                open = list.isNotEmpty()
                ConnectPool.INSTANCE.connect(device?.bi?.did) {
                    if (it) {
                        try {
                            // Storage status 3 or lower counts as available; any failure reading
                            // it leaves sd false.
                            sd = Ipc.INSTANCE.storageInfo(0).status <= 3
                        } catch (e: Exception) {
                            sd = false
                        }
                        // Playback starts only while resumed; otherwise the connection stays up
                        // and videoStart starts it later.
                        if (resume) Ipc.INSTANCE.videoPlay(0, 0, 0, object : IpcSub<XCVideoInfo>() {
                            override fun next(t: XCVideoInfo) {
                                videoInit.value = t
                                getFilp()
                                qos.value = t.qos
                                cacheQos = t.qos
                                handler.postDelayed(speedUpdater, 500)
                                IpcConfigHelper.INSTANCE.startThread()
                                // Cloud-service check is skipped only when clouds is exactly 0; a
                                // missing value still triggers it.
                                if (config?.mconf?.get(0)?.conf?.clouds != 0) getService()
                                if (call) {
                                    videoTalkHandle()
                                    call = false
                                }
                            }

                            override fun onError(e: Throwable) {
                                success.value = VideoState.FAIL
                            }
                        })
                    } else {
                        success.postValue(VideoState.FAIL)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                success.postValue(VideoState.FAIL)
            }
        }
    }

    /**
     * stop=true is used when playback audio may stay on; videoTalkHandle passes false after
     * pausing playback audio itself, so the failure path can restore it.
     */
    fun initVideoTalk(stop: Boolean = true) {
        if (!isSpeaker()) {
            return
        }
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // VideoTalk is created once per view model from the first talkback parameters; bit
                // 16 or unknown gives 16-bit PCM, 8 gives 8-bit, track 2 gives stereo and anything
                // else the default channel.
                Ipc.INSTANCE.talkbackPlay(0).let {
                    if (talk == null) talk = VideoTalk(
                        device?.bi?.did,
                        it.rate,
                        when (it.bit) {
                            16 -> AudioFormat.ENCODING_PCM_16BIT
                            8 -> AudioFormat.ENCODING_PCM_8BIT
                            else -> AudioFormat.ENCODING_PCM_16BIT
                        },
                        when (it.track) {
                            1 -> AudioFormat.CHANNEL_IN_DEFAULT
                            2 -> AudioFormat.CHANNEL_IN_STEREO
                            else -> AudioFormat.CHANNEL_IN_DEFAULT
                        },
                        it.codec
                    )
                }
                // Resumes paused playback audio before recording when both are meant to run
                // together.
                if (stop && audio.value?.pause == true) audioStart()
                talkEnd.postValue(false)
                talk?.startRecordAudio()
            } catch (ignored: Exception) {
                // On failure marks talk ended and, for the false case, undoes the audio pause done
                // by videoTalkHandle.
                withContext(Dispatchers.Main) {
                    talkEnd.value = true
                    if (!stop && audio.value?.pause == true) audioStart()
                }
            }
        }
    }

    /**
     * Computes buy: no service means buy is true only for a shared user; an owner gets true while
     * the first service's expiry in seconds is still in the future, e.g. expiry 1,000 s ahead
     * gives true; a shared user with a service always gets true.
     */
    fun getService(): Unit = ipc({
        RpcManager.getInstance().getCSCfgByUser(
            UserCache.INSTANCE.accessToken,
            mutableListOf(did),
            object : TokenRefreshListener(mApplication) {
                override fun loadAgain() {
                    getService()
                }
            }
        )
    }, {
        if (it.servicesList.isEmpty()) buy.value = !own
        else buy.value = if (own) (it.servicesList[0].serviceExpiredTimesec > System.currentTimeMillis() / 1000) else true
    })

    /**
     * Stores the device's current flip so checkOverturn can mark it; the list is not refreshed if
     * already built.
     */
    fun getFilp() = ipc({
        Ipc.INSTANCE.getFlip(0)
    }, {
        cacheOverturn = it
    })

    /**
     * Clears hasAudio on success so a later videoPause saves false into saveAudio.
     */
    fun audioPause() {
        ipc({
            Ipc.INSTANCE.audioPause(0)
        }, {
            audio.value = AudioNet(pause = true)
            hasAudio = false
        }, {
            audio.value = AudioNet(false)
        })
    }

    fun audioStart() {
        // With conf.audio equal to 2 playback and talk may overlap, so recording is left running;
        // otherwise an active talk is stopped first.
        if (config?.mconf?.get(0)?.conf?.audio == 2) {
        } else if (talk?.isRecording() == true)
            stopRecordAudio()
        ipc({
            Ipc.INSTANCE.audioPlay(0)
        }, {
            audio.postValue(AudioNet(false, false, it))
            hasAudio = true
        }, {
            audio.value = AudioNet(false)
        })
    }

    /**
     * Single toggle entry for the UI: true plays audio, false pauses it.
     */
    fun checkAudio(audio: Boolean) {
        if (audio) audioStart()
        else audioPause()
    }

    val videoInit = MutableLiveData<XCVideoInfo>()

    /**
     * Requires control permission; a list of one or no option shows no popup.
     */
    fun showResolution(context: Context, v: View) {
        if (!controlPermission()) {
            return
        }
        checkResolution()
        if (resolutions!!.size <= 1) return
        VideoConfigPop(context, resolutions!!).apply {
            l = {
                setQos(it)
            }
        }.show(v)
    }

    /**
     * On success rewrites checked marks so exactly the entry whose code equals flipType is
     * checked; failure changes nothing.
     */
    fun setFlip(flipType: Int) {
        ipc({
            Ipc.INSTANCE.setFlip(0, flipType)
        }, {
            overturns?.forEach {
                it.checked = (it.code == flipType)
            }
        }) {}
    }

    /**
     * Posts the new qos and rechecks entries on success; cacheQos is not updated here, only on
     * playback start.
     */
    fun setQos(qos: Int) {
        ipc({
            Ipc.INSTANCE.setQos(0, qos)
        }, {
            this.qos.postValue(qos)
            resolutions?.forEach {
                it.checked = (it.code == qos)
            }
        }) {}
    }

    /**
     * Unlike showResolution, the popup is shown even when the list is empty.
     */
    fun showOverturn(context: Context, v: View) {
        if (!controlPermission()) {
            return
        }
        checkOverturn()
        VideoConfigPop(context, overturns!!).apply {
            l = {
                setFlip(it)
            }
        }.show(v)
    }

    /**
     * Option set depends on ModeConfigUtil.getFlip: 1 gives all four codes 1–4, 2 gives 1 and 2, 3
     * gives 1 and 3, 4 gives 1 and 4, and any other value leaves the list empty.
     */
    private fun checkOverturn() {
        if (overturns == null) {
            overturns = mutableListOf()
            when (ModeConfigUtil.getFlip(config)) {
                1 -> {
                    overturns?.add(VideoConfig(string(mApplication, R.string.video_flip_upright), 1, (1 == cacheOverturn)))
                    overturns?.add(VideoConfig(string(mApplication, R.string.video_flip_horizontal), 2, (2 == cacheOverturn)))
                    overturns?.add(VideoConfig(string(mApplication, R.string.video_flip_vertical), 3, (3 == cacheOverturn)))
                    overturns?.add(VideoConfig(string(mApplication, R.string.video_flip_turn_180), 4, (4 == cacheOverturn)))
                }
                2 -> {
                    overturns?.add(VideoConfig(string(mApplication, R.string.video_flip_upright), 1, (1 == cacheOverturn)))
                    overturns?.add(VideoConfig(string(mApplication, R.string.video_flip_horizontal), 2, (2 == cacheOverturn)))
                }
                3 -> {
                    overturns?.add(VideoConfig(string(mApplication, R.string.video_flip_upright), 1, (1 == cacheOverturn)))
                    overturns?.add(VideoConfig(string(mApplication, R.string.video_flip_vertical), 3, (3 == cacheOverturn)))
                }
                4 -> {
                    overturns?.add(VideoConfig(string(mApplication, R.string.video_flip_upright), 1, (1 == cacheOverturn)))
                    overturns?.add(VideoConfig(string(mApplication, R.string.video_flip_turn_180), 4, (4 == cacheOverturn)))
                }
            }
        }
    }

    /**
     * Each pixel value maps to a fixed qos code and range; e.g. cacheQos 12 marks the entry with
     * code 15 (range 11..15) as checked. Unknown pixel values and a missing conf add nothing.
     */
    private fun checkResolution() {
        if (resolutions == null) {
            resolutions = mutableListOf()
            val bean = config?.mconf?.get(0)
            if (bean?.conf != null) {
                Log.e("msg", bean.conf.pixel.toString())
                bean.conf.pixel?.forEach {
                    when (it) {
                        1 -> {
                            resolutions?.add(VideoConfig(string(mApplication, R.string.video_sd), 5, cacheQos in 1..5))
                        }
                        2 -> {
                            resolutions?.add(VideoConfig(string(mApplication, R.string.video_hd), 10, cacheQos in 6..10))
                        }
                        3 -> {
                            resolutions?.add(VideoConfig(string(mApplication, R.string.video_fhd), 15, cacheQos in 11..15))
                        }
                        4 -> {
                            resolutions?.add(VideoConfig("1080P", 18, cacheQos in 16..20))
                        }
                        5 -> {
                            resolutions?.add(VideoConfig("2K", 23, cacheQos in 21..25))
                        }
                        6 -> {
                            resolutions?.add(VideoConfig("4K", 28, cacheQos in 26..30))
                        }
                    }
                }
            }
        }
    }

    @JvmName("getResList")
    fun getRes(): MutableList<VideoConfig> {
        checkResolution()
        return resolutions!!
    }

    @JvmName("getOverList")
    fun getOver(): MutableList<VideoConfig> {
        checkOverturn()
        return overturns!!
    }

    // Polls the download speed every 2 seconds
    val speedUpdater: Runnable = object : Runnable {
        // First run is 500 ms after playback starts; read errors are ignored and the finally block
        // reposts, so the loop only ends when the handler is cleared.
        override fun run() {
            try {
                speed.postValue(Ipc.INSTANCE.downSpeed().netSpeed())
            } catch (e: Exception) {
            } finally {
                handler.postDelayed(this, 2000)
            }
        }
    }

    /**
     * Registered for the view model's lifetime and removed in onDestroy.
     */
    init {
        ConnectPool.INSTANCE.registerConn(this, object : XCConnectStateInterface {
            override fun connCallback(uid: String, did: String) {
                // Only disconnects of this device react: recording stops, UI gets disconnect and
                // FAIL, speed shows zero, and the speed poller stops.
                if (did == device?.bi?.did) {
                    Log.d("doorbell", "start closeByDid   " + did)
                    talk?.stopRecordAudio()
                    disconnect.postValue(Unit)
                    success.postValue(VideoState.FAIL)
                    speed.postValue("0kb/s")
                    handler.removeCallbacksAndMessages(null)
                }
            }
        })
    }

    /**
     * talkEnd false means a talk was started and not ended, so talkback is paused and the recorder
     * released before the connection is dropped.
     */
    override fun onDestroy() {
        if (talkEnd.value == false) {
            ipc({
                Ipc.INSTANCE.talkbackPause(0)
            }, {

            }, {})
            talk?.release()
        }
        ConnectPool.INSTANCE.unRegisterConn(this)
        handler.removeCallbacksAndMessages(null)
        timer?.cancel()
        // Disconnects immediately, bypassing any pending timerClose countdown cancelled just
        // above.
        did?.let { ConnectPool.INSTANCE.disConnIpc(it) }
        super.onDestroy()
    }

    /**
     * Sets talkEnd true only after the device confirms the pause; a failure leaves recording
     * running.
     */
    private fun stopRecordAudio() = ipc({
        Ipc.INSTANCE.talkbackPause(0)
    }, {
        Log.d("video_talk", "talk back pause success")
        talk?.stopRecordAudio()
        talkEnd.value = true
    }, {})

    fun isTalking(): Boolean {
        return talk?.isRecording() == true
    }

    /**
     * Toggles talk: stops an active talk, starts it alongside playback when conf.audio is 2,
     * otherwise pauses playback audio first and starts talk only after that succeeds.
     */
    fun videoTalkHandle() {
        if (!isSpeaker()) {
            return
        }
        if (talk?.isRecording() == true) {
            stopRecordAudio()
        } else if (config?.mconf?.get(0)?.conf?.audio == 2) {
            initVideoTalk()
        } else ipc({
            Ipc.INSTANCE.audioPause(0)
        }, {
            audio.value = AudioNet(pause = true)
            hasAudio = false
            initVideoTalk(false)
        }, {
            audio.value = AudioNet(false)
        })
    }

    /**
     * Device is cleared so sdkConnect re-queries it and rebuilds config; runs on main because
     * success.value is set directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateCover(bus: WifiConnBus) {
        device = null
        success.value = VideoState.LOAD
        sdkConnect()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun editDevice(bus: EditDeviceBus) {
        mTitle.value = bus.name
        device?.let {
            // Builds a renamed copy rather than mutating; the setter reparses config from the same
            // modelConfig.
            device = it.toBuilder().setName(bus.name).build()
        }
    }

    fun isMic(): Boolean {
        return config?.mconf?.get(0)?.conf?.mic == 1
    }

    /**
     * True only when speaker is exactly 1; a missing config also gives false.
     */
    fun isSpeaker(): Boolean {
        Log.e("msg","isSpeaker     ==== config =  " + (config == null) + "  mconf = " + (config?.mconf == null) + "  get= " + (config?.mconf?.get(0) == null) + "   item = " + (config?.mconf?.get(0)?.conf == null)  + "   " + config?.mconf?.get(0)?.conf?.speaker)
        return config?.mconf?.get(0)?.conf?.speaker == 1
    }

    fun videoPause() {
        // While talking, only the talk is stopped and video keeps playing.
        if (talk?.isRecording() == true) {
            stopRecordAudio()
            return
        }
        Ipc.INSTANCE.videoPause(0, object : IpcSub<Unit>() {
            override fun next(t: Unit) {
                IpcConfigHelper.INSTANCE.stopThread()
                handler.removeCallbacksAndMessages(null)
                success.value = VideoState.STOP
            }

            override fun onError(e: Throwable) {
            }
        })
        // Remembers whether audio was on so videoStart can restore it.
        saveAudio = hasAudio
        audioPause()
    }

    /**
     * Does nothing when onoffLine is 1, matching the no-connect path in sdkConnect.
     */
    fun videoStart() {
        if (device?.onoffLine == 1) {
            return
        }
        // LOAD is set before the async call so repeated calls cannot start playback twice; only a
        // never-started or stopped stream is restarted.
        if (success.value == null || success.value == VideoState.STOP) {
            success.value = VideoState.LOAD
            Ipc.INSTANCE.videoPlay(0, 0, 0, object : IpcSub<XCVideoInfo>() {

                override fun next(t: XCVideoInfo) {
                    videoInit.value = t
                    getFilp()
                    qos.value = t.qos
                    cacheQos = t.qos
                    handler.postDelayed(speedUpdater, 500)
                    IpcConfigHelper.INSTANCE.startThread()
                    if (config?.mconf?.get(0)?.conf?.clouds == 0) {
                        return
                    }
                    getService()
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    success.value = VideoState.FAIL
                }

            })
        }
        // Restores audio saved by videoPause, even if video was already playing.
        if (saveAudio) audioStart()
    }

    var timer: CountDownTimer? = null

    /**
     * Delays disconnection by 10 s; cancelling the previous timer keeps at most one pending, and
     * onResume cancels it to keep the connection.
     */
    fun timerClose() {
        timer?.cancel()
        timer = object : CountDownTimer(10000, 1000) {
            override fun onTick(millisUntilFinished: Long) {

            }

            override fun onFinish() {
                // Nothing is disconnected if did was never set.
                did?.let {
                    ConnectPool.INSTANCE.disConnIpc(it)
                }
                timer = null
                Log.d("conn", "doorbell close wait 10s  " + did)
            }
        }
        timer?.start()
    }

    fun onPause() {
        resume = false
    }

    fun onResume() {
        timer?.cancel()
        resume = true
    }

    /**
     * Fetches the unlock setting and the owner's lock devices on IO, then picks one dialog on
     * main: no unlock value leads to manual input, no matching lock shows a toast, otherwise the
     * open-door dialog. Any failure reports LoadState.FAIL.
     */
    fun unlockGet(a: FragmentActivity) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val result = RpcManager.getInstance().unlockGet(
                    UserCache.INSTANCE.accessToken, object : TokenRefreshListener(mApplication) {
                        override fun loadAgain() {
                            unlockGet(a)
                        }
                    }
                )
                // Same class-code and onoffLine filter as in sdkConnect, but over owner devices
                // from deviceList.
                val lock = RpcManager.getInstance().deviceList(
                    UserCache.INSTANCE.accessToken, 1, Integer.MAX_VALUE, 0, 0, object : TokenRefreshListener(mApplication) {
                        override fun loadAgain() {
                            unlockGet(a)
                        }
                    }
                ).ownerDidsList.filter {
                    ModeConfigUtil.getClassCode(it) == "SMLK" && it.onoffLine == 2
                }
                withContext(Dispatchers.Main) {
                    if (result.unlockValue.isEmpty()) SureDialog( string( mApplication, R.string.please_set_one_open_pwd)
                        ).apply {
                            setL {
                                mJump.value = Intent(
                                    a, ManualInputActivity::class.java
                                ).apply {
                                    putExtra("type", InputType.NOPATTERNLOCK)
                                }
                            }
                        }.show(a.supportFragmentManager, "SureDialog")
                    else if (lock.isEmpty()) showToast(
                        mApplication, string(
                            mApplication, R.string.no_door_lock_device
                        )
                    )
                    else OpenDoorDialog(device?.name ?: "").apply {
                        open = { pwd, did ->
                            openDoor(pwd, did)
                        }
                    }.show(a.supportFragmentManager, "OpenDoorDialog")
                }
            } catch (e: Exception) {
                e.printStackTrace()
                mLoad.postValue(LoadState.FAIL)
            }
        }
    }

    fun openDoor(pwd: String, did: String) {
        // The password is sent as MD5 of (MD5 of pwd plus user id); the lock command is only sent
        // after this check succeeds. A token refresh reruns both steps.
        RpcManager.getInstance().unlockCheck(
            UserCache.INSTANCE.accessToken,
            2,
            Encrypt.getStringMD5(Encrypt.getStringMD5(pwd) + UserCache.INSTANCE.userId),
            object : TokenRefreshListener(mApplication) {
                override fun loadAgain() {
                    openDoor(pwd, did)
                }
            }, object : BaseSubscribe<Resp>() {
                override fun onNext(t: Resp) {
                    super.onNext(t)
                    // Sends the control request to the did chosen in the dialog; its result is not
                    // acted on here.
                    RpcManager.getInstance()
                        .sLCtrl(
                            UserCache.INSTANCE.accessToken,
                            did,
                            "",
                            1,
                            object : TokenRefreshListener(mApplication) {
                                override fun loadAgain() {
                                    openDoor(pwd, did)
                                }
                            },
                            object : BaseSubscribe<smartlock.SLCtrl.Resp>() {}
                        )
                }
            })
    }

    override fun useEventBus(): Boolean = true

    /**
     * Closes the screen whenever a firmware event arrives.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateFirmware(bus: FirmwareBus) {
        mFinish.value = Unit
    }

    /**
     * Syncs checked marks from a flip change made elsewhere; has no effect before the list is
     * built and does not change cacheOverturn.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateFlip(flipBus: FlipBus) {
        overturns?.forEach {
            it.checked = (it.code == flipBus.flip)
        }
    }

}
