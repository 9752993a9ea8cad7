/*
 * Asks for a Wi-Fi password, with the network name shown when one is known, and hands the typed
 * text to ok or signals cancel before closing.
 */
package com.xc.august.smart.dialog

import com.xc.august.smart.databinding.DialogSetWifiBinding

class WifiSetDialog(val ssid: String = "") : BaseDialog<DialogSetWifiBinding>() {
    var cancel: () -> Unit = {}
    var ok: (String) -> Unit = {}

    override fun initData() {
        // An empty ssid leaves the layout's own text in place.
        if (ssid.isNotEmpty()){
            mBinding.apply {
                ssidTv.text = "SSID: $ssid"
            }
        }

        mBinding.cancelWifi.setOnClickListener {
            cancel()
            dismissAllowingStateLoss()
        }
        mBinding.sureWifi.setOnClickListener {
            // The text goes out as typed, and an empty field sends an empty string.
            ok(mBinding.pwdEdt.text.toString())
            dismissAllowingStateLoss()
        }
    }
}
