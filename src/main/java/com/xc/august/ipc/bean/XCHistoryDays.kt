/*
 * Pairs a nullable total with a nullable day array; toString prints the array's elements instead
 * of its reference.
 */
package com.xc.august.ipc.bean

import java.util.Arrays

class XCHistoryDays(var total: Int?, var days: IntArray?) {
    override fun toString(): String {
        return "XCHistoryDays(total=$total, days=${Arrays.toString(days)})"
    }
}
