package com.xc.august.smart.mvvm.activity

import com.xc.august.ipc.IpcConfigHelper
import com.xc.august.smart.databinding.ActivityMultipleIpcBinding
import com.xc.august.smart.mvvm.adapter.LazyFragmentPager2Adapter
import com.xc.august.smart.mvvm.factory.MiddleActivity
import com.xc.august.smart.mvvm.fragment.MultipleIpcFragment
import com.xc.august.smart.mvvm.viewmodel.MultipleIpcViewModel

/**
 * Shows one pager page per online device. initData asks the view model to query online devices.
 * Each list emitted on dids replaces the pager adapter, with a new MultipleIpcFragment for each
 * device id. onDestroy stops the IpcConfigHelper thread.
 */
class MultipleIpcActivity : MiddleActivity<ActivityMultipleIpcBinding, MultipleIpcViewModel>() {

    override fun initData() {
        mViewModel.queryOnlineDevices()
        mBinding.back.setOnClickListener {
            finish()
        }
    }

    override fun initObserve() {
        mViewModel.dids.observe(this) {
            // A new adapter is built for every emission, so the pages always match the latest id
            // list.
            mBinding.vpDevices.adapter = LazyFragmentPager2Adapter(
                it.map { did ->
                    MultipleIpcFragment(did)
                }
                    .toMutableList(), supportFragmentManager, lifecycle
            )
        }
    }

    override fun reload() {

    }

    override fun onDestroy() {
        super.onDestroy()
        IpcConfigHelper.INSTANCE.stopThread()
    }
}
