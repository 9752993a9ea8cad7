/*
 * Shows a doorbell's live video and its controls, tying the view model's LiveData, the video
 * player widget and the shared MediaPool packet feed together. initData reads the intent extras,
 * wires the toolbar, the player callbacks and the click handlers, connects through the view model
 * and registers for audio and video packets. Packets for this did are drawn and, while recording
 * is on, written to the view model's mp4 recorder. The success observer turns the controls on or
 * off through setSeleted and setClickListener. initCreate makes only later resumes restart video,
 * and onDestroy undoes the registrations made in initData.
 */
package com.xc.august.smart.mvvm.activity

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewTreeObserver
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.jaeger.library.StatusBarUtil
import com.xc.august.ipc.IpcConfigHelper
import com.xc.august.ipc.bean.AVPacket
import com.xc.august.ipc.bean.XCAVInterface
import com.xc.august.ipc.bean.XCAudioInfo
import com.xc.august.smart.R
import com.xc.august.smart.databinding.ActivityDoorBellBinding
import com.xc.august.smart.entries.DeviceType
import com.xc.august.smart.entries.uniform.VideoState
import com.xc.august.smart.extension.color
import com.xc.august.smart.extension.qos
import com.xc.august.smart.mvvm.factory.MiddleActivity
import com.xc.august.smart.mvvm.viewmodel.DoorBellViewModel
import com.xc.august.smart.utils.MediaPool
import com.xc.august.smart.utils.NoDoubleClickListener
import common.device.DeviceAdvinfo
import java.io.Serializable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

//综合门铃详情界面

