/*
 * Holds a status code together with the total and used sizes as Long values.
 */
package com.xc.august.ipc.bean

class  XCStorageInfo(
    var status: Int,
    var total_size: Long,
    var use_size: Long
) {
    override fun toString(): String {
        return "XCStorageInfo(status=$status, total_size=$total_size, use_size=$use_size)"
    }
}
