package com.xc.august.ipc.bean

/** Told when the connection of user uid to device did closes. */
interface XCConnectStateInterface {
    fun connCallback(uid: String, did: String)
}
