/*
 * Mutable state for one map info bubble: display flags, time-lapse recording status, offline
 * status and the position last reported by a server.
 */
package com.minotia.xcmapinterface.marker

import com.minotia.xcmapinterface.base.MapType

class InfoWindowBean{
    /**当前气泡状态**/
    var state:Int = 0
    var showWindow:Boolean = false
    var type :MapType = MapType.Car
    var updateTime = ""
    /**延时摄影是否开启**/
    var isTimeLapseVideoOn:Boolean = false
    /**延时摄影录制时长**/
    var recordSecDur:Long = 0
    /**这个泡泡是否是离线状态**/
    var isOffLine:Boolean = false
    /**最近的数据是否来自服务器**/
    var isLastDataFromServer:Boolean = false
    /**
     * Server coordinates default to 0.0, so an unset pair reads as latitude and longitude zero.
     */
    var latFromServer:Double = 0.0
    var lngFromServer:Double = 0.0
    /**最近一次的在线毫秒时间,默认-1*/
    var lastOnlineMs:Long = -1
}
