/*
 * Shows a network error screen whose sure button closes it.
 */
package com.xc.august.smart.mvvm.activity

import com.xc.august.smart.databinding.ActivityCarNetworkErrorBinding
import com.xc.august.smart.mvvm.factory.OtherActivity

class CarNetworkErrorActivity : OtherActivity<ActivityCarNetworkErrorBinding>() {
	override fun initData() {
		mBinding.sure.setOnClickListener { finish() }
	}
}
