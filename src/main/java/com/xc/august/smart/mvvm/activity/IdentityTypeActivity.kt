/*
 * Keeps the white-list and black-list checkboxes mutually exclusive, and the toolbar's left action
 * closes the screen.
 */
package com.xc.august.smart.mvvm.activity

import android.view.View
import com.xc.august.smart.R
import com.xc.august.smart.databinding.ActivityIdentityTypeBinding
import com.xc.august.smart.mvvm.factory.OtherActivity

class IdentityTypeActivity : OtherActivity<ActivityIdentityTypeBinding>() {
    override fun initData() {
        mBinding.toolbar.setL {
            finish()
        }
    }

    /**
     * Tapping a row checks its box and unchecks the other; tapping a row that is already checked
     * changes nothing, so a box cannot be cleared by tapping it again.
     */
    fun identityTypeClick(v: View) {
        when (v.id) {
            R.id.click_white_list -> {//白名单
                if (!mBinding.ckWhiteList.isChecked) {
                    mBinding.ckWhiteList.isChecked = true
                    mBinding.ckBlackList.isChecked = false
                }
            }
            R.id.click_black_list -> {//黑名单
                if (!mBinding.ckBlackList.isChecked) {
                    mBinding.ckBlackList.isChecked = true
                    mBinding.ckWhiteList.isChecked = false
                }
            }
        }
    }
}
