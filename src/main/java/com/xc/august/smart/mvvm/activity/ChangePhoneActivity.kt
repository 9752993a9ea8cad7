/*
 * Changes the account phone number with two verification codes, one for the current number passed
 * in the intent and one for the new number typed by the user. Each code field's start callback
 * asks the view model for a code, and the view model's oldCode and newCode values then start that
 * field's countdown timer. The confirm button's state is recomputed from the new number field and
 * both code fields whenever any of them changes. A click sends both codes and the new number to
 * changePhone once accountCheck accepts the number.
 */
package com.xc.august.smart.mvvm.activity

import android.text.Editable
import android.text.TextWatcher
import com.xc.august.smart.databinding.ActivityChangePhoneBinding
import com.xc.august.smart.extension.accountCheck
import com.xc.august.smart.extension.obtain
import com.xc.august.smart.mvvm.factory.MiddleActivity
import com.xc.august.smart.mvvm.viewmodel.ChangePhoneViewModel

class ChangePhoneActivity : MiddleActivity<ActivityChangePhoneBinding,ChangePhoneViewModel>(){

    override fun obtainViewModel() = obtain(ChangePhoneViewModel::class.java)

    override fun initObserve() {
        mViewModel.run {
            // The countdown starts when the view model emits, not when the field is tapped.
            oldCode.observe(this@ChangePhoneActivity, {
                mBinding.originalCode.startTimer()
            })

            newCode.observe(this@ChangePhoneActivity, {
                mBinding.newCode.startTimer()
            })
        }
    }

    override fun initData() {
        mBinding.toolbar.l = {
            finish()
        }
        val phone = intent.getStringExtra("phone")
        mBinding.originalPhone.text = phone
        // The old code can be requested at once because the current number is already known, while
        // the new code waits for a typed number.
        mBinding.originalCode.setEnable(true)

        mBinding.newPhone.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                    mBinding.newCode.setEnable(!s.isNullOrEmpty())
                    mBinding.changePhoneSure.isEnabled = !s.isNullOrEmpty()
                            && !mBinding.originalCode.isEmpty
                            && !mBinding.newCode.isEmpty
            }

        })

        // The callback's argument is taken as this field's emptiness, and the other field's
        // emptiness is read from isEmpty.
        mBinding.originalCode.empty = {
            mBinding.changePhoneSure.isEnabled = !mBinding.newPhone.text.isNullOrEmpty()
                    && !it
                    && !mBinding.newCode.isEmpty

        }
        mBinding.newCode.empty = {
            mBinding.changePhoneSure.isEnabled = !mBinding.newPhone.text.isNullOrEmpty()
                    && !it
                    && !mBinding.originalCode.isEmpty

        }


        mBinding.originalCode.start = {
            mViewModel.getOldPhoneCode()
        }

        mBinding.newCode.start = {
            accountCheck(mBinding.newPhone.text.toString()){
                mViewModel.getNewPhoneCode(mBinding.newPhone.text.toString())
            }
        }

        mBinding.changePhoneSure.setOnClickListener {
            accountCheck(mBinding.newPhone.text.toString()){
                mViewModel.changePhone(
                    mBinding.originalCode.text,
                    mBinding.newCode.text,
                    mBinding.newPhone.text.toString()
                )
            }
        }

    }

    override fun reload() {
    }
}
