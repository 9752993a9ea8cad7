package com.xc.august.ipc.bean

/** Sees the raw JSON of a command a device sends over its connection. */
interface XCCmdConnPpiotSrc {
    fun cmdCallback(did: String, reqJson: String)
}
