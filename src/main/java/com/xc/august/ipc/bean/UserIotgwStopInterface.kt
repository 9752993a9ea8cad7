package com.xc.august.ipc.bean

/** Told when the push gateway drops the user. */
interface UserIotgwStopInterface {
    fun stopCallback(uid: String, reason: String)
}
