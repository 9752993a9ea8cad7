package com.xc.august.smart.mvvm.viewmodel

import android.app.Application
import com.xc.august.smart.utils.TokenRefreshListener

/** A refreshed token makes the same request again. */
open class ServiceRespListener(private val viewModel: IPCViewModel, private val ownerUid: String, app: Application) : TokenRefreshListener(app) {
    override fun loadAgain() {
        viewModel.getService(ownerUid)
    }
}
