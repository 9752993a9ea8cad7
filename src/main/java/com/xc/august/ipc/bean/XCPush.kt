/*
 * Carries one push message in which cid and timestamp are required and every other field defaults
 * to null; pbs keeps a base64 string, and pbsByte decodes it only when asked.
 */
package com.xc.august.ipc.bean

import java.util.Arrays

class XCPush(
    val cid: Int,
    val did: String? = null,
    val sdid: String? = null,
    val pbs: String? = null,//base64
    val timestamp: Long,
    val topic: String? = null,
    val pint: LongArray? = null,
    val pstr: Array<String>? = null,
    val pfloat: FloatArray? = null
) {
    /**
     * Returns null when pbs is absent; otherwise it decodes pbs again on each call, so callers who
     * need the bytes more than once should keep the result.
     */
    fun pbsByte() = if (pbs == null) {
        null
    } else {
        Encrypt.base64Decode(pbs)
    }

    override fun toString(): String {
        return "XCPush(cid=$cid, did='$did', sdid='$sdid', psb=$pbs, timestamp=$timestamp, topic='$topic', pint=${Arrays.toString(
            pint
        )}, pstr=${Arrays.toString(
            pstr
        )}, pfloat=${Arrays.toString(pfloat)})"
    }
}
