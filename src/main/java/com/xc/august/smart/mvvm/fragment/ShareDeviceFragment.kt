/*
 * Loads the devices this account owns at start and on reload and attaches the adapter, with its
 * empty view, each time mAdapter posts one. A row tap opens ShareUserListActivity with that
 * device's did.
 */
package com.xc.august.smart.mvvm.fragment

import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import com.xc.august.smart.R
import com.xc.august.smart.databinding.FragmentOnlyRecyclerViewBinding
import com.xc.august.smart.mvvm.activity.ShareUserListActivity
import com.xc.august.smart.mvvm.factory.MiddleFragment
import com.xc.august.smart.mvvm.viewmodel.ShareDeviceViewModel

/**
 * The devices this account owns; a row opens the list of users it is shared with.
 */
class ShareDeviceFragment : MiddleFragment<FragmentOnlyRecyclerViewBinding, ShareDeviceViewModel>() {
    override fun initObserve() {
        mViewModel.mAdapter.observe(this) {
            mBinding.rv.layoutManager = LinearLayoutManager(activity)
            it.setEmptyView(R.layout.empty_view, mBinding.rv)
            mBinding.rv.adapter = it
            // If getItem returns null for the position, the tap opens nothing.
            it.setOnItemClickListener { _, _, position ->
                val device = it.getItem(position) ?: return@setOnItemClickListener
                startActivity(Intent(activity, ShareUserListActivity::class.java).apply {
                    putExtra("did", device.bi.did)
                })
            }
        }
    }

    override fun initData() {
        mViewModel.getOwnDevice()
    }

    override fun reload() {
        mViewModel.getOwnDevice()
    }
}
