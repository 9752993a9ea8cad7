/*
 * Runs a two-channel camera screen: the base activity plays the primary stream, and this subclass
 * sends packets from the other channel to a panoramic render view, detection overlays and a second
 * MP4 recorder. Callbacks for the second stream only write a VideoState into
 * mViewModel.secondState, and its observer passes that state to setVideoState. initData wires the
 * controls and measures the bottom sheet to build IpcBottomAnimator. setNextSelected enables
 * controls from the connection flags and builds the "more" grid once. The render SDK callbacks
 * only log.
 */
package com.xc.august.smart.mvvm.activity

import android.Manifest
import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.bradalia.lib.util.showToast
import com.eapil.lib.EapilRenderSDK
import com.eapil.lib.EapilSDKCallback
import com.google.android.flexbox.FlexboxLayout
import com.xc.august.ipc.bean.AVPacket
import com.xc.august.smart.R
import com.xc.august.smart.databinding.ActivityPanoramicIpcBinding
import com.xc.august.smart.entries.uniform.VideoConfig
import com.xc.august.smart.entries.uniform.VideoState
import com.xc.august.smart.extension.permissionGranted
import com.xc.august.smart.extension.string
import com.xc.august.smart.extension.setDoubleClickListener
import com.xc.august.smart.flutter.FlutterPageRouter
import com.xc.august.smart.mvvm.factory.PermissionState
import com.xc.august.smart.mvvm.viewmodel.PanoramicIpcViewModel

import java.io.Serializable

class PanoramicIpcActivity : BaseIPCActivity<ActivityPanoramicIpcBinding, PanoramicIpcViewModel>(), EapilSDKCallback {
    /**
     * Stays null until ipcBottom's first layout pass in initData, so opening or closing the more
     * panel before then does nothing.
     */
    var animator : IpcBottomAnimator? = null

    /**
     * Slides a view by animating its topMargin between height and 0 over 180 ms; the view must
     * carry ConstraintLayout.LayoutParams or the cast throws.
     */
    class IpcBottomAnimator(val height: Int) {
        /**
         * Opening moves the margin from height down to 0, so a 600 px sheet starts 600 px below
         * its laid-out spot and ends there.
         */
        val startAnimator : ValueAnimator = ValueAnimator.ofInt(height, 0).apply { duration = 180 }
        val endAnimator: ValueAnimator = ValueAnimator.ofInt(0, height).apply { duration = 180 }
        /**
         * Listeners are attached on each call and layoutParams are reassigned on every frame so
         * the new margin triggers a relayout; the view is made visible as the slide begins.
         */
        fun start(view: View) {
            startAnimator.addUpdateListener {
                val value = it.animatedValue as Int
                view.layoutParams = (view.layoutParams as ConstraintLayout.LayoutParams).apply { topMargin = value }
            }
            startAnimator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    view.visibility = View.VISIBLE
                }

                override fun onAnimationEnd(animation: Animator) {
                    // Clearing the listeners at the end keeps the next start from stacking a
                    // second update listener on this shared animator.
                    startAnimator.removeAllListeners()
                    startAnimator.removeAllUpdateListeners()
                }

                override fun onAnimationCancel(animation: Animator) { }

