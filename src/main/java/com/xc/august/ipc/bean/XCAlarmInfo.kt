/*
 * Holds four mutable Int alarm values (motion, sound, smoke, shadow), and toString prints each one
 * by name.
 */
package com.xc.august.ipc.bean

class XCAlarmInfo(
    var motion: Int,
    var sound: Int,
    var smoke: Int,
    var shadow: Int
) {
    override fun toString(): String {
        return "XCAlarmInfo(motion=$motion, sound=$sound, smoke=$smoke, shadow=$shadow)"
    }
}
