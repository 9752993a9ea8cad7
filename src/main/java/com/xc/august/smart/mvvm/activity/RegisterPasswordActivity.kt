/*
 * Last step of sign-up and password reset: the user enters a password and the confirm button sends
 * it to RegisterPasswordViewModel. The button is enabled only while the field is non-empty, and
 * the password must also pass RpcManager.verifyPwd before any call is made. Which call is made
 * depends on the type extra.
 */
package com.xc.august.smart.mvvm.activity

import com.net.api.base.RpcManager
import com.xc.august.smart.R
import com.xc.august.smart.databinding.ActivityRegisterPasswordBinding
import com.xc.august.smart.extension.showTipDialog
import com.xc.august.smart.extension.string
import com.xc.august.smart.mvvm.factory.MiddleActivity
import com.xc.august.smart.mvvm.viewmodel.RegisterPasswordViewModel
import com.xc.august.smart.utils.CountryUtil

class RegisterPasswordActivity :
    MiddleActivity<ActivityRegisterPasswordBinding, RegisterPasswordViewModel>() {
    var type = RegisterActivity.PWD_REGISTER
    var account: String = ""
    override fun initObserve() {

    }

    override fun initData() {
        account = intent.getStringExtra("account") ?: ""
        type = intent.getIntExtra("type", RegisterActivity.PWD_REGISTER)
        mBinding.textCountryCode.text = "+" + CountryUtil.INSTANCE.countryCode + " " + account
        mBinding.toolbar.setL {
            finish()
        }
        // it is true when the field is empty, so the button's enabled state is its negation.
        mBinding.registerPassword.setEmpty {
            mBinding.registerSure.isEnabled = !it
        }
        mBinding.registerSure.setOnClickListener {
            // A password that fails verifyPwd makes no request and only shows a tip dialog.
            if (RpcManager.getInstance()
                    .verifyPwd(mBinding.registerPassword.text)
            ) {
                when (type) {
                    RegisterActivity.PWD_REGISTER -> {
                        mViewModel.getRegisterCode(account, mBinding.registerPassword.text)
                    }
                    RegisterActivity.PWD_FORGET -> {
                        // Both reset branches take the code from the code extra; if it is absent,
                        // an empty string is sent.
                        val code = intent.getStringExtra("code") ?: ""
                        mViewModel.setNewPasswordLogin(
                            account,
                            code,
                            mBinding.registerPassword.text
                        )
                    }
                    // Same inputs as PWD_FORGET, but setNewPassword is called instead of
                    // setNewPasswordLogin.
                    RegisterActivity.PWD_FORGET_EXIT -> {
                        val code = intent.getStringExtra("code") ?: ""
                        mViewModel.setNewPassword(
                            account,
                            code,
                            mBinding.registerPassword.text
                        )
                    }
                }
            } else {
                showTipDialog(string(R.string.password_error_tip))
            }

        }
    }

    override fun reload() {
    }

}
