/*
 * Shows the user's portrait, name and QR code, all fed by LiveData from the view model. initData
 * requests both the user and the code, and the toolbar's right button asks for the code again.
 */
package com.xc.august.smart.mvvm.activity

import com.xc.august.smart.R
import com.xc.august.smart.databinding.ActivityQrcodeCardBinding
import com.xc.august.smart.mvvm.factory.MiddleActivity
import com.xc.august.smart.mvvm.viewmodel.QRCodeCardViewModel
import com.xc.august.smart.utils.GlideUtil

class QRCodeCardActivity : MiddleActivity<ActivityQrcodeCardBinding, QRCodeCardViewModel>() {
    override fun initObserve() {
        mViewModel.user.observe(this) {
            GlideUtil.loadCirclePortrait(mBinding.qrCodePortrait, it.headPic)
            // If several entries have key 1, the last one sets the name. If none do, the name view
            // is left unchanged.
            for (index in 0 until it.kvCount) {
                // profile key 1 holds the user name
                if (it.getKv(index).profileKey == 1) {
                    mBinding.qrCodeUsername.text = it.getKv(index).stringValue
                }
            }
        }
        mViewModel.bitmap.observe(this) {
            mBinding.qrCodeImg.setImageBitmap(it)
        }
    }

    override fun initData() {
        mBinding.toolbar.setL {
            // setL passes the tapped view, so its id chooses between going back and refreshing the
            // code.
            when (it.id) {
                R.id.rl_back -> finish()
                R.id.rl_right -> mViewModel.getQRCode()
                else -> {
                }
            }
        }

        mViewModel.getUser()
        mViewModel.getQRCode()
    }

    override fun reload() {

    }
}
