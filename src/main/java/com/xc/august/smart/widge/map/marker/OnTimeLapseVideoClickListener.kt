package com.xc.august.smart.widge.map.marker

/**
 * Hears a tap on the time-lapse video switch of a map marker's info window.
 */
interface OnTimeLapseVideoClickListener {
    fun onTimeLapseVideoClicked(isTimeLapseVideoOn: Boolean)
}
