/*
 * Explains an SD-card condition to the user. The text comes from the view model, chosen by the
 * "type" extra and by device info passed as bytes in "dev". The screen also shows either a
 * cloud-purchase banner or an ad banner, depending on the device's cloud service. onResume
 * re-checks that service each time the screen returns.
 */
package com.xc.august.smart.mvvm.activity

import android.view.View
import com.xc.august.smart.databinding.ActivitySdTipBinding
import com.xc.august.smart.extension.loadAd
import com.xc.august.smart.extension.pushToCloudBuy
import com.xc.august.smart.extension.string
import com.xc.august.smart.mvvm.factory.MiddleActivity
import com.xc.august.smart.mvvm.viewmodel.SDTipViewModel
import common.device.DeviceAdvinfo

class SDTipActivity : MiddleActivity<ActivitySdTipBinding, SDTipViewModel>() {

    override fun initObserve() {
        mBinding.sdTipTitle.text = string(mViewModel.getTitle())
        mBinding.sdTipDes1.text = string(mViewModel.getDes1())
        mBinding.sdTipDes2.text = string(mViewModel.getDes2())
        // Null is ignored; with cloud service the second description and purchase banner are
        // hidden and the ad banner shown, and without it the reverse.
        mViewModel.hasCloudService.observe(this){
            it?.let {
                if(it){
                    mBinding.sdTipDes2.visibility = View.GONE
                    mBinding.sdTipCloudBuy.root.visibility = View.GONE
                    mBinding.sdTipAdBannerContainer.visibility = View.VISIBLE
                }else{
                    mBinding.sdTipCloudBuy.root.visibility = View.VISIBLE
                    mBinding.sdTipDes2.visibility = View.VISIBLE
                    mBinding.sdTipAdBannerContainer.visibility = View.GONE
                }
            }
        }
    }

    override fun initData() {
        val data = intent.extras?.getByteArray("dev")
        // Type falls back to 0 when the intent has no extras.
        val type = intent.extras?.getInt("type") ?: 0
        val adv = DeviceAdvinfo.parseFrom(data)
        mViewModel.initData(type,adv)
        mBinding.toolbar.setL {
            finish()
        }
        mBinding.sdTipCloudBuy.cloudAdContainer.setOnClickListener {
            pushToCloudBuy(mViewModel.getDid())
        }
        mBinding.sdTipCloudBuy.cloudAdClose.setOnClickListener {
            mBinding.sdTipCloudBuy.root.visibility = View.GONE
        }
        mBinding.sdTipAdBannerContainer.loadAd(2)
    }

    override fun reload() {

    }

    override fun onResume() {
        super.onResume()
        mViewModel.checkCloudService()
    }

}
