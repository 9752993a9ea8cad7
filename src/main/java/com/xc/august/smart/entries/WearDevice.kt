package com.xc.august.smart.entries

/**
 * One body-temperature sample of a wearable: degrees Celsius and the time it was taken (UTC
 * milliseconds).
 */
data class WearDevice(val temperature: Double, val utcTimeInMill: Long)
