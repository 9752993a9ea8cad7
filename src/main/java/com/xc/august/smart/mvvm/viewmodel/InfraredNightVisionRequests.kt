package com.xc.august.smart.mvvm.viewmodel

import com.xc.august.ipc.Ipc
import com.xc.august.ipc.bean.BaseCmdExec
import com.xc.august.ipc.bean.ExecIot
import com.xc.august.ipc.bean.PpiotCmdExec

/**
 * Sets the light model through data point 589, the one lightModelGet reads: 1 automatic, 2 always
 * on, 0 off.
 */
fun lightModelSetRequest(state: Int, viewModel: InfraredNightVisionViewModel): String {
    val baseCmd = BaseCmdExec(589, longArrayOf(state.toLong()), null, null)
    val execIot = PpiotCmdExec(0, "", "", arrayOf(baseCmd), 0, System.currentTimeMillis() / 1000, true)
    return Ipc.INSTANCE.execIOTCMD(viewModel.gson.toJson(ExecIot(execIot)))
}
