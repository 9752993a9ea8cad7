/*
 * Holds a device's network settings, with every field a nullable String except qos, which is a
 * plain Int.
 */
package com.xc.august.ipc.bean

class XCNetWorkInfo(
    var ssid: String?,//wifi名称
    var qos: Int,
    var ipaddr: String?,
    var netmask: String?,
    var gateway: String?,
    var dns1: String?,
    var dns2: String?,
    var mac: String?
) {
    /**
     * Lists every field for logging, and null fields print as null.
     */
    override fun toString(): String {
        return "XCNetWorkInfo(ssid=$ssid, qos=$qos, ipaddr=$ipaddr, netmask=$netmask, gateway=$gateway, dns1=$dns1, dns2=$dns2, mac=$mac)"
    }
}
