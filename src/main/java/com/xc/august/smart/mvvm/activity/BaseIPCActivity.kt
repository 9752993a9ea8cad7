/*
 * Hosts a live camera screen that subclasses finish by assigning the player and overlay views in
 * initView and by filling the abstract settings, network-screenshot and network-recording hooks.
 * initData copies the launch extras into the view model, wires the player's callbacks to
 * view-model actions and registers with MediaPool. MediaPool packets for this did are decoded,
 * played and, while recording is on, written to an MP4. initObserve then maps the view model's
 * LiveData (playback state, audio, quality, signal, battery, service offers) onto the player,
 * toolbar and overlay views. recordMp4 starts recording and stopRecordVideo ends it;
 * stopRecordVideo is also forced on pause, on disconnect and past a recording threshold, and
 * onDestroy unregisters the packet callback and releases the player.
 */
package com.xc.august.smart.mvvm.activity

import android.Manifest
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.bradalia.lib.base.AppManager
import com.bradalia.lib.util.showToast
import com.xc.august.ipc.IpcConfigHelper
import com.xc.august.ipc.bean.AVPacket
import com.xc.august.ipc.bean.XCAVInterface
import com.xc.august.ipc.bean.XCAudioInfo
import com.xc.august.smart.R
import com.xc.august.smart.cache.UserCache
import com.xc.august.smart.entries.DeviceType
import com.xc.august.smart.entries.bus.EditDeviceBus
import com.xc.august.smart.entries.bus.HomeBus
import com.xc.august.smart.entries.uniform.VideoState
import com.xc.august.smart.extension.color
import com.xc.august.smart.extension.permissionGranted
import com.xc.august.smart.extension.qos
import com.xc.august.smart.extension.string
import com.xc.august.smart.mvvm.factory.MiddleActivity
import com.xc.august.smart.mvvm.factory.PermissionState
import com.xc.august.smart.mvvm.viewmodel.BaseIPCViewModel
import com.xc.august.smart.utils.MediaPool
import com.xc.august.smart.utils.NoDoubleClickListener
import com.xc.august.smart.widge.CommonToolBar
import com.xc.august.smart.widge.RecordTimeView
import com.xc.august.smart.widge.XCVideoPlayer
import com.minotia.flutter_plugin.XCFlutterConfig
import common.device.DeviceAdvinfo
import java.io.Serializable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

/**
 * mViewModel is typed as V, so every playback, permission and recording member used below comes
 * from BaseIPCViewModel.
 */
abstract class BaseIPCActivity<VB : ViewBinding, V : BaseIPCViewModel> : MiddleActivity<VB, V>() {

    /**
     * Empty until initData stores the ratio extra, or "16:9" when that extra is missing; the same
     * text sizes the embedded player and is handed to full-screen mode.
     */
    private var ratio = ""

    lateinit var videoPlayer: XCVideoPlayer
    lateinit var videoDownSpeed: TextView
    lateinit var wifiSignal: ImageView
    lateinit var battery: ImageView
    lateinit var batteryOuter: ImageView
    lateinit var videoResolution: FrameLayout
    lateinit var videoFullScreen: ImageView

    lateinit var recordMp4: RecordTimeView
    lateinit var videoResolutionText: TextView
    lateinit var ipcServiceReceive: TextView
    lateinit var toolbar: CommonToolBar
    /**
     * True only between onCreate and the first onPause, so the first onResume after creation skips
     * videoStart and every later resume calls it.
     */
    protected var init_create: Boolean = false

    /**
     * Attached only while playback succeeds (see the success observer); full-screen takes the
     * saved ratio plus the hideResolution and overlay hooks, so subclasses can shape that mode
     * without overriding the click.
     */
    val doorBellClick = NoDoubleClickListener(View.OnClickListener {
        when (it.id) {
            R.id.video_full_screen -> {
                videoPlayer.gotoScreenFullscreen(ratio, hideResolution(), overlay())
            }
            R.id.video_resolution -> {
                mViewModel.showResolution(supportFragmentManager)
            }

        }
    })

    protected open fun overlay()  = true

    /**
     * Receives setSelected's state plus the view model's mic, speaker and control flags, letting
     * subclasses enable their own controls with the same rules.
     */
    protected open fun setNextSelected(selected: Boolean, privateMode: Boolean, mic: Boolean, speaker: Boolean, control: Boolean) {}

