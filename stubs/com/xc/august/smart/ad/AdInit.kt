// Stand-in for the app's ad module (com.xc.august.smart.ad): no ad SDK here.
package com.xc.august.smart.ad

import android.app.Application

class AdInit(private val application: Application) {
    fun initAdSdk() {
    }
}
