/*
 * Enables confirm only while both the password and the code are non-empty. Each field's empty
 * callback passes its own emptiness as it and reads the other field's isEmpty, so a change in
 * either one updates the button.
 */
package com.xc.august.smart.mvvm.activity

import com.xc.august.smart.databinding.ActivityBindPlatformCodeBinding
import com.xc.august.smart.mvvm.factory.MiddleActivity
import com.xc.august.smart.mvvm.viewmodel.BindPlatformCodeViewModel

class BindPlatformCodeActivity :
    MiddleActivity<ActivityBindPlatformCodeBinding, BindPlatformCodeViewModel>() {
    override fun initData() {
        mBinding.bindPlatformPassword.empty = {
            mBinding.bindPlatformSure.isEnabled = !it && !mBinding.bindPlatformCode.isEmpty
        }
        mBinding.bindPlatformCode.empty = {
            mBinding.bindPlatformSure.isEnabled =
                !mBinding.bindPlatformPassword.isEmpty && !it
        }
    }

    override fun initObserve() {

    }

    override fun reload() {

    }
}
