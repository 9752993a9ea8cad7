/*
 * Shows the live stream of one camera device and its controls, all driven by an IPCViewModel.
 * initData reads the launch extras into the view model, wires the player callbacks, registers with
 * MediaPool for audio and video packets and starts the SDK connection. initObserve maps LiveData
 * changes (connection state, battery, signal, audio, quality, service status, preset list) onto
 * the toolbar, player and buttons. The VideoState observer is the hub: every state goes through
 * setSelected and setClickListener so that all controls are enabled or disabled together, and
 * SUCCESS builds the center control and the "more" grid. Video packets go to the player and, while
 * mp4 is true, to mp4Record; IpcBottomAnimator slides the more and preset panels in and out by
 * animating their top margin.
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
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.recyclerview.widget.GridLayoutManager
import com.bradalia.lib.util.showToast
import com.google.android.flexbox.FlexboxLayout
import com.net.api.RpcApi
import com.xc.august.ipc.IpcConfigHelper
import com.xc.august.ipc.bean.AVPacket
import com.xc.august.ipc.bean.XCAVInterface
import com.xc.august.ipc.util.PtzCtrlType
import com.xc.august.smart.R
import com.xc.august.smart.app.MyApp
import com.xc.august.smart.cache.UserCache
import com.xc.august.smart.databinding.ActivityIpcBbqBinding
import com.xc.august.smart.dialog.FeedNumDialog
import com.xc.august.smart.dialog.PspEditDialog
import com.xc.august.smart.dialog.PspImageDialog
import com.xc.august.smart.dialog.SureDialog
import com.xc.august.smart.entries.CloudServiceState
import com.xc.august.smart.entries.DeviceType
import com.xc.august.smart.entries.PspItem
import com.xc.august.smart.entries.uniform.InputType
import com.xc.august.smart.entries.uniform.VideoState
import com.xc.august.smart.extension.color
import com.xc.august.smart.extension.getPspPath
import com.xc.august.smart.extension.qos
import com.xc.august.smart.extension.string
import com.xc.august.smart.flutter.FlutterPageRouter
import com.xc.august.smart.mvvm.factory.MiddleActivity
import com.xc.august.smart.mvvm.viewmodel.IPCViewModel
import com.xc.august.smart.mvvm.viewmodel.ServiceState
import com.xc.august.smart.utils.BaseQuickClickListener
import com.xc.august.smart.utils.LanguageUtils
import com.xc.august.smart.utils.MediaPool
import com.xc.august.smart.utils.ModeConfigUtil
import com.xc.august.smart.utils.NoDoubleClickListener
import com.xc.august.smart.widge.IpcCenterView
import com.xc.august.smart.widge.RoundMenuView
import common.device.DeviceAdvinfo
import java.io.File
import java.io.Serializable

class IpcBbqActivity : MiddleActivity<ActivityIpcBbqBinding, IPCViewModel>() {
    /**
     * Set in onCreate and cleared in onPause; while it is true, onResume skips videoStart, so only
     * a resume that follows a pause restarts the video.
     */
    private var init_create = false
    /**
     * Aspect ratio from the "ratio" extra, "16:9" when the extra is absent; it is applied to the
     * player after the first layout and passed on when entering full screen.
     */
    private var ratio = ""
    /**
     * Built only once ipcBottom has been measured, because its height is the slide distance; until
     * then it is null and every ?. call on it does nothing, so the panels cannot open.
     */
    var animator: IpcBottomAnimator? = null

    /**
     * Registered on the process lifecycle in initData and removed in onDestroy. ON_STOP therefore
     * fires when the whole app goes to the background, not just when this activity stops, and it
     * closes the view model's doorbell connection.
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

    override fun initObserve() {
        mViewModel.mTitle.observe(this) {
            mBinding.toolbar.setCenterTitle(it)
            mBinding.videoPlayer.setTitle(it)
        }
        // The message button is selected only when cloudPermission() is true; the click handler
        // for door_bell_msg reads this selection and shows a no-permission toast when it is false.
        mViewModel.permission.observe(this) {
            mBinding.doorBellMsg.isSelected = mViewModel.cloudPermission()
        }
        mViewModel.wifiSig.observe(this) {
            // Maps the signal level to an icon: 0 shows the no-signal icon, 1 and 2 share the
            // one-bar icon, 3 to 5 each have their own, and any other value (negative or above 5)
            // falls to the last icon. For example, level 2 shows the one-bar icon.
            val id = when (it) {
                0 -> R.drawable.white_signal_no_v2_icon
                1, 2 -> R.drawable.white_signal_one_v2_icon
                3 -> R.drawable.white_signal_three_v2_icon
                4 -> R.drawable.white_signal_four_v2_icon
                5 -> R.drawable.white_signal_five_v2_icon
                else -> R.drawable.white_signal_six_v2_icon
            }
            mBinding.wifiSignal.setImageResource(id)
            mBinding.wifiSignal.visibility = View.VISIBLE
            mBinding.videoPlayer.setNetImage(id)
        }
        mViewModel.battery.observe(this) {
            Log.e("msg", "---> battery observe")
            // Thresholds are inclusive lower bounds: 95 and up is full, 70–94 more, 30–69 middle,
            // below 30 low. For example, 50 falls through the first two checks and picks the
            // middle icon.
            val id = when {
                it.electricity >= 95 -> R.drawable.electricity_full_icon
                it.electricity >= 70 -> R.drawable.electricity_more_icon
                it.electricity >= 30 -> R.drawable.electricity_middle_icon
                else -> R.drawable.electricity_low_icon
            }
            mBinding.videoPlayer.setBatteryImage(id, it.electricity, it.charge)
            mBinding.battery.setImageResource(id)
            // While charging, the bar and the power overlay are shown; the overlay uses the white
            // power icon at 70 or more and the normal one below. A reading of 0 hides all three
            // battery views whether or not the device is charging.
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
        mViewModel.firmware.observe(this) {
            if (it) {
                mBinding.toolbar.addRightPoint()
            } else {
                mBinding.toolbar.removeRightPoint()
            }
        }
        mViewModel.audio.observe(this) {
            // Playing and paused pauses the player's audio. Playing and not paused requires info
            // (the !! throws if it is null); its codec, rate, track and bit set up the player's
            // audio output, and the same values set up the MP4 recorder so that recorded audio
            // matches live audio. When not playing, both mute views are reset.
            if (it.play) {
                if (it.pause) {
                    mBinding.videoVoice.play(true)
                    mBinding.videoPlayer.askNetEnd(true)
                    mBinding.videoPlayer.pauseAudio()
                } else {
                    it.info!!.let { info ->
                        mBinding.videoPlayer.startAudio(
                            info.codec,
                            info.rate,
                            info.track,
                            info.bit
                        )
                        mViewModel.mp4Record.initParams(info.codec, info.rate, info.track)
                        mBinding.videoVoice.play(false)
                        mBinding.videoPlayer.askNetEnd(false)
                    }
                }
            } else {
                mBinding.videoVoice.resetView()
                mBinding.videoPlayer.resetMuteView()
            }
        }
        mViewModel.qos.observe(this) {
            // The same quality label goes to the player overlay and to the resolution text below
            // it.
            mBinding.videoPlayer.setQos(it.qos(this))
            mBinding.videoResolutionText.text = it.qos(this)
        }
        // A BLE event shows the open-door center view already selected, so its click unlocks even
        // before the video reaches SUCCESS.
        mViewModel.ble.observe(this) {
            addOpenDoorView(true)
        }
        // Every state first clears private mode on the player and shows the full-screen button
        // unless the player is already full screen; the PRIVATE branch below undoes both.
        mViewModel.success.observe(this) {
            mBinding.videoPlayer.setPrivateMode(false)
            if (!mBinding.videoPlayer.isScreenFull()) {
                mBinding.videoFullScreen.visibility = View.VISIBLE
            }
            when (it) {
                // CONFIG, LOAD, STOP and FAIL all disable the controls: the views are deselected
                // and their click listeners are removed.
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
                // In private mode the controls look disabled, but setClickListener(null, true)
                // keeps the more button and the private switch wired to doorBellClick so the user
                // can still reach them. The more panel is hidden, the grid is built if it is still
                // empty, and any running recording is finalized.
                VideoState.PRIVATE -> {
                    setSelected(false, true)
                    mBinding.videoPlayer.setPrivateMode(true)
                    mBinding.videoFullScreen.visibility = View.GONE
                    setClickListener(null, true)
                    mBinding.ipcMoreRoot.visibility = View.GONE
                    initMoreView(true)
                    if (mViewModel.mp4Record.isRecord()) stopRecordVideo()
                }
                VideoState.FAIL -> {
                    mBinding.videoPlayer.playError()
                    setSelected(false)
                    setClickListener(null)
                }
                // If any mconf entry has class_code SMLK, the open-door view takes the center.
                // Otherwise the "ptz" extra (default 1) decides: 0 hides both PTZ pads and, with
                // control permission, shows a feed or open-door center view depending on the
                // config. Any other value shows the pads and passes that value to both round
                // menus.
                VideoState.SUCCESS -> {
                    if (mViewModel.config?.mconf?.any { it ->
                            it.class_code == "SMLK"
                        } == true) {
                        addOpenDoorView()
                    } else {
                        val ptz = intent.getIntExtra("ptz", 1)
                        if (ptz == 0) {
                            mBinding.remoteControlOuter.visibility = View.INVISIBLE
                            mBinding.remoteControl.visibility = View.INVISIBLE
                            if (mViewModel.controlPermission()) {
                                if (mViewModel.config?.mconf?.any { it ->
                                        it.class_code == "PETF"
                                    } == true) {
                                    addFeedView()
                                }
                                if (mViewModel.config?.mconf?.any { it ->
                                        it.class_code == "SMLK"
                                    } == true) {
                                    addOpenDoorView()
                                }
                            }
                        } else {
                            mBinding.remoteControlOuter.visibility = View.VISIBLE
                            mBinding.remoteControl.visibility = View.VISIBLE
                            mBinding.remoteControl.setPtz(ptz)
                            mBinding.remoteControl2.setPtz(ptz)
                            mBinding.videoPlayer.setPtz(mViewModel.controlPermission())
                        }
                    }
                    // After the layout is chosen, the controls are enabled and the cached battery
                    // and signal values are published again so their observers redraw. If
                    // currentWifiSig is -1, the device's netQuality is used, or 1 when that is
                    // null. For example, -1 with no netQuality gives level 1, the one-bar icon.
                    setSelected(true)
                    setClickListener(doorBellClick)
                    mBinding.videoDownSpeed.visibility = View.VISIBLE
                    mBinding.videoPlayer.playSuccess()
                    mViewModel.battery.value = mViewModel.currentBattery
                    mViewModel.wifiSig.value =
                        if (mViewModel.currentWifiSig == -1) mViewModel.device?.bi?.netQuality
                            ?: 1 else mViewModel.currentWifiSig
                    initMoreView()
                }
                else -> {}
            }
        }
        // true calls startTalk on the talk button and false calls stopTalk; the player's talk
        // image follows the same flag.
        mViewModel.talkEnd.observe(this) {
            mBinding.videoPlayer.setTalkImg(it)
            if (it) {
                if (mViewModel.success.value == VideoState.PRIVATE) mBinding.videoLl.startTalk() else mBinding.videoLl.startTalk()
            } else {
                mBinding.videoLl.stopTalk()
            }
        }
        mViewModel.speed.observe(this) {
            mBinding.videoDownSpeed.text = it
            mBinding.videoPlayer.setSpeed(it)
        }
        // checkRtt reports a boolean. true hides the service banner; false shows it again only if
        // a gift state exists and is not None, so a banner that was never set stays hidden.
        mViewModel.rtt.observe(this) {
            mBinding.ipcRtt.checkRtt(it) {
                if (it) mBinding.ipcServiceReceive.visibility = View.GONE
                else if ((mViewModel.gift.value ?: ServiceState.None) != ServiceState.None) mBinding.ipcServiceReceive.visibility =
                    View.VISIBLE
            }
        }
        // Frame rate goes to the recorder and format and render mode to the player's decoder, so
        // recording timing and decoding match the stream.
        mViewModel.videoInit.observe(this) {
            mViewModel.mp4Record.initFps(it.fps)
            mBinding.videoPlayer.initDecode(it.format, it.render)
        }
        // A disconnect finalizes any recording and hides both panels; INVISIBLE keeps their layout
        // space.
        mViewModel.disconnect.observe(this) {
            if (mViewModel.mp4Record.isRecord()) stopRecordVideo()
            mBinding.ipcMoreRoot.visibility = View.INVISIBLE
            mBinding.pspActionLayout.visibility = View.INVISIBLE
        }
        // Expects a list whose index 0 is an Int scale and index 1 a list of codes; the casts
        // throw if it has another shape. The SFPR code turns dogViewVis on, and nothing here turns
        // it off again.
        mViewModel.otherConfig.observe(this) {
            val list = it[1] as List<*>
            if (list.contains("SFPR")) {
                mBinding.videoPlayer.dogViewVis = true
            }
            mBinding.videoPlayer.setScale(it[0] as Int)
        }
        // After and Almost show red expired or expiring text, Gift shows blue gift text, and None
        // hides the banner. Buy and Sales leave the banner as it was.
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
                ServiceState.Buy -> {}
                is ServiceState.Sales -> {}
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
        // Clicking a preset item of type 2 opens the image dialog, which adds a new preset with
        // pspAdd(name, false, -1); clicking a type 1 item calls that preset. Other types do
        // nothing.
        mViewModel.mPspAdapter.observe(this) { adapter ->
            adapter.setOnItemClickListener(BaseQuickClickListener { _, _, position ->
                val item = adapter.getItem(position) as PspItem
                if (item.pspType == 2) {
                    PspImageDialog().also {
                        it.add = { name ->
                            mViewModel.pspAdd(name, false, -1)
                        }
                    }.show(supportFragmentManager, "PspImageDialog")
                } else if (item.pspType == 1) {
                    mViewModel.pspCall(item.pspId)
                }
            })
            // Long press works only for type 1 items. It returns true to consume the event, while
            // other types return false. The edit dialog can set the preset as default, delete it,
            // or rename it; rename shows the stored snapshot psp_<id>.jpg from the folder for this
            // did under getPspPath().
            adapter.setOnItemLongClickListener { _, _, position ->
                val item = adapter.getItem(position) as PspItem
                if (item.pspType == 1) {
                    PspEditDialog().also {
                        it.default = {
                            mViewModel.setPspDefault(item.pspId, item.pspName, position)
                        }

                        it.delete = {
                            mViewModel.pspDel(item.pspId, position)
                        }
                        it.rename = {
                            val root = File(this.getPspPath(), mViewModel.did)
                            val file = File(root, "psp_${item.pspId}.jpg")
                            PspImageDialog(item.pspName, file.path, true).also {
                                it.rename = { name ->
                                    mViewModel.pspUpdate(name, item.isDef, item.pspId, position)
                                }
                            }.show(supportFragmentManager, "PspImageDialog")
                        }
                    }.show(supportFragmentManager, "PspEditDialog")
                    true
                } else false
            }
            // The grid layout (3 columns) and the adapter are attached only on the first emission;
            // later emissions only rebind the click listeners on the adapter that was emitted.
            if (mBinding.pspRecycleV.adapter == null) {
                mBinding.pspRecycleV.layoutManager = GridLayoutManager(this, 3)
                mBinding.pspRecycleV.adapter = adapter
            }
        }
        mViewModel.osd.observe(this) {
            mBinding.videoPlayer.showWatermarking(it)
        }
        mViewModel.cloudServiceState.observe(this) {
            // Enough with sub and ToExpired show the subscribed icon, Enough without sub shows the
            // not-subscribed icon, and every other state shows the buy icon.
            val img = when (it) {
                is CloudServiceState.Enough -> if (it.sub) R.drawable.main_device_cloud_sub else R.drawable.main_device_cloud_not_sub
                is CloudServiceState.ToExpired -> R.drawable.main_device_cloud_sub
                else -> R.drawable.main_device_cloud_buy
            }
            // Each emission adds a 44dp frame holding a centered 25dp icon. dp becomes px as
            // density × dp + 0.5, truncated; for example, at density 3 the frame is 132.5 → 132 px
            // and the icon 75.5 → 75 px.
            mBinding.toolbar.addRightView(FrameLayout(this).also { v ->
                v.addView(
                    ImageView(this).also {
                        it.setImageResource(img)
                    },
                    FrameLayout.LayoutParams(
                        (MyApp.app.resources.displayMetrics.density * 25f + 0.5f).toInt(),
                        (25f * MyApp.app.resources.displayMetrics.density + 0.5f).toInt(),
                        Gravity.CENTER
                    )
                )
                v.layoutParams = LinearLayout.LayoutParams(
                    (MyApp.app.resources.displayMetrics.density * 44f + 0.5f).toInt(),
                    (44f * MyApp.app.resources.displayMetrics.density + 0.5f).toInt()
                )
                // When new is null (any other state) or true, the shopping web page opens with the
                // did, access token, language, gateway host and current time in seconds. When new
                // is false, the cloud video order page opens with the did and the device name.
                v.setOnClickListener { _ ->
                    val new = when (it) {
                        is CloudServiceState.ToExpired -> it.new
                        is CloudServiceState.Enough -> it.new
                        else -> null
                    }
                    if (new == null || new) {
                        val appToken = UserCache.INSTANCE.accessToken
                        val host = RpcApi.HOST
                        val intent = Intent(this, ShoppingActivity::class.java)
                        intent.putExtras(
                            bundleOf(
                                "url" to "https://pay.shop.example/#/serverSingeDetails?bind_type=1&bind_obj=${mViewModel.did}&token=${appToken}&spu_type=1&local=${LanguageUtils.getLanguage()}&apigw=${host}&time=${System.currentTimeMillis() / 1000}&close=1"
                            )
                        )
                        startActivity(intent)
                    } else {
                        startActivity(Intent(this, CloudVideoOrder2Activity::class.java).also { i ->
                            i.putExtra("did", mViewModel.did)
                            i.putExtra("name", mViewModel.device?.name ?: "")
                        })
                    }
                }
            })
        }
    }

    /**
     * Makes the container visible, then returns early if its first child is already an
     * IpcCenterView, whichever kind it is; in that case the selected argument is not applied.
     * Otherwise it replaces the children with a 150dp open-door view. A click unlocks only while
     * the container is selected, which setSelected or the selected argument controls.
     */
    private fun addOpenDoorView(selected: Boolean = false) {
        mBinding.remoteControlOuter.visibility = View.VISIBLE
        if (mBinding.remoteControlOuter.getChildAt(0) is IpcCenterView) return
        mBinding.remoteControlOuter.removeAllViews()
        mBinding.remoteControlOuter.addView(
            IpcCenterView(this).also { center ->
                center.changeCenterDrawable(R.drawable.selector_open_door)
                center.setOnClickListener {
                    if ((it.parent as ViewGroup).isSelected) {
                        mViewModel.unlockGetDoor(this)
                    }
                }
            },
            FrameLayout.LayoutParams(
                (MyApp.app.resources.displayMetrics.density * 150f + 0.5f).toInt(),
                (150f * MyApp.app.resources.displayMetrics.density + 0.5f).toInt(),
                Gravity.CENTER
            )
        )
        mBinding.remoteControlOuter.isSelected = selected
    }

    /**
     * Uses the same guard as addOpenDoorView. A click, only while the container is selected, reads
     * number from the first PETF entry (1 if it is missing). A value above 1 opens FeedNumDialog;
     * for example, number 3 offers the list [3]. Otherwise one portion is fed directly.
     */
    private fun addFeedView() {
        mBinding.remoteControlOuter.visibility = View.VISIBLE
        if (mBinding.remoteControlOuter.getChildAt(0) is IpcCenterView) return
        mBinding.remoteControlOuter.removeAllViews()
        mBinding.remoteControlOuter.addView(
            IpcCenterView(this).also { center ->
                center.setOnClickListener {
                    if ((it.parent as ViewGroup).isSelected) {
                        val petf = mViewModel.config?.mconf?.filter { it.class_code == "PETF" } ?: listOf()
                        if (petf.isEmpty()) return@setOnClickListener
                        val num = petf[0].conf?.number ?: 1
                        if (num > 1) {
                            FeedNumDialog(mutableListOf(num)).also {
                                it.feed = { num ->
                                    mViewModel.feed(num)
                                }
                            }.show(supportFragmentManager, "FeedNumDialog")
                        } else {
                            mViewModel.feed(1)
                        }
                    }
                }
            },
            FrameLayout.LayoutParams(
                (MyApp.app.resources.displayMetrics.density * 150f + 0.5f).toInt(),
                (150f * MyApp.app.resources.displayMetrics.density + 0.5f).toInt(),
                Gravity.CENTER
            )
        )
    }

    /**
     * Builds the tile grid only once, since a non-empty grid returns at once. Each tile is a third
     * of ipcFlex's measured width and height, so the sizes are 0 if the grid has not been measured
     * yet. Tiles are added in this order: care home, cruise, preset, split screen, feed, auto
     * feed, SBHI modes, white light, night vision.
     */
    private fun initMoreView(privateMode: Boolean = false) {
        if (mBinding.ipcFlex.childCount > 0) return
        val layout = FlexboxLayout.LayoutParams(
            mBinding.ipcFlex.measuredWidth / 3,
            mBinding.ipcFlex.measuredHeight / 3
        )
        // The care-home tile needs an owned device, control permission, and customVis with feature
        // 2661 and a flag that is true when motionzones is not 0. A missing config also counts as
        // true, since null != 0.
        if (mViewModel.own && mViewModel.controlPermission() && mViewModel.customVis(
                mViewModel.config?.mconf?.get(0)?.conf?.motionzones != 0,
                2661
            )
        )
            mBinding.ipcFlex.addView(LayoutInflater.from(this).inflate(R.layout.ipc_more_item, null)
                .also {
                    it.findViewById<ImageView>(R.id.ipc_more_item_img).setImageResource(R.drawable.ipc_more_item_home)
                    it.findViewById<TextView>(R.id.ipc_more_item_title).text =
                        this.string(R.string.care_home)
                    it.setOnClickListener {
                        // customVis(false, 556) chooses between the two guarding screens; both
                        // receive the device, motionzones (0 if missing) and the command list.
                        if (mViewModel.customVis(false, 556)) {
                            val intent = Intent(this, GuardingMode2Activity::class.java)
                            intent.putExtra("device", mViewModel.device as Serializable)
                            intent.putExtra(
                                "motion",
                                mViewModel.config?.mconf?.get(0)?.conf?.motionzones ?: 0
                            )
                            intent.putExtra("cmds", mViewModel.getCmds().toIntArray())
                            startActivity(intent)
                        } else {
                            val intent = Intent(this, GuardingModeActivity::class.java)
                            intent.putExtra("device", mViewModel.device as Serializable)
                            intent.putExtra(
                                "motion",
                                mViewModel.config?.mconf?.get(0)?.conf?.motionzones ?: 0
                            )
                            intent.putExtra("cmds", mViewModel.getCmds().toIntArray())
                            startActivity(intent)
                        }
                    }
                }, layout)

        // Shown unless cruise is exactly 0, which includes a missing config. The tile opens the
        // Flutter cruise page for the device's did.
        if (mViewModel.config?.mconf?.get(0)?.conf?.cruise != 0) {
            mBinding.ipcFlex.addView(LayoutInflater.from(this).inflate(R.layout.ipc_more_item, null)
                .also {
                    it.setOnClickListener {
                        FlutterPageRouter.sharedInstance().pushToCruisePage(
                            this,
                            mViewModel.device?.bi?.did
                        )
                    }
                    it.findViewById<ImageView>(R.id.ipc_more_item_img).setImageResource(R.drawable.ipc_more_item_cruise)
                    it.findViewById<TextView>(R.id.ipc_more_item_title).text =
                        this.string(R.string.ipc_3_11_cruise_home)
                }, layout)
        }

        // Shown unless psp is exactly 0. The tile loads the preset list and slides the preset
        // panel in through changePsp.
        if (mViewModel.config?.mconf?.get(0)?.conf?.psp != 0) {
            mBinding.ipcFlex.addView(LayoutInflater.from(this).inflate(R.layout.ipc_more_item, null)
                .also {
                    it.setOnClickListener {
                        changePsp(true)
                    }
                    it.findViewById<ImageView>(R.id.ipc_more_item_img).setImageResource(R.drawable.ipc_more_item_psp)
                    it.findViewById<TextView>(R.id.ipc_more_item_title).text =
                        this.string(R.string.ipc_3_11_psp_home)
                }, layout)
        }

        // Only panoramic players get the split-screen tile; the chosen type is applied back to the
        // player.
        if (mBinding.videoPlayer.isPanoramic()) {
            mBinding.ipcFlex.addView(LayoutInflater.from(this).inflate(R.layout.ipc_more_item, null)
                .also {
                    it.setOnClickListener {
                        mViewModel.showVideoType(
                            mBinding.videoPlayer.videoTypes,
                            supportFragmentManager
                        ) {
                            mBinding.videoPlayer.setVideoType(it)
                        }
                    }

                    it.findViewById<ImageView>(R.id.ipc_more_item_img).setImageResource(R.drawable.au_split_screen)
                    it.findViewById<TextView>(R.id.ipc_more_item_title).text =
                        this.string(R.string.split_screen)

                }, layout
            )
        }

        // The feed tile needs a PETF entry and a "ptz" extra other than 0. With ptz 0, feeding is
        // done from the center view added in the SUCCESS branch. This tile always feeds one
        // portion.
        val petf = mViewModel.config?.mconf?.filter { it.class_code == "PETF" } ?: listOf()
        if (intent.getIntExtra(
                "ptz",
                1
            ) != 0 && petf.isNotEmpty()
        ) {
            mBinding.ipcFlex.addView(LayoutInflater.from(this).inflate(R.layout.ipc_more_item, null)
                .also {
                    it.setOnClickListener {
                        mViewModel.feed(1)
                    }
                    it.findViewById<ImageView>(R.id.ipc_more_item_img).setImageResource(R.drawable.more_feed)
                    it.findViewById<TextView>(R.id.ipc_more_item_title).text =
                        this.string(R.string.device_feed)
                }, layout)
        }

        // Auto feed appears when the first PETF entry's time_task is 1 or 3, and its number is
        // passed to the Flutter page.
        if (petf.isNotEmpty() && (petf[0].conf?.time_task == 1 || petf[0].conf?.time_task == 3)) {
            mBinding.ipcFlex.addView(LayoutInflater.from(this).inflate(R.layout.ipc_more_item, null)
                .also {
                    it.setOnClickListener {
                        FlutterPageRouter.sharedInstance().pushToAutoFeedPage(
                            this,
                            mViewModel.did,
                            "",
                            petf[0].conf!!.number
                        )
                    }
                    it.findViewById<ImageView>(R.id.ipc_more_item_img).setImageResource(R.drawable.ipc_more_item_auto_feed)
                    it.findViewById<TextView>(R.id.ipc_more_item_title).text =
                        this.string(R.string.device_auto_feed)
                }, layout)
        }

        val smlk = mViewModel.config?.mconf?.filter { it.class_code == "SMLK" } ?: listOf()
        val sbhi = mViewModel.config?.mconf?.filter { it.class_code == "SBHI" } ?: listOf()
        // getSBHIMode receives the whole mode list. Then each listed mode 1, 2 or 3 adds a tile
        // whose chooser offers the matching option list and sends setSBHIMode(mode, choice); any
        // other value adds no tile.
        if (sbhi.isNotEmpty() && sbhi[0].conf?.sbhi_mode != null) {
            mViewModel.getSBHIMode(sbhi[0].conf?.sbhi_mode!!)
            sbhi[0].conf?.sbhi_mode?.forEach {
                when (it) {
                    1 -> {
                        LayoutInflater.from(this).inflate(R.layout.ipc_more_item, null).also {
                            it.setOnClickListener {
                                mViewModel.showVideoType(
                                    mViewModel.refrigerationMode,
                                    supportFragmentManager
                                ) {
                                    mViewModel.setSBHIMode(1, it)
                                }
                            }
                            it.findViewById<ImageView>(R.id.ipc_more_item_img)
                                .setImageResource(R.drawable.sbhi_refrigeration_mode)
                            it.findViewById<TextView>(R.id.ipc_more_item_title).text = "制冷模式"
                        }.also {
                            mBinding.ipcFlex.addView(it, layout)
                        }
                    }
                    2 -> {
                        LayoutInflater.from(this).inflate(R.layout.ipc_more_item, null).also {
                            it.setOnClickListener {
                                mViewModel.showVideoType(
                                    mViewModel.heatingMode,
                                    supportFragmentManager
                                ) {
                                    mViewModel.setSBHIMode(2, it)
                                }
                            }
                            it.findViewById<ImageView>(R.id.ipc_more_item_img)
                                .setImageResource(R.drawable.sbhi_heating_mode)
                            it.findViewById<TextView>(R.id.ipc_more_item_title).text = "制热"
                        }.also {
                            mBinding.ipcFlex.addView(it, layout)
                        }

                    }
                    3 -> {
                        LayoutInflater.from(this).inflate(R.layout.ipc_more_item, null).also {
                            it.setOnClickListener {
                                mViewModel.showVideoType(
                                    mViewModel.suctionMode,
                                    supportFragmentManager
                                ) {
                                    mViewModel.setSBHIMode(3, it)
                                }
                            }
                            it.findViewById<ImageView>(R.id.ipc_more_item_img)
                                .setImageResource(R.drawable.sbhi_suction_mode)
                            it.findViewById<TextView>(R.id.ipc_more_item_title).text = "吸力"
                        }.also {
                            mBinding.ipcFlex.addView(it, layout)
                        }

                    }
                }
            }


        }
        // The white-light tile is added unconditionally, so the grid is never empty after this
        // method runs.
        LayoutInflater.from(this).inflate(R.layout.ipc_more_item, null).also {
            it.setOnClickListener {
                mViewModel.whiteLight()
            }
            it.findViewById<ImageView>(R.id.ipc_more_item_img)
                .setImageResource(R.drawable.bbq_white_light)
            it.findViewById<TextView>(R.id.ipc_more_item_title).text =
                this.string(R.string.babiq_2)
        }.also {
            mBinding.ipcFlex.addView(it, layout)

        }
        // Night vision first reads the ircut setting and shows its dialog only in the callback, so
        // the dialog opens with the current value.
        LayoutInflater.from(this).inflate(R.layout.ipc_more_item, null).also {
            it.setOnClickListener {
                mViewModel.ircutGet {
                    mViewModel.showNightModel(supportFragmentManager)
                }
            }
            it.findViewById<ImageView>(R.id.ipc_more_item_img)
                .setImageResource(R.drawable.bbq_infrared_night)
            it.findViewById<TextView>(R.id.ipc_more_item_title).text =
                this.string(R.string.infrared_night_vision)
        }.also {
            mBinding.ipcFlex.addView(it, layout)
        }
        // Because the last two tiles are always added, this leaves the more button selected.
        mBinding.functionMore.isSelected = mBinding.ipcFlex.childCount > 0
    }

    /**
     * The single place that enables or disables the controls as a group. The SD icon depends only
     * on sdPermission. The SD button is selected when the stream is live or in private mode and,
     * in addition, a card is present, permission is granted and isSdMsg holds.
     */
    private fun setSelected(selected: Boolean, privateMode: Boolean = false) {
        if (mViewModel.sdPermission()) {
            (mBinding.sdCard.getChildAt(0) as ImageView).setImageResource(R.drawable.selector_door_bell_sd_v2_icon)
        } else {
            (mBinding.sdCard.getChildAt(0) as ImageView).setImageResource(R.drawable.door_bell_sd_v2_icon_disable)
        }
        mBinding.sdCard.isSelected =
            (selected || privateMode) && mViewModel.sd && mViewModel.sdPermission() && mViewModel.isSdMsg()
        // The talk button is selected only when the stream is live, the device has a speaker and
        // private mode is off.
        if (selected && mViewModel.isSpeaker() && !privateMode) {
            mBinding.videoLl.isSelected = true
            if (!mViewModel.isTalking()) mBinding.videoLl.startTalk()
        } else {
            mBinding.videoLl.isSelected = false
            if (!mViewModel.isTalking()) mBinding.videoLl.startTalk()
        }
        mBinding.videoVoiceOuter.isSelected = selected && mViewModel.isMic()
        mBinding.videoPlayer.setTalkImgEnable(selected && mViewModel.isSpeaker())
        // PTZ touch and release listeners are attached only when the stream is live and control
        // permission is granted. Otherwise they are removed, so touches send no commands, and the
        // pad gets the other background color.
        if (selected && mViewModel.controlPermission()) {
            mBinding.remoteControl.setClickUpListener(upListener)
            mBinding.remoteControl.setClickTouchListener(touchListener)
            mBinding.remoteControl.setRoundMenuSelectedBackgroundColor(Color.parseColor("#BFE8FF"))

            mBinding.remoteControl2.setClickUpListener(upListener)
            mBinding.remoteControl2.setClickTouchListener(touchListener)
            mBinding.remoteControl2.setRoundMenuSelectedBackgroundColor(Color.parseColor("#BFE8FF"))

        } else {
            mBinding.remoteControl.setClickUpListener(null)
            mBinding.remoteControl.setClickTouchListener(null)
            mBinding.remoteControl.setRoundMenuSelectedBackgroundColor(Color.parseColor("#DFE2E6"))

            mBinding.remoteControl2.setClickUpListener(null)
            mBinding.remoteControl2.setClickTouchListener(null)
            mBinding.remoteControl2.setRoundMenuSelectedBackgroundColor(Color.parseColor("#DFE2E6"))
        }
        mBinding.videoRecordOuter.isSelected = selected
        mBinding.videoScreenshotOuter.isSelected = selected
        // The more button stays selected in private mode so the panel can still be opened. The
        // center container is also selected over BLE so that open-door works without video. The
        // flip switch also needs a non-empty getOver list.
        mBinding.functionMore.isSelected = if (privateMode) privateMode else selected
        mBinding.videoResolution.isSelected = selected
        mBinding.remoteControlOuter.isSelected = selected || mViewModel.isBle()
        changeInnerPrivate(privateMode)
        mBinding.privateModeSwitch.isSelected = selected && mViewModel.getOver().isNotEmpty()
    }

    /**
     * Tag used to look up the private-mode image inside the grid; changeInnerPrivate returns at
     * once when no view carries it.
     */
    val bbq_private = "bbq_private"

    private fun changeInnerPrivate(privateMode: Boolean) {
        val inner = mBinding.ipcFlex.findViewWithTag<ImageView>(bbq_private) ?: return
        if (privateMode) {
            inner.setImageResource(R.drawable.ipc_private_open)
        } else {
            inner.setImageResource(R.drawable.ipc_private_close)
        }
    }


    /**
     * Passing null disables all these buttons at once. In private mode the more button and the
     * flip switch still get doorBellClick. Voice clicks are wired only when the device has a mic,
     * and the flip switch gets no listener when getOver is empty.
     */
    fun setClickListener(listener: View.OnClickListener?, privateMode: Boolean = false) {
        mBinding.videoResolution.setOnClickListener(listener)
        mBinding.videoScreenshotOuter.setOnClickListener(listener)
        mBinding.videoRecordOuter.setOnClickListener(listener)
        mBinding.videoFullScreen.setOnClickListener(listener)
        mBinding.videoVoiceOuter.setOnClickListener(listener)
        mBinding.functionMore.setOnClickListener(if (privateMode) doorBellClick else listener)
        if (mViewModel.isMic()) {
            mBinding.videoVoice.setClickListener(listener != null)
            mBinding.videoPlayer.setVoiceClick(mViewModel.isMic())
        }
        mBinding.privateModeSwitch.setOnClickListener(
            if (mViewModel.getOver().isEmpty()) null else
                if (privateMode) doorBellClick else listener
        )
        mBinding.pspCloseV.setOnClickListener(listener)
        mBinding.ipcMoreClose.setOnClickListener(listener)
    }

    override fun initData() {
        ratio = intent.getStringExtra("ratio") ?: "16:9"
        intent.getIntArrayExtra("cmds")?.let { mViewModel.initCmds(it) }
        mViewModel.call = intent.getBooleanExtra("call", false)
        mViewModel.onResume()
        mBinding.ipcServiceReceive.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        // One-shot listener that removes itself first, then sets a dimension ratio such as
        // "h,16:9" so that the height follows the width. For example, a width of 1080 px gives
        // 1080 × 9 / 16 = 607.5 px.
        mBinding.videoPlayer.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                mBinding.videoPlayer.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val ratio = ratio
                if (ratio.isNotEmpty()) {
                    val param = mBinding.videoPlayer.layoutParams as ConstraintLayout.LayoutParams
                    param.dimensionRatio = "h,${ratio}"
                    mBinding.videoPlayer.layoutParams = param
                    mBinding.videoPlayer.saveRatio(ratio)
                }
            }
        })
        // did, ownership (true by default), the upgrade flag and the device are set before
        // bindDid, the config lookup and sdkConnect read them.
        mViewModel.did = intent.getStringExtra("did")
        mViewModel.own = intent.getBooleanExtra("own", true)
        mViewModel.firmware.value = intent.getBooleanExtra("upgrade", false)
        mViewModel.device = intent.getSerializableExtra("device") as DeviceAdvinfo?
        mBinding.videoPlayer.bindDid(mViewModel.did)
        mViewModel.config?.let {
            val text = ModeConfigUtil.passiveStr(it, baseContext)
            if (text.isNotEmpty())
                mBinding.videoPlayer.setTryAgainText(text, string(R.string.ipc_connect_again))
        }
        // Back calls finish, which saves a cover first. The right button opens settings: owners
        // get DeviceSettingActivity with the cloud value and command list, and other users get the
        // share settings. firmware.value is set above, so the !! holds.
        mBinding.toolbar.setL {
            when (it.id) {
                R.id.rl_back -> finish()
                R.id.rl_right -> {
                    if (mViewModel.own) {
                        val intent = Intent(this, DeviceSettingActivity::class.java)
                        intent.putExtra("device", mViewModel.device as Serializable)
                        intent.putExtra("did", mViewModel.did)
                        intent.putExtra("cloud", mViewModel.config?.mconf?.get(0)?.conf?.clouds ?: 0)
                        intent.putExtra("upgrade", mViewModel.firmware.value!!)
                        intent.putExtra("cmds", mViewModel.getCmds().toIntArray())
                        startActivity(intent)
                    } else {
                        val intent = Intent(this, DeviceSettingShareActivity::class.java)
                        intent.putExtra("device", mViewModel.device as Serializable)
                        intent.putExtra("did", mViewModel.did)
                        intent.putExtra("upgrade", mViewModel.firmware.value!!)
                        startActivity(intent)
                    }
                }
            }
        }
        // Retry from the player shows loading and starts a new SDK connection.
        mBinding.videoPlayer.obtain = {
            mBinding.videoPlayer.playLoad()
            mViewModel.sdkConnect()
        }
        // Attaches a converted copy of the device to whatever intent the player supplies before
        // starting it.
        mBinding.videoPlayer.jump = {
            it.putExtra(
                "device",
                DeviceType.coverDeviceAdvInfo(mViewModel.device, true, true) as Serializable
            );startActivity(it)
        }
        mBinding.videoPlayer.setScreenFullOpenDoorVis(View.GONE)
        mViewModel.sdkConnect()
        // Ignores packets for other devices and any source other than 0 or 1. Video frames are
        // rendered; while mp4 is true, the first frame starts the recorder (with hasAudio, format
        // and did) and later frames are appended. Audio frames are played and written only when
        // the recorder was started with audio.
        MediaPool.INSTANCE.register(this, object : XCAVInterface {
            override fun avCallback(packet: AVPacket) {
                if (packet.did != mViewModel.did) return
                if (packet.source == 1 || packet.source == 0) {
                    if (packet.isVideo()) {
                        mBinding.videoPlayer.startVideo(packet.payload, packet.aviFrame)
                        if (mViewModel.mp4) {
                            if (mViewModel.mp4Record.record) mViewModel.mp4Record.writeVideoData(
                                packet.payload,
                                packet.aviFrame,
                                packet.timestamp
                            )
                            else mViewModel.mp4Record.startRecord(
                                packet.payload, mViewModel.hasAudio,
                                packet.avFormat, packet.aviFrame, packet.timestamp, mViewModel.did
                            )
                        }
                    } else {
                        mBinding.videoPlayer.playAudioFrame(packet.payload)
                        if (mViewModel.mp4 && mViewModel.mp4Record.hasAudio)
                            mViewModel.mp4Record.writeAudioData(packet.payload, packet.timestamp)
                    }
                }
            }
        })
        // Voice toggles from both the button and the player go to checkAudio, whose result comes
        // back through the audio observer.
        mBinding.videoVoice.setL { mViewModel.checkAudio(it as Boolean) }
        mBinding.videoPlayer.audio = { mViewModel.checkAudio(it as Boolean) }
        mBinding.videoPlayer.success = { mViewModel.success.value = VideoState.SUCCESS }
        mBinding.videoPlayer.screenShot = { screenShot() }
        // -1 asks for the chooser, which opens only with control permission and lists getRes
        // options; any other value is sent directly as the quality. overturn below works the same
        // way with getOver and setFlip.
        mBinding.videoPlayer.resolution = {
            if (it == -1) {
                if (mViewModel.controlPermission())
                    mBinding.videoPlayer.showConfig(mViewModel.getRes())
            } else (mViewModel.setQos(it))
        }
        mBinding.videoPlayer.clickToOuter = { }
        mBinding.videoPlayer.overturn = {
            if (it == -1) {
                if (mViewModel.controlPermission())
                    mBinding.videoPlayer.showConfig(mViewModel.getOver())
            } else (mViewModel.setFlip(it))
        }
        mBinding.videoPlayer.record = { checkRecordTime() }
        // The recording timer shows only while recording and not in full screen.
        mBinding.videoPlayer.full = {
            mBinding.recordMp4.visibility =
                if (mViewModel.mp4 && !it) View.VISIBLE else View.GONE
        }
        mBinding.videoPlayer.o = { pwd, did ->
            mViewModel.openDoor(pwd, did)
        }
        mBinding.videoPlayer.talk = { videoTalkHandle() }
        mBinding.recordMp4.setL { mBinding.videoPlayer.setRecordTimeText(it) }
        // The callback receives elapsed milliseconds; 900000 ms is 15 minutes. stopRecordVideo is
        // posted with runOnUiThread because it changes views.
        mViewModel.mp4Record.start = {
            mBinding.recordMp4.start(it)
            // recording stops automatically after 15 minutes
            if (it >= 900000) runOnUiThread { stopRecordVideo() }
        }

        mBinding.ipcFlex.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                mBinding.ipcFlex.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }

        })

        // The panels' slide distance is ipcBottom's measured height, so the animator can only be
        // built after layout.
        mBinding.ipcBottom.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                mBinding.ipcBottom.viewTreeObserver.removeOnGlobalLayoutListener(this)
                animator = IpcBottomAnimator(mBinding.ipcBottom.measuredHeight)
            }
        })
        // These buttons share the debounced doorBellClick. The two panels get empty listeners so
        // that taps on them are consumed and do not reach the views underneath.
        mBinding.doorBellMsg.setOnClickListener(doorBellClick)
        mBinding.videoLl.setOnClickListener(doorBellClick)
        mBinding.sdCard.setOnClickListener(doorBellClick)
        mBinding.videoAlbum.setOnClickListener(doorBellClick)
        mBinding.ipcMoreRoot.setOnClickListener { }
        mBinding.pspActionLayout.setOnClickListener { }
        // Gift claims the gift by its id; After and Buy open the shopping page for the device's
        // did; Almost, Sales and None do nothing.
        mBinding.ipcServiceReceive.setOnClickListener {
            when (mViewModel.gift.value) {
                is ServiceState.Gift -> {
                    mViewModel.giftReceive((mViewModel.gift.value as ServiceState.Gift).giftId)
                }
                is ServiceState.After, is ServiceState.Buy -> {
                    val appToken = UserCache.INSTANCE.accessToken
                    val host = RpcApi.HOST
                    val intent = Intent(this, ShoppingActivity::class.java)
                    intent.putExtras(
                        bundleOf(
                            "url" to "https://pay.shop.example/#/serverSingeDetails?bind_type=1&bind_obj=${mViewModel.device?.bi?.did}&token=${appToken}&spu_type=1&local=${LanguageUtils.getLanguage()}&apigw=${host}&time=${System.currentTimeMillis() / 1000}&close=1"
                        )
                    )
                    startActivity(intent)
                }
                else -> {}
            }
        }
        ProcessLifecycleOwner.get().lifecycle.addObserver(lifecycleObserver)
    }

    /**
     * Once RECORD_AUDIO is granted, the talk button shows loading and the view model toggles talk.
     */
    fun videoTalkHandle() {
        requestPermissions(arrayOf(Manifest.permission.RECORD_AUDIO)) {
            mBinding.videoLl.load()
            mViewModel.videoTalkHandle()
        }
    }

    /**
     * Releasing any direction sends the stop command, so the camera moves only while the pad is
     * pressed.
     */
    private val upListener = object : RoundMenuView.OnClickUpListener {
        override fun OnClickUp(position: Int) {
            mViewModel.ptz(PtzCtrlType.E_FUNC_VIDEO_PTZ_CTRL_STOP.type)
        }
    }

    /**
     * Positions map 0 up, 1 right, 2 down, 3 left; any other position sends stop.
     */
    private val touchListener = object : RoundMenuView.OnClickTouchListener {
        override fun OnClickTouch(position: Int) {
            mViewModel.ptz(
                when (position) {
                    0 -> PtzCtrlType.E_FUNC_VIDEO_PTZ_CTRL_MOVE_UP.type
                    1 -> PtzCtrlType.E_FUNC_VIDEO_PTZ_CTRL_MOVE_RIGHT.type
                    2 -> PtzCtrlType.E_FUNC_VIDEO_PTZ_CTRL_MOVE_DOWN.type
                    3 -> PtzCtrlType.E_FUNC_VIDEO_PTZ_CTRL_MOVE_LEFT.type
                    else -> PtzCtrlType.E_FUNC_VIDEO_PTZ_CTRL_STOP.type
                }
            )
        }
    }

    /**
     * Dispatches by view id. The debounced doorBellClick below wraps it, so two taps within 1000
     * ms run only one action.
     */
    private val doorBellClick_ = View.OnClickListener { v ->
        when (v.id) {
            R.id.care_home -> {
                if (mViewModel.customVis(false, 556)) {
                    val intent = Intent(this@IpcBbqActivity, GuardingMode2Activity::class.java)
                    intent.putExtra("device", mViewModel.device as Serializable)
                    intent.putExtra(
                        "motion",
                        mViewModel.config?.mconf?.get(0)?.conf?.motionzones ?: 0
                    )
                    intent.putExtra("cmds", mViewModel.getCmds().toIntArray())
                    startActivity(intent)
                } else {
                    val intent = Intent(this@IpcBbqActivity, GuardingModeActivity::class.java)
                    intent.putExtra("device", mViewModel.device as Serializable)
                    intent.putExtra(
                        "motion",
                        mViewModel.config?.mconf?.get(0)?.conf?.motionzones ?: 0
                    )
                    intent.putExtra("cmds", mViewModel.getCmds().toIntArray())
                    startActivity(intent)
                }
            }
            // Enters full screen with the current ratio; the flag is true only when the first
            // config entry's flip is exactly 0.
            R.id.video_full_screen -> {
                mBinding.videoPlayer.gotoScreenFullscreen(
                    ratio,
                    mViewModel.config?.mconf?.get(0)?.conf?.flip == 0
                )
            }
            R.id.video_resolution -> {
                mViewModel.showResolution(supportFragmentManager)
            }
            R.id.video_screenshot_outer -> {
                screenShot()
            }
            // Relies on the selection set by the permission observer: selected opens messages,
            // otherwise a no-permission toast appears.
            R.id.door_bell_msg -> {
                if (mBinding.doorBellMsg.isSelected) {
                    mViewModel.toMsg()
                } else showToast(this@IpcBbqActivity, string(R.string.no_permission))
            }
            R.id.door_bell_album -> {
                toImages()
            }
            R.id.video_album -> {
                toImages()
            }
            // Opens the more panel only while the button is selected, which setSelected and
            // initMoreView control.
            R.id.function_more -> {
                if (v.isSelected) {
                    animator?.start(mBinding.ipcMoreRoot)
                }
            }
            R.id.ipc_more_close -> {
                animator?.close(mBinding.ipcMoreRoot)
            }
            // Without a speaker the toast says the function is unsupported. A selected button
            // starts or stops talk. Otherwise the toast explains why: private mode or not
            // connected.
            R.id.video_ll -> {
                if (mViewModel.isSpeaker()) {
                    if (mBinding.videoLl.isSelected)
                        videoTalkHandle()
                    else if (mViewModel.success.value == VideoState.PRIVATE)
                        showToast(
                            this@IpcBbqActivity,
                            string(R.string.new_ipc_privating)
                        )
                    else showToast(this@IpcBbqActivity, string(R.string.ipc_3_9_not_conn))
                } else showToast(this@IpcBbqActivity, string(R.string.not_support_function))
            }
            // Makes the video toolbar visible, then toggles recording.
            R.id.video_record_outer -> {
                mBinding.videoToolbar.visibility = View.VISIBLE
                checkRecordTime()
            }
            R.id.video_voice_outer -> {
                mBinding.videoVoice.click()
            }
            // Checks in order: SD messages supported, card present, permission granted, stream
            // live; each failure gives its own toast.
            R.id.sd_card -> {
                if (mViewModel.isSdMsg()) {
                    if (mViewModel.sd) {
                        if (mViewModel.sdPermission()) {
                            if (mBinding.sdCard.isSelected) mViewModel.toSd()
                            else showToast(
                                this@IpcBbqActivity,
                                string(R.string.ipc_3_9_not_conn)
                            )
                        } else {
                            showToast(
                                this@IpcBbqActivity,
                                string(R.string.no_permission)
                            )
                        }
                    } else {
                        showToast(this@IpcBbqActivity, string(R.string.no_sd_detected))
                    }
                } else showToast(this@IpcBbqActivity, string(R.string.not_support_function))
            }
            R.id.private_mode_switch -> {
                mViewModel.showOverturn(supportFragmentManager, this@IpcBbqActivity, v)
            }
            R.id.psp_close_v -> {
                changePsp(false)
            }
        }
    }

    /**
     * Property initializers run in declaration order, so doorBellClick_ must stay above this line
     * or this wrapper would receive null.
     */
    val doorBellClick = NoDoubleClickListener(doorBellClick_, 1000)

    /**
     * Back first leaves full screen and only exits the activity from normal mode.
     */
    override fun onBackPressed() {
        if (mBinding.videoPlayer.isScreenFull()) {
            mBinding.videoPlayer.gotoScreenNormal()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Set before super.onCreate so the flag is already true when the first onResume runs.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        init_create = true
        super.onCreate(savedInstanceState)
    }

    /**
     * The view model resumes on every resume, but video restarts only after a real pause, when
     * init_create is false.
     */
    override fun onResume() {
        mViewModel.onResume()
        if (!init_create) mViewModel.videoStart()
        mBinding.videoPlayer.hideSystemUI()
        super.onResume()
        mBinding.videoPlayer.onResume()
    }

    /**
     * The recording is finalized before the video pauses, and the flag is cleared so the next
     * onResume restarts the video.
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
     * Slides a panel by its top margin over 180 ms: startAnimator goes from height to 0, bringing
     * the panel into view, and endAnimator from 0 to height. Both panels share the same two
     * animators. start shows the view as the animation begins and clears its listeners at the end
     * so the next start can target another view.
     */
    class IpcBottomAnimator(val height: Int) {
        val startAnimator: ValueAnimator = ValueAnimator.ofInt(height, 0).also { it.duration = 180 }
        val endAnimator: ValueAnimator = ValueAnimator.ofInt(0, height).also { it.duration = 180 }

        fun start(view: View) {
            startAnimator.addUpdateListener {
                val m = it.animatedValue as Int
                val params = view.layoutParams as ConstraintLayout.LayoutParams
                params.topMargin = m
                view.layoutParams = params
            }
            startAnimator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    startAnimator.removeAllListeners()
                    startAnimator.removeAllUpdateListeners()
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationStart(animation: Animator) {
                    view.visibility = View.VISIBLE
                }
            })
            startAnimator.start()
        }

        /**
         * The margin moves back to the full height, then CloseAnimatorListener hides the view and
         * clears the listeners.
         */
        fun close(view: View) {
            endAnimator.addUpdateListener {
                val m = it.animatedValue as Int
                val params = view.layoutParams as ConstraintLayout.LayoutParams
                params.topMargin = m
                view.layoutParams = params
            }
            endAnimator.addListener(CloseAnimatorListener(view, this))
            endAnimator.start()
        }
    }

    /**
     * At the end of a close it hides the view and resets the margin to the full height so the next
     * start begins from the hidden position. It also clears endAnimator's listeners so a later
     * close does not move this view again.
     */
    private class CloseAnimatorListener(val view: View, val controller: IpcBottomAnimator) :
        Animator.AnimatorListener {
        override fun onAnimationRepeat(animation: Animator) {
        }

        override fun onAnimationEnd(animation: Animator) {
            view.visibility = View.GONE
            val params = view.layoutParams as ConstraintLayout.LayoutParams
            params.topMargin = controller.height
            view.layoutParams = params
            controller.endAnimator.removeAllUpdateListeners()
            controller.endAnimator.removeAllListeners()
        }

        override fun onAnimationCancel(animation: Animator) {
        }

        override fun onAnimationStart(animation: Animator) {
        }
    }

    /**
     * Opening requests a fresh preset list before the panel slides in; closing only slides it out.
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
     * Asks the user to set an unlock password; confirming opens manual input in NOPATTERNLOCK
     * mode.
     */
    private fun setPartternPwd() {
        SureDialog(string(R.string.please_set_one_open_pwd)).also {
            it.setL {
                val intent = Intent(this, ManualInputActivity::class.java)
                intent.putExtra("type", InputType.NOPATTERNLOCK as Serializable)
                startActivity(intent)
            }
        }.show(supportFragmentManager, "SureDialog")
    }

    /**
     * The player captures the current frame, keyed by the device's did.
     */
    fun screenShot() {
        mBinding.videoPlayer.getBitmap(mViewModel.device?.bi?.did)
    }

    /**
     * Only sets mp4 and requests an I-frame. The recorder itself starts in the packet callback on
     * the next video packet.
     */
    fun recordMp4() {
        mBinding.videoRecord.setImageResource(R.drawable.video_recording_v2_icon)
        mBinding.videoPlayer.setRecordImg(true)
        mBinding.recordMp4.visibility = View.VISIBLE
        mViewModel.mp4 = true
        mViewModel.forceIFrame()
    }

    fun toImages() {
        val i = Intent(this, DeviceImagesActivity::class.java)
        i.putExtra("did", mViewModel.device?.bi?.did)
        startActivity(i)
    }

    /**
     * The cover is captured with the last video state before the view model resets and homeFinish
     * closes the screen.
     */
    override fun finish() {
        mBinding.videoPlayer.getCover(
            mViewModel.success.value,
            mViewModel.device?.bi?.did
        )
        mViewModel.resetNeedPause()
        super.homeFinish()
    }

    /**
     * Toggles recording: mp4 true stops it, false starts it.
     */
    fun checkRecordTime() {
        if (mViewModel.mp4) {
            stopRecordVideo()
        } else {
            recordMp4()
        }
    }

    /**
     * mp4 is cleared first so the packet callback stops passing frames before the recorder is
     * stopped.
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
     * Removes the process observer, stops the config helper thread, unregisters from MediaPool and
     * releases the player.
     */
    override fun onDestroy() {
        super.onDestroy()
        ProcessLifecycleOwner.get().lifecycle.removeObserver(lifecycleObserver)
        IpcConfigHelper.INSTANCE.stopThread()
        MediaPool.INSTANCE.unRegister(this)
        mBinding.videoPlayer.release()
    }
}
