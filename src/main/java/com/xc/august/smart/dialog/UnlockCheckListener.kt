package com.xc.august.smart.dialog

import android.app.Application
import com.xc.august.smart.utils.TokenRefreshListener

/** A refreshed token makes the same request again. */
open class UnlockCheckListener(private val dialog: PayDialog, private val pwd: String, app: Application) : TokenRefreshListener(app) {
    override fun loadAgain() {
        dialog.openDoor(pwd)
    }
}
