/*
 * Shows one camera device's live stream and connects the player, toolbar, bottom function panels
 * and direction pads to IPCViewModel. initData reads the intent extras, starts the SDK connection
 * and registers a MediaPool callback that sends this device's packets to the player, the AI
 * overlay and the MP4 recorder. initObserve turns view-model LiveData into UI: each VideoState
 * either enables the controls with setSelected(true) and doorBellClick, or disables them with a
 * null listener, and SUCCESS also builds the "more" panel. onCreate prepares the biometric prompt
 * used by the open-door button. init_create decides whether onStart must restart video, and
 * IpcBottomAnimator slides the "more" and preset panels in and out.
 */
package com.xc.august.smart.mvvm.activity

import android.Manifest
import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.biometric.BiometricPrompt
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.animation.addListener
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import com.bradalia.lib.util.ShareUtil
import com.bradalia.lib.util.showToast
import com.google.android.flexbox.FlexboxLayout
import com.google.gson.Gson
import com.net.api.RpcApi
import com.xc.august.ipc.IpcConfigHelper
import com.xc.august.ipc.bean.AVPacket
import com.xc.august.ipc.bean.XCAVInterface
import com.xc.august.ipc.bean.XCPoint
import com.xc.august.ipc.util.PtzCtrlType
import com.xc.august.smart.R
import com.xc.august.smart.app.MyApp
import com.xc.august.smart.cache.UserCache
import com.xc.august.smart.databinding.ActivityIpc2Binding
import com.xc.august.smart.dialog.FeedNumDialog
import com.xc.august.smart.dialog.GiftDialog
import com.xc.august.smart.dialog.PspEditDialog
import com.xc.august.smart.dialog.PspImageDialog
import com.xc.august.smart.dialog.SureDialog
import com.xc.august.smart.entries.CloudServiceState
import com.xc.august.smart.entries.DeviceType
import com.xc.august.smart.entries.ExtJson
import com.xc.august.smart.entries.uniform.InputType
import com.xc.august.smart.entries.uniform.VideoState
import com.xc.august.smart.extension.color
import com.xc.august.smart.extension.createPromptInfo
import com.xc.august.smart.extension.permissionGranted
import com.xc.august.smart.extension.pspPath
import com.xc.august.smart.extension.qos
import com.xc.august.smart.extension.setDoubleClickListener
import com.xc.august.smart.extension.showTipDialog
import com.xc.august.smart.extension.string
import com.xc.august.smart.flutter.FlutterPageRouter
import com.xc.august.smart.mvvm.factory.MiddleActivity
import com.xc.august.smart.mvvm.factory.PermissionState
import com.xc.august.smart.mvvm.viewmodel.IPCViewModel
import com.xc.august.smart.mvvm.viewmodel.MoreState
import com.xc.august.smart.mvvm.viewmodel.ServiceState
import com.xc.august.smart.utils.BaseQuickClickListener
import com.xc.august.smart.utils.LanguageUtils
import com.xc.august.smart.utils.MediaPool
import com.xc.august.smart.utils.ModeConfigUtil
import com.xc.august.smart.utils.NoDoubleClickListener
import com.xc.august.smart.utils.NotificationUtil
import com.xc.august.smart.widge.AiRecognitionLayout
import com.xc.august.smart.widge.CameraView
import com.xc.august.smart.widge.IpcCenterView
import com.xc.august.smart.widge.RoundMenuView
import common.device.DeviceAdvinfo
import java.io.File
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.concurrent.thread

/**
 * Hooks into MiddleActivity through initObserve, initData and reload. mBinding and mViewModel come
 * from that base class and are used by every member here.
 */
class IPC2Activity : MiddleActivity<ActivityIpc2Binding, IPCViewModel>() {
    /**
     * Aspect string taken from the "ratio" extra, "16:9" when absent. It becomes the player's
     * "h,<ratio>" dimension ratio and is passed on when going full screen.
     */
    private var ratio: String = ""
    /**
     * Stays null until ipcBottom finishes its first layout. Every caller uses ?., so opening a
     * panel before that does nothing.
     */
    var animator: IpcBottomAnimator? = null
    /**
     * Single click dispatcher chosen by view id. doorBellMsg, videoLl, sdCard and videoAlbum get
     * it permanently in initData. The other toolbar buttons get it only through setClickListener
     * on SUCCESS, or for the private switch also in the PRIVATE state. Branches therefore check
     * selection or permission themselves before acting.
     */
    val doorBellClick: NoDoubleClickListener = NoDoubleClickListener({ v ->
        when (v.id) {
            // Both guarding screens get the same extras and differ only by the customVis(false,
            // 556) result. "motion" falls back to 0 when config, the first mconf entry or its conf
            // is null.
            R.id.care_home -> {
                if (mViewModel.customVis(false, 556)) {
                    startActivity(Intent(
                        this, GuardingMode2Activity::class.java
                    ).apply {
                        putExtra("device", mViewModel.device)
                        putExtra(
                            "motion",
                            mViewModel.config?.mconf?.get(0)?.conf?.motionzones ?: 0
                        )
                        putExtra("cmds", mViewModel.getCmds().toIntArray())
                    })
                } else {
                    startActivity(Intent(
                        this, GuardingModeActivity::class.java
                    ).apply {
                        putExtra("device", mViewModel.device)
                        putExtra(
                            "motion",
                            mViewModel.config?.mconf?.get(0)?.conf?.motionzones ?: 0
                        )
                        putExtra("cmds", mViewModel.getCmds().toIntArray())
                    })
                }
            }
            // Landscape means flip == 0. A missing config gives null, which is not 0, so full
            // screen then opens as not landscape.
            R.id.video_full_screen -> {
                val isLandscape =
                    mViewModel.config?.mconf?.get(0)?.conf?.flip == 0
                mBinding.videoPlayer.gotoScreenFullscreen(ratio, isLandscape)
            }
            R.id.video_overturn -> {
                mViewModel.showOverturn(supportFragmentManager, this, v)
            }
            R.id.video_resolution -> {
                mViewModel.showResolution(supportFragmentManager)
            }
            else
                ->
                if (v.id == R.id.video_screenshot_outer) {
                    screenShot()
                } else if (v.id == R.id.door_bell_msg) {
                    // The permission observer sets isSelected from cloudPermission(), so the
                    // selected flag decides between opening messages and showing a toast.
                    if (mBinding.doorBellMsg.isSelected) {
                        mViewModel.toMsg()
                    } else {
                        showToast(string(R.string.no_permission))
                    }
                } else if (v.id == R.id.door_bell_album || v.id == R.id.video_album) {
                    // The album opens only after both storage permissions are granted.
                    permissionGranted(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ) {
                        toImages()
                    }
                } else if (v.id == R.id.function_more) {
                    // function_more opens only while selected. setSelected sets that flag from the
                    // live state, and initMoreView sets it when at least one item exists.
                    if (v.isSelected) {
                        animator?.start(mBinding.ipcMoreRoot)
                    }
                } else if (v.id == R.id.ipc_more_close) {
                    animator?.close(mBinding.ipcMoreRoot)
                } else if (v.id == R.id.video_ll) {
                    // A device without speaker support gets a toast. With support, talk starts
                    // only when videoLl is selected, which setSelected allows only in a live,
                    // non-private state. Otherwise the toast tells PRIVATE apart from other
                    // states.
                    if (mViewModel.isSpeaker()) {
                        if (mBinding.videoLl.isSelected) {
                            videoTalkHandle()
                        } else {
                            if (mViewModel.success.value == VideoState.PRIVATE) {
                                showToast(string(R.string.new_ipc_privating))
                            } else {
                                showToast(string(R.string.ipc_3_9_not_conn))
                            }
                        }
                    } else {
                        showToast(string(R.string.not_support_function))
                    }
                } else if (v.id == R.id.video_record_outer) {
                    // Shows the toolbar and toggles recording: checkRecordTime stops a running
                    // recording or starts a new one.
                    mBinding.videoToolbar.visibility = View.VISIBLE
                    checkRecordTime()
                } else if (v.id == R.id.video_voice_outer) {
                    mBinding.videoVoice.click()
                } else if (v.id == R.id.sd_card) {
                    // The checks run in this order: SD support (isSdMsg), sd flag, sdPermission,
                    // selected state. The two sdTip calls pass 1 when SD is present but the button
                    // is not selected, and 0 when sd is not true. Both are skipped when device is
                    // null.
                    if (mViewModel.isSdMsg()) {
                        if (mViewModel.sd == true) {
                            if (mViewModel.sdPermission()) {
                                if (mBinding.sdCard.isSelected) {
                                    mViewModel.toSd()
                                } else {
                                    mViewModel.device?.let {
                                        mViewModel.sdTip(
                                            it, 1
                                        )
                                    }
                                }
                            } else {
                                showToast(string(R.string.no_permission))
                            }
                        } else {
                            mViewModel.device?.let {
                                mViewModel.sdTip(
                                    it, 0
                                )
                            }
                        }
                    } else {
                        showToast(string(R.string.not_support_function))
                    }
                } else if (v.id == R.id.private_mode_switch) {
                    // Reachable in PRIVATE as well, because setClickListener gives doorBellClick
                    // to the private switch when suo is true even though the other controls then
                    // have no listener.
                    mViewModel.secretSet()
                } else if (v.id == R.id.psp_close_v) {
                    changePsp(false)
                }
        }
    }, 1000)
    /**
     * Set to true in onCreate and cleared in onStop. The first onStart sees true and skips
     * videoStart, relying on the sdkConnect call in initData. Every later onStart calls
     * videoStart.
     */
    private var init_create = false
    /**
     * Shared parser used by pushExtJson for the extra JSON carried on each video packet.
     */
    val gson = Gson()


    /**
     * Built the first time the open-door button is tapped and reused for later prompts.
     */
    private var promptInfo: androidx.biometric.BiometricPrompt.PromptInfo? = null
    /**
     * Assigned in onCreate. The open-door click handler calls authenticate on it, so it must be
     * initialised before any center view is tapped.
     */
    private lateinit var biometricPrompt: BiometricPrompt

