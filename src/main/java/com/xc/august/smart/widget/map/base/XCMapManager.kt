/*
 * Chooses the map implementation for a config: AMapImply when CountryUtil says to use AMap,
 * GoogleMapImply otherwise.
 */
package com.xc.august.smart.widget.map.base

import android.content.Context
import com.xc.august.smart.utils.CountryUtil
import com.minotia.xcmapamap.AMapImply
import com.minotia.xcmapgoogle.GoogleMapImply
import com.minotia.xcmapinterface.base.XCMap
import com.minotia.xcmapinterface.base.XCMapConfig

class XCMapManager(val context: Context) {

    fun mapImplyInstance(config: XCMapConfig): XCMap {
        return when {
            // A new instance is created on each call.
            CountryUtil.INSTANCE.useAMap() -> AMapImply(context, config)
            else -> GoogleMapImply(context, config)
        }
    }
}
