/*
 * Implements the XCMap contract on top of an AMap MapView. It owns the view, forwards the host's
 * lifecycle calls to it, and registers itself as the map's location, marker, click, camera and
 * reverse-geocode listener. Device fixes arrive through updateDeviceLocation, either directly or
 * via onMyLocationChange, and move a user marker; showMarker places or moves the single vehicle
 * marker; each settled camera move then draws a dotted guide line between the two while
 * showGuidePolyline allows it. showRoute turns RouteBean points into a polyline, start and end
 * flags and an XCMovingPointOverlay2 replay whose events are relayed to onHistoryRouteMoved. The
 * shared lastMoveMapTime stamp lets a recent drag, tap or fix hold off automatic recentring for
 * five seconds.
 */
package com.minotia.xcmapamap

import android.content.Context
import android.graphics.Color
import android.graphics.Point
import android.graphics.Rect
import android.location.Location
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.CoordinateConverter
import com.amap.api.maps.MapView
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.CameraPosition
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.LatLngBounds
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.maps.model.MyLocationStyle
import com.amap.api.maps.model.Polyline
import com.amap.api.maps.model.PolylineOptions
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.core.ServiceSettings
import com.amap.api.services.geocoder.GeocodeResult
import com.amap.api.services.geocoder.GeocodeSearch
import com.amap.api.services.geocoder.RegeocodeQuery
import com.amap.api.services.geocoder.RegeocodeResult
import com.autonavi.amap.mapcore.Inner_3dMap_location
import com.xc.august.smart.widge.map.marker.OnTimeLapseVideoClickListener
import com.xc.august.smart.widge.map.route.RouteBean
import com.minotia.xcmapamap.marker.OnInfoWindowShow
import com.minotia.xcmapamap.marker.XCInfoWindowAdapter
import com.minotia.xcmapamap.route.XCMovingPointOverlay2
import com.minotia.xcmapinterface.base.MapResType
import com.minotia.xcmapinterface.base.MapType
import com.minotia.xcmapinterface.base.XCLatLng
import com.minotia.xcmapinterface.base.XCMap
import com.minotia.xcmapinterface.base.XCMapConfig
import com.minotia.xcmapinterface.marker.InfoWindowBean
import kotlin.math.abs

/**
 * Vehicle and route points arrive as raw GPS and are converted with convertGPS before they are
 * drawn, while device Location fixes are drawn at their own coordinates.
 */