    /**
     * Registered with ProcessLifecycleOwner, so ON_START and ON_STOP follow the whole app going to
     * foreground or background, not this activity. On background the doorbell connection is
     * closed. The observer is removed in onDestroy.
     */
    private val lifecycleObserver = object : LifecycleObserver {

        @OnLifecycleEvent(Lifecycle.Event.ON_START)
        private fun onAppForeground() {
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
        private fun onAppBackground() {
            mViewModel.closeDoorbellCoon()
        }
    }

    /**
     * Every observer is bound to this activity's lifecycle, so updates arrive only while it is at
     * least started.
     */
    override fun initObserve() {
        // Any emission shows the tip dialog, and confirming it finishes the activity. The value
        // itself is ignored.
        mViewModel.debugMode.observe(this) {
            showTipDialog("拉流失败,是否退出") {
                finish()
            }
        }
        // The title goes to both the toolbar and the player view so it also appears in full
        // screen.
        mViewModel.mTitle.observe(this) {
            mBinding.toolbar.setCenterTitle(it)
            mBinding.videoPlayer.setTitle(it)
        }
        // Re-evaluated on every permission emission. The selected flag is later read by the
        // door_bell_msg click branch.
        mViewModel.permission.observe(this) {
            mBinding.doorBellMsg.isSelected = mViewModel.cloudPermission()
        }
        // Any emission means the device is busy. The dialog's confirm action closes this screen.
        mViewModel.occupancy.observe(this) {
            showTipDialog(string(R.string.device_used_by_another_user)) { finish() }
        }
        // Maps signal level to an icon. 0 shows no signal, 1 and 2 share one icon, and 3, 4 and 5
        // each have their own. Any other value, including negatives and values above 5, gets the
        // six icon. For example, 7 shows the six icon. The same icon goes to the full-screen
        // player.
        mViewModel.wifiSig.observe(this) {
            val src = when (it) {
                0 -> {
                    R.drawable.white_signal_no_v2_icon
                }
                1, 2 -> {
                    R.drawable.white_signal_one_v2_icon
                }
                3 -> {
                    R.drawable.white_signal_three_v2_icon
                }
                4 -> {
                    R.drawable.white_signal_four_v2_icon
                }
                5 -> {
                    R.drawable.white_signal_five_v2_icon
                }
                else -> {
                    R.drawable.white_signal_six_v2_icon
                }
            }
            mBinding.wifiSignal.setImageResource(src)
            mBinding.wifiSignal.visibility = View.VISIBLE
            mBinding.videoPlayer.setNetImage(src)
        }
        // Thresholds are checked from the top: 95 and above is full, 70 and above more, 30 and
        // above middle, anything lower low. For example, 69 gives middle and 29 gives low. An
        // electricity of 0 hides the bar and icon whether or not charging. When charging with a
        // nonzero level, the power overlay is shown, using the white variant from 70 upward.
        mViewModel.battery.observe(this) {
            Log.e("msg", "---> battery observe")
            val src = when {
                it.electricity >= 95 -> {
                    R.drawable.electricity_full_icon
                }
                it.electricity >= 70 -> {
                    R.drawable.electricity_more_icon
                }
                it.electricity >= 30 -> {
                    R.drawable.electricity_middle_icon
                }
                else -> {
                    R.drawable.electricity_low_icon
                }
            }
            mBinding.videoPlayer.setBatteryImage(src, it.electricity, it.charge)
            mBinding.battery.setImageResource(src)
            if (it.charge) {
                mBinding.batteryBar.visibility = View.VISIBLE
                mBinding.batteryOuter.visibility = View.VISIBLE
                if (it.electricity != 0) {
                    mBinding.battery.visibility = View.VISIBLE
                    if (it.electricity >= 70) {
                        mBinding.batteryOuter.setImageResource(R.drawable.electricity_white_power_icon)
                    } else {
                        mBinding.batteryOuter.setImageResource(R.drawable.electricity_power_icon)
                    }
                } else {
                    mBinding.batteryBar.visibility = View.GONE
                    mBinding.battery.visibility = View.GONE
                    mBinding.batteryOuter.visibility = View.GONE
                }
            } else {
                if (it.electricity != 0) {
                    mBinding.batteryBar.visibility = View.VISIBLE
                    mBinding.battery.visibility = View.VISIBLE
                } else {
                    mBinding.batteryBar.visibility = View.GONE
                    mBinding.battery.visibility = View.GONE
                }
                mBinding.batteryOuter.visibility = View.GONE
            }

        }
        // true adds a marker point on the toolbar's right side and false removes it.
        mViewModel.firmware.observe(this) { it ->
            if (it) {
                mBinding.toolbar.addRightPoint()
            } else {
                mBinding.toolbar.removeRightPoint()
            }
        }
        // play with pause pauses audio output and sets the mute look. play without pause requires
        // info to be non-null (the !! throws otherwise). It starts the decoder and passes codec,
        // rate and track to the recorder so recorded audio matches playback. play false resets
        // both voice views.
        mViewModel.audio.observe(this) {
            if (it.play) {
                if (it.pause) {
                    //暂停
                    mBinding.videoVoice.play(true)
                    mBinding.videoPlayer.askNetEnd(true)
                    mBinding.videoPlayer.pauseAudio()
                } else {
                    val audioInfo = it.info!!
                    mBinding.videoPlayer.startAudio(
                        audioInfo.codec,
                        audioInfo.rate,
                        audioInfo.track,
                        audioInfo.bit
                    )
                    mViewModel.mp4Record.initParams(audioInfo.codec, audioInfo.rate, audioInfo.track)
                    mBinding.videoVoice.play(false)
                    mBinding.videoPlayer.askNetEnd(false)
                }
            } else {
                mBinding.videoVoice.resetView()
                mBinding.videoPlayer.resetMuteView()
            }
        }
        // The same quality label, formatted by the qos extension, is shown in the player and in
        // the resolution button.
        mViewModel.qos.observe(this) {
            mBinding.videoPlayer.setQos(it.qos(this))
            mBinding.videoResolutionText.text = it.qos(this)
        }

        // Any BLE emission adds the open-door center view as selected. If a center view already
        // exists, addOpenDoorView returns early and the selected flag is not applied.
        mViewModel.ble.observe(this) {
            addOpenDoorView(true)
        }

        // Each state first clears private mode and restores the full-screen button unless already
        // full screen, so only PRIVATE hides it again. After the when block, the tracking and zoom
        // icons are refreshed; moreState must be non-null at that point.
        mViewModel.success.observe(this) { it ->
            mBinding.videoPlayer.setPrivateMode(false)
            if (!mBinding.videoPlayer.isScreenFull()) {
                mBinding.videoFullScreen.visibility = View.VISIBLE
            }
            when (it) {
                // LOAD, STOP, CONFIG, FAIL and Reconnect all disable the controls and clear their
                // listeners, differing only in what the player shows.
                VideoState.LOAD -> {
                    mBinding.videoPlayer.playLoad()
                    setSelected(false)
                    setClickListener(null, false)
                }
                VideoState.STOP -> {
                    setSelected(false)
                    setClickListener(null, false)
                }
                VideoState.CONFIG -> {
                    mBinding.videoPlayer.configNetwork()
                    setSelected(false)
                    setClickListener(null, false)
                }
                VideoState.FAIL -> {
                    mBinding.videoPlayer.playError()
                    setSelected(false)
                    setClickListener(null, false)
                }
                // Picks the center control. A config with an SMLK entry gets the open-door view.
                // Otherwise the "ptz" extra (default 1) decides. With 0, the direction pads are
                // hidden and either a video-talk view (getVideo == 1) or, with control permission,
                // a feed view is used. With nonzero, both round menus are shown. Because each add
                // method returns early when an IpcCenterView already exists, only the first one
                // added stays.
                VideoState.SUCCESS -> {
                    if (mViewModel.config?.mconf?.any { it.class_code == "SMLK" } == true) {
                        addOpenDoorView()
                    } else {
                        val ptz = intent.getIntExtra("ptz", 1)
                        if (ptz == 0) {
                            mBinding.remoteControlOuter.visibility = View.INVISIBLE
                            mBinding.remoteControl.visibility = View.INVISIBLE
                            if (ModeConfigUtil.getVideo(mViewModel.config) == 1) {
                                addVideoTalkView()
                            } else {
                                if (mViewModel.controlPermission()) {
                                    if (mViewModel.config?.mconf?.any { it.class_code == "PETF" } == true) {
                                        addFeedView()
                                    }
                                    if (mViewModel.config?.mconf?.any { it.class_code == "SMLK" } == true) {
                                        addOpenDoorView()
                                    }
                                }
                            }
                        } else {
                            mBinding.remoteControlOuter.visibility = View.VISIBLE
                            mBinding.remoteControl.visibility = View.VISIBLE
                            mBinding.remoteControl.ptz = ptz
                            mBinding.remoteControl2.ptz = ptz
                            mBinding.videoPlayer.setPtz(mViewModel.controlPermission())
                        }
                    }
                    // Enables the controls and hands them doorBellClick. The last known battery
                    // value is pushed again so the icons redraw.
                    setSelected(true)
                    setClickListener(doorBellClick, false)
                    mBinding.videoDownSpeed.visibility = View.VISIBLE
                    mBinding.videoPlayer.playSuccess()
                    mViewModel.battery.value = mViewModel.currentBattery
                    // When currentWifiSig is -1, the device's netQuality is used, or 1 if the
                    // device or that part is null. For example, -1 with no device gives 1, which
                    // shows the one-bar icon.
                    val sig = if (mViewModel.currentWifiSig == -1) {
                        var temp = 1
                        mViewModel.device?.run {
                            if (bi != null) {
                                temp = bi.netQuality
                            }
                        }
                        temp
                    } else {
                        mViewModel.currentWifiSig
                    }
                    mViewModel.wifiSig.value = sig
                    // Builds the "more" panel on the first success. Later calls return immediately
                    // because the panel already has children.
                    initMoreView()
                }
                // setSelected(false, true) keeps the SD button and the private switch usable while
                // everything else is off. Full screen and the "more" panel are hidden. A running
                // recording is stopped because no frames will arrive.
                VideoState.PRIVATE -> {
                    setSelected(false, true)
                    mBinding.videoPlayer.setPrivateMode(true)
                    mBinding.videoFullScreen.visibility = View.GONE
                    setClickListener(null, true)
                    mBinding.ipcMoreRoot.visibility = View.GONE
                    initMoreView()
                    if (mViewModel.mp4Record.isRecord()) {
                        stopRecordVideo()
                    }
                }
                VideoState.Reconnect -> {
                    mBinding.videoPlayer.playLoad(string(R.string.device_live_streaming_fail_tips))
                    setSelected(false)
                    setClickListener(null, false)
                }
                else -> {}
            }
            changeHumanAutoZoom(mViewModel.moreState.value!!)
        }
        // The player's talk icon mirrors the value. true starts the talk animation on videoLl and
        // false stops it.
        mViewModel.talkEnd.observe(this) {
            mBinding.videoPlayer.setTalkImg(it)
            if (it) {
                if (mViewModel.success.value == VideoState.PRIVATE) {
                    mBinding.videoLl.startTalk()
                } else {
                    mBinding.videoLl.startTalk()
                }
            } else {
                mBinding.videoLl.stopTalk()
            }
        }
        mViewModel.speed.observe(this) {
            mBinding.videoDownSpeed.text = it
            mBinding.videoPlayer.setSpeed(it)
        }
        // checkRtt reports a state. true hides the service banner. false shows it again only when
        // gift is something other than None, with a null gift counted as None.
        mViewModel.rtt.observe(this) {
            mBinding.ipcRtt.checkRtt(it) { state ->
                if (state) {
                    mBinding.ipcServiceReceive.visibility = View.GONE
                } else {
                    if ((mViewModel.gift.value ?: ServiceState.None) != ServiceState.None) {
                        mBinding.ipcServiceReceive.visibility = View.VISIBLE
                    }
                }
            }
        }
        // The recorder gets the frame rate before the decoder is set up with the stream's format
        // and render mode.
        mViewModel.videoInit.observe(this) {
            mViewModel.mp4Record.initFps(it.fps)
            mBinding.videoPlayer.initDecode(it.format, it.render)
        }
        // Stops any recording and hides both slide-in panels. INVISIBLE keeps their layout space,
        // as the close animation also does.
        mViewModel.disconnect.observe(this) {
            if (mViewModel.mp4Record.isRecord()) {
                stopRecordVideo()
            }
            mBinding.ipcMoreRoot.visibility = View.INVISIBLE
            mBinding.pspActionLayout.visibility = View.INVISIBLE
        }
        // The list must hold an Int scale at index 0 and a list at index 1, otherwise the casts
        // throw. An "SFPR" entry turns on dogViewVis, and nothing here turns it off again.
        mViewModel.otherConfig.observe(this) {
            if ((it[1] as List<*>).contains("SFPR")) {
                mBinding.videoPlayer.dogViewVis = true
            }
            mBinding.videoPlayer.setScale(it[0] as Int)
        }
        // Each service state sets the banner text and colour. Gift and Sales can also pop a dialog
        // once per device, tracked in ShareUtil under the flag name plus "_" plus did. For
        // example, did "abc" uses the key "sales_abc".
        mViewModel.gift.observe(this) { state ->
            when (state) {
                is ServiceState.After -> {
                    mBinding.ipcServiceReceive.text =
                        string(R.string.device_service_expire_already)
                    mBinding.ipcServiceReceive.setTextColor(color(R.color.uniform_text_red_color))
                    mBinding.ipcServiceReceive.visibility = View.VISIBLE
                }
                is ServiceState.Almost -> {
                    mBinding.ipcServiceReceive.text =
                        string(R.string.device_service_expire_immediately)
                    mBinding.ipcServiceReceive.setTextColor(color(R.color.uniform_text_red_color))
                    mBinding.ipcServiceReceive.visibility = View.VISIBLE
                }
                is ServiceState.Buy -> {
                    mBinding.ipcServiceReceive.text =
                        string(R.string.babiq_1)
                    mBinding.ipcServiceReceive.setTextColor(color(R.color.uniform_text_red_color))
                    mBinding.ipcServiceReceive.visibility = View.VISIBLE
                }
                is ServiceState.Gift -> {
                    mBinding.ipcServiceReceive.text =
                        string(R.string.ipc_service_gift)
                    mBinding.ipcServiceReceive.setTextColor(color(R.color.uniform_text_blue_color))
                    mBinding.ipcServiceReceive.visibility = View.VISIBLE
                    // The Gift dialog shows again next time unless its callback receives true,
                    // which stores the flag. giftReceive runs on every callback, whatever the
                    // argument.
                    if (!ShareUtil.getBoolean(gift_flag + "_${mViewModel.did}")) {
                        val dialog = GiftDialog(state.name, state.des)
                        dialog.c = {
                            if (it) {
                                ShareUtil.putBoolean(gift_flag + "_${mViewModel.did}", true)
                            }
                            mViewModel.giftReceive(state.giftId)
                        }
                        dialog.show(supportFragmentManager, "SureDialog")
                    }
                }
                is ServiceState.Sales -> {
                    mBinding.ipcServiceReceive.text =
                        string(R.string.babiq_1)
                    mBinding.ipcServiceReceive.setTextColor(color(R.color.uniform_text_red_color))
                    mBinding.ipcServiceReceive.visibility = View.VISIBLE
                    // For Sales the flag is stored before the dialog is shown, so it appears at
                    // most once per device even if dismissed. Confirming creates an order for the
                    // SKU.
                    if (!ShareUtil.getBoolean(sales_flag + "_${mViewModel.did}")) {
                        ShareUtil.putBoolean(sales_flag + "_${mViewModel.did}", true)
                        val dialog = SureDialog(state.description,
                            string(R.string.ipc_get_gift_tips_2))
                        dialog.setL {
                            mViewModel.createOrder(state.skuCode, state.name)
                        }
                        dialog.show(supportFragmentManager, "SureDialog")
                    }
                }
                is ServiceState.None -> {
                    mBinding.ipcServiceReceive.visibility = View.GONE
                }
                else -> {}
            }
        }
        // Runs on every adapter emission, re-registering the click handlers on that adapter. The
        // 3-column grid and the adapter are attached only the first time the RecyclerView has
        // none.
        mViewModel.mPspAdapter.observe(this) {
            it.setOnItemClickListener(BaseQuickClickListener { _, _, pos ->
                val item = it.getItem(pos)!!
                // pspType 2 opens an image dialog whose add callback calls pspAdd(it, false, -1).
                // pspType 1 moves the camera to that preset. Other types do nothing.
                if (item.pspType == 2) {
                    val dialog = PspImageDialog()
                    dialog.add = {
                        mViewModel.pspAdd(it, false, -1)
                    }
                    dialog.show(supportFragmentManager, "PspImageDialog")
                } else if (item.pspType == 1) {//点击预制位
                    mViewModel.pspCall(
                        item.pspId
                    )
                }
            })
            // Only pspType 1 items react to a long press. Returning true consumes it and false
            // lets other handling proceed.
            it.setOnItemLongClickListener { _, _, pos ->
                val item = it.getItem(pos)!!
                if (item.pspType == 1) {
                    val dialog = PspEditDialog()
                    dialog.default = {
                        mViewModel.setPspDefault(
                            item.pspId, item.pspName, pos
                        )
                    }
                    dialog.delete = {
                        mViewModel.pspDel(
                            item.pspId, pos
                        )
                    }
                    // The rename dialog shows the stored thumbnail at
                    // pspPath/<did>/psp_<pspId>.jpg, for example psp_3.jpg for id 3. It passes the
                    // new name with the item's current default flag and position.
                    dialog.rename = {
                        val pspFile = File(
                            pspPath, mViewModel.did
                        )
                        val digestFile = File(
                            pspFile, "psp_${item.pspId}.jpg"
                        )
                        val imageDialog = PspImageDialog(item.pspName, digestFile.path, true)
                        imageDialog.rename = {
                            mViewModel.pspUpdate(
                                it, item.isDef, item.pspId, pos
                            )
                        }
                        imageDialog.show(
                            supportFragmentManager, "PspImageDialog"
                        )
                    }
                    dialog.show(supportFragmentManager, "PspEditDialog")
                    true
                } else {
                    false
                }
            }
            if (mBinding.pspRecycleV.adapter == null) {
                mBinding.pspRecycleV.layoutManager = GridLayoutManager(this, 3)
                mBinding.pspRecycleV.adapter = it
            }
        }
        mViewModel.osd.observe(this) {
            mBinding.videoPlayer.showWatermarking(it)
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                mViewModel.mPspPoint.collect {
                }
            }
        }
        // state true turns on outgoing video talk: the center icon switches, the button shows
        // hang-up, and a CameraView tagged cameraTag is added to the root. It is sized it.width by
        // it.height and pinned to the player's top and the parent's end. Captured frames go to
        // writeVideoData with the stream format. A quality change reconfigures the camera with the
        // chosen value.
        mViewModel.videoTalk.observe(this) {
            if (it.state) {
                if (mBinding.remoteControlOuter.childCount > 0) {
                    val view = mBinding.remoteControlOuter.getChildAt(0)
                    if (view is IpcCenterView) {
                        // dp-to-px with rounding: 50 * density + 0.5 truncated. For example,
                        // density 3 gives 150.5, so 150 px.
                        view.changeCenterDrawable(
                            R.drawable.start_video_talk,
                            (50 * MyApp.app.resources.displayMetrics.density + 0.5f).toInt()
                        )
                    }
                }
                (mBinding.videoVideoLl.getChildAt(0) as ImageView).setImageResource(
                    R.drawable.video_intercom_hang_up
                )
                val cameraView = CameraView(
                    this@IPC2Activity
                )
                cameraView.videoCallback = { bytes ->
                    mViewModel.writeVideoData(it.format, bytes)
                }
                cameraView.qosChange = {
                    mViewModel.showVideoTalkQos(supportFragmentManager) {
                        cameraView.configCamera(it, this)
                    }
                }
                cameraView.configCamera(it, this)
                val layoutParams = ConstraintLayout.LayoutParams(
                    it.width, it.height
                )
                layoutParams.topToTop = mBinding.videoPlayer.id
                layoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                cameraView.tag = cameraTag
                mBinding.root.addView(cameraView, layoutParams)
                thread {
                    Thread.sleep(1000L)
                    Log.e(
                        "params", "topMargin ${layoutParams.topMargin}"
                    )
                    Log.e(
                        "params", "marginEnd ${layoutParams.marginEnd}"
                    )
                }
            } else {
                if (mBinding.remoteControlOuter.childCount > 0) {
                    val view = mBinding.remoteControlOuter.getChildAt(0)
                    if (view is IpcCenterView) {
                        view.changeCenterDrawable(
                            R.drawable.start_video_talk_sel,
                            (50 * MyApp.app.resources.displayMetrics.density + 0.5f).toInt()
                        )
                    }
                }
                val view = mBinding.root.findViewWithTag<CameraView>(cameraTag)
                if (view != null) {
                    view.unbindCamera()
                    mBinding.root.removeView(view)
                }
                (mBinding.videoVideoLl.getChildAt(0) as ImageView).setImageResource(
                    R.drawable.selector_video_intercom
                )
            }
        }
        // Resets the video zoom, then toggles dragging on the AI overlay and switches the panel
        // icon. Nothing happens unless the overlay exists, which initMoreView adds only when
        // customVis(false, 3131) holds.
        mViewModel.getAiRecognitionLiveData().observe(this) {
            mBinding.videoPlayer.getVideoView()?.resetDefaultScale()
            mBinding.videoPlayer.getVideoView()?.findViewWithTag<AiRecognitionLayout>(ai_recognition_view)
                ?.let { l ->
                    l.setMoveDragState(it)
                    mBinding.ipcFlex.findViewWithTag<LinearLayout>(ai_recognition_layout)
                        ?.let { view ->
                            if (it) {
                                view.findViewById<ImageView>(R.id.ipc_more_item_img)
                                    .setImageResource(R.drawable.svg_ai_recognition_sel)
                            } else {
                                view.findViewById<ImageView>(R.id.ipc_more_item_img)
                                    .setImageResource(R.drawable.svg_ai_recognition_dis)
                            }
                        }
                }
        }
        // Icon choice: Enough uses the subscribed or not-subscribed icon by its sub flag,
        // ToExpired uses subscribed, and anything else uses the buy icon. A 44dp tappable frame
        // holds a centred 25dp icon and is handed to the toolbar.
        mViewModel.cloudServiceState.observe(this) { state ->
            val resId = when (state) {
                is CloudServiceState.Enough -> {
                    if (state.sub) {
                        R.drawable.main_device_cloud_sub
                    } else {
                        R.drawable.main_device_cloud_not_sub
                    }
                }
                is CloudServiceState.ToExpired -> {
                    R.drawable.main_device_cloud_sub
                }
                else -> {
                    R.drawable.main_device_cloud_buy
                }
            }
            val frameLayout = FrameLayout(this)
            val imageView = ImageView(this)
            imageView.setImageResource(resId)
            frameLayout.addView(
                imageView, FrameLayout.LayoutParams(
                    (25 * MyApp.app.resources.displayMetrics.density + 0.5f).toInt(),
                    (25 * MyApp.app.resources.displayMetrics.density + 0.5f).toInt(),
                    Gravity.CENTER

                )
            )
            frameLayout.layoutParams = LinearLayout.LayoutParams(
                (44 * MyApp.app.resources.displayMetrics.density + 0.5f).toInt(),
                (44 * MyApp.app.resources.displayMetrics.density + 0.5f).toInt()
            )
            frameLayout.setOnClickListener {
                // b comes from the state's new flag, and any other state counts as true. true
                // opens a web purchase page whose query carries did, access token, language, API
                // host and current epoch seconds. false opens the cloud order screen.
                val b = when (state) {
                    is CloudServiceState.Enough -> {
                        state.new
                    }
                    is CloudServiceState.ToExpired -> {
                        state.new
                    }
                    else -> {
                        true
                    }
                }
                if (b) {
                    val token = UserCache.INSTANCE.accessToken
                    val apigw = RpcApi.HOST
                    startActivity(
                        Intent(
                            this, ShoppingActivity::class.java
                        ).apply {
                            putExtras(
                                bundleOf(
                                    "url" to "https://pay.vendor.example/#/serverSingeDetails?bind_type=1&bind_obj=${mViewModel.did}&token=$token&spu_type=1&local=${LanguageUtils.getLanguage()}&apigw=$apigw&time=${System.currentTimeMillis() / 1000}&close=1"
                                )
                            )
                        })
                } else {
                    startActivity(
                        Intent(
                            this, CloudVideoOrder2Activity::class.java
                        ).apply {
                            putExtra("did", mViewModel.did)
                            putExtra("name", mViewModel.device?.name ?: "")
                        })
                }
            }
            mBinding.toolbar.addRightView(frameLayout)
        }

    }

