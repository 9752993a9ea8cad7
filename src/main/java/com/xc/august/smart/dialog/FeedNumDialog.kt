/*
 * Bottom sheet that lists integers for the user to pick one. Tapping a row stores its value in the
 * adapter's num. The sure button passes that value to feed and then dismisses, while cancel only
 * dismisses.
 */
package com.xc.august.smart.dialog

import android.view.Gravity
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.xc.august.smart.R
import com.xc.august.smart.app.MyApp
import com.xc.august.smart.databinding.DialogFeedNumBinding
import com.xc.august.smart.mvvm.adapter.FeedNumAdapter

class FeedNumDialog(val data: List<Int>) : BaseDialog<DialogFeedNumBinding>() {
    override fun initGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun initWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun initHeight(): Int {
        // With more than 7 entries the height is fixed at 420dp so the list scrolls; shorter lists
        // wrap their content.
        if (data.size > 7) {
            return (420 * MyApp.app.resources.displayMetrics.density + 0.5f).toInt()
        }
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    /**
     * Assigned in initData. The click listeners read it only when tapped, which is after the
     * assignment.
     */
    lateinit var mAdapter: FeedNumAdapter

    /**
     * Called with the chosen value when sure is pressed.
     */
    var feed: (num: Int) -> Unit = {}
    override fun initData() {
        dialog?.setCanceledOnTouchOutside(false)
        mBinding.cancel.setOnClickListener { dismiss() }
        mBinding.sure.setOnClickListener {
            feed(mAdapter.num)
            dismiss()
        }
        mAdapter = FeedNumAdapter(R.layout.uniform_single_text_checkbox, data.toMutableList())
        mBinding.feedNum.layoutManager = LinearLayoutManager(requireActivity())
        mBinding.feedNum.adapter = mAdapter
        // The selection lives only in mAdapter.num, which the sure button reads.
        mAdapter.setOnItemClickListener { adapter, view, position ->
            val num = mAdapter.getItem(position)!!
            mAdapter.num = num
        }
    }
}
