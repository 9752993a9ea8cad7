/*
 * Binds a third-party platform login to an account and verification code, copying the platform
 * type and token array from the launching intent into the view model. Typing an account enables
 * the code view, and the confirm button needs both an account and a non-empty code. The code
 * view's start callback asks the view model for a code, and only the getCode observer then starts
 * that view's countdown. Confirming runs accountCheck on the account before calling bindLogin. A
 * CountryUtil callback registered in initData and removed in onDestroy updates the region label
 * with the name it reports.
 */
package com.xc.august.smart.mvvm.activity

import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import com.xc.august.smart.databinding.ActivityBindPlatformAccountBinding
import com.xc.august.smart.extension.accountCheck
import com.xc.august.smart.mvvm.factory.MiddleActivity
import com.xc.august.smart.mvvm.viewmodel.BindPlatformAccountViewModel
import com.xc.august.smart.utils.CountryUtil

class BindPlatformAccountActivity :
    MiddleActivity<ActivityBindPlatformAccountBinding, BindPlatformAccountViewModel>() {
    override fun initObserve() {
        // The countdown starts only after the view model posts to getCode, not when the code
        // button is tapped.
        mViewModel.getCode.observe(this) {
            mBinding.bindLoginCode.startTimer()
        }
    }

    override fun initData() {
        mViewModel.platform_type = intent.getIntExtra("type", 0)
        // getStringArrayExtra yields null when the extra is absent, and the value is assigned as
        // it is.
        mViewModel.platform_info = intent.getStringArrayExtra("token")
        mBinding.toolbar.setL {
            finish()
        }
        mBinding.countryCode.setOnClickListener {
            startActivity(
                Intent(
                    this,
                    CountriesActivity::class.java
                )
            )
        }
        CountryUtil.INSTANCE.register(this) { code, name ->
            mBinding.textCountryCode.text = name.toString()
        }
        // Shows the current region at once instead of waiting for the registered callback.
        mBinding.textCountryCode.text = CountryUtil.INSTANCE.getRegion()
        mBinding.bindPlatformAccount.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // The code view is enabled from the account text alone, while confirm also needs a
                // code: account "abc" with an empty code leaves confirm disabled.
                mBinding.bindLoginCode.setEnable(!s.isNullOrEmpty())
                mBinding.bindPlatformSure.isEnabled =
                    !(s.isNullOrEmpty() || mBinding.bindLoginCode.isEmpty)
            }

        })
        mBinding.bindPlatformSure.setOnClickListener {
            accountCheck(mBinding.bindPlatformAccount.text.toString()) {
                mViewModel.bindLogin(mBinding.bindPlatformAccount.text.toString(),mBinding.bindLoginCode.text)
            }
        }
        mBinding.bindLoginCode.start = {
            mViewModel.getBindCode(mBinding.bindPlatformAccount.text.toString())
        }
        // Applies the same rule when the code's emptiness changes, so edits in either field keep
        // the button in step.
        mBinding.bindLoginCode.empty = {
            mBinding.bindPlatformSure.isEnabled = !(mBinding.bindPlatformAccount.text.isNullOrEmpty() || mBinding.bindLoginCode.isEmpty)
        }
    }

    override fun onDestroy() {
        // Unregisters before super so CountryUtil keeps no callback to this destroyed activity.
        CountryUtil.INSTANCE.unRegister(this)
        super.onDestroy()
    }

    override fun reload() {

    }

}