    /**
     * Requires both the tracking and the auto-zoom items. If either is missing, neither icon is
     * touched. Outside SUCCESS both show the disabled icon. In SUCCESS they follow
     * moreState.person and moreState.zoom. The ImageView is expected as child 0 of the
     * ipc_more_item layout.
     */
    fun changeHumanAutoZoom(moreState: MoreState) {
        val on = mViewModel.success.value == VideoState.SUCCESS
        val trackView =
            mBinding.ipcFlex.findViewWithTag<LinearLayout>(humanoidTrackTag) ?: return
        val zoomView =
            mBinding.ipcFlex.findViewWithTag<LinearLayout>(autoZoomTag) ?: return
        if (on) {
            if (moreState.person) {
                (trackView.getChildAt(0) as ImageView).setImageResource(
                    R.drawable.ic_live_track_sel
                )
            } else {
                (trackView.getChildAt(0) as ImageView).setImageResource(
                    R.drawable.ic_live_track
                )
            }
            if (moreState.zoom) {
                (zoomView.getChildAt(0) as ImageView).setImageResource(R.drawable.ic_live_autozoom_sel)
            } else {
                (zoomView.getChildAt(0) as ImageView).setImageResource(R.drawable.ic_live_autozoom)
            }
        } else {
            (trackView.getChildAt(0) as ImageView).setImageResource(
                R.drawable.ic_live_track_dis
            )
            (zoomView.getChildAt(0) as ImageView).setImageResource(R.drawable.ic_live_autozoom_dis)
        }
    }

