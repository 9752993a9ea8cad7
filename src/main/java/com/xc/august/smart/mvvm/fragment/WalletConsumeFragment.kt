/*
 * Shows the consumption records as a paged list grouped under month headers. The view model
 * supplies the adapter. Load-more asks for the next page, and reload asks again without the
 * load-more flag. Tapping a record opens its detail screen. Tapping a header's child view opens a
 * month picker, and the chosen month becomes a start/end time range in the view model. The page
 * then goes back to 1 and the list is requested again with the second flag set.
 */
package com.xc.august.smart.mvvm.fragment

import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.xc.august.smart.R
import com.xc.august.smart.databinding.FragmentWalletConsumeBinding
import com.xc.august.smart.entries.ConsumeDetail
import com.xc.august.smart.entries.OrderInfoSection
import com.xc.august.smart.mvvm.activity.ConsumeDetailActivity
import com.xc.august.smart.mvvm.factory.MiddleFragment
import com.xc.august.smart.mvvm.viewmodel.WalletConsumeViewModel
import com.xc.august.smart.utils.PickerUtil
import com.xc.august.smart.utils.TimeFormat

//消费记录fragment
class WalletConsumeFragment : MiddleFragment<FragmentWalletConsumeBinding, WalletConsumeViewModel>(),
    BaseQuickAdapter.RequestLoadMoreListener {
    override fun onLoadMoreRequested() {
        mViewModel.getOrderList(true)
    }

    override fun reload() {
        mViewModel.getOrderList()
    }

    override fun initObserve() {
        mViewModel.mAdapter.observe(this) { adapter ->
            mBinding.rv.layoutManager = LinearLayoutManager(activity)
            // The fragment is registered as the load-more listener, so scrolling to the end calls
            // onLoadMoreRequested.
            adapter.setOnLoadMoreListener(this, mBinding.rv)
            adapter.setEmptyView(R.layout.empty_view)
            mBinding.rv.adapter = adapter
            adapter.setOnItemClickListener { adapter, view, position ->
                val item = adapter.getItem(position)!! as OrderInfoSection
                // Headers only mark a month, so tapping one opens no detail screen.
                if (item.isHeader)
                    return@setOnItemClickListener
                val intent = Intent(requireActivity(), ConsumeDetailActivity::class.java)
                // CONSUME marks a consume order here; the top-up list sends TOP_UP to the same activity.
                intent.putExtra("type", ConsumeDetail.CONSUME)
                intent.putExtra("id", item.t.orderId)
                startActivity(intent)
            }
            adapter.setOnItemChildClickListener { adapter, view, position ->
                val item = adapter.getItem(position)!! as OrderInfoSection
                // The header text is parsed with the view model's format, so the picker starts on
                // the month that was tapped.
                val time = mViewModel.format.parse(item.header).time
                PickerUtil.walletTimePicker(activity!!, time) {
                    // The picked time is formatted as year and month and split on "-"; for
                    // example, "2023-12" gives year 2023 and month 12.
                    val split = TimeFormat.formatTimeYM(it).split("-")
                    initTime(split[0].toInt(), split[1].toInt())
                    // Resetting to page 1 makes the new range load from its first page.
                    mViewModel.page = 1
                    mViewModel.getOrderList(false, true)
                }.show()
            }
        }
    }

    /**
     * Computes the month range: startTime is the 1st of the month at 00:00:00, and endTime is the
     * start of the next month minus 1, both divided by 1000.
     */
    private fun initTime(year: Int, month: Int) {
        mViewModel.startTime = TimeFormat.formatToLong(
            "yyyy-MM-dd:HH:mm:ss",
            "$year-$month-01:00:00:00"
        ) / 1000
        // December rolls over to January of the next year; for example, 2023 and 12 give an end of
        // 2024-01-01 minus 1, the last second of 31 December.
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
