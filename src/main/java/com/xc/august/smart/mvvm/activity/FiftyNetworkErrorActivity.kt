/*
 * Shows a fixed help page for a network error. Steps two and three are numbered in code, for
 * example "2." placed before the string, and both the back button and sure close the page.
 */
package com.xc.august.smart.mvvm.activity

import com.xc.august.smart.R
import com.xc.august.smart.databinding.ActivityFiftyNetworkErrorBinding
import com.xc.august.smart.extension.string
import com.xc.august.smart.mvvm.factory.OtherActivity

class FiftyNetworkErrorActivity : OtherActivity<ActivityFiftyNetworkErrorBinding>() {

    override fun initData() {
        mBinding.toolbar.setL { finish() }
        mBinding.stepTwo.text = """2.${string(R.string.wifi50_network_error_2)}"""
        mBinding.stepThree.text = """3.${string(R.string.wifi50_network_error_3)}"""
        mBinding.sure.setOnClickListener { finish() }
    }
}
