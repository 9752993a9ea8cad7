/*
 * Lists traffic rules with the rule name and a start-end time range, and reports clicks on the
 * delete button and the row root to the owner.
 */
package com.xc.august.smart.mvvm.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.xc.august.smart.R
import com.xc.august.smart.entries.TrafficRule
import com.xc.august.smart.mvvm.factory.BaseHolder

class TrafficRulesAdapter(layoutId: Int, data: List<TrafficRule>) : BaseQuickAdapter<TrafficRule, BaseHolder>(layoutId, data) {
    override fun convert(helper: BaseHolder, item: TrafficRule) {
        // The times are joined as given with a hyphen, so 08:00 and 18:00 show as 08:00-18:00.
        helper.setText(R.id.traffic_rule_name,item.rule.name)
                .setText(R.id.traffic_rule_time,item.startTime + "-" + item.endTime)
                .addOnClickListener(R.id.delete)
                .addOnClickListener(R.id.traffic_rule_root)
    }
}
