/*
 * Requests the device's card info once, then renders it through Compose. sdState is collected as
 * state, and when it is non-null a classic view built by the view model is created once and
 * updated on every new state. Results of a format arrive on formatResult and are shown as a
 * success or failure toast.
 */
package com.xc.august.smart.mvvm.activity

import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.viewinterop.AndroidView
import com.bradalia.lib.util.showToast
import com.xc.august.smart.R
import com.xc.august.smart.databinding.ActivitySdBinding
import com.xc.august.smart.extension.string
import com.xc.august.smart.mvvm.factory.MiddleActivity
import com.xc.august.smart.mvvm.viewmodel.SDViewModel

/**
 * The storage card of the connected device: its space and use, and formatting it.
 */
class SDActivity : MiddleActivity<ActivitySdBinding, SDViewModel>() {
    override fun initData() {
        mBinding.toolbar.l = { finish() }
        mViewModel.getSDInfo()
        mBinding.sdParent.setContent {
            val info by mViewModel.sdState.collectAsState()
            // While sdState is still null, nothing is drawn in sdParent.
            info?.let { state ->
                AndroidView(
                    factory = { mViewModel.createNormalView(it) },
                    // The format button inside casts this context to SDActivity.
                    update = { mViewModel.updateNormalView(it, this@SDActivity, state) }
                )
            }
        }
    }

    override fun initObserve() {
        mViewModel.formatResult.observe(this) {
            showToast(this, string(if (it) R.string.successed else R.string.error_failed))
        }
    }

    override fun reload() {
    }
}
