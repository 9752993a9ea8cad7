/*
 * Callback that is handed a raw byte body along with a did.
 */
package com.xc.august.ipc.bean

interface XCCustomerInterface {
    fun customerCallback(did: String, body: ByteArray)
}
