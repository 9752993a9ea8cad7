/*
 * Token refresh listener built with the app instance; its loadAgain retry step does nothing.
 */
package com.xc.august.smart.mvvm.viewmodel

import com.xc.august.smart.app.MyApp
import com.xc.august.smart.utils.TokenRefreshListener

class CloudServiceRespRefreshListener(application: MyApp) : TokenRefreshListener(application) {
    override fun loadAgain() {
    }
}
