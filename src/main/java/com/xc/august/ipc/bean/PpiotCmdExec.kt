/*
 * Envelope carrying command records for a device id and sub id, with type, sequence, timestamp and
 * answer flag. createPpiot wraps a single command with type 0, sequence 1 and the current epoch
 * milliseconds.
 */
package com.xc.august.ipc.bean

import java.util.Arrays

class PpiotCmdExec(
    var t: Int, var did: String,
    var sdid: String,
    var cmds: Array<BaseCmdExec>,
    var seq: Int,
    var timestamp: Long,
    var ans: Boolean = false,
) {
    companion object {
        fun createPpiot(
            cmdExec: BaseCmdExec,
            did: String,
            sdid: String = "",
            ans: Boolean = false,
        ): PpiotCmdExec {
            return PpiotCmdExec(
                0, did, sdid, arrayOf<BaseCmdExec>(cmdExec), 1,
                System.currentTimeMillis(), ans
            )
        }
    }

    override fun toString(): String {
        return "PpiotCmd(t=$t, did='$did', sdid='$sdid', cmds=${
            Arrays.toString(
                cmds
            )
        }, seq=$seq, timestamp=$timestamp, ans=$ans)"
    }


}
