/*
 * Binds each Wi-Fi entry to a list row with its SSID, a signal icon picked from qos, and a marker
 * shown only when the entry matches currentSSID.
 */
package com.xc.august.smart.mvvm.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.xc.august.ipc.bean.XCWifiList.XCWifi
import com.xc.august.smart.R

class WifiAdapter(
    i: Int,
    data: MutableList<XCWifi>
) : BaseQuickAdapter<XCWifi, BaseViewHolder>(i, data) {

    /**
     * Must be set before any row binds, or convert throws when it reads it.
     */
    lateinit var currentSSID: String

    override fun convert(helper: BaseViewHolder, item: XCWifi) {
        helper.setVisible(R.id.current_connect_v, item.ssid == currentSSID)
        helper.setText(R.id.ssid, item.ssid)
        helper.setImageResource(
            R.id.wifi_signal_img,
            when {
                // First match wins: qos -55 gives high, -65 middle, -75 low, and -80 or lower
                // falls to poor.
                item.qos > -60 -> R.drawable.wlan_signal_pwd_high_icon
                item.qos > -70 -> R.drawable.wlan_signal_pwd_middle_icon
                item.qos > -80 -> R.drawable.wlan_signal_pwd_low_icon
                else -> R.drawable.wlan_signal_poor_pwd_icon
            }
        )
    }

}