@Deprecated(message = "弃用")
class DoorBellActivity :
    MiddleActivity<ActivityDoorBellBinding, DoorBellViewModel>() {
    /**
     * Set true in onCreate and false in onPause, so the first onResume skips videoStart and later
     * resumes call it.
     */
    private var initCreate = false
    /**
     * Kept so onDestroy can remove this process-wide observer; otherwise ProcessLifecycleOwner
     * would keep holding it after the activity is gone.
     */
    private var appObserver: LifecycleObserver? = null
    // Starts the player's sound in the format the device sends
    private fun XCAudioInfo.initAudioCodec(codec: Int, rate: Int, track: Int) {
        // codec, rate and track come in as arguments, while bit is read from the receiving
        // XCAudioInfo.
        mBinding.videoPlayer.startAudio(codec, rate, track, bit)
    }

    override fun reload() {
    }

    override fun initObserve() {
        mViewModel.mTitle.observe(this) {
            mBinding.toolbar.setCenterTitle(it)
            mBinding.videoPlayer.setTitle(it)
        }
        mViewModel.speed.observe(this) {
            mBinding.videoDownSpeed.text = it
            mBinding.videoPlayer.setSpeed(it)
        }
        mViewModel.zoom.observe(this) {
            mBinding.videoPlayer.setScale(it)
        }
        mViewModel.permission.observe(this) {
            // The message button is only turned on when cloudPermission passes; it is never turned
            // off here.
            if (mViewModel.cloudPermission()) {
                mBinding.doorBellMsg.setSelected(true)
                mBinding.doorBellMsg.setOnClickListener(doorBellClick)
            }
        }

        mViewModel.audio.observe(this) {
            // play false resets both mute views. play with pause pauses the player's audio.
            // Otherwise the player's audio is started and the recorder is set up with the same
            // parameters.
            if (it.play) {
                if (it.pause) {
                    mBinding.videoVoice.play(true)
                    mBinding.videoPlayer.pauseAudio()
                    mBinding.videoPlayer.askNetEnd(true)
                } else {
                    // info must be present when play is set and pause is not; the !! throws if it
                    // is null.
                    val info = it.info!!
                    info.apply {
                        // Audio setup on the player runs on the IO dispatcher, so it can still be
                        // running when the recorder params below are set.
                        lifecycleScope.launch(Dispatchers.IO) {
                            initAudioCodec(codec, rate, track)
                        }
                    }
                    mViewModel.mp4Record.initParams(
                        info.codec,
                        info.rate,
                        info.track
                    )
                    mBinding.videoVoice.play(false)
                    mBinding.videoPlayer.askNetEnd(false)
                }
            } else {
                mBinding.videoVoice.resetView()
                mBinding.videoPlayer.resetMuteView()
            }
        }
        mViewModel.firmware.observe(this) {
            if (it) {
                mBinding.toolbar.addRightPoint()
            } else {
                mBinding.toolbar.removeRightPoint()
            }
        }
        mViewModel.qos.observe(this) {
            // qos(this) turns the value into display text, used both in the player and in the
            // resolution label.
            mBinding.videoPlayer.setQos(it.qos(this))
            mBinding.videoResolutionText.text = it.qos(this)
        }
        mViewModel.buy.observe(this) {
            mBinding.goToCloudVideo.visibility = View.GONE
        }
        mViewModel.videoInit.observe(this) {
            mBinding.videoPlayer.initDecode(it.format)
        }
        mViewModel.talkEnd.observe(this) {
            mBinding.videoPlayer.setTalkImg(it)
            // true means talking has ended, so the start icon is shown again.
            if (it) {
                mBinding.videoTalk.setImageResource(R.drawable.start_talk_icon)
            } else {
                mBinding.videoTalk.setImageResource(R.drawable.stop_talk_icon)
            }
        }
        mViewModel.success.observe(this) {
            when (it) {
                VideoState.SUCCESS -> {
                    Log.e("msg","gson VideoState.SUCESS")
                    // On SUCCESS, the controls are enabled and the signal and battery views are
                    // filled from device data.
                    setSeleted(true)
                    setClickListener(doorBellClick)
                    // A null device or null netQuality matches else, as does any value above 5.
                    // For example, 3 gives white_signal_three_icon and null gives
                    // white_signal_six_icon.
                    val icon = when (mViewModel.device?.bi?.netQuality) {
                        0 -> R.drawable.white_signal_no_icon
                        1 -> R.drawable.white_signal_one_icon
                        2 -> R.drawable.white_signal_two_icon
                        3 -> R.drawable.white_signal_three_icon
                        4 -> R.drawable.white_signal_four_icon
                        5 -> R.drawable.white_signal_five_icon
                        else -> R.drawable.white_signal_six_icon
                    }
                    mBinding.wifiSignal.setImageResource(icon)


                    // buttery falls back to 0 when device or its bi is null, which hides the
                    // battery views below.
                    val buttery = if (mViewModel.device?.bi != null) {
                        mViewModel.device?.bi!!.buttery
                    } else {
                        0
                    }

                    // Icon handed to the player. For example, 80 gives the white "more" icon and
                    // 50 gives the white middle icon.
                    val batteryIcon = if (buttery >= 95) {
                        R.drawable.electricity_white_full_icon
                    } else if (buttery >= 70) {
                        R.drawable.electricity_white_more_icon
                    } else if (buttery >= 30) {
                        R.drawable.electricity_white_middle_icon
                    } else {
                        R.drawable.electricity_white_low_icon
                    }

                    // Icon for the battery view; below 70 it uses the non-white middle and low
                    // drawables. For example, 50 gives electricity_middle_icon.
                    val battery = if (buttery >= 95) {
                        R.drawable.electricity_white_full_icon
                    } else if (buttery >= 70) {
                        R.drawable.electricity_white_more_icon
                    } else if (buttery >= 30) {
                        R.drawable.electricity_middle_icon
                    } else {
                        R.drawable.electricity_low_icon
                    }


                    mBinding.videoPlayer.setBatteryImage(
                        batteryIcon, buttery,
                        mViewModel.device?.bi != null && mViewModel.device?.bi!!.powerState == 1
                    )
                    mBinding.battery.setImageResource(
                       battery
                    )

                    // The outer power icon shows only when powerState is 1 and buttery is nonzero.
                    // For example, buttery 80 gives electricity_power_icon, while exactly 70 is
                    // not above 70 and gives the white one.
                    if (mViewModel.device?.bi != null && mViewModel.device?.bi!!.powerState == 1) {
                        mBinding.batteryOuter.visibility = View.VISIBLE
                        if (buttery != 0) {
                            mBinding.batteryOuter.setImageResource(R.drawable.electricity_white_power_icon)
                            mBinding.battery.visibility = View.VISIBLE
                            if (buttery > 70) {
                                mBinding.batteryOuter.setImageResource(R.drawable.electricity_power_icon)
                            } else {
                                mBinding.batteryOuter.setImageResource(R.drawable.electricity_white_power_icon)
                            }
                        } else {
                            // With buttery 0 both battery views are hidden, even when powerState
                            // is 1.
                            mBinding.battery.visibility = View.GONE
                            mBinding.batteryOuter.visibility = View.GONE
                        }

                    } else {
                        // Without powerState 1 the outer icon stays hidden and the battery view
                        // shows only for a nonzero level.
                        if (buttery != 0) {
                            mBinding.battery.visibility = View.VISIBLE
                        } else {
                            mBinding.battery.visibility = View.GONE
                        }

                        mBinding.batteryOuter.visibility = View.GONE
                    }

                    mBinding.wifiSignal.visibility = View.VISIBLE
                    mBinding.videoDownSpeed.visibility = View.VISIBLE
                    mBinding.videoPlayer.setNetImage(icon)
                    //直播的view恢复
                    mBinding.videoPlayer.playSuccess()
                }
                VideoState.LOAD -> {
                    // Every state other than SUCCESS turns the controls off by passing null to
                    // setClickListener.
                    mBinding.videoPlayer.playLoad()
                    setSeleted(false)
                    setClickListener(null)
                }
                VideoState.CONFIG -> {
                    mBinding.videoPlayer.configNetwork()
                    setSeleted(false)
                    setClickListener(null)
                }
                VideoState.STOP -> {
                    setSeleted(false)
                    setClickListener(null)
                }
                VideoState.FAIL -> {
                    mBinding.videoPlayer.playError()
                    setSeleted(false)
                    setClickListener(null)
                }
                VideoState.PRIVATE->{
                    setSeleted(false)
                    setClickListener(null)
                }
                else -> {

                }
            }
        }
        mViewModel.disconnect.observe(this) {
            // A lost connection ends any recording in progress so the file is closed.
            if (mViewModel.mp4Record.isRecord()) {
                stopRecordVideo()
            }
        }
    }

    //状态改变
    fun setSeleted(seleted: Boolean) {
        // The SD card button is marked on only when all three hold: selected, sd and sdPermission.
        mBinding.sdCard.isSelected =
            seleted && mViewModel.sd && mViewModel.sdPermission()
        mBinding.openDoor.isSelected = seleted && mViewModel.open
        mBinding.careHome.isSelected = seleted
        // Talk icon: stop while talking, start when not talking, and no_talk when the screen is
        // not selected or the device has no speaker.
        if (seleted && mViewModel.isSpeaker()) {
            if (mViewModel.isTalking()) {
                mBinding.videoTalk.setImageResource(R.drawable.stop_talk_icon)
            } else
                mBinding.videoTalk.setImageResource(R.drawable.start_talk_icon)
        } else {
            mBinding.videoTalk.setImageResource(R.drawable.no_talk_icon)
        }
        mBinding.videoPlayer.setTalkImgEnable(seleted && mViewModel.isSpeaker())
        // The full-screen open-door button is shown exactly when open is set, whatever the
        // selection state.
        mBinding.videoPlayer.setScreenFullOpenDoorVis(if (!mViewModel.open) View.GONE else View.VISIBLE)
    }

    /**
     * Passing null detaches the handler from each control that is set here.
     */
    fun setClickListener(listener: View.OnClickListener?) {
        mBinding.videoResolution.setOnClickListener(listener)
        mBinding.videoOverturn.setOnClickListener(listener)
        mBinding.videoScreenshot.setOnClickListener(listener)
        mBinding.videoRecord.setOnClickListener(listener)
        mBinding.videoFullScreen.setOnClickListener(listener)
        Log.d("speaker","can Speaker "+mViewModel.isSpeaker())
        // videoTalk is only touched when the device has a speaker.
        if (mViewModel.isSpeaker()) {
            mBinding.videoTalk.setOnClickListener(listener)
        }
        if (mViewModel.isMic()) {
            // Voice clicks are enabled exactly when a listener is given, and only on devices with
            // a mic.
            mBinding.videoVoice.setClickListener(listener != null)
            mBinding.videoPlayer.setVoiceClick(mViewModel.isMic())
        }
        mBinding.careHome.setOnClickListener(listener)

        // openDoor only gets the listener when open is set; otherwise it is cleared.
        mBinding.openDoor.setOnClickListener(if (mViewModel.open) listener else null)
        if (mViewModel.sdPermission() && mViewModel.sd)
            mBinding.sdCard.setOnClickListener(listener)
    }

    override fun initData() {
        // ratio defaults to the empty string when the extra is missing, and then no ratio is
        // applied in the layout listener.
        ratio = intent.getStringExtra("ratio") ?: ""
        mViewModel.call = intent.getBooleanExtra("call", false)
        // Starts the view model before connecting. onResume will call it again once the screen
        // becomes visible.
        mViewModel.onResume()
        mBinding.videoPlayer.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // The listener removes itself first, so the ratio is applied on the first layout
                // pass only.
                mBinding.videoPlayer.viewTreeObserver.removeOnGlobalLayoutListener(this)
                if (ratio.isNotEmpty()) {
                    val params = mBinding.videoPlayer.layoutParams as ConstraintLayout.LayoutParams
                    // ConstraintLayout's "h," prefix makes the height follow the width; for
                    // example "16:9" becomes "h,16:9". The same string is saved in the player for
                    // full screen.
                    params.dimensionRatio = "h,$ratio"
                    mBinding.videoPlayer.layoutParams = params
                    mBinding.videoPlayer.saveRatio("h,$ratio")
                }
            }
        })

        mViewModel.did = intent.getStringExtra("did")
        mViewModel.firmware.value = intent.getBooleanExtra("upgrade", false)
        // A missing extra gives null, which turns the settings button into a no-op and makes the
        // device-based extras null.
        mViewModel.device = intent.getSerializableExtra("device") as DeviceAdvinfo?
        mBinding.toolbar.setL {
            when (it.id) {
                R.id.rl_back -> {
                    finish()
                }
                R.id.rl_right -> {
                    // Owners get the full settings screen, while others get the shared-device
                    // screen with only device and did.
                    if (mViewModel.device != null) {
                        if (mViewModel.own) {
                            val intent = Intent(this, DeviceSettingActivity::class.java)
                            intent.putExtra("device", mViewModel.device!! as Serializable)
                            intent.putExtra("did", mViewModel.did)
                            // Passes the clouds value of the first mconf entry, or 0 when any link
                            // in that chain is null.
                            intent.putExtra("cloud", mViewModel.config?.mconf?.get(0)?.conf?.clouds ?: 0)
                            intent.putExtra("buy", mViewModel.buy.value ?: false)
                            intent.putExtra("upgrade", mViewModel.firmware.value!!)
                            startActivity(intent)
                        } else {
                            val intent = Intent(this, DeviceSettingShareActivity::class.java)
                            intent.putExtra("device", mViewModel.device!! as Serializable)
                            intent.putExtra("did", mViewModel.did)
                            startActivity(intent)
                        }
                    }
                }
            }
        }
        mBinding.videoPlayer.bindDid(mViewModel.did)
        // Retry path from the player: show loading, then connect again.
        mBinding.videoPlayer.obtain = {
            mBinding.videoPlayer.playLoad()
            mViewModel.sdkConnect()
        }
        mBinding.videoPlayer.jump = {
            it.putExtra("device", DeviceType.coverDeviceAdvInfo(mViewModel.device, true, true) as Serializable)
            startActivity(it) }
        mBinding.videoPlayer.success = {
            mViewModel.success.value = VideoState.SUCCESS
        }
        // First connection attempt; the resulting states arrive through the success observer.
        mViewModel.sdkConnect()
        //没有购买云视频
        mBinding.goToCloudVideo.setOnClickListener {
            val intent = Intent(this, CloudVideoOrder2Activity::class.java)
            intent.putExtra("did",mViewModel.device?.bi?.did)
            intent.putExtra("name",mViewModel.device?.name)
            startActivity(intent)
        }

        mBinding.doorBellAlbum.setOnClickListener(doorBellClick)
        mBinding.doorBellAlbum.setSelected(true)
        MediaPool.INSTANCE.register(this, object : XCAVInterface {
            override fun avCallback(packet: AVPacket) {
                // The pool is shared, so packets for other dids are dropped.
                if (packet.did != mViewModel.did) {
                    return
                }
                // Only sources 0 and 1 are handled; any other source is ignored.
                if (packet.source == 1 || packet.source == 0) {
                    if (packet.isVideo()) {
                        mBinding.videoPlayer.startVideo(packet.payload, packet.aviFrame)

                        // While mp4 is on, the first video frame starts the recorder with its
                        // format and timestamp, and later frames are appended.
                        if (mViewModel.mp4) {
                            if (mViewModel.mp4Record.record)
                                mViewModel.mp4Record.writeVideoData(
                                    packet.payload,
                                    packet.aviFrame,
                                    packet.timestamp
                                )
                            else
                                mViewModel.mp4Record.startRecord(
                                    packet.payload,
                                    mViewModel.hasAudio,
                                    packet.avFormat,
                                    packet.aviFrame,
                                    packet.timestamp, mViewModel.did
                                )
                        }
                    } else {
                        mBinding.videoPlayer.playAudioFrame(packet.payload)
                        // Audio is written only while recording and only if the recorder was
                        // started with audio.
                        if (mViewModel.mp4 && mViewModel.mp4Record.hasAudio) {
                            mViewModel.mp4Record.writeAudioData(
                                packet.payload,
                                packet.timestamp
                            )
                        }
                    }
                }
            }
        })
        mBinding.videoVoice.l = {
            mViewModel.checkAudio(it)
        }
        mBinding.videoPlayer.audio = {
            mViewModel.checkAudio(it)
        }
        mBinding.videoPlayer.screenShot = {
            screenShot()
        }
        mBinding.videoPlayer.resolution = {
            if (it == -1) {
                if (mViewModel.controlPermission()) {
                    mBinding.videoPlayer.showConfig(mViewModel.res)
                }
            } else {
                mViewModel.setQos(it)
            }
        }
        mBinding.videoPlayer.overturn = {
            if (it == -1) {
                if (mViewModel.controlPermission()) {
                    mBinding.videoPlayer.showConfig(mViewModel.over)
                }
            } else {
                mViewModel.setFlip(it)
            }
        }
        mBinding.videoPlayer.record = {
            checkRecordTime()
        }
        // Open-door requests from the player go to the view model with the password and did it
        // supplies.
        mBinding.videoPlayer.o = { pwd, did ->
            mViewModel.openDoor(pwd, did)
        }
        mBinding.videoPlayer.talk = {
            videoTalkHandle()
        }
        mBinding.recordMp4.setL {
            mBinding.videoPlayer.setRecordTimeText(it)
        }
        // Receives the recording progress value, used both to update the timer view and to enforce
        // the limit.
        mViewModel.mp4Record.start = {
            mBinding.recordMp4.start(it)
            // recordings are stopped after 15 minutes
            if (it >= 900000) {
                // stopRecordVideo changes views, so it is posted to the UI thread.
                runOnUiThread {
                    stopRecordVideo()
                }
            }
        }
        mBinding.videoPlayer.clickToOuter = {
            if (it) {
                // true toggles the toolbar, treating INVISIBLE the same as GONE; false always
                // hides it.
                mBinding.videoToolbar.visibility = if (mBinding.videoToolbar.visibility == View.INVISIBLE || mBinding.videoToolbar.visibility == View.GONE) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            } else {
                mBinding.videoToolbar.visibility = View.GONE
            }
        }
        // ProcessLifecycleOwner reports the whole app, so ON_STOP means the app went to the
        // background, not just this screen.
        ProcessLifecycleOwner.get().lifecycle.addObserver(object:LifecycleObserver{
            @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
            private fun onAppBackground() {
               mViewModel.timerClose()
            }
            @OnLifecycleEvent(Lifecycle.Event.ON_START)
            private fun onAppForeground() {
            }
        }.also { appObserver = it })
    }


    fun videoTalkHandle() {
        mViewModel.videoTalkHandle()
    }

    override fun onBackPressed() {
        // When full screen is on, back only returns to normal view and the activity stays open.
        if (mBinding.videoPlayer.isScreenFull()) {
            mBinding.videoPlayer.gotoScreenNormal()
            return
        }
        super.onBackPressed()
    }

    private var ratio = ""
    /**
     * NoDoubleClickListener wraps one shared handler that dispatches on view id; it is the
     * listener that setClickListener attaches on SUCCESS.
     */
    val doorBellClick = NoDoubleClickListener(View.OnClickListener {
        when (it.id) {
            R.id.door_bell_album -> {
                toImages()
            }
            R.id.door_bell_msg -> {
                val intent = Intent(this, AlertMessageActivity::class.java)
                intent.putExtra("did", mViewModel.device?.bi?.did)
                intent.putExtra("name", mViewModel.device?.name)
                startActivity(intent)
            }
            R.id.open_door -> {
                mViewModel.unlockGet(this)
            }
            R.id.video_screenshot -> {
                screenShot()
            }
            R.id.video_record -> {
                // Shows the toolbar before toggling recording.
                mBinding.videoToolbar.visibility = View.VISIBLE
                checkRecordTime()
            }
            R.id.video_talk -> {
                videoTalkHandle()
            }
            R.id.sd_card -> {
                val intent = Intent(this, SDMessageActivity::class.java)
                intent.putExtra("did", mViewModel.did)
                startActivity(intent)
            }
            R.id.video_full_screen -> {
                mBinding.videoPlayer.gotoScreenFullscreen(ratio, true)
            }
            R.id.video_overturn -> {
                // The clicked view is passed along for the view model's options popup.
                mViewModel.showOverturn(this, it)
            }
            R.id.video_resolution -> {
                mViewModel.showResolution(this, it)
            }
            R.id.care_home -> {
                val intent = Intent(this, GuardingModeActivity::class.java)
                intent.putExtra("device", mViewModel.device)
                // Passes the motionzones value of the first mconf entry, or 0 when any link is
                // null.
                intent.putExtra("motion",mViewModel.config?.mconf?.get(0)?.conf?.motionzones?:0)
                startActivity(intent)
            }
        }
    })

    fun toImages() {
        val intent = Intent(this, DeviceImagesActivity::class.java)
        intent.putExtra("did", mViewModel.device?.bi?.did)
        startActivity(intent)
    }

    override fun initStatusBar() {
        StatusBarUtil.setColor(this, color(R.color.uniform_bg_black_color), 0)
    }

    fun screenShot() {
        mBinding.videoPlayer.getBitmap(mViewModel.device?.bi?.did)
    }

    private fun setPartternPwd() {
    }

    override fun finish() {
        // The player's cover is taken with the current video state and did before the screen
        // closes through homeFinish.
        mBinding.videoPlayer.getCover(
            mViewModel.success.value,
            mViewModel.device?.bi?.did
        )
        homeFinish()
    }

    /**
     * Recording starts only when mp4 becomes true; the packet callback then starts the recorder on
     * the next video frame.
     */
    fun recordMp4() {
        mBinding.videoRecord.setImageResource(R.drawable.video_record_blue_icon)
        mBinding.videoPlayer.setRecordImg(true)
        mBinding.recordMp4.visibility = View.VISIBLE
        //是否购买云视频
        mBinding.goToCloudVideo.visibility = View.GONE
        mViewModel.mp4 = true
    }

    private fun checkRecordTime() {
        // Toggle: one call starts recording, the next one stops it.
        if (mViewModel.mp4) {
            stopRecordVideo()
        } else {
            recordMp4()
        }
    }

    private fun stopRecordVideo() {
        // Clearing mp4 first stops the packet callback from writing frames before the recorder is
        // stopped.
        mViewModel.mp4 = false
        mBinding.recordMp4.visibility = View.GONE
        //是否购买云视频
        if (mViewModel.buy.value == false && mViewModel.own) {
            mBinding.goToCloudVideo.visibility = View.GONE
        }
        mBinding.videoRecord.setImageResource(R.drawable.video_record_icon)
        mBinding.videoPlayer.setRecordImg(false)
        mViewModel.mp4Record.stopRecord()
        mBinding.recordMp4.stop()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Tear-down is the reverse of initData: the helper thread is stopped and the process
        // observer, the pool callback and the player are released.
        IpcConfigHelper.INSTANCE.stopThread()
        appObserver?.let { ProcessLifecycleOwner.get().lifecycle.removeObserver(it) }
        MediaPool.INSTANCE.unRegister(this)
        mBinding.videoPlayer.release()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate, so the first onResume already sees it.
        initCreate = true
        super.onCreate(savedInstanceState)
    }

    override fun onPause() {
        // Recording is closed before pausing so the mp4 is not left open in the background.
        if (mViewModel.mp4Record.isRecord()) {
            stopRecordVideo()
        }
        initCreate = false
        mViewModel.onPause()
        mViewModel.videoPause()
        super.onPause()
    }

    override fun onResume() {
        mViewModel.onResume()
        // Only later resumes restart video; the first start goes through sdkConnect in initData.
        if (!initCreate) {
            mViewModel.videoStart()
        }
        mBinding.videoPlayer.hideSystemUI()
        super.onResume()
        // The player resumes after super.onResume, once the activity has resumed.
        mBinding.videoPlayer.onResume()
    }
}
