package com.xc.august.smart.mvvm.fragment

import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.xc.august.smart.R
import com.xc.august.smart.databinding.FragmentOnlyRecyclerViewBinding
import com.xc.august.smart.mvvm.factory.MiddleFragment
import com.xc.august.smart.mvvm.viewmodel.WalletServiceViewModel
import com.xc.august.smart.widge.DividerDecoration

//增值服务fragment
class WalletServiceFragment : MiddleFragment<FragmentOnlyRecyclerViewBinding, WalletServiceViewModel>(),
    BaseQuickAdapter.RequestLoadMoreListener {

    override fun reload() {
        // The first page loads again; load more passes true for the next page.
        mViewModel.index = 1
        mViewModel.getBugService()
    }

    override fun onLoadMoreRequested() {
        mViewModel.getBugService(true)
    }

    override fun initObserve() {
        mViewModel.mAdapter.observe(viewLifecycleOwner) {
            mBinding.rv.layoutManager = LinearLayoutManager(activity)
            // Binding to the recycler view must come before setEmptyView, which inflates the empty
            // layout into it. The kept adapter is bound once; a rebuilt page's view gets it below.
            if (it.recyclerView == null) it.bindToRecyclerView(mBinding.rv)
            it.setEmptyView(R.layout.empty_view)
            it.setOnLoadMoreListener(this, mBinding.rv)
            mBinding.rv.addItemDecoration(
                DividerDecoration.getDiverDecoration(
                    requireActivity()
                )
            )
            mBinding.rv.adapter = it
            it.setOnItemChildClickListener { adapter, view, position ->
                val item = it.getItem(position)!!
                // Renewal uses the item's name, its service order id and its device id.
                mViewModel.renew(item.name,item.service.order.orderId,item.service.deviceId)
            }
        }
    }

    override fun initData() {

    }
}
