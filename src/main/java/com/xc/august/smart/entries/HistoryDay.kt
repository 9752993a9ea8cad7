/*
 * Wraps a history-day entry with a checked flag and identifies it by the entry's file_id.
 */
package com.xc.august.smart.entries

import com.xc.august.ipc.bean.XCHistoryDayListResp

class HistoryDay(
    val day: XCHistoryDayListResp.HistorysBean,
    var checked: Boolean = false
) {

    /**
     * Equal to a HistoryDay or a HistorysBean whose file_id matches; any other type is unequal.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is HistoryDay) {
            !(day.file_id != other.day.file_id)
        } else if (other is XCHistoryDayListResp.HistorysBean) {
            !(day.file_id != other.file_id)
        } else {
            false
        }
    }

    /**
     * Built from file_id alone, matching equals.
     */
    override fun hashCode(): Int {
        return day.file_id.hashCode()
    }
}
