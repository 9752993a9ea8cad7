/*
 * Verification-code step shared by sign-up and both password-reset types, all chosen by the type
 * extra. The verifyCode view drives it through three callbacks: start requests a new code, text
 * submits an entered one, and tip opens a help screen. The countdown runs once on opening and
 * again whenever getCode emits.
 */
package com.xc.august.smart.mvvm.activity

import android.content.Intent
import com.xc.august.smart.databinding.ActivityRegisterCodeBinding
import com.xc.august.smart.extension.isEmail
import com.xc.august.smart.mvvm.activity.RegisterActivity.Companion.PWD_FORGET
import com.xc.august.smart.mvvm.activity.RegisterActivity.Companion.PWD_FORGET_EXIT
import com.xc.august.smart.mvvm.activity.RegisterActivity.Companion.PWD_REGISTER
import com.xc.august.smart.mvvm.factory.MiddleActivity
import com.xc.august.smart.mvvm.viewmodel.RegisterCodeViewModel
import com.xc.august.smart.utils.CountryUtil

class RegisterCodeActivity : MiddleActivity<ActivityRegisterCodeBinding, RegisterCodeViewModel>() {
    var type = PWD_REGISTER
    var account: String = ""
    override fun initObserve() {
        mViewModel.getCode.observe(this) {
            mBinding.verifyCode.startTimer()
        }
    }

    override fun initData() {
        type = intent.getIntExtra("type", PWD_REGISTER)
        account = intent.getStringExtra("account") ?: ""
        mBinding.toolbar.setL {
            finish()
        }
        // Shows, for example, "+1 5551234" for country code 1 and account 5551234.
        mBinding.textCountryCode.text = "+" + CountryUtil.INSTANCE.countryCode + " " + account


        // it is the value the view passes back; sign-up sends it with the password carried in the
        // extra, reset checks it together with the type.
        mBinding.verifyCode.text = {
            when (type) {
                PWD_REGISTER -> {
                    val password = intent.getStringExtra("password") ?: ""
                    mViewModel.register(account, it, password)
                }
                PWD_FORGET,PWD_FORGET_EXIT -> {
                    mViewModel.checkVcode(account,it,type)
                }
            }
        }

        mBinding.verifyCode.start = {
            when (type) {
                PWD_REGISTER -> {
                    mViewModel.getRegisterCode(account)
                }
                PWD_FORGET,PWD_FORGET_EXIT -> {
                    mViewModel.getForgetPwdCode(account)
                }

            }
        }

        mBinding.verifyCode.tip = {
            val intent=Intent(this@RegisterCodeActivity,VerifyCodeTipActivity::class.java)
            intent.putExtra("email",account.isEmail())
            startActivity(intent)
        }
        // Starts the countdown at once, without a request being made from here.
        mBinding.verifyCode.startTimer()
    }

    override fun reload() {

    }
}
