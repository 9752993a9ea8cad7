package com.xc.august.smart.flutter

/**
 * Receives an event that the Flutter side sent under a registered event key.
 */
fun interface XCEventListener {
    fun onEvent(name: String, arguments: Map<Any, Any>)
}
