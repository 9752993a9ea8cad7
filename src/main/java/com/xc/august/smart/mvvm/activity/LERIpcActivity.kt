/*
 * Shows a car camera's live video with a swappable panel under it inside ipcCustom: a map panel
 * (CarMapView) at start, replaced by a two-camera panel (TwoCarCameraView) when back-video info
 * arrives and swapped back when that panel asks to exit. The two panel fields are switched so that
 * one is set and the other null, and every state update reaches them through null-safe calls.
 * LiveData observers on the view model push connection, channel, location and video state into
 * whichever panel exists. A process-wide lifecycle observer drives the view model's timer as the
 * app goes to background and foreground, and the EapilSDKCallback methods only log.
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

class LERIpcActivity : BaseIPCActivity<ActivityCarIpcBinding, CarIpcViewModel>(), EapilSDKCallback {

    /**
     * Set by createMapView and cleared when the two-camera panel takes its place.
     */
    var mapBottomView: CarMapView? = null
    /**
     * Set by createTwoCameraView and cleared by its exitTwoCamera callback, so it is non-null only
     * while the two-camera panel is shown.
     */
    var carCameraView: TwoCarCameraView? = null
    /**
     * Passed to the map with each ext-json push and cleared by the map's callback; nothing sets it
     * back to true, so once cleared it stays false for this activity instance.
     */
    private var showNoGPSDialog = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }


    /**
     * In two-camera full screen, Back only leaves full screen; otherwise the activity closes as
     * usual.
     */
    override fun onBackPressed() {
        if (carCameraView != null && carCameraView!!.full) carCameraView!!.goToNormal()
        else super.onBackPressed()
    }


    override fun initData() {
        super.initData()
        // The map panel is the first panel shown; the two-camera panel replaces it later in the
        // backVideoInfo observer.
        mBinding.ipcCustom.addView(createMapView())
        mBinding.videoPlayer.qosChange = { run { mViewModel.refreshQos(it) } }
        mBinding.connState.visibility = View.VISIBLE
        mBinding.videoPlayer.setTryAgainText(
            string(R.string.error_connect_failed), string(R.string.ipc_connect_again)
        )
        // Registered on the process owner, which outlives this activity, so onDestroy must remove
        // it again or the activity would stay referenced and keep receiving app events.
        ProcessLifecycleOwner.get().lifecycle.addObserver(backLifecycleObserver)
    }


    override fun onDestroy() {
        ProcessLifecycleOwner.get().lifecycle.removeObserver(backLifecycleObserver)
        super.onDestroy()
    }


    /**
     * Reacts to the whole app going to background (ON_STOP) and foreground (ON_START), not just to
     * this activity: background calls timerClose and foreground cancels the view model's timer if
     * one is set.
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


    override fun initObserve() {
        super.initObserve()
        // The first emission while the map is shown swaps the panel; later emissions while the
        // two-camera panel exists only set it to LOAD.
        mViewModel.backVideoInfo.observe(this) {
            if (carCameraView != null) carCameraView!!.setVideoState(VideoState.LOAD)
            else {
                mBinding.ipcCustom.removeAllViews()
                mapBottomView?.let {
                    // Destroyed here, as ON_DESTROY no longer reaches it: it leaves EventBus too.
                    it.onDestroy()
                    // Undoes the observer added in createMapView, so the discarded map gets no
                    // more lifecycle calls after its manual onDestroy.
                    this@LERIpcActivity.lifecycle.removeObserver(it)
                }
                mapBottomView = null
                mBinding.ipcCustom.addView(createTwoCameraView())
                // 布局完成后再刷新连接状态
                if (carCameraView?.isLaidOut == true && !carCameraView!!.isLayoutRequested) carCameraView?.setSelectedByConn(
                    mViewModel.connState.value ?: false, mViewModel.isMic()
                )
                else carCameraView?.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    // One-shot listener: it removes itself on the first layout pass, so the
                    // connection state is applied once, after the new view has a size.
                    override fun onLayoutChange(
                        v: View?,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int
                    ) {
                        v?.removeOnLayoutChangeListener(this)
                        carCameraView?.setSelectedByConn(
                            mViewModel.connState.value ?: false, mViewModel.isMic()
                        )
                    }
                })
                // Cleared again in the exitTwoCamera callback when the map returns.
                mViewModel.twoCameraState = true
            }
        }
        // A running recording is stopped before the player switches to the new channel, and the
        // map's camera label follows the channel.
        mViewModel.changeChan.observe(this) { chan ->
            if (mViewModel.mp4Record.isRecord()) stopRecordVideo()
            mBinding.videoPlayer.changeRender(chan)
            if (mapBottomView != null) mapBottomView!!.changeCameraText(chan)
        }
        // 视频是否加载完成
        mViewModel.backVideoState.observe(this) {
            if (carCameraView != null) carCameraView!!.setVideoState(it)
        }

        // The emitted value is ignored; every emission turns auto-play off on both the main player
        // and the two-camera panel.
        mViewModel.autoPlay.observe(this) {
            mBinding.videoPlayer.setAutoPlay(false)
            carCameraView?.setAutoPlay(false)
        }

        // Drawn only while the map is shown; the window argument prefers carStateBean.window and
        // falls back to the location object itself, and offline state and last online time (-1
        // when no device) go along.
        mViewModel.lastLocation.observe(this) {
            mapBottomView?.let { map ->
                map.showMarkerWithNoLimit(
                    it.latFromServer,
                    it.lngFromServer,
                    mViewModel.carStateBean.window ?: it,
                    it.showWindow,
                    0f,
                    0,
                    mViewModel.isOffLine(),
                    mViewModel.device?.lastOnlinems ?: -1L
                )
            }
        }
        // carStateServer
        mViewModel.carStateServer.observe(this) {
            // Values 145 and -1 skip the permission-gated current-location request; the last GPS
            // fix is fetched for every value.
            if (it != 145L && it != -1L) requestCurrentLocation()
            mViewModel.getLastGPS(did(), true)
        }
        // Both panels get the new state, but only the map also receives the two-channel flag and
        // remoteAction.
        mViewModel.connState.observe(this) { conn ->
            val remoteAction = mViewModel.remoteAction
            mapBottomView?.setSelectedByConn(
                conn, mViewModel.chansNum == 2, remoteAction, mViewModel.isMic()
            )
            carCameraView?.setSelectedByConn(conn, mViewModel.isMic())
            mBinding.connState.isSelected = conn
            // The label changes only on connect: "WIFI" when initAutoPlay returns true, otherwise
            // "4G"; on disconnect the old text stays.
            if (conn) mBinding.connStateText.text = if (mViewModel.initAutoPlay()) "WIFI" else "4G"
        }
    }


    override fun setNetwork(intent: Intent) {
        // Reuses the caller's intent, extras included, and only redirects it to
        // CarNetworkErrorActivity.
        intent.setClass(this, CarNetworkErrorActivity::class.java)
        startActivity(intent)
    }


    /**
     * Each call builds a new map view, so the caller must first remove and destroy any previous
     * one. The view gets onCreate(null) by hand and then follows this activity's lifecycle as an
     * observer; after its callbacks are wired, its audio, record and decoding-mix state is synced
     * from the view model.
     */
    private fun createMapView(): View {
        mapBottomView = CarMapView(this).apply {
            this.onCreate(null)
            this@LERIpcActivity.lifecycle.addObserver(this)
            this.updateLocalMode(mViewModel.isLocalMode)
            this.audio = { run { mViewModel.checkAudio(it) } }
            this.shot = { screenShot() }
            this.record = { checkRecordTime() }
            this.toHistoryRoute = {
                FlutterPageRouter.sharedInstance().pushToCarRoutePage(
                    this@LERIpcActivity, did(), "", ModeConfigUtil.getSpec(mViewModel.config), MapType.Car
                )
            }
            this.getLocation = { requestCurrentLocation() }
            // Only the owner may open the GPS settings page; others get a no-permission toast.
            this.openGPS = {
                if (mViewModel.own) FlutterPageRouter.sharedInstance().pushToCarGPSSetting(
                    this@LERIpcActivity, did()
                )
                else showToast(string(R.string.no_permission))
            }
            // Codes other than 1, 2 and 3 are ignored.
            this.moreJump = {
                when (it) {
                    // 查看图片
                    1 -> toImages()
                    // 查看消息中心
                    2 -> {
                        // The alert page gets did and name as extras; both may be null when the
                        // device is missing.
                        startActivity(Intent(this@LERIpcActivity, AlertMessageActivity::class.java).apply {
                            putExtra("did", mViewModel.device?.bi?.did)
                            putExtra("name", mViewModel.device?.name)
                        })
                    }
                    // 查看SD卡信息
                    3 -> checkSd(mViewModel.connState.value ?: false)
                }
            }
            // 0 switches the main channel and 1 starts the back video; other codes do nothing.
            this.twoCamera = {
                when (it) {
                    0 -> mViewModel.changeChan()
                    1 -> mViewModel.backVideoPlay()
                }
            }
            this.talkback = { mViewModel.videoTalkHandle() }

            // The view takes the inverse of hasAudio, the same inversion createTwoCameraView
            // applies.
            this.setAudioState(!mViewModel.hasAudio)
            this.setRecordState(mViewModel.mp4Record.isRecord())
            this.checkDecMix(
                ModeConfigUtil.getDecMix(mViewModel.config), ModeConfigUtil.getChannels(mViewModel.config)
            )
        }
        return mapBottomView!!
    }


    /**
     * Both branches ask for the same fine and coarse location permissions; only the result handler
     * differs: with AMap the map view locates itself, otherwise the device location comes from the
     * view model. A denial does nothing.
     */
    private fun requestCurrentLocation() {
        if (CountryUtil.INSTANCE.useAMap()) requestPermissions(
            arrayOf(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION
            )
        ) {
            if (it == PermissionState.GRANTED) mapBottomView?.getCurrentLocation()
        }
        else requestPermissions(
            arrayOf(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION
            )
        ) { if (it == PermissionState.GRANTED) getDeviceLocation() }
    }


    override fun screenShotByNet() {
        // Uses the active channel, while the two-camera panel's secondary shot passes channel 2.
        mViewModel.screenShot(
            mViewModel.channel, supportFragmentManager
        )
    }


    override fun setTalkState(speaking: Boolean) {
        //false 代表 主机正在说话 并且手机不能说话 需要底部 浮层显示信息
        if (speaking) mBinding.talkbackContainer.removeAllViews()
        else {
            mBinding.talkbackContainer.removeAllViews()
            // Inflated without a parent; addView below attaches it with default layout params.
            val content = LayoutInflater.from(this).inflate(R.layout.pop_talkback, null)
            // The stop button sends the same talk toggle as the panels' talkback callbacks.
            content.findViewById<LinearLayout>(R.id.talkback_stop)
                .setOnClickListener { mViewModel.videoTalkHandle() }
            val img = content.findViewById<ImageView>(R.id.talkback_img)
            Glide.with(img).load(R.drawable.gif_talkback).into(img)
            mBinding.talkbackContainer.addView(content)

        }
    }


    /**
     * Forwarded to both panels; the one not shown is null and skipped.
     */
    override fun setRecordState(isRecord: Boolean) {

        super.setRecordState(isRecord)
        mapBottomView?.setRecordState(isRecord)
        carCameraView?.setRecordState(isRecord)
    }

    override fun setAudioState(state: Boolean?) {
        super.setAudioState(state)
        mapBottomView?.setAudioState(state)
        carCameraView?.setAudioState(state)
    }

    override fun setNextSelected(
        selected: Boolean, speaking: Boolean, mic: Boolean, speaker: Boolean, control: Boolean
    ) {
        super.setNextSelected(selected, speaking, mic, speaker, control)

        val remoteAction = mViewModel.remoteAction
        // Only the map takes selection state; when selected it also rebuilds its "more" view.
        mapBottomView?.setSelected(
            selected, speaking, mic, speaker, control, mViewModel.chansNum == 2, remoteAction
        )
        if (selected) mapBottomView?.initMoreView(true)

    }

    override fun setPlayFail() {
        super.setPlayFail()
        // Besides the base handling, the two-camera panel shows the FAIL state.
        carCameraView?.setVideoState(VideoState.FAIL)
    }


    /**
     * Builds and wires a new two-camera panel, joins it to this activity's lifecycle, and starts
     * its video at once from backVideoInfo when that already holds a value; otherwise initVideo
     * waits for videoInit.
     */
    private fun createTwoCameraView(): View {
        carCameraView = TwoCarCameraView(this)
        carCameraView!!.did = mViewModel.did
        carCameraView?.remoteAction = mViewModel.remoteAction
        lifecycle.addObserver(carCameraView!!)
        carCameraView?.setRootView(mBinding.root)
        if (mViewModel.backVideoInfo.value != null) carCameraView?.initVideo(
            mViewModel.backVideoInfo.value!!.format,
            mViewModel.backVideoInfo.value!!.render,
            mViewModel.backVideoInfo.value!!.fps
        )
        // 1 takes a local screenshot like the map; any other value requests a network shot on
        // channel 2.
        carCameraView?.screenShot = {
            if (it == 1) {
                screenShot()
            } else mViewModel.screenShot(2, supportFragmentManager)
        }
        // Order matters: recording stops and back video pauses before the view is removed and
        // unregistered, and the map is rebuilt only after carCameraView is cleared, so at most one
        // panel field is set.
        carCameraView?.exitTwoCamera = {
            mViewModel.twoCameraState = false
            carCameraView?.checkStopRecordVideo()
            mViewModel.backVideoPause()
            mBinding.ipcCustom.removeAllViews()
            carCameraView?.let { this@LERIpcActivity.lifecycle.removeObserver(it) }
            carCameraView = null
            mBinding.ipcCustom.addView(createMapView())
            // 布局完成后再刷新选中状态
            mapBottomView?.let {
                // Same steps as the listener below: run now if the new map is already laid out,
                // otherwise once after its first layout pass.
                if (it.isLaidOut && !it.isLayoutRequested) {
                    Log.e("msg", "doOnLayout")
                    // The selected state is restored only when main playback reached SUCCESS;
                    // connection state is applied either way.
                    if (mViewModel.success.value == VideoState.SUCCESS) {
                        setNextSelected(
                            true,
                            false,
                            mViewModel.isMic(),
                            mViewModel.isSpeaker(),
                            mViewModel.controlPermission()
                        )
                    }
                    val remoteAction = mViewModel.remoteAction
                    mapBottomView?.setSelectedByConn(
                        mViewModel.connState.value ?: false,
                        mViewModel.chansNum == 2,
                        remoteAction,
                        mViewModel.isMic()
                    )
                    // Called at the end of both paths once the map state has been restored.
                    mViewModel.accOff()
                } else {
                    // Removes itself on first call, so the restore runs only once.
                    mapBottomView?.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                        override fun onLayoutChange(
                            v: View?,
                            left: Int,
                            top: Int,
                            right: Int,
                            bottom: Int,
                            oldLeft: Int,
                            oldTop: Int,
                            oldRight: Int,
                            oldBottom: Int
                        ) {
                            v?.removeOnLayoutChangeListener(this)
                            Log.e("msg", "doOnLayout")
                            if (mViewModel.success.value == VideoState.SUCCESS) {
                                setNextSelected(
                                    true,
                                    false,
                                    mViewModel.isMic(),
                                    mViewModel.isSpeaker(),
                                    mViewModel.controlPermission()
                                )
                            }
                            val remoteAction = mViewModel.remoteAction
                            mapBottomView?.setSelectedByConn(
                                mViewModel.connState.value ?: false,
                                mViewModel.chansNum == 2,
                                remoteAction,
                                mViewModel.isMic()
                            )
                            mViewModel.accOff()
                        }
                    })
                }
            }
        }
        carCameraView?.record = { checkRecordTime() }
        // Records the secondary view over the network on channel 2, unlike recordMp4ByNet which
        // uses the active channel.
        carCameraView?.recordBack = {
            mViewModel.recordMp4ByNet(
                2, supportFragmentManager
            )
        }
        // boolean 为true 代表 暂停了
        carCameraView?.play = {
            if (it) {
                mViewModel.backVideoPause()
            } else {
                mViewModel.backVideoPlay()
            }
        }
        // 全屏回调
        carCameraView?.screen = {

            if (it) mViewModel.videoPause()
            else mViewModel.videoStart()
        }
        // The new panel starts from the current record, auto-play-off and audio state, matching
        // the map panel.
        carCameraView?.setRecordState(mViewModel.mp4Record.isRecord())
        carCameraView?.setAutoPlay(false)
        carCameraView?.voice = { mViewModel.checkAudio(it) }
        carCameraView?.talkback = { mViewModel.videoTalkHandle() }
        carCameraView?.albumJump = { toImages() }
        carCameraView?.setAudioState(!mViewModel.hasAudio)
        return carCameraView!!
    }

    override fun finish() {
        super.finish()
    }

    override fun videoInit(format: Int, render: Int, fps: Int) {
        super.videoInit(format, render, fps)
        // The two-camera panel gets format and fps; render is left to its default.
        carCameraView?.initVideo(format, fps = fps)
    }

    override fun pushChannelData(data: AVPacket) {
        super.pushChannelData(data)
        // Every packet goes to the base player; those from a channel other than the active one are
        // also fed to the two-camera panel.
        if (data.avChannel != mViewModel.channel) carCameraView?.startVideo(data)

    }

    override fun onResume() {
        super.onResume()
        mViewModel.getLocationByNet()
        // Playback is rechecked only on a resume that is not the first one (init_create is false)
        // and while the two-camera panel is shown.
        if (!init_create && carCameraView != null) mViewModel.checkPlay()
        mViewModel.getLastCarState(did())
    }

    override fun onPause() {
        super.onPause()
        mViewModel.removeHandler()
        // Back video pauses whenever the activity leaves the foreground; onResume may restart it
        // through checkPlay.
        mViewModel.backVideoPause()
    }


    override fun pushExtJson(msg: String, time: Long) {
        super.pushExtJson(msg, time)
        // The last lambda clears showNoGPSDialog, so the map is passed false from then on.
        mapBottomView?.setExtJson(msg, mViewModel.carStateBean.window, time, showNoGPSDialog, {
            showNoGPSDialog = false
        }, mViewModel.isOffLine(), mViewModel.device?.lastOnlinems ?: -1L)
    }


    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Save-state and low-memory are not lifecycle events, so they reach the map by hand here
        // rather than through its observer registration.
        mapBottomView?.onSaveInstanceState(outState)
    }

    override fun onLowMemory() {
        super.onLowMemory()
        mapBottomView?.onLowMemory()
    }

    override fun goToSettingActivity() {
        // Owners are passed 0 and others 1.
        FlutterPageRouter.sharedInstance().pushToCarSetting(
            this,
            mViewModel.did,
            "",
            if (mViewModel.own) 0 else 1,
            true,
            mViewModel.isLocalMode
        )
    }

    override fun backPlayAndPause(isCurr: Boolean) {
        super.backPlayAndPause(isCurr)
        // Only on devices with more than one channel: the current view pauses the back video, and
        // otherwise playback is rechecked while the two-camera panel is shown.
        if (ModeConfigUtil.getChannels(mViewModel.config) > 1) {
            if (isCurr) mViewModel.backVideoPause()
            else if (carCameraView != null) mViewModel.checkPlay()
        }
    }

    override fun hideResolution(): Boolean {
        return true
    }

    override fun initView() {
        mBinding.run {
            toolbar = toolbar
            videoPlayer = videoPlayer
            videoResolutionText = videoResolutionText
            videoDownSpeed = videoDownSpeed
            ipcServiceReceive = ipcServiceReceive
            videoFullScreen = videoFullScreen
            wifiSignal = wifiSignal
            battery = battery
            batteryOuter = batteryOuter
            videoResolution = videoResolution
            recordMp4 = recordMp4
        }
    }


    /**
     * The SDK callbacks below only log.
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

    override fun onMarkerPicCallback(bitmap: Bitmap) {
        Log.e("car", "onMarkerPicCallback")
    }

    override fun onAutoCallFailed() {
        Log.e("car", "onAutoCallFailed")
    }

    override fun onAutoCalSuccess(result: String) {
        Log.e("car", "onAutoCalSuccess")
    }

    fun getDeviceLocation() {
        // A null result shows a location-error toast; a result is drawn only while the map panel
        // exists.
        mViewModel.requestDeviceLocation {
           if (it == null) showToast(resources.getString(R.string.map_location_error)) else
               mapBottomView?.updateDeviceLocation(it)
        }
    }

    override fun recordMp4ByNet() {
        // Records over the network on the active channel.
        mViewModel.recordMp4ByNet(
            mViewModel.channel, supportFragmentManager
        )
    }


}
