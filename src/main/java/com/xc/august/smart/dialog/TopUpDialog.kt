/*
 * Bottom sheet for choosing a payment way before paying the given amount. PayWayAdapter lists the
 * PayChoose entries, and row clicks keep a single checked entry. On confirm, the checked entry's
 * PayInfo is handed to the way callback.
 */
package com.xc.august.smart.dialog

import android.view.Gravity
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.xc.august.smart.R
import com.xc.august.smart.databinding.DialogTopUpBinding
import com.xc.august.smart.entries.PayChoose
import com.xc.august.smart.extension.string
import com.xc.august.smart.mvvm.adapter.PayWayAdapter
import com.xc.august.smart.widge.DividerDecoration
import pay.PayChoose.PayInfo

class TopUpDialog(val data: MutableList<PayChoose>, val money: String) :
    BaseDialog<DialogTopUpBinding>() {
    var way: (PayInfo) -> Unit = {}

    override fun initData() {
        mBinding.sure.text = "${context?.string(R.string.pay)} $money"
        val adapter = PayWayAdapter(R.layout.item_pay_way, data)
        // Confirm is enabled up front only when some entry already arrives checked; otherwise it
        // keeps the layout's initial state.
        data.forEach {
            if (it.checked) {
                mBinding.sure.isEnabled = true
                return@forEach
            }
        }
        mBinding.rvPay.layoutManager = LinearLayoutManager(activity)
        mBinding.rvPay.addItemDecoration(DividerDecoration.getDiverDecoration(activity!!))
        mBinding.rvPay.adapter = adapter

        adapter.setOnItemClickListener { _, _, position ->
            val temp = adapter.getItem(position)!!
            mBinding.sure.isEnabled = true
            // Clicking the checked row changes nothing. Otherwise every flag is rewritten so only
            // the clicked index stays checked. For example, clicking index 2 of three gives false,
            // false, true, and all rows rebind.
            if (!temp.checked) {
                adapter.data.forEachIndexed { index, any ->
                    (any as PayChoose).checked = index == position
                }
                adapter.notifyDataSetChanged()
            }
        }
        mBinding.sure.setOnClickListener {
            // Pays with the first checked entry; with none checked, way is not called and the
            // sheet stays open.
            for (choose in data) {
                if (choose.checked) {
                    way(choose.pay)
                    break
                }
            }
        }
    }

    override fun initWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun initGravity(): Int {
        return Gravity.BOTTOM
    }
}
