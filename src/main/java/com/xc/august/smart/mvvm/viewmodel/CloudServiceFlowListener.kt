/*
 * A token refresh listener built with the app object, whose reload hook does nothing.
 */
package com.xc.august.smart.mvvm.viewmodel

import com.xc.august.smart.app.MyApp
import com.xc.august.smart.utils.TokenRefreshListener

class CloudServiceFlowListener(app: MyApp) : TokenRefreshListener(app) {


    override fun loadAgain() {}


}
