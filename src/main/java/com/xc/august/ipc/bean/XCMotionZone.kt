/*
 * Keeps a channel's zone string mz together with an optional list of XCPoint rectangles.
 */
package com.xc.august.ipc.bean

class XCMotionZone(var channel: Int,
                   var mz: String,
                   var points: MutableList<XCPoint>?) {
    /**
     * Passes mz to Encrypt.base64Decode on every call, because the decoded result is not stored.
     */
    fun getBytes() = Encrypt.base64Decode(mz)
    override fun toString(): String {
        return "XCMotionZone(channel=$channel, mz='$mz', points=$points)"
    }
}
