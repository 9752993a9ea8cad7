package com.xc.august.ipc.bean

/** Answers a command a device sends over its connection; null sends back an empty answer. */
interface XCCmdConnPpiot {
    fun cmdCallback(did: String, ppiotCmdExec: PpiotCmdExec): PpiotCmdExec?
}
