/*
 * A bottom-anchored action menu. The rename, default and delete buttons each dismiss the dialog
 * and then run the matching caller callback, while cancel only dismisses.
 */
package com.xc.august.smart.dialog

import android.view.Gravity
import com.xc.august.smart.databinding.DialogPspEditBinding

class PspEditDialog : BaseDialog<DialogPspEditBinding>() {
    public var default: () -> Unit = { }
    public var rename: () -> Unit = { }
    public var delete: () -> Unit = { }

    override fun initData() {
        mBinding.pspCancel.setOnClickListener { dismiss() }
        mBinding.pspRename.setOnClickListener {
            dismiss()
            rename()
        }
        mBinding.pspDefault.setOnClickListener {
            dismiss()
            default()
        }
        mBinding.pspDelete.setOnClickListener {
            dismiss()
            delete()
        }
    }

    override fun initGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun initWidth(): Int {
        // -1 equals ViewGroup.LayoutParams.MATCH_PARENT.
        return -1
    }
}
