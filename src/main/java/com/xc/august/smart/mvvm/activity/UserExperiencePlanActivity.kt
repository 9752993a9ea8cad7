/*
 * Shows the user experience improvement plan. The text is built by filling both format slots of
 * me_2_1_5_4_content with appName(). The toolbar callback closes the screen.
 */
package com.xc.august.smart.mvvm.activity

import android.os.Bundle
import com.xc.august.smart.R
import com.xc.august.smart.databinding.ActivityUserExperiencePlanBinding
import com.xc.august.smart.mvvm.factory.OtherActivity

/**
 * 用户体验改善计划
 */
class UserExperiencePlanActivity : OtherActivity<ActivityUserExperiencePlanBinding>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun initData() {
        mBinding.toolbar.l = {
            finish()
        }
        mBinding.userExperienceTv.text = String.format(resources.getString(R.string.me_2_1_5_4_content), appName(), appName())
    }
}
