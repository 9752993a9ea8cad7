/*
 * Shows a device's cloud images in a swipeable pager with a dot indicator. initData copies the
 * intent extras into the view model and then asks it to load the images. The resulting adapter
 * arrives through LiveData, and is then set on the pager and wired so a child click downloads that
 * item. A tip banner links to the cloud order screen. It is hidden when closed, when tip emits, or
 * when the "buy" extra is true.
 */
package com.xc.august.smart.mvvm.activity

import android.content.Intent
import android.view.View
import com.jaeger.library.StatusBarUtil
import com.xc.august.smart.R
import com.xc.august.smart.databinding.ActivityCloudBigPicBinding
import com.xc.august.smart.extension.color
import com.xc.august.smart.mvvm.factory.MiddleActivity
import com.xc.august.smart.mvvm.viewmodel.CloudBigPicViewModel
import iotpublic.IotMixList.MixInfo

class CloudBigPicActivity : MiddleActivity<ActivityCloudBigPicBinding, CloudBigPicViewModel>() {

    override fun initObserve() {
        mViewModel.tip.observe(this) {
            // Any emission hides the banner, whatever value it carries.
            mBinding.cloudServiceTip.visibility = View.GONE
        }

        mViewModel.mAdapter.observe(this) {
            mBinding.vpPhotoCloud.adapter = it
            // The indicator is attached again each time a new adapter is set.
            mBinding.dotsIndicator.attachTo(mBinding.vpPhotoCloud)

            it.setOnItemChildClickListener { _, _, position ->
                mViewModel.downloadImage(it.getItem(position)!!)
            }
        }
    }

    override fun initData() {
        // These fields must be set before getCloudImage runs below. Missing strings become "", and
        // a missing or wrong-typed mixInfo becomes null.
        mViewModel.mixInfo = intent.getSerializableExtra("mixInfo") as? MixInfo
        mViewModel.did = intent.getStringExtra("did").orEmpty()
        mViewModel.name = intent.getStringExtra("name").orEmpty()
        mViewModel.hotIpc = intent.getBooleanExtra("hotIpc", false)
        mViewModel.rotate = intent.getIntExtra("rotate", 0)

        val buy = intent.getBooleanExtra("buy", false)

        mViewModel.getCloudImage()

        mBinding.toolbar.setL {
            finish()
        }

        mBinding.cloudServiceTip.setOnClickListener {
            startActivity(Intent(this, CloudVideoOrder2Activity::class.java).apply {
                putExtra("did", mViewModel.did)
                putExtra("name", mViewModel.name)
            })
        }

        mBinding.cloudTipClose.setOnClickListener {
            mBinding.cloudServiceTip.visibility = View.GONE
        }

        if (buy) {
            mBinding.cloudServiceTip.visibility = View.GONE
        }
    }

    /**
     * Colors the status bar to match the dark background, with alpha 0.
     */
    override fun initStatusBar() {
        StatusBarUtil.setColor(this, color(R.color.uniform_bg_black_color), 0)
    }

    override fun reload() {
    }
}
