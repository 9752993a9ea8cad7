/*
 * Describes one rectangle by its upper-left and lower-right corner coordinates, as stored in
 * XCMotionZone's points list.
 */
package com.xc.august.ipc.bean

class XCPoint(var leftup_x: Int, var leftup_y: Int, var rightdown_x: Int, var rightdown_y: Int) {
    override fun toString(): String {
        return "XCPoint(leftup_x=$leftup_x, leftup_y=$leftup_y, rightdown_x=$rightdown_x, rightdown_y=$rightdown_y)"
    }
}
