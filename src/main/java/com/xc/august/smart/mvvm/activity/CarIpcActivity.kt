/*
 * Shows a car device's live video with a swappable bottom panel in the ipcCustom container. That
 * panel is either a map panel or a two-camera panel. LiveData observers in initObserve push
 * view-model state into whichever panel exists, and each panel's callback lambdas route taps back
 * to view-model methods or inherited actions. When the code swaps panels it sets one of
 * mapBottomView and carCameraView and nulls the other. Every panel call uses a safe call, so
 * updates for an absent panel are dropped. The process-wide lifecycle observer is added in
 * initData and must be removed in onDestroy.
 */
package com.xc.august.smart.mvvm.activity

import android.Manifest
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.core.view.doOnLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner

import com.bradalia.lib.util.showToast
import com.bumptech.glide.Glide
import com.eapil.lib.EapilSDKCallback
import com.xc.august.ipc.bean.AVPacket
import com.xc.august.smart.R
import com.xc.august.smart.databinding.ActivityCarIpcBinding
import com.xc.august.smart.entries.uniform.VideoState
import com.xc.august.smart.extension.string
import com.xc.august.smart.flutter.FlutterPageRouter
import com.xc.august.smart.mvvm.factory.PermissionState
import com.xc.august.smart.mvvm.viewmodel.CarIpcViewModel
import com.xc.august.smart.utils.CountryUtil
import com.xc.august.smart.utils.ModeConfigUtil
import com.xc.august.smart.widge.car.CarMapView
import com.xc.august.smart.widge.car.TwoCarCameraView
import com.minotia.xcmapinterface.base.MapType

