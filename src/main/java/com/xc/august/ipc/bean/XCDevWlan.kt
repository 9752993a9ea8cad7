/*
 * As a data class, equality, hashCode, copy and toString all use both ssid and pwd.
 */
package com.xc.august.ipc.bean

data class XCDevWlan(
    val ssid: String,
    val pwd: String
)
