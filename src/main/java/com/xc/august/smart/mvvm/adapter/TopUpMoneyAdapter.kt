/*
 * Shows each top-up option by its SKU name, and sets the name view's selected state from the
 * item's update flag.
 */
package com.xc.august.smart.mvvm.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.xc.august.smart.R
import com.xc.august.smart.entries.SkuGood
import com.xc.august.smart.mvvm.factory.BaseHolder

class TopUpMoneyAdapter(layoutId: Int, data: List<SkuGood>) : BaseQuickAdapter<SkuGood, BaseHolder>(layoutId, data) {
    override fun convert(helper: BaseHolder, item: SkuGood) {
        helper.setSelected(R.id.name,item.update)
                .setText(R.id.name,item.sku.name)
    }
}
