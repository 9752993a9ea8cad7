package com.minotia.xcmapgoogle.routes

import com.google.android.gms.internal.maps.zzah
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.internal.IGoogleMapDelegate
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import com.xc.august.smart.AppTestRunner
import java.lang.reflect.Proxy

/**
 * Replaying a recorded route on the Google map: seeking puts the marker on the route point of
 * that share of the trip, through the overlay's Mercator steps and back.
 */
@RunWith(AppTestRunner::class)
class XCGoogleMovingOverlay2Test {
    private var markerPosition: LatLng? = null

    /** The map's remote side, which the play-services runtime would give: keeps the last position set. */
    private fun <T> remote(type: Class<T>): T = type.cast(
        Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, args ->
            args?.filterIsInstance<LatLng>()?.firstOrNull()?.let { markerPosition = it }
            when (method.returnType) {
                java.lang.Boolean.TYPE -> false
                java.lang.Float.TYPE -> 0f
                java.lang.Integer.TYPE -> 0
                java.lang.Long.TYPE -> 0L
                java.lang.Double.TYPE -> 0.0
                else -> null
            }
        })

    private val route = listOf(
        LatLng(22.5431, 114.0579),
        LatLng(22.5440, 114.0590),
        LatLng(22.5452, 114.0601),
        LatLng(22.5460, 114.0615)
    )

    @Test
    fun seekingPutsTheMarkerOnTheRoutePoint() {
        val overlay = overlay()
        overlay.setPoints(route, listOf(0, 0, 0, 0))
        assertEquals(route[0], markerPosition)

        overlay.setMovePosition(0.5)

        // The marker stands on point 2 and the next step leaves from point 3.
        assertEquals(3, overlay.index)
        assertEquals(route[2].latitude, markerPosition!!.latitude, 1e-5)
        assertEquals(route[2].longitude, markerPosition!!.longitude, 1e-5)
    }

    @Test
    fun aNewRouteLoadedPartwayThroughTheOldOneStartsAtItsFirstPoint() {
        val overlay = overlay()
        overlay.setPoints(route, listOf(0, 0, 0, 0))
        overlay.setMovePosition(0.5)

        overlay.setPoints(route.reversed(), listOf(0, 0, 0, 0))

        assertEquals(0, overlay.index)
    }

    private fun overlay() = XCGoogleMovingOverlay2(
        GoogleMap(remote(IGoogleMapDelegate::class.java)),
        Marker(remote(zzah::class.java))
    ) {}
}
