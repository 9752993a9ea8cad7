/*
 * Shows a fixed-size tip about a missing permission. Cancel closes it, and the settings button
 * calls set before closing.
 */
package com.xc.august.smart.dialog

import com.xc.august.smart.R
import com.xc.august.smart.app.MyApp
import com.xc.august.smart.databinding.DialogPermissionTipBinding
import com.xc.august.smart.extension.string

/**
 * 权限提示弹窗
 */
class PermissionTipDialog(var type: Int = OVERLAY) : BaseDialog<DialogPermissionTipBinding>() {
    companion object {
        const val OVERLAY = 9836
    }

    override fun initData() {
        // Only OVERLAY sets the tip text; any other type keeps the layout's text.
        if (type == OVERLAY) {
            mBinding.tip.text = requireActivity().string(R.string.permission_overlay_tip)
        }
        mBinding.cancel.setOnClickListener { dismissAllowingStateLoss() }
        mBinding.toSet.setOnClickListener {
            set()
            dismissAllowingStateLoss()
        }
    }

    override fun initWidth(): Int {
        // 240 dp in pixels with rounding: at density 3.0 this is 720.5, truncated to 720.
        return (240 * MyApp.app.resources.displayMetrics.density + 0.5f).toInt()
    }

    override fun initHeight(): Int {
        return (135 * MyApp.app.resources.displayMetrics.density + 0.5f).toInt()
    }

    //前往设置
    var set: () -> Unit={}
}