    /**
     * Shows the center container. An existing IpcCenterView of any kind is kept, so the first
     * center view added wins.
     */
    private fun addVideoTalkView() {
        mBinding.remoteControlOuter.visibility = View.VISIBLE
        if (mBinding.remoteControlOuter.getChildAt(0) is IpcCenterView) {
            return
        }
        mBinding.remoteControlOuter.removeAllViews()
        val view = IpcCenterView(this)
        // The starting icon depends on whether video talk is already on, so the view matches the
        // state if it is rebuilt later.
        view.changeCenterDrawable(
            if (mViewModel.videoTalk.value?.state == true) {
                R.drawable.start_video_talk
            } else {
                R.drawable.start_video_talk_sel
            }, (50 * MyApp.app.resources.displayMetrics.density + 0.5f).toInt()
        )
        view.setDoubleClickListener(1000) {
            // Taps are ignored while the container is not selected. The microphone permission is
            // requested before the talk check.
            if (!(it.parent as ViewGroup).isSelected) return@setDoubleClickListener
            permissionGranted(Manifest.permission.RECORD_AUDIO) {
                mViewModel.checkVideoTalk()
            }
        }
        mBinding.remoteControlOuter.addView(
            view, FrameLayout.LayoutParams(
                (150 * MyApp.app.resources.displayMetrics.density + 0.5f).toInt(),
                (150 * MyApp.app.resources.displayMetrics.density + 0.5f).toInt(),
                Gravity.CENTER
            )
        )
    }

    /**
     * boolean means the stream is live. suo marks the private path, where SD and the private
     * switch stay usable. For example, PRIVATE calls (false, true): sdCard can be selected if sd,
     * permission and support all hold, but videoLl, recording, screenshot and more are off.
     */
    private fun setSelected(boolean: Boolean, suo: Boolean = false) {
        //选中所有的按钮
        if (mViewModel.sdPermission()) {
            (mBinding.sdCard.getChildAt(0) as ImageView).setImageResource(R.drawable.selector_door_bell_sd_v2_icon)
        } else {
            (mBinding.sdCard.getChildAt(0) as ImageView).setImageResource(R.drawable.door_bell_sd_v2_icon_disable)
        }
        // The SD button is selectable only when all four conditions hold together with either
        // flag.
        mBinding.sdCard.isSelected =
            (boolean || suo) && mViewModel.sd && mViewModel.sdPermission() && mViewModel.isSdMsg()
        // Talk is enabled only when live, supported by the speaker and not on the private path.
        if (boolean && mViewModel.isSpeaker() && !suo) {
            mBinding.videoLl.isSelected = true
            if (!mViewModel.isTalking()) {
                mBinding.videoLl.startTalk()
            }
        } else {
            mBinding.videoLl.isSelected = false
            if (!mViewModel.isTalking()) {
                mBinding.videoLl.startTalk()
            }
        }
        mBinding.videoVideoLl.isSelected = boolean
        mBinding.videoVoiceOuter.isSelected = boolean && mViewModel.isMic()
        mBinding.videoPlayer.setTalkImgEnable(boolean && mViewModel.isSpeaker())
        // The direction pads send commands only when live and the user has control permission.
        // Otherwise their listeners are removed and a grey highlight replaces the blue one.
        if (!boolean || !mViewModel.controlPermission()) {
            mBinding.remoteControl.setClickUpListener(null)
            mBinding.remoteControl.setClickTouchListener(null)
            mBinding.remoteControl.setRoundMenuSelectedBackgroundColor(
                Color.parseColor("#DFE2E6")
            )
            mBinding.remoteControl2.setClickUpListener(null)
            mBinding.remoteControl2.setClickTouchListener(null)
            mBinding.remoteControl2.setRoundMenuSelectedBackgroundColor(
                Color.parseColor("#DFE2E6")
            )
        } else {
            mBinding.remoteControl.setClickUpListener(upListener)
            mBinding.remoteControl.setClickTouchListener(touchListener)
            mBinding.remoteControl.setRoundMenuSelectedBackgroundColor(
                Color.parseColor("#BFE8FF")
            )
            mBinding.remoteControl2.setClickUpListener(upListener)
            mBinding.remoteControl2.setClickTouchListener(touchListener)
            mBinding.remoteControl2.setRoundMenuSelectedBackgroundColor(
                Color.parseColor("#BFE8FF")
            )
        }
        mBinding.videoRecordOuter.isSelected = boolean
        mBinding.videoScreenshotOuter.isSelected = boolean
        mBinding.functionMore.isSelected = boolean
        mBinding.videoResolution.isSelected = boolean
        // A BLE connection keeps the center control selectable even when the stream is not live.
        mBinding.remoteControlOuter.isSelected = boolean || mViewModel.isBle()
        if (suo) {
            mBinding.privateModeImg.setImageResource(R.drawable.selector_ipc_private_open)
        } else {
            mBinding.privateModeImg.setImageResource(R.drawable.selector_ipc_private_close)
        }
        // The private switch needs customVis(true, 2637) as well as being live or private,
        // matching the listener rule in setClickListener.
        mBinding.privateModeSwitch.isSelected =
            (boolean || suo) && mViewModel.customVis(true, 2637)
    }

