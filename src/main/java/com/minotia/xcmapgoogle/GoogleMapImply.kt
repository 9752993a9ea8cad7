/*
 * Implements the project's XCMap abstraction on a Google MapView: it shows a live car marker and
 * the phone's own location, draws a recorded route with start and end markers and an animated
 * replay marker, and looks up street addresses for the car's info window. The GoogleMap arrives
 * asynchronously, so the public drawing methods check mGoogleMap and the Google service switch
 * first, and the host must forward its lifecycle calls to the on* methods until onDestroy sets
 * isDestroy. showMarker and updateDeviceLocation keep mSingleMarker and mLocationMarker in place
 * and fit the camera to both. lastMoveMapTime, selectedMarker and the two show flags are shared
 * with the click and camera-idle callbacks, and decide when the camera recenters, when the info
 * window opens and when the dotted guide line joins the two markers. showRoute filters the route,
 * draws it and feeds the same filtered points to the moving overlay, whose callbacks relay
 * progress to onHistoryRouteMoved.
 */
package com.minotia.xcmapgoogle

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Point
import android.location.Location
import android.os.Bundle
import android.util.Log
import android.view.View
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.Dot
import com.google.android.gms.maps.model.Gap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions
import com.squareup.okhttp.OkHttpClient
import com.squareup.okhttp.Request
import com.xc.august.smart.widge.map.route.RouteBean
import com.minotia.xcmapgoogle.marker.OnGoogleInfoWindowShow
import com.minotia.xcmapgoogle.marker.XCGoogleInfoWindowAdapter
import com.minotia.xcmapgoogle.routes.XCGoogleMovingOverlay2
import com.minotia.xcmapinterface.base.MapResType
import com.minotia.xcmapinterface.base.MapType
import com.minotia.xcmapinterface.base.XCLatLng
import com.minotia.xcmapinterface.base.XCMap
import com.minotia.xcmapinterface.base.XCMapConfig
import com.minotia.xcmapinterface.marker.InfoWindowBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlin.math.abs
import kotlin.math.max

/**
 * Handles its own marker clicks and camera-idle events, but both listeners are attached only once
 * getMapAsync delivers the map.
 */
