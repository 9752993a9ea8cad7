/*
 * Wraps an XCMap backend in a ConstraintLayout and forwards marker, route playback, zoom, location
 * and lifecycle calls to it. The backend comes from XCMapManager, with a config that supplies
 * drawables, strings, a color and dp conversion. Unless built as a tool instance, init stacks the
 * backend's view under a full-size white loading label. That label is hidden on the UI thread once
 * the backend reports a location or a marker or route is shown. The backend's navigate callback
 * opens a chooser of navigation apps, and the chosen code selects which URI navigateTarget
 * launches. mapType is shared state: showMarker and showRoute write it, and resID reads it.
 */
package com.xc.august.smart.widge.map

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.location.Location
import android.net.Uri
import android.os.Bundle
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity

import com.bradalia.lib.util.showToast
import com.xc.august.smart.R
import com.xc.august.smart.app.MyApp
import com.xc.august.smart.dialog.VideoConfigDialog
import com.xc.august.smart.entries.uniform.VideoConfig
import com.xc.august.smart.extension.color
import com.xc.august.smart.extension.googleServiceEnable
import com.xc.august.smart.widge.map.marker.OnTimeLapseVideoClickListener
import com.xc.august.smart.widge.map.route.RouteBean
import com.xc.august.smart.widget.map.base.XCMapManager
import com.minotia.xcmapinterface.base.MapResType
import com.minotia.xcmapinterface.base.MapType
import com.minotia.xcmapinterface.base.XCLatLng
import com.minotia.xcmapinterface.base.XCMap
import com.minotia.xcmapinterface.base.XCMapConfig
import com.minotia.xcmapinterface.marker.InfoWindowBean
import com.minotia.xcmapinterface.route.OnHistoryRouteMoved

/**
 * The private constructor is reached only through the public two-argument constructor, which
 * passes false, and through toolInstance, which passes true.
 */
