/*
 * Hosts a two-page pager of sharing fragments, with the device page at index 0 and the agree page
 * at index 1, and two tab labels above it. Tapping a label only sets the pager's current item. The
 * page-change callback then restyles both labels, so swipes and taps share one styling path. All
 * wiring happens in initData, and reload and initObserve do nothing here.
 */
package com.xc.august.smart.mvvm.activity

import android.util.Log
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.xc.august.smart.R
import com.xc.august.smart.databinding.ActivityShareManagerBinding
import com.xc.august.smart.extension.color
import com.xc.august.smart.mvvm.adapter.LazyFragmentPager2Adapter
import com.xc.august.smart.mvvm.factory.MiddleActivity
import com.xc.august.smart.mvvm.fragment.ShareAgreeFragment
import com.xc.august.smart.mvvm.fragment.ShareDeviceFragment
import com.xc.august.smart.mvvm.viewmodel.ShareManagerViewModel

class ShareManagerActivity: MiddleActivity<ActivityShareManagerBinding,ShareManagerViewModel>(){
    override fun reload() {

    }

    override fun initData() {

        mBinding.back.setOnClickListener { finish() }
        // The order of these adds fixes the page indices that the callback and the label click
        // listeners rely on, so reordering them would highlight the wrong label.
        val fragments = arrayListOf<Fragment>()
        fragments.add(ShareDeviceFragment())
        fragments.add(ShareAgreeFragment())

        mBinding.vpShare.adapter = LazyFragmentPager2Adapter(fragments,supportFragmentManager,lifecycle)

        mBinding.vpShare.registerOnPageChangeCallback(object :ViewPager2.OnPageChangeCallback(){
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                Log.e("msg", position.toString())
                // The selected label gets 18sp and the black color, and the other gets 16sp and
                // deep gray. Any position other than 0 or 1 leaves both labels unchanged.
                when (position) {
                    0 -> {
                        mBinding.tvShareDevice.textSize = 18f
                        mBinding.tvShareAgree.textSize = 16f
                        mBinding.tvShareDevice.setTextColor(this@ShareManagerActivity.color(R.color.uniform_text_black_color))
                        mBinding.tvShareAgree.setTextColor(this@ShareManagerActivity.color(R.color.uniform_text_deep_gray_color))
                    }
                    1 -> {
                        mBinding.tvShareAgree.textSize = 18f
                        mBinding.tvShareDevice.textSize = 16f
                        mBinding.tvShareAgree.setTextColor(this@ShareManagerActivity.color(R.color.uniform_text_black_color))
                        mBinding.tvShareDevice.setTextColor(this@ShareManagerActivity.color(R.color.uniform_text_deep_gray_color))
                    }
                }
            }
        })

        // Setting currentItem triggers onPageSelected above, which does the restyling.
        mBinding.tvShareDevice.setOnClickListener { mBinding.vpShare.currentItem = 0 }
        mBinding.tvShareAgree.setOnClickListener { mBinding.vpShare.currentItem = 1 }
    }

    override fun initObserve() {}
}
