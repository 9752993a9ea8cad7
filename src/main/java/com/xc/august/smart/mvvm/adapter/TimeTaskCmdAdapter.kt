/*
 * Renders timer commands as rows. Each row has a week line, plus either a plain start-to-end range
 * or, when the item carries an on/off flag, a coloured state label and the start time with open or
 * close text. Delete and body clicks are reported to the owner.
 */
package com.xc.august.smart.mvvm.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.xc.august.smart.R
import com.xc.august.smart.entries.TimeTaskCmd
import com.xc.august.smart.extension.color
import com.xc.august.smart.extension.string
import com.xc.august.smart.mvvm.factory.BaseHolder

class TimeTaskCmdAdapter(layoutId: Int, data: List<TimeTaskCmd>) : BaseQuickAdapter<TimeTaskCmd, BaseHolder>(layoutId, data) {
    override fun convert(helper: BaseHolder, item: TimeTaskCmd) {
        helper.setText(R.id.timer_week, item.week)
                .addOnClickListener(R.id.delete)
                .addOnClickListener(R.id.swipe_body)
        // The state label shows only when sw is set. With sw null, the date row gets the range
        // joined by the "to" string, with no spaces added around it.
        helper.setVisible(R.id.timer_state, item.sw != null)
        if (item.sw == null) {
            helper.setText(R.id.timer_date, item.startName + "${string(mContext,R.string.to)}" + item.endName)
        } else {
            // True gives green open text and false gives red close text. In both cases only
            // startName is shown, and endName is left out.
            if (item.sw!!) {
                helper.setText(R.id.timer_state, "${string(mContext,R.string.lamp_3_12_1_4_1_time_to_open)}").setTextColor(R.id.timer_state, mContext.color(R.color.uniform_text_green_color))
                        .setText(R.id.timer_date, item.startName + "${string(mContext,R.string.open)}")
            } else {
                helper.setText(R.id.timer_state, "${string(mContext,R.string.lamp_3_12_1_4_1_time_to_close)}").setTextColor(R.id.timer_state, mContext.color(R.color.uniform_text_red_color))
                        .setText(R.id.timer_date, item.startName +"${string(mContext,R.string.close)}")
            }
        }
    }
}
