// Stand-in for the app's ad module (com.xc.august.smart.ad): no banner ad is shown.
package com.xc.august.smart.ad

import android.content.Context
import android.view.ViewGroup

class BannerAd(private val context: Context) {
    var adType: Int = 0

    fun loadAd(viewGroup: ViewGroup) {
    }
}
