/*
 * Single-button notice that ignores touches outside. The button runs the optional block, then
 * dismisses. The width is a fixed dp size converted to pixels.
 */
package com.xc.august.smart.dialog

import com.xc.august.smart.app.MyApp
import com.xc.august.smart.databinding.DialogTipBinding

open class TipDialog(val des: String = "", private val sureDes: String = "", val block: (() -> Unit)? = null) : BaseDialog<DialogTipBinding>() {
    override fun initData() {
        dialog?.setCanceledOnTouchOutside(false)
        mBinding.tipContent.text = des
        if (sureDes.isNotEmpty()) {
            mBinding.tipSure.text = sureDes
        }
        mBinding.tipSure.setOnClickListener {
            block?.invoke()
            dismiss()
        }
    }

    /**
     * Adding 0.5 before truncating rounds to the nearest pixel: at density 1.5, 427.5 + 0.5 gives
     * 428.
     */
    override fun initWidth(): Int {
        // 285dp in pixels
        return (285 * MyApp.app.resources.displayMetrics.density + 0.5f).toInt()
    }
}
