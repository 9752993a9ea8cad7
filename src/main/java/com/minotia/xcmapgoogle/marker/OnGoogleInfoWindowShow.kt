/*
 * Listener for Google Maps marker info windows, where the shown-view callback also receives the
 * marker.
 */
package com.minotia.xcmapgoogle.marker

import android.view.View
import com.google.android.gms.maps.model.Marker

interface OnGoogleInfoWindowShow {
    fun onInfoWindowShow(infoWindow: View, marker: Marker)

    /**
     * 搜索信息为空时，回调
     */
    fun onSearchAddress(adapter: XCGoogleInfoWindowAdapter, marker: Marker)
}
