/*
 * Lists payment choices in a full-width bottom sheet and reports the one picked through way,
 * together with the topUp flag given at construction. Picking an unchecked entry hands over its
 * pay, moves the checked mark to that row and closes the sheet. Picking the entry that is already
 * checked does nothing.
 */
package com.xc.august.smart.dialog

import android.view.Gravity
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.xc.august.smart.R
import com.xc.august.smart.databinding.DialogPayWayBinding
import com.xc.august.smart.entries.PayChoose
import com.xc.august.smart.mvvm.adapter.PayWayAdapter
import com.xc.august.smart.widge.DividerDecoration
import pay.PayChoose.PayInfo

class PayWayDialog(val data:List<PayChoose>,val topUp:Boolean): BaseDialog<DialogPayWayBinding>() {

    override fun initWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun initHeight(): Int {
        return super.initHeight()
    }

    override fun initGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun initData() {
        // toMutableList gives the adapter its own list, but the PayChoose objects are shared, so
        // the checked flags set below also change the caller's data.
        val adapter=PayWayAdapter(R.layout.item_pay_way,data.toMutableList())
        mBinding.rvPay.layoutManager=LinearLayoutManager(activity)
        mBinding.rvPay.addItemDecoration(DividerDecoration.getDiverDecoration(activity!!))
        mBinding.rvPay.adapter=adapter
        adapter.setOnItemClickListener { _, _, position ->
            var item=adapter.getItem(position) as PayChoose
            // Every row except the picked one is unchecked. With three rows and position 1, the
            // flags become false, true, false.
            if (!item.checked){
                way(item.pay,topUp)
                (0 until adapter.data.size).forEach {
                    (adapter.data[it] as PayChoose).checked=it==position
                }
                dismissAllowingStateLoss()
            }
        }
    }

    /**
     * Receives the chosen PayInfo and topUp, before the flags change and before the sheet closes.
     */
    var way:(pay: PayInfo,update:Boolean)->Unit={_,_->}



}
