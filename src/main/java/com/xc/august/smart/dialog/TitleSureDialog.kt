/*
 * Confirmation dialog with a title, a message and sure and cancel buttons. The empty defaults for
 * title and sureText leave the layout's own texts in place.
 */
package com.xc.august.smart.dialog

import com.xc.august.smart.databinding.DialogTitleSureBinding

class TitleSureDialog(
    val text: String = "",
    val title: String = "",
    val sureText: String = ""
) :
    BaseDialog<DialogTitleSureBinding>() {
    var l: () -> Unit = {}
    var c: () -> Unit = {}

    override fun initData() {
        mBinding.sureTip.text = text
        if (sureText.isNotEmpty()) {
            mBinding.sure.text = sureText
        }
        if (title.isNotEmpty()) {
            mBinding.titleSure.text = title
        }
        // l and c default to no-ops, so either button dismisses even when no callback is set.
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
