/*
 * Full-width bottom sheet with a fixed height that asks for a yes or no answer. Cancel reports
 * false and through reports true to l, each followed by dismissal.
 */
package com.xc.august.smart.dialog

import android.view.Gravity
import android.view.ViewGroup
import com.xc.august.smart.app.MyApp
import com.xc.august.smart.databinding.DialogTrafficRuleBinding

class TrafficRuleDialog : BaseDialog<DialogTrafficRuleBinding>() {
    var l: (Boolean) -> Unit = {}

    override fun initData() {
        mBinding.cancel.setOnClickListener {
            l(false)
            dismissAllowingStateLoss()
        }
        mBinding.through.setOnClickListener {
            l(true)
            dismissAllowingStateLoss()
        }
        // Closing here dismisses without calling l, so the caller gets no answer.
        mBinding.c.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }

    override fun initGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun initWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    /**
     * At density 3.0, 168 × 3 + 0.5 = 504.5, which truncates to 504 pixels.
     */
    override fun initHeight(): Int {
        // 168dp in pixels
        return (168 * MyApp.app.resources.displayMetrics.density + 0.5f).toInt()
    }
}
