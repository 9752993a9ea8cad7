/*
 * Hosts a row of switch views and a set of action buttons: initData adds three SwitchView
 * instances, and switchClick routes button taps by view id, with the countdown button opening its
 * own screen.
 */
package com.xc.august.smart.mvvm.activity

import android.content.Intent
import android.view.View
import com.xc.august.smart.R
import com.xc.august.smart.databinding.ActivitySwitchBinding
import com.xc.august.smart.mvvm.factory.MiddleActivity
import com.xc.august.smart.mvvm.viewmodel.SwitchViewModel
import com.xc.august.smart.widge.SwitchView

class SwitchActivity : MiddleActivity<ActivitySwitchBinding, SwitchViewModel>() {
    override fun initObserve() {
    }

    override fun reload() {
    }

    override fun initData() {
        mBinding.toolbar.l = { finish() }
        mBinding.switchParent.addView(SwitchView(this))
        mBinding.switchParent.addView(SwitchView(this))
        mBinding.switchParent.addView(SwitchView(this))
    }

    /**
     * Branches on the tapped view's id; ids not listed fall through with no effect.
     */
    fun switchClick(v: View) {
        when (v.id) {
            R.id.all_open -> {

            }
            R.id.all_close -> {

            }
            R.id.sw_countdown -> {
                startActivity(Intent(this, SwitchCountdownActivity::class.java))
            }
            R.id.sw_timer -> {

            }
        }
    }
}
