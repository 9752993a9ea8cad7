/*
 * Manages a device with front and back video channels. It sends JSON command batches through
 * Ipc.execIOTCMD to read power, GPS, time-lapse and channel recording state, and publishes the
 * results through LiveData fields and EventBus posts. When not in local mode, it asks RpcManager
 * for the last server-side GPS point and device state. Clip and photo captures open a
 * CaptureDialog, and the file listener registered in init streams the received bytes into
 * whichever dialog is current. A 10-second CountDownTimer delays dropping non-local connections;
 * onResume or disConnect cancels it. Phone location comes from cached provider fixes combined with
 * live updates under a time limit.
 */
package com.xc.august.smart.mvvm.viewmodel

import com.xc.august.smart.utils.TokenRefreshListener
import android.app.Application
import android.content.Context
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.bradalia.lib.util.showToast
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.gson.Gson
import com.net.api.base.OnHeaderRespListener
import com.net.api.base.RpcManager
import com.xc.august.ipc.Ipc
import com.xc.august.ipc.IpcConfigHelper
import com.xc.august.ipc.bean.BaseCmdExec
import com.xc.august.ipc.bean.ExecIot
import com.xc.august.ipc.bean.PpiotCmdExec
import com.xc.august.ipc.bean.XCFileInterface
import com.xc.august.ipc.bean.XCVideoInfo
import com.xc.august.smart.R
import com.xc.august.smart.cache.UserCache
import com.xc.august.smart.dialog.CaptureDialog
import com.xc.august.smart.entries.bus.CarGPSBus
import com.xc.august.smart.entries.uniform.CID
import com.xc.august.smart.entries.uniform.VideoConfig
import com.xc.august.smart.entries.uniform.VideoState
import com.xc.august.smart.extension.string
import com.xc.august.smart.mvvm.factory.IpcSub
import com.xc.august.smart.utils.ConnectPool
import com.xc.august.smart.utils.ModeConfigUtil
import com.xc.august.smart.utils.TimeFormat
import com.minotia.xcmapinterface.marker.CarStateBean
import com.minotia.xcmapinterface.marker.InfoWindowBean
import iotpublic.IotStateGet.Query
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Adds back-channel playback, channel switching, device state queries, capture dialogs and phone
 * location lookup on top of BaseIPCViewModel.
 */
class CarIpcViewModel(application: Application) : BaseIPCViewModel(application) {
    val lastLocation = MutableLiveData<InfoWindowBean>()
    var carStateServer = MutableLiveData<Long>()
    val backVideoInfo = MutableLiveData<XCVideoInfo>()
    val changeChan = MutableLiveData<Int>()
    val backVideoState = MutableLiveData<VideoState>()
    var captureDialog: CaptureDialog? = null

    /**
     * The back camera's channel number; the front camera is channel 1, so changeChan toggles
     * channel between 1 and this value.
     */
    private val backChannel = 2


    /**
     * Pending delayed disconnect started by timerClose; it is null when no close is pending.
     */
    var timer: CountDownTimer? = null

    /**
     * The latest device state shared by otherConfig (which replaces it), saveCarState (which edits
     * and reposts it) and getLastCarState (which fills a missing window).
     */
    var carStateBean = CarStateBean()

    /**
     * File chunks arriving from the helper are appended to the current captureDialog; when no
     * dialog is open, the chunk is dropped.
     */
    init {
        IpcConfigHelper.INSTANCE.setFileListener(object : XCFileInterface {
            override fun fileCallback(did: String, fileId: Long, offset: Long, body: ByteArray) {
                captureDialog?.writeFileData(body)
            }
        })
    }

    /**
     * Runs the server GPS lookup for the current did, then getLocationByNet.
     */
    val run = Runnable {
        Log.e("msg", " getLastGPS(did)")
        getLastGPS(did)
        getLocationByNet()
    }

    var autoPlay = MutableLiveData<Boolean>()
    var lerRecord = MutableLiveData<Boolean>()
    var lastLocationInfo: InfoWindowBean? = null
    /**
     * Reports whether the pooled connection for did is of type "local", and mirrors the answer
     * into autoPlay. Because it sets LiveData.value, it must run on the main thread.
     */
    override fun initAutoPlay(): Boolean {
        val ipcConn = ConnectPool.INSTANCE.getIpc(did)
        val ipcType = ipcConn?.getConn()?.cType
        Log.e("msg", "cType  ${ipcType}")
        autoPlay.value = ipcType == "local"
        return ipcType == "local"
    }