    protected open fun backPlayAndPause(full: Boolean) {}

    /**
     * The talk button is enabled only when playback is selected and the speaker flag is set; the
     * resolution chip is marked selected only outside private mode, so PRIVATE shows it unselected
     * even though selection logic runs.
     */
    fun setSelected(selected: Boolean, privateMode: Boolean = false) {
        videoPlayer.setTalkImgEnable(selected && mViewModel.isSpeaker())
        videoResolution.isSelected = selected && !privateMode
        setNextSelected(selected, privateMode, mViewModel.isMic(), mViewModel.isSpeaker(), mViewModel.controlPermission())
        // queried but not used
        if (selected && mViewModel.isSpeaker()) {
        }
        if (selected && mViewModel.controlPermission()) {
        }
    }

    /**
     * Hook for subclasses; receives the audio pause state, or null when audio is off.
     */
    protected open fun setAudioState(state: Boolean? = null) {
    }

    protected open fun setPlayFail() {

    }


    /**
     * Passing null clears the resolution and full-screen click handlers, which the non-success
     * states rely on to make those controls inert.
     */
    fun setClickListener(listener: View.OnClickListener?, privateMode: Boolean = false) {
        videoResolution.setOnClickListener(listener)
        videoFullScreen.setOnClickListener(listener)
        if (mViewModel.isSpeaker()) {
        }
        if (mViewModel.isMic()) {
            // Voice click is set only when the mic flag is true; when it is false the player's
            // previous voice-click setting stays as it was.
            videoPlayer.setVoiceClick(mViewModel.isMic())
        }
        if (mViewModel.controlPermission()) {

        }
        if (mViewModel.sdPermission()) {
            mViewModel.sd
        }
    }

    /**
     * Reached through the player's jump callback; the device is converted by
     * DeviceType.coverDeviceAdvInfo before being attached, so the started screen receives that
     * converted form under "device".
     */
    protected open fun setNetwork(intent: Intent) {
        intent.putExtra(
            "device",
            DeviceType.coverDeviceAdvInfo(mViewModel.device, true) as Serializable
        )
        startActivity(intent)
    }


    override fun reload() {

    }


    abstract fun initView()

