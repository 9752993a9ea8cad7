/*
 * Holds a start and end second pair and is Serializable, so it can go through Java serialization.
 */
package com.xc.august.ipc.bean

import java.io.Serializable

class XCTimeInfo(var start_sec: Int, var end_sec: Int) : Serializable {
    override fun toString(): String {
        return "XCTimeInfo(start_sec=$start_sec, end_sec=$end_sec)"
    }
}
