/*
 * Holds the paging, ordering and filter parameters of a request for one day's history list.
 */
package com.xc.august.ipc.bean

class XCHistoryDayListReq(
    var channel: Int,
    var day: Int,
    var page: Int,
    var page_size: Int,
    var order: Int,
    var start_time: Long,//开始时间
    var history_type: IntArray,
    val rtype: Int
)
