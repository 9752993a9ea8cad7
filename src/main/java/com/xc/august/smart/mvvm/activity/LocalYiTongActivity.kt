/*
 * Passes the file from the "path" extra to glVideo's initEapilPanoViewWrapper, skipping that call
 * when the extra is missing, and closes on any toolbar tap.
 */
package com.xc.august.smart.mvvm.activity

import com.xc.august.smart.databinding.ActivityLocalYiTongBinding
import com.xc.august.smart.mvvm.factory.OtherActivity

class LocalYiTongActivity : OtherActivity<ActivityLocalYiTongBinding>() {
    override fun initData() {
        val path = intent.getStringExtra("path")
        mBinding.toolbar.setL {
            finish()
        }
        path?.let {
            mBinding.glVideo.initEapilPanoViewWrapper(it)
        }
    }
}
