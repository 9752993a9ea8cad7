/*
 * Lists portion counts as single-choice rows and checks the one equal to num.
 */
package com.xc.august.smart.mvvm.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.xc.august.smart.R
import com.xc.august.smart.mvvm.factory.BaseHolder

class FeedNumAdapter(layoutResId: Int, data: MutableList<Int>) : BaseQuickAdapter<Int, BaseHolder>(layoutResId, data) {

    override fun convert(helper: BaseHolder, item: Int) {
        helper.setText(R.id.uniform_single_title, "${item}份")
                .setChecked(R.id.uniform_single_check, item == num)
    }

    var num = 1
        set(value) {
            field = value
            notifyDataSetChanged()
        }
}
