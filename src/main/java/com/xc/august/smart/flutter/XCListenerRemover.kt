package com.xc.august.smart.flutter

/**
 * Removes the listener that addEventListener registered.
 */
fun interface XCListenerRemover {
    fun remove()
}