    fun checkPlay() {
        device?.getOnoffLine()
    }

    var twoCameraState = false


    /**
     * The second block receives the video info returned by videoPlay. When the front stream is
     * already paused, the helper thread is restarted, since backVideoPause stops it once both
     * streams are paused.
     */
    fun backVideoPlay() {
        ipc({
            Ipc.INSTANCE.videoPlay(backChannel, 0, 0)
        }, {
            back_video_pause_flag = false
            if (frond_video_pause_flag) {
                IpcConfigHelper.INSTANCE.startThread()
            }
            backVideoInfo.value = it
        })
    }


    /**
     * Sets the new state on the shared bean's window, hides the bean, and reposts it so EventBus
     * subscribers redraw.
     */
    override fun saveCarState(state: Int) {
        super.saveCarState(state)
        val window =
            carStateBean.window
        window?.state = state
        carStateBean.show = false
        EventBus.getDefault().post(carStateBean)
    }

    /**
     * Handles pushed command replies. For command 597, pint[1] == 1 means on, and a missing pint
     * falls back to 2, which reads as off.
     */
    override fun postCmd(baseCmdExec: BaseCmdExec) {
        if (baseCmdExec.cid == 597) {
            val result = (baseCmdExec.pint?.get(1) ?: 2L) == 1L
            viewModelScope.launch {
                lerRecord.value = result
            }

        } else if (baseCmdExec.cid == CID.Config.id) {
            baseCmdExec.pint?.let {
                val battery =
                    Battery(it[1].toInt(), it[2].toInt() == 1 || it[2].toInt() == 139)
                val netQuality = it[0].toInt()
                Log.e(
                    "msg",
                    "connPpiotListener currentBattery ${battery.electricity}  ${battery.charge}"
                )
                Log.e("msg", "connPpiotListener currentWifiSig $netQuality")
                // Inside run, bi is the builder's current value, so only battery, power state and
                // network quality are replaced before device is rebuilt.
                device?.toBuilder()?.run {
                    device = setBi(
                        bi.toBuilder().setButtery(battery.electricity)
                            .setPowerState(if (battery.charge) 1 else 0)
                            .setNetQuality(netQuality).build()
                    ).build()
                }
                // postValue is used because postCmd may be called off the main thread.
                permission.postValue(Unit)
            }
        }

    }


    override fun handleVideo(t: XCVideoInfo) {
        super.handleVideo(t)
        IpcConfigHelper.INSTANCE.setFps(t.fps)
    }

    override fun handleVideoPause() {
        super.handleVideoPause()
    }

