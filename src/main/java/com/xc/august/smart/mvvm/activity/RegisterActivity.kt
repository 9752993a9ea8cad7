/*
 * Collects the account for sign-up or password reset, chosen by the type extra, and sends it to
 * RegisterViewModel. On the Google channel the confirm button needs an email address; elsewhere
 * any input of six or more characters enables it. Confirm runs accountCheck, then regCheck or
 * getForgetPwdCode, and the view model answers through resultIntent, which ends this screen with
 * RESULT_OK. A CountryUtil listener added in initData keeps the region label current and is
 * removed again in onDestroy.
 */
package com.xc.august.smart.mvvm.activity

import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.jaeger.library.StatusBarUtil
import com.xc.august.smart.R
import com.xc.august.smart.databinding.ActivityRegisterBinding
import com.xc.august.smart.extension.accountCheck
import com.xc.august.smart.extension.isEmail
import com.xc.august.smart.extension.string
import com.xc.august.smart.mvvm.factory.MiddleActivity
import com.xc.august.smart.mvvm.viewmodel.RegisterViewModel
import com.xc.august.smart.utils.CountryUtil
import com.xc.august.smart.utils.Flavors

class RegisterActivity : MiddleActivity<ActivityRegisterBinding, RegisterViewModel>() {
    var type = PWD_REGISTER

    override fun initObserve() {
        // Whatever intent the view model posts goes back to the caller as the result data, and the
        // screen closes.
        mViewModel.resultIntent.observe(this) {
            setResult(RESULT_OK, it)
            finish()
        }
    }

    override fun initStatusBar() {
        StatusBarUtil.setColor(this, -1, 0)
        // -1 is the ARGB int for opaque white; the assignment replaces any other UI flags with the
        // light-status-bar flag so the status icons draw dark on that background.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    }

    override fun initData() {
        if (Flavors.googleChannel) {
            mBinding.registerAccount.hint = string(R.string.register_email_2)
            mBinding.loginLogo.text = string(R.string.register_email_1)
        } else {
            mBinding.registerAccount.hint = string(R.string.account_tip)
            mBinding.loginLogo.text = string(R.string.register_phone_email)
        }

        mBinding.toolbar.setL {
            when (it.id) {
                R.id.rl_back -> {
                    finish()
                }
            }
        }
        type = intent.getIntExtra("type", PWD_REGISTER)
        val account = intent.getStringExtra("account") ?: ""
        mBinding.countryCode.setOnClickListener {
            startActivity(Intent(this@RegisterActivity, CountriesActivity::class.java))
        }
        mBinding.registerAccount.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (Flavors.googleChannel) {
                    mBinding.registerSure.isEnabled = s?.toString()?.isEmail() ?: false
                } else {
                    mBinding.registerSure.isEnabled = when {
                        s.isNullOrEmpty() -> false
                        // isNullOrEmpty smart-casts s to non-null for the length test: 5
                        // characters leave the button disabled, 6 enable it.
                        s.length < 6 -> false
                        else -> true
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })
        // Set after the watcher is attached so a prefilled account passes through afterTextChanged
        // and the button's state matches it.
        mBinding.registerAccount.setText(account)
        mBinding.registerSure.setOnClickListener {
            accountCheck(mBinding.registerAccount.text.toString()) {
                // Only PWD_REGISTER and PWD_FORGET send a request; any other type, PWD_FORGET_EXIT
                // included, makes no call.
                when (type) {
                    PWD_REGISTER -> {
                        mViewModel.regCheck(
                            mBinding.registerAccount.text.toString(),
                            supportFragmentManager
                        )
                    }
                    PWD_FORGET -> {
                        mViewModel.getForgetPwdCode(mBinding.registerAccount.text.toString())
                    }
                }
            }
        }

        // The callback shows only the name; the code argument is ignored here.
        CountryUtil.INSTANCE.register(this) { code, name ->
            mBinding.textCountryCode.text = name.toString()
        }

        mBinding.textCountryCode.text = CountryUtil.INSTANCE.getRegion()
    }

    override fun onDestroy() {
        CountryUtil.INSTANCE.unRegister(this)
        super.onDestroy()
    }

    override fun reload() {

    }
    companion object{
        const val PWD_REGISTER = 101
        const val PWD_FORGET = 102
        const val PWD_FORGET_EXIT = 103
    }
}
