/*
 * Shows the top-up records as a paged list grouped under month headers. The adapter and the paging
 * state live in the view model. Load-more asks for the next page, and reload asks again from the
 * start. Tapping a record opens the shared detail screen, marked as a top-up. Tapping a header's
 * child view lets the user pick a month, which is turned into a start/end time range; the page is
 * then set back to 1 and the records are requested again.
 */
package com.xc.august.smart.mvvm.fragment

import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.xc.august.smart.R
import com.xc.august.smart.databinding.FragmentWalletConsumeBinding
import com.xc.august.smart.entries.ConsumeDetail
import com.xc.august.smart.mvvm.activity.ConsumeDetailActivity
import com.xc.august.smart.mvvm.factory.MiddleFragment
import com.xc.august.smart.mvvm.viewmodel.WalletTopUpViewModel
import com.xc.august.smart.utils.PickerUtil
import com.xc.august.smart.utils.TimeFormat

//充值记录fragment
class WalletTopUpFragment :
    MiddleFragment<FragmentWalletConsumeBinding, WalletTopUpViewModel>(),
    BaseQuickAdapter.RequestLoadMoreListener {
    override fun onLoadMoreRequested() {
        mViewModel.getTopUpRecord(true)
    }

    override fun reload() {
        mViewModel.getTopUpRecord()
    }

    override fun initObserve() {
        mViewModel.mAdapter.observe(this) {
            mBinding.rv.layoutManager = LinearLayoutManager(activity)
            // Registering this fragment makes reaching the list's end call onLoadMoreRequested.
            it.setOnLoadMoreListener(this, mBinding.rv)
            it.setEmptyView(R.layout.empty_view)
            mBinding.rv.adapter = it
            it.setOnItemClickListener { adapter, view, position ->
                val item = it.getItem(position)!!
                // Header rows only label a month, so a tap on one is ignored.
                if (item.isHeader)
                    return@setOnItemClickListener
                val intent = Intent(requireActivity(), ConsumeDetailActivity::class.java)
                // TOP_UP marks a top-up record; the consume list sends CONSUME to the same activity.
                intent.putExtra("type", ConsumeDetail.TOP_UP)
                intent.putExtra("id", item.t.orderId)
                startActivity(intent)
            }
            it.setOnItemChildClickListener { adapter, view, position ->
                val item = it.getItem(position)!!
                // The header text is read with the view model's format to give the picker its
                // starting time.
                val time = mViewModel.format.parse(item.header).time
                PickerUtil.walletTimePicker(activity!!,time) {
                    // The picked time becomes "year-month", and the two parts are passed as
                    // numbers; for example, "2024-5" gives 2024 and 5.
                    val split = TimeFormat.formatTimeYM(it).split("-")
                    initTime(split[0].toInt(), split[1].toInt())
                    // Paging restarts at 1 so that the new month range loads from its first page.
                    mViewModel.page = 1
                    mViewModel.getTopUpRecord(false, true)
                }.show()
            }
        }
    }

    /**
     * startTime is the first moment of the given month, and endTime is one less than the first
     * moment of the following month, both divided by 1000.
     */
    private fun initTime(year: Int, month: Int) {
        mViewModel.startTime = TimeFormat.formatToLong(
            "yyyy-MM-dd:HH:mm:ss",
            "$year-$month-01:00:00:00"
        ) / 1000
        // For month 12 the next month is January of year + 1; for example, 2024 and 5 give an end
        // of 2024-6-01 minus 1.
        if (month + 1 == 13) {
            mViewModel.endTime = TimeFormat.formatToLong(
                "yyyy-MM-dd:HH:mm:ss",
                "${year.plus(1)}-01-01:00:00:00"
            ) / 1000 - 1
        } else {
            mViewModel.endTime = TimeFormat.formatToLong(
                "yyyy-MM-dd:HH:mm:ss",
                "${year}-${month + 1}-01:00:00:00"
            ) / 1000 - 1
        }
    }

    override fun initData() {
    }
}
