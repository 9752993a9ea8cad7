/*
 * Formats epoch-millisecond timestamps into fixed date and time patterns and parses a patterned
 * string back to epoch milliseconds. getZone turns a stored zone ID into a TimeZone for the
 * zone-aware calls. Each call builds its own SimpleDateFormat, so no formatter instance is shared
 * between threads. Each formatter uses the default locale and, unless a zone is passed, the
 * device's default time zone.
 */
package com.xc.august.smart.utils

import java.text.SimpleDateFormat
import java.util.TimeZone

object TimeFormat {

    fun formatTime(time: Long, format: String): String {
        return SimpleDateFormat(format).format(time)
    }

    fun formatTimeHM(time: Long): String {
        return SimpleDateFormat("HH:mm").format(time)
    }

    fun formatTimeD(time: Long): String {
        // The single "d" gives the day of month without padding, so the 5th formats as "5", not
        // "05".
        return SimpleDateFormat("d").format(time)
    }

    /**
     * 时分秒（HH:mm:ss）
     */
    fun formatTimeHMS(time: Long, zone: TimeZone? = null): String {
        val sdf = SimpleDateFormat("HH:mm:ss")
        if (zone != null) {
            sdf.timeZone = zone
        }
        return sdf.format(time)
    }

    fun formatTimeYMD(time: Long, zone: TimeZone? = null): String {
        val sdf = SimpleDateFormat("yyyy-MM-dd")
        if (zone != null) {
            sdf.timeZone = zone
        }
        return sdf.format(time)
    }

    fun formatTimeMD(time: Long, zone: TimeZone? = null): String {
        val sdf = SimpleDateFormat("MM-dd")
        if (zone != null) {
            sdf.timeZone = zone
        }
        return sdf.format(time)
    }

    fun formatTimeYMDHMS(time: Long, zone: TimeZone? = null): String {
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        if (zone != null) {
            sdf.timeZone = zone
        }
        return sdf.format(time)
    }

    fun formatTimeYMDHM(time: Long): String {
        return SimpleDateFormat("yyyy-MM-dd HH:mm").format(time)
    }

    fun formatTimeYM(time: Long): String {
        return SimpleDateFormat("yyyy-MM").format(time)
    }

    /**
     * Throws ParseException when the start of time does not match format. The result is
     * milliseconds since the epoch, with time read in zone when one is given.
     */
    fun formatToLong(format: String, time: String, zone: TimeZone? = null): Long {
        val sdf = SimpleDateFormat(format)
        if (zone != null) {
            sdf.timeZone = zone
        }
        return sdf.parse(time).time
    }

    fun formatToCal(time: Long): String {
        return SimpleDateFormat("yyyyMMdd").format(time)
    }

    fun formatToMDHM(time: Long, zone: TimeZone? = null): String {
        val sdf = SimpleDateFormat("MM-dd HH:mm")
        if (zone != null) {
            sdf.timeZone = zone
        }
        return sdf.format(time)
    }

    fun formatToHMSMD(time: Long, zone: TimeZone? = null): String {
        val sdf = SimpleDateFormat("HH:mm:ss MM-dd")
        if (zone != null) {
            sdf.timeZone = zone
        }
        return sdf.format(time)
    }

    fun secToDay(time: Long): String {
        // Integer division by 86400 seconds truncates, so 90000 gives "1" and anything under a day
        // gives "0".
        return "${time / (24 * 3600)}"
    }

    fun getZone(timeZone: String?): TimeZone {
        // Null, empty and the literal "Unknown" fall back to the device zone. Any other ID goes to
        // TimeZone.getTimeZone, which returns GMT for IDs it does not recognise.
        return if (timeZone.isNullOrEmpty() || timeZone == "Unknown") {
            TimeZone.getDefault()
        } else {
            TimeZone.getTimeZone(timeZone)
        }
    }
}
