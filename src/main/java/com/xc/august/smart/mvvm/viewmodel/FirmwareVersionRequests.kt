package com.xc.august.smart.mvvm.viewmodel

import android.app.Application
import com.xc.august.smart.utils.TokenRefreshListener

/**
 * After a refreshed token the device's firmware information is asked for again.
 */
fun firmwareInfoListener(viewModel: FirmwareVersionViewModel, app: Application) =
    object : TokenRefreshListener(app) {
        override fun loadAgain() {
            viewModel.firmwareInfo()
        }
    }