class XCMapView private constructor(context: Context, attributeSet: AttributeSet?, tool: Boolean) :
    ConstraintLayout(context, attributeSet) {

    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, false)

    /**
     * Declared before init, and properties initialize in declaration order, so init reads the
     * value already set from tool.
     */
    private val asTool = tool

    companion object {
        /**
         * Returns an instance whose init attaches no child views, so only the wrapped XCMap
         * backend and its config are created.
         */
        fun toolInstance(context: Context): XCMapView {
            // The lazy delegate is local to the call, so every call builds a new XCMapView. asTool
            // is passed to the constructor, so init already sees it.
            val toolInstance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
                XCMapView(context, null, true)
            }
            return toolInstance
        }
    }

    /**
     * Defaults to Car and keeps the type from the latest showMarker or showRoute call, which
     * decides resID's answer for DrawMapCar.
     */
    private var mapType: MapType = MapType.Car

    /**
     * Translates each resource key the backend requests into an Android id; any key not listed
     * yields 0. ColorBlue_2798EB is the one key that returns a resolved color value instead of a
     * resource id.
     */
    private val xcMapConfig: XCMapConfig = object : XCMapConfig {
        override fun resID(type: MapResType): Int {
            return when (type) {
                MapResType.DrawMapCar -> {
                    // After showMarker(..., type = MapType.LERIpc), a DrawMapCar request returns
                    // ic_map_person; every other mapType gets ic_map_car.
                    if (mapType == MapType.LERIpc) {
                        R.drawable.ic_map_person
                    } else R.drawable.ic_map_car
                }
                MapResType.DrawMapStart -> R.drawable.ic_map_start
                MapResType.DrawMapEnd -> R.drawable.ic_map_end
                MapResType.DrawMapPositionMarker -> R.drawable.ic_map_position_marker
                MapResType.DrawMapPerson -> R.drawable.ic_map_person
                MapResType.StrCar_3_35_instant_location -> R.string.car_3_35_instant_location
                MapResType.StrCar_3_35_instant_loca_guide -> R.string.car_3_35_instant_loca_guide
                MapResType.StrCar_3_35_instant_info -> R.string.car_3_35_instant_info
                MapResType.StrCar_3_35_info_update_time -> R.string.car_3_35_info_update_time
                MapResType.StrCar_3_35_info_video_dur_time -> R.string.car_3_35_info_video_dur_time
                MapResType.StrLocationReq -> R.string.car_3_35_instant_location_request
                MapResType.StrLapseVideoOff -> R.string.car_3_35_info_time_lapse_video_off
                MapResType.StrLapseVideoExit -> R.string.car_3_35_info_exit_time_lapse_video
                MapResType.StrDevOffline -> R.string.device_offline_text
                MapResType.StrCarState158 -> R.string.car_3_35_info_off
                MapResType.StrCarState157 -> R.string.car_off_157
                MapResType.StrCarState156 -> R.string.car_off_156
                MapResType.StrCarState145 -> R.string.car_3_35_info_run
                MapResType.StrLocationReqFail -> R.string.car_3_35_instant_location_request_fail
                MapResType.ColorBlue_2798EB -> context.color(R.color.blue_2798EB)
                else -> 0
            }
        }

        override fun googleServiceEnable(): Boolean {
            return context.googleServiceEnable()
        }

        // Uses the application's display density, not this view's context, and rounds to nearest:
        // with density 2.75, dp(10) is 27.5 + 0.5 = 28.0, giving 28.
        override fun dp(dp: Int): Int {
            val scale = MyApp.app.resources.displayMetrics.density
            return (dp * scale + 0.5f).toInt()
        }

    }
    /**
     * Created during construction before init runs, so the callbacks and mapView() used there
     * already exist; tool instances create it too.
     */
    private var mMapView: XCMap = XCMapManager(context).mapImplyInstance(xcMapConfig)
    /**
     * Assigned only in init when asTool is false, so it stays uninitialized on tool instances.
     */
    private lateinit var mLoadingView: TextView

    init {
        // Tool instances skip the views below.
        if (!asTool) {
            val layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            // Hides the loading label through showMapView whenever the backend reports a
            // successful location.
            mMapView.locationSuccessCallback = {
                showMapView()
            }
            // The backend's destination, info window position and current position become
            // showNavDialog's gpsPosition, mapPosition and currentPos, in that order.
            mMapView.showNavigateDialogCall = { destLatLng, showWindowPos, currentPosition ->
                showNavDialog(destLatLng, showWindowPos, currentPosition, context)
            }

            // The map is added before the label, so the label draws on top and covers the map
            // until showMapView hides it.
            addView(mMapView.mapView(), layoutParams)

            mLoadingView = TextView(context).apply {
                text = context.getString(R.string.loading)
                gravity = Gravity.CENTER
                textSize = 20f
                textAlignment = TEXT_ALIGNMENT_CENTER
                setBackgroundColor(Color.WHITE)

            }
            addView(mLoadingView, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        }

    }

    /**
     * True when the package manager resolves the package; a NameNotFoundException prints its trace
     * and yields false.
     */
    private fun checkInstalled(pkgName: String): Boolean {

        return try {
            val packageInfo = context.packageManager.getPackageInfo(pkgName, 0)
            packageInfo != null
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            false
        }
    }

    private fun string(id: Int) = context.resources.getString(id)

    /**
     * Launches an external app for the code picked in showNavDialog. Code 0 takes its coordinates
     * from mapPos, codes 1 and 2 use gpsPos, and code 3 also routes from currentPos. A null gpsPos
     * shows a toast and launches nothing, even for code 0. Any code outside 0 to 3 does nothing.
     */
    private fun navigateTarget(
        code: Int,
        gpsPos: XCLatLng?,
        mapPos: XCLatLng?,
        currentPos: XCLatLng
    ) {
        gpsPos?.let {
            val latitude = it.lat
            val longitude = it.lng
            // Encoded once, so spaces or reserved characters in the app name cannot break the
            // query strings built below.
            val appName = Uri.encode(context.getString(R.string.app_name))
            when (code) {
                0 -> {
                    //谷歌
                    val latitude = mapPos?.lat
                    // These shadow the outer latitude and longitude, so this branch reads mapPos
                    // and not gpsPos.
                    val longitude = mapPos?.lng
                    val uri = Uri.parse("google.navigation:q=$latitude,$longitude&mode=w")
                    // 创建Intent，设置Action为ACTION_VIEW
                    val intent = Intent(Intent.ACTION_VIEW, uri)
                    // 设置包名(使用Google Maps应用)
                    intent.`package` = "com.google.android.apps.maps"
                    context.startActivity(intent)
                }
                1 -> {
                    //高德
                    val uri = Uri.parse(
                        "amapuri://route/plan/?sourceApplication=$appName" +
                                "&dlat=$latitude" +
                                "&dlon=$longitude" +
                                "&dev=1&t=2"
                    )
                    val intent = Intent(Intent.ACTION_VIEW, uri).apply {
                        setPackage("com.autonavi.minimap")
                    }
                    context.startActivity(intent)
                }
                2 -> {
                    //百度
                    val uri = Uri.parse(
                        "baidumap://map/direction?destination=$latitude,$longitude" +
                                "&coord_type=wgs84" +
                                "&mode=walking" +
                                "&src=andr.xc.$appName"
                    )
                    // No package is set here, so the system resolves the intent to any activity
                    // that handles this URI scheme.
                    val intent = Intent(Intent.ACTION_VIEW, uri)
                    context.startActivity(intent)
                }
                3 -> {
                    //腾讯
                    //单点路线规划
                    val fromCoord = "${currentPos.lat},${currentPos.lng}"
                    val toCoord = "$latitude,$longitude"

                    // An https URI, which a browser can also open; showNavDialog adds code 3
                    // without checking for any installed package.
                    val uri = Uri.parse("https://apis.map.qq.com/uri/v1/routeplan?type=walk&fromcoord=$fromCoord&to=target&tocoord=$toCoord&coord_type=1&referer=$appName")
                    val intent = Intent(Intent.ACTION_VIEW, uri)
                    context.startActivity(intent)

                }
            }
        } ?: run {
            showToast(context, string(R.string.gps_get_error))
        }
    }

    /**
     * Builds one VideoConfig per installed package, tagged with the code navigateTarget expects,
     * and always appends code 3 last. For example, with only the first and third packages
     * installed, the list holds codes 0, 2 and 3. The selection callback converts the chosen value
     * with toInt and calls navigateTarget with the positions captured here. The context must be a
     * FragmentActivity, or the cast throws ClassCastException.
     */
    private fun showNavDialog(
        gpsPosition: XCLatLng?,
        mapPosition: XCLatLng?,
        currentPos: XCLatLng,
        context: Context
    ) {
        val navList: ArrayList<VideoConfig> = ArrayList()
        if (checkInstalled("com.google.android.apps.maps")) {
            navList.add(VideoConfig(string(R.string.map_google), 0, false))
        }
        if (checkInstalled("com.autonavi.minimap")) {
            navList.add(VideoConfig(string(R.string.map_amap), 1, false))
        }
        if (checkInstalled("com.baidu.BaiduMap")) {
            navList.add(VideoConfig(string(R.string.map_baidu), 2, false))
        }
        navList.add(VideoConfig(string(R.string.map_tencent), 3, false))
        val dialogFragment = VideoConfigDialog(navList)
        dialogFragment.l = {
            navigateTarget(it.toInt(), gpsPosition, mapPosition, currentPos)
        }
        dialogFragment.show((context as FragmentActivity).supportFragmentManager, "MapSelect")
    }


    /**
     * Queues the change on the view's message queue, so backend callbacks and public calls touch
     * the label on the UI thread. Repeated calls leave a label that is already gone as it is.
     */
    private fun showMapView() {
        post() {
            if (mLoadingView.visibility == View.VISIBLE)
                mLoadingView.visibility = View.GONE
        }
    }

    /**
     * 修改缩放时的范围
     */
    fun changeZoomPadding(padding: Int) {
        mMapView.zoomPadding = padding
    }

    fun getCurrentLocation() {
        mMapView.getCurrentLocation()
    }

    /**
     * 显示设备marker
     * @param type   MapType
     */
    fun showMarker(
        gpsLatitude: Double,
        gpsLongitude: Double,
        infoBean: InfoWindowBean? = null,
        showInfoWindow: Boolean = false,
        rotateAngle: Float = -1F,
        speed: Int = -1,
        isOffline: Boolean,
        lastOnlineMs: Long = -1,
        type: MapType = MapType.Car
    ) {
        // Set before anything is posted, so resID already sees the new type when the backend draws
        // the marker.
        mapType = type
        showMapView()
        // The offline flag and last-online time are written into the caller's bean before it is
        // passed on; with a null bean both values are dropped.
        infoBean?.isOffLine = isOffline
        infoBean?.lastOnlineMs = lastOnlineMs
        // Posted after showMapView's own post, and the queue runs in order, so the label is hidden
        // before the marker call runs.
        post {
            mMapView.showMarker(
                gpsLatitude,
                gpsLongitude,
                infoBean,
                showInfoWindow,
                rotateAngle,
                speed,
                type
            )
        }
    }

    /**
     * 开始移动后的移动位置callback，实时监测当前移动的位置
     */
    fun setOnRouteMoveListener(listener: OnHistoryRouteMoved) {
        mMapView.onHistoryRouteMoved = listener
    }

    /**
     * 画轨迹
     */
    fun showRoute(routeList: List<RouteBean>, secDur: Int, mapType: MapType):
            ArrayList<RouteBean> {
        // Unlike showMarker, the route is drawn directly on the calling thread, and the backend's
        // returned list is passed back to the caller.
        this.mapType = mapType
        showMapView()
        return mMapView.showRoute(routeList, secDur)
    }

    /**
     * 轨迹开始运动
     */
    fun startMove(): Boolean {
        // This and the other playback methods below return whatever Boolean the backend reports.
        return mMapView.startMove()
    }

    /**
     * 轨迹停止运动
     */
    fun stopMove(): Boolean = mMapView.stopMove()

    /**
     * 选中了轨迹，添加回放标志
     */
    fun addReplayFlag() {
        mMapView.addReplayFlag()
    }

    /**
     * 移动到初始位置
     */
    fun routeMoveToCurrentPosition(): Boolean {
        return mMapView.routeMoveToCurrentPosition()
    }


    /**
     * 设置当前移动位置
     */
    fun routeSetMovePosition(percent: Double): Boolean
            = mMapView.routeSetMovePosition(percent)


    /**
     * 向前移动一个position
     */
    fun routeSetMovePositionForward(): Boolean
            = mMapView.routeSetMovePositionForward()


    /**
     * 向后移动一个position
     */
    fun routeSetMovePositionBackward(): Boolean
            = mMapView.routeSetMovePositionBackward()


    fun zoomIn() = mMapView.zoomIn()
    fun zooOut() = mMapView.zooOut()

    /**
     * 定位成功后更新map上的当前设备位置
     */
    fun updateDeviceLocation(location: Location) {
        mMapView.updateDeviceLocation(location)
    }

    /**
     * 移动到手机当前位置
     */
    fun currentDeviceLocation(): Boolean = mMapView.currentDeviceLocation()


    /**
     * 根据经纬度查询地址
     */
    fun searchByGps(latitude: Double, longitude: Double): String? =
        mMapView.searchAddressByGPS(latitude, longitude)


    /**
     * 绑定activity的生命周期
     */
    fun onCreate(savedInstanceState: Bundle?) {
        // Each lifecycle method only forwards to the backend, so the host must call each one from
        // its own matching lifecycle callback.
        mMapView.onCreate(savedInstanceState)
    }

    fun onStart() {
        mMapView.onStart()
    }

    fun onResume() {
        mMapView.onResume()
    }

    fun onPause() {
        mMapView.onPause()
    }

    fun onStop() {
        mMapView.onStop()
    }

    fun onDestroy() {
        mMapView.onDestroy()
    }

    fun onSaveInstanceState(bundle: Bundle) {
        mMapView.onSaveInstanceState(bundle)
    }

    fun onLowMemory() {
        mMapView.onLowMemory()
    }

    fun setTimeLapseVideoClickListener(listener: OnTimeLapseVideoClickListener) {
        mMapView.onTimeLapseVideoClickListener = listener
    }

    /**
     * Passes the backend a callback taking an Int; unlike a location success, an error does not
     * hide the loading label here.
     */
    fun setLocationErrorCallback(callback: (Int) -> Unit) {
        mMapView.locationErrorCallback = callback
    }
}
