/*
 * Builds readable labels for a recurring schedule. A set of weekday indexes becomes "every day",
 * "Monday to Friday", "weekend" or a list of day names. Start and end offsets in seconds since
 * midnight become HH:mm times. Day indexes follow getDayName, 0 for Sunday through 6 for Saturday,
 * and the end label is marked as next day when it does not come after the start.
 */
package com.xc.august.smart.utils

import android.content.Context
import com.xc.august.smart.R
import com.xc.august.smart.app.MyApp
import com.xc.august.smart.extension.string
import java.util.Calendar

object TimeTaskUtil {
    fun getWeekName(context: Context, days: IntArray?): String {
        return when {
            days == null -> {
                ""
            }
            // Seven entries count as every day by size alone; their values are not checked.
            days.size == 7 -> {
                string(context, R.string.everyday)
            }
            days.size == 5 -> {
                if (isMondayToFriday(days)) {
                    string(context, R.string.monday_through_friday)
                } else {
                    days.joinToString(" ") {
                        getDayName(context, it)
                    }
                }
            }
            days.size == 2 -> {
                if (isWeekend(days)) {
                    string(context, R.string.weekend)
                } else {
                    days.joinToString(" ") {
                        getDayName(context, it)
                    }
                }
            }
            else -> {
                // Day names are joined in array order with single spaces, and an index outside
                // 0..6 adds an empty name.
                days.joinToString(" ") {
                    getDayName(context, it)
                }
            }
        }
    }

    fun isMondayToFriday(days: IntArray): Boolean {
        return !days.contains(0) && !days.contains(6)
    }

    fun isWeekend(days: IntArray): Boolean {
        return days.contains(0) && days.contains(6)
    }

    fun getDayName(context: Context, day: Int): String {
        return when (day) {
            0 -> string(context, R.string.sunday)
            1 -> string(context, R.string.monday)
            2 -> string(context, R.string.tuesday)
            3 -> string(context, R.string.wednesday)
            4 -> string(context, R.string.thursday)
            5 -> string(context, R.string.friday)
            6 -> string(context, R.string.saturday)
            else -> {
                ""
            }
        }
    }

    /**
     * @param startSec sec
     */
    fun getStartTimeName(startSec: Int): String {
        val cal = Calendar.getInstance()
        // Sets today to 00:00:00 local time so that adding the offset gives a wall-clock time. For
        // example, startSec 30600 becomes 08:30.
        cal.set(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH), 0, 0, 0)
        val startTime = cal.timeInMillis + startSec * 1000
        return TimeFormat.formatTimeHM(startTime)
    }

    fun getEndTimeName(endSec: Int, startSec: Int): String {
        val cal = Calendar.getInstance()
        cal.set(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH), 0, 0, 0)
        val endTime = cal.timeInMillis + endSec * 1000
        // An end at or before the start wraps past midnight. Start 79200 and end 7200 give the
        // next-day prefix plus "02:00", and equal values also get the prefix.
        return if (endSec <= startSec) {
            string(MyApp.app, R.string.next_day) + TimeFormat.formatTimeHM(endTime)
        } else TimeFormat.formatTimeHM(endTime)
    }
}