class GoogleMapImply(context: Context, xcMapConfig_: XCMapConfig) : XCMap(context, xcMapConfig_),
    GoogleMap.OnMarkerClickListener, GoogleMap.OnCameraIdleListener {
    /**
     * Set from the adapter's onSearchAddress callback. Until the adapter first asks for an address
     * it stays null, so updateWindowInfo, setLocationUpdate and showLocationInfo calls through it
     * do nothing.
     */
    var mInfoWindowAdapter: XCGoogleInfoWindowAdapter? = null
    /**
     * Set at the end of onDestroy; after that each lifecycle forwarder and showMarker return at
     * once.
     */
    private var isDestroy = false
    /**
     * Phone location from updateDeviceLocation, already passed through convertGPS. It positions
     * the location marker, feeds camera fitting and is the third point given to the navigation
     * dialog.
     */
    private var mCurrentLocation: LatLng? = null
    /**
     * Car marker created by showMarker with snippet "2" and zIndex 100, moved in place on later
     * updates while it stays visible.
     */
    private var mSingleMarker: Marker? = null
    /**
     * Phone location marker with snippet "1"; tapping its info window opens the navigation dialog.
     */
    private var mLocationMarker: Marker? = null

    /**
     * Route line from showRoutePolyline; startMove and stopMove act only once it exists.
     */
    private var mPolyline: Polyline? = null
    /**
     * Dotted line from the location marker to the car, rebuilt in onCameraIdle.
     */
    private var mGuidePolyline: Polyline? = null
    private var mStartMarker: Marker? = null
    private var mEndMarker: Marker? = null
    /**
     * Replay overlay, created by the first showRoute that gets past its checks and reused by later
     * routes.
     */
    private var mSmoothMarker: XCGoogleMovingOverlay2? = null
    /**
     * Holds only beans that pass isLocationValid, index-aligned with the points given to
     * mSmoothMarker, so the move listener can look a bean up by the index it reports.
     */
    private var mFinalRouteList: ArrayList<RouteBean>? = null

    /**
     * Null until the getMapAsync callback runs, which is why the drawing entry points check it
     * before use.
     */
    var mGoogleMap: GoogleMap? = null
    /**
     * The marker this class treats as selected. A map click clears it without hiding any window,
     * and onMarkerClick toggles it.
     */
    private var selectedMarker: Marker? = null
    /**
     * Raw GPS position from the last showMarker call, kept before convertGPS and used as the
     * navigation start.
     */
    private var lastGPSLatLng: LatLng? = null
    /**
     * One-shot request from showMarker to open the car's info window at the next camera idle.
     */
    private var isShowCarInfo: Boolean = false
    /**
     * True after updateDeviceLocation and false after showMarker updates an existing car marker;
     * onCameraIdle draws the guide line only while it is true.
     */
    private var showGuidePolyline: Boolean = false

    private val mGoogleMapView: MapView

    /**
     * Time of the last user tap or device location update. showMarker recenters on the car only
     * when more than 5000 ms have passed since then.
     */
    private var lastMoveMapTime = 0L

    init {
        mGoogleMapView = MapView(context)
        // The callback runs later than the constructor, so all listeners and the info window
        // adapter are attached here.
        mGoogleMapView.getMapAsync { googleMap_ ->
            Log.d("地图", "获取地图成功")
            mGoogleMap = googleMap_
            mGoogleMap!!.setOnMarkerClickListener(this@GoogleMapImply)
            mGoogleMap!!.setOnCameraIdleListener(this@GoogleMapImply)
            mGoogleMap!!.setOnInfoWindowClickListener { marker_ ->
                if (marker_ == mLocationMarker) {
                    val start = XCLatLng.create(
                        lastGPSLatLng?.latitude,
                        lastGPSLatLng?.longitude
                    )
                    val end = XCLatLng.create(
                        mSingleMarker?.position?.latitude,
                        mSingleMarker?.position?.longitude
                    )
                    // mCurrentLocation is non-null here, because mLocationMarker is only created
                    // in updateDeviceLocation after mCurrentLocation has been assigned.
                    val location = XCLatLng(
                        mCurrentLocation!!.latitude,
                        mCurrentLocation!!.longitude
                    )
                    showNavigateDialog(start, end, location)
                }
            }

            val infoWindowAdapter_ =
                XCGoogleInfoWindowAdapter(context, xcMapConfig_)
            infoWindowAdapter_.setOnInfoWindowShow(object : OnGoogleInfoWindowShow {
                override fun onSearchAddress(
                    infoAdapter: XCGoogleInfoWindowAdapter,
                    marker_: Marker
                ) {
                    // Storing the adapter here is what makes mInfoWindowAdapter non-null; the
                    // lookup result comes back through onSearchComplete.
                    mInfoWindowAdapter = infoAdapter
                    searchAddressByLatLon(marker_.position.latitude, marker_.position.longitude)
                }

                override fun onInfoWindowShow(infoWindow: View, marker_: Marker) {
                    // 信息窗超出地图可视范围时移动地图中心
                    val markerPosition = marker_.position
                    // All edges are in screen pixels. The window is taken as centred horizontally
                    // on the marker's screen point and sitting directly above it.
                    val markerPoint = mGoogleMap!!.projection.toScreenLocation(markerPosition)
                    val infoWindowViewWidth = infoWindow.width
                    val infoWindowViewHeight = infoWindow.height
                    val infoLeft = markerPoint.x - infoWindowViewWidth / 2
                    val infoTop = markerPoint.y - infoWindowViewHeight
                    val infoRight = markerPoint.x + infoWindowViewWidth / 2
                    val infoBottom = markerPoint.y

                    val mapLeft = mGoogleMapView.left //X轴左边的可视界限
                    val mapTop = mGoogleMapView.top//Y轴上边的可视界限
                    val mapRight = mGoogleMapView.right//X轴右边的可视界限
                    val mapBottom = mGoogleMapView.bottom//Y轴下边的可视界限

                    // Shifting the camera target's screen point by the overflow and converting it
                    // back to a LatLng gives the new center.
                    val cameraTarget = mGoogleMap!!.cameraPosition.target
                    val cameraTargetPoint = mGoogleMap!!.projection.toScreenLocation(cameraTarget)

                    var targetX = cameraTargetPoint.x
                    var targetY = cameraTargetPoint.y


                    val newTargetPoint = Point(cameraTargetPoint.x, cameraTargetPoint.y)
                    // inJustDecodeBounds reads only the car icon's size without allocating the
                    // bitmap, so its height can be added as extra padding.
                    val options =
                        BitmapFactory.Options().apply {
                            inJustDecodeBounds = true
                        }
                    BitmapFactory.decodeResource(
                        context.resources,
                        xcMapConfig_.resID(MapResType.DrawMapCar),
                        options
                    )
                    val carIconHeight = options.outHeight
                    // Example: a car icon 48 px high gives padding 58. A window 300 px wide over a
                    // marker at x = 50 has infoLeft = -100, so the target x drops by 100 + 58 =
                    // 158 and the map shifts to bring the window into view.
                    val padding = 10 + carIconHeight
                    //判断是否出了左边界
                    if (infoLeft <= mapLeft) {
                        newTargetPoint.x -= abs(infoLeft)
                        newTargetPoint.x -= padding
                    }
                    //判断是否出了上边界
                    if (infoTop <= mapTop) {
                        newTargetPoint.y -= abs(infoTop)
                        newTargetPoint.y -= padding
                    }
                    //判断是否出了右边界
                    if (infoRight >= mapRight) {
                        newTargetPoint.x += abs(infoRight - mapRight)
                        newTargetPoint.x += padding
                    }
                    //判断是否出了下边界
                    if (infoBottom >= mapBottom) {
                        newTargetPoint.y += abs(infoBottom - mapBottom)
                        newTargetPoint.y += padding
                    }

                    // Moves only when some edge overflowed. The move is animated and keeps the
                    // current zoom because fixZoom is false.
                    if (newTargetPoint.x != targetX || newTargetPoint.y != targetY) {
                        val newTargetLatlng =
                            mGoogleMap!!.projection.fromScreenLocation(newTargetPoint)
                        moveMapCenter(newTargetLatlng, false, true)
                    }
                }

            })
            mGoogleMap!!.setInfoWindowAdapter(infoWindowAdapter_)
            // A tap on empty map drops the selection and counts as user activity, which delays the
            // next automatic recenter in showMarker.
            mGoogleMap!!.setOnMapClickListener { latlng: LatLng? ->
                Log.d("点击", "------地图点击")
                selectedMarker = null
                lastMoveMapTime = System.currentTimeMillis()
            }
        }
    }

    /**
     * Most public map methods check this first; when it is false they return false, an empty list
     * or nothing.
     */
    private fun googleServiceEnable() = xcMapConfig.googleServiceEnable()
    override fun mapView(): View = mGoogleMapView

    /**
     * Each lifecycle forwarder does nothing once onDestroy has run, so the MapView gets no calls
     * after its own onDestroy.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        if (isDestroy) {
            return
        }
        Log.d("地图", "onCreate")
        mGoogleMapView.onCreate(savedInstanceState)
    }

    override fun onStart() {
        if (isDestroy) {
            return
        }
        Log.d("地图", "onStart")
        mGoogleMapView.onStart()
    }

    override fun onResume() {
        if (isDestroy) {
            return
        }
        Log.d("地图", "onResume")
        mGoogleMapView.onResume()
    }

    override fun onPause() {
        if (isDestroy) {
            return
        }
        Log.d("地图", "onPause")
        mGoogleMapView.onPause()
    }

    override fun onStop() {
        if (isDestroy) {
            return
        }
        Log.d("地图", "onStop")
        mGoogleMapView.onStop()
    }

    override fun onDestroy() {
        if (isDestroy) {
            return
        }
        Log.d("地图", "onDestroy")
        // Overlays are removed while the map is still alive. The move listener is detached before
        // destroy so no progress callback fires during teardown.
        destroyMarker(mSingleMarker)
        mSmoothMarker?.setMoveListener(null)
        mSmoothMarker?.destroy()
        destroyMarker(mStartMarker)
        destroyMarker(mEndMarker)
        removeGuideline()
        // Set before MapView.onDestroy; from here on every forwarder returns early.
        isDestroy = true
        mGoogleMapView.onDestroy()
    }

    private fun destroyMarker(marker: Marker?) {
        marker?.run {
            remove()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        if (isDestroy) {
            return
        }
        mGoogleMapView.onSaveInstanceState(outState)
    }

    override fun onLowMemory() {
        if (isDestroy) {
            return
        }
        mGoogleMapView.onLowMemory()
    }

    /**
     * Zooms out one level about the camera target's screen point, but only when the result stays
     * above minZoomLevel. At zoom 5 with a minimum of 3 it goes to 4; at 4 it refuses and returns
     * false.
     */
    override fun zooOut(): Boolean {
        if (googleServiceEnable()) {
            mGoogleMap?.run {
                if (cameraPosition.zoom - 1 > minZoomLevel) {
                    val cam = mGoogleMap!!.projection.toScreenLocation(mGoogleMap!!.cameraPosition.target)
                    mGoogleMap!!.moveCamera(CameraUpdateFactory.zoomBy(-1.0f, cam))
                    return true
                }
            }
        }
        return false
    }

    /**
     * Mirror of zooOut. With maxZoomLevel 21, a zoom of 19 becomes 20, while a zoom of 20 stays
     * and the call returns false.
     */
    override fun zoomIn(): Boolean {
        if (googleServiceEnable()) {
            mGoogleMap?.run {
                if (cameraPosition.zoom + 1 < maxZoomLevel) {
                    val cam = mGoogleMap!!.projection.toScreenLocation(mGoogleMap!!.cameraPosition.target)
                    mGoogleMap!!.moveCamera(CameraUpdateFactory.zoomBy(1.0f, cam))
                    return true
                }
            }
        }
        return false
    }

    override fun routeSetMovePositionBackward(): Boolean {
        if (!googleServiceEnable()) {
            return false
        }
        // A non-empty mFinalRouteList is only ever assigned after initSmoothMaker, so
        // mSmoothMarker exists whenever this check passes.
        if (mFinalRouteList.isNullOrEmpty().not()) {
            return mSmoothMarker!!.moveBackward()
        }
        return false
    }

    override fun routeSetMovePositionForward(): Boolean {
        if (!googleServiceEnable()) {
            return false
        }
        if (mFinalRouteList.isNullOrEmpty().not()) {
            return mSmoothMarker!!.moveForward()
        }
        return false
    }

    override fun routeSetMovePosition(percent: Double): Boolean {
        if (!googleServiceEnable()) {
            return false
        }
        // percent is handed to the overlay unchanged, and the call reports true whenever a route
        // is loaded.
        if (mSmoothMarker != null && mFinalRouteList.isNullOrEmpty().not()) {
            mSmoothMarker!!.setMovePosition(percent)
            return true
        }
        return false
    }

    override fun routeMoveToCurrentPosition(): Boolean {
        if (!googleServiceEnable()) {
            return false
        }
        // Centers on the replay marker, at no less than minZoom, and reports whether it had a
        // position.
        mSmoothMarker?.position?.run {
            moveMapCenter(this)
        }
        return mSmoothMarker?.position != null
    }

    override fun addReplayFlag() {
        if (!googleServiceEnable()) {
            return
        }
        // Does nothing before the first route has created the overlay.
        mSmoothMarker?.run {
            updateTotalDurationWithFlag()
        }
    }

    override fun stopMove(): Boolean {
        if (googleServiceEnable().not()) {
            return false
        }
        // Needs a route line as well as the overlay, and returns true as soon as the overlay is
        // told to stop.
        if (mPolyline != null) {
            mSmoothMarker?.run {
                stopMove()
                return true
            }
        }
        return false
    }

    override fun startMove(): Boolean {
        if (googleServiceEnable().not()) {
            return false
        }
        if (mPolyline != null) {
            mSmoothMarker?.run {
                startSmoothMove()
                return true
            }
        }
        return false
    }

    /**
     * Needs at least two beans that pass isLocationValid. With three input beans of which two are
     * valid, it draws a two-point line. With only one valid bean it returns an empty list and
     * leaves any earlier line and markers on the map.
     */
    override fun showRoute(routeOriList: List<RouteBean>, moveTime: Int): ArrayList<RouteBean> {
        if (googleServiceEnable().not() || mGoogleMap == null) {
            return arrayListOf()
        }
        // Stops and rewinds the previous replay and empties the old list first. After an early
        // return below, the position methods that check mFinalRouteList therefore return false.
        mSmoothMarker?.stopMove()
        mSmoothMarker?.resetIndex()
        mSmoothMarker?.resetReplayFlag()
        mFinalRouteList?.clear()
        var finalRouteList = arrayListOf<RouteBean>()
        if (routeOriList.isEmpty() || routeOriList.size <= 1) {
            return finalRouteList
        }

        val points = getLatLngFromRouteList(routeOriList)
        if (points.isEmpty() || points.size <= 1) {
            return finalRouteList
        }
        showRoutePolyline(points)
        addStartAndEndMarker(points.first(), points.last())
        // Fits the camera to the whole route, animated.
        zoomToSpan(points, true)
        finalRouteList = initSmoothMaker(routeOriList, moveTime)
        // 最终路线信息类里
        mFinalRouteList = finalRouteList
        // The returned list is the same object held in mFinalRouteList, so the clear() at the
        // start of the next showRoute also empties what this caller received.
        return finalRouteList
    }

    private fun initSmoothMaker(
        routeOriList: List<RouteBean>,
        moveTime: Int
    ): ArrayList<RouteBean> {
        // The overlay and its car marker are built once; later routes only get new points and
        // listeners.
        if (mSmoothMarker == null) {
            val firstPoint = routeOriList.first()
            val startLatLng = convertGPS(firstPoint.gpsLat, firstPoint.gpsLon)
            // zIndex -1 keeps the replay car under the start and end markers and under the live
            // car marker at 100.
            val startMarker = mGoogleMap!!.addMarker(
                MarkerOptions().position(startLatLng)
                    .icon(
                        BitmapDescriptorFactory.fromResource(
                            xcMapConfig.resID(
                                MapResType.DrawMapCar
                            )
                        )
                    ).anchor(0.5f, 0.5f).zIndex(-1f)
            )
            mSmoothMarker =
                XCGoogleMovingOverlay2(mGoogleMap, startMarker) {
                    onHistoryRouteMoved?.onStatusChanged(it)
                }

            mSmoothMarker!!.let {
                it.setReplayFlagChangeListener {
                    onHistoryRouteMoved?.onReplayFlagUpdated(it)
                }
            }
        }
        // Uses the same filter and order as pointList and speedList, so index i in each refers to
        // the same bean.
        val finalRouteList = ArrayList<RouteBean>().apply { addAll(routeOriList.filter { it.isLocationValid() }) }
        val pointList = getLatLngFromRouteList(routeOriList)
        val speedList = getSpeedFromRouteList(routeOriList)

        // Points and speeds go in together as two lists of equal length.
        mSmoothMarker!!.setPoints(pointList, speedList)
        // leftDistance is the remaining distance in metres and currentIndexFromZero an index. The
        // listener reads mFinalRouteList when it fires, and the bound check stops an index past its
        // size from being read.
        mSmoothMarker!!.setMoveListener { leftDistance, currentIndexFromZero ->
            mFinalRouteList?.run {
                if (currentIndexFromZero < size) {
                    val route = get(currentIndexFromZero)
                    dPrint(
                        "第 $currentIndexFromZero 个数据 -- 距离终点还有: $leftDistance 米 -- 位置: ${route.addr} 时间: ${route.timeString} 时速: ${route.speed}"
                    )
                    onHistoryRouteMoved?.onMoved(route)
                }
            }
        }
        // Percent changes are forwarded unchanged.
        mSmoothMarker!!.setPercentChangeListener {
            onHistoryRouteMoved?.onPercentChanged(it)
        }

        // A fresh copy is returned; showRoute stores that copy in mFinalRouteList and also returns
        // it.
        return ArrayList<RouteBean>().apply { addAll(finalRouteList) }
    }

    private fun addStartAndEndMarker(startPoint: LatLng, endPoint: LatLng) {
        // Any visible previous start and end markers are removed before new ones are added. The
        // new markers are anchored at their bottom centre so the pin's tip sits on the point.
        if (mStartMarker != null && mStartMarker!!.isVisible) {
            mStartMarker?.remove()
        }
        mStartMarker = mGoogleMap!!.addMarker(
            MarkerOptions().position(startPoint)
                .icon(
                    BitmapDescriptorFactory.fromResource(
                        xcMapConfig.resID(MapResType.DrawMapStart)
                    )
                ).anchor(0.5f, 1f)
        )
        if (mEndMarker != null && mEndMarker!!.isVisible) {
            mEndMarker?.remove()
        }
        mEndMarker = mGoogleMap!!.addMarker(
            MarkerOptions().position(endPoint)
                .icon(BitmapDescriptorFactory.fromResource(xcMapConfig.resID(MapResType.DrawMapEnd)))
                .anchor(0.5f, 1f)
        )
    }

    private fun showRoutePolyline(pointList: List<LatLng?>) {
        mPolyline?.remove()
        // Replaces the previous route line; the width is in screen pixels.
        mPolyline = mGoogleMap!!.addPolyline(
            PolylineOptions().color(xcMapConfig.resID(MapResType.ColorBlue_2798EB))
                .addAll(pointList).width(18f)
        )
    }

    /**
     * Applies the same isLocationValid filter as getLatLngFromRouteList, so speeds and points stay
     * index-aligned.
     */
    private fun getSpeedFromRouteList(routeOriList: List<RouteBean>): ArrayList<Int> {
        val speedList = arrayListOf<Int>()
        routeOriList.forEach {
            if (it.isLocationValid()) {
                speedList.add(it.speed)
            }
        }
        return speedList
    }

    private fun getLatLngFromRouteList(routeOriList: List<RouteBean>): ArrayList<LatLng> {
        val pointList = arrayListOf<LatLng>()
        routeOriList.forEach {
            if (it.isLocationValid()) {
                pointList.add(convertGPS(it.gpsLat, it.gpsLon))
            }
        }
        return pointList
    }

    override fun showMarker(
        gpsLatitude: Double,
        gpsLongitude: Double,
        infoBean: InfoWindowBean?,
        showInfoWindow: Boolean,
        rotateAngle: Float,
        speed: Int,
        type: MapType
    ) {
        // Ignored before the map is ready, and, by the next check, after onDestroy.
        if (googleServiceEnable().not() || mGoogleMap == null) {
            return
        }
        if (isDestroy) {
            return
        }
        // The raw coordinates are kept for navigation before convertGPS.
        lastGPSLatLng = LatLng(gpsLatitude, gpsLongitude)
        this.isShowCarInfo = showInfoWindow
        val carLatLng = convertGPS(gpsLatitude, gpsLongitude)
        // If a car marker already exists and is visible, it is updated in place and the method
        // returns; otherwise a new marker is created below.
        if (mSingleMarker != null && mSingleMarker!!.isVisible) {
            // A car update hides the guide line until the next phone location update turns it back
            // on.
            showGuidePolyline = false
            checkRemoveGuidePolyline()
            mSingleMarker?.position = carLatLng
            // Heading is applied only when one is given (not -1) and speed is above 5, so a car at
            // speed 5 or below keeps its last rotation.
            if (rotateAngle != -1f && speed > 5) {
                mSingleMarker?.rotation = rotateAngle
            }
            infoBean?.let {
                // The info bean is carried in the marker title as JSON.
                mSingleMarker?.title = gson.toJson(infoBean)
            }
            if (showInfoWindow) {
                mInfoWindowAdapter?.updateWindowInfo(mSingleMarker)
            }
            mInfoWindowAdapter?.setLocationUpdate(true)
            // Example: a tap 3 s ago gives an interval of about 3000, so the camera stays put.
            // Once more than 5000 ms have passed, it animates back to the car at the current zoom,
            // first closing the car's window if it was selected and showInfoWindow is false.
            var timeInterval = System.currentTimeMillis() - lastMoveMapTime
            if (timeInterval > 1000 * 5) {
                if (!showInfoWindow) {
                    if (mSingleMarker == selectedMarker) {
                        unSelectMarker(mSingleMarker)
                    }
                }
                val markerLatLng = mSingleMarker!!.position
                moveMapCenter(markerLatLng, false, true)
            }
            return
        }
        // zIndex 100 keeps the car above the route and location markers; snippet "2" tags it, as
        // "1" tags the location marker.
        val carMarkerOption = MarkerOptions().position(carLatLng).zIndex(100f)
            .icon(BitmapDescriptorFactory.fromResource(xcMapConfig.resID(MapResType.DrawMapCar)))
            .anchor(0.5f, 0.5f).snippet("2")
        infoBean?.let {
            carMarkerOption.title(gson.toJson(infoBean))
        }
        mSingleMarker = mGoogleMap!!.addMarker(
            carMarkerOption
        )
        if (rotateAngle != -1f && speed > 5) {
            mSingleMarker?.rotation = rotateAngle
        }
        // A newly created car marker fits the camera to the car and the phone location at once,
        // without animation.
        zoomToSpanWithSingleMarkerCurrentLocation(animMove = false)
    }

    override fun updateDeviceLocation(location: Location?) {
        if (googleServiceEnable().not() || mGoogleMap == null) {
            return
        }
        if (location == null) {
            return
        }
        // Fires on every non-null location, before the marker is updated.
        locationSuccessCallback.invoke()
        showGuidePolyline = true
        mCurrentLocation =
            convertGPS(location.latitude, location.longitude)
        // 当前定位信息
        if (mCurrentLocation != null) {
            // Reuses the marker only while it is visible; otherwise a new one is added, anchored
            // at its bottom tip.
            if (mLocationMarker != null && mLocationMarker!!.isVisible) {
                mLocationMarker?.position = mCurrentLocation!!
            } else {
                val carMarkerOption = MarkerOptions().position(mCurrentLocation!!)
                    .icon(
                        BitmapDescriptorFactory.fromResource(
                            xcMapConfig.resID(MapResType.DrawMapPositionMarker)
                        )
                    )
                    .anchor(0.5f, 1f).snippet("1")
                mLocationMarker =
                    mGoogleMap!!.addMarker(
                        carMarkerOption
                    )
            }
        }
        // Counts as activity, so showMarker will not recenter on the car for the next 5000 ms.
        lastMoveMapTime = System.currentTimeMillis()
        zoomToSpanWithSingleMarkerCurrentLocation(animMove = false)
    }

    /**
     * Makes a blocking HTTP call to the Google geocoding service, so it has to run off the main
     * thread, as searchAddressByLatLon does. It returns the first result's formatted_address only
     * when the status is "OK" and the results are not empty; otherwise it returns null, and
     * exceptions from execute() propagate.
     */
    override fun searchAddressByGPS(latitude: Double, longitude: Double): String? {
        val applyOkHttpClient = OkHttpClient()
        val requestBuilder =
            Request.Builder().get()
                .url("https://maps.googleapis.com/maps/api/geocode/json?latlng=${latitude},${longitude}&key=YOUR_GOOGLE_MAPS_API_KEY")
        val requestCall = applyOkHttpClient.newCall(requestBuilder.build())
        val response = requestCall.execute()
        var addr: String? = null
        val responseString = response.body()?.string()

        if (responseString.isNullOrEmpty().not()) {
            val referenceCards = gson.fromJson(responseString, GoogleGeoObject::class.java)
            if (referenceCards.status == "OK" && referenceCards.results.isNotEmpty()) {
                addr = referenceCards.results.first().formatted_address
            }
        }
        return addr
    }

    override fun searchAddressByLatLon(latitude: Double, longitude: Double) {
        // The lookup runs on the IO dispatcher. The finally block posts to Main, so
        // onSearchComplete runs even when the request throws, with addr still null in that case.
        GlobalScope.launch(Dispatchers.IO) {
            var addr: String? = null
            try {
                addr = searchAddressByGPS(latitude, longitude)
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                GlobalScope.launch(Dispatchers.Main) {
                    onSearchComplete(addr, -1)
                }
            }
        }
    }

    /**
     * Shows the address in the adapter and opens the car marker's info window, whichever marker
     * asked for the lookup.
     */
    fun onSearchComplete(addr: String?, rCode_unUse: Int) {
        mInfoWindowAdapter?.showLocationInfo(addr)
        selectMarker(mSingleMarker)
    }


    /**
     * Centers on the car marker, at no less than minZoom, and returns false before any car marker
     * exists.
     */
    override fun currentDeviceLocation(): Boolean {
        mSingleMarker?.position?.let {
            moveMapCenter(it)
            return true
        }
        return false
    }

    /**
     * 展示范围  包含设备当前位置以及定位位置
     */
    private fun zoomToSpanWithSingleMarkerCurrentLocation(
        infoWindowLocation: MutableList<LatLng> = mutableListOf(),
        animMove: Boolean
    ) {
        // If both car and phone are known, it fits both plus any extra points. If only one is
        // known, it fits that one with the extras, or simply centers on it when there are none. If
        // neither is known, the camera does not move.
        if (mSingleMarker != null && mCurrentLocation != null) {
            val locationList = mutableListOf<LatLng>()
            locationList.add(
                LatLng(mSingleMarker!!.position.latitude, mSingleMarker!!.position.longitude)
            )
            locationList.add(
                LatLng(mCurrentLocation!!.latitude, mCurrentLocation!!.longitude)
            )
            if (infoWindowLocation.isNotEmpty()) {
                locationList.addAll(infoWindowLocation)
            }
            zoomToSpan(locationList, animMove)

        } else if (mSingleMarker != null) {
            if (infoWindowLocation.isNotEmpty()) {
                val locationList = mutableListOf<LatLng>()
                locationList.add(
                    LatLng(mSingleMarker!!.position.latitude, mSingleMarker!!.position.longitude)
                )
                locationList.addAll(infoWindowLocation)
                zoomToSpan(locationList, animMove)
            } else {
                moveMapCenter(
                    mSingleMarker!!.position,
                    animMove = animMove
                )
            }
        } else if (mCurrentLocation != null) {
            if (infoWindowLocation.isNotEmpty()) {
                val locationList = mutableListOf<LatLng>()
                locationList.add(mCurrentLocation!!)
                locationList.addAll(infoWindowLocation)
                zoomToSpan(locationList, animMove)
            } else {
                moveMapCenter(
                    LatLng(mCurrentLocation!!.latitude, mCurrentLocation!!.longitude),
                    animMove = animMove
                )
            }
        }
    }

    /**
     * 地图移动到gps坐标点中心
     */
    fun moveMapCenter(latlng: LatLng, fixZoom: Boolean = true, animMove: Boolean = false) {
        // Keeps tilt and bearing. With fixZoom the zoom is raised to at least minZoom: zoom 8 with
        // minZoom 12 becomes 12, while zoom 15 stays 15.
        if (mGoogleMap == null) {
            return
        }
        var zoom = mGoogleMap!!.cameraPosition.zoom
        if (fixZoom) {
            zoom = max(minZoom, zoom)
        }
        val cameraUpdate = CameraUpdateFactory.newCameraPosition(
            CameraPosition.builder().target(latlng).zoom(zoom)
                .tilt(mGoogleMap!!.cameraPosition.tilt).bearing(mGoogleMap!!.cameraPosition.bearing)
                .build()
        )
        if (animMove) {
            mGoogleMap!!.animateCamera(cameraUpdate)
        } else {
            mGoogleMap!!.moveCamera(cameraUpdate)
        }
    }

    private fun zoomWithBounds(bounds: LatLngBounds, animMove: Boolean) {
        if (mGoogleMap == null) return
        // newLatLngBounds throws while the map view has no size yet. The error is caught and
        // printed, and the camera stays where it was.
        try {
            if (animMove) {
                mGoogleMap!!.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, zoomPadding))
            } else {
                mGoogleMap!!.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, zoomPadding))
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * gps坐标点适配
     */
    private fun zoomToSpan(locationList: List<LatLng>, animMove: Boolean) {
        // An empty list leaves the camera alone. Otherwise each point goes into a LatLngBounds
        // builder, and the bounds are fitted with zoomPadding.
        if (locationList.isNotEmpty()) {
            val b = LatLngBounds.builder()
            for (ll in locationList) {
                val gpsLocation = LatLng(ll.latitude, ll.longitude)
                b.include(gpsLocation)
            }
            val bounds = b.build()
            zoomWithBounds(bounds, animMove)
        }
    }

    /**
     * Passes coordinates through unchanged; each conversion of incoming GPS coordinates to map
     * positions in this class goes through here.
     */
    private fun convertGPS(gpsLatitude: Double, gpsLongitude: Double): LatLng {
        return LatLng(gpsLatitude, gpsLongitude)
    }

    /**
     * Selection is tracked apart from the window itself, so onMarkerClick can toggle it and
     * onCameraIdle can tell whether the car is already selected.
     */
    private fun selectMarker(marker: Marker?) {
        selectedMarker = marker
        marker?.showInfoWindow()
    }

    private fun unSelectMarker(marker: Marker?) {
        marker?.hideInfoWindow()
        selectedMarker = null
    }

    override fun onMarkerClick(marker: Marker): Boolean {
        Log.d("点击", "marker点击")

        // Only the car and location markers respond. A second tap on the selected one closes its
        // window; a tap on the other asks the adapter to query again and opens it. Returning true
        // consumes the click, so the map does not apply its default centre-and-show behaviour.
        if (marker == mSingleMarker || marker == mLocationMarker) {
            lastMoveMapTime = System.currentTimeMillis()
            if (marker == selectedMarker) {
                unSelectMarker(marker)
            } else {
                mInfoWindowAdapter?.setNeedQuery(true)
                selectMarker(marker)
            }
        }

        return true
    }


    // 地图停止移动后显示车辆信息窗并绘制定位点到车辆的引导虚线
    override fun onCameraIdle() {
        // isShowCarInfo is consumed here, so the car's window opens only on the first idle after a
        // showMarker call asked for it.
        if (isShowCarInfo) {
            if (selectedMarker != mSingleMarker) {
                selectMarker(mSingleMarker)
            }
            this.isShowCarInfo = false
        }
        // Each idle removes the old guide line. It is redrawn only when both markers exist and
        // showGuidePolyline is true, as dots with 20 px gaps, 16 px wide, at zIndex -3 so it sits
        // below the other overlays.
        checkRemoveGuidePolyline()
        if (mSingleMarker != null && mLocationMarker != null && mGoogleMap != null && showGuidePolyline) {
            removeGuideline()
            val points = mutableListOf<LatLng>()
            points.add(mLocationMarker!!.position)
            points.add(mSingleMarker!!.position)

            val gap = 20f
            val dotWithGapPattern = listOf(Dot(), Gap(gap))

            mGuidePolyline = mGoogleMap!!.addPolyline(
                PolylineOptions().color(xcMapConfig.resID(MapResType.ColorBlue_2798EB))
                    .addAll(points)
                    .zIndex(-3f)
                    .pattern(dotWithGapPattern)
                    .width(16f)
            )
        }
    }

    private fun checkRemoveGuidePolyline() {
        if (showGuidePolyline.not()) {
            removeGuideline()
        }
    }

    private fun removeGuideline() {
        mGuidePolyline?.run {
            remove()
        }
    }
}
