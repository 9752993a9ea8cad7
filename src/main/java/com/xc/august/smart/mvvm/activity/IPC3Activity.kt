/*
 * Drives a live camera screen. It reads the device identity and display hints from the launching
 * Intent and connects through the view model. It then renders the video and audio packets that
 * MediaPool delivers into the player view, and can also feed them to an MP4 recorder. LiveData
 * observers turn view-model state into widget images, visibility and click listeners: the SUCCESS
 * state enables the controls and builds the "more" panel once, and the other states disable them.
 * Most buttons share one debounced listener that dispatches on view id. onCreate sets init_create
 * so the first onResume skips videoStart, onPause clears the flag and stops any recording, and
 * onDestroy unregisters the packet callback and releases the player.
 */
package com.xc.august.smart.mvvm.activity

import android.Manifest
import android.animation.Animator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.Surface
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.TextView

import androidx.biometric.BiometricPrompt
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.animation.addListener
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.recyclerview.widget.GridLayoutManager

import com.bradalia.lib.util.logE
import com.bradalia.lib.util.showToast
import com.google.android.flexbox.FlexboxLayout
import com.google.gson.Gson
import com.xc.august.ipc.IpcConfigHelper
import com.xc.august.ipc.bean.AVPacket
import com.xc.august.ipc.bean.XCAVInterface
import com.xc.august.ipc.bean.XCPoint
import com.xc.august.ipc.util.PtzCtrlType
import com.xc.august.smart.R
import com.xc.august.smart.databinding.ActivityIpc3Binding
import com.xc.august.smart.dialog.PspEditDialog
import com.xc.august.smart.dialog.PspImageDialog
import com.xc.august.smart.dialog.SureDialog
import com.xc.august.smart.entries.DeviceType
import com.xc.august.smart.entries.ExtJson
import com.xc.august.smart.entries.PspItem
import com.xc.august.smart.entries.uniform.InputType
import com.xc.august.smart.entries.uniform.VideoState
import com.xc.august.smart.extension.createPromptInfo
import com.xc.august.smart.extension.color
import com.xc.august.smart.extension.getPspPath
import com.xc.august.smart.extension.permissionGranted
import com.xc.august.smart.extension.qos
import com.xc.august.smart.extension.showTipDialog
import com.xc.august.smart.extension.string
import com.xc.august.smart.flutter.FlutterPageRouter
import com.xc.august.smart.mvvm.factory.MiddleActivity
import com.xc.august.smart.mvvm.viewmodel.ExtraFunc
import com.xc.august.smart.mvvm.viewmodel.IPCViewModel
import com.xc.august.smart.mvvm.viewmodel.ServiceState
import com.xc.august.smart.utils.BaseQuickClickListener
import com.xc.august.smart.utils.MediaPool
import com.xc.august.smart.utils.ModeConfigUtil
import com.xc.august.smart.utils.NoDoubleClickListener
import com.xc.august.smart.utils.NotificationUtil
import com.xc.august.smart.widge.AiRecognitionLayout
import com.xc.august.smart.widge.RoundMenuView

import common.device.DeviceAdvinfo

import java.io.File
import java.io.Serializable

class IPC3Activity : MiddleActivity<ActivityIpc3Binding, IPCViewModel>() {

    /**
     * Built on the first open-door tap by createPromptInfo and then reused for every later
     * biometric prompt.
     */
    private var promptInfo: BiometricPrompt.PromptInfo? = null
    /**
     * Aspect ratio as "w:h". It defaults to "16:9", is swapped in initData for 90 or 270 degree
     * rotation, and is read once by verticalAdjust after the player's first layout.
     */
    private var ratio: String = ""
    /**
     * Surface rotation constant taken from the Intent and passed to the player both in initData
     * and by the verticalRotate observer.
     */
    private var rotate: Int = 0

    /**
     * True from onCreate until the first onPause. While it is set, onResume does not call
     * videoStart, so a fresh screen depends on the sdkConnect call in initData; every resume after
     * a pause restarts video.
     */
    private var init_create = false

    /**
     * Stays null until ipcBottom has been measured. Every caller uses ?. on it, so panel open and
     * close taps before that first layout do nothing.
     */
    var animator: IpcBottomAnimator? = null

    val gson = Gson()

    /**
     * Registered on ProcessLifecycleOwner, so ON_STOP fires when the whole app goes to the
     * background, not when only this activity stops. It is removed again in onDestroy.
     */
    private val lifecycleObserver = object : LifecycleObserver {
        @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
        private fun onAppBackground() {
            mViewModel.closeDoorbellCoon()
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_START)
        private fun onAppForeground() {

        }
    }

