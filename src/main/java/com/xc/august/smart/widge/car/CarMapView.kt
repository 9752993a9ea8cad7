/*
 * Builds the car screen's map panel, which wraps an XCMapView with zoom, locate, talk, record,
 * screenshot and camera buttons. The host wires in behaviour through the lambda hooks and pushes
 * state in through setSelected, setSelectedByConn, setLERMix and the GPS and marker methods. GPS
 * state is held in isGPSValid and gates marker and speed updates; it is set either directly or
 * from CarGPSBus events, and CarStateBean events feed marker positions. Registration with EventBus
 * happens during construction and ends in onDestroy, and the map's own lifecycle is forwarded
 * partly through annotated observer methods and partly through methods the host must call.
 */
package com.xc.august.smart.widge.car

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.location.Location
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.bradalia.lib.util.showToast
import com.google.gson.Gson
import com.xc.august.smart.R
import com.xc.august.smart.databinding.ViewCarBottomMapBinding
import com.xc.august.smart.entries.ExtJson
import com.xc.august.smart.entries.bus.CarGPSBus
import com.xc.august.smart.extension.setDoubleClickListener
import com.xc.august.smart.extension.string
import com.xc.august.smart.widge.map.XCMapView
import com.xc.august.smart.widge.map.marker.OnTimeLapseVideoClickListener
import com.minotia.xcmapinterface.base.MapType
import com.minotia.xcmapinterface.marker.CarStateBean
import com.minotia.xcmapinterface.marker.InfoWindowBean
import java.text.SimpleDateFormat
import java.util.Locale
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * A FrameLayout that also observes a lifecycle, so its annotated methods run once it is added as
 * an observer; onCreate, onSaveInstanceState and onLowMemory carry no annotation and must be
 * forwarded by hand.
 */
class CarMapView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle), LifecycleObserver {

    val binding: ViewCarBottomMapBinding

    init {
        // Calls the generated static inflate(inflater, parent, attachToParent) reflectively with
        // attachToParent true, so the layout becomes this FrameLayout's child.
        binding = ViewCarBottomMapBinding::class.java.getMethod(
            "inflate",
            LayoutInflater::class.java,
            ViewGroup::class.java,
            Boolean::class.java
        ).invoke(null, LayoutInflater.from(context), this, true) as ViewCarBottomMapBinding
        // The error callback is installed before the host's getLocation hook runs, so a failed
        // lookup can show a toast.
        binding.mapLocateV.setOnClickListener {
            mapView().setLocationErrorCallback {
                showToast(context, resources.getString(R.string.map_location_error))
            }
            getLocation()
        }
        // When zoomIn reports false, this button is disabled and tinted. Any success re-enables
        // both buttons, so a button dimmed at one limit comes back once the map zooms the other
        // way.
        binding.mapZoomInV.setOnClickListener {
            if (mapView().zoomIn()) {
                binding.mapZoomInV.isEnabled = true
                binding.mapZoomInV.clearColorFilter()
                binding.mapZoomOutV.isEnabled = true
                binding.mapZoomOutV.clearColorFilter()
            } else {
                binding.mapZoomInV.isEnabled = false
                binding.mapZoomInV.colorFilter
                binding.mapZoomInV.setColorFilter(resources.getColor(R.color.white_color_99))
            }
        }
        // Mirrors the zoom-in handler, using zooOut for the opposite direction.
        binding.mapZoomOutV.setOnClickListener {
            if (mapView().zooOut()) {
                binding.mapZoomOutV.isEnabled = true
                binding.mapZoomOutV.clearColorFilter()
                binding.mapZoomInV.isEnabled = true
                binding.mapZoomInV.clearColorFilter()
            } else {
                binding.mapZoomOutV.isEnabled = false
                binding.mapZoomOutV.setColorFilter(resources.getColor(R.color.white_color_99))
            }
        }
        // currentDeviceLocation returns false when it cannot center on the device, and that case
        // shows the GPS error toast.
        binding.mapDevLocateV.setOnClickListener {
            if (!mapView().currentDeviceLocation()) {
                showToast(context, resources.getString(R.string.gps_get_error))
            }
        }
        binding.videoVoiceOuter.setDoubleClickListener {
            binding.videoVoice.click()
        }
        binding.videoRecordOuter.setDoubleClickListener {
            record()
        }
        binding.videoScreenshotOuter.setDoubleClickListener {
            shot()
        }
        binding.functionMore.setDoubleClickListener {
            talkback()
        }
        // The voice view reports its new on or off state through l, and that state goes straight
        // to the host's audio hook.
        binding.videoVoice.l = {
            audio(it)
        }
        binding.videoAlbum.setOnClickListener {
            moreJump(1)
        }
        // The message and trajectory buttons are refused while in local mode; album and TF card
        // are not checked.
        binding.carMsg.setOnClickListener {
            if (isLocalMode) {
                showToast(context, context.getString(R.string.car_dev_local_mode_limit))
            } else {
                moreJump(2)
            }
        }
        binding.carTrajectory.setOnClickListener {
            if (isLocalMode) {
                showToast(context, context.getString(R.string.car_dev_local_mode_limit))
            } else {
                toHistoryRoute()
            }
        }
        binding.tfCard.setOnClickListener {
            moreJump(3)
        }
        // Registration happens here, and only onDestroy unregisters, so the view receives bus
        // events until the ON_DESTROY event arrives.
        EventBus.getDefault().register(this)

        binding.mapGpsSetBtn.setOnClickListener {
            openGPS()
        }
    }

