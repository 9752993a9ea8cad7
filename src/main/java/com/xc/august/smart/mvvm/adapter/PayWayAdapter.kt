/*
 * Shows payment options with an icon, a name and a check mark. It remembers the previously
 * selected row so that row can be cleared when another is picked.
 */
package com.xc.august.smart.mvvm.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.xc.august.smart.R
import com.xc.august.smart.entries.PayChoose
import com.xc.august.smart.extension.string
import com.xc.august.smart.mvvm.factory.BaseHolder

class PayWayAdapter(layoutResId: Int, data: MutableList<PayChoose>) :
    BaseQuickAdapter<PayChoose, BaseHolder>(layoutResId, data) {

    /**
     * Position of the previously selected item; -1 while none has been chosen.
     */
    private var lastPos = -1

    override fun convert(helper: BaseHolder, item: PayChoose) {
        helper.setImageResource(
            R.id.pay_img, when (item.pay.payType) {
                1 -> R.drawable.pay_aliyunn_icon
                2 -> R.drawable.pay_wechat_icon
                3 -> R.drawable.pay_card_icon
                4 -> R.drawable.wallet_icon
                5 -> R.drawable.pay_paypal_icon
                7 -> R.drawable.pay_google_icon
                65 -> R.drawable.airwalllex_pay_icon
                else -> R.drawable.pay_paypal_icon
            }
        ).setChecked(R.id.pay_check, item.checked)

        helper.setText(
            R.id.pay_name, when (item.pay.payType) {
                1 -> mContext.string(R.string.pay_treasure)
                2 -> mContext.string(R.string.wechat)
                3 -> mContext.string(R.string.credit_card)
                4 -> mContext.string(R.string.wallet)
                5 -> mContext.string(R.string.paypal)
                7 -> "Google"
                65 -> "Visa/MasterCard"
                else -> mContext.string(R.string.paypal)
            }
        )
    }

    fun setDataCheck(position: Int) {
        // Only the earlier item is unchecked and refreshed through setData; checking the new item
        // is left to the caller. Passing the same position twice unchecks that item.
        if (lastPos != -1) {
            val last = getItem(lastPos) as PayChoose
            last.checked = false
            setData(lastPos, last)
        }
        lastPos = position
    }

}
