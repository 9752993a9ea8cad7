package com.xc.august.smart.mvvm.viewmodel

import android.app.Application
import com.xc.august.smart.utils.TokenRefreshListener

/** A refreshed token makes the same request again. */
open class ProfileGetByAccountRespListener(private val viewModel: MemberScanCodeViewModel, private val account: String, app: Application) : TokenRefreshListener(app) {
    override fun loadAgain() {
        viewModel.profileGetByAccount(account)
    }
}
