package com.xc.august.smart.dialog

import android.app.Application
import com.xc.august.smart.utils.TokenRefreshListener

/** A refreshed token makes the same request again. */
open class UnlockGetListener(private val dialog: PayDialog, app: Application) : TokenRefreshListener(app) {
    override fun loadAgain() {
        dialog.unlockGet()
    }
}
