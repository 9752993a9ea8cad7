/*
 * Keeps the scanned QRCode given at construction. loadAgain passes that same code back to
 * profileGet on MemberScanCodeViewModel, so the lookup repeats unchanged.
 */
package com.xc.august.smart.mvvm.viewmodel

import android.app.Application
import com.xc.august.smart.entries.uniform.QRCode
import com.xc.august.smart.utils.TokenRefreshListener

/** A refreshed token makes the same request again. */
open class ProfileGetRespListener(private val viewModel: MemberScanCodeViewModel, private val code: QRCode, app: Application) : TokenRefreshListener(app) {
    override fun loadAgain() {
        viewModel.profileGet(code)
    }
}
