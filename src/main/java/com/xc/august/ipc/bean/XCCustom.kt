/*
 * Carries custom arguments as an Int array, a String array and a base64 string.
 */
package com.xc.august.ipc.bean

class XCCustom {
    var arg_int32: IntArray? = null
    var arg_string: Array<String>? = null
    var arg_bytes: String? = null

    /**
     * Each read decodes arg_bytes again through Encrypt.base64Decode, and nothing is cached.
     */
    val bytes: ByteArray?
        get() = Encrypt.base64Decode(arg_bytes)

    override fun toString(): String {
        return "XCCustom(arg_int32=${arg_int32?.toList()}, arg_string=${arg_string?.toList()}, arg_bytes=$arg_bytes)"
    }
}
