// Stand-in for the app's ad module (com.xc.august.smart.ad): no splash ad is shown and the app goes on at once.
package com.xc.august.smart.ad

import android.app.Activity
import android.app.Application
import android.view.ViewGroup

class SplashAd(private val application: Application) {
    fun loadAd(activity: Activity, viewGroup: ViewGroup, block: () -> Unit) {
        block()
    }
}