    /**
     * Issues two independent ipc jobs. The first reads power (578), GPS (557) and time-lapse (559)
     * in sequence, reusing one cmd and one pe, builds a CarStateBean, then stores and posts it and
     * fetches the server GPS. The second reads command 597 for the current channel into lerRecord.
     */
    override fun otherConfig() {
        ipc({


            // Each reply is parsed as ExecIot, and only the first entry in iot_cmds.cmds is read.
            val cmd = BaseCmdExec(578, null, null, null)
            val pe = PpiotCmdExec(0, did.orEmpty(), "", arrayOf(cmd), 0, System.currentTimeMillis() / 1000, true)
            val json = gson.toJson(ExecIot(pe))
            val ret = Ipc.INSTANCE.execIOTCMD(json)
            val cmdRet = gson.fromJson(ret, ExecIot::class.java).iot_cmds.cmds[0]
            val power = (cmdRet?.pint?.get(0) ?: 0L)
            // For spec 18, the power bus event is posted only when the device's class codes
            // include "SGPS"; any other spec always posts it.
            if (ModeConfigUtil.getSpec(config) == 18) {
               val result = device?.classCodeList?.let {
                    it.contains("SGPS")
                }?:false
                if(result){
                    EventBus.getDefault().post(CarGPSBus(power == 1L))
                }

            } else {
                EventBus.getDefault().post(CarGPSBus(power == 1L))
            }



            // cmd and pe are mutated in place, so cid and timestamp must be set before each toJson
            // call; the JSON string is the only thing sent.
            cmd.cid = 557
            pe.timestamp = System.currentTimeMillis() / 1000
            pe.cmds = arrayOf(cmd)
            val gpsJson = gson.toJson(ExecIot(pe))
            val gpsRet = Ipc.INSTANCE.execIOTCMD(gpsJson)
            Log.e("msg", "ret  $gpsRet")
            val gpsCmdRet = gson.fromJson(gpsRet, ExecIot::class.java).iot_cmds.cmds[0]
            // From the 557 reply, pint[0] is the state (0x009C when pint is absent), pint[3] goes
            // to recordSecDur, and pint[4] is formatted as the update time, falling back to now.
            val state = (gpsCmdRet.pint?.get(0) ?: 0x009C).toInt()
            val geTime = (gpsCmdRet.pint?.get(3)
                ?: 0L)
            val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
            val updateTime =
                formatter.format((gpsCmdRet.pint?.get(4) ?: System.currentTimeMillis()))

            // Coordinates arrive as integers scaled by 100000. For example, 3123456 becomes
            // 31.23456. Latitude is at index 2 and longitude at index 1.
            val lat = (gpsCmdRet.pint?.get(2) ?: 0L).toDouble() / 100000.0
            val lng = (gpsCmdRet.pint?.get(1) ?: 0L).toDouble() / 100000.0
            cmd.cid = 559
            pe.timestamp = System.currentTimeMillis() / 1000
            pe.cmds = arrayOf(cmd)
            val timeLapseJson = Gson().toJson(ExecIot(pe))
            val timeLapseRet = Ipc.INSTANCE.execIOTCMD(timeLapseJson)
            val timeLapseCmdRet = gson.fromJson(timeLapseRet, ExecIot::class.java).iot_cmds.cmds[0]
            // Time-lapse counts as on only when pint[0] is 2; a missing pint reads as 0, which is
            // off.
            val timeLapseVideoOn =
                (timeLapseCmdRet.pint?.get(0) ?: 0L) == 2L


            CarStateBean().apply {

                gpsLatitude = lat
                gpsLongitude = lng

                window = InfoWindowBean().apply {
                    this.state = state
                    recordSecDur = geTime
                    this.updateTime = updateTime
                    isTimeLapseVideoOn = timeLapseVideoOn
                }
                isOffLine = this@CarIpcViewModel.isOffLine()
                lastOnlineMs = this@CarIpcViewModel.device?.lastOnlinems ?: -1L
            }
        }, {
            // Replacing carStateBean here makes later saveCarState and getLastCarState calls work
            // on this fresh bean.
            this@CarIpcViewModel.carStateBean = it
            EventBus.getDefault().post(it)
            getLastGPS(did, true)

        })

        // Sends 597 with the current channel and 9 as parameters; pint[1] == 1 in the reply sets
        // lerRecord to true.
        ipc({


            val cmd = BaseCmdExec(597, longArrayOf(channel.toLong(), 9), null, null)
            val pe = PpiotCmdExec(0, did.orEmpty(), "", arrayOf(cmd), 0, System.currentTimeMillis() / 1000, true)
            val json = gson.toJson(ExecIot(pe))
            Log.e("msg", "597 json = ${json}")
            val ret = Ipc.INSTANCE.execIOTCMD(json)
            val cmdRet = gson.fromJson(ret, ExecIot::class.java).iot_cmds.cmds[0]
            (cmdRet.pint?.get(1) ?: 2L) == 1L
        }, {
            this@CarIpcViewModel.lerRecord.value = it
        })
    }

    /**
     * Restarts a 10-second countdown. When it finishes, the connection is dropped unless its type
     * is "local". Calling timerClose again, onResume or disConnect cancels the pending close.
     */
    fun timerClose() {

        timer?.cancel()
        timer = object : CountDownTimer(10 * 1000, 1000) {
            override fun onTick(millisUntilFinished: Long) {}

            override fun onFinish() {
                did?.run {
                    val ipcState = ConnectPool.INSTANCE.getIpc(did).run {
                        this?.getConn()?.cType
                    }
                    // A missing connection yields null here, which is not "local", so disConnIpc
                    // is still called for did.
                    if (ipcState != "local") {
                        ConnectPool.INSTANCE.disConnIpc(this)
                    }
                }
                timer = null
                Log.d("conn", "doorbell close wait 10s  ${did}")

            }
        }
        timer?.start()
    }


