/*
 * Loads the devices shared with this account at start and on reload. The adapter arrives through
 * mAdapter and is attached, with its empty view and child-click handler, each time one is posted.
 * Agree confirms a share and refuse lifts it at once. Delete lifts it only after SureDialog is
 * confirmed. Each action passes the row position along with the device or its did.
 */
package com.xc.august.smart.mvvm.fragment

import androidx.recyclerview.widget.LinearLayoutManager
import com.xc.august.smart.R
import com.xc.august.smart.databinding.FragmentOnlyRecyclerViewBinding
import com.xc.august.smart.dialog.SureDialog
import com.xc.august.smart.extension.string
import com.xc.august.smart.mvvm.factory.MiddleFragment
import com.xc.august.smart.mvvm.viewmodel.ShareAgreeViewModel

/**
 * Devices shared with this account: a pending share is accepted or refused, an accepted one can be
 * given up.
 */
class ShareAgreeFragment : MiddleFragment<FragmentOnlyRecyclerViewBinding, ShareAgreeViewModel>() {
    override fun initObserve() {
        mViewModel.mAdapter.observe(this) {
            mBinding.rv.layoutManager = LinearLayoutManager(activity)
            it.setEmptyView(R.layout.empty_view, mBinding.rv)
            mBinding.rv.adapter = it
            // If getItem returns null for the position, the click is ignored.
            it.setOnItemChildClickListener { _, view, position ->
                val device = it.getItem(position) ?: return@setOnItemChildClickListener
                when (view.id) {
                    R.id.agree -> mViewModel.confirmShare(device, position)
                    R.id.refuse -> mViewModel.liftShare(device.bi.did, position)
                    R.id.delete -> {
                        SureDialog(requireActivity().string(R.string.sure_lift_share)).apply {
                            // The did and position are captured at the tap and used only when the
                            // dialog is confirmed.
                            l = { mViewModel.liftShare(device.bi.did, position) }
                        }.show(childFragmentManager, "SureDialog")
                    }
                }
            }
        }
    }

    override fun initData() {
        mViewModel.getShareDevice()
    }

    override fun reload() {
        mViewModel.getShareDevice()
    }
}
