/*
 * Confirmation dialog with a message and sure and cancel buttons. Each button runs its callback
 * and then dismisses. Both callbacks default to no-ops, so a screen may set only one.
 */
package com.xc.august.smart.dialog

import com.xc.august.smart.databinding.DialogSureBinding

class SureDialog(val text: String = "", val sureText: String = "") :
    BaseDialog<DialogSureBinding>() {
    var l: () -> Unit = {}
    var c: () -> Unit = {}

    // Screens set them both as properties and in the setter form.
    @JvmName("setLListener")
    fun setL(listener: () -> Unit) {
        // @JvmName is needed because the var l property already produces a JVM setter named setL.
        l = listener
    }

    @JvmName("setCListener")
    fun setC(listener: () -> Unit) {
        c = listener
    }

    override fun initData() {
        mBinding.sureTip.text = text
        // An empty sureText keeps the layout's own button label.
        if (sureText.isNotEmpty()) {
            mBinding.sure.text = sureText
        }
        mBinding.cancel.setOnClickListener {
            c()
            dismissAllowingStateLoss()
        }
        mBinding.sure.setOnClickListener {
            l()
            dismissAllowingStateLoss()
        }
    }
}