    /**
     * Unlike timerClose, disConnect drops the connection at once whatever its type, and it also
     * closes any capture dialog.
     */
    override fun disConnect() {
        super.disConnect()
        timer?.cancel()
        did?.run { ConnectPool.INSTANCE.disConnIpc(this) }
        captureDialog?.dismiss()
        captureDialog = null
    }

    /**
     * Cancelling the timer keeps a connection that timerClose had scheduled to drop.
     */
    override fun onResume() {
        timer?.cancel()
        resume = true
    }


    /**
     * Re-reads power with command 578, posts it under the same spec 18 / "SGPS" rule as
     * otherConfig, and one second later republishes the last server location if getLastGPS has
     * stored one.
     */
    fun accOff() {
        ipc({
            val cmd = BaseCmdExec(578, null, null, null)
            val pe = PpiotCmdExec(0, did.orEmpty(), "", arrayOf(cmd), 0, System.currentTimeMillis() / 1000, true)
            val json = gson.toJson(ExecIot(pe))
            val ret = Ipc.INSTANCE.execIOTCMD(json)
            val cmdRet = gson.fromJson(ret, ExecIot::class.java).iot_cmds.cmds[0]
            cmdRet.pint?.get(0) ?: 0L
        }, { power ->
            val spec = ModeConfigUtil.getSpec(config)
            if (spec == 18) {
                val result = device?.classCodeList?.let {
                    it.contains("SGPS")
                } ?: false
                if(result){
                    EventBus.getDefault().post(CarGPSBus(power == 1L))
                }

            } else {
                EventBus.getDefault().post(CarGPSBus(power == 1L))
            }
            // Handler() binds to the calling thread's looper, so this must run on a thread that
            // has one; the main thread does.
            Handler().postDelayed({
                lastLocationInfo?.let {
                    lastLocation.value = it
                }
            }, 1000)

        })

    }

    /**
     * Pauses the current channel, reports LOAD through success, and starts the other channel. For
     * example, with channel 1 it plays channel 2, marks the front as paused, and sets channel to
     * 2.
     */
    fun changeChan() {

        ipc({
            Ipc.INSTANCE.videoPause(channel)
            success.postValue(VideoState.LOAD)
            Ipc.INSTANCE.videoPlay(
                if (channel == 1) backChannel else 1,
                0,
                0
            )
        }, {
            // These flags record which stream is paused; backVideoPlay and backVideoPause read
            // them to decide when to start or stop the helper thread.
            if (channel == 1) {
                frond_video_pause_flag = true
                back_video_pause_flag = false
            } else {
                frond_video_pause_flag = false
                back_video_pause_flag = true
            }
            channel = if (channel == 1) backChannel else 1
            changeChan.value = it.render
            // Any ongoing audio recording is stopped after a switch.
            if (talk?.isRecording() == true) {
                stopRecordAudio()
            }
        })
    }

    /**
     * Pauses only the back channel. The helper thread is stopped only when the front stream is
     * paused too. Errors are ignored, so the flags stay unchanged on failure.
     */
    fun backVideoPause() {
        Ipc.INSTANCE.videoPause(backChannel, object : IpcSub<Unit>() {
            override fun next(t: Unit) {
                back_video_pause_flag = true
                if (frond_video_pause_flag) {
                    IpcConfigHelper.INSTANCE.stopThread()
                }
                if (initAutoPlay()) {
                    backVideoState.value = VideoState.PAUSE
                } else {
                    backVideoState.value = VideoState.PAUSE
                }
            }

            override fun onError(e: Throwable) {
            }
        })
    }

    /**
     * With two cameras on a local connection, the resolution picker is not shown.
     */
    override fun showResolution(fm: FragmentManager) {
        if (twoCameraState && initAutoPlay()) {
            return
        }
        super.showResolution(fm)
    }

    /**
     * Clears both helper listeners so no callbacks reach this instance, then deletes the files
     * directly inside the capture folder, preferring external cache; subfolders are left in place.
     */
    override fun onDestroy() {
        super.onDestroy()
        IpcConfigHelper.INSTANCE.setConnPpiotListener(null)
        IpcConfigHelper.INSTANCE.setFileListener(null)
        val file =
            File((mApplication.externalCacheDir ?: mApplication.cacheDir).path + File.separator + "capture")
        if (file.exists()) {
            file.listFiles()?.forEach {
                if (!it.isDirectory)
                    it.delete()
            }
        }

    }


