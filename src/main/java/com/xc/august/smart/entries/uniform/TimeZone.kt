package com.xc.august.smart.entries.uniform

/**
 * One index letter of assets/timeZone.txt and the time zones under it; a zone's ID is area/name.
 */
class TimeZone(val index: String, val zones: List<Zone>) {
    class Zone(val name: String, val area: String)
}
