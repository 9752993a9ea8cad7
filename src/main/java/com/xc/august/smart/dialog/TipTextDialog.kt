package com.xc.august.smart.dialog

import com.xc.august.smart.databinding.DialogTipTextBinding

/**
 * A card with one line of text; touching outside closes it.
 */
class TipTextDialog(val text: String) : BaseDialog<DialogTipTextBinding>() {

    override fun initData() {
        dialog?.setCanceledOnTouchOutside(true)
        mBinding.tipView.text = text
    }
}
