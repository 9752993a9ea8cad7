package com.xc.august.smart.widge.rangeSeekBar

import java.text.DecimalFormat

/**
 * One thumb of a RangeSeekBar: where it stands, as a fraction of the track, and how its value is
 * written on its indicator.
 */
class SeekBar {
    var indicatorTextDecimalFormat = DecimalFormat("0.00")

    /** 0 at the start of the track, 1 at its end. */
    var currPercent = 0f
}
