/*
 * Forwards a cloud purchase for a device id to the context's pushToCloudBuy extension, and does
 * nothing when the context is null.
 */
package com.xc.august.smart.flutter

import android.content.Context
import com.xc.august.smart.extension.pushToCloudBuy

object FlutterKotlinClass {

    /**
     * 云功能购买处理
     */
    fun buyCloud(context: Context?, did: String) {
        context?.pushToCloudBuy(did)
    }
}
