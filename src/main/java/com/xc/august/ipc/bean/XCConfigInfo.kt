/*
 * Holds device configuration where every field is nullable, so each value may be missing and
 * readers must null-check it. Wi-Fi details nest in WifiBean.
 */
package com.xc.august.ipc.bean

class XCConfigInfo(
    var wifi: WifiBean?,
    var flip: Int?,
    var led_mode: Int?,
    var ircut_mode: Int?,
    var power_freq: Int?,
    var volume: Int?,
    var duration: Int?,
    var secret_mode: Int?,
) {
    override fun toString(): String {
        return "XCConfigInfo(wifi=$wifi, flip=$flip, led_mode=$led_mode, ircut_mode=$ircut_mode, power_freq=$power_freq, volume=$volume, duration=$duration)"
    }

    /**
     * The toString here prints only qos, so ssid and support never appear in its output.
     */
    class WifiBean(var qos: Int?, var ssid: String?, var support: Int?) {
        override fun toString(): String {
            return "WifiBean(qos=$qos)"
        }
    }

}
