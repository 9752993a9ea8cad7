/*
 * Groups a record type, an enable flag and an array of XCTimeTask, all nullable; toString expands
 * each task through that task's own toString.
 */
package com.xc.august.ipc.bean

import java.util.Arrays

class XCHistoryPlan(var record_type: Int?, var enable: Int?, var tt: Array<XCTimeTask>?) {
    override fun toString(): String {
        return "XCHistoryPlan(record_type=$record_type, enable=$enable, tt=${Arrays.toString(tt)})"
    }
}
