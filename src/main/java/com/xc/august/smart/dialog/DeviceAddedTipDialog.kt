/*
 * A tip dialog that shows des and did. Outside touches do not cancel it. Confirm runs the optional
 * block and then dismisses.
 */
package com.xc.august.smart.dialog

import com.xc.august.smart.app.MyApp
import com.xc.august.smart.databinding.DialogDeviceAddedTipBinding

/**
 * Both texts default to empty, and block defaults to null.
 */
open class DeviceAddedTipDialog(
    val des: String = "", private val did: String = "",
    val block: (() -> Unit)? = null
) : BaseDialog<DialogDeviceAddedTipBinding>() {
    override fun initData() {
        dialog?.setCanceledOnTouchOutside(false)
        mBinding.tipContent.text = des
        mBinding.deviceId.text = did
        mBinding.tipSure.setOnClickListener {
            block?.invoke()
            dismiss()
        }
    }

    // 285dp converted to pixels
    override fun initWidth(): Int = (285 * MyApp.app.resources.displayMetrics.density + 0.5f).toInt()
}
