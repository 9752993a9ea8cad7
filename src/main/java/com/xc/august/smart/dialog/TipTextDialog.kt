package com.xc.august.smart.dialog

import androidx.core.os.bundleOf
import com.xc.august.smart.databinding.DialogTipTextBinding

/**
 * A card with one line of text; touching outside closes it. The text is kept in the arguments, which
 * a recreated dialog gets back.
 */
class TipTextDialog() : BaseDialog<DialogTipTextBinding>() {
    constructor(text: String) : this() { arguments = bundleOf("text" to text) }
    val text get() = requireArguments().getString("text")!!

    override fun initData() {
        dialog?.setCanceledOnTouchOutside(true)
        mBinding.tipView.text = text
    }
}
