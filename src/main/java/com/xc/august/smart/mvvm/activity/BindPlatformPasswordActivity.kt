/*
 * Sets a new password to finish a platform binding, passing platform type, token array, account
 * and code from the launching intent into the view model. Confirm is enabled only while the
 * password is non-empty, and tapping it hands the password to regBindLogin.
 */
package com.xc.august.smart.mvvm.activity

import com.xc.august.smart.R
import com.xc.august.smart.databinding.ActivityBindPlatformPasswordBinding
import com.xc.august.smart.extension.string
import com.xc.august.smart.mvvm.factory.MiddleActivity
import com.xc.august.smart.mvvm.viewmodel.BindPlatformPasswordViewModel

class BindPlatformPasswordActivity :
    MiddleActivity<ActivityBindPlatformPasswordBinding, BindPlatformPasswordViewModel>() {
    override fun initData() {
        mBinding.toolbar.setL {
            finish()
        }
        mViewModel.platform_type = intent.getIntExtra("type", 0)
        // Missing extras fall back to an empty array or string, so the view model gets no null
        // here.
        mViewModel.platform_info = intent.getStringArrayExtra("token") ?: arrayOf()
        mViewModel.account = intent.getStringExtra("account") ?: ""
        mViewModel.code = intent.getStringExtra("code") ?: ""
        mBinding.newPwd.setInputPwdTitle(string(this, R.string.new_pwd))
        mBinding.newPwd.empty = {
            mBinding.setPwdSure.isEnabled = !it
        }
        mBinding.setPwdSure.setOnClickListener {
            mViewModel.regBindLogin(mBinding.newPwd.text)
        }
    }

    override fun initObserve() {

    }

    override fun reload() {

    }
}
