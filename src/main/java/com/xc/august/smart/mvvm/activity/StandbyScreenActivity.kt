/*
 * Hosts a Compose standby-screen page for one device. initData takes the device from the "device"
 * extra, calls standByScreenGet, and renders StandbyScreenPage from uiState, sending each user
 * action back to handleAction.
 */
package com.xc.august.smart.mvvm.activity

import androidx.compose.runtime.collectAsState

import com.xc.august.smart.databinding.ActivityStandbyScreenBinding
import com.xc.august.smart.mvvm.factory.MiddleActivity
import com.xc.august.smart.mvvm.page.StandbyScreenPage
import com.xc.august.smart.mvvm.viewmodel.StandbyScreenViewModel

import common.device.DeviceAdvinfo

class StandbyScreenActivity : MiddleActivity<ActivityStandbyScreenBinding, StandbyScreenViewModel>() {

    override fun initObserve() {
    }

    override fun reload() {
    }

    override fun initData() {
        mViewModel.device = intent.getSerializableExtra("device") as DeviceAdvinfo?
        mBinding.toolbar.setL { finish() }
        mViewModel.standByScreenGet()
        mBinding.compose.setContent {
            // collectAsState recomposes the page whenever uiState emits a new value.
            val state = mViewModel.uiState.collectAsState()
            StandbyScreenPage(uiState = state.value) {
                mViewModel.handleAction(it)
            }
        }
    }


}
