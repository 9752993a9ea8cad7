package com.minotia.xcmapinterface.base

import android.content.Context
import android.location.Location
import android.os.Bundle
import android.util.Log
import android.view.View
import com.google.gson.Gson
import com.xc.august.smart.widge.map.marker.OnTimeLapseVideoClickListener
import com.xc.august.smart.widge.map.route.RouteBean
import com.minotia.xcmapinterface.marker.InfoWindowBean
import com.minotia.xcmapinterface.route.OnHistoryRouteMoved

/**
 * Shared base for the map implementations. Callbacks default to no-ops until the host assigns
 * them.
 */
abstract class XCMap(
    val context: Context,
    val xcMapConfig: XCMapConfig,
) {

    // 历史视频的回调
    var onHistoryRouteMoved: OnHistoryRouteMoved? = null

    // 延时录像的关闭点击
    var onTimeLapseVideoClickListener: OnTimeLapseVideoClickListener? = null
    // 定位相关
    protected val minZoom = 17f
    protected val gson: Gson = Gson()

    /**
     * Tagged with the concrete subclass name, so logs show which map produced them.
     */
    protected fun dPrint(msg: String) {
        Log.d(javaClass.simpleName, msg)
    }

    // 地图页面，计算所以点集合后显示全的 view padding ，必须考虑 top 和 bottom 的 ui 辅助布局高度
    var zoomPadding = xcMapConfig.dp(60)

    // 设备定位失败
    var locationErrorCallback : (errCode : Int) -> Unit = {

    }

    // 设备定位成功
    var locationSuccessCallback: () -> Unit = {

    }

    // 弹出导航
    protected fun showNavigateDialog(gpsPos: XCLatLng?, mapPos: XCLatLng?, currentPos: XCLatLng) {
        // Only forwards to showNavigateDialogCall, which does nothing unless the host replaces it.
        showNavigateDialogCall.invoke(
            gpsPos,
            mapPos,
            currentPos
        )
    }

    var showNavigateDialogCall : (gpsPos: XCLatLng?, mapPos: XCLatLng?, currentPos: XCLatLng) -> Unit = { _, _, _ ->
    }

    abstract fun mapView(): View
    abstract fun onCreate(savedInstanceState: Bundle?)
    abstract fun onResume()
    abstract fun onPause()
    abstract fun onStart()
    abstract fun onStop()
    abstract fun onSaveInstanceState(outState: Bundle)
    abstract fun onDestroy()
    abstract fun onLowMemory()

    /**
     * 显示 marker
     * @param gpsLatitude gps 纬度
     * @param gpsLongitude gps 经度
     * @param infoBean marker 弹窗信息展示 （指定 [showInfoWindow] 显示的情况下要传递）
     * @param showInfoWindow 显示弹窗
     * @param rotateAngle 旋转的角度，没有为 -1f
     * @param speed 速度，没有为 -1
     * @param type 覆盖物类型，默认 Car
     */
    abstract fun showMarker(
        gpsLatitude: Double,
        gpsLongitude: Double,
        infoBean: InfoWindowBean? = null,
        showInfoWindow: Boolean = false,
        rotateAngle: Float = -1f,
        speed: Int = -1,
        type: MapType = MapType.Car,
    )

    /**
     * 画地图 GPS 路线
     */
    abstract fun showRoute(
        routeList: List<RouteBean>,
        secDur: Int, // 显示到彻底，需要的时间
    ): ArrayList<RouteBean>

    /**
     * 按百分比设置播放点
     * @param percent 百分比
     */
    abstract fun routeSetMovePosition(percent: Double): Boolean

    /**
     * 上次停的地方继续
     */
    abstract fun routeMoveToCurrentPosition(): Boolean

    /**
     * 上一条
     */
    abstract fun routeSetMovePositionBackward(): Boolean

    /**
     * 下一条
     */
    abstract fun routeSetMovePositionForward(): Boolean

    /**
     * 缩小
     */
    abstract fun zooOut(): Boolean

    /**
     * 放大
     */
    abstract fun zoomIn(): Boolean

    /**
     * 停止移动播放
     */
    abstract fun stopMove(): Boolean

    /**
     * 开始移动播放
     */
    abstract fun startMove(): Boolean

    /**
     * 通过经纬度查询
     */
    abstract fun searchAddressByLatLon(latitude: Double, longitude: Double)

    /**
     * 通过GPS位置查询地址
     */
    abstract fun searchAddressByGPS(latitude: Double, longitude: Double): String?

    // 设置开始终点漫游
    abstract fun addReplayFlag()

    /**
     * 当前设备定位
     */
    abstract fun currentDeviceLocation(): Boolean

    /**
     * Open with an empty body, so implementations that don't override it ignore the call.
     */
    open fun updateDeviceLocation(location: Location?) {

    }

    /**
     * 获取当前定位
     */
    open fun getCurrentLocation() {

    }

    // 地图相关
    companion object {

        /**
         * Marker kind values. "2" is the car and "1" is the location marker.
         */
        const val carMarker = "2" // 车辆
        const val locationMarker = "1"

    }

}
