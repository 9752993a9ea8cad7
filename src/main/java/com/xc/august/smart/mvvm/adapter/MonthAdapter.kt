/*
 * Binds one day cell of a month grid, marking the cell selected when the day is checked and
 * showing the day number as text.
 */
package com.xc.august.smart.mvvm.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.xc.august.smart.R
import com.xc.august.smart.mvvm.factory.BaseHolder
import com.xc.august.smart.mvvm.fragment.MonthFragment

class MonthAdapter(layoutResId: Int, data: MutableList<MonthFragment.Month>) : BaseQuickAdapter<MonthFragment.Month, BaseHolder>(layoutResId, data){
    override fun convert(helper: BaseHolder, item: MonthFragment.Month) {
        helper.setSelected(R.id.sf_month, item.checked).setText(R.id.month_day, "${item.day}")
    }
}
