/*
 * Binds whichever contact method the user lacks: a phone number when the user has no mobile,
 * otherwise an email. The observed user decides the title, label, input type and hint. A
 * verification code is requested through the code field's start callback, and the countdown starts
 * when the view model emits a code. The confirm button needs both the input and the code to be
 * non-empty. Input longer than 32 characters, or failing isMobile or isEmail, gets a tip dialog
 * instead of a request. The region label is filled from CountryUtil and kept current through a
 * listener that is removed in onDestroy.
 */
package com.xc.august.smart.mvvm.activity

import android.content.Intent
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import com.xc.august.smart.R
import com.xc.august.smart.databinding.ActivityBindBinding
import com.xc.august.smart.extension.isEmail
import com.xc.august.smart.extension.isMobile
import com.xc.august.smart.extension.showTipDialog
import com.xc.august.smart.extension.string
import com.xc.august.smart.mvvm.factory.MiddleActivity
import com.xc.august.smart.mvvm.viewmodel.BindViewModel
import com.xc.august.smart.utils.CountryUtil

class BindActivity : MiddleActivity<ActivityBindBinding, BindViewModel>() {
    /**
     * Request code for opening CountriesActivity; the label is refreshed by the CountryUtil
     * listener, not by a result check here.
     */
    private val countryCode = 1112
    override fun initObserve() {
        mViewModel.user.observe(this) {

            // When mobile is empty the screen switches to phone mode; the click handlers read
            // user.value again rather than bindEmail, so a null user also takes the phone path.
            if (it.mobile.isNullOrEmpty()) {
                mViewModel.bindEmail = false

                mBinding.toolbar.setCenterTitle(string(R.string.bind_mobile))
                mBinding.bindName.setText(string(R.string.phone))
                mBinding.bindInput.setInputType(InputType.TYPE_CLASS_NUMBER)
                mBinding.bindInput.setHint(string(R.string.input_phone_hint))
            } else {
                mViewModel.bindEmail = true

                mBinding.toolbar.setCenterTitle(string(R.string.bind_email))
                mBinding.bindName.setText(string(R.string.email2))
                mBinding.bindInput.setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS)
                mBinding.bindInput.setHint(string(R.string.please_input_email))
            }
        }


        // Every code emission restarts the countdown, whatever its value.
        mViewModel.code.observe(this) {
            mBinding.bindCode.startTimer()
        }


    }

    override fun initData() {
        mBinding.toolbar.setL { finish() }
        mViewModel.getUser()

        mBinding.countryCode.setOnClickListener {
            startActivityForResult(Intent(this, CountriesActivity::class.java), countryCode)
        }

        mBinding.bindInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // The code button only needs input text, while confirm also needs a code, for
                // example input present with an empty code keeps confirm disabled.
                mBinding.bindCode.setEnable(s.isNullOrEmpty().not())
                mBinding.bindSure.isEnabled = s.isNullOrEmpty().not() && mBinding.bindCode.isEmpty.not()
            }

        })

        // The empty-state callback repeats the confirm rule, so a change in either field updates
        // the button.
        mBinding.bindCode.empty = {
            mBinding.bindSure.isEnabled = it.not() && mBinding.bindInput.text.isNullOrEmpty().not()
        }

        mBinding.bindSure.setOnClickListener {
            if (mViewModel.user.value?.mobile.isNullOrEmpty()) {
                val phone = mBinding.bindInput.text.toString()
                // A 33-digit string is rejected by length before isMobile is checked.
                if (phone.length > 32 || phone.isMobile().not())
                    showTipDialog(string(R.string.me_enter_correct_phone))
                else
                    mViewModel.bindEmailOrPhone(phone, mBinding.bindCode.text)

            } else {
                val email = mBinding.bindInput.text.toString()
                if (email.length > 32 || email.isEmail().not())
                    showTipDialog(string(R.string.me_enter_correct_email))
                else
                    mViewModel.bindEmailOrPhone(email, mBinding.bindCode.text)
            }

        }



        // Runs the same validation before requesting a code; on failure getCode is not called.
        mBinding.bindCode.start = {
            if (mViewModel.user.value?.mobile.isNullOrEmpty()) {
                val phone = mBinding.bindInput.text.toString()
                if (phone.length > 32 || phone.isMobile().not())
                    showTipDialog(string(R.string.me_enter_correct_phone))
                else
                    mViewModel.getCode(mBinding.bindInput.text.toString())

            } else {
                val email = mBinding.bindInput.text.toString()
                if (email.length > 32 || email.isEmail().not())
                    showTipDialog(string(R.string.me_enter_correct_email))
                else
                    mViewModel.getCode(mBinding.bindInput.text.toString())

            }

        }

        // Only the name is shown; the code argument is ignored.
        CountryUtil.INSTANCE.register(this) { code, name ->
            mBinding.textCountryCode.text = name.toString()
        }

        // Sets the initial label before any listener callback arrives.
        mBinding.textCountryCode.text = CountryUtil.INSTANCE.getRegion()
    }

    override fun onDestroy() {
        // Unregistered before super so the listener no longer refers to this activity.
        CountryUtil.INSTANCE.unRegister(this)
        super.onDestroy()
    }

    override fun reload() {
    }
}
