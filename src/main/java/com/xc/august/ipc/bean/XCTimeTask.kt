/*
 * Describes a scheduled time task by dates, weekdays, start-to-end XCTimeInfo spans and an enable
 * flag, and any of the three arrays may be null.
 */
package com.xc.august.ipc.bean

import java.util.Arrays

class XCTimeTask(
    var days: IntArray?, var week_day: IntArray?, var time: Array<XCTimeInfo>?,//时间
    var enable: Int
) {
    /**
     * Checks each array for null so a missing one prints as null, while time entries print through
     * XCTimeInfo.toString.
     */
    override fun toString(): String {
        return "XCTimeTask(days=${if (days != null) Arrays.toString(
            days
        ) else null}, week_day=${if (week_day != null) Arrays.toString(
            week_day
        ) else null}, time=${if (time != null) Arrays.toString(
            time
        ) else null}, enable=$enable)"
    }

    /*

    days 日期
    week_day 周日，周天
    time 时间开始结束
    enable 是否开启时间段

     */


}
