/*
 * Handles a password reset: the account, verification-code and new-password fields together decide
 * whether the confirm button is enabled, and the code widget's start callback asks
 * ForgetPwdViewModel to send a code. The view model answers through two LiveData: getCode starts
 * the countdown, and resultIntent returns RESULT_OK to the caller and closes the screen. The
 * chosen country number arrives through a CountryUtil registration made in initData and removed in
 * onDestroy.
 */
package com.xc.august.smart.mvvm.activity

import android.content.Intent
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.bradalia.lib.util.showToast
import com.jaeger.library.StatusBarUtil
import com.net.api.base.RpcManager
import com.xc.august.smart.R
import com.xc.august.smart.databinding.ActivityForgetPwdBinding
import com.xc.august.smart.extension.registerSoftInputChangedListener
import com.xc.august.smart.mvvm.factory.MiddleActivity
import com.xc.august.smart.mvvm.viewmodel.ForgetPwdViewModel
import com.xc.august.smart.utils.CountryUtil

/**
 * 类描述：忘记密码页面
 */
class ForgetPwdActivity : MiddleActivity<ActivityForgetPwdBinding, ForgetPwdViewModel>() {
    /**
     * Nothing needs to be fetched again on this screen, so reload is left empty.
     */
    override fun reload() {

    }

    override fun initObserve() {
        // The countdown starts only when the view model reports through getCode, not when the
        // button is tapped.
        mViewModel.getCode.observe(this) {
            mBinding.code.startTimer()
        }
        // The emitted Intent is passed back to the calling screen through setResult before
        // finishing.
        mViewModel.resultIntent.observe(this) {
            setResult(RESULT_OK, it)
            finish()
        }
    }

    override fun initStatusBar() {
        StatusBarUtil.setColor(this, Color.WHITE, 0);
        //设置状态栏文字颜色及图标为深色(android 6.0以上)
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    }

    override fun initData() {
        mBinding.toolbar.setL {
            if (it.id == R.id.rl_back) {
                finish()
            }
        }
        mBinding.countryCode.setOnClickListener {
            startActivity(Intent(this, CountriesActivity::class.java))
        }
        mBinding.forgetPwdAccount.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // The code button needs only the account, but confirm needs all three fields; for
            // example, account "a" with an empty code enables the code button and keeps confirm
            // disabled.
            override fun afterTextChanged(s: Editable?) {
                mBinding.code.setEnable(s.isNullOrEmpty().not())
                mBinding.forgetPwdSure.isEnabled = mBinding.forgetPwdPassword.isEmpty
                    .not() && mBinding.code.isEmpty.not() && s.isNullOrEmpty().not()
            }
        })
        // Each of the three listeners works out the same three-field condition, but uses its own
        // fresh emptiness flag (it) instead of reading that field again.
        mBinding.code.empty = {
            mBinding.forgetPwdSure.isEnabled =
                mBinding.forgetPwdPassword.isEmpty.not() && it.not()
                        && mBinding.forgetPwdAccount.text.isNullOrEmpty().not()
        }
        mBinding.forgetPwdPassword.empty = {
            mBinding.forgetPwdSure.isEnabled = mBinding.code.isEmpty.not() && it.not()
                    && mBinding.forgetPwdAccount.text.isNullOrEmpty().not()
        }
        // The code request uses whatever account text is present when the timer widget starts.
        mBinding.code.start = {
            mViewModel.getForgetPwdCode(mBinding.forgetPwdAccount.text.toString())
        }
        mBinding.forgetPwdSure.setOnClickListener {
            // The new password must pass RpcManager.verifyPwd before any request is sent; if it
            // fails, only a toast is shown.
            if (RpcManager.getInstance().verifyPwd(mBinding.forgetPwdPassword.text)) {
                mViewModel.setNewPassword(mBinding.forgetPwdAccount.text.toString(),mBinding.code.text,mBinding.forgetPwdPassword.text)
            } else {
                showToast(this, this.resources.getString(R.string.password_error_tip))
            }
        }
        // Only countryNum is shown; countryShort is ignored.
        CountryUtil.INSTANCE.register(this) { countryShort: String, countryNum: CharSequence ->
            mBinding.textCountryCode.setText(countryNum.toString())
        }
        mBinding.textCountryCode.text = CountryUtil.INSTANCE.getRegion()
        // The title is hidden while the soft keyboard reports a non-zero height and shown again
        // when it reports 0.
        registerSoftInputChangedListener(window) {
            if (it == 0) {
                mBinding.forgetPwdTitle.visibility = View.VISIBLE
            } else {
                mBinding.forgetPwdTitle.visibility = View.GONE
            }
        }
    }

    override fun onDestroy() {
        // Unregistering stops CountryUtil from calling back into this activity's binding after the
        // activity is destroyed.
        CountryUtil.INSTANCE.unRegister(this)
        super.onDestroy()
    }
}
