/*
 * Shows one sharing user's account, name and portrait from the ShareInfo extra, and opens
 * SharePermissionActivity in edit mode for that user and device. reload asks the view model for
 * the device type. The ipav observer shows the permission button only when it emits true.
 */
package com.xc.august.smart.mvvm.activity

import android.content.Intent
import android.view.View
import com.xc.august.smart.databinding.ActivityShareUserInfoBinding
import com.xc.august.smart.mvvm.factory.MiddleActivity
import com.xc.august.smart.mvvm.viewmodel.ShareUserInfoViewModel
import com.xc.august.smart.utils.GlideUtil
import common.user.ShareInfo

class ShareUserInfoActivity : MiddleActivity<ActivityShareUserInfoBinding, ShareUserInfoViewModel>() {
    override fun reload() {
        mViewModel.getDeviceType()
    }

    override fun initObserve() {
        mViewModel.ipav.observe(this) {
            mBinding.setPermission.visibility = if (it) View.VISIBLE else View.GONE
        }
    }

    override fun initData() {
        mViewModel.user = intent.getSerializableExtra("info") as ShareInfo
        mViewModel.did = intent.getStringExtra("did")
        // Shows the mobile number when present, and the email otherwise.
        mBinding.shareAccount.text =
            if (mViewModel.user.uinfo.mobile.isNullOrEmpty()) mViewModel.user.uinfo.email else mViewModel.user.uinfo.mobile
        // The name comes from the last kv entry with profileKey 1. If none match, the view keeps
        // its layout text.
        for (i in 0 until mViewModel.user.uinfo.kvCount) {
            if (mViewModel.user.uinfo.getKv(i).profileKey == 1) {
                mBinding.shareName.text = mViewModel.user.uinfo.getKv(i).stringValue
            }
        }
        GlideUtil.loadCirclePortrait(mBinding.sharePortrait, mViewModel.user.uinfo.headPic)
        mBinding.toolbar.setL {
            finish()
        }
        // Passing set=true opens the permission screen as editable. No "add" extra is sent, so
        // that screen starts from the user's existing acls.
        mBinding.setPermission.setOnClickListener {
            startActivity(Intent(this, SharePermissionActivity::class.java).apply {
                putExtra("info", mViewModel.user)
                putExtra("set", true)
                putExtra("did", mViewModel.did)
            })
        }
    }

}