class AMapImply(
    context: Context,
    xcMapConfig: XCMapConfig,
) : XCMap(context, xcMapConfig), AMap.OnMyLocationChangeListener,
    AMap.OnMarkerClickListener, AMap.OnMapClickListener, AMap.OnCameraChangeListener,
    GeocodeSearch.OnGeocodeSearchListener {

    /**
     * Created and owned here; mapView() hands it to the host for layout, and the host must drive
     * its lifecycle through the onCreate, onResume, onPause and onDestroy methods below.
     */
    private val mMapView: MapView = MapView(context)

    /**
     * Read from the view once at construction; every camera, marker, overlay and listener call
     * below goes through this one AMap instance.
     */
    private val mMap: AMap = mMapView.map

    /**
     * Style for the SDK's own location layer: a 5000 ms fix interval, the built-in dot hidden,
     * translucent stroke and fill colours, and anchoring at the image centre. getCurrentLocation
     * changes its type before it enables the layer.
     */
    private var myLocationStyle = MyLocationStyle().interval(5000)
        .showMyLocation(false)
        .strokeColor(Color.argb(100, 22, 150, 243))
        .radiusFillColor(Color.argb(100, 3, 168, 244))
        .strokeWidth(4.0f).anchor(0.5f, 0.5f)

    /**
     * Vehicle marker from showMarker, at converted coordinates; it carries the info window and is
     * one end of both the guide line and the combined zoom.
     */
    private var mSingleMarker: Marker? = null

    /**
     * Device-position marker from updateDeviceLocation; it is reused while it has not been removed
     * and is re-added otherwise.
     */
    private var mLocationMarker: Marker? = null

    /**
     * Route line from showRoute; startMove and stopMove act only once it exists.
     */
    private var mPolyline: Polyline? = null

    /**
     * Created lazily by searchAddressByLatLon and then reused, with this instance as its result
     * listener.
     */
    private var mGeocodeSearch: GeocodeSearch? = null

    /**
     * Latest asynchronous query; onRegeocodeSearched drops any result whose query does not equal
     * this one, so an answer for an earlier point cannot overwrite the address of a newer one.
     */
    private var mRegeocodeQuery: RegeocodeQuery? = null

    private var mCurrentLocation: Location? = null

    /**
     * Set only when the adapter asks for an address, so showMarker's window updates and geocode
     * results reach the adapter only after that first request.
     */
    private var mInfoWindowAdapter: XCInfoWindowAdapter? = null

    /**
     * One-shot request: showMarker stores its showInfoWindow argument here, and the next
     * onCameraChangeFinish opens the vehicle window and clears the flag.
     */
    private var isShowCarInfo: Boolean = false

    /**
     * Unconverted GPS point from the last showMarker call; the guide button passes it as the
     * navigation start.
     */
    private var lastGPSLatLng: LatLng? = null

    private var mGuidePolyline: Polyline? = null

    /**
     * Set true by each device fix and false when showMarker moves an existing vehicle marker;
     * onCameraChangeFinish draws the guide line only while it is true and removes the line
     * otherwise.
     */
    private var showGuidePolyline: Boolean = false

    /**
     * Epoch millis of the last map drag, marker tap or device fix; showMarker pans to the vehicle
     * only when more than 5000 ms have passed since then.
     */
    private var lastMoveMapTime = 0L

    private var mStartMarker: Marker? = null

    private var mEndMarker: Marker? = null

    /**
     * Replay car overlay; built on the first successful showRoute and fed new points on later
     * ones.
     */
    private var mSmoothMarker: XCMovingPointOverlay2? = null

    /**
     * Valid-location points of the current replay; indexes reported by the overlay's move listener
     * are looked up in this list.
     */
    private var mFinalRouteList: ArrayList<RouteBean>? = null

    private var lastRoute: RouteBean? = null

    /**
     * Route time in ms summed across replay steps since the last progress log; reset once it
     * reaches 60000.
     */
    private var updateTimes = 0L

    /**
     * Set at the end of onDestroy so that showMarker stops adding markers to the torn-down map.
     */
    private var isDestroy = false

    /**
     * Listeners and UI are set up once here. The info window adapter is fully wired before it is
     * handed to the map, and the SDK location layer and built-in buttons start switched off.
     */
    init {
        mMap.setOnMyLocationChangeListener(this)
        mMap.setOnMarkerClickListener(this)
        mMap.setOnMapClickListener(this)

        XCInfoWindowAdapter(context, xcMapConfig).also { infoWindowAdapter ->
            infoWindowAdapter.setOnGuideButtonClick {
                // The navigation start is the raw GPS point of the vehicle, while the end is the
                // vehicle marker's converted map position; either may carry null coordinates if
                // showMarker has not run yet.
                val startLatLng =
                    XCLatLng.create(lastGPSLatLng?.latitude, lastGPSLatLng?.longitude)
                val endLatLng = XCLatLng.create(
                    mSingleMarker?.position?.latitude, mSingleMarker?.position?.longitude
                )
                // This needs a location from updateDeviceLocation before the guide button is
                // pressed; without one the press does nothing.
                val currentLocation = mCurrentLocation ?: return@setOnGuideButtonClick
                // The user point is the device fix as received, with no conversion.
                val userLatLng =
                    XCLatLng(currentLocation.latitude, currentLocation.longitude)
                showNavigateDialog(startLatLng, endLatLng, userLatLng)
            }
            infoWindowAdapter.setOnInfoWindowShow(object : OnInfoWindowShow {
                // Storing the adapter here is what lets showMarker and onRegeocodeSearched reach
                // it later.
                override fun onSearchAddress(adapter: XCInfoWindowAdapter, marker: Marker) {
                    mInfoWindowAdapter = adapter
                    searchAddressByLatLon(marker.position.latitude, marker.position.longitude)
                }

                // Keeps an opened window on screen. For each side that extends past the map view,
                // the camera target's screen point moves toward that side by the overflow plus a
                // 10 px margin, and the camera animates there at the current zoom. Example with
                // the map's left at 0: a window left of -30 moves the target 30 + 10 = 40 px left,
                // so the content shifts 40 px right.
                override fun onInfoWindowShow(infoWindow: View) {
                    val left = infoWindow.left
                    val top = infoWindow.top
                    val right = infoWindow.right
                    val bottom = infoWindow.bottom

                    val mapBounds =
                        Rect(mMapView.left, mMapView.top, mMapView.right, mMapView.bottom)
                    val markerPointScreen = mMap.projection.toScreenLocation(
                        mMap.cameraPosition.target
                    )
                    val newMarkerScreenPoint = Point(markerPointScreen.x, markerPointScreen.y)
                    if (left < mapBounds.left) {
                        newMarkerScreenPoint.x -= abs(left)
                        newMarkerScreenPoint.x -= 10
                    }
                    if (top < mapBounds.top) {
                        newMarkerScreenPoint.y -= abs(top)
                        newMarkerScreenPoint.y -= 10
                    }
                    if (right > mapBounds.right) {
                        newMarkerScreenPoint.x += abs(right - mapBounds.right)
                        newMarkerScreenPoint.x += 10
                    }
                    if (bottom > mapBounds.bottom) {
                        newMarkerScreenPoint.y += abs(bottom - mapBounds.bottom)
                        newMarkerScreenPoint.y += 10
                    }
                    // A pan is made only when at least one side overflowed, so a window that
                    // already fits causes no camera move.
                    if (newMarkerScreenPoint.x != markerPointScreen.x || newMarkerScreenPoint.y != markerPointScreen.y) {
                        val newMarkerLatLng =
                            mMap.projection.fromScreenLocation(newMarkerScreenPoint)
                        moveMapCenter(newMarkerLatLng, fixZoom = false, animMove = true)
                    }
                    dPrint("")
                }
            })
            // Time-lapse toggles from the window are passed on to the host's listener, if one is
            // set.
            infoWindowAdapter.setLapseVideoClickListener(object : OnTimeLapseVideoClickListener {
                override fun onTimeLapseVideoClicked(isTimeLapseVideoOn: Boolean) {
                    onTimeLapseVideoClickListener?.onTimeLapseVideoClicked(isTimeLapseVideoOn)
                }
            })
            mMap.setInfoWindowAdapter(infoWindowAdapter)
        }
        mMap.setOnCameraChangeListener(this)
        mMap.myLocationStyle = myLocationStyle
        mMap.uiSettings.isMyLocationButtonEnabled = false
        // The SDK location layer stays off until getCurrentLocation turns it on.
        mMap.isMyLocationEnabled = false
        mMap.uiSettings.isZoomControlsEnabled = false
        // Only ACTION_MOVE counts as user panning; its timestamp pauses showMarker's automatic
        // recentring.
        mMap.setOnMapTouchListener {
            when (it.action) {
                MotionEvent.ACTION_MOVE -> {
                    lastMoveMapTime = System.currentTimeMillis()
                }
                else -> {}
            }
        }
    }

    /**
     * A null fix is ignored. Otherwise the method reports success, enables the guide line, stores
     * the fix, and moves or re-adds the user marker. It then stamps lastMoveMapTime, which delays
     * the next vehicle recentre by 5 s, and frames the vehicle and the user together.
     */
    override fun updateDeviceLocation(location: Location?) {
        if (location == null) return
        locationSuccessCallback.invoke()
        showGuidePolyline = true
        mCurrentLocation = location
        val point = LatLng(location.latitude, location.longitude)
        if (mLocationMarker != null && !mLocationMarker!!.isRemoved) {
            mLocationMarker?.position = point
        } else {
            mLocationMarker = mMap.addMarker(
                MarkerOptions().position(point)
                    .icon(BitmapDescriptorFactory.fromResource(xcMapConfig.resID(MapResType.DrawMapPositionMarker)))
                    .anchor(0.5F, 1F).snippet("1")
            )
        }
        lastMoveMapTime = System.currentTimeMillis()
        zoomToSpanWithSingleMarkerCurrentLocation()
    }

    override fun mapView(): View = mMapView

    override fun onCreate(savedInstanceState: Bundle?) {
        mMapView.onCreate(savedInstanceState)
    }

    override fun onResume() {
        mMapView.onResume()
    }

    override fun onPause() {
        mMapView.onPause()
    }

    /**
     * Removes and frees the vehicle, start and end markers, detaches and destroys the replay
     * overlay, and removes the guide line before destroying the view.
     */
    override fun onDestroy() {
        destroyMarker(mSingleMarker)
        mSmoothMarker?.setMoveListener(null)
        mSmoothMarker?.destroy()
        destroyMarker(mStartMarker)
        destroyMarker(mEndMarker)
        removeGuideline()
        mMapView.onDestroy()
        isDestroy = true
    }

    /**
     * Takes the marker off the map and then frees it; a null marker does nothing.
     */
    private fun destroyMarker(marker: Marker?) {
        marker?.let {
            it.remove()
            it.destroy()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        mMapView.onSaveInstanceState(outState)
    }

    override fun onLowMemory() {
        mMapView.onLowMemory()
    }

    override fun onStart() {
    }

    override fun onStop() {
    }

    /**
     * Zooms out one step at once and returns whether the zoom afterwards is still above the
     * minimum, so false means the limit has been reached.
     */
    override fun zooOut(): Boolean {
        mMap.moveCamera(CameraUpdateFactory.zoomOut())
        return mMap.cameraPosition.zoom > mMap.minZoomLevel
    }

    /**
     * Mirror of zooOut: returns false once the zoom has reached the maximum level.
     */
    override fun zoomIn(): Boolean {
        mMap.moveCamera(CameraUpdateFactory.zoomIn())
        return mMap.cameraPosition.zoom < mMap.maxZoomLevel
    }

    /**
     * Returns false when no replay is loaded. A non-empty mFinalRouteList is only ever set after
     * initSmoothMaker has created mSmoothMarker.
     */
    override fun routeSetMovePositionBackward(): Boolean {
        if (mFinalRouteList.isNullOrEmpty()) return false
        return mSmoothMarker!!.moveBackward()
    }

    override fun routeSetMovePositionForward(): Boolean {
        if (mFinalRouteList.isNullOrEmpty()) return false
        return mSmoothMarker!!.moveForward()
    }

    /**
     * percent goes to the overlay unchanged; the overlay defines its valid range.
     */
    override fun routeSetMovePosition(percent: Double): Boolean {
        if (mSmoothMarker == null || mFinalRouteList == null || mFinalRouteList!!.isEmpty()) return false
        mSmoothMarker!!.setMovePosition(percent)
        return true
    }

    /**
     * Centres on the replay car, raising the zoom to minZoom if it is lower; returns false when
     * there is no overlay.
     */
    override fun routeMoveToCurrentPosition(): Boolean {
        val currentPosition = mSmoothMarker?.position
        if (currentPosition != null)
            moveMapCenter(currentPosition)
        return currentPosition != null
    }

    override fun addReplayFlag() {
        mSmoothMarker?.updateTotalDurationWithFlag()
    }

    /**
     * Needs both the route line and the overlay, which exist after a showRoute that drew a route;
     * the inner return exits with true.
     */
    override fun stopMove(): Boolean {
        return if (mPolyline != null && mSmoothMarker != null) {
            mSmoothMarker!!.stopMove()
            return true
        } else false
    }

    override fun startMove(): Boolean {
        return if (mPolyline != null && mSmoothMarker != null) {
            mSmoothMarker!!.startSmoothMove()
            return true
        } else false
    }

    /**
     * Rejects a route with fewer than two points, before or after dropping invalid locations, by
     * returning an empty list; the previous line and flags then stay on the map. Otherwise it
     * draws the line, places start and end flags, fits the camera and loads the replay, returning
     * the valid points in order. Example: 5 beans with 1 invalid location give 4 line points and a
     * 4-element result.
     */
    override fun showRoute(routeList: List<RouteBean>, secDur: Int): ArrayList<RouteBean> {
        // Stops and rewinds the current replay even when the new route is rejected below.
        mSmoothMarker?.stopMove()
        mSmoothMarker?.resetIndex()
        mSmoothMarker?.resetReplayFlag()
        mFinalRouteList?.clear()
        if ((routeList.isEmpty() || routeList.size == 1)) return arrayListOf()
        val routePointList = getLatLngFromRouteList(routeList)
        // Checked again after filtering; for example, 3 beans with only 1 valid location still
        // return empty.
        if (routePointList.isEmpty() || routePointList.size == 1) return arrayListOf()
        showRoutePolyline(routePointList)
        addStartAndEndMarker(routePointList.first(), routePointList.last())
        zoomToSpan(routePointList, animMove = true)
        val filterMoveList = initSmoothMaker(routeList, secDur)
        mFinalRouteList = filterMoveList
        return filterMoveList
    }

    /**
     * Fits the bounds with zoomPadding, animated or at once; any Throwable from the camera call is
     * printed and swallowed, and the camera is left as it was.
     */
    private fun zoomWithBounds(bounds: LatLngBounds, animMove: Boolean) {
        try {
            if (animMove) mMap.animateCamera(
                CameraUpdateFactory.newLatLngBounds(
                    bounds, zoomPadding
                )
            )
            else mMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, zoomPadding))
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }

    /**
     * An empty list does nothing; otherwise every point is copied into the bounds builder and the
     * camera fits the result.
     */
    private fun zoomToSpan(locationList: List<LatLng>, animMove: Boolean) {
        if (locationList.isNotEmpty()) {
            val builder = LatLngBounds.builder()
            locationList.forEach { point: LatLng ->
                builder.include(
                    LatLng(point.latitude, point.longitude)
                )
            }
            val bounds = builder.build()
            zoomWithBounds(bounds, animMove)
        }
    }


    /**
     * Frames the vehicle marker, the device fix and any extra points. With both present it fits
     * all of them; with only one it fits that one plus the extras, or just centres on it when
     * there are no extras; with neither it does nothing. Example: vehicle only and no extras
     * centres on the vehicle at a zoom of at least minZoom.
     */
    private fun zoomToSpanWithSingleMarkerCurrentLocation(
        infoWindowLocation: List<LatLng> = ArrayList(), animMove: Boolean = false
    ) {
        if (mSingleMarker != null && mCurrentLocation != null) {
            val markerPoint: LatLng = mSingleMarker!!.position
            val locationList = ArrayList<LatLng>()
            locationList.add(markerPoint)
            locationList.add(
                LatLng(mCurrentLocation!!.latitude, mCurrentLocation!!.longitude)
            )
            if (infoWindowLocation.isNotEmpty()) {
                locationList.addAll(infoWindowLocation)
            }
            zoomToSpan(locationList, animMove)
        } else if (mSingleMarker != null) {
            if (infoWindowLocation.isNotEmpty()) {
                val locationList = ArrayList<LatLng>()
                locationList.add(mSingleMarker!!.position)
                locationList.addAll(infoWindowLocation)
                zoomToSpan(locationList, animMove)
            } else
                moveMapCenter(
                    mSingleMarker!!.position
                )
        } else if (mCurrentLocation != null) {
            if (infoWindowLocation.isNotEmpty()) {
                val locationList = ArrayList<LatLng>()
                locationList.add(
                    LatLng(mCurrentLocation!!.latitude, mCurrentLocation!!.longitude)
                )
                locationList.addAll(infoWindowLocation)
                zoomToSpan(locationList, animMove)
            } else
                moveMapCenter(
                    LatLng(mCurrentLocation!!.latitude, mCurrentLocation!!.longitude)
                )
        }
    }

    /**
     * Keeps the tilt and bearing. With fixZoom the zoom is raised to minZoom when it is lower: if
     * minZoom is 10, zoom 3 becomes 10 and zoom 15 stays 15. Without fixZoom the zoom is kept as
     * it is.
     */
    private fun moveMapCenter(
        latLng: LatLng,
        fixZoom: Boolean = true,
        animMove: Boolean = false
    ) {
        var zoomLevel = mMap.cameraPosition.zoom
        if (fixZoom) zoomLevel = Math.max(minZoom, zoomLevel)
        val tilt = mMap.cameraPosition.tilt
        val bearing = mMap.cameraPosition.bearing
        val update = CameraUpdateFactory.newCameraPosition(
            CameraPosition(latLng, zoomLevel, tilt, bearing)
        )
        if (animMove) mMap.animateCamera(update)
        else mMap.moveCamera(update)
    }

    /**
     * The previous line is removed first, so only one route line is ever on the map.
     */
    private fun showRoutePolyline(latLngList: List<LatLng>) {
        mPolyline?.remove()
        mPolyline = mMap.addPolyline(
            PolylineOptions().useGradient(true)
                .color(xcMapConfig.resID(MapResType.ColorBlue_2798EB))
                .addAll(latLngList)
                .width(18f)
        )
    }

    /**
     * Each flag is removed before it is re-added. Neither opens an info window, so a tap on one is
     * only consumed by onMarkerClick.
     */
    private fun addStartAndEndMarker(startMarkerPoint: LatLng, endMarkerPoint: LatLng) {
        if (mStartMarker != null && !mStartMarker!!.isRemoved)
            mStartMarker?.remove()
        mStartMarker = mMap.addMarker(
            MarkerOptions().position(startMarkerPoint)
                .icon(BitmapDescriptorFactory.fromResource(xcMapConfig.resID(MapResType.DrawMapStart)))
                .infoWindowEnable(false).anchor(0.5F, 1F)
        )
        if (mEndMarker != null && !mEndMarker!!.isRemoved)
            mEndMarker?.remove()
        mEndMarker = mMap.addMarker(
            MarkerOptions().position(endMarkerPoint)
                .icon(BitmapDescriptorFactory.fromResource(xcMapConfig.resID(MapResType.DrawMapEnd)))
                .infoWindowEnable(false).anchor(0.5F, 1F)
        )
    }

    /**
     * The overlay and its car marker are built once and reused; each call gives them new points
     * and listeners. Positions, speeds and the returned list all keep only valid-location beans in
     * order, so index n in the overlay matches element n of mFinalRouteList. secDur is accepted
     * but not read here.
     */
    private fun initSmoothMaker(
        routeList: List<RouteBean>,
        secDur: Int
    ): ArrayList<RouteBean> {
        if (mSmoothMarker == null) {
            mSmoothMarker = XCMovingPointOverlay2(
                mMap, mMap.addMarker(
                    MarkerOptions().icon(
                        BitmapDescriptorFactory.fromResource(xcMapConfig.resID(MapResType.DrawMapCar))
                    ).anchor(0.5F, 0.5F).zIndex(-1.0f).infoWindowEnable(false)
                )
            ) { state -> onHistoryRouteMoved?.onStatusChanged(state) }
            mSmoothMarker?.setReplayFlagChangeListener { existed ->
                onHistoryRouteMoved?.onReplayFlagUpdated(existed)
            }
        }
        val filterMoveList = arrayListOf<RouteBean>()
        filterMoveList.addAll(routeList.filter { it.isLocationValid() })
        val positionList = getLatLngFromRouteList(routeList)
        val speeds = getSpeedFromRouteList(routeList)
        mSmoothMarker?.setPoints(positionList, speeds)
        // Indexes past the list are ignored. Between consecutive points the absolute time gap is
        // added to updateTimes, and once a minute has built up the total resets and progress is
        // logged; for example, gaps of 20 s, 25 s and 20 s log on the third. Each point reached is
        // forwarded to onHistoryRouteMoved.
        mSmoothMarker?.setMoveListener { leftDistance, currentIndexFromZero ->
            if (mFinalRouteList != null) {
                if (currentIndexFromZero < mFinalRouteList!!.size) {
                    val moving = mFinalRouteList!![currentIndexFromZero]
                    lastRoute?.let {
                        val duration = abs(it.timeInMill() - moving.timeInMill())
                        updateTimes += duration
                        if (updateTimes >= 60 * 1000L) {
                            updateTimes = 0
                            dPrint("历史轨迹数据更新: ${lastRoute!!.timeString}")
                        }
                    }
                    lastRoute = moving
                    dPrint("第 $currentIndexFromZero 个数据 -- 距离终点还有: $leftDistance 米 -- 位置: ${moving.addr} 时间: ${moving.timeString} 时速: ${moving.speed}")
                    onHistoryRouteMoved?.onMoved(moving)
                }
            }
        }
        mSmoothMarker?.setPercentChangeListener { percent ->
            onHistoryRouteMoved?.onPercentChanged(percent)
        }

        // Returns a fresh copy; showRoute keeps this same object as mFinalRouteList and also
        // returns it to its caller.
        return ArrayList<RouteBean>().also {
            it.addAll(filterMoveList)
        }
    }

    /**
     * Uses the same validity filter as getLatLngFromRouteList, so speeds line up with positions
     * index for index.
     */
    private fun getSpeedFromRouteList(routeList: List<RouteBean>): ArrayList<Int> {
        return ArrayList<Int>().also { speeds ->
            routeList.forEach {
                if (it.isLocationValid()) {
                    speeds.add(it.speed)
                }
            }
        }
    }

    /**
     * Skips beans without a valid location and converts each kept point from GPS to map
     * coordinates.
     */
    private fun getLatLngFromRouteList(routeList: List<RouteBean>): ArrayList<LatLng> {
        val positionList = ArrayList<LatLng>()
        routeList.forEach {
            if (it.isLocationValid()) {
                positionList.add(convertGPS(it.gpsLat, it.gpsLon))
            }
        }
        return positionList
    }

    /**
     * Does nothing after onDestroy. The first call, or a call after removal, adds the vehicle
     * marker with infoBean encoded as JSON in its title and frames the vehicle with the user.
     * Later calls switch off and remove the guide line, move the marker, refresh its title and
     * window, and pan to it unless the map was touched within the last 5 s.
     */
    override fun showMarker(
        gpsLatitude: Double, gpsLongitude: Double,
        infoBean: InfoWindowBean?,
        showInfoWindow: Boolean,
        rotateAngle: Float,
        speed: Int,
        type: MapType
    ) {
        if (isDestroy) return
        lastGPSLatLng = LatLng(gpsLatitude, gpsLongitude)
        isShowCarInfo = showInfoWindow
        val point = convertGPS(gpsLatitude, gpsLongitude)
        if (mSingleMarker == null || mSingleMarker!!.isRemoved) {
            mSingleMarker = mMap.addMarker(
                MarkerOptions().position(point).zIndex(-1.0f)
                    .icon(BitmapDescriptorFactory.fromResource(xcMapConfig.resID(MapResType.DrawMapCar)))
                    .anchor(0.5F, 0.5F).snippet("2")
                    .also { markerOptions ->
                        infoBean?.let {
                            it.type = type
                            markerOptions.title(gson.toJson(it))
                        }
                    })
            // Rotation is skipped when the angle is -1 or the speed is 5 or less; otherwise the
            // marker gets 360 minus the given angle, so 90 becomes 270.
            if (rotateAngle != -1F && speed > 5) mSingleMarker?.setRotateAngle(360 - rotateAngle)
            zoomToSpanWithSingleMarkerCurrentLocation()
        } else {
            showGuidePolyline = false
            checkRemoveGuidePolyline()
            mSingleMarker!!.position = point
            if (rotateAngle != -1F && speed > 5) {
                mSingleMarker!!.setRotateAngle(360 - rotateAngle)
            }
            infoBean?.let {
                it.type = type
                mSingleMarker!!.options?.title(gson.toJson(it))
            }
            if (showInfoWindow) mInfoWindowAdapter?.updateWindowInfo(mSingleMarker!!)
            mInfoWindowAdapter?.setQueryInfo(true)

            // Example: a last touch 3000 ms ago leaves the camera alone, while one 6000 ms ago
            // closes the window (unless asked to show it) and animates to the marker at the
            // current zoom.
            val deviation = System.currentTimeMillis() - lastMoveMapTime
            if (deviation > 5 * 1000L) {
                if (!showInfoWindow) hideSingleMarkerInfoWindow()
                val markerPoint: LatLng = mSingleMarker!!.position
                moveMapCenter(markerPoint, fixZoom = false, animMove = true)
            }
        }
    }

    /**
     * Turns on the SDK location layer; its fixes then arrive in onMyLocationChange at the interval
     * set in myLocationStyle.
     */
    override fun getCurrentLocation() {
        myLocationStyle.myLocationType(0)
        mMap.setMyLocationStyle(myLocationStyle)
        mMap.isMyLocationEnabled = true
    }

    /**
     * Asynchronous lookup. The first call creates the search and sets the service language; each
     * call replaces mRegeocodeQuery, so only the latest answer reaches the window. The point is
     * given in the map's own coordinates, with a 10 m radius.
     */
    override fun searchAddressByLatLon(latitude: Double, longitude: Double) {
        if (mGeocodeSearch == null) {
            mGeocodeSearch = GeocodeSearch(context)
            mGeocodeSearch!!.setOnGeocodeSearchListener(this)
            ServiceSettings.getInstance().language = "zh-CN"
        }
        mRegeocodeQuery =
            RegeocodeQuery(LatLonPoint(latitude, longitude), 10F, "autonavi")
        mGeocodeSearch!!.getFromLocationAsyn(mRegeocodeQuery)
    }

    /**
     * Blocking variant: it builds a new search for each call, treats the input as raw GPS, and
     * returns the formatted address. SDK exceptions propagate, and because the call waits on a
     * network lookup it has to run off the main thread.
     */
    @Throws(Exception::class)
    override fun searchAddressByGPS(latitude: Double, longitude: Double): String {
        val geocodeSearch = GeocodeSearch(context)
        ServiceSettings.getInstance().language = "zh-CN"
        val regeocodeQuery =
            RegeocodeQuery(LatLonPoint(latitude, longitude), 10F, "gps")
        val regeocodeResult = geocodeSearch.getFromLocation(regeocodeQuery)
        return regeocodeResult.formatAddress

    }

    /**
     * Dropped when no adapter has asked for an address yet.
     */
    private fun onSearchComplete(address: String?, rCode: Int) {
        mInfoWindowAdapter?.showLocationInfo(address, rCode)
    }

    /**
     * Animates to the vehicle at a zoom of at least minZoom; returns false if no vehicle marker
     * was ever placed.
     */
    override fun currentDeviceLocation(): Boolean {
        if (mSingleMarker != null) {
            val markerPoint: LatLng = mSingleMarker!!.position
            moveMapCenter(markerPoint, animMove = true)
            return true
        } else return false
    }

    /**
     * Creates a converter for each call and maps a GPS point into the map's coordinate system.
     */
    private fun convertGPS(gpsLatitude: Double, gpsLongitude: Double): LatLng {
        val converter = CoordinateConverter(context)
        converter.from(CoordinateConverter.CoordType.GPS)
        val gps = LatLng(gpsLatitude, gpsLongitude)
        converter.coord(gps)
        return converter.convert()
    }

    /**
     * Only fixes of the SDK's Inner_3dMap_location type are handled; other Location objects are
     * ignored. Error code 0 is treated as success and passed on as a device fix, and any other
     * code goes to locationErrorCallback.
     */
    override fun onMyLocationChange(location: Location?) {
        if (location is Inner_3dMap_location) {
            val latitude = location.latitude
            val longitude = location.longitude
            val altitude = location.altitude
            dPrint("位置发生变化: 高度- $altitude  经度- $longitude 纬度- $latitude")

            val errorCode = location.errorCode
            if (errorCode == 0) updateDeviceLocation(location)
            else {
                locationErrorCallback.invoke(errorCode)
            }
        }
    }

    /**
     * A tap on the vehicle or user marker toggles that marker's window and stamps lastMoveMapTime,
     * so showMarker does not recentre for 5 s. Every non-null tap is consumed, which keeps the
     * SDK's default click handling off for all markers, the route flags included.
     */
    override fun onMarkerClick(marker: Marker?): Boolean {
        if (marker != null) {
            if (marker == mSingleMarker || marker == mLocationMarker) {
                lastMoveMapTime = System.currentTimeMillis()
                dPrint("标记点被点击")
                if (marker.isInfoWindowShown) {
                    marker.hideInfoWindow()
                } else {
                    marker.showInfoWindow()
                }
            }
            return true
        }
        return false
    }

    /**
     * Any tap on the map closes whichever of the two info windows is open.
     */
    override fun onMapClick(latLng: LatLng?) {
        hideSingleMarkerInfoWindow()
        mLocationMarker?.let {
            if (it.isInfoWindowShown) {
                it.hideInfoWindow()
            }
        }
    }

    private fun hideSingleMarkerInfoWindow() {
        mSingleMarker?.let {
            if (it.isInfoWindowShown) {
                it.hideInfoWindow()
            }
        }
    }

    override fun onCameraChange(position: CameraPosition?) {
    }

    /**
     * Runs after each camera move settles. A pending isShowCarInfo request opens the vehicle
     * window once. Then the guide line is removed if it is disabled; if it is enabled and both
     * markers exist, it is redrawn as a dotted line from the user to the vehicle, placed behind
     * other overlays at zIndex -3.
     */
    override fun onCameraChangeFinish(position: CameraPosition?) {
        dPrint("onCameraChangeFinish---" + (position?.toString() ?: "null"))
        if (isShowCarInfo) {
            mSingleMarker?.let {
                if (!it.isInfoWindowShown) {
                    it.showInfoWindow()
                }
            }
            isShowCarInfo = false
        }
        checkRemoveGuidePolyline()
        val singleMarker = mSingleMarker
        val userMarker = mLocationMarker
        if (singleMarker != null && userMarker != null && showGuidePolyline) {
            val locationList = ArrayList<LatLng>()
            val markerPoint: LatLng = userMarker.position
            locationList.add(markerPoint)
            val userLocation: LatLng = singleMarker.position
            locationList.add(userLocation)
            // Removing the old line first keeps a single guide line, since every settled camera
            // move redraws it.
            removeGuideline()
            mGuidePolyline = mMap.addPolyline(
                PolylineOptions().useGradient(true)
                    .color(xcMapConfig.resID(MapResType.ColorBlue_2798EB))
                    .addAll(locationList)
                    .setDottedLine(true).setDottedLineType(1)
                    .zIndex(-3f)
                    .width(18f)
            )
        }
    }

    private fun checkRemoveGuidePolyline() {
        if (!showGuidePolyline) {
            removeGuideline()
        }
    }

    private fun removeGuideline() {
        mGuidePolyline?.remove()
    }

    /**
     * This class starts only reverse lookups, so this callback has nothing to handle.
     */
    override fun onGeocodeSearched(result: GeocodeResult?, rCode: Int) {
    }

    /**
     * Codes other than success reach the window as they are, a success with a null result is
     * reported as -1, and a success for a query other than the latest is dropped silently.
     */
    override fun onRegeocodeSearched(result: RegeocodeResult?, rCode: Int) {
        // 1000 is the AMap success code
        if (rCode == 1000) {
            if (result != null) {
                if (result.regeocodeQuery == mRegeocodeQuery) {
                    val address = result.regeocodeAddress
                    val addressName = address.formatAddress
                    dPrint("地理位置: $addressName")
                    onSearchComplete(addressName, rCode)
                }
            } else {
                onSearchComplete(null, -1)
            }
        } else {
            onSearchComplete(null, rCode)
        }
    }
}
