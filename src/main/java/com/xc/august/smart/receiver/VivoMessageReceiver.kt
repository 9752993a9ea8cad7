/*
 * Receives vivo push notification-click callbacks and only logs each click; the message itself is
 * never read.
 */
package com.xc.august.smart.receiver

import android.content.Context
import com.orhanobut.logger.Logger
import com.vivo.push.model.UPSNotificationMessage
import com.vivo.push.sdk.OpenClientPushMessageReceiver

class VivoMessageReceiver : OpenClientPushMessageReceiver() {
    //onNotificationMessageClicked用于接收通知的点击事件
    override fun onNotificationMessageClicked(
        context: Context,
        msg: UPSNotificationMessage
    ) { //通知点击回调
        Logger.e("vivo onNotificationMessageClicked")
    }

}