    /**
     * Builds the resolution choices from the first mconf entry. Local connections prefer
     * pixel_local and fall back to pixel. Each entry is marked selected when cacheQos falls in its
     * band: for example, cacheQos 8 lies in 6..10, so HD (qos 10) is selected.
     */
    override fun checkResolution() {
        resolutions = mutableListOf<VideoConfig>().apply {
            val platConfig = config?.mconf?.get(0)
            val pix = if (initAutoPlay()) platConfig?.conf?.pixel_local
                ?: platConfig?.conf?.pixel else platConfig?.conf?.pixel
            // Sorting descending lists the highest pixel code first. Codes outside 0..6 are
            // skipped by the when.
            pix?.sortDescending()
            pix?.forEach {
                when (it) {
                    // Code 0 maps to auto with qos 0 and is selected only when cacheQos is exactly
                    // 0.
                    0 -> add(
                        VideoConfig(
                            mApplication.string(R.string.auto),
                            0,
                            cacheQos == 0
                        )
                    )
                    1 -> add(
                        VideoConfig(
                            mApplication.string(R.string.video_sd),
                            5,
                            cacheQos in 1..5
                        )
                    )
                    2 -> add(
                        VideoConfig(
                            mApplication.string(R.string.video_hd),
                            10,
                            cacheQos in 6..10
                        )
                    )
                    3 -> add(
                        VideoConfig(
                            mApplication.string(R.string.video_fhd),
                            15,
                            cacheQos in 11..15
                        )
                    )
                    4 -> add(VideoConfig("1080P", 20, cacheQos in 16..20))
                    5 -> add(VideoConfig("2K", 25, cacheQos in 21..25))
                    6 -> add(VideoConfig("4K", 30, cacheQos in 26..30))
                }

            }
        }

    }