    /**
     * Uses the same early-return rule as the other center views, so a center view already present
     * stops this one from being added.
     */
    private fun addFeedView() {
        mBinding.remoteControlOuter.visibility = View.VISIBLE
        if (mBinding.remoteControlOuter.getChildAt(0) is IpcCenterView) {
            return
        }
        mBinding.remoteControlOuter.removeAllViews()
        val view = IpcCenterView(this)
        view.setOnClickListener {
            if (!(it.parent as ViewGroup).isSelected) {
                return@setOnClickListener
            }
            // Without a PETF config entry the tap does nothing. number defaults to 1. Above 1, a
            // dialog is built from a one-element list holding that number, for example [4].
            // Otherwise one portion is fed directly.
            val find =
                mViewModel.config?.mconf?.find { it.class_code == "PETF" } ?: return@setOnClickListener
            val con = find.conf
            val num = con?.number ?: 1
            if (num > 1) {
                val dialog = FeedNumDialog(mutableListOf(num))
                dialog.feed = {
                    mViewModel.feed(it)
                }
                dialog.show(supportFragmentManager, "FeedNumDialog")
            } else {
                mViewModel.feed(1)
            }

        }
        mBinding.remoteControlOuter.addView(
            view, FrameLayout.LayoutParams(
                (150 * MyApp.app.resources.displayMetrics.density + 0.5f).toInt(),
                (150 * MyApp.app.resources.displayMetrics.density + 0.5f).toInt(),
                Gravity.CENTER
            )
        )
    }


    /**
     * selected is applied only when the view is newly added, because of the early return below.
     */
    private fun addOpenDoorView(selected: Boolean = false) {
        mBinding.remoteControlOuter.visibility = View.VISIBLE
        if (mBinding.remoteControlOuter.getChildAt(0) is IpcCenterView) {
            return
        }
        mBinding.remoteControlOuter.removeAllViews()
        val view = IpcCenterView(this)
        view.changeCenterDrawable(R.drawable.selector_open_door)
        // Opening requires the container to be selected and then a successful biometric check. The
        // success callback in onCreate performs the actual open.
        view.setOnClickListener {
            if (!(it.parent as ViewGroup).isSelected) {
                return@setOnClickListener
            }

            biometricPrompt.authenticate(promptInfo ?: createPromptInfo().also {
                promptInfo = it
            })
        }
        mBinding.remoteControlOuter.addView(
            view, FrameLayout.LayoutParams(
                (150 * MyApp.app.resources.displayMetrics.density + 0.5f).toInt(),
                (150 * MyApp.app.resources.displayMetrics.density + 0.5f).toInt(),
                Gravity.CENTER
            )
        )
        mBinding.remoteControlOuter.isSelected = selected
    }

