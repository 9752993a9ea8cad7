/*
 * Sends the phone's current time and a "region/city" zone to the camera, flagging daylight saving
 * when dstOffset is nonzero.
 */
package com.xc.august.smart.mvvm.viewmodel

import com.xc.august.ipc.Ipc

/**
 *function 设置时区
 */
fun IPCViewModel.setTimeZoneIpc(dstOffset:Int, postions:List<String>, zoneOffset:Int){
    val devTz = dstOffset!=0
    val devTime = System.currentTimeMillis()
    val tzRegion = postions[0]
    val tzCity = postions[1]
    val timeZone = tzRegion+"/"+tzCity
    // Milliseconds to minutes, e.g. 28800000 gives 480.
    val devOffsetMinute = zoneOffset / 1000/ 60
    Ipc.INSTANCE.timeSet(0, devTz, devTime, timeZone, devOffsetMinute)
}
