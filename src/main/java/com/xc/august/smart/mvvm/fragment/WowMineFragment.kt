/*
 * Shows the signed-in user's profile and opens the share, about and personal-information screens.
 * initData sets the click listeners and then calls getUser on the view model. The observer from
 * initObserve fills the portrait, nickname and contact line each time user_2 emits.
 */
package com.xc.august.smart.mvvm.fragment

import android.content.Intent
import android.util.Log
import com.xc.august.ipc.IpcConfigHelper
import com.xc.august.smart.R
import com.xc.august.smart.extension.string
import com.xc.august.smart.mvvm.activity.AboutUsActivity
import com.xc.august.smart.mvvm.activity.PersonalInformationActivity
import com.xc.august.smart.mvvm.activity.ShareManagerActivity
import com.xc.august.smart.mvvm.factory.MiddleFragment
import com.xc.august.smart.mvvm.viewmodel.MineViewModel
import com.xc.august.smart.utils.GlideUtil
import com.xc.august.smart.databinding.FragmentWowMineBinding

class WowMineFragment : MiddleFragment<FragmentWowMineBinding, MineViewModel>() {
    override fun initObserve() {
        mViewModel.user_2.observe(this) { user ->
            GlideUtil.loadCirclePortrait(mBinding.minePortrait, user.headPic)
            // Starts from the default nickname string, and any key-value entry with profileKey 1
            // replaces it; if several entries match, the last one wins.
            mBinding.mineNickname.text = requireActivity().string(R.string.nickname)
            for (i in 0 until user.kvCount) {
                // Profile key 1 holds the nickname
                if (user.getKv(i).profileKey == 1) {
                    mBinding.mineNickname.text = user.getKv(i).stringValue
                }
            }
            // Falls back to the email when mobile is null or empty.
            mBinding.minePhone.text = if (!user.mobile.isNullOrEmpty()) user.mobile else user.email
        }
    }

    override fun initData() {
        mBinding.mineClickShare.setOnClickListener {
            startActivity(Intent(activity, ShareManagerActivity::class.java))
        }
        // After-sales service opens the same ShareManagerActivity as the share row.
        mBinding.mineClickAfterSalesService.setOnClickListener {
            startActivity(Intent(activity, ShareManagerActivity::class.java))
        }
        mBinding.mineClickAbout.setOnClickListener {
            // Any exception while reading the SDK version is swallowed, so the About screen still
            // opens.
            try {
                val ver: String = IpcConfigHelper.INSTANCE.ver()
                Log.e("msg", "ipc_sdk_ver  $ver")
            } catch (e: Exception) {
            }
            startActivity(Intent(activity, AboutUsActivity::class.java))
        }
        mBinding.toPersonalInformation.setOnClickListener {
            startActivity(Intent(activity, PersonalInformationActivity::class.java))
        }
        mViewModel.getUser()
    }

    override fun reload() {
    }

}
