package com.xc.august.smart.widge.rangeSeekBar

/**
 * The value a thumb of a RangeSeekBar stands at, with its indicator text.
 */
class SeekBarState {
    var value = 0f
    var indicatorText = ""
}
