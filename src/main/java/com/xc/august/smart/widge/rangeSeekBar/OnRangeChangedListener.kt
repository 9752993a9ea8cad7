package com.xc.august.smart.widge.rangeSeekBar

/**
 * Hears a RangeSeekBar: its range as it changes, and the start and end of each drag with the
 * thumb that was dragged.
 */
interface OnRangeChangedListener {
    fun onRangeChanged(view: RangeSeekBar, leftValue: Float, rightValue: Float, isFromUser: Boolean)

    fun onStartTrackingTouch(view: RangeSeekBar, isLeft: Boolean)

    fun onStopTrackingTouch(view: RangeSeekBar, isLeft: Boolean)
}