    /**
     * Works on Dispatchers.IO and delivers to locationUpdated on Main. Cached GPS and network
     * fixes seed bestLocation; then fused updates may improve it for up to 15 seconds. The first
     * update delivers whatever is best by then, which may be a cached fix.
     */
    fun requestDeviceLocation(locationUpdated: (Location) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // 首先尝试使用 Google Play Services
                val fusedLocationClient =
                    LocationServices.getFusedLocationProviderClient(mApplication)
                val locationRequest = LocationRequest()
                // 使用 LocationManager 获取缓存位置
                val locationManager =
                    mApplication.getSystemService(Context.LOCATION_SERVICE) as LocationManager
                var bestLocation: Location? = null

                if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    val lastKnownGpsLocation =
                        locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER)
                    if (isBetterLocation(lastKnownGpsLocation, bestLocation)) {
                        bestLocation = lastKnownGpsLocation
                    }
                }

                if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                    val lastKnownNetworkLocation =
                        locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)
                    if (isBetterLocation(lastKnownNetworkLocation, bestLocation)) {
                        bestLocation = lastKnownNetworkLocation
                    }
                }
                // The callback runs on the main looper; hasSendResult limits delivery to one, and
                // the timeout check below reads it too.
                val locationCallback = object : LocationCallback() {
                    var hasSendResult = false
                    override fun onLocationResult(locationResult: LocationResult) {
                        super.onLocationResult(locationResult)
                        val location = locationResult.lastLocation

                        if (isBetterLocation(location, bestLocation)) {
                            bestLocation = location
                        }

                        // 已有位置且尚未回调时，只回调一次
                        if (bestLocation != null && !hasSendResult) {

                            hasSendResult = true
                            viewModelScope.launch(Dispatchers.Main) {  // 切换到主线程
                                bestLocation?.let {
                                    locationUpdated(it) // 回调
                                }
                            }

                        }
                    }
                }

                fusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, Looper.getMainLooper())

                // 等待15秒
                try {
                    // finally makes sure updates are removed even when the coroutine is cancelled
                    // during the wait.
                    delay(15000)
                } finally {
                    fusedLocationClient.removeLocationUpdates(locationCallback)
                }
                // When no delivery happened within 15 seconds, callers receive a Location built
                // with an empty provider name and no fix data.
                if (!locationCallback.hasSendResult) {
                    viewModelScope.launch(Dispatchers.Main) {  // 切换到主线程
                        // 未获取到位置时回调空位置
                        locationUpdated(Location(""))
                    }

                }

            } catch (e: Exception) {
                // getLastKnownLocation throws SecurityException without location permission; that
                // and any other exception lead to the same empty-provider Location.
                e.printStackTrace()
                viewModelScope.launch(Dispatchers.Main) {  // 切换到主线程
                    locationUpdated(Location(""))  // 在错误时也需要回调
                }

            }
        }
    }


    /**
     * Like requestDeviceLocation but based only on LocationManager with a 5-second wait. Only the
     * GPS listener delivers early; the network listener just updates bestLocation for the final
     * delivery. Only SecurityException is caught here.
     */
    private suspend fun getLocationWithLocationManager(locationUpdated: (Location) -> Unit) {
        try {
            val locationManager =
                mApplication.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            var bestLocation: Location? = null
            var hasSendResult = false

            // 1. 首先尝试获取缓存的位置
            if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                val lastKnownGpsLocation =
                    locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER)
                if (isBetterLocation(lastKnownGpsLocation, bestLocation)) {
                    bestLocation = lastKnownGpsLocation
                }
            }

            if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                val lastKnownNetworkLocation =
                    locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)
                if (isBetterLocation(lastKnownNetworkLocation, bestLocation)) {
                    bestLocation = lastKnownNetworkLocation
                }
            }

            // 2. 创建单次位置更新监听器
            var gpsLocationListener: LocationListener? = null
            var networkLocationListener: LocationListener? = null

            // 3. 如果GPS可用，请求单次更新
            if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                gpsLocationListener = object : LocationListener {
                    override fun onLocationChanged(location: Location) {
                        if (isBetterLocation(location, bestLocation)) {
                            bestLocation = location
                        }
                        if (!hasSendResult) {
                            hasSendResult = true
                            viewModelScope.launch(Dispatchers.Main) {
                                bestLocation?.let { locationUpdated(it) }
                            }
                        }
                        // Each listener unregisters itself after its first fix and clears its
                        // reference, so the final cleanup skips it.
                        locationManager.removeUpdates(this)
                        gpsLocationListener = null
                    }

                    override fun onProviderEnabled(provider: String) {}
                    override fun onProviderDisabled(provider: String) {}
                    override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {}
                }

                locationManager.requestSingleUpdate(
                    LocationManager.GPS_PROVIDER,
                    gpsLocationListener!!,
                    Looper.getMainLooper()
                )
            }

            // 4. 如果网络定位可用，请求单次更新
            if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                networkLocationListener = object : LocationListener {
                    override fun onLocationChanged(location: Location) {
                        if (isBetterLocation(location, bestLocation)) {
                            bestLocation = location
                        }
                        locationManager.removeUpdates(this)
                        networkLocationListener = null
                    }

                    override fun onProviderEnabled(provider: String) {}
                    override fun onProviderDisabled(provider: String) {}
                    override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {}
                }

                locationManager.requestSingleUpdate(
                    LocationManager.NETWORK_PROVIDER,
                    networkLocationListener!!,
                    Looper.getMainLooper()
                )
            }

            // 5. 等待5秒
            delay(5000)

            // A fix from the network, or a cached one, is delivered here if GPS never responded;
            // with neither, an empty-provider Location is delivered.
            if (!hasSendResult) {
                viewModelScope.launch(Dispatchers.Main) {
                    bestLocation?.let { locationUpdated(it) } ?: locationUpdated(Location(""))
                }
            }

            // 6. 清理监听器
            gpsLocationListener?.let { locationManager.removeUpdates(it) }
            networkLocationListener?.let { locationManager.removeUpdates(it) }

        } catch (e: SecurityException) {
            e.printStackTrace()
            viewModelScope.launch(Dispatchers.Main) {
                locationUpdated(Location(""))
            }
        }
    }

    /**
     * Decides whether location should replace currentBestLocation. Location times are in
     * milliseconds, so 120000 is two minutes: a fix more than two minutes newer always wins, and
     * one more than two minutes older always loses.
     */
    private fun isBetterLocation(location: Location?, currentBestLocation: Location?): Boolean {
        if (location == null) {
            // 如果新位置为空，那么它毫无价值。
            return false
        }

        if (currentBestLocation == null) {
            // 如果当前位置为空，那么新位置总是更好的。
            return true
        }

        // 检查最新的位置是否更新。
        val timeDelta = location.time - currentBestLocation.time
        val isSignificantlyNewer = timeDelta > 120000
        val isSignificantlyOlder = timeDelta < -120000
        val isNewer = timeDelta > 0

        if (isSignificantlyNewer) {
            return true
        } else if (isSignificantlyOlder) {
            return false
        }

        // 检查位置的准确性。
        val accuracyDelta = (location.accuracy - currentBestLocation.accuracy).toInt()
        val isLessAccurate = accuracyDelta > 0
        val isMoreAccurate = accuracyDelta < 0
        val isSignificantlyLessAccurate = accuracyDelta > 200

        // 检查来自同一提供程序的位置是否已更新。
        val isFromSameProvider = location.provider == currentBestLocation.provider

        // 基于以上信息，决定是否应该使用这个位置。
        if (isMoreAccurate) {
            return true
        } else if (isNewer && !isLessAccurate) {
            return true
        } else if (isNewer && !isSignificantlyLessAccurate && isFromSameProvider) {
            return true
        }
        return false
    }

    /**
     * Opens a waiting dialog (type 1), then asks the device over the network to record an MP4 on
     * the given channel. A result of 0 opens a temp output file that the init file listener then
     * fills.
     */
    fun recordMp4ByNet(channel: Int = 1, fm: FragmentManager) {
        captureDialog = CaptureDialog(
            1,
            mApplication.string(R.string.video_wait_1),
            did.orEmpty(),
            mApplication.string(R.string.video_wait_3)
        )
        // finish shows the given message as a toast and drops the reference so the next capture
        // starts fresh.
        captureDialog?.finish = {
            mApplication.showToast(it)
            captureDialog = null
        }
        captureDialog?.show(fm, "CaptureDialog")
        ipc({
            Ipc.INSTANCE.recordMp4ByNet(did.orEmpty(), channel)
        }, {

            // Any nonzero result, or the third block, closes the dialog and clears captureDialog,
            // so later file chunks are dropped.
            if (it == 0) {
                captureDialog?.createFileOutStream("temp_${System.currentTimeMillis()}.mp4")
                captureDialog?.setMsg(mApplication.string(R.string.video_wait_2))
            } else {
                captureDialog?.dismiss()
                captureDialog = null
            }
        }, {
            captureDialog?.dismiss()
            captureDialog = null
        })
    }

    /**
     * Same flow as recordMp4ByNet, with dialog type 2, the photo strings and a .jpg temp file.
     */
    fun screenShot(channel: Int = 1, fm: FragmentManager) {
        captureDialog = CaptureDialog(
            2,
            mApplication.string(R.string.photo_wait_1),
            did.orEmpty(),
            mApplication.string(R.string.photo_wait_3)
        )
        captureDialog?.finish = {
            mApplication.showToast(it)
            captureDialog = null
        }
        captureDialog?.show(fm, "CaptureDialog")
        ipc({
            Ipc.INSTANCE.screenShot(did.orEmpty(), channel)
        }, {
            if (it == 0) {
                captureDialog?.createFileOutStream("temp_${System.currentTimeMillis()}.jpg")
                captureDialog?.setMsg(mApplication.string(R.string.photo_wait_2))
            } else {
                captureDialog?.dismiss()
                captureDialog = null
            }
        }, {
            captureDialog?.dismiss()
            captureDialog = null
        })
    }

    fun getLocationByNet() {}

    fun removeHandler() {}

    /**
     * Only runs when not in local mode. It takes the first entry of the history reply, and
     * publishes it only when longitude, latitude and time are all set. For example, an empty list
     * leaves 0.0 and nothing is posted.
     */
    fun getLastGPS(did: String?, showWindow: Boolean = false) {
        if (!isLocalMode) {
            ipc({
                val token = UserCache.INSTANCE.accessToken

                RpcManager.getInstance().gpsGetHistoryDate(
                    token, did, "", 1, 1, 0L, 0L, object : TokenRefreshListener(mApplication) { override fun loadAgain() {} }
                )
            }, {
                var lng = 0.0
                var lat = 0.0
                var time = ""
                if (it.listList.isNotEmpty()) {
                    val values = it.listList.first()
                    lng = values.lnglat.lng.toDouble()
                    lat = values.lnglat.lat.toDouble()
                    time = values.time
                }
                if (lng != 0.0 && lat != 0.0 && time != "") {
                    // Stored so that accOff can republish it later; showWindow is true when called
                    // from otherConfig.
                    lastLocationInfo = InfoWindowBean().apply {
                        this.updateTime = time
                        isLastDataFromServer = true
                        latFromServer = lat
                        lngFromServer = lng
                        this.showWindow = showWindow
                    }
                    lastLocation.value = lastLocationInfo
                }
            })
        }
    }

    /**
     * Reads the server-side state of did. Among the first returned entry's commands, cid 67
     * supplies the state in pintList[0] and the time in pintList[1].
     */
    fun getLastCarState(did: String?) {
        if (!isLocalMode) {
            ipc({
                val iots = mutableListOf<Query>()
                val said = Query.newBuilder().setDid(did ?: "").build()
                iots.add(said)

                val token = UserCache.INSTANCE.accessToken
                RpcManager.getInstance().iotStateGet(token, iots, object : TokenRefreshListener(mApplication) { override fun loadAgain() {} })
            }, {
                var state = -1L
                var time = ""
                if (it.stateList.isNotEmpty()) {
                    val values = it.stateList.first()
                    if (did == values.did) {
                        val strCmd = values.cmdsList.find {
                            it.cid == 67
                        }
                        strCmd?.let {
                            state = if (strCmd.pintList.isEmpty()) -1
                            else strCmd.pintList[0]
                            if (strCmd.pintList.size > 1) {
                                time = TimeFormat.formatTimeYMDHMS(strCmd.pintList[1])
                            }
                        }
                    }
                }
                // The server values fill the shared bean's window only when it had none, so a
                // window already set by otherConfig is not overwritten.
                var isNull = false
                if (carStateBean.window == null) {
                    carStateBean.window = InfoWindowBean()
                    isNull = true
                }
                if (state != -1L && isNull)
                    carStateBean.window?.state = state.toInt()

                if (time != "" && isNull)
                    carStateBean.window?.updateTime = time
                // Always posted; it is -1 when the entry is missing, belongs to another did, or
                // has no values.
                carStateServer.value = state
            })
        }
    }

    /**
     * Receives reconnect events from EventBus on the main thread and resets the main video state
     * to PAUSE.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun reConn(bus: PlaybackViewModel.ReConnBus) {
        success.setValue(VideoState.PAUSE)
    }

    /**
     * Reads command 597 for the current channel, then writes back a new value in the same ipc
     * block.
     */
    fun checkLERRecordMp4() {
        ipc({


            val cmd = BaseCmdExec(597, longArrayOf(channel.toLong(), 9), null, null)
            val pe = PpiotCmdExec(
                0,
                did.orEmpty(),
                "",
                arrayOf(cmd),
                0,
                System.currentTimeMillis() / 1000,
                true
            )
            val json = gson.toJson(ExecIot(pe))
            val ret = Ipc.INSTANCE.execIOTCMD(json)
            Log.e("msg", "597 get json $ret")
            val cmdRet = gson.fromJson(ret, ExecIot::class.java).iot_cmds.cmds[0]
            val result = (cmdRet.pint?.get(1) ?: 2L) == 1L
            // The opposite of the state that was read is written back for the channel: 0 when it
            // was on and 1 when it was off. The UI then shows the opposite of the value read.
            val setCmd = BaseCmdExec(597, longArrayOf(channel.toLong(), if (result) 0L else 1L), null, null)
            val setPe = PpiotCmdExec(
                0,
                did.orEmpty(),
                "",
                arrayOf(setCmd),
                0,
                System.currentTimeMillis() / 1000,
                true
            )
            val setJson = gson.toJson(ExecIot(setPe))
            Log.e("msg", "597 send json $setJson")
            Ipc.INSTANCE.execIOTCMD(setJson)
            // The value read, not the value written, is passed to the result block.
            result
        }, { result ->
            lerRecord.value = !result
        }
        )
    }


}
