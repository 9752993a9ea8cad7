/*
 * Holds one device message keyed by its cid, with mutable time, code, state and strings.
 */
package com.xc.august.smart.entries

class DeviceMsg constructor(
    val cid: Int
) {
    var time = ""
    var code = 0
    var cs_state = 0
    var pstr: List<String>? = null

}
