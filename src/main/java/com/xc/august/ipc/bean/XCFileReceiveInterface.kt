/*
 * Callback reporting bytes received so far against the total, per did.
 */
package com.xc.august.ipc.bean

interface XCFileReceiveInterface {
    fun fileReceiveRateCallback(did: String, received: Long, total: Long)
}
