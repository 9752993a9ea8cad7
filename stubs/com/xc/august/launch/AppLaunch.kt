// Stand-in for the app's WeChat sign-in module (com.xc.august.launch): no WeChat here, so nobody is signed in.
package com.xc.august.launch

import android.content.Context

object AppLaunch {

    var wechatRegistered = false
        private set

    /** Without the WeChat app the registration is refused. */
    fun registerWechat(context: Context): Boolean {
        wechatRegistered = false
        return false
    }
}
