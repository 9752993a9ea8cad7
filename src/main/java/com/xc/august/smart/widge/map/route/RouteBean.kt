/*
 * Holds one route point with coordinates, address, speed and a time string, and checks whether its
 * time and location are usable.
 */
package com.xc.august.smart.widge.map.route

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

class RouteBean {
    /**
     * -1.0 marks an unset coordinate.
     */
    var gpsLat: Double = -1.0
    var gpsLon: Double = -1.0
    var addr: String = ""
    var speed = 0
    var timeString: String = ""

    // "yyyy-MM-dd HH:mm:ss"
    fun isTimeValid(): Boolean {
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        return try {
            // Parsing uses the default locale and time zone, and only the start must match, so
            // trailing text still counts as valid.
            simpleDateFormat.parse(timeString) != null
        } catch (e: ParseException) {
            e.printStackTrace()
            false
        }
    }

    fun timeInMill(): Long {
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        return try {
            // An unparsable time string gives -1 instead of throwing.
            simpleDateFormat.parse(timeString)?.time ?: -1
        } catch (e: ParseException) {
            e.printStackTrace()
            -1
        }
    }

    /**
     * Both -1.0 and 0.0 count as unset; for example, lat 0.0 with lon 10.0 gives false.
     */
    fun isLocationValid(): Boolean = gpsLat != -1.0 && gpsLat != 0.0 && gpsLon != -1.0 && gpsLon != 0.0

    override fun toString(): String {
        return "RouteBean(gpsLat=$gpsLat, gpsLon=$gpsLon, addr='$addr', speed=$speed, timeString='$timeString')"
    }
}
