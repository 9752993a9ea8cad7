package com.xc.august.smart.linkelemo

import com.bradalia.lib.util.logE
import com.xc.august.smart.entries.Uxcpp

/**
 * The answer to the 30008 command carries the same result as the 10008 one: pint[0] == 0 is
 * success, with the device id and salt in pstr[0] and pstr[1].
 */
internal fun handlePack30008(uxcpp: Uxcpp, helper: BleHelper) {
    val data = uxcpp.ppiotcmd.cmds.firstOrNull() ?: return
    logE("30008 reply $data")
    if (data.pint?.get(0) == 0L) {
        helper.send = false
        helper.callback(data.pstr?.getOrNull(0) ?: "", data.pstr?.getOrNull(1) ?: "", helper.bleName)
    }
}