class CarIpcActivity : BaseIPCActivity<ActivityCarIpcBinding, CarIpcViewModel>(),
    EapilSDKCallback {
    /**
     * Non-null only while the two-camera panel is shown; it is built by createTwoCameraView and
     * cleared by its exitTwoCamera callback.
     */
    var carCameraView: TwoCarCameraView? = null
    /**
     * Non-null only while the map panel is shown; the panel that replaces it must detach it from
     * the lifecycle and call onDestroy before dropping this reference.
     */
    var mapBottomView: CarMapView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * While the two-camera panel is in full screen, Back only leaves full screen, and a second
     * press closes the activity.
     */
    override fun onBackPressed() {
        if (carCameraView != null && carCameraView!!.full) {
            carCameraView?.goToNormal()
            return
        }
        super.onBackPressed()
    }

    /**
     * Adds the map panel first, so carCameraView starts out null; that is what makes the first
     * backVideoInfo emission swap panels.
     */
    override fun initData() {
        super.initData()
        mBinding.ipcCustom.addView(createMapView())
        mBinding.videoPlayer.qosChange = {
            mViewModel.refreshQos(it)
        }
        mBinding.connState.visibility = View.VISIBLE
        mBinding.videoPlayer.setTryAgainText(
            string(R.string.error_connect_failed),
            string(R.string.ipc_connect_again)
        )
        // Observes the whole app's foreground/background state rather than this activity's;
        // without the matching removal in onDestroy the observer would keep a reference to the
        // finished activity.
        ProcessLifecycleOwner.get().lifecycle.addObserver(backLifecycleObserver)
    }

    override fun onDestroy() {
        ProcessLifecycleOwner.get().lifecycle.removeObserver(backLifecycleObserver)
        super.onDestroy()
    }

    override fun initObserve() {
        super.initObserve()
        // The first emission replaces the map with the two-camera panel; later emissions, while
        // that panel exists, only reset it to LOAD.
        mViewModel.backVideoInfo.observe(this) {
            if (carCameraView != null) {
                carCameraView!!.setVideoState(VideoState.LOAD)
            } else {
                // The map is detached from the lifecycle and destroyed before the reference is
                // nulled; otherwise activity lifecycle events would keep reaching a view no longer
                // on screen.
                mBinding.ipcCustom.removeAllViews()
                mapBottomView?.let {
                    lifecycle.removeObserver(it)
                    it.onDestroy()
                }
                mapBottomView = null
                mBinding.ipcCustom.addView(createTwoCameraView())
                // Button states are applied only after layout; a null connState counts as
                // disconnected because of the == true test.
                carCameraView?.doOnLayout {
                    carCameraView?.setSelectedByConn(
                        mViewModel.connState.value == true,
                        mViewModel.isMic()
                    )
                }
                mViewModel.twoCameraState = true
            }
        }
        mViewModel.lerRecord.observe(this) {
            mapBottomView?.setLERMixState(it)
        }

        // Any running recording is stopped before the render switches, so a file is not continued
        // across a channel change.
        mViewModel.changeChan.observe(this) {
            if (mViewModel.mp4Record.isRecord()) {
                stopRecordVideo()
            }
            mBinding.videoPlayer.changeRender(it)
            mapBottomView?.changeCameraText(it)
        }
        mViewModel.backVideoState.observe(this) {
            carCameraView?.setVideoState(it)
        }
        // The emitted value is ignored: both players have auto-play turned off on every emission.
        mViewModel.autoPlay.observe(this) {
            mBinding.videoPlayer.setAutoPlay(false)
            carCameraView?.setAutoPlay(false)
        }
        // The info window from carStateBean wins when non-null, otherwise the location object
        // itself is passed; a null device gives lastOnlineMs -1.
        mViewModel.lastLocation.observe(this) {
            mapBottomView?.showMarkerWithNoLimit(
                it.latFromServer,
                it.lngFromServer,
                mViewModel.carStateBean.window ?: it,
                it.showWindow,
                isOffline = mViewModel.isOffLine(),
                lastOnlineMs = mViewModel.device?.lastOnlinems ?: -1
            )
        }

        mViewModel.carStateServer.observe(this) {
            // server states 145 and -1 need no fresh location request
            if (it != 145L && it != -1L) {
                requestCurrentLocation()
            }
            // Runs for every state value, including 145 and -1, so the last GPS point is always
            // refetched.
            mViewModel.getLastGPS(did(), true)
        }
        // Disconnecting clears the LER mix state; the label is rewritten only on connect ("WIFI"
        // when initAutoPlay() is true, else "4G"), so after a disconnect it keeps its last text.
        mViewModel.connState.observe(this) {
            val remoteAction = mViewModel.remoteAction
            if (!it) {
                mapBottomView?.setLERMixState(false)
            }
            mapBottomView?.setSelectedByConn(
                it,
                mViewModel.chansNum == 2,
                remoteAction,
                mViewModel.isMic()
            )
            carCameraView?.setSelectedByConn(it, mViewModel.isMic())
            mBinding.connState.isSelected = it
            if (it) {
                mBinding.connStateText.text = if (mViewModel.initAutoPlay()) {
                    "WIFI"
                } else {
                    "4G"
                }
            }
        }
    }

    /**
     * Keeps the extras of the incoming intent and only retargets it to CarNetworkErrorActivity.
     */
    override fun setNetwork(intent: Intent) {
        intent.setClass(this@CarIpcActivity, CarNetworkErrorActivity::class.java)
        startActivity(intent)
    }

    /**
     * Builds the map panel, starts it with onCreate(null) and registers it as a lifecycle
     * observer, then wires its callbacks. Whoever replaces it must undo both steps.
     */
    private fun createMapView(): View {
        mapBottomView = CarMapView(this)
        mapBottomView?.onCreate(null)
        lifecycle.addObserver(mapBottomView!!)
        mapBottomView?.updateLocalMode(mViewModel.isLocalMode)
        mapBottomView?.audio = {
            mViewModel.checkAudio(it)
        }
        mapBottomView?.shot = {
            screenShot()
        }
        mapBottomView?.record = {
            checkRecordTime()
        }
        mapBottomView?.toHistoryRoute = {
            val type = if (ModeConfigUtil.getSpec(mViewModel.config) == 18) MapType.Car else MapType.Car
            FlutterPageRouter.sharedInstance()
                .pushToCarRoutePage(
                    this,
                    did(),
                    "",
                    ModeConfigUtil.getSpec(mViewModel.config),
                    type
                )
        }
        mapBottomView?.getLocation = {
            requestCurrentLocation()
        }
        // Only the device owner may open GPS settings; others get a no-permission toast.
        mapBottomView?.openGPS = {
            if (mViewModel.own) {
                FlutterPageRouter.sharedInstance().pushToCarGPSSetting(this, did())
            } else {
                showToast(string(R.string.no_permission))
            }
        }
        // Code 1 opens the album, 2 opens alert messages for this device's did and name, 3 checks
        // the SD card using the current connection; other codes are ignored.
        mapBottomView?.moreJump = {
            when (it) {
                1 -> {
                    toImages()
                }
                2 -> {
                    val intent = Intent(this, AlertMessageActivity::class.java)
                    intent.putExtra("did", mViewModel.device?.bi?.did)
                    intent.putExtra("name", mViewModel.device?.name)
                    startActivity(intent)
                }
                3 -> {
                    checkSd(mViewModel.connState.value == true)
                }
            }
        }
        // Code 0 switches the main channel, 1 starts the back video, 2 checks the LER MP4
        // recording; other codes are ignored.
        mapBottomView?.twoCamera = {
            when (it) {
                0 -> {
                    mViewModel.changeChan()
                }
                1 -> {
                    mViewModel.backVideoPlay()
                }
                2 -> {
                    mViewModel.checkLERRecordMp4()
                }
            }
        }

        mapBottomView?.talkback = {
            mViewModel.videoTalkHandle()
        }
        // The flag is inverted: with hasAudio true the panel receives setAudioState(false).
        mapBottomView?.setAudioState(!mViewModel.hasAudio)
        mapBottomView?.setRecordState(mViewModel.mp4Record.isRecord())
        // Spec 18 selects the LER map type, with mix enabled only if the device's class codes
        // contain "SGPS" (false when device or list is null); other specs take decode-mix and
        // channel count from the config.
        if (ModeConfigUtil.getSpec(mViewModel.config) == 18) {
            mapBottomView?.setLERMix(mViewModel.device?.classCodeList?.contains("SGPS") ?: false)
            mapBottomView?.setMapType(MapType.LERIpc)
        } else {
            mapBottomView?.checkDecMix(
                ModeConfigUtil.getDecMix(mViewModel.config),
                ModeConfigUtil.getChannels(mViewModel.config)
            )
            mapBottomView?.setMapType(MapType.Car)
        }

        return mapBottomView!!
    }

    override fun hideResolution(): Boolean {
        return true
    }

    /**
     * Starts true and becomes false once the map invokes the callback passed in pushExtJson, so
     * later updates pass false.
     */
    private var showNoGPSDialog = true

    /**
     * Both branches ask for the same permissions and do nothing if they are denied. With AMap the
     * map panel locates itself; otherwise the device's own location is fetched through
     * getDeviceLocation.
     */
    private fun requestCurrentLocation() {
        if (CountryUtil.INSTANCE.useAMap()) {
            requestPermissions(
                arrayOf(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                )
            ) {
                if (it == PermissionState.GRANTED) {
                    mapBottomView?.getCurrentLocation()
                }
            }
        } else {
            requestPermissions(
                arrayOf(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                )
            ) {
                if (it == PermissionState.GRANTED) {
                    getDeviceLocation()
                }
            }
        }

    }

    override fun screenShotByNet() {
        mViewModel.screenShot(mViewModel.channel, supportFragmentManager)
    }

    /**
     * true removes the talkback popup; false inflates it with an animated GIF and a stop button
     * that calls videoTalkHandle again. The container is cleared before adding, so repeated calls
     * never stack popups.
     */
    override fun setTalkState(state: Boolean) {
        if (state) {
            mBinding.talkbackContainer.removeAllViews()
        } else {
            var talkContainer = LayoutInflater.from(this).inflate(R.layout.pop_talkback, null)
            talkContainer.findViewById<LinearLayout>(R.id.talkback_stop).setOnClickListener {
                mViewModel.videoTalkHandle()
            }
            var imgView = talkContainer.findViewById<ImageView>(R.id.talkback_img)
            Glide.with(imgView).load(R.drawable.gif_talkback).into(imgView)
            mBinding.talkbackContainer.removeAllViews()
            mBinding.talkbackContainer.addView(talkContainer)
        }
    }

    /**
     * Record and audio state go to both panels; the absent one is skipped by the safe call.
     */
    override fun setRecordState(start: Boolean) {
        super.setRecordState(start)
        mapBottomView?.setRecordState(start)
        carCameraView?.setRecordState(start)
    }

    override fun setAudioState(state: Boolean?) {
        super.setAudioState(state)
        mapBottomView?.setAudioState(state)
        carCameraView?.setAudioState(state)
    }

    /**
     * Also passes the two-channel flag (chansNum == 2) and, when selected, rebuilds the map's
     * "more" menu.
     */
    override fun setNextSelected(
        selected: Boolean,
        privateMode: Boolean,
        mic: Boolean,
        speaker: Boolean,
        control: Boolean
    ) {
        super.setNextSelected(selected, privateMode, mic, speaker, control)
        val remoteAction = mViewModel.remoteAction
        mapBottomView?.setSelected(
            selected,
            privateMode,
            mic,
            speaker,
            control,
            mViewModel.chansNum == 2,
            remoteAction
        )
        if (selected) {
            mapBottomView?.initMoreView(true)
        }
    }

    override fun setPlayFail() {
        super.setPlayFail()
        carCameraView?.setVideoState(VideoState.FAIL)
    }

    /**
     * Builds the two-camera panel, registers it as a lifecycle observer, and initialises its video
     * from backVideoInfo when that already holds a value.
     */
    private fun createTwoCameraView(): View {

        carCameraView = TwoCarCameraView(this)
        carCameraView?.did = mViewModel.did
        carCameraView?.remoteAction = mViewModel.remoteAction
        lifecycle.addObserver(carCameraView!!)
        carCameraView?.setRootView(mBinding.root)
        mViewModel.backVideoInfo.value?.apply {
            carCameraView?.initVideo(this.format, this.render, fps)
        }
        // Value 1 takes the regular screenshot; any other value asks the view model for a
        // screenshot of channel 2.
        carCameraView?.screenShot = {
            if (it == 1) {
                screenShot()
            } else {
                mViewModel.screenShot(2, supportFragmentManager)
            }
        }
        // Reverses the swap: clears the two-camera flag, stops recording and pauses the back
        // video, detaches and nulls the panel, then rebuilds the map.
        carCameraView?.exitTwoCamera = {
            mViewModel.twoCameraState = false
            carCameraView?.checkStopRecordVideo()
            mViewModel.backVideoPause()
            mBinding.ipcCustom.removeAllViews()
            carCameraView?.let { lifecycle.removeObserver(it) }
            carCameraView = null
            mBinding.ipcCustom.addView(createMapView())
            mapBottomView?.doOnLayout {
                Log.e("msg", "doOnLayout")
                // Main-stream button states are restored only if that stream had reached SUCCESS;
                // connection-based states are restored either way.
                if (mViewModel.success.value == VideoState.SUCCESS) {
                    setNextSelected(
                        true,
                        false,
                        mViewModel.isMic(),
                        mViewModel.isSpeaker(),
                        mViewModel.controlPermission()
                    )
                }
                var remoteAction = mViewModel.remoteAction
                mapBottomView?.setSelectedByConn(
                    mViewModel.connState.value ?: false,
                    two = mViewModel.chansNum == 2,
                    remoteAction = remoteAction,
                    mic = mViewModel.isMic()
                )
                mViewModel.accOff()
            }
        }
        carCameraView?.record = {
            checkRecordTime()
        }
        carCameraView?.recordBack = {
            mViewModel.recordMp4ByNet(2, supportFragmentManager)
        }
        // play(true) pauses the back video and play(false) resumes it; screen(true) pauses the
        // main video and screen(false) restarts it.
        carCameraView?.play = {
            if (it) {
                mViewModel.backVideoPause()
            } else {
                mViewModel.backVideoPlay()
            }
        }
        carCameraView?.screen = {
            if (it) {
                mViewModel.videoPause()
            } else {
                mViewModel.videoStart()
            }
        }
        carCameraView?.setRecordState(mViewModel.mp4Record.isRecord())
        carCameraView?.setAutoPlay(false)
        carCameraView?.voice = {
            mViewModel.checkAudio(it)
        }
        carCameraView?.talkback = {
            mViewModel.videoTalkHandle()
        }
        carCameraView?.albumJump = {
            toImages()
        }
        // Same inversion as the map panel: hasAudio true shows audio as off.
        carCameraView?.setAudioState(!mViewModel.hasAudio)
        return carCameraView!!
    }

    override fun finish() {
        super.finish()
    }

    /**
     * Only format and fps reach the camera panel; the render value stays with the base player.
     */
    override fun videoInit(format: Int, render: Int, fps: Int) {
        super.videoInit(format, render, fps)
        carCameraView?.initVideo(format, fps = fps)
    }

    /**
     * Packets from channels other than the main one also go to the camera panel; e.g. main channel
     * 0 with a packet on channel 1 feeds the panel.
     */
    override fun pushChannelData(packet: AVPacket) {
        super.pushChannelData(packet)
        if (packet.avChannel != mViewModel.channel) {
            carCameraView?.startVideo(packet)
        }
    }

    /**
     * Playback is rechecked only on later starts (init_create false) and only while the two-camera
     * panel exists; location and car state are refreshed on every start.
     */
    override fun onStart() {
        super.onStart()
        mViewModel.getLocationByNet()
        if (!init_create && carCameraView != null) {
            mViewModel.checkPlay()
        }
        mViewModel.getLastCarState(did())
    }

    /**
     * The back video is paused on every stop, whichever panel is shown.
     */
    override fun onStop() {
        super.onStop()
        mViewModel.removeHandler()
        mViewModel.backVideoPause()
    }

    override fun pushExtJson(extJSON: String, time: Long) {
        super.pushExtJson(extJSON, time)
        // The trailing lambda clears showNoGPSDialog; offline state and lastOnlinems (-1 without a
        // device) go along with the window and timestamp.
        mapBottomView?.setExtJson(extJSON, mViewModel.carStateBean.window, time, showNoGPSDialog, {
            showNoGPSDialog = false
        }, mViewModel.isOffLine(), mViewModel.device?.lastOnlinems ?: -1)
    }

    /**
     * The map panel receives saved-state and low-memory events from this activity.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mapBottomView?.onSaveInstanceState(outState)
    }

    override fun onLowMemory() {
        super.onLowMemory()
        mapBottomView?.onLowMemory()
    }

    /**
     * Passes 1 for non-owners and 0 for the owner, plus whether the spec is 18.
     */
    override fun goToSettingActivity() {
        FlutterPageRouter.sharedInstance().pushToCarSetting(
            this@CarIpcActivity,
            mViewModel.did,
            "",
            if (!mViewModel.own) 1 else 0,
            mViewModel.isLocalMode,
            ModeConfigUtil.getSpec(mViewModel.config) == 18
        )
    }

    /**
     * Only multi-channel configs react: full screen pauses the back video, and leaving it resumes
     * playback only while the two-camera panel exists.
     */
    override fun backPlayAndPause(full: Boolean) {
        super.backPlayAndPause(full)
        if (ModeConfigUtil.getChannels(mViewModel.config) > 1) {
            if (full) {
                mViewModel.backVideoPause()
            } else {
                if (carCameraView == null) return
                mViewModel.checkPlay()
            }
        }

    }

    /**
     * The SDK callbacks from here on only log their event.
     */
    override fun onAuthSuccess() {
        Log.e("car", "onAuthSuccess")
    }

    override fun onAuthFailed() {
        Log.e("car", "onAuthFailed")
    }

    override fun onSaveFileSuccess() {
        Log.e("car", "onSaveFileSuccess")
    }

    override fun onSaveFileSuccessWithBitmap(bitmap: Bitmap) {
        Log.e("car", "onSaveFileSuccessWithBitmap")
    }

    override fun onLoadTemplateSuccess() {
        Log.e("car", "onLoadTemplateSuccess")
    }

    override fun onLoadTemplateFailed() {
        Log.e("car", "onLoadTemplateFailed")
    }

    override fun onAppKeyExpired() {
        Log.e("car", "onAppKeyExpired")
    }

    override fun onRenderFirstFrameSuccess() {
        Log.e("car", "onRenderFirstFrameSuccess")
    }

    override fun onMarkerPicCallback(marker: Bitmap) {
        Log.e("car", "onMarkerPicCallback")
    }

    override fun onAutoCallFailed() {
        Log.e("car", "onAutoCallFailed")
    }

    override fun onAutoCalSuccess(result: String) {
        Log.e("car", "onAutoCalSuccess")
    }

    /**
     * A null result shows a location-error toast; otherwise the map panel moves to the device
     * position.
     */
    fun getDeviceLocation() {
        mViewModel.requestDeviceLocation {
            if (it == null) {
                showToast(resources.getString(R.string.map_location_error))
            } else {
                mapBottomView?.updateDeviceLocation(it)
            }
        }
    }

    override fun recordMp4ByNet() {
        mViewModel.recordMp4ByNet(mViewModel.channel, supportFragmentManager)
    }

    /**
     * Assigns this layout's binding views to the widget fields declared in the base class.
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

    /**
     * ON_STOP fires when the whole app goes to the background and calls timerClose; ON_START
     * cancels the view model's timer if one exists.
     */
    val backLifecycleObserver: LifecycleObserver = object : LifecycleObserver {
        @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
        private fun onAppBackground() {
            Log.e("msg222", "LifecycleChecker onAppBackground ON_STOP")
            mViewModel.timerClose()
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_START)
        private fun onAppForeground() {
            mViewModel.timer?.cancel()
            Log.e("msg222", "LifecycleChecker onAppForeground ON_START")
        }
    }

}