                override fun onAnimationRepeat(animation: Animator) { }

            })
            startAnimator.start()
        }

        /**
         * Mirrors start with the margin growing from 0 to height; the view turns GONE only after
         * the slide ends, so it stays visible while moving.
         */
        fun close(view: View) {
            endAnimator.addUpdateListener {
                val value = it.animatedValue as Int
                view.layoutParams = (view.layoutParams as ConstraintLayout.LayoutParams).apply { topMargin = value }
            }
            endAnimator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) { }

                override fun onAnimationEnd(animation: Animator) {
                    view.visibility = View.GONE
                    endAnimator.removeAllListeners()
                    endAnimator.removeAllUpdateListeners()
                }

                override fun onAnimationCancel(animation: Animator) { }

                override fun onAnimationRepeat(animation: Animator) { }

            })
            endAnimator.start()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Marks channel 1 as this screen's own channel; pushChannelData sends video from any other
        // channel to the panoramic view.
        mViewModel.channel = 1
        // Registers with the shared render SDK instance so its auth, template and frame events
        // reach the logging overrides below.
        EapilRenderSDK.getInstace().setEapilRenderSDKCallback(this)
    }

    override fun initMp4Param(audioFormat: Int, rate: Int, track: Int) {
        super.initMp4Param(audioFormat, rate, track)
        // Gives the second recorder the same audio format, rate and track count as the base
        // recorder, ready for pushChannelData's panoramic MP4.
        mViewModel.mp4Record2.initParams(audioFormat, rate, track)
    }

    override fun configNetwork() {
        super.configNetwork()
        // Base network setup is mirrored onto the second stream as CONFIG; the secondState
        // observer turns it into the panoramic view's config display.
        mViewModel.secondState.value = VideoState.CONFIG
    }


    override fun setPlayFail() {
        super.setPlayFail()
        // Play failure and disconnect (below) both map to FAIL, so the panoramic view shows the
        // same error for either.
        mViewModel.secondState.value = VideoState.FAIL
    }

    override fun disconnect() {
        super.disconnect()
        mViewModel.secondState.value = VideoState.FAIL
    }

    /**
     * Hands the binding's views to base-class fields so shared base logic can update toolbar,
     * speed, signal, battery, resolution and record views.
     */
    override fun initView() {
        toolbar = mBinding.toolbar
        videoPlayer = mBinding.videoPlayer
        videoResolutionText = mBinding.videoResolutionText
        videoDownSpeed = mBinding.videoDownSpeed
        ipcServiceReceive = mBinding.ipcServiceReceive
        videoFullScreen = mBinding.videoFullScreen
        wifiSignal = mBinding.wifiSignal
        battery = mBinding.battery
        batteryOuter = mBinding.batteryOuter
        videoResolution = mBinding.videoResolution
        recordMp4 = mBinding.recordMp4
    }

    override fun videoTalkHandle() {
        // Nothing runs unless microphone permission is granted; then load() is called on the talk
        // button before the view model's talk handler.
        permissionGranted(arrayOf(Manifest.permission.RECORD_AUDIO)) {
            mBinding.videoLl.load()
            mViewModel.videoTalkHandle()
        }
    }

    override fun overlay(): Boolean = false

    /**
     * Left empty, so network-triggered recording and screenshots run nothing on this screen.
     */
    override fun recordMp4ByNet() { }

    override fun screenShotByNet() { }

    override fun stopRecordVideo() {
        super.stopRecordVideo()
        // Stops the panoramic channel's recorder along with the base recorder.
        mViewModel.mp4Record2.stopRecord()
    }

    /**
     * Private mode is cleared first on every call, so only PRIVATE leaves it on; states not listed
     * only get that reset.
     */
    fun setVideoState(state: VideoState) {
        mBinding.videoPanoramic.setPrivateMode(false)
        when(state){
            VideoState.CONFIG -> { mBinding.videoPanoramic.configNetwork() }
            VideoState.LOAD -> { mBinding.videoPanoramic.playLoad() }
            VideoState.PAUSE -> { mBinding.videoPanoramic.pause() }
            VideoState.PRIVATE -> { mBinding.videoPanoramic.setPrivateMode(true) }
            VideoState.FAIL -> { mBinding.videoPanoramic.playError() }
            VideoState.SUCCESS -> { mBinding.videoPanoramic.playSuccess() }
            else -> { }
        }
    }

    override fun onPause() {
        super.onPause()
        // Pauses the second stream whenever the activity pauses.
        mViewModel.secondVideoPause()
    }

    override fun onResume() {
        super.onResume()
        // Replays the second stream on resume only when init_create is false.
        if (init_create.not()) mViewModel.secondVideoPlay()
    }

    override fun initObserve() {
        super.initObserve()
        mViewModel.secondVideoInfo.observe(this,  {
            // Configures the panoramic decoder from each emission's format and render values; a
            // null emission throws because of !!.
            mBinding.videoPanoramic.initDecode(it!!.format, it.render)
        })
        mViewModel.secondState.observe(this, {
            setVideoState(it!!)
        })
    }

    override fun initData() {
        super.initData()
        // Two modes are offered: spherical (value 1, flagged true) and wide screen (value 4); both
        // views get the same list so their selectors match.
        val configs = mutableListOf(
            VideoConfig(string(R.string.panorama_spherical), 1, true),
            VideoConfig(string(R.string.panorama_wide_screen), 4)
        )
        mBinding.videoPanoramic.resetVideoType(configs)
        mBinding.videoPlayer.resetVideoType(configs)
        // A mode picked in the player is forwarded to the panoramic renderer.
        mBinding.videoPlayer.videoType = {
            mBinding.videoPanoramic.setVideoType(it)
        }
        mBinding.ipcBottom.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener{
            override fun onGlobalLayout() {
                // Removes itself on the first pass so the height is read once; later relayouts
                // keep the first measured height.
                mBinding.ipcBottom.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val measuredHeight = mBinding.ipcBottom.measuredHeight
                animator = IpcBottomAnimator(measuredHeight)
            }
        })
        // Retry goes through obtainAgain, which sets LOAD before the base retry.
        mBinding.videoPanoramic.obtain = { obtainAgain() }
        mBinding.videoPanoramic.jump = {
            setNetwork(it)
        }
        // The panoramic view's success callback calls setVideoState directly instead of writing
        // secondState.
        mBinding.videoPanoramic.success = {
            setVideoState(VideoState.SUCCESS)
        }
        mBinding.doorBellMsg.setOnClickListener {
            startActivity(Intent(this, AlertMessageActivity::class.java).apply {
                putExtra("did", mViewModel.getDevice()?.bi?.did)
                putExtra("name", mViewModel.getDevice()?.name)
            })
        }
        // Checks in order: sd false gives sdTip code 0; no sdPermission gives a no-permission
        // toast; isSdMsg false gives an unsupported toast; a selected button calls toSd; otherwise
        // sdTip code 1.
        mBinding.sdCard.setOnClickListener {
            if (mViewModel.sd) {
                if (mViewModel.sdPermission()) {
                    if (mViewModel.isSdMsg) {
                        if (mBinding.sdCard.isSelected) mViewModel.toSd()
                        else mViewModel.getDevice()?.let { dev -> mViewModel.sdTip(dev, 1) }
                    } else showToast(string(R.string.not_support_function))
                }
                else showToast(string(R.string.no_permission))
            }
            else mViewModel.getDevice()?.let { dev -> mViewModel.sdTip(dev, 0) }
        }
        // Turning correction on moves the panoramic view from videoTemp into the player and sets
        // type 4 (wide screen from initData); turning it off moves it back without resetting the
        // type.
        videoPlayer.screenCorrection = {
            if (it){
                mBinding.videoTemp.removeView(mBinding.videoPanoramic)
                mBinding.videoPlayer.addVideoView(mBinding.videoPanoramic)
                mBinding.videoPanoramic.setVideoType(4)
            } else {
                mBinding.videoPlayer.removeVideoView(mBinding.videoPanoramic)
                mBinding.videoTemp.addView(mBinding.videoPanoramic)
            }
        }
        mBinding.videoVoice.l = {
            mViewModel.checkAudio(it)
        }
        mBinding.videoLl.setOnClickListener {
            // A selected talk button (set in setNextSelected) requests the microphone, then runs
            // videoTalkHandle; unselected, it shows the private-mode toast when success is
            // PRIVATE, otherwise the other toast.
            if (mBinding.videoLl.isSelected) requestPermissions(arrayOf(Manifest.permission.RECORD_AUDIO)) {
                if (it == PermissionState.GRANTED) videoTalkHandle()
            }
            else {
                if (mViewModel.success.value == VideoState.PRIVATE) showToast(string(R.string.new_ipc_privating))
                else showToast(string(R.string.ipc_3_9_not_conn))
            }
        }
        mBinding.videoVoiceOuter.setDoubleClickListener { mBinding.videoVoice.click() }

        mBinding.videoRecordOuter.setDoubleClickListener { checkRecordTime() }
        mBinding.videoScreenshotOuter.setDoubleClickListener {
            requestPermissions(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                if (it == PermissionState.GRANTED) screenShot()
            }
        }
        mBinding.videoAlbum.setDoubleClickListener { toImages() }
        // An empty click listener makes the open panel consume taps so they don't reach views
        // beneath it.
        mBinding.ipcMoreRoot.setOnClickListener { }
        mBinding.functionMore.setDoubleClickListener {
            // Opens only when functionMore is selected, which setNextSelected copies from the
            // selected flag; the animator uses ipcBottom's height but moves ipcMoreRoot.
            if (it.isSelected) animator?.start(mBinding.ipcMoreRoot)
        }
        mBinding.ipcMoreClose.setDoubleClickListener {
            animator?.close(mBinding.ipcMoreRoot)
        }

        mBinding.privateModeSwitch.setDoubleClickListener {
            mViewModel.secretSet()
        }
        mBinding.videoPlayer.setVideoIsPanoramic()
    }

    override fun setRecordState(start: Boolean) {
        super.setRecordState(start)
        // Swaps the record icon between the recording image and the normal selector.
        mBinding.videoRecord.setImageResource(if (start) R.drawable.video_recording_v2_icon else R.drawable.selector_video_record)
    }

    override fun obtainAgain() {
        // LOAD is set before super so the panoramic view shows loading before the base retry
        // starts.
        mViewModel.secondState.value = VideoState.LOAD
        super.obtainAgain()
    }

    override fun pushExtJson(extJSON: String, time: Long) {
        super.pushExtJson(extJSON, time)
    }

    /**
     * Example: selected=true, speaker=true, privateMode=false selects the talk button;
     * selected=false, privateMode=true leaves talk unselected, keeps the private switch selected
     * and sets PRIVATE.
     */
    override fun setNextSelected(
        selected: Boolean,
        privateMode: Boolean,
        mic: Boolean,
        speaker: Boolean,
        control: Boolean
    ) {
        // Example: selected=false, privateMode=true, sd true and permission granted still select
        // sdCard; if sd is false it stays unselected whatever the flags.
        mBinding.sdCard.isSelected = (selected || privateMode) && mViewModel.sd && mViewModel.sdPermission()
        if (selected && speaker && privateMode.not()) {
            mBinding.videoLl.isSelected = true
            mBinding.videoLl.startTalk()
        } else {
            mBinding.videoLl.isSelected = false
            mBinding.videoLl.startTalk()
        }
        mBinding.videoVoiceOuter.isSelected = selected && mic
        mBinding.videoVoice.setClickListener(selected)
        mBinding.videoRecordOuter.isSelected = selected
        mBinding.videoScreenshotOuter.isSelected = selected
        mBinding.functionMore.isSelected = selected
        if (privateMode) mBinding.privateModeImg.setImageResource(R.drawable.selector_ipc_private_open)
        else mBinding.privateModeImg.setImageResource(R.drawable.selector_ipc_private_close)
        mBinding.privateModeSwitch.isSelected = selected || privateMode
        // Runs on every call, but initMoreView returns early once the grid has children.
        initMoreView()
        // Only entering private mode writes a state here; privateMode=false leaves secondState
        // unchanged.
        if (privateMode) mViewModel.secondState.value = VideoState.PRIVATE
    }

    override fun setTalkState(state: Boolean) {
        super.setTalkState(state)
        if (state) {
            if (mViewModel.success.value == VideoState.PRIVATE){
                mBinding.videoLl.startTalk()
            } else
                mBinding.videoLl.startTalk()
        } else mBinding.videoLl.stopTalk()
    }

    // Items are shown unless the device config explicitly turns the feature off
    private fun initMoreView() {
        // The grid is built once. Each cell is a third of the flex's measured size, e.g. 900×600
        // gives 300×200. Both sizes are 0 before the flex is measured.
        if (mBinding.ipcFlex.childCount > 0) return
        val params = FlexboxLayout.LayoutParams(mBinding.ipcFlex.measuredWidth / 3, mBinding.ipcFlex.measuredHeight / 3)
        if (mViewModel.controlPermission()) {
            // The guarding-mode item also requires controlPermission; its intent passes
            // motionzones, or 0 when the config chain yields null.
            if (mViewModel.config?.mconf?.get(0)?.conf?.motionzones != 0) {
                LayoutInflater.from(this@PanoramicIpcActivity)
                    .inflate(R.layout.ipc_more_item, null).apply {
                        findViewById<ImageView>(R.id.ipc_more_item_img).setImageResource(R.drawable.ipc_more_item_home)
                        findViewById<TextView>(R.id.ipc_more_item_title).text = string(R.string.care_home)
                        setOnClickListener {
                            startActivity(
                                Intent(
                                    this@PanoramicIpcActivity,
                                    GuardingModeActivity::class.java
                                ).apply {
                                    putExtra("device", mViewModel.getDevice() as Serializable?)
                                    putExtra("motion", mViewModel.config?.mconf?.get(0)?.conf?.motionzones ?: 0)
                                })
                        }
                        mBinding.ipcFlex.addView(this, params)
                    }
            }
        }
        if (mViewModel.config?.mconf?.get(0)?.conf?.cruise != 0) {
            LayoutInflater.from(this@PanoramicIpcActivity).inflate(R.layout.ipc_more_item, null).apply {
                setOnClickListener {
                    // Opens the Flutter cruise page for the device's did.
                    FlutterPageRouter.sharedInstance().pushToCruisePage(this@PanoramicIpcActivity, mViewModel.getDevice()?.bi?.did)
                }
                findViewById<ImageView>(R.id.ipc_more_item_img).setImageResource(R.drawable.ipc_more_item_cruise)
                findViewById<TextView>(R.id.ipc_more_item_title).text = string(R.string.ipc_3_11_cruise_home)
                mBinding.ipcFlex.addView(this, params)
            }
        }
        if (mViewModel.config?.mconf?.get(0)?.conf?.psp != 0) {
            LayoutInflater.from(this@PanoramicIpcActivity).inflate(R.layout.ipc_more_item, null).apply {
                // This item's click listener is empty.
                setOnClickListener { }
                findViewById<ImageView>(R.id.ipc_more_item_img).setImageResource(R.drawable.ipc_more_item_psp)
                findViewById<TextView>(R.id.ipc_more_item_title).text = string(R.string.ipc_3_11_psp_home)
                mBinding.ipcFlex.addView(this, params)
            }
        }
        // The split-screen item appears only when the player reports panoramic, which initData
        // sets at its end; the chosen type is applied to the panoramic view.
        if (mBinding.videoPlayer.isPanoramic()){
            LayoutInflater.from(this@PanoramicIpcActivity).inflate(R.layout.ipc_more_item, null).apply {
                setOnClickListener {
                    mViewModel.showVideoType(mBinding.videoPanoramic.videoTypes, supportFragmentManager) { type ->
                        mBinding.videoPanoramic.setVideoType(type)
                    }
                }
                findViewById<ImageView>(R.id.ipc_more_item_img).setImageResource(R.drawable.au_split_screen)
                findViewById<TextView>(R.id.ipc_more_item_title).text = string(R.string.split_screen)
                mBinding.ipcFlex.addView(this, params)
            }
        }
    }

    override fun pushChannelData(packet: AVPacket) {
        super.pushChannelData(packet)
        // Video from the other channel feeds the panoramic view and its recording
        if (packet.avChannel != mViewModel.channel && packet.isVideo()) {
            // extJSON must be non-null or !! throws. Only objects with obj_type 4 and exactly four
            // axis values reach setDetect; other objects are ignored.
            mViewModel.convertJson(packet.extJSON!!)?.objs?.forEach { obj ->
                if (obj.obj_type == 4) {
                    val axis = obj.axis
                    if (axis.isNotEmpty() && axis.size == 4) mBinding.videoPanoramic.setDetect(axis)
                }
            }
            // Every video packet from that channel is rendered, whether or not recording is on.
            mBinding.videoPanoramic.startVideo(packet.payload, packet.aviFrame)
            // When mp4 is on, the recorder's record flag picks the branch: the first packet starts
            // the file with this frame, and later packets are appended with their timestamps.
            if (mViewModel.mp4) {
                if (mViewModel.mp4Record2.record) {
                    mViewModel.mp4Record2.writeVideoData(packet.payload, packet.aviFrame, packet.timestamp)
                } else {
                    mViewModel.mp4Record2.startRecord(
                        packet.payload,
                        mViewModel.hasAudio,
                        packet.avFormat,
                        packet.aviFrame,
                        packet.timestamp,
                        mViewModel.did
                    )
                }
            }
        }
    }

    override fun setAudioState(state: Boolean?) {
        super.setAudioState(state)
        // A non-null state is passed to the voice view's play; null resets the view.
        state?.run { mBinding.videoVoice.play(this) } ?: mBinding.videoVoice.resetView()
    }

    override fun secondGetBitmap() {
        super.secondGetBitmap()
        // Captures the second channel through the panoramic view's getBitmap, keyed by did.
        mBinding.videoPanoramic.getBitmap(mViewModel.did)
    }

    override fun goToSettingActivity() {
        // Owners open full settings with the cloud value (0 when config is missing); others open
        // share settings. firmware.value must be non-null in both branches, or !! throws.
        if (mViewModel.own) {
            Intent(this, DeviceSettingActivity::class.java).apply {
                putExtra("device", mViewModel.getDevice() as Serializable?)
                putExtra("did", mViewModel.did)
                putExtra("cloud", mViewModel.config?.mconf?.get(0)?.conf?.clouds ?: 0)
                putExtra("upgrade", mViewModel.firmware.value!!)
                startActivity(this)
            }
        } else {
            Intent(this, DeviceSettingShareActivity::class.java).apply {
                putExtra("device", mViewModel.getDevice() as Serializable?)
                putExtra("did", mViewModel.did)
                putExtra("upgrade", mViewModel.firmware.value!!)
                startActivity(this)
            }
        }
    }

    /**
     * Each SDK callback from here on only writes its name to the log under the "Panoramic" tag.
     */
    override fun onAuthSuccess() {
        Log.e("Panoramic","onAuthSuccess")
    }

    override fun onAuthFailed() {
        Log.e("Panoramic","onAuthFailed")
    }

    override fun onSaveFileSuccess() {
        Log.e("Panoramic","onSaveFileSuccess")
    }

    override fun onSaveFileSuccessWithBitmap(bitmap: Bitmap) {
        Log.e("Panoramic","onSaveFileSuccessWithBitmap")
    }

    override fun onLoadTemplateSuccess() {
        Log.e("Panoramic","onLoadTemplateSuccess")
    }

    override fun onLoadTemplateFailed() {
        Log.e("Panoramic","onLoadTemplateFailed")
    }

    override fun onAppKeyExpired() {
        Log.e("Panoramic","onAppKeyExpired")
    }

    override fun onRenderFirstFrameSuccess() {
        Log.e("Panoramic","onRenderFirstFrameSuccess")
    }

    override fun onMarkerPicCallback(bitmap: Bitmap) {
        Log.e("Panoramic","onMarkerPicCallback")
    }

    override fun onAutoCallFailed() {
        Log.e("Panoramic","onAutoCallFailed")
    }

    override fun onAutoCalSuccess(result: String) {
        Log.e("Panoramic","onAutoCalSuccess")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the panoramic renderer after the base teardown has run.
        mBinding.videoPanoramic.release()
    }
}
