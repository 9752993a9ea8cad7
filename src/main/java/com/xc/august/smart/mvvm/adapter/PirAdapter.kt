/*
 * Lists selectable levels as single-choice rows. In ranging mode a level reads as a distance with
 * the meter unit; otherwise it reads as a named level from close to high. setCheck moves the check
 * mark.
 */
package com.xc.august.smart.mvvm.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.xc.august.smart.R
import com.xc.august.smart.extension.string
import com.xc.august.smart.mvvm.factory.BaseHolder

class PirAdapter(layoutResId: Int, data: MutableList<Pir>, val ranging: Boolean) :
    BaseQuickAdapter<PirAdapter.Pir, BaseHolder>(layoutResId, data) {


    override fun convert(helper: BaseHolder, item: Pir) {
        if (ranging) {
            helper.setText(
                R.id.uniform_single_title, when (item.level) {
                    0 -> mContext.string(R.string.close)
                    else -> "${item.level}${mContext.string(R.string.m)}"
                }
            ).setChecked(R.id.uniform_single_check, item.checked)
        } else {
            // Level 0 reads as close in both modes; here, levels above 3 get an empty title.
            helper.setText(
                R.id.uniform_single_title, when (item.level) {
                    0 -> mContext.string(R.string.close)
                    1 -> mContext.string(R.string.low)
                    2 -> mContext.string(R.string.middle)
                    3 -> mContext.string(R.string.high)
                    else -> ""
                }
            ).setChecked(R.id.uniform_single_check, item.checked)
        }
    }

    fun setCheck(level: Int) {
        val size = data.size
        for (i in 0 until size) {
            // Example: with items at levels 0–3, setCheck(2) leaves only the level-2 item checked;
            // items sharing a level would all be checked.
            data[i].checked = data[i].level == level
        }
        notifyDataSetChanged()
    }

    class Pir(
        val level: Int, // 等级
        var checked: Boolean = false,
    )

}