    /**
     * Read by the message and trajectory click handlers at click time, so updateLocalMode takes
     * effect without rebinding listeners.
     */
    private var isLocalMode: Boolean = false
    fun updateLocalMode(isLocal: Boolean) {
        isLocalMode = isLocal
        binding.carLocalModeTip.visibility = if (isLocalMode) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    /**
     * Passed with every marker call so the map can draw the marker for this kind of device.
     */
    private var type = MapType.Car

    val gson: Gson by lazy {
        Gson()
    }

    /**
     * Starts false, so markers and speed stay hidden until updateGPSisValid(true) or a CarGPSBus
     * event with gpsEnable set.
     */
    var isGPSValid = false
    lateinit var animator: CarMapBottomAnimator
    /**
     * decMix 0 makes the camera button request mode 1 with the double-camera label; any other
     * value requests mode 0 with the back-camera label.
     */
    fun checkDecMix(decMix: Int, channel: Int) {
        if (decMix == 0) {
            binding.twoCamera.setDoubleClickListener {
                twoCamera(1)
            }
            binding.twoCameraImg.setImageResource(R.drawable.selector_car_two_camera)
            binding.twoCameraText.text = string(context, R.string.car_double_perturbation)
        } else {
            binding.twoCamera.setDoubleClickListener {
                twoCamera(0)
            }
            binding.twoCameraImg.setImageResource(R.drawable.ipc_more_item_cruise)
            binding.twoCameraText.text = string(context, R.string.back_camera)
        }
        // With one channel or none, the button is disabled and tagged false. setSelectedByConn
        // reads that tag and keeps the button off even when connected.
        if (channel <= 1) {
            binding.twoCameraImg.setImageResource(R.drawable.ic_carlive_doubleshot_nor)
            binding.twoCamera.isSelected = false
            binding.twoCamera.isEnabled = false
            binding.twoCamera.tag = twoCameraTagNotSupport
        }
    }

    private var twoCameraTagNotSupport = false

    /**
     * Only read in setExtJson, where a marker is drawn only if more than 1500 ms have passed since
     * this value; nothing in this class updates it.
     */
    var markerShowTime = 0L

    /**
     * LERIpc hides the speed readout and both locate buttons; every other type shows them.
     */
    fun setMapType(newType: MapType) {
        type = newType
        if (type == MapType.LERIpc) {
            binding.mapSpeedContainer.visibility = View.GONE
            binding.mapLocateV.visibility = View.GONE
            binding.mapDevLocateV.visibility = View.GONE
        } else {
            binding.mapSpeedContainer.visibility = View.VISIBLE
            binding.mapLocateV.visibility = View.VISIBLE
            binding.mapDevLocateV.visibility = View.VISIBLE
        }
    }
    // 执法仪模式下特殊处理
    private var LER: Boolean = false
    /**
     * Relabels the first TextView inside each button container for the recorder-style device and
     * turns the camera button into remote recording, which requests mode 2.
     */
    fun setLERMix(gps: Boolean = false) {
        binding.videoScreenshotOuter.children.firstOrNull { it is TextView }?.let {
            (it as? TextView)?.let {
                it.text = string(context, R.string.phone_screen_shot)
            }
        }
        binding.videoRecordOuter.children.firstOrNull { it is TextView }?.let {
            (it as? TextView)?.let {
                it.text = string(context, R.string.phone_record)
            }
        }
        binding.tfCard.children.firstOrNull { it is TextView }?.let {
            (it as? TextView)?.let {
                it.text = string(context, R.string.recorder_file)
            }
        }
        binding.carTrajectory.children.firstOrNull { it is TextView }?.let {
            (it as? TextView)?.let {
                it.text = string(context, R.string.law_trajectory)
            }
        }
        binding.twoCamera.setDoubleClickListener {
            twoCamera(2)
        }
        binding.twoCameraImg.setImageResource(R.drawable.selector_video_record)
        binding.twoCameraText.text = string(context, R.string.remote_recording)
        // Setting LER switches setSelectedByConn to enable the camera button on connection alone,
        // and lets setLERMixState swap its icon.
        LER = true
        // Without GPS the map is removed and the trajectory button only made invisible, so the
        // button row keeps its spacing.
        if (gps) {
            binding.mapCoverView.visibility = View.VISIBLE
            binding.carTrajectory.visibility = View.VISIBLE
            binding.mapView.visibility = View.VISIBLE
        } else {
            binding.carTrajectory.visibility = View.INVISIBLE
            binding.mapView.visibility = View.GONE
            binding.mapCoverView.visibility = View.INVISIBLE
        }
    }

    /**
     * Has no effect unless setLERMix ran first; the flag picks the recording icon or the idle
     * selector.
     */
    fun setLERMixState(it: Boolean) {
        if (LER) {
            if (it) {
                binding.twoCameraImg.setImageResource(R.drawable.video_recording_v2_icon)
            } else {
                binding.twoCameraImg.setImageResource(R.drawable.selector_video_record)
            }
        }
    }

    /**
     * remoteAction splits button ownership with setSelectedByConn. For example, with 2 this method
     * drives the screenshot button, while the record button follows the connection state.
     */
    fun setSelected(
        selected: Boolean,
        privateMode: Boolean,
        mic: Boolean,
        speaker: Boolean,
        control: Boolean,
        two: Boolean,
        remoteAction: Int
    ) {

        binding.videoVoice.setClickListener(selected)

        // Remote actions 1 and 3 drive the screenshot button from the connection state instead
        if (remoteAction != 1 && remoteAction != 3) {
            binding.videoScreenshotOuter.isSelected = selected
            binding.videoScreenshotOuter.isEnabled = selected
        }
        // Remote actions 2 and 3 drive the record button from the connection state instead
        if (remoteAction != 2 && remoteAction != 3) {
            binding.videoRecordOuter.isSelected = selected
            binding.videoRecordOuter.isEnabled = selected
        }
    }

    /**
     * The voice button needs both a connection and a microphone; talkback follows the connection
     * alone.
     */
    fun setSelectedByConn(conn: Boolean, two: Boolean, remoteAction: Int, mic: Boolean) {
        binding.functionMore.isSelected = conn
        binding.functionMore.isEnabled = conn
        binding.videoVoiceOuter.isSelected = conn && mic
        binding.videoVoiceOuter.isEnabled = conn && mic

        if (remoteAction == 1 || remoteAction == 3) {
            binding.videoScreenshotOuter.isSelected = conn
            binding.videoScreenshotOuter.isEnabled = conn
        }
        if (remoteAction == 2 || remoteAction == 3) {
            binding.videoRecordOuter.isSelected = conn
            binding.videoRecordOuter.isEnabled = conn
        }

        if (LER) {
            binding.twoCamera.isSelected = conn
            binding.twoCamera.isEnabled = conn
        } else {
            // A missing tag counts as supported. Only checkDecMix tagging false for a single
            // channel blocks the button here.
            val supportTag = binding.twoCamera.tag as? Boolean ?: true
            binding.twoCamera.isSelected = conn && two && supportTag
            binding.twoCamera.isEnabled = conn && two && supportTag
        }
    }

    /**
     * Host-supplied actions; each defaults to a no-op. moreJump receives 1 for the album, 2 for
     * car messages and 3 for the TF card.
     */
    var audio: (Boolean) -> Unit = {}
    var shot: () -> Unit = {}
    var record: () -> Unit = {}
    var toHistoryRoute: () -> Unit = {}
    var twoCamera: (Int) -> Unit = {}
    var talkback: () -> Unit = {}
    var getLocation: () -> Unit = {}
    var openGPS: () -> Unit = {}
    var moreJump: (Int) -> Unit = {}

    fun initMoreView(talkback: Boolean) {}

    /**
     * A null state resets the voice view to idle; otherwise the view plays the given state.
     */
    fun setAudioState(state: Boolean?) {
        if (state == null) {
            binding.videoVoice.resetView()
        } else {
            binding.videoVoice.play(state)
        }
    }

    fun setRecordState(recording: Boolean) {
        binding.videoRecord.setImageResource(
            if (recording) R.drawable.video_recording_v2_icon else R.drawable.selector_video_record
        )
    }


    private fun mapView(): XCMapView = binding.mapView

    /**
     * Not a lifecycle observer method, so the host has to call it with its saved state before the
     * map is used.
     */
    fun onCreate(savedInstanceState: Bundle?) = mapView().onCreate(savedInstanceState)

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() = mapView().onStart()

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() = mapView().onResume()

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() = mapView().onPause()

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() = mapView().onStop()

    /**
     * Also ends the EventBus registration made at construction.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        mapView().onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Detaching destroys the map as well, so a view that is detached and then reattached no longer
     * has a live map.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        mapView().onDestroy()
    }

    fun onSaveInstanceState(outState: Bundle) = mapView().onSaveInstanceState(outState)

    fun onLowMemory() = mapView().onLowMemory()

    /**
     * Silently ignored while GPS is invalid; rotateAngle and speed default to -1, and the current
     * map type is always added.
     */
    fun showMarker(
        gpsLatitude: Double,
        gpsLongitude: Double,
        infoBean: InfoWindowBean? = null,
        showInfoWindow: Boolean = false,
        rotateAngle: Float = -1f,
        speed: Int = -1,
        isOffline: Boolean,
        lastOnlineMs: Long = -1
    ) {
        if (!isGPSValid) return
        mapView().showMarker(
            gpsLatitude,
            gpsLongitude,
            infoBean,
            showInfoWindow,
            rotateAngle,
            speed,
            isOffline,
            lastOnlineMs,
            type
        )
    }

    /**
     * Same call as showMarker without the isGPSValid gate, for callers that must place a marker
     * regardless of GPS state.
     */
    fun showMarkerWithNoLimit(
        gpsLatitude: Double,
        gpsLongitude: Double,
        infoBean: InfoWindowBean? = null,
        showInfoWindow: Boolean = false,
        rotateAngle: Float = -1f,
        speed: Int = -1,
        isOffline: Boolean,
        lastOnlineMs: Long = -1
    ) {
        mapView().showMarker(
            gpsLatitude,
            gpsLongitude,
            infoBean,
            showInfoWindow,
            rotateAngle,
            speed,
            isOffline,
            lastOnlineMs,
            type
        )
    }

    fun getCurrentLocation() = mapView().getCurrentLocation()

    fun setTimeLapseVideoClickListener(listener: OnTimeLapseVideoClickListener) {
        mapView().setTimeLapseVideoClickListener(listener)
    }

    /**
     * Parses the device extension JSON and draws a marker for each object of type 3, throttled by
     * markerShowTime. Coordinates of exactly zero trigger block when showAlert is set.
     */
    fun setExtJson(
        extJSON: String?,
        mapInfoWindowBean: InfoWindowBean?,
        time: Long,
        showAlert: Boolean,
        block: (() -> Unit)? = null,
        isOffLine: Boolean,
        lastOnlineMs: Long = -1
    ) {
        extJSON?.let { value ->
            gson.fromJson(value, ExtJson::class.java).objs?.let { list ->
                list.forEach {
                    // Only objects of type 3 carry position data here; other objects in the list
                    // are skipped.
                    if (it.obj_type == 3) {
                        if (System.currentTimeMillis() - markerShowTime > 1500) {
                            // Inside this initializer, mapInfoWindowBean still refers to the
                            // parameter, so the caller's state, time-lapse flag and record
                            // duration carry over. When the caller passes null, fixed fallbacks
                            // are used.
                            val mapInfoWindowBean = InfoWindowBean().apply {
                                // Formats the time argument rather than the current time.
                                updateTime = SimpleDateFormat(
                                    "yyyy-MM-dd HH:mm:ss",
                                    Locale.getDefault()
                                ).format(time)
                                state = mapInfoWindowBean?.state ?: 156
                                isTimeLapseVideoOn = mapInfoWindowBean?.isTimeLapseVideoOn ?: false
                                recordSecDur = mapInfoWindowBean?.recordSecDur ?: 0L
                            }
                            // axis holds coordinates scaled by 100000 with longitude first. For
                            // example, axis[1] = 3112345 gives latitude 31.12345.
                            val lat = (it.axis[1].toDouble()) / 100000
                            val lng = (it.axis[0].toDouble()) / 100000
                            // Tenths of m/s are divided as a float before the km/h multiply, so
                            // axis[2] = 125 gives 12.5, then 45.
                            val speed = (it.axis[2].toInt() / 10f * 3.6f).toInt()
                            // A 0,0 position is treated as having no fix, so no marker is drawn.
                            if (lat == 0.0 && lng == 0.0) {
                                if (showAlert) {
                                    block?.invoke()
                                }
                            } else {
                                // axis[3] is heading in hundredths of a degree, so 9000 becomes a
                                // rotation of 90.0.
                                showMarker(
                                    lat,
                                    lng,
                                    mapInfoWindowBean,
                                    false,
                                    it.axis[3].toFloat() / 100f,
                                    speed,
                                    isOffLine,
                                    lastOnlineMs
                                )
                            }
                            // Runs even when no marker was drawn, though updateSpeed itself still
                            // requires isGPSValid.
                            updateSpeed(speed)
                        }
                    }
                }
            }
        }
    }

    fun changeCameraText(curChan: Int) {
        binding.twoCameraText.text =
            string(
                context,
                if (curChan == 1) R.string.back_camera else R.string.front_camera
            )
    }


    fun updateDeviceLocation(location: Location) {
        mapView().updateDeviceLocation(location)
    }

    /**
     * The flag changes at once so later marker calls are gated immediately. The cover change is
     * posted to the view's message queue, so it is safe to call off the UI thread.
     */
    fun updateGPSisValid(isValid: Boolean) {
        isGPSValid = isValid
        post {
            binding.mapCoverView.visibility = if (isValid) View.GONE else View.VISIBLE
        }
    }

    /**
     * The posted update lets callers on background threads set the speed text.
     */
    fun updateSpeed(speed: Int) {
        if (!isGPSValid) return
        post {
            binding.mapSpeedView.text = speed.toString()
        }
    }

    /**
     * A null event, or one without gpsEnable set, marks GPS as invalid and shows the cover.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun gpsEnable(gpsEnableBus: CarGPSBus?) {
        updateGPSisValid(gpsEnableBus?.gpsEnable ?: false)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateCarState(state: CarStateBean) {
        // 0,0 means no fix, so the event is dropped instead of placing the marker at that point.
        if (state.gpsLatitude == 0.0 && state.gpsLongitude == 0.0) return
        showMarker(
            state.gpsLatitude,
            state.gpsLongitude,
            state.window,
            state.show,
            isOffline = state.isOffLine,
            lastOnlineMs = state.lastOnlineMs
        )
    }

    /**
     * Slides a view in and out by animating its top margin.
     */
    class CarMapBottomAnimator(val height: Int) {
        /**
         * Both animators run for 180 ms and are created once per instance. start moves the top
         * margin from height to 0, and close moves it back.
         */
        val startAnimator: ValueAnimator = ValueAnimator.ofInt(height, 0).apply {
            duration = 180
        }
        val endAnimator: ValueAnimator = ValueAnimator.ofInt(0, height).apply {
            duration = 180
        }

        /**
         * The view's layoutParams must be ConstraintLayout.LayoutParams or the cast throws on the
         * first frame. The view becomes visible when the animation begins.
         */
        fun start(view: View) {
            startAnimator.addUpdateListener {
                val value = it.animatedValue as Int
                val layoutParams = view.layoutParams as ConstraintLayout.LayoutParams
                layoutParams.topMargin = value
                view.layoutParams = layoutParams
            }
            startAnimator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    view.visibility = View.VISIBLE
                }

                // Listeners are cleared at the end so the next call to start can attach listeners
                // for a possibly different view without the old ones firing too.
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

        /**
         * Pushes the view down by height over the animation, then hides it.
         */
        fun close(view: View) {
            endAnimator.addUpdateListener {
                val value = it.animatedValue as Int
                val layoutParams = view.layoutParams as ConstraintLayout.LayoutParams
                layoutParams.topMargin = value
                view.layoutParams = layoutParams
            }
            endAnimator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                // The view becomes GONE only after the slide finishes, so it stays visible while
                // it moves; the listeners are then cleared as in start.
                override fun onAnimationEnd(animation: Animator) {
                    view.visibility = View.GONE
                    endAnimator.removeAllListeners()
                    endAnimator.removeAllUpdateListeners()
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
            endAnimator.start()
        }
    }
}
