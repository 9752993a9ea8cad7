/*
 * Callback that is handed an XCPush object as its only argument.
 */
package com.xc.august.ipc.bean

interface XCPushInterface {
    fun pushCallback(push: XCPush)
}
