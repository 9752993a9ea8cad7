/*
 * Shows a non-cancellable dialog with the chosen country name from CountryUtil. Tapping the label
 * opens CountriesActivity, and a listener registered in initData refreshes the label when the
 * choice changes. The listener is removed in onDestroy. The confirm button closes the dialog and
 * then runs sure.
 */
package com.xc.august.smart.dialog

import android.content.Intent
import com.xc.august.smart.databinding.DialogCountryChoooseBinding
import com.xc.august.smart.mvvm.activity.CountriesActivity
import com.xc.august.smart.utils.CountryUtil

class CountryChooseDialog : BaseDialog<DialogCountryChoooseBinding>() {

    var sure: () -> Unit = {}

    override fun initData() {
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.setCancelable(false)
        mBinding.toCountryList.setOnClickListener {
            startActivity(Intent(requireContext(), CountriesActivity::class.java))
        }

        CountryUtil.INSTANCE.countryCode

        mBinding.textCountryCode.text = CountryUtil.INSTANCE.countryName.toString()
        // Only the name is shown; the code passed to the listener is ignored.
        CountryUtil.INSTANCE.register(this) { code, name ->
            mBinding.textCountryCode.text = name.toString()
        }
        mBinding.sure.setOnClickListener {
            // Allowing state loss keeps dismissal from throwing if the activity state was already
            // saved; sure runs after the dismiss request.
            dismissAllowingStateLoss()
            sure()
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in initData so this destroyed dialog is removed from
        // CountryUtil.
        CountryUtil.INSTANCE.unRegister(this)
    }

}