    override fun initData() {
        // Subclasses must assign every lateinit view inside initView, because the lines below read
        // ipcServiceReceive, videoPlayer and toolbar straight away.
        initView()
        ratio = intent.getStringExtra("ratio") ?: "16:9"
        mViewModel.isLocalMode = intent.getBooleanExtra("isLocalMode", false)
        ipcServiceReceive.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        mViewModel.onResume()
        // The ratio is applied after the first layout pass, and the listener removes itself first
        // so the constraint is set only once.
        videoPlayer.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                videoPlayer.viewTreeObserver.removeOnGlobalLayoutListener(this)
                if (ratio.isNotEmpty()) {
                    val layoutParams = videoPlayer.layoutParams
                    (layoutParams as ConstraintLayout.LayoutParams).dimensionRatio =
                        "h,$ratio"
                    videoPlayer.layoutParams = layoutParams
                    videoPlayer.saveRatio(ratio)
                }
            }
        })

        mViewModel.did = intent.getStringExtra("did")
        mViewModel.own = intent.getBooleanExtra("own", true)
        mViewModel.firmware.value = intent.getBooleanExtra("upgrade", false)
        // A missing "own" extra counts as owned and a missing "upgrade" extra as no firmware
        // update; the device extra may be null.
        mViewModel.setDevice(intent.getSerializableExtra("device") as DeviceAdvinfo?)


        lifecycle.addObserver(videoPlayer)

        toolbar.setL {
            when (it.id) {
                R.id.rl_back -> {
                    // finish is overridden below to save a cover frame before closing.
                    finish()

                }
                R.id.rl_right -> {
                    goToSettingActivity()
                }

            }
        }



        videoPlayer.bindDid(mViewModel.did)

        // Retry shows the loading state and reconnects; subclasses can replace this through
        // obtainAgain.
        videoPlayer.obtain = { obtainAgain() }


        videoPlayer.jump = {
            setNetwork(it)
        }
        videoPlayer.setScreenFullOpenDoorVis(View.GONE)
        mViewModel.sdkConnect()
        // The callback is keyed by this activity and removed in onDestroy; it may see packets for
        // other devices, hence the did check.
        MediaPool.INSTANCE.register(this, object : XCAVInterface {
            override fun avCallback(packet: AVPacket) {
                if (packet.did != mViewModel.did) {
                    return
                }
                // Channel 0 is accepted alongside the current channel; a packet on any other
                // channel goes to pushChannelData instead of the player.
                if (mViewModel.channel == packet.avChannel || packet.avChannel == 0) {
                    // Only sources 0 and 1 are played; other sources on a matching channel are
                    // dropped without further handling.
                    if (packet.source == 1 || packet.source == 0) {
                        if (packet.isVideo()) {
                            packet.extJSON?.let { pushExtJson(it, packet.timestamp) }
                            videoPlayer.startVideo(packet.payload, packet.aviFrame)
                            // While mp4 is on, the first video packet opens the file with its
                            // format and timestamp, and later packets are appended once mp4Record
                            // reports it is recording.
                            if (mViewModel.mp4) {
                                if (mViewModel.mp4Record.record) {
                                    mViewModel.mp4Record.writeVideoData(
                                        packet.payload,
                                        packet.aviFrame,
                                        packet.timestamp
                                    )
                                } else {
                                    mViewModel.mp4Record.startRecord(
                                        packet.payload,
                                        mViewModel.hasAudio,
                                        packet.avFormat,
                                        packet.aviFrame,
                                        packet.timestamp,
                                        mViewModel.did
                                    )
                                }
                            }

                        } else {
                            videoPlayer.playAudioFrame(packet.payload)
                            // Audio reaches the file only if the recording was opened with audio,
                            // so a video-only recording skips these frames.
                            if (mViewModel.mp4 && mViewModel.mp4Record.hasAudio) {
                                mViewModel.mp4Record.writeAudioData(packet.payload, packet.timestamp)
                            }
                        }
                    }
                } else {
                    pushChannelData(packet)
                }
            }
        })
        videoPlayer.audio = {
            mViewModel.checkAudio(it)
        }
        videoPlayer.success = {
            mViewModel.success.value = VideoState.SUCCESS
        }
        videoPlayer.screenShot = {
            screenShot()
        }
        // -1 means the user asked for the resolution menu, shown only with control permission; any
        // other value is sent straight to the view model as the new quality.
        videoPlayer.resolution = {
            if (it == -1) {
                if (mViewModel.controlPermission()) {
                    videoPlayer.showConfig(mViewModel.res)
                }
            } else {
                mViewModel.setQos(it)
            }
        }
        videoPlayer.clickToOuter = {

        }
        // Same pattern as resolution: -1 opens the flip menu when control is allowed, other values
        // are applied as the flip setting.
        videoPlayer.overturn = {
            if (it == -1) {
                if (mViewModel.controlPermission()) {
                    videoPlayer.showConfig(mViewModel.over)
                }
            } else {
                mViewModel.setFlip(it)
            }
        }
        videoPlayer.record = {
            checkRecordTime()
        }
        videoPlayer.o = { pwd, did ->
            mViewModel.openDoor(pwd, did)
        }
        // The microphone permission is requested here and checked again inside videoTalkHandle
        // before talk is toggled in the view model.
        videoPlayer.talk = {
            requestPermissions(arrayOf(Manifest.permission.RECORD_AUDIO)) {
                if (it == PermissionState.GRANTED) {
                    videoTalkHandle()
                }
            }
        }
        // Each time value from the record timer view is mirrored onto the player's own record
        // label, so it stays visible in full screen.
        recordMp4.setL {
            videoPlayer.setRecordTimeText(it)
        }
        videoPlayer.screenCorrection = {
            backPlayAndPause(it)
        }
        // true means the player is currently playing and should pause; false asks for a manual
        // restart.
        videoPlayer.play = {
            if (it) {
                mViewModel.videoPause()
            } else {
                mViewModel.manualPlay()
            }
        }

        // Each value goes to the timer view; once it reaches 900_000 recording is stopped, posted
        // to the UI thread because stopRecordVideo changes views.
        mViewModel.mp4Record.start = {
            recordMp4.start(it)
            if (it >= 900_000) {
                runOnUiThread {
                    stopRecordVideo()
                }
            }
        }
        // States 2 and 3 open the same order screen with the device's did and name; state 0 and
        // unknown states do nothing.
        ipcServiceReceive.setOnClickListener {
            when (mViewModel.gift.value) {
                0 -> {

                }
                // State 1 is a gift on offer (queryGift): the gift screen receives it by its code.
                1 -> {
                    startActivity(Intent(this, GiftReceiveActivity::class.java).putExtra("did", mViewModel.did))
                }
                2 -> {
                    Intent(this, CloudVideoOrder2Activity::class.java).run {
                        putExtra("did", mViewModel.device?.bi?.did)
                        putExtra("name", mViewModel.device?.name)
                        startActivity(this)
                    }
                }
                3 -> {
                    Intent(this, CloudVideoOrder2Activity::class.java).run {
                        putExtra("did", mViewModel.device?.bi?.did)
                        putExtra("name", mViewModel.device?.name)
                        startActivity(this)

                    }
                }
                else -> {
                }
            }
        }


    }

    /**
     * Observers are bound to this activity's lifecycle, so UI updates arrive only while it is
     * started.
     */
    override fun initObserve() {
        mViewModel.mTitle.observe(this) {
            toolbar.setCenterTitle(it)
            videoPlayer.setTitle(it)
        }
        mViewModel.permission.observe(this) {
            // Signal and battery icons are refreshed whenever the permission value changes,
            // reading the current device info each time.
            showSignalPower()
        }
        mViewModel.firmware.observe(this) {
            if (it) {//has update
                toolbar.addRightPoint()
            } else {
                toolbar.removeRightPoint()
            }
        }

        // Three outcomes: playing and paused mutes the player and reports true; playing and not
        // paused starts audio and reports false; not playing resets the mute view and reports
        // null.
        mViewModel.audio.observe(this) {
            if (it.play) {
                if (it.pause) {
                    videoPlayer.askNetEnd(true)
                    videoPlayer.pauseAudio()
                    setAudioState(true)
                } else {
                    // info must be present whenever audio plays unpaused; its codec, rate and
                    // track feed both the player (via loadAudio) and the MP4 writer, so a
                    // recording started later uses the same audio parameters.
                    it.info!!.run {
                        // Audio start runs on the IO dispatcher while the MP4 parameters are set
                        // immediately on this thread.
                        lifecycleScope.launch(Dispatchers.IO) {
                            loadAudio(this@BaseIPCActivity, this@run)
                        }
                        mViewModel.mp4Record.initParams(codec, rate, track)
                        initMp4Param(codec, rate, track)
                        videoPlayer.askNetEnd(false)
                        setAudioState(false)
                    }
                }
            } else {
                videoPlayer.resetMuteView()
                setAudioState(null)
            }
        }
        mViewModel.qos.observe(this) {
            // The same converted quality text is shown on the player and on the resolution label
            // so both modes agree.
            videoPlayer.setQos(it!!.qos(this))
            videoResolutionText.text = it.qos(this)
        }
        // The frame rate goes to the MP4 writer before the decoder is set up with format and
        // render, then subclasses get all three values.
        mViewModel.videoInit.observe(this) {
            mViewModel.mp4Record.initFps(it.fps)
            videoPlayer.initDecode(it.format, it.render)
            this.videoInit(it.format, it.render, it.fps)
        }

        // Every state first clears private mode and restores the full-screen button unless already
        // in full screen; PRIVATE then re-enables private mode and hides the button.
        mViewModel.success.observe(this) {
            videoPlayer.setPrivateMode(false)
            if (!videoPlayer.isScreenFull()) {
                videoFullScreen.visibility = View.VISIBLE
            }
            when (it) {
                VideoState.SUCCESS -> {

                    // A missing ptz extra counts as 1, so pan-tilt is enabled unless the launcher
                    // passed 0 or control permission is absent.
                    if (intent.getIntExtra("ptz", 1) != 0 && mViewModel.controlPermission()) {
                        videoPlayer.setPtz(mViewModel.controlPermission())
                    }
                    setSelected(true)
                    setClickListener(doorBellClick)

                    videoPlayer.playSuccess()
                }
                VideoState.FAIL -> {
                    videoPlayer.playError()
                    setPlayFail()
                    setSelected(false)
                    setClickListener(null)
                }
                VideoState.LOAD -> {
                    videoPlayer.playLoad()
                    setSelected(false)
                    setClickListener(null)
                }
                VideoState.STOP -> {
                    setSelected(false)
                    setClickListener(null)
                }
                VideoState.CONFIG -> {
                    videoPlayer.configNetwork()
                    setSelected(false)
                    setClickListener(null)
                    configNetwork()
                }
                VideoState.PRIVATE -> {
                    setSelected(false, true)
                    videoPlayer.setPrivateMode(true)
                    videoFullScreen.visibility = View.GONE
                    setClickListener(null, true)

                }

                VideoState.PAUSE -> {
                    setSelected(false)
                    setClickListener(null)
                    videoPlayer.pause()
                }
                else -> {}
            }
        }
        mViewModel.talkEnd.observe(this) {
            videoPlayer.setTalkImg(it!!)
            setTalkState(it)
        }
        mViewModel.speed.observe(this) {
            videoDownSpeed.text = it
            videoPlayer.setSpeed(it)
        }
        // An active recording is closed before the disconnect hook runs, so the file is finalised
        // first.
        mViewModel.disconnect.observe(this) {
            if (mViewModel.mp4Record.isRecord()) {
                stopRecordVideo()
            }
            disconnect()
        }
        mViewModel.zoom.observe(this) {
            videoPlayer.setScale(it!!)
        }

        // 0 hides the service label; 1 shows the gift text in blue; 2 and 3 show the two expiry
        // texts in red; other values leave the label as it was.
        mViewModel.gift.observe(this) {
            when (it) {
                0 -> ipcServiceReceive.isVisible = false
                1 -> {
                    ipcServiceReceive.text = string(R.string.ipc_service_gift)
                    ipcServiceReceive.setTextColor(color(R.color.uniform_text_blue_color))
                    ipcServiceReceive.isVisible = true
                }
                2 -> {
                    ipcServiceReceive.text = string(R.string.device_service_expire_already)
                    ipcServiceReceive.setTextColor(color(R.color.uniform_text_red_color))
                    ipcServiceReceive.isVisible = true
                }
                3 -> {
                    ipcServiceReceive.text = string(R.string.device_service_expire_immediately)
                    ipcServiceReceive.setTextColor(color(R.color.uniform_text_red_color))
                    ipcServiceReceive.isVisible = true
                }
                else -> {
                }
            }
        }

    }

    /**
     * Local capture needs storage permission and saves the player's bitmap under the device's did
     * before secondGetBitmap runs.
     */
    open fun screenShot() {

        val remoteAction = mViewModel.remoteAction
        // Remote action 1 or 3 routes the screenshot through screenShotByNet; 3 also routes
        // recording through the network path below.
        if (remoteAction != 1 && remoteAction != 3) {
            permissionGranted(
                arrayOf(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            ) {
                videoPlayer.getBitmap(mViewModel.device?.bi?.did)
                secondGetBitmap()
            }

        } else {
            screenShotByNet()
        }

    }

    protected open fun secondGetBitmap() {

    }

    abstract fun screenShotByNet()


    fun recordMp4() {
        val remoteAction = mViewModel.remoteAction
        // Remote action 2 or 3 uses recordMp4ByNet; otherwise setting mp4 makes the packet
        // callback open the file on the next video packet.
        if (remoteAction != 2 && remoteAction != 3) {
            setRecordState(true)
            videoPlayer.setRecordImg(true)
            recordMp4.visibility = View.VISIBLE
            mViewModel.mp4 = true
        } else {
            recordMp4ByNet()
        }
    }

    abstract fun recordMp4ByNet()


    protected open fun setRecordState(start: Boolean) {

    }

    /**
     * The images screen is opened only after storage permission is granted, and receives the
     * device's did, which may be null.
     */
    fun toImages() {
        permissionGranted(
            arrayOf(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        ) {
            val intent = Intent(this, DeviceImagesActivity::class.java)
                .apply {
                    putExtra("did", mViewModel.device?.bi?.did)
                }
            startActivity(intent)
        }
    }

    /**
     * The player saves a cover using the last playback state, did and channel before the activity
     * actually closes.
     */
    override fun finish() {
        videoPlayer.getCover(
            mViewModel.success.value,
            mViewModel.device?.bi?.did,
            mViewModel.channel
        )
        super.finish()
    }


    /**
     * Values are read from the device info at call time; a null device gives the last signal icon
     * and a battery of 0.
     */
    private fun showSignalPower() {
        Log.e("msg","showSignalPower")
        // Quality 0 is no signal, 1 and 2 share one icon, 3 to 5 map one-to-one, and anything
        // else, including null, uses the six icon.
        val content = when (mViewModel.device?.bi?.netQuality) {
            0 -> R.drawable.white_signal_no_v2_icon
            1, 2 -> R.drawable.white_signal_one_v2_icon
            3 -> R.drawable.white_signal_three_v2_icon
            4 -> R.drawable.white_signal_four_v2_icon
            5 -> R.drawable.white_signal_five_v2_icon
            else -> R.drawable.white_signal_six_v2_icon
        }
        wifiSignal.setImageResource(content)
        // The white set goes to the player overlay and the root set to the page; they differ only
        // below 70: for example 50 gives electricity_white_middle_icon on the player and
        // electricity_middle_icon on the page.
        val int = mViewModel.device?.bi?.buttery ?: 0
        val white = when {
            int >= 95 -> R.drawable.electricity_white_full_icon
            int >= 70 -> R.drawable.electricity_white_more_icon
            int >= 30 -> R.drawable.electricity_white_middle_icon
            else -> R.drawable.electricity_white_low_icon
        }
        val root = when {
            int >= 95 -> R.drawable.electricity_white_full_icon
            int >= 70 -> R.drawable.electricity_white_more_icon
            int >= 30 -> R.drawable.electricity_middle_icon
            else -> R.drawable.electricity_low_icon
        }
        val boolean =  mViewModel.device?.bi?.powerState==1

        videoPlayer.setBatteryImage(
            white,
            int,
            boolean
        )
        battery.setImageResource(root)
        // With powerState 1 and a battery above 0 both icons are shown; a battery of 0 hides both
        // regardless of power state.
        if (mViewModel.device?.bi?.powerState == 1) {
            batteryOuter.visibility = View.VISIBLE
            if (int != 0) {
                batteryOuter.setImageResource(R.drawable.electricity_white_power_icon)
                battery.visibility = View.VISIBLE
                // The outer icon uses a strict greater-than, so exactly 70 shows the white power
                // icon while the fill icon is already the "more" one.
                if (int > 70) {
                    batteryOuter.setImageResource(R.drawable.electricity_power_icon)
                } else {
                    batteryOuter.setImageResource(R.drawable.electricity_white_power_icon)
                }
            } else {
                battery.visibility = View.GONE
                batteryOuter.visibility = View.GONE
            }

        } else {
            if (int != 0) {

                battery.visibility = View.VISIBLE
            } else {
                battery.visibility = View.GONE
            }
            batteryOuter.visibility = View.GONE
        }
        wifiSignal.visibility = View.VISIBLE
        videoDownSpeed.visibility = View.VISIBLE
        videoPlayer.setNetImage(content)
    }


    /**
     * Acts as a toggle: an active recording is stopped, otherwise storage permission is requested
     * and recording starts only if granted.
     */
    fun checkRecordTime() {//录像时间判断
        if (mViewModel.mp4) {
            stopRecordVideo()
        } else {
            requestPermissions(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                if (it == PermissionState.GRANTED) {
                    recordMp4()
                }
            }
        }
    }

    protected open fun setTalkState(state: Boolean) {}

    protected open fun videoTalkHandle() {
        permissionGranted(arrayOf(Manifest.permission.RECORD_AUDIO)) {
            mViewModel.videoTalkHandle()
        }
    }

    /**
     * Clearing mp4 first stops the packet callback from opening or writing the file before
     * mp4Record is closed and the timer stopped.
     */
    protected open fun stopRecordVideo() {
        mViewModel.mp4 = false
        recordMp4.visibility = View.GONE
        setRecordState(false)
        videoPlayer.setRecordImg(false)
        mViewModel.mp4Record.stopRecord()
        recordMp4.stop()
    }

    /**
     * The view model is resumed before playback restarts, and system UI is hidden again on every
     * return.
     */
    override fun onResume() {
        mViewModel.onResume()
        if (!init_create) {
            mViewModel.videoStart()
        }
        videoPlayer.hideSystemUI()
        super.onResume()
    }

    /**
     * Recording is finalised before playback pauses, and init_create is cleared so the next
     * onResume restarts video.
     */
    override fun onPause() {
        if (mViewModel.mp4Record.isRecord()) {
            stopRecordVideo()
        }

        init_create = false
        mViewModel.onPause()
        mViewModel.videoPause()
        super.onPause()

    }

    /**
     * The flag is set before super.onCreate so it is already true for the first onResume.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        init_create = true
        super.onCreate(savedInstanceState)
    }


    /**
     * In full screen, back first returns to the normal layout; only a second press leaves the
     * screen.
     */
    override fun onBackPressed() {
        if (videoPlayer.isScreenFull()) {
            videoPlayer.gotoScreenNormal()
        } else {
            super.onBackPressed()
        }

    }

    protected open fun obtainAgain() {
        videoPlayer.playLoad()
        mViewModel.sdkConnect()
    }

    /**
     * Disconnected always shows tip 1; connected without the sd flag shows tip 0; connected with
     * it opens the card only with sd permission, else a toast; a null device skips both tips.
     */
    protected open fun checkSd(conn: Boolean) {
        if (conn) {
            if (mViewModel.sd) {
                if (mViewModel.sdPermission()) {
                    mViewModel.toSd()
                } else {
                    showToast(string(R.string.no_permission))
                }
            } else {
                mViewModel.device?.run {
                    mViewModel.sdTip(this, 0)
                }
            }

        } else {
            mViewModel.device?.run {
                mViewModel.sdTip(this, 1)
            }
        }
    }


    // Packets from another channel; handled by subclasses.
    protected open fun pushChannelData(packet: AVPacket) {

    }

    protected open fun configNetwork() {}
    protected open fun disconnect() {}
    abstract fun goToSettingActivity()

    protected open fun pushExtJson(extJSON: String, time: Long) {}


    protected open fun videoInit(format: Int, render: Int, fps: Int) {}

    protected open fun initMp4Param(audioFormat: Int, rate: Int, track: Int) {

    }

    fun changeRender(render: Int) {
        videoPlayer.changeRender(render)
    }

    protected open fun hideResolution(): Boolean {
        return false
    }

    /**
     * Removing the MediaPool registration stops further packets from reaching the released player.
     */
    override fun onDestroy() {
        super.onDestroy()
        IpcConfigHelper.INSTANCE.stopThread()
        MediaPool.INSTANCE.unRegister(this)
        videoPlayer.release()
    }

    fun did() = mViewModel.did

    /**
     * Only a HashMap result under XCFlutterConfig.ACTIVITY_RESULT_KEY with a "result" key is
     * handled; unmatched values are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        data?.run {
            extras?.apply {
                get(XCFlutterConfig.ACTIVITY_RESULT_KEY)?.apply {
                    if (this is HashMap<*, *>) {
                        if (containsKey("result")) {
                            when (this@apply["result"]) {
                                "__result_reLogin__" -> {
                                    // Relogin clears the user cache and IPC state before jumping
                                    // to the login screen.
                                    UserCache.INSTANCE.clear()
                                    IpcConfigHelper.INSTANCE.release()
                                    AppManager.goToAssignActivity(LoginActivity::class.java)
                                }
                                "__result_delete__" -> {
                                    // Delete closes the camera screens through AppManager and
                                    // posts HomeBus for listeners to refresh.
                                    AppManager.closeSpecialActivityBySuper(BaseIPCActivity::class.java)
                                    EventBus.getDefault().post(HomeBus())
                                    Log.e("msg", "onActivityResult: baseIpc" )
                                }
                                "__device_name__" -> {
                                    // toString on a missing key gives the text "null", so the
                                    // posted EditDeviceBus can carry "null" as name or did.
                                    val name = this["name"].toString()
                                    val did = this["did"].toString()
                                    EventBus.getDefault().post(EditDeviceBus(name, did))
                                }
                            }
                        }
                    }
                }
            }

        }


    }
}

// Starts the player's sound in the format the device sends
private fun loadAudio(activity: BaseIPCActivity<*, *>, info: XCAudioInfo) {
    // Called from the audio observer on the IO dispatcher, passing the device's codec, rate, track
    // and bit values unchanged.
    activity.videoPlayer.startAudio(info.codec, info.rate, info.track, info.bit)
}