    /**
     * Builds the "more" grid once: any existing child makes later calls return. Each cell is a
     * third of the measured grid size, for example 300x200 for a 900x600 grid, so the grid must
     * have been laid out first. Items are added in a fixed order, each only when its config or
     * customVis check passes.
     */
    private fun initMoreView() {
        //添加更多图标
        if (mBinding.ipcFlex.childCount > 0) {
            return
        }
        val params = FlexboxLayout.LayoutParams(
            mBinding.ipcFlex.measuredWidth / 3, mBinding.ipcFlex.measuredHeight / 3
        )
        // Guarding mode is offered only to the owner with control permission. The visibility check
        // passes !boolean, where boolean is true when motionzones is 0.
        if (mViewModel.own && mViewModel.controlPermission()) {
            val boolean =
                mViewModel.config?.mconf?.get(0)?.conf?.motionzones == 0
            if (mViewModel.customVis(!boolean, 2661)) {
                val view = LayoutInflater.from(this).inflate(
                    R.layout.ipc_more_item, null
                )
                view.findViewById<ImageView>(R.id.ipc_more_item_img)
                    .setImageResource(R.drawable.ipc_more_item_home)
                view.findViewById<TextView>(R.id.ipc_more_item_title).text =
                    string(R.string.care_home)
                view.setOnClickListener {
                    if (mViewModel.customVis(false, 556)) {
                        startActivity(Intent(
                            this, GuardingMode2Activity::class.java
                        ).apply {
                            putExtra("device", mViewModel.device)
                            putExtra(
                                "motion",
                                mViewModel.config?.mconf?.get(0)?.conf?.motionzones ?: 0
                            )
                            putExtra("cmds", mViewModel.getCmds().toIntArray())
                        })
                    } else {
                        startActivity(
                            Intent(
                                this, GuardingModeActivity::class.java
                            ).apply {
                                putExtra("device", mViewModel.device)
                                putExtra(
                                    "motion",
                                    mViewModel.config?.mconf?.get(0)?.conf?.motionzones ?: 0
                                )
                                putExtra("cmds", mViewModel.getCmds().toIntArray())
                            })
                    }

                }
                mBinding.ipcFlex.addView(view, params)
            }
        }

        // A missing config or first mconf entry gives null, and null != 0 is true, so cruise is
        // offered then too. The same applies to the preset item below.
        if (mViewModel.config?.mconf?.get(0)?.conf?.cruise != 0) {
            val view = LayoutInflater.from(this).inflate(
                R.layout.ipc_more_item, null
            )
            view.setOnClickListener {
                FlutterPageRouter.sharedInstance().pushToCruisePage(
                    this,
                    mViewModel.device?.bi?.did
                )
            }
            view.findViewById<ImageView>(R.id.ipc_more_item_img)
                .setImageResource(R.drawable.ipc_more_item_cruise)
            view.findViewById<TextView>(R.id.ipc_more_item_title).text =
                string(R.string.ipc_3_11_cruise_home)
            mBinding.ipcFlex.addView(view, params)
        }
        if (mViewModel.config?.mconf?.get(0)?.conf?.psp != 0) {
            val view = LayoutInflater.from(this).inflate(
                R.layout.ipc_more_item, null
            )
            view.setOnClickListener {
                changePsp(true)
            }
            view.findViewById<ImageView>(R.id.ipc_more_item_img)
                .setImageResource(R.drawable.ipc_more_item_psp)
            view.findViewById<TextView>(R.id.ipc_more_item_title).text =
                string(R.string.ipc_3_11_psp_home)
            mBinding.ipcFlex.addView(view, params)
        }
        if (mBinding.videoPlayer.isPanoramic() == true) {
            val view = LayoutInflater.from(this).inflate(
                R.layout.ipc_more_item, null
            )
            view.setOnClickListener {
                mViewModel.showVideoType(
                    mBinding.videoPlayer.videoTypes, supportFragmentManager
                ) {
                    mBinding.videoPlayer.setVideoType(it)
                }
            }
            view.findViewById<ImageView>(R.id.ipc_more_item_img)
                .setImageResource(R.drawable.au_split_screen)
            view.findViewById<TextView>(R.id.ipc_more_item_title).text =
                string(R.string.split_screen)
            mBinding.ipcFlex.addView(view, params)
        }
        // The feed shortcut appears only when "ptz" is nonzero. With ptz 0, SUCCESS puts feeding
        // on the center view instead.
        val find =
            mViewModel.config?.mconf?.find { it.class_code == "PETF" }
        if (intent.getIntExtra("ptz", 1) != 0) {
            if (find != null) {
                val view = LayoutInflater.from(this).inflate(
                    R.layout.ipc_more_item, null
                )
                view.setOnClickListener {
                    mViewModel.feed(1)
                }
                view.findViewById<ImageView>(R.id.ipc_more_item_img)
                    .setImageResource(R.drawable.more_feed)
                view.findViewById<TextView>(R.id.ipc_more_item_title).text =
                    string(R.string.device_feed)
                mBinding.ipcFlex.addView(view, params)
            }
        }
        //先取楼上的
        if (find != null) {
            val con = find.conf
            // The auto-feed item needs time_task 1 or 3. Either match implies conf is non-null, so
            // number!! cannot fail here.
            if ((con?.time_task == 1) || (con?.time_task == 3)) {
                val view = LayoutInflater.from(this).inflate(
                    R.layout.ipc_more_item, null
                )
                view.setOnClickListener {
                    FlutterPageRouter.sharedInstance().pushToAutoFeedPage(
                        this,
                        mViewModel.did,
                        "",
                        find.conf!!.number
                    )
                }
                view.findViewById<ImageView>(R.id.ipc_more_item_img)
                    .setImageResource(R.drawable.ipc_more_item_auto_feed)
                view.findViewById<TextView>(R.id.ipc_more_item_title).text =
                    string(R.string.device_auto_feed)
                mBinding.ipcFlex.addView(view, params)
            }
        }
        val sipc =
            mViewModel.config?.mconf?.find { it.class_code == "SMLK" }
        val sfig =
            mViewModel.config?.mconf?.find { it.class_code == "SBHI" }
        // Sends the mode list to the view model, then adds one item per value in list order. Only
        // 1, 2 and 3 produce items, and a repeated value adds a repeated item.
        sfig?.conf?.sbhi_mode?.let { mods ->
            mViewModel.getSBHIMode(mods)
            for (value in mods) {
                when (value) {
                    1 -> {
                        val view = LayoutInflater.from(this).inflate(
                            R.layout.ipc_more_item, null
                        )
                        view.setOnClickListener {
                            mViewModel.showVideoType(
                                mViewModel.refrigerationMode, supportFragmentManager
                            ) {
                                mViewModel.setSBHIMode(1, it)
                            }
                        }
                        view.findViewById<ImageView>(R.id.ipc_more_item_img)
                            .setImageResource(R.drawable.sbhi_refrigeration_mode)
                        view.findViewById<TextView>(R.id.ipc_more_item_title).text =
                            "制冷模式"
                        mBinding.ipcFlex.addView(view, params)
                    }
                    2 -> {
                        val view = LayoutInflater.from(this).inflate(
                            R.layout.ipc_more_item, null
                        )
                        view.setOnClickListener {
                            mViewModel.showVideoType(mViewModel.heatingMode, supportFragmentManager) {
                                mViewModel.setSBHIMode(2, it)
                            }
                        }
                        view.findViewById<ImageView>(R.id.ipc_more_item_img)
                            .setImageResource(R.drawable.sbhi_heating_mode)
                        view.findViewById<TextView>(R.id.ipc_more_item_title).text =
                            "制热"
                        mBinding.ipcFlex.addView(view, params)
                    }
                    3 -> {
                        val view = LayoutInflater.from(this).inflate(
                            R.layout.ipc_more_item, null
                        )
                        view.setOnClickListener {
                            mViewModel.showVideoType(mViewModel.suctionMode, supportFragmentManager) {
                                mViewModel.setSBHIMode(3, it)
                            }
                        }
                        view.findViewById<ImageView>(R.id.ipc_more_item_img)
                            .setImageResource(R.drawable.sbhi_suction_mode)
                        view.findViewById<TextView>(R.id.ipc_more_item_title).text =
                            "吸力"
                        mBinding.ipcFlex.addView(view, params)
                    }
                }
            }
        }
        if (mViewModel.customVis(false, 2613)) {
            val view = LayoutInflater.from(this).inflate(
                R.layout.ipc_more_item, null
            )
            view.setOnClickListener {
                mViewModel.showOverturn(supportFragmentManager, this, view)
            }
            view.findViewById<ImageView>(R.id.ipc_more_item_img)
                .setImageResource(R.drawable.ipc_flip_close)
            view.findViewById<TextView>(R.id.ipc_more_item_title).text =
                string(R.string.picture_flip)
            mBinding.ipcFlex.addView(view, params)
        }
        if (ModeConfigUtil.getLight(mViewModel.config) == 1) {
            val view = LayoutInflater.from(this).inflate(
                R.layout.ipc_more_item, null
            )
            view.setOnClickListener {
                mViewModel.whiteLight()
            }
            view.findViewById<ImageView>(R.id.ipc_more_item_img)
                .setImageResource(R.drawable.bbq_white_light)
            view.findViewById<TextView>(R.id.ipc_more_item_title).text =
                string(R.string.babiq_2)
            mBinding.ipcFlex.addView(view, params)
        }
        if (mViewModel.customVis(false, 2635)) {
            val view = LayoutInflater.from(this).inflate(
                R.layout.ipc_more_item, null
            )
            view.setOnClickListener {
                // The night-mode dialog opens only after ircutGet has fetched the current setting.
                mViewModel.ircutGet {
                    mViewModel.showNightModel(supportFragmentManager)
                }
            }
            view.findViewById<ImageView>(R.id.ipc_more_item_img)
                .setImageResource(R.drawable.bbq_infrared_night)
            view.findViewById<TextView>(R.id.ipc_more_item_title).text =
                string(R.string.infrared_night_vision)
            mBinding.ipcFlex.addView(view, params)
        }
        if (mViewModel.customVis(false, 553)) {
            val view = LayoutInflater.from(this).inflate(
                R.layout.ipc_more_item, null
            )
            view.setOnClickListener {
                mViewModel.personChange()
            }
            view.findViewById<ImageView>(R.id.ipc_more_item_img)
                .setImageResource(R.drawable.ic_live_track)
            view.findViewById<TextView>(R.id.ipc_more_item_title).text =
                string(R.string.gun_ball_humanoid_tracking)
            // Tagged so changeHumanAutoZoom can find this item and swap its icon.
            view.tag = humanoidTrackTag
            mBinding.ipcFlex.addView(view, params)
        }
        if (mViewModel.customVis(false, 3113)) {
            val view = LayoutInflater.from(this).inflate(
                R.layout.ipc_more_item, null
            )
            view.setOnClickListener {
                mViewModel.zoomChange()
            }
            view.findViewById<ImageView>(R.id.ipc_more_item_img)
                .setImageResource(R.drawable.ic_live_autozoom)
            view.findViewById<TextView>(R.id.ipc_more_item_title).text =
                string(R.string.gun_ball_autozoom)
            view.tag = autoZoomTag
            mBinding.ipcFlex.addView(view, params)
        }
        // Zoom 2 adds press-and-hold zoom buttons. Pressing launches a loop that waits 500 ms and
        // then sends a zoom step, repeating. Release or cancel cancels the loop and sends STOP. A
        // tap shorter than 500 ms therefore sends only STOP. Returning true consumes the touch so
        // no click fires. The loops belong to lifecycleScope and end with the activity.
        if (mViewModel.zoom == 2) {
            var zoomInJob:Job ? = null
            var zoomOutJob:Job ? = null
            var view = LayoutInflater.from(this).inflate(
                R.layout.ipc_more_item, null
            )
            view.setOnTouchListener { v, event ->
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        // Keep zooming in while the button is held
                        zoomInJob = lifecycleScope.launch {
                            while (true) {
                                delay(500)
                                mViewModel.ptz(PtzCtrlType.E_FUNC_VIDEO_PTZ_CTRL_ZOOM_PLUS.type)
                            }
                        }
                    }
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        zoomInJob?.cancel()
                        zoomInJob = null
                        mViewModel.ptz(PtzCtrlType.E_FUNC_VIDEO_PTZ_CTRL_STOP.type)
                    }
                }
                true
            }
            view.findViewById<ImageView>(R.id.ipc_more_item_img)
                .setImageResource(R.drawable.lan_ball_zoom_scale)
            view.findViewById<TextView>(R.id.ipc_more_item_title).text =
                string(R.string.gunball_enlarge)
            mBinding.ipcFlex.addView(view, params)
            view = LayoutInflater.from(this).inflate(
                R.layout.ipc_more_item, null
            )
            view.setOnTouchListener { v, event ->
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        // Keep zooming out while the button is held
                        zoomOutJob = lifecycleScope.launch {
                            while (true) {
                                delay(500)
                                mViewModel.ptz(PtzCtrlType.E_FUNC_VIDEO_PTZ_CTRL_ZOOM_MINUS.type)
                            }
                        }
                    }
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        zoomOutJob?.cancel()
                        zoomOutJob = null
                        mViewModel.ptz(PtzCtrlType.E_FUNC_VIDEO_PTZ_CTRL_STOP.type)
                    }
                }
                true
            }
            view.findViewById<ImageView>(R.id.ipc_more_item_img)
                .setImageResource(R.drawable.lan_ball_zoom_shrink)
            view.findViewById<TextView>(R.id.ipc_more_item_title).text =
                string(R.string.gunball_shrink)
            mBinding.ipcFlex.addView(view, params)
        }
        // Adds the full-size AI overlay to the video view. The item toggles: when recognition is
        // on it asks the view model to close it, otherwise it sets the LiveData to true directly.
        if (mViewModel.customVis(false, 3131)) {
            mBinding.videoPlayer.getVideoView()?.addView(
                aiRecognition(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
            )
            val view = LayoutInflater.from(this).inflate(
                R.layout.ipc_more_item, null
            )
            view.setOnClickListener {
                if (mViewModel.getAiRecognitionLiveData().value == true) {
                    mViewModel.closeAiRecognition()
                } else {
                    mViewModel.getAiRecognitionLiveData().value = true
                }
            }
            view.findViewById<ImageView>(R.id.ipc_more_item_img)
                .setImageResource(R.drawable.svg_ai_recognition_dis)
            view.findViewById<TextView>(R.id.ipc_more_item_title).text = "ai识别"
            view.tag = ai_recognition_layout
            mBinding.ipcFlex.addView(view, params)
        }
        // The "more" button is enabled only if at least one item was added.
        mBinding.functionMore.isSelected = mBinding.ipcFlex.childCount > 0
    }

    /**
     * Pad positions 0 to 3 map to up, right, down and left, and any other position sends STOP. For
     * example, position 2 moves the camera down.
     */
    private val touchListener: RoundMenuView.OnClickTouchListener =
        object : RoundMenuView.OnClickTouchListener {
            override fun OnClickTouch(position: Int) {
                mViewModel.ptz(
                    when (position) {
                        0 -> {
                            PtzCtrlType.E_FUNC_VIDEO_PTZ_CTRL_MOVE_UP.type
                        }
                        1 -> {
                            PtzCtrlType.E_FUNC_VIDEO_PTZ_CTRL_MOVE_RIGHT.type
                        }
                        2 -> {
                            PtzCtrlType.E_FUNC_VIDEO_PTZ_CTRL_MOVE_DOWN.type
                        }
                        3 -> {
                            PtzCtrlType.E_FUNC_VIDEO_PTZ_CTRL_MOVE_LEFT.type
                        }
                        else -> {
                            PtzCtrlType.E_FUNC_VIDEO_PTZ_CTRL_STOP.type
                        }
                    }
                )
            }
        }
    /**
     * Releasing any pad segment stops movement, pairing with the touch listener above.
     */
    private val upListener: RoundMenuView.OnClickUpListener =
        object : RoundMenuView.OnClickUpListener {
            override fun OnClickUp(position: Int) {
                mViewModel.ptz(PtzCtrlType.E_FUNC_VIDEO_PTZ_CTRL_STOP.type)
            }
        }

    /**
     * Passing null disables every toolbar button. pspCloseV and ipcMoreClose are included, so
     * those panels cannot be closed by their buttons while the state is not live.
     */
    fun setClickListener(mClickListener: View.OnClickListener?, suo: Boolean = false) {
        mBinding.videoResolution.setOnClickListener(mClickListener)
        mBinding.videoOverturn.setOnClickListener(mClickListener)
        mBinding.videoScreenshotOuter.setOnClickListener(mClickListener)
        mBinding.videoRecordOuter.setOnClickListener(mClickListener)
        mBinding.videoFullScreen.setOnClickListener(mClickListener)
        mBinding.videoVoiceOuter.setOnClickListener(mClickListener)
        mBinding.functionMore.setOnClickListener(mClickListener)
        // Only on devices with a microphone is the voice button's clickability tied to whether a
        // listener was given.
        if (mViewModel.isMic()) {
            mBinding.videoVoice.setClickListener(mClickListener != null)
            mBinding.videoPlayer.setVoiceClick(mViewModel.isMic())
        }
        if (mViewModel.customVis(true, 2637)) {
            mBinding.privateModeSwitch.setOnClickListener(if (suo) doorBellClick else mClickListener)
        } else {
            mBinding.privateModeSwitch.setOnClickListener(null)
        }
        mBinding.pspCloseV.setOnClickListener(mClickListener)
        mBinding.ipcMoreClose.setOnClickListener(mClickListener)
    }

    override fun initData() {
        // Intent extras are read first. did and device are set before bindDid, and config is read
        // only after setDevice has run.
        ratio = intent.getStringExtra("ratio") ?: "16:9"
        intent.getIntArrayExtra("cmds")?.run {
            mViewModel.initCmds(this)
        }
        mViewModel.call = intent.getBooleanExtra("call", false)
        mViewModel.onResume()
        mBinding.ipcServiceReceive.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        // Runs once after the player's first layout, removing itself immediately. "h,16:9" lets
        // ConstraintLayout derive height from width: a 1080 px width gives about 607 px height.
        mBinding.videoPlayer.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                mBinding.videoPlayer.viewTreeObserver.removeOnGlobalLayoutListener(this)
                if (ratio.isNotEmpty()) {
                    val params = (mBinding.videoPlayer.layoutParams as ConstraintLayout.LayoutParams)
                    params.dimensionRatio = "h,$ratio"
                    mBinding.videoPlayer.layoutParams = params
                    mBinding.videoPlayer.saveRatio(ratio)
                }
            }
        })
        mViewModel.did = intent.getStringExtra("did")
        mViewModel.own = intent.getBooleanExtra("own", true)
        mViewModel.videoCall = intent.getBooleanExtra("videoTalk", false)
        mViewModel.firmware.value = intent.getBooleanExtra("upgrade", false)
        mViewModel.setDevice(
            intent.getSerializableExtra("device") as DeviceAdvinfo?
        )
        mBinding.videoPlayer.bindDid(mViewModel.did)
        mViewModel.config?.run {
            val ipcPassive = ModeConfigUtil.passiveStr(this, baseContext)
            if (ipcPassive.isNotEmpty()) {
                mBinding.videoPlayer.setTryAgainText(
                    ipcPassive, string(R.string.ipc_connect_again)
                )
            }
        }
        // Back goes through the overridden finish. Settings open the owner screen with cloud and
        // cmds extras, or the shared-device screen otherwise. firmware.value is set earlier in
        // initData, so the !! holds.
        mBinding.toolbar.setL {
            when (it.id) {
                R.id.rl_back -> {
                    finish()
                }
                R.id.rl_right -> {
                    if (mViewModel.own) {
                        val intent = Intent(
                            this, DeviceSettingActivity::class.java
                        ).apply {
                            putExtra("device", mViewModel.device)
                            putExtra("did", mViewModel.did)
                            putExtra("cloud", mViewModel.config?.mconf?.get(0)?.conf?.clouds ?: 0)
                            putExtra("upgrade", mViewModel.firmware.value!!)
                            putExtra("cmds", mViewModel.getCmds().toIntArray())
                        }
                        startActivity(intent)
                    } else {
                        val intent = Intent(
                            this, DeviceSettingShareActivity::class.java
                        ).apply {
                            putExtra("device", mViewModel.device)
                            putExtra("did", mViewModel.did)
                            putExtra("upgrade", mViewModel.firmware.value!!)
                        }
                        startActivity(intent)
                    }
                }
            }
        }
        // Retry from the player shows loading and reconnects. jump adds the converted device info
        // to the given intent before starting it.
        mBinding.videoPlayer.obtain = {
            mBinding.videoPlayer.playLoad()
            mViewModel.sdkConnect()
        }
        mBinding.videoPlayer.jump = {
            it.putExtra(
                "device",
                DeviceType.coverDeviceAdvInfo(mViewModel.device, true, true)
            )
            startActivity(it)
        }
        mBinding.videoPlayer.setScreenFullOpenDoorVis(View.GONE)
        mViewModel.sdkConnect()
        // Packets from every device arrive here, so other dids are dropped, and only sources 0 and
        // 1 are handled. Video frames update the AI overlay, then the player, then the recorder
        // when mp4 is on. The first frame after mp4 is set starts the recorder and later frames
        // are appended. Audio frames are played and written only when recording and the recorder
        // has audio.
        MediaPool.INSTANCE.register(this, object : XCAVInterface {
            override fun avCallback(avPacket: AVPacket) {
                if (avPacket.did != mViewModel.did) {
                    return
                }
                if (avPacket.source == 1 || avPacket.source == 0) {
                    if (avPacket.isVideo()) {
                        pushExtJson(avPacket.extJSON, avPacket.timestamp)
                        mBinding.videoPlayer.startVideo(avPacket.payload, avPacket.aviFrame)
                        avPacket.extData
                        if (mViewModel.mp4) {
                            if (mViewModel.mp4Record.record == true) {
                                mViewModel.mp4Record.writeVideoData(
                                    avPacket.payload, avPacket.aviFrame, avPacket.timestamp
                                )
                            } else {
                                mViewModel.mp4Record.startRecord(
                                    avPacket.payload,
                                    mViewModel.hasAudio,
                                    avPacket.avFormat,
                                    avPacket.aviFrame,
                                    avPacket.timestamp,
                                    mViewModel.did
                                )
                            }
                        }
                    } else {
                        mBinding.videoPlayer.playAudioFrame(avPacket.payload)
                        if (mViewModel.mp4 && mViewModel.mp4Record.hasAudio) {
                            mViewModel.mp4Record.writeAudioData(
                                avPacket.payload, avPacket.timestamp
                            )
                        }
                    }
                }
            }
        })
        // The voice button and the player's audio toggle both go through checkAudio, keeping one
        // audio state.
        mBinding.videoVoice.setL { isS ->
            mViewModel.checkAudio(isS)
        }
        mBinding.videoPlayer.audio = {
            mViewModel.checkAudio(it)
        }
        mBinding.videoPlayer.success = {
            mViewModel.success.value = VideoState.SUCCESS
        }
        mBinding.videoPlayer.screenShot = {
            screenShot()
        }
        // -1 asks for the chooser, shown only with control permission. Any other value is applied
        // as the new quality. The overturn callback below follows the same rule with setFlip.
        mBinding.videoPlayer.resolution = { qos ->
            if (qos == -1) {
                if (mViewModel.controlPermission()) {
                    mBinding.videoPlayer.showConfig(mViewModel.getRes())
                }
            } else {
                mViewModel.setQos(qos)
            }
        }
        mBinding.videoPlayer.clickToOuter = {
        }
        mBinding.videoPlayer.overturn = {
            if (it == -1) {
                if (mViewModel.controlPermission()) {
                    mBinding.videoPlayer.showConfig(mViewModel.getOver())
                }
            } else {
                mViewModel.setFlip(it)
            }
        }
        mBinding.videoPlayer.record = {
            checkRecordTime()
        }

        // The record timer shows only outside full screen while recording. Entering full screen
        // makes the talk preview visible again. In both directions the preview's margins are
        // zeroed and its size reset.
        mBinding.videoPlayer.full = {
            mBinding.recordMp4.visibility = if (mViewModel.mp4 && !it) View.VISIBLE else View.GONE
            if (it) {
                val view = mBinding.root.findViewWithTag<CameraView>(cameraTag)
                if (view != null) {
                    view.resetMax()
                    view.visibility = View.VISIBLE
                    val params = (view.layoutParams as ConstraintLayout.LayoutParams)
                    params.topMargin = 0
                    params.marginEnd = 0
                    view.layoutParams = params
                }
            } else {
                val view = mBinding.root.findViewWithTag<CameraView>(cameraTag)
                if (view != null) {
                    view.resetMax()
                    val params = (view.layoutParams as ConstraintLayout.LayoutParams)
                    params.topMargin = 0
                    params.marginEnd = 0
                    view.layoutParams = params
                }
            }
        }
        mBinding.videoPlayer.o = { pwd, did ->
            mViewModel.openDoor(pwd, did)
        }
        mBinding.videoPlayer.talk = {
            videoTalkHandle()
        }
        mBinding.recordMp4.setL {
            mBinding.videoPlayer.setRecordTimeText(it)
        }
        // Receives elapsed recording time in ms. At 15 * 1000 * 60 = 900000 ms, that is 15
        // minutes, recording is stopped on the UI thread.
        mViewModel.mp4Record.start = {
            mBinding.recordMp4.start(it)
            if (it >= 15 * 1000 * 60L) {
                runOnUiThread {
                    stopRecordVideo()
                }
            }
        }
        mBinding.ipcFlex.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                mBinding.ipcFlex.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })
        // ipcBottom's first measured height sets how far the panels slide, so animator exists only
        // after this layout pass.
        mBinding.ipcBottom.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                mBinding.ipcBottom.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val height = mBinding.ipcBottom.measuredHeight
                animator = IpcBottomAnimator(height)
            }
        })
        mBinding.doorBellMsg.setOnClickListener(doorBellClick)
        mBinding.videoLl.setOnClickListener(doorBellClick)
        mBinding.sdCard.setOnClickListener(doorBellClick)
        mBinding.videoAlbum.setOnClickListener(doorBellClick)
        // Empty listeners make the panels consume taps so they do not reach the views underneath.
        mBinding.ipcMoreRoot.setOnClickListener {
            //置空事件
        }
        mBinding.pspActionLayout.setOnClickListener {

        }
        // After and Buy open the purchase page, Sales the order screen, and Gift claims the gift.
        // Other states, including null, do nothing.
        mBinding.ipcServiceReceive.setOnClickListener {
            when (val state = mViewModel.gift.value) {
                is ServiceState.After, is ServiceState.Buy -> {
                    val token = UserCache.INSTANCE.accessToken
                    val apigw = RpcApi.HOST
                    startActivity(
                        Intent(
                            this, ShoppingActivity::class.java
                        ).apply {
                            putExtras(
                                bundleOf(
                                    "url" to "https://pay.vendor.example/#/serverSingeDetails?bind_type=1&bind_obj=${mViewModel.device?.bi?.did}&token=$token&spu_type=1&local=${LanguageUtils.getLanguage()}&apigw=$apigw&time=${System.currentTimeMillis() / 1000}&close=1"
                                )
                            )
                        })
                }
                is ServiceState.Sales -> {
                    startActivity(
                        Intent(
                            this, CloudVideoOrder2Activity::class.java
                        ).apply {
                            putExtra("did", mViewModel.device?.bi?.did)
                            putExtra("name", mViewModel.device?.name)
                        })
                }
                is ServiceState.Gift -> {
                    mViewModel.giftReceive(state.giftId)
                }
                else -> {}
            }
        }
        val video = ModeConfigUtil.getVideo(mViewModel.config)
        // Needs the camera permission granted before the video-talk check. The button is shown
        // only when "ptz" is nonzero and getVideo is 1; with ptz 0, video talk uses the center
        // view instead.
        mBinding.videoVideoLl.setDoubleClickListener(1000) {
            requestPermissions(
                arrayOf(
                    Manifest.permission.CAMERA
                )
            ) {
                if (it == PermissionState.GRANTED) {
                    mViewModel.checkVideoTalk()
                }
            }
        }
        if (intent.getIntExtra("ptz", 1) != 0) {
            if (video == 1) {
                mBinding.videoVideoLl.visibility = View.VISIBLE
            }
        }
        ProcessLifecycleOwner.get().lifecycle.addObserver(lifecycleObserver)
    }


    /**
     * The tag lets the observers and pushExtJson find this overlay inside the video view.
     */
    fun aiRecognition(): View = AiRecognitionLayout(this).apply {
        setAiRecognition = {
            mViewModel.setAiRecognition(it)
        }
        tag = ai_recognition_view
    }

    /**
     * Called for each video packet. With recognition off, any overlay is cleared and nothing is
     * parsed. "{}", null and empty strings are skipped. Malformed JSON makes Gson throw.
     */
    fun pushExtJson(extJSON: String?, time: Long) {
        if (mViewModel.getAiRecognitionLiveData().value != true) {
            //没有人脸识别 关闭
            mBinding.videoPlayer.getVideoView()?.findViewWithTag<AiRecognitionLayout>(ai_recognition_view)
                ?.apply {
                    closeAi()
                }
            return
        }
        if (extJSON == "{}") {
            return
        }
        if (extJSON?.isNotEmpty() == true) {
            val gw = gson.fromJson(extJSON, ExtJson::class.java)
            gw.objs?.let {
                it.forEach { t ->
                    if (t.obj_type == 4) {
                        if (t.axis.size >= 4) {
                            val x = t.axis[0]
                            val y = t.axis[1]
                            val width = t.axis[2]
                            val height = t.axis[3]
                            val point = XCPoint(x, y, width, height)
                            mBinding.videoPlayer.getVideoView()?.findViewWithTag<AiRecognitionLayout>(ai_recognition_view)
                                ?.run {
                                    calculatorVideoRect(point)
                                }
                        }
                    }
                }
            }
        }
    }

    fun videoTalkHandle() {
        // The talk button shows loading before the view model toggles talking.
        requestPermissions(arrayOf(Manifest.permission.RECORD_AUDIO)) {
            mBinding.videoLl.load()
            mViewModel.videoTalkHandle()
        }
    }

    /**
     * Back first leaves full screen, and only a second back leaves the screen.
     */
    override fun onBackPressed() {
        if (mBinding.videoPlayer.isScreenFull()) {
            mBinding.videoPlayer.gotoScreenNormal()
        } else {
            super.onBackPressed()
        }
    }


    /**
     * init_create is set before super.onCreate so the first onStart sees it. In the biometric
     * callbacks, user cancel and the negative button are silent, missing enrolment shows a dialog,
     * and other errors show their text. A failed match only logs, leaving the prompt open.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        init_create = true
        super.onCreate(savedInstanceState)
        biometricPrompt = BiometricPrompt(this@IPC2Activity,
            ContextCompat.getMainExecutor(this),
            object : BiometricPrompt.AuthenticationCallback() {
                override fun onAuthenticationError(
                    errorCode: Int,
                    errString: CharSequence
                ) {
                    super.onAuthenticationError(errorCode, errString)
                    when (errorCode) {
                        BiometricPrompt.ERROR_USER_CANCELED -> {}
                        BiometricPrompt.ERROR_NO_BIOMETRICS -> {
                            showTipDialog(string(R.string.no_screen_lock_password))
                        }
                        BiometricPrompt.ERROR_NEGATIVE_BUTTON -> {}
                        else -> {
                            showToast(errString.toString())
                        }
                    }
                }

                override fun onAuthenticationSucceeded(
                    result: BiometricPrompt.AuthenticationResult
                ) {
                    super.onAuthenticationSucceeded(result)
                    mViewModel.biometricOpenDoor()
                }

                override fun onAuthenticationFailed() {
                    super.onAuthenticationFailed()
                    Log.e("msg", "onAuthenticationFailed ")
                }
            })
    }

    /**
     * The view model resumes on every start. Video restarts only after a previous onStop, when
     * init_create is false.
     */
    override fun onStart() {
        mViewModel.onResume()
        if (!init_create) {
            mViewModel.videoStart()
        }
        mBinding.videoPlayer.hideSystemUI()
        super.onStart()
        mBinding.videoPlayer.onResume()
    }

    /**
     * Saves a cover snapshot for the current state and stops recording before pausing. init_create
     * is cleared so the next onStart calls videoStart.
     */
    override fun onStop() {
        mBinding.videoPlayer.getCover(mViewModel.success.value, mViewModel.device?.bi?.did)
        if (mViewModel.mp4Record.isRecord()) {
            stopRecordVideo()
        }
        init_create = false
        mViewModel.onPause()
        mViewModel.videoPause()
        mBinding.ipcRtt.hide()
        super.onStop()
    }

    override fun reload() {
        mViewModel.defaultPspList()
    }

    /**
     * Showing requests a fresh preset list before sliding the panel in. Hiding only slides it out.
     */
    private fun changePsp(show: Boolean) {

        if (show) {
            mViewModel.requestPspList()
        }
        if (show) {
            animator?.start(mBinding.pspActionLayout)
        } else {
            animator?.close(mBinding.pspActionLayout)
        }
    }

    private fun setPartternPwd() {
        val dialog = SureDialog(string(R.string.please_set_one_open_pwd))
        dialog.setL {
            startActivity(Intent(this, ManualInputActivity::class.java).apply {
                putExtra("type", InputType.NOPATTERNLOCK)
            })
        }
        dialog.show(supportFragmentManager, "SureDialog")
    }


    /**
     * The frame is saved only after storage permissions, keyed by the device's did.
     */
    fun screenShot() {
        permissionGranted(
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        ) {
            mBinding.videoPlayer.getBitmap(
                mViewModel.device?.bi?.did
            )
        }
    }

    /**
     * Only sets flags and UI. The packet callback starts the recorder on the next video frame once
     * mp4 is true, after a forced I-frame is requested.
     */
    fun recordMp4() {
        mBinding.videoRecord.setImageResource(R.drawable.video_recording_v2_icon)
        mBinding.videoPlayer.setRecordImg(true)
        mBinding.recordMp4.visibility = View.VISIBLE
        mViewModel.mp4 = true
        mViewModel.forceIFrame()
    }

    fun toImages() {
        startActivity(
            Intent(
                this, DeviceImagesActivity::class.java
            ).apply {
                putExtra("did", mViewModel.device?.bi?.did)
            })
    }

    /**
     * Clears the view model's pause flag and leaves through homeFinish instead of a plain finish.
     */
    override fun finish() {
        mViewModel.resetNeedPause()
        super.homeFinish()
    }

    fun checkRecordTime() {
        if (mViewModel.mp4) {
            stopRecordVideo()
        } else {
            recordMp4()
        }
    }

    /**
     * mp4 is cleared first so the packet callback stops writing before the recorder is stopped.
     */
    private fun stopRecordVideo() {
        mViewModel.mp4 = false
        mBinding.recordMp4.visibility = View.GONE
        mBinding.videoRecord.setImageResource(R.drawable.selector_video_record)
        mBinding.videoPlayer.setRecordImg(false)
        mViewModel.mp4Record.stopRecord()
        mBinding.recordMp4.stop()
    }

    /**
     * The shared IPC thread is stopped only when the notification's did differs from this device.
     * Unregistering from MediaPool stops further packet callbacks.
     */
    override fun onDestroy() {
        super.onDestroy()
        ProcessLifecycleOwner.get().lifecycle.removeObserver(lifecycleObserver)
        if (NotificationUtil.INSTANCE.did != mViewModel.did) {
            Log.e("-->", "onDestroy ${mViewModel.did}  ${NotificationUtil.INSTANCE.did}")
            IpcConfigHelper.INSTANCE.stopThread()
        }
        MediaPool.INSTANCE.unRegister(this)
        mBinding.videoPlayer.release()
    }

    /**
     * Moves a panel by its ConstraintLayout topMargin. start goes from height to 0 and close from
     * 0 to height, each over 180 ms. Listeners are added on every call and removed when the
     * animation ends, so the view's params must be ConstraintLayout.LayoutParams.
     */
    class IpcBottomAnimator(val height: Int) {
        val startAnimator: ValueAnimator = ValueAnimator.ofInt(height, 0)
        val endAnimator: ValueAnimator = ValueAnimator.ofInt(0, height)

        init {
            startAnimator.duration = 180
            endAnimator.duration = 180
        }

        fun start(view: View) {
            startAnimator.addUpdateListener {
                val top = it.animatedValue as Int
                val layoutParams = view.layoutParams as ConstraintLayout.LayoutParams
                layoutParams.topMargin = top
                view.layoutParams = layoutParams
            }
            startAnimator.addListener(object : Animator.AnimatorListener {
                // The panel becomes visible as soon as the slide begins, so it is drawn throughout
                // the motion.
                override fun onAnimationStart(animation: Animator) {
                    view.visibility = View.VISIBLE
                }

                override fun onAnimationEnd(animation: Animator) {
                    startAnimator.removeAllListeners()
                    startAnimator.removeAllUpdateListeners()
                }

                override fun onAnimationCancel(animation: Animator) {

                }

                override fun onAnimationRepeat(animation: Animator) {

                }
            })
            startAnimator.start()
        }

        fun close(view: View) {
            endAnimator.addUpdateListener {
                val top = it.animatedValue as Int
                val layoutParams = view.layoutParams as ConstraintLayout.LayoutParams
                layoutParams.topMargin = top
                view.layoutParams = layoutParams
            }
            // The panel turns INVISIBLE only after it has slid fully down.
            endAnimator.addListener(onEnd = {
                view.visibility = View.INVISIBLE
                endAnimator.removeAllListeners()
                endAnimator.removeAllUpdateListeners()
            })
            endAnimator.start()
        }
    }


    /**
     * The view tags are matched by findViewWithTag. gift_flag and sales_flag prefix the per-device
     * ShareUtil keys.
     */
    companion object {
        const val ai_recognition_view = "ai_recognition_view"
        const val ai_recognition_layout = "ai_recognition_layout"
        private const val gift_flag = "gitf"
        const val sales_flag = "sales"
        private const val cameraTag = "camera"
        private const val videoTalkTag = "videoTalk"
        private const val humanoidTrackTag = "humanoidTrack"
        private const val autoZoomTag = "autoZoom"
    }
}
