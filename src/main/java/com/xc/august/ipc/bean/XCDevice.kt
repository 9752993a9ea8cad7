/*
 * Describes a discovered device as a Serializable data class, so skill_cmds elements must also be
 * Serializable before a device can be serialized.
 */
package com.xc.august.ipc.bean

import java.io.Serializable

data class XCDevice(
    var did: String,
    var ipaddr: String,
    var netmask: String,
    var lis_port: Int,
    var sdk_ver: String,
    var mode: Int,
    var iot_device: Boolean,
    var lsign: String,
    var skill: String,
    val skill_cmds: List<CmdInfo>? = null,
    val last_time: Long = 0L,
    val proto_bin: String? = null
) : Serializable {
    /**
     * This is null when proto_bin is null, and otherwise decoded on each read. It is not part of
     * equality.
     */
    val proto_bin_bytes: ByteArray?
        get() = proto_bin?.let { Encrypt.base64Decode(it) }

}
