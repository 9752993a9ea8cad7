/*
 * Callback for one authorization attempt. token delivers the resulting strings, and fail reports
 * failure.
 */
package com.xc.august.smart.flutter

interface ThirdLoginInterface {
    fun token(infos: MutableList<String>)
    fun fail()
}
