/*
 * Holds a history-list reply made of an optional total and nullable lists of single records and of
 * time ranges, so callers must null-check each list before reading it.
 */
package com.xc.august.ipc.bean

class XCHistoryDayListResp(
    var total: Int?,
    var historys: MutableList<HistorysBean>?,
    var history_range: MutableList<HistoryRange>?
) {
    class HistorysBean(
        var start_time: Long,
        var length: Int,
        var file_id: Long,
        var thum_fid: Long,
        var history_type: Int,
        var lock: Int,
        var channel: Int
    )

    class HistoryRange(
        var start_time: Long,
        var length: Long,
        var history_type: Int
    )
}
