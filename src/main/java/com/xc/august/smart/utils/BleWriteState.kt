package com.xc.august.smart.utils

import com.xc.august.ipc.bean.BaseCmdExec

/**
 * What BleSocket reports on bleWriteChannel after a command: the lock's reply, or why none came.
 */
sealed class BleWriteState {
    object Fail : BleWriteState()
    object DisConnect : BleWriteState()
    class Success(val cmd: BaseCmdExec) : BleWriteState()
}
