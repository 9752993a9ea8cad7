/*
 * Wrapper placing one PpiotCmdExec under the iot_cmds field name.
 */
package com.xc.august.ipc.bean

data class ExecIot(val iot_cmds: PpiotCmdExec)
