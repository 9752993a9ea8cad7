/*
 * Shows the Wi-Fi name and password back to the user for checking before going on. Confirm runs l
 * and then closes the dialog, while cancel only closes it.
 */
package com.xc.august.smart.dialog

import com.xc.august.smart.R
import com.xc.august.smart.databinding.DialogWifiInfoCheckBinding
import com.xc.august.smart.extension.string

class WifiInfoCheckDialog(val ssid: String, val pwd: String) : BaseDialog<DialogWifiInfoCheckBinding>() {
    var l: () -> Unit = {}

    // Screens set it both as the property and in the setter form.
    @JvmName("setLListener")
    fun setL(listener: () -> Unit) {
        l = listener
    }

    override fun initData() {
        // Each line is a localized label, a colon and the raw value; for example, a label of
        // "SSID" and an ssid of "Home" give "SSID:Home".
        mBinding.ssidCheck.text = "${requireContext().string(R.string.car_sys_wifi_ssid)}:${ssid}"
        mBinding.ssidPwdCheck.text = "${requireContext().string(R.string.car_sys_wifi_pwd)}:${pwd}"
        mBinding.cancel.setOnClickListener { dismissAllowingStateLoss() }
        mBinding.sure.setOnClickListener {
            // The listener runs before the dismiss, so it sees the dialog still attached.
            l()
            dismissAllowingStateLoss()
        }
    }
}
