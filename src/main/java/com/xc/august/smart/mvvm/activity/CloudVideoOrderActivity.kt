/*
 * Order screen for one device: the "did" extra is stored in the view model before initTime and
 * loadCover run, and the toolbar's left action closes the screen.
 */
package com.xc.august.smart.mvvm.activity

import com.xc.august.smart.databinding.ActivityCloudVideoOrderBinding
import com.xc.august.smart.mvvm.factory.MiddleActivity
import com.xc.august.smart.mvvm.viewmodel.CloudVideoOrderViewModel

class CloudVideoOrderActivity : MiddleActivity<ActivityCloudVideoOrderBinding, CloudVideoOrderViewModel>() {

    override fun reload() {

    }

    override fun initObserve() {
    }

    override fun initData() {
        // getStringExtra gives null when the extra is absent, and that null is stored unchanged.
        val did = intent.getStringExtra("did")
        mViewModel.did=did
        mViewModel.initTime()
        mViewModel.loadCover()
        mBinding.toolbar.setL {
            finish()
        }
    }
}
