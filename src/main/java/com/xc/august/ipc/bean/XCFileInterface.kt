package com.xc.august.ipc.bean

/** Receives the pieces of a file a device sends. */
interface XCFileInterface {
    fun fileCallback(did: String, fileId: Long, offset: Long, body: ByteArray)
}
