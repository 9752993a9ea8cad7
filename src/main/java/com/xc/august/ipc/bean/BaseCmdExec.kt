/*
 * Holds a command id with optional integer, string and Base64 byte parameters; toString prints
 * arrays by their content.
 */
package com.xc.august.ipc.bean

import android.util.Base64
import java.util.Arrays

class BaseCmdExec(
    var cid: Int,
    var pint: LongArray? = null,
    var pstr: Array<String>? = null,
    var pbs: String? = null,
) {

    /**
     * pbs 的 Base64 解码结果
     *
     * @return
     */
    fun getBytes(): ByteArray? {
        // Returns null when pbs is null; malformed Base64 throws IllegalArgumentException.
        return pbs?.let { Base64.decode(it, Base64.DEFAULT) }
    }

    override fun toString(): String {
        return "BaseCmd(cid=$cid, pint=${pint?.let { Arrays.toString(it) }}, pstr=${pstr?.let { Arrays.toString(it) }}, pbs=${pbs})"
    }

}
