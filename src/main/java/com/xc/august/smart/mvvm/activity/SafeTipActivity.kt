/*
 * Security screen whose two entries pass straight to the view model: the pattern-lock entry calls
 * unlockGet and the unregister entry calls unregister, while the toolbar's left action closes the
 * screen.
 */
package com.xc.august.smart.mvvm.activity

import com.xc.august.smart.databinding.ActivitySafeTipBinding
import com.xc.august.smart.mvvm.factory.MiddleActivity
import com.xc.august.smart.mvvm.viewmodel.SafeTipViewModel

class SafeTipActivity : MiddleActivity<ActivitySafeTipBinding, SafeTipViewModel>(){
    override fun initData() {

        mBinding.toolbar.setL {
            finish()
        }

        mBinding.toPatternLock.setOnClickListener {
            mViewModel.unlockGet()
        }
        mBinding.unregister.setOnClickListener {
            mViewModel.unregister()
        }

    }

    override fun initObserve() {
    }

    override fun reload() {
    }

}
