/*
 * Holds one daily time window being edited, as seconds past local midnight, plus the picked
 * weekdays. Epoch-second picks pass through formattingSecond, which drops their seconds, and are
 * then offset by startTime, the midnight that init fixes at construction. nextDay then flags a
 * window that wraps past midnight.
 */
package com.xc.august.smart.mvvm.viewmodel

import android.app.Application

import com.xc.august.ipc.bean.XCTimeInfo
import com.xc.august.smart.mvvm.factory.MiddleViewModel
import com.xc.august.smart.utils.TimeTaskUtil

import java.text.SimpleDateFormat
import java.util.Calendar

class TimeSetViewModel(application: Application) : MiddleViewModel(application){

    var timeinfo = XCTimeInfo(-1,-1)
    var daysArray: IntArray? = null
    var sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:00")
    var startTime:Long = 0

    init {
        val c = Calendar.getInstance()
        c.set(c[Calendar.YEAR], c[Calendar.MONTH], c[Calendar.DATE], 0, 0, 0)
        this.startTime = c.timeInMillis/1000
    }

    fun saveDays(days:IntArray):String{
        daysArray = days
        return TimeTaskUtil.getWeekName(mApplication,days)
    }

    fun formattingSecond(time:Long):Long{
        //20:00:00格式化为20:00:00 讲秒单位的置零
        val sdfs = sdf.format(time*1000)
        return sdf.parse(sdfs).time/1000
    }

    fun saveStartTime(it: Long) {
        timeinfo.start_sec = (formattingSecond(it) - startTime).toInt()
    }

    fun saveEndTime(it: Long) {
        timeinfo.end_sec = (formattingSecond(it) - startTime).toInt()
    }

    /**
     * True when the end is not after the start, e.g. 79200 to 21600, so the window ends on the
     * next day.
     */
    fun nextDay():Boolean{
        return timeinfo.start_sec >= timeinfo.end_sec
    }

}
