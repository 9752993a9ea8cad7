/*
 * Pairs an optional thumbnail id with its raw bytes.
 */
package com.xc.august.ipc.bean

import java.util.Arrays

data class XCThumInfo(var thumFid: Long?, var thumBody: ByteArray?) {
    /**
     * Prints every byte of thumBody, so a large thumbnail produces a very long string.
     */
    override fun toString(): String {
        return "XCThumInfo(thumFid=$thumFid, thumBody=${Arrays.toString(
            thumBody
        )})"
    }
}
