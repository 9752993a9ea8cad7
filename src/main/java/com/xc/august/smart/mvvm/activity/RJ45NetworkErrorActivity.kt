/*
 * Shows a static error screen whose only button closes it.
 */
package com.xc.august.smart.mvvm.activity

import com.xc.august.smart.databinding.ActivityRj45NetworkErrorBinding
import com.xc.august.smart.mvvm.factory.OtherActivity

class RJ45NetworkErrorActivity : OtherActivity<ActivityRj45NetworkErrorBinding>() {

    override fun initData() {
        mBinding.sure.setOnClickListener {
            finish()
        }
    }
}
