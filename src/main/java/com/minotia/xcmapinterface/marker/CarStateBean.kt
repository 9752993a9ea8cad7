/*
 * Mutable holder for one car's map position, offline state, last online time, visibility and
 * optional info window.
 */
package com.minotia.xcmapinterface.marker

class CarStateBean{
    var gpsLatitude:Double = 0.0
    var gpsLongitude:Double = 0.0
    /**汽车是否离线*/
    var isOffLine:Boolean = false
    var window:InfoWindowBean? = null
    var show:Boolean = true
    /**最近一次的在线毫秒时间,默认-1*/
    var lastOnlineMs:Long = -1
}
