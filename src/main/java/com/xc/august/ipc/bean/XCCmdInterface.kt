package com.xc.august.ipc.bean

/** Answers a customer command sent by a device; the answer goes back to it as JSON. */
interface XCCmdInterface {
    fun cmdCallback(custom: XCCustom): Any?
}
