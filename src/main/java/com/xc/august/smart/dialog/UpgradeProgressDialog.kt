/*
 * Progress dialog that neither back nor outside touches can cancel. It hosts a caller-supplied
 * view and lets the caller push progress values while shown.
 */
package com.xc.august.smart.dialog

import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import com.xc.august.smart.databinding.DialogUpgradeProgressBinding

class UpgradeProgressDialog(val child: View) : BaseDialog<DialogUpgradeProgressBinding>() {
    override fun initData() {
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.setCancelable(false)
        val layoutParms = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.START
        )
        // addView throws if child already has a parent, so each dialog needs a detached view.
        mBinding.upgradeContainer.addView(child, layoutParms)
    }


    fun setProgress(num: Int?) {
        // A null value leaves the bar unchanged.
        num?.let {
            mBinding.upgradeProgress.progress = it
        }
    }

}
