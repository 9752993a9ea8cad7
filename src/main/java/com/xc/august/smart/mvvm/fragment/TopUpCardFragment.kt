/*
 * Shows the card top-up form: the card-number field accepts only characters that pass the
 * letter/number filter, up to 16 of them, and the confirm button is enabled only when the number
 * has at least 8 characters and the password is not empty. Two listeners, one on each field, apply
 * this same rule, so the button stays correct whichever field changes last. Confirming sends both
 * trimmed values to the view model.
 */
package com.xc.august.smart.mvvm.fragment

import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher

import com.xc.august.smart.databinding.FragmentTopUpCardBinding
import com.xc.august.smart.mvvm.factory.MiddleFragment
import com.xc.august.smart.mvvm.viewmodel.TopUpCardViewModel
import com.xc.august.smart.utils.InputFilterUtils

//充卡
class TopUpCardFragment : MiddleFragment<FragmentTopUpCardBinding, TopUpCardViewModel>() {
    override fun reload() {
    }

    override fun initData() {
        mBinding.cardNumber.filters =
            arrayOf(InputFilterUtils.getLetterNumFilter(), InputFilter.LengthFilter(16))
        //输入框都不为空，按钮高亮
        mBinding.cardNumber.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable) {
                // For example, 7 characters leaves the button disabled even with a password typed;
                // the 8th character enables it.
                mBinding.cardSure.isEnabled = s.length >= 8 && mBinding.cardPwd.text?.isNotEmpty() == true
            }
        })
        // The password widget reports its state as a flag, and the button is enabled only when
        // that flag is false.
        mBinding.cardPwd.empty = {
            mBinding.cardSure.isEnabled = mBinding.cardNumber.length() >= 8 && !it
        }
        mBinding.cardSure.setOnClickListener {
            // Both values are trimmed, so spaces around the input are not sent.
            mViewModel.topUpByCard(mBinding.cardNumber.text.trim().toString(),
                mBinding.cardPwd.text.trim().toString())
        }
    }

    override fun initObserve() {
    }

}
