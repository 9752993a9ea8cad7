/*
 * Fills the toolbar title and a version line from package info, and routes the upload tap through
 * the view model's logDialog flow, so the confirm dialog is shown by the observer and its confirm
 * starts the upload.
 */
package com.xc.august.smart.mvvm.activity

import androidx.lifecycle.lifecycleScope
import com.xc.august.smart.R
import com.xc.august.smart.databinding.ActivityAboutUsBinding
import com.xc.august.smart.dialog.SureDialog
import com.xc.august.smart.extension.string
import com.xc.august.smart.mvvm.factory.MiddleActivity
import com.xc.august.smart.mvvm.viewmodel.AboutUsViewModel
import kotlinx.coroutines.launch

/**
 * The app's name and version, and sending today's log files to the cloud.
 */
class AboutUsActivity : MiddleActivity<ActivityAboutUsBinding, AboutUsViewModel>() {
    override fun initData() {
        mBinding.toolbar.l = { finish() }
        mBinding.toolbar.setCenterTitle(string(R.string.about))
        // versionName can be null, shown as an empty version.
        val version = packageManager.getPackageInfo(packageName, 0).versionName ?: ""
        mBinding.buildVersion.text = string(R.string.current_version) + " " + version
        mBinding.uploadLog.setOnClickListener {
            mViewModel.showLogSendDialog(true)
        }
    }

    override fun initObserve() {
        // Collection is tied to lifecycleScope and ends when the activity is destroyed.
        lifecycleScope.launch {
            mViewModel.logDialog.collect { show ->
                if (show) {
                    val dialog = SureDialog(string(R.string.upload_log))
                    // The upload starts from the dialog's confirm callback, not from the tap.
                    dialog.l = { mViewModel.uploadLogToService() }
                    dialog.show(supportFragmentManager, "SureDialog")
                    // The flag asks for the dialog once; a later tap asks again.
                    mViewModel.showLogSendDialog(false)
                }
            }
        }
    }

    override fun reload() {
    }
}
