/*
 * Latitude and longitude pair. create() returns null unless both nullable inputs are present.
 */
package com.minotia.xcmapinterface.base

class XCLatLng(
    val lat: Double, val lng: Double
) {
    companion object {
        fun create(lat: Double?, lng: Double?) : XCLatLng? {
            if (lat != null && lng != null) {
                return XCLatLng(lat, lng)
            } else {
                return null
            }
        }
    }
}
