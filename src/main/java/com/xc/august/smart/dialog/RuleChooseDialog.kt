/*
 * Shows the given rules as a checkable list at the bottom of the screen. Tapping a row hands that
 * rule's ruleId and name to l and closes the dialog, and Cancel only closes it. The list's height
 * is capped once there are more than three rules.
 */
package com.xc.august.smart.dialog

import android.view.Gravity
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.xc.august.smart.R
import com.xc.august.smart.app.MyApp
import com.xc.august.smart.databinding.DialogRuleChooseBinding
import com.xc.august.smart.mvvm.adapter.RuleChooseAdapter
import com.xc.august.smart.widge.DividerDecoration
import faceUser.PassRuleList.RuleInfo

/**
 * data is given straight to the adapter, and its size also sets the dialog height.
 */
class RuleChooseDialog(val data : MutableList<RuleInfo>) : BaseDialog<DialogRuleChooseBinding>() {
    lateinit var mAdapter: RuleChooseAdapter
    /**
     * The no-op default means a tap does nothing harmful if no listener was set.
     */
    var l: (String, String) -> Unit = { _, _ -> }

    // Screens set it both as the property and in the setter form.
    @JvmName("setLListener")
    fun setL(listener: (String, String) -> Unit) {
        l = listener
    }

    /**
     * More than three rules gives a fixed 241dp in pixels, for example density 2.0 gives 241 * 2 +
     * 0.5 = 482.5, which becomes 482. Three or fewer rules let the dialog wrap its content.
     */
    override fun initHeight(): Int {
        return if (data.size > 3) {
            (241 * MyApp.app.resources.displayMetrics.density + 0.5f).toInt()
        } else {
            ViewGroup.LayoutParams.WRAP_CONTENT
        }
    }

    override fun initData() {
        mAdapter = RuleChooseAdapter(R.layout.uniform_single_text_checkbox,data)
        mBinding.rvChooseRule.layoutManager = LinearLayoutManager(activity)
        // activity!! throws if the dialog has no host activity when initData runs.
        mBinding.rvChooseRule.addItemDecoration(DividerDecoration.getDiverDecoration(activity!!))
        mBinding.rvChooseRule.adapter = mAdapter
        mAdapter.setOnItemClickListener { adapter, view, position ->
            val ruleInfo = mAdapter.getItem(position)!!
            l.invoke(ruleInfo.ruleId, ruleInfo.name)
            // Allowing state loss lets the dialog close even after the host has saved its state.
            dismissAllowingStateLoss()
        }
        mBinding.cancel.setOnClickListener { dismissAllowingStateLoss() }
    }

    override fun initWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun initGravity(): Int {
        return Gravity.BOTTOM
    }

}
