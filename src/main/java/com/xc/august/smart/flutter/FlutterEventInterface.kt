/*
 * Callback that FlutterEvent invokes when a FinishActivityBus event arrives.
 */
package com.xc.august.smart.flutter

interface FlutterEventInterface {
    fun finish()
}