    /**
     * Each observer maps one view-model LiveData onto widgets. None of them store state in the
     * activity except through the view model.
     */
    override fun initObserve() {
        // The channel switch button is shown only when the device reports more than one channel; a
        // count of 0 or 1 hides it.
        mViewModel.channels.observe(this) {
            if (it > 1) {
                mBinding.videoChannelChange.visibility = View.VISIBLE
            } else {
                mBinding.videoChannelChange.visibility = View.GONE
            }
        }
        mViewModel.mTitle.observe(this) {
            mBinding.toolbar.setCenterTitle(it)
            mBinding.videoPlayer.setTitle(it)
        }
        // The emitted value is ignored; the cloud message icon is re-evaluated from
        // cloudPermission on every emission.
        mViewModel.permission.observe(this) {
            //云图标
            mBinding.doorBellMsg.isSelected = mViewModel.cloudPermission()
        }
        mViewModel.verticalRotate.observe(this) {
            mBinding.videoPlayer.setRotate(it)
        }
        mViewModel.ble.observe(this) {
            addOpenDoorView()
        }
        // Signal levels map to icons: 0 shows none, 1 and 2 share one icon, 3 to 5 each have their
        // own, and any other value, including negatives and values above 5, shows the strongest
        // icon.
        mViewModel.wifiSig.observe(this) {
            val text = when (it) {
                0 -> R.drawable.white_signal_no_v2_icon
                1, 2 -> R.drawable.white_signal_one_v2_icon
                3 -> R.drawable.white_signal_three_v2_icon
                4 -> R.drawable.white_signal_four_v2_icon
                5 -> R.drawable.white_signal_five_v2_icon
                else -> {
                    R.drawable.white_signal_six_v2_icon
                }
            }
            mBinding.wifiSignal.setImageResource(text)
            mBinding.wifiSignal.visibility = View.VISIBLE
            mBinding.videoPlayer.setNetImage(text)
        }
        // Thresholds are checked from the top, so 95 or more shows full, 70 to 94 more, 30 to 69
        // middle and anything lower low; for example, 80 shows the "more" icon.
        mViewModel.battery.observe(this) {
            Log.e("msg", "---> battery observe")
            val v = it.electricity
            val battery = when {
                v >= 95 -> R.drawable.electricity_full_icon
                v >= 70 -> R.drawable.electricity_more_icon
                v >= 30 -> R.drawable.electricity_middle_icon
                else -> R.drawable.electricity_low_icon
            }
            mBinding.videoPlayer.setBatteryImage(battery, it.electricity,it.charge)
            mBinding.battery.setImageResource(battery)
            // While charging, the bar and the charging overlay are shown only for a nonzero level.
            // The overlay uses the white power icon from 70 up and the other one below. A level of
            // 0 hides all three views whether or not the device is charging.
            if (it.charge) {
                mBinding.batteryBar.visibility = View.VISIBLE
                mBinding.batteryOuter.visibility = View.VISIBLE
                if (it.electricity != 0){
                    mBinding.battery.visibility = View.VISIBLE
                    if (v >= 70) {
                        mBinding.batteryOuter.setImageResource(R.drawable.electricity_white_power_icon)
                    } else {
                        mBinding.batteryOuter.setImageResource(R.drawable.electricity_power_icon)
                    }
                }else{
                    mBinding.batteryBar.visibility = View.GONE
                    mBinding.battery.visibility = View.GONE
                    mBinding.batteryOuter.visibility = View.GONE
                }
            } else {
                if (it.electricity != 0){
                    mBinding.batteryBar.visibility = View.VISIBLE
                    mBinding.battery.visibility = View.VISIBLE
                }else{
                    mBinding.batteryBar.visibility = View.GONE
                    mBinding.battery.visibility = View.GONE
                }
                mBinding.batteryOuter.visibility = View.GONE
            }
        }
        mViewModel.firmware.observe(this) {
            if (it) {
                mBinding.toolbar.addRightPoint()
            } else {
                mBinding.toolbar.removeRightPoint()
            }
        }
        // play with pause pauses playback. play without pause needs info to be non-null, because
        // the !! throws otherwise, and it gives the recorder the same codec, rate and track as
        // playback. Not playing resets both mute views.
        mViewModel.audio.observe(this) {
            if (it.play) {
                if (it.pause) {
                    mBinding.videoVoice.play(true)
                    mBinding.videoPlayer.askNetEnd(true)
                    mBinding.videoPlayer.pauseAudio()
                } else {
                    val info = it.info!!
                    mBinding.videoPlayer.startAudio(
                            info.codec,
                            info.rate,
                            info.track,
                            info.bit
                    )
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
        mViewModel.qos.observe(this) {
            mBinding.videoPlayer.setQos(it.qos(this))
            mBinding.videoResolutionText.setText(it.qos(this))
        }
        // Every state first turns the player's private mode off; only the PRIVATE branch turns it
        // back on.
        mViewModel.success.observe(this) {
            mBinding.videoPlayer.setPrivateMode(false)
            when (it) {
                VideoState.SUCCESS -> {
                    // A smart lock in the config shows the open-door button instead of the PTZ control
                    if ((mViewModel.config?.mconf?.count { bean -> bean.class_code == "SMLK" } ?: 0) > 0) {
                        addOpenDoorView()
                    } else {
                        // The "ptz" extra defaults to 1. A value of 0 skips PTZ setup, so the
                        // round control keeps no PTZ mode and the player gets no PTZ permission.
                        val ptz = intent.getIntExtra("ptz", 1)
                        if (ptz != 0) {
                            mBinding.remoteControl2.setPtz(ptz)
                            mBinding.videoPlayer.setPtz(mViewModel.controlPermission())
                        }
                    }
                    // Only SUCCESS attaches doorBellClick to the shared buttons. Every other state
                    // passes null, which makes them inert apart from the exceptions in
                    // setClickListener.
                    setSelected(true)
                    setClickListener(doorBellClick)
                    mBinding.videoDownSpeed.visibility = View.VISIBLE
                    mBinding.videoPlayer.playSuccess()
                    // Re-emits the cached battery and signal so the icons are restored on each
                    // successful play. A cached signal of -1 falls back to the device's
                    // netQuality, or to 1 when that is missing.
                    mViewModel.battery.value = mViewModel.currentBattery
                    mViewModel.wifiSig.value = if (mViewModel.currentWifiSig == -1) {
                        mViewModel.device?.bi?.netQuality ?: 1
                    } else {
                        mViewModel.currentWifiSig
                    }
                    // initMoreView returns at once when the flex already has children, so repeated
                    // SUCCESS or PRIVATE states do not add duplicate items.
                    initMoreView()
                }
                VideoState.CONFIG -> {
                    mBinding.videoPlayer.configNetwork()
                    setSelected(false)
                    setClickListener(null)
                }
                VideoState.LOAD -> {
                    mBinding.videoPlayer.playLoad()
                    setSelected(false)
                    setClickListener(null)
                }
                VideoState.STOP -> {
                    setSelected(false)
                    setClickListener(null)
                }
                VideoState.FAIL -> {
                    mBinding.videoPlayer.playError()
                    setSelected(false)
                    setClickListener(null)
                }
                VideoState.PRIVATE -> {
                    // Private mode keeps the SD button eligible for selection but disables talk
                    // and PTZ. setClickListener then still gives privateModeSwitch the real
                    // handler, so the user can leave private mode. Any running recording is
                    // stopped.
                    setSelected(false, true)
                    mBinding.videoPlayer.setPrivateMode(true)
                    setClickListener(null, true)
                    mBinding.ipcMoreRoot.visibility = View.GONE
                    initMoreView()
                    if (mViewModel.mp4Record.isRecord()) {
                        stopRecordVideo()
                    }
                }
                else -> {}
            }
        }
        // A toggle resets the video zoom before switching drag mode. The icon changes only when
        // the overlay tagged "ai_recognition_view" exists, which initMoreView adds only for
        // devices that pass customVis(false, 3131).
        mViewModel.getAiRecognitionLiveData().observe(this) {
            mBinding.videoPlayer.getVideoView()?.resetDefaultScale()
            mBinding.videoPlayer.getVideoView()?.findViewWithTag<AiRecognitionLayout>("ai_recognition_view")
                    ?.apply {
                        setMoveDragState(it)
                        if (it) {
                            mBinding.aiRecognitionIcon.setImageResource(R.drawable.svg_ai_recognition_sel)
                        } else {
                            mBinding.aiRecognitionIcon.setImageResource(R.drawable.svg_ai_recognition_white_dis)
                        }
                    }
        }
        // true shows the idle talk icon and false the active one, and the player receives the same
        // flag.
        mViewModel.talkEnd.observe(this) {
            mBinding.videoPlayer.setTalkImg(it)
            if (it) {
                mBinding.videoLl.setImageResource(R.drawable.ipc_vertical_talkback)
            } else {
                mBinding.videoLl.setImageResource(R.drawable.ipc_vertical_talkback_sel)
            }
        }
        mViewModel.speed.observe(this) {
            mBinding.videoDownSpeed.text = it
            mBinding.videoPlayer.setSpeed(it)
        }
        // A fast round trip always hides the service banner. A slow one shows it again only when
        // the gift state is something other than None, reusing whatever text the gift observer
        // last set.
        mViewModel.rtt.observe(this) {
            mBinding.ipcRtt.checkRtt(it) { isFast ->
                if (isFast) {
                    mBinding.ipcServiceReceive.visibility = View.GONE
                } else {
                    if ((mViewModel.gift.value ?: ServiceState.None) != ServiceState.None) mBinding.ipcServiceReceive.visibility =
                            View.VISIBLE
                }
            }
        }
        // The recorder learns the frame rate before the decoder is set up, so recorded timestamps
        // can use it.
        mViewModel.videoInit.observe(this) {
            mViewModel.mp4Record.initFps(it.fps)
            mBinding.videoPlayer.initDecode(it.format, it.render)
        }
        // A disconnect finalizes any recording, then hides the more panel and the preset panel
        // with INVISIBLE, which keeps their layout space.
        mViewModel.disconnect.observe(this) {
            if (mViewModel.mp4Record.isRecord()) {
                stopRecordVideo()
            }
            mBinding.ipcMoreRoot.visibility = View.INVISIBLE
            mBinding.pspActionLayout.visibility = View.INVISIBLE
        }
        // The payload is a list: index 0 is an Int scale and index 1 is a List<String> of class
        // codes. Any other shape throws at the casts. A code list containing "SFPR" only ever
        // turns the dog view on and never turns it off.
        mViewModel.otherConfig.observe(this) {
            @Suppress("UNCHECKED_CAST")
            val conf = it[1] as List<String>
            if (conf.contains("SFPR")) {
                mBinding.videoPlayer.dogViewVis = true
            }
            val scale = it[0] as Int
            mBinding.videoPlayer.setScale(scale)
        }
        // After and Almost show red expiry text, and Gift shows blue claim text. Buy and Sales
        // leave the banner as it was, and None hides it.
        mViewModel.gift.observe(this) {
            when (it) {
                ServiceState.After -> {
                    mBinding.ipcServiceReceive.text =
                            string(R.string.device_service_expire_already)
                    mBinding.ipcServiceReceive.setTextColor(color(R.color.uniform_text_red_color))
                    mBinding.ipcServiceReceive.visibility = View.VISIBLE
                }
                ServiceState.Almost -> {
                    mBinding.ipcServiceReceive.text =
                            string(R.string.device_service_expire_immediately)
                    mBinding.ipcServiceReceive.setTextColor(color(R.color.uniform_text_red_color))
                    mBinding.ipcServiceReceive.visibility = View.VISIBLE
                }
                ServiceState.Buy, is ServiceState.Sales -> {

                }
                is ServiceState.Gift -> {
                    mBinding.ipcServiceReceive.text = string(R.string.ipc_service_gift)
                    mBinding.ipcServiceReceive.setTextColor(color(R.color.uniform_text_blue_color))
                    mBinding.ipcServiceReceive.visibility = View.VISIBLE
                }
                ServiceState.None -> {
                    mBinding.ipcServiceReceive.visibility = View.GONE
                }
            }
        }
        // Listeners are set on each emitted adapter. The RecyclerView is given a 3-column grid and
        // an adapter only while it has none, so after that later emissions refresh listeners
        // without re-attaching.
        mViewModel.mPspAdapter.observe(this) { adapter ->
            adapter.setOnItemClickListener(BaseQuickClickListener { _, _, position ->
                val item = adapter.getItem(position) as PspItem
                // pspType 2 opens the image dialog to add a new preset with index -1. pspType 1
                // moves the camera to that preset, and any other type does nothing.
                if (item.pspType == 2) {
                    val dialog = PspImageDialog()
                    dialog.add = {
                        mViewModel.pspAdd(it, false, -1)
                    }
                    dialog.show(supportFragmentManager, "PspImageDialog")
                } else if (item.pspType == 1) {
                    mViewModel.pspCall(item.pspId)
                }
            })
            // Only type 1 items offer default, delete and rename; returning true consumes the long
            // press. Other types return false so the event is not consumed.
            adapter.setOnItemLongClickListener { adapter, view, position ->
                val item = adapter.getItem(position) as PspItem
                if (item.pspType == 1) {
                    val dialog = PspEditDialog()
                    dialog.default = {
                        mViewModel.setPspDefault(item.pspId, item.pspName, position)
                    }
                    dialog.delete = {
                        mViewModel.pspDel(item.pspId, position)
                    }
                    // Rename shows the preset's stored snapshot, stored as psp_<pspId>.jpg in a
                    // folder named after the device id under the preset path.
                    dialog.rename = {
                        val file = File(File(this.getPspPath(), mViewModel.did), "psp_${item.pspId}.jpg")
                        val pspImageDialog = PspImageDialog(item.pspName, file.path, true)
                        pspImageDialog.rename = {
                            mViewModel.pspUpdate(it, item.isDef, item.pspId, position)
                        }
                        pspImageDialog.show(supportFragmentManager, "PspImageDialog")
                    }
                    dialog.show(supportFragmentManager, "PspEditDialog")
                    true
                } else {
                    false
                }
            }
            if (mBinding.pspRecycleV.adapter == null) {
                mBinding.pspRecycleV.layoutManager = GridLayoutManager(this, 3)
                mBinding.pspRecycleV.adapter = adapter
            }
        }
    }

    /**
     * The tag is set only the first time, and the extra_func click branch uses it to choose the
     * open-door action. Later calls only force the view visible, so its selected state is left to
     * setSelected.
     */
    private fun addOpenDoorView() {
        mBinding.extraFunc.visibility = View.VISIBLE
        if (mBinding.extraFunc.tag == null) {
            mBinding.extraFunc.tag = ExtraFunc.OpenDoor
            mBinding.extraFunc.isSelected = mViewModel.isBle()
        }

    }

    /**
     * Builds the "more" grid items in ipcFlex, each sized to a third of the flex's current
     * measured width and height. If the flex has not been measured yet, the items get zero size.
     */
    private fun initMoreView() {
        if (mBinding.ipcFlex.childCount > 0)
            return
        // For example, a flex measured at 900 by 600 gives every item 300 by 200, so three fit per
        // row.
        val param = FlexboxLayout.LayoutParams(mBinding.ipcFlex.measuredWidth / 3, mBinding.ipcFlex.measuredHeight / 3)
        if (mViewModel.controlPermission()) {
            // get(0) throws when mconf is an empty list. When config or mconf is null, the safe
            // call yields null, and null != 0 is true, so this item, cruise and presets are all
            // added.
            if (mViewModel.config?.mconf?.get(0)?.conf?.motionzones != 0) {
                val itemView = LayoutInflater.from(this).inflate(R.layout.ipc_more_item, null)
                itemView.setOnClickListener {
                    val motionzones = mViewModel.config?.mconf?.get(0)?.conf?.motionzones ?: 0
                    // The same customVis(false, 556) test chooses between the two guarding screens
                    // as in the care_home branch of doorBellClick_, and both screens receive the
                    // same extras.
                    if (mViewModel.customVis(false, 556)) {
                        val intent = Intent(this, GuardingMode2Activity::class.java)
                        intent.putExtra("device", mViewModel.device as Serializable?)
                        intent.putExtra("motion", motionzones)
                        intent.putExtra("cmds", mViewModel.getCmds().toIntArray())
                        startActivity(intent)
                    } else {
                        val intent = Intent(this, GuardingModeActivity::class.java)
                        intent.putExtra("device", mViewModel.device as Serializable?)
                        intent.putExtra("motion", motionzones)
                        intent.putExtra("cmds", mViewModel.getCmds().toIntArray())
                        startActivity(intent)
                    }
                }
                itemView.findViewById<ImageView>(R.id.ipc_more_item_img).setImageResource(R.drawable.ipc_more_item_home)
                itemView.findViewById<TextView>(R.id.ipc_more_item_title).text = string(R.string.care_home)
                mBinding.ipcFlex.addView(itemView, param)
            }
        }
        if (mViewModel.config?.mconf?.get(0)?.conf?.cruise != 0) {
            val itemView = LayoutInflater.from(this).inflate(R.layout.ipc_more_item, null)
            itemView.setOnClickListener {
                FlutterPageRouter.sharedInstance().pushToCruisePage(this, mViewModel.device?.bi?.did)
            }
            itemView.findViewById<ImageView>(R.id.ipc_more_item_img).setImageResource(R.drawable.ipc_more_item_cruise)
            itemView.findViewById<TextView>(R.id.ipc_more_item_title).text = string(R.string.ipc_3_11_cruise_home)
            mBinding.ipcFlex.addView(itemView, param)
        }
        // The preset item opens the preset panel by calling changePsp(true), which first requests
        // the list and then slides the panel in.
        if (mViewModel.config?.mconf?.get(0)?.conf?.psp != 0) {
            val itemView = LayoutInflater.from(this).inflate(R.layout.ipc_more_item, null)
            itemView.setOnClickListener {
                changePsp(true)
            }
            itemView.findViewById<ImageView>(R.id.ipc_more_item_img).setImageResource(R.drawable.ipc_more_item_psp)
            itemView.findViewById<TextView>(R.id.ipc_more_item_title).text = string(R.string.ipc_3_11_psp_home)
            mBinding.ipcFlex.addView(itemView, param)
        }
        //全景
        if (mBinding.videoPlayer.isPanoramic()) {
            val itemView = LayoutInflater.from(this).inflate(R.layout.ipc_more_item, null)
            itemView.setOnClickListener {
                mViewModel.showVideoType(mBinding.videoPlayer.videoTypes, supportFragmentManager) {
                    mBinding.videoPlayer.setVideoType(it)
                }
            }
            itemView.findViewById<ImageView>(R.id.ipc_more_item_img).setImageResource(R.drawable.au_split_screen)
            itemView.findViewById<TextView>(R.id.ipc_more_item_title).text = string(R.string.split_screen)
            mBinding.ipcFlex.addView(itemView, param)
        }
        //喂食
        val sb = mViewModel.config?.mconf?.filter { it.class_code == "PETF" } ?: emptyList()
        // Manual feeding needs both a nonzero "ptz" extra and at least one PETF entry in the
        // config.
        if (intent.getIntExtra("ptz", 1) != 0 && sb.isNotEmpty()) {
            val itemView = LayoutInflater.from(this).inflate(R.layout.ipc_more_item, null)
            itemView.setOnClickListener {
                mViewModel.feed(1)
            }
            itemView.findViewById<ImageView>(R.id.ipc_more_item_img).setImageResource(R.drawable.more_feed)
            itemView.findViewById<TextView>(R.id.ipc_more_item_title).text = string(R.string.device_feed)
            mBinding.ipcFlex.addView(itemView, param)
        }
        //自动喂食
        if (sb.isNotEmpty()) {
            val bean = sb[0]
            // Automatic feeding uses only the first PETF entry and appears for time_task 1 or 3.
            // The click passes that entry's number, and the !! throws if its conf is null.
            if (bean?.conf?.time_task == 1 || bean.conf?.time_task == 3) {
                val itemView = LayoutInflater.from(this).inflate(R.layout.ipc_more_item, null)
                itemView.setOnClickListener {
                    FlutterPageRouter.sharedInstance().pushToAutoFeedPage(this, mViewModel.did, "", bean.conf!!.number)
                }
                itemView.findViewById<ImageView>(R.id.ipc_more_item_img).setImageResource(R.drawable.ipc_more_item_auto_feed)
                itemView.findViewById<TextView>(R.id.ipc_more_item_title).text = string(R.string.device_auto_feed)
                mBinding.ipcFlex.addView(itemView, param)
            }
        }
        val lockList = mViewModel.config?.mconf?.filter { it.class_code == "SMLK" } ?: emptyList()
        //智能保鲜
        val list = mViewModel.config?.mconf?.filter { it.class_code == "SBHI" } ?: emptyList()
        if (list.isNotEmpty()) {
            list[0].conf?.sbhi_mode?.let { str ->
                mViewModel.getSBHIMode(str)
                for (s in str) {
                    when (s.toInt()) {
                        1 -> {
                            //制冷
                            val itemView = LayoutInflater.from(this).inflate(R.layout.ipc_more_item, null)
                            itemView.setOnClickListener {
                                mViewModel.showVideoType(mViewModel.refrigerationMode, supportFragmentManager) {
                                    mViewModel.setSBHIMode(1, it)
                                }
                            }
                            itemView.findViewById<ImageView>(R.id.ipc_more_item_img).setImageResource(R.drawable.sbhi_refrigeration_mode)
                            itemView.findViewById<TextView>(R.id.ipc_more_item_title).text = "制冷模式"
                            mBinding.ipcFlex.addView(itemView, param)
                        }
                        2 -> {
                            //制热
                            val itemView = LayoutInflater.from(this).inflate(R.layout.ipc_more_item, null)
                            itemView.setOnClickListener {
                                mViewModel.showVideoType(mViewModel.heatingMode, supportFragmentManager) {
                                    mViewModel.setSBHIMode(2, it)
                                }
                            }
                            itemView.findViewById<ImageView>(R.id.ipc_more_item_img).setImageResource(R.drawable.sbhi_heating_mode)
                            itemView.findViewById<TextView>(R.id.ipc_more_item_title).text = "制热"
                            mBinding.ipcFlex.addView(itemView, param)
                        }
                        3 -> {
                            //吸力模式
                            val itemView = LayoutInflater.from(this).inflate(R.layout.ipc_more_item, null)
                            itemView.setOnClickListener {
                                mViewModel.showVideoType(mViewModel.suctionMode, supportFragmentManager) {
                                    mViewModel.setSBHIMode(3, it)
                                }
                            }
                            itemView.findViewById<ImageView>(R.id.ipc_more_item_img).setImageResource(R.drawable.sbhi_suction_mode)
                            itemView.findViewById<TextView>(R.id.ipc_more_item_title).text = "吸力"
                            mBinding.ipcFlex.addView(itemView, param)
                        }
                    }
                }
            }
        }
        //ai识别框
        if (mViewModel.customVis(false, 3131)) {
            mBinding.aiRecognitionIcon.visibility = View.VISIBLE
            mBinding.aiRecognitionIcon.setOnClickListener {
                if (mViewModel.getAiRecognitionLiveData().value == true) {
                    mViewModel.closeAiRecognition()
                } else {
                    mViewModel.getAiRecognitionLiveData().value = true
                }
            }
            mBinding.videoPlayer.getVideoView()?.addView(aiRecognition(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

    /**
     * Called for every video packet before it is rendered. With recognition off it closes the
     * overlay and returns. "{}", null and empty payloads are skipped. The rest is parsed with Gson
     * and each type-4 object is forwarded to the overlay.
     */
    fun pushExtJson(
            extJSON: String?,
            time: Long
    ) {
        if (mViewModel.getAiRecognitionLiveData().value != true) {
            mBinding.videoPlayer.getVideoView()?.findViewWithTag<AiRecognitionLayout>("ai_recognition_view")?.closeAi()
            return
        }
        if (extJSON == "{}") {
            return
        }
        if (extJSON.isNullOrEmpty()) return
        Log.e("msg", "MotionZoneLayout $extJSON")
        extJSON?.let {
            val extJson = gson.fromJson(it, ExtJson::class.java)
            extJson.objs?.run {
                for (obj in this) {
                    if (obj.obj_type == 4) {
                        // Objects with fewer than four axis values are ignored. For axis [10, 20,
                        // 110, 220], the overlay gets XCPoint(10, 20, 110, 220), and any values
                        // after the fourth are dropped.
                        if (obj.axis.size >= 4) {
                            val xcPoint = XCPoint(obj.axis[0].toInt(), obj.axis[1].toInt(), obj.axis[2].toInt(), obj.axis[3].toInt())
                            mBinding.videoPlayer.getVideoView()?.findViewWithTag<AiRecognitionLayout>("ai_recognition_view")?.calculatorVideoRect(xcPoint)
                        }
                    }
                }

            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    fun aiRecognition(): View {
        return AiRecognitionLayout(this)
                .apply {
                    setSetAiRecognition {
                        mViewModel.setAiRecognition(it)
                    }
                    tag = "ai_recognition_view"
                }
    }

    /**
     * Sets the selected look of the controls. The SD button stays selectable in private mode, but
     * talk, PTZ and the private switch are selected only while live video plays outside private
     * mode.
     */
    private fun setSelected(
            selected: Boolean,
            privateMode: Boolean = false
    ) {
        // All four conditions must hold: live or private, a card present, SD permission, and SD
        // message support.
        mBinding.sdCard.isSelected =
                (selected || privateMode) && mViewModel.sd && mViewModel.sdPermission() && mViewModel.isSdMsg()
        if (selected && mViewModel.isSpeaker() && !privateMode) {
            mBinding.videoLl.isSelected = true
        } else {
            mBinding.videoLl.isSelected = false
        }
        mBinding.videoVoice.isSelected = selected && mViewModel.isMic()
        mBinding.videoPlayer.setTalkImgEnable(selected && mViewModel.isSpeaker())
        // PTZ touches are wired only when live and with control permission. Otherwise both
        // listeners are cleared and the ring uses the inactive color.
        if (selected && mViewModel.controlPermission()) {
            mBinding.remoteControl2.setClickUpListener(upListener)
            mBinding.remoteControl2.setClickTouchListener(touchListener)
            mBinding.remoteControl2.setRoundMenuSelectedBackgroundColor(
                    Color.parseColor(
                            "#BFE8FF"
                    )
            )
        } else {
            mBinding.remoteControl2.setClickUpListener(null)
            mBinding.remoteControl2.setClickTouchListener(null)
            mBinding.remoteControl2.setRoundMenuSelectedBackgroundColor(
                    Color.parseColor(
                            "#DFE2E6"
                    )
            )
        }
        mBinding.videoResolution.isSelected = selected
        // Open door stays selected whenever BLE is available, even without video, so the
        // extra_func branch can still run.
        mBinding.extraFunc.isSelected = selected || mViewModel.isBle()

        mBinding.privateModeSwitch.isSelected = selected && !privateMode
    }

    /**
     * Passing null disables the shared buttons. The voice button is wired only for mic-capable
     * devices. In private mode the private switch keeps doorBellClick whatever listener is given.
     */
    fun setClickListener(
            listener: View.OnClickListener?,
            privateMode: Boolean = false
    ) {
        mBinding.videoResolution.setOnClickListener(listener)
        mBinding.videoScreenshot.setOnClickListener(listener)
        mBinding.videoRecord.setOnClickListener(listener)
        if (mViewModel.isMic()) {
            mBinding.videoVoice.setClickListener(listener != null)
            mBinding.videoPlayer.setVoiceClick(mViewModel.isMic())
        }
        mBinding.privateModeSwitch.setOnClickListener(if (privateMode) doorBellClick else listener)

        mBinding.pspCloseV.setOnClickListener(listener)
        mBinding.ipcMoreClose.setOnClickListener(listener)
    }

    override fun initData() {
        // Example: "16:9" with rotate equal to ROTATION_90 becomes "9:16". A value without exactly
        // one colon is left as it is.
        ratio = intent.getStringExtra("ratio") ?: "16:9"
        rotate = intent.getIntExtra("rotate", 0)
        val ratioS = ratio.split(":")
        if (ratioS.size == 2 && (rotate == Surface.ROTATION_90 || rotate == Surface.ROTATION_270)) {
            ratio = "${ratioS[1]}:${ratioS[0]}"
        }

        mViewModel.call = intent.getBooleanExtra("call", false)
        // This runs before did, own and device are assigned below, so it sees whatever the view
        // model held before this screen filled them in.
        mViewModel.onResume()
        mBinding.ipcServiceReceive.paint.flags = 8
        // The listener removes itself before adjusting, so verticalAdjust runs once, after the
        // player has real measured dimensions.
        mBinding.videoPlayer.viewTreeObserver.addOnGlobalLayoutListener(object :
                ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                mBinding.videoPlayer.viewTreeObserver.removeOnGlobalLayoutListener(this)
                mBinding.videoPlayer.verticalAdjust(ratio)
            }
        })
        mViewModel.did = intent.getStringExtra("did")
        mViewModel.own = intent.getBooleanExtra("own", true)
        mViewModel.firmware.value = intent.getBooleanExtra("upgrade", false)
        mViewModel.device = intent.getSerializableExtra("device") as DeviceAdvinfo?

        mBinding.videoLeftFuncSwitch.setOnClickListener {
            if (mBinding.videoLeftFunc.visibility == View.GONE) {
                mBinding.videoLeftFunc.visibility = View.VISIBLE
                mBinding.videoLeftFuncSwitch.setImageResource(R.drawable.screen_full_toggle_line_icon)
            } else {
                mBinding.videoLeftFunc.visibility = View.GONE
                mBinding.videoLeftFuncSwitch.setImageResource(R.drawable.screen_full_toggle_icon)
            }
        }

        mBinding.videoPlayer.bindDid(mViewModel.did)
        // Retry text is replaced only when config is already available and yields a non-empty
        // passive string.
        mViewModel.config?.let {
            val passiveStr = ModeConfigUtil.passiveStr(it, baseContext)
            if (passiveStr.isNotEmpty()) {
                mBinding.videoPlayer.setTryAgainText(passiveStr, string(R.string.ipc_connect_again))
            }
        }
        mBinding.videoPlayer.setRotate(rotate)
        // Back goes through the overridden finish, which saves a cover image first. The right
        // button opens full settings for owners and the shared-device settings otherwise. firmware
        // was assigned from the Intent above.
        mBinding.toolbar.setL {
            if (it.id == R.id.rl_back) {
                finish()
            } else if (it.id == R.id.rl_right) {
                if (mViewModel.own) {
                    val intent = Intent(this, DeviceSettingActivity::class.java)
                    intent.putExtra("device", mViewModel.device as Serializable?)
                    intent.putExtra("did", mViewModel.did)
                    intent.putExtra(
                            "cloud",
                            mViewModel.config?.mconf?.get(0)?.conf?.clouds ?: 0
                    )
                    intent.putExtra("upgrade", mViewModel.firmware.value!!)
                    intent.putExtra("cmds", mViewModel.getCmds().toIntArray())
                    startActivity(intent)
                } else {
                    val intent = Intent(this, DeviceSettingShareActivity::class.java)
                    intent.putExtra("device", mViewModel.device as Serializable?)
                    intent.putExtra("did", mViewModel.did)
                    intent.putExtra("upgrade", mViewModel.firmware.value!!)
                    startActivity(intent)
                }
            }
        }
        // The player's retry action shows the loading state and reconnects.
        mBinding.videoPlayer.obtain = {
            mBinding.videoPlayer.playLoad()
            mViewModel.sdkConnect()
        }
        mBinding.videoPlayer.jump = {
            it.putExtra(
                    "device",
                    DeviceType.coverDeviceAdvInfo(mViewModel.device, true, true) as Serializable
            )
            startActivity(it)
        }
        mBinding.videoPlayer.setScreenFullOpenDoorVis(View.GONE)

        mViewModel.sdkConnect()

        // Packets for other devices, and sources other than 0 and 1, are dropped. Video drives the
        // AI overlay, rendering and recording. Audio is played and written to the recorder only
        // while recording and when the recorder has audio.
        MediaPool.INSTANCE.register(this,
                object : XCAVInterface {
                    override fun avCallback(packet: AVPacket) {
                        if (packet.did != mViewModel.did) {
                            return
                        }
                        if (packet.source == 1 || packet.source == 0) {
                            if (packet.isVideo()) {
                                pushExtJson(packet.extJSON, packet.timestamp)
                                mBinding.videoPlayer.startVideo(packet.payload, packet.aviFrame)
                                // While mp4 is on, the first video packet starts the file with the
                                // current format and audio flag, and every later one is appended
                                // with its timestamp.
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
                                mBinding.videoPlayer.playAudioFrame(packet.payload)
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
        mBinding.videoPlayer.success = {
            mViewModel.success.value = VideoState.SUCCESS
            mBinding.videoPlayer.hideDefaultBg()
        }
        mBinding.videoPlayer.screenShot = {
            screenShot()
        }
        mBinding.videoChannelChange.setOnClickListener {
            mViewModel.changeChannel()
        }
        // -1 asks to show the picker, but only with control permission; any other value is applied
        // directly. overturn below follows the same rule with flip.
        mBinding.videoPlayer.resolution = {
            if (it == -1) {
                if (mViewModel.controlPermission()) {
                    mBinding.videoPlayer.showConfig(mViewModel.getRes())
                }
            } else {
                mViewModel.setQos(it)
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
        // The recording timer bar is shown only outside full screen and only while recording.
        mBinding.videoPlayer.full = {
            mBinding.recordMp4.visibility =
                    if (mViewModel.mp4 && !it) View.VISIBLE else View.GONE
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
        // Receives the elapsed recording time in milliseconds. From 1000 * 60 * 15 = 900000 ms,
        // that is 15 minutes, the recording is stopped on the UI thread.
        mViewModel.mp4Record.start = {
            mBinding.recordMp4.start(it)
            if (it >= 1000 * 60 * 15) {
                runOnUiThread {
                    stopRecordVideo()
                }
            }
        }

        //ipc更多
        mBinding.ipcFlex.viewTreeObserver.addOnGlobalLayoutListener(object :
                ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                mBinding.ipcFlex.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })
        // Runs once the bottom area is measured. The panel animator slides between a top margin
        // equal to that height and 0, for example between 400 and 0.
        mBinding.ipcBottom.viewTreeObserver.addOnGlobalLayoutListener(object :
                ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                mBinding.ipcBottom.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val height = mBinding.ipcBottom.measuredHeight
                animator = IpcBottomAnimator(height)
            }
        })
        mBinding.doorBellMsg.setOnClickListener(doorBellClick)
        mBinding.extraFunc.setOnClickListener(doorBellClick)
        mBinding.videoLl.setOnClickListener(doorBellClick)
        mBinding.sdCard.setOnClickListener(doorBellClick)
        mBinding.videoAlbum.setOnClickListener(doorBellClick)

        // Empty listeners consume taps on the open panels, so they do not reach the views
        // underneath.
        mBinding.ipcMoreRoot.setOnClickListener { }
        mBinding.pspActionLayout.setOnClickListener { }

        // Gift claims the gift by its id, and After or Buy open the cloud order page with the
        // device id and name. Other states do nothing.
        mBinding.ipcServiceReceive.setOnClickListener {
            val value = mViewModel.gift.value
            if (value is ServiceState.Gift) {
                mViewModel.giftReceive(value.giftId)
            } else if (value is ServiceState.After || value is ServiceState.Buy) {
                val intent = Intent(this, CloudVideoOrder2Activity::class.java)
                intent.putExtra("did", mViewModel.device?.bi?.did)
                intent.putExtra("name", mViewModel.device?.name)
                startActivity(intent)

            }
        }
        ProcessLifecycleOwner.get().lifecycle.addObserver(lifecycleObserver)
        mBinding.videoPlayer.showDefaultBg()
    }

    /**
     * Talk starts only after RECORD_AUDIO is granted.
     */
    fun videoTalkHandle() {
        permissionGranted(arrayOf(Manifest.permission.RECORD_AUDIO)) {
            mViewModel.videoTalkHandle()
        }
    }

    /**
     * Back leaves full screen first; only a second back leaves the screen.
     */
    override fun onBackPressed() {
        if (mBinding.videoPlayer.isScreenFull()) {
            mBinding.videoPlayer.gotoScreenNormal()
            return
        }
        super.onBackPressed()
    }


    /**
     * Lifting a finger from any direction sends the PTZ stop command.
     */
    private val upListener = object : RoundMenuView.OnClickUpListener {
        override fun OnClickUp(position: Int) {
            mViewModel.ptz(PtzCtrlType.E_FUNC_VIDEO_PTZ_CTRL_STOP.type)
        }
    }

    /**
     * Ring position 0 moves up, 1 right, 2 down and 3 left. Any other position sends stop.
     */
    private val touchListener = object : RoundMenuView.OnClickTouchListener {
        override fun OnClickTouch(position: Int) {
            val ptzCtrl = when (position) {
                0 -> PtzCtrlType.E_FUNC_VIDEO_PTZ_CTRL_MOVE_UP.type
                1 -> PtzCtrlType.E_FUNC_VIDEO_PTZ_CTRL_MOVE_RIGHT.type
                2 -> PtzCtrlType.E_FUNC_VIDEO_PTZ_CTRL_MOVE_DOWN.type
                3 -> PtzCtrlType.E_FUNC_VIDEO_PTZ_CTRL_MOVE_LEFT.type
                else -> PtzCtrlType.E_FUNC_VIDEO_PTZ_CTRL_STOP.type
            }
            mViewModel.ptz(ptzCtrl)
        }
    }

    /**
     * init_create is set before super.onCreate, so the flag is already true for anything the base
     * class starts during creation. The biometric prompt is built here, before the activity is
     * started.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        init_create = true
        super.onCreate(savedInstanceState)
        biometricPrompt = BiometricPrompt(this, ContextCompat.getMainExecutor(this),
                object : BiometricPrompt.AuthenticationCallback() {
                    override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                        super.onAuthenticationError(errorCode, errString)
                        // The negative button and a user cancel stay silent. No enrolled
                        // biometrics shows a tip dialog, and any other error is shown as a toast
                        // with the system text.
                        when (errorCode) {
                            BiometricPrompt.ERROR_NEGATIVE_BUTTON -> {

                            }
                            BiometricPrompt.ERROR_NO_BIOMETRICS -> {
                                showTipDialog(string(R.string.no_screen_lock_password))
                            }
                            BiometricPrompt.ERROR_USER_CANCELED -> {

                            }
                            else -> {
                                showToast(errString.toString())
                            }
                        }
                    }

                    // A successful authentication opens the door through the view model.
                    override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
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
     * Assigned in onCreate and read only when the open-door button is tapped.
     */
    private lateinit var biometricPrompt: BiometricPrompt

    /**
     * Video restarts only on a return to this screen; the first resume after onCreate relies on
     * the connection started in initData.
     */
    override fun onResume() {
        mViewModel.onResume()
        if (!init_create) {
            mViewModel.videoStart()
        }
        mBinding.videoPlayer.hideSystemUI()
        super.onResume()
        mBinding.videoPlayer.onResume()
    }

    /**
     * A running recording is finalized before the view model pauses video. init_create is cleared
     * so the next onResume restarts video.
     */
    override fun onPause() {
        if (mViewModel.mp4Record.isRecord()) {
            stopRecordVideo()
        }
        init_create = false
        mViewModel.onPause()
        mViewModel.videoPause()
        mBinding.ipcRtt.hide()
        super.onPause()
    }

    /**
     * Restores the default preset list.
     */
    override fun reload() {
        mViewModel.defaultPspList()
    }

    /**
     * Opening requests a fresh preset list, then slides the panel in. Both directions do nothing
     * until animator exists.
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

    /**
     * 提示必须设置开门密码
     */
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
     * Slides a view by animating its ConstraintLayout top margin over 180 ms. start goes from
     * height to 0 and close from 0 to height. Each call adds listeners bound to the given view and
     * removes them all at the end. A view whose parent is not a ConstraintLayout throws at the
     * cast.
     */
    class IpcBottomAnimator(val height: Int) {
        val startAnimator = ValueAnimator.ofInt(height, 0)
        val endAnimator = ValueAnimator.ofInt(0, height)
        init {
            startAnimator.duration = 180L
            endAnimator.duration = 180L
        }

        fun start(view: View) {
            startAnimator.addUpdateListener {
                val v = it.animatedValue as Int
                val layoutParams = view.layoutParams as ConstraintLayout.LayoutParams
                layoutParams.topMargin = v
                view.layoutParams = layoutParams
            }
            startAnimator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator?) {
                }

                override fun onAnimationEnd(animation: Animator?) {
                    startAnimator.removeAllListeners()
                    startAnimator.removeAllUpdateListeners()
                }

                override fun onAnimationCancel(animation: Animator?) {
                }

                // The view is made visible as the slide-in begins. close makes it INVISIBLE only
                // after sliding out.
                override fun onAnimationStart(animation: Animator?) {
                    view.visibility = View.VISIBLE
                }
            })
            startAnimator.start()
        }

        fun close(view: View) {
            endAnimator.addUpdateListener {
                val v = it.animatedValue as Int
                val layoutParams = view.layoutParams as ConstraintLayout.LayoutParams
                layoutParams.topMargin = v
                view.layoutParams = layoutParams
            }
            endAnimator.addListener(onEnd = {
                view.visibility = View.INVISIBLE
                endAnimator.removeAllListeners()
                endAnimator.removeAllUpdateListeners()
            })
            endAnimator.start()
        }
    }

    /**
     * Needs both storage permissions before the player saves a frame under the device id.
     */
    fun screenShot() {
        permissionGranted(
                arrayOf(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
        ) {
            mBinding.videoPlayer.getBitmap(mViewModel.device?.bi?.did)
        }
    }

    /**
     * Only turns on the flag and requests a key frame. The file itself is started by the next
     * video packet in avCallback.
     */
    fun recordMp4() {
        mBinding.videoRecord.setImageResource(R.drawable.screen_video_recording_icon)
        mBinding.videoPlayer.setRecordImg(true)
        mBinding.recordMp4.visibility = View.VISIBLE
        mViewModel.mp4 = true
        mViewModel.forceIFrame()
    }

    fun toImages() {
        val intent = Intent(this, DeviceImagesActivity::class.java)
        intent.putExtra("did", mViewModel.device?.bi?.did)
        startActivity(intent)
    }

    /**
     * Saves a cover snapshot for the current state and device id before homeFinish.
     */
    override fun finish() {
        mBinding.videoPlayer.getCover(mViewModel.success.value, mViewModel.device?.bi?.did)
        homeFinish()
    }

    /**
     * Toggles recording: stops it when mp4 is on and starts it otherwise.
     */
    fun checkRecordTime() {
        if (mViewModel.mp4) {
            stopRecordVideo()
        } else {
            recordMp4()
        }
    }

    /**
     * mp4 is cleared first, so later packets skip the recorder; then the recorder file is stopped
     * and the timer reset.
     */
    private fun stopRecordVideo() {
        mViewModel.mp4 = false
        mBinding.recordMp4.visibility = View.GONE
        mBinding.videoRecord.setImageResource(R.drawable.screen_video_record_icon)
        mBinding.videoPlayer.setRecordImg(false)
        mViewModel.mp4Record.stopRecord()
        mBinding.recordMp4.stop()
    }

    /**
     * The config thread is stopped only when the device tracked by NotificationUtil is not this
     * one. The packet callback is unregistered before the player is released.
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
     * Shared handler for most buttons, dispatching on view id. Outside live states many of these
     * views have no listener at all, as set by setClickListener.
     */
    private val doorBellClick_: View.OnClickListener = View.OnClickListener {
        when (it.id) {
            R.id.care_home -> {
                val motionzones = mViewModel.config?.mconf?.get(0)?.conf?.motionzones ?: 0
                if (mViewModel.customVis(false, 556)) {
                    val intent = Intent(this, GuardingMode2Activity::class.java)
                    intent.putExtra("device", mViewModel.device as Serializable?)
                    intent.putExtra("motion", motionzones)
                    intent.putExtra("cmds", mViewModel.getCmds().toIntArray())
                    startActivity(intent)
                } else {
                    val intent = Intent(this, GuardingModeActivity::class.java)
                    intent.putExtra("device", mViewModel.device as Serializable?)
                    intent.putExtra("motion", motionzones)
                    intent.putExtra("cmds", mViewModel.getCmds().toIntArray())
                    startActivity(intent)
                }
            }
            R.id.video_overturn -> {
                mViewModel.showOverturn(supportFragmentManager, this, it)
            }
            R.id.video_resolution -> {
                mViewModel.showResolution(supportFragmentManager)
            }
            R.id.video_screenshot -> {
                screenShot()
            }
            R.id.door_bell_msg -> {
                if (mBinding.doorBellMsg.isSelected) {
                    val intent = Intent(this, AlertMessageActivity::class.java)
                    intent.putExtra("did", mViewModel.device?.bi?.did)
                    intent.putExtra("name", mViewModel.device?.name)
                    startActivity(intent)
                } else {
                    showToast(string(R.string.no_permission))
                }
            }
            R.id.door_bell_album -> {
                permissionGranted(
                        arrayOf(
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE
                        )
                ) {
                    toImages()
                }
            }
            R.id.video_album -> {
                permissionGranted(
                        arrayOf(
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE
                        )
                ) {
                    toImages()
                }
            }
            R.id.extra_func -> {
                // Acts only once addOpenDoorView has tagged the view and setSelected has selected
                // it. It then asks for biometric authentication, and success opens the door.
                if (it.tag != null && it.isSelected) {
                    when (it.tag) {
                        is ExtraFunc.OpenDoor -> {
                            "unlockGetDoor".logE()
                            biometricPrompt.authenticate(
                                    promptInfo ?: createPromptInfo().apply {
                                        promptInfo = this
                                    }
                            )
                        }
                        else -> {
                        }
                    }
                }
            }
            R.id.function_more -> {
                animator?.start(mBinding.ipcMoreRoot)
            }
            R.id.ipc_more_close -> {
                animator?.close(mBinding.ipcMoreRoot)
            }
            // With speaker support, a selected talk button starts talking. Otherwise the toast
            // tells apart private mode and no connection.
            R.id.video_ll -> {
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
            }
            // The video toolbar is made visible before the recording state is toggled.
            R.id.video_record -> {
                mBinding.videoToolbar.visibility = View.VISIBLE
                checkRecordTime()
            }
            // Checks run in order: SD support, card present (sdTip 0 if missing), SD permission,
            // then the selected state. Selected opens the SD view and unselected shows sdTip 1.
            R.id.sd_card -> {
                if (mViewModel.isSdMsg()) {
                    if (mViewModel.sd) {
                        if (mViewModel.sdPermission()) {
                            if (mBinding.sdCard.isSelected) {
                                mViewModel.toSd()
                            } else {
                                mViewModel.device?.apply {
                                    mViewModel.sdTip(this, 1)
                                }
                            }
                        } else {
                            showToast(string(R.string.no_permission))

                        }
                    } else {
                        mViewModel.device?.apply {
                            mViewModel.sdTip(this, 0)
                        }
                    }
                } else {
                    showToast(string(R.string.not_support_function))
                }
            }
            R.id.private_mode_switch -> {
                // The private mode toggle runs only when customVis(true, 2637) allows it.
                if (mViewModel.customVis(true, 2637)) {
                    mViewModel.secretSet()
                }
            }
            R.id.psp_close_v -> {
                changePsp(false)
            }
        }
    }

    /**
     * Wraps the handler with a 1000 ms guard against repeated taps. It must be declared after
     * doorBellClick_, because Kotlin initializes properties in order and an earlier position would
     * wrap an uninitialized value.
     */
    val doorBellClick = NoDoubleClickListener(doorBellClick_, 1000)

}
