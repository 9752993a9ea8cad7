/*
 * Builds the settings page for a device shared with the current user from the "device", "did" and
 * "upgrade" intent extras. It opens the device info screen, and it asks the view model to remove
 * the share after confirmation. It shows the operation, purchase and about rows only when the
 * device supplies each. The rows open a web page for the model code or open the purchase link in
 * an external viewer.
 */
package com.xc.august.smart.mvvm.activity

import android.content.Intent
import android.net.Uri
import android.view.View
import com.xc.august.smart.R
import com.xc.august.smart.cache.UserCache
import com.xc.august.smart.databinding.ActivityDeviceSettingShareBinding
import com.xc.august.smart.dialog.SureDialog
import com.xc.august.smart.extension.string
import com.xc.august.smart.mvvm.factory.MiddleActivity
import com.xc.august.smart.mvvm.viewmodel.DeviceSettingShareViewModel
import common.device.DeviceAdvinfo

class DeviceSettingShareActivity : MiddleActivity<ActivityDeviceSettingShareBinding, DeviceSettingShareViewModel>() {

    override fun reload() {
    }

    override fun initData() {

        mBinding.toolbar.setL {
            finish()
        }

        mViewModel.device = intent.getSerializableExtra("device") as DeviceAdvinfo?
        mViewModel.did = intent.getStringExtra("did")
        mViewModel.firmware.value = intent.getBooleanExtra("upgrade", false)
        mBinding.deviceSettingName.text = mViewModel.device?.name

        // Uses the same "device" key that DeviceInfoActivity reads in its initData.
        mBinding.clickDeviceSettingInfo.setOnClickListener {
            val intent = Intent(this, DeviceInfoActivity::class.java)
            intent.putExtra("device",mViewModel.device)
            startActivity(intent)
        }
        mBinding.liftShare.setOnClickListener {
            val dialog =
                SureDialog(string(R.string.sure_lift_share))
            // deleteDevice runs only through the confirmation dialog's l callback.
            dialog.l = { mViewModel.deleteDevice() }
            dialog.show(supportFragmentManager, "SureDialog")
        }

        // Each row has its own flag: manualState equal to 1, a non-empty buyUrl, or about equal to
        // 1.
        val hasOp = mViewModel.device?.manualState == 1
        val hasBuy = !mViewModel.device?.buyUrl.isNullOrEmpty()
        val hasAbout = mViewModel.device?.about == 1
        mBinding.shareClickOperationOf.visibility =
            if (hasOp) View.VISIBLE else View.GONE
        mBinding.shareClickBuyOf.visibility =
            if (hasBuy) View.VISIBLE else View.GONE
        mBinding.shareClickAboutOf.visibility = if (hasAbout) View.VISIBLE else View.GONE

        // The operation divider shows when the operation row is visible and the buy or about row
        // follows it. The buy divider is made visible only when the buy and about rows are both
        // shown. For example, operation and about without buy shows the operation divider alone.
        if (!hasOp && !hasBuy) {//隐藏操作方法，隐藏购买渠道 分隔线
            mBinding.shareOperationDivider.visibility = View.GONE
            mBinding.shareBuyDivider.visibility = View.GONE
        } else if (!hasOp && hasBuy) {//隐藏操作方法，显示购买渠道
            mBinding.shareOperationDivider.visibility = View.GONE
            if (hasAbout) {
                mBinding.shareBuyDivider.visibility = View.VISIBLE
            } else {
                mBinding.shareBuyDivider.visibility = View.GONE
            }
        } else if (hasOp && !hasBuy) {//显示操作方法，隐藏购买渠道
            if (hasAbout) {
                mBinding.shareOperationDivider.visibility = View.VISIBLE
            } else {
                mBinding.shareOperationDivider.visibility = View.GONE
            }

        } else if (hasOp && hasBuy) {//显示操作方法，显示购买渠道
            mBinding.shareOperationDivider.visibility = View.VISIBLE
            if (hasAbout) {
                mBinding.shareBuyDivider.visibility = View.VISIBLE
            } else {
                mBinding.shareBuyDivider.visibility = View.GONE
            }
        }
        // The top spacer appears when at least one of the three rows is visible.
        mBinding.shareOpBuyAboutTopV.visibility =
            if (hasOp || hasBuy || hasAbout) View.VISIBLE else View.GONE
        mBinding.shareClickOperationOf.setOnClickListener {
            // modelCode is checked here, and the !! below reads it again.
            if (mViewModel.device?.modelCode != null) {
                val url = UserCache.INSTANCE.webOptionUrl(mViewModel.device!!.modelCode)
                val intent = Intent(this, WebActivity::class.java)
                intent.putExtra("url", url)
                intent.putExtra(
                    "title",
                    resources.getString(R.string.device_operation_method)
                )
                startActivity(intent)
            }
        }
        mBinding.shareClickBuyOf.setOnClickListener {
            // The link is opened with ACTION_VIEW; any exception, such as no app able to handle
            // it, is swallowed, so the tap does nothing.
            if (mViewModel.device?.buyUrl != null) {
                try {
                    val uri = Uri.parse(mViewModel.device?.buyUrl)
                    val intent = Intent(Intent.ACTION_VIEW, uri)
                    startActivity(intent)
                } catch (e: Exception) {

                }

            }
        }
        mBinding.shareClickAboutOf.setOnClickListener {
            // This follows the operation row's flow but uses the about page URL and title.
            if (mViewModel.device?.modelCode != null) {
                val url = UserCache.INSTANCE.webDeviceAboutUrl(mViewModel.device!!.modelCode)
                val intent = Intent(this, WebActivity::class.java)
                intent.putExtra("url", url)
                intent.putExtra(
                    "title",
                    resources.getString(R.string.about)
                )
                startActivity(intent)
            }
        }
    }


    override fun initObserve() {
        mViewModel.firmware.observe(this) {
        }
    }

}
