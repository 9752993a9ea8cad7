// Stand-in for the app's billing module (com.xc.august.pay, WeChat Pay and Alipay SDKs): no payment app here, so nothing is paid.
package com.xc.august.pay

import android.app.Activity
import android.content.Context
import android.util.Log
import com.xc.august.WeChatPayJson

object Pay {

    private const val TAG = "Pay"

    var wxId: String? = null
        private set
    var aliId: String? = null
        private set

    fun setWxID(id: String) {
        wxId = id
    }

    fun setALIID(id: String) {
        aliId = id
    }

    /** Alipay is not installed: the payment is reported as not made. */
    fun payByAli(activity: Activity, orderInfo: String, block: (Boolean) -> Unit) {
        Log.i(TAG, "Alipay not available")
        activity.runOnUiThread { block(false) }
    }

    /** WeChat is not installed, so no payment starts and no result follows. */
    fun payByWeChat(context: Context, json: WeChatPayJson, orderId: String, price: Float = 0f, uint: String = "") {
        Log.i(TAG, "WeChat Pay not available for order $orderId")
    }
}
