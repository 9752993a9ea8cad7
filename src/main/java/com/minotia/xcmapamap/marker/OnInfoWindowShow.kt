/*
 * Listener for AMap marker info windows, given either the shown view or the adapter and marker.
 */
package com.minotia.xcmapamap.marker

import android.view.View
import com.amap.api.maps.model.Marker

interface OnInfoWindowShow {
    fun onInfoWindowShow(infoWindow: View)

    /**
     * 搜索信息为空时，回调
     */
    fun onSearchAddress(adapter: XCInfoWindowAdapter, marker: Marker)
}
