/*
 * Holds a Wi-Fi list: a support code and optional networks with ssid, qos and encrypt.
 */
package com.xc.august.ipc.bean

import java.io.Serializable

class XCWifiList(val support: Int, val wifis: List<XCWifi>? = null) {
    class XCWifi (val ssid :String,val qos: Int, val encrypt: String): Serializable {
        override fun toString(): String {
            return "XCWifi(ssid='$ssid', qos=$qos)"
        }
    }
    /**
     * Not a constructor argument and not printed by toString.
     */
    var iot_device:XCDevice? = null
    override fun toString(): String {
        return "XCWifiList(support=$support, wifis=$wifis)"
    }


}
