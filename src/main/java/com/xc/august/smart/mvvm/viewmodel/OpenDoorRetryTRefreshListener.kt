/*
 * Token refresh listener taking a plain Android Application; its loadAgain retry step does
 * nothing.
 */
package com.xc.august.smart.mvvm.viewmodel

import android.app.Application
import com.xc.august.smart.utils.TokenRefreshListener

class OpenDoorRetryTRefreshListener(application: Application) :
    TokenRefreshListener(application) {
    override fun loadAgain() {
    }
}
