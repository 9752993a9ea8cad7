/*
 * Holds one timed cruise setting; channel defaults to 0, and toString lists every field including
 * tt.
 */
package com.xc.august.ipc.bean

class XCTimedcruise(
    var channel: Int = 0,
    var states: Int,
    var mode: Int,
    var tt: XCTimeTask,
    var interval: Int
) {
    override fun toString(): String {
        return "XCTimedcruise(channel=$channel, states=$states, mode=$mode, tt=$tt, interval=$interval)"
    }

}
