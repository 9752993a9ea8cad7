/*
 * Handles HMS push callbacks. A new token is logged and posted on FlowBus as HwPushToken. Incoming
 * messages are logged and their data is parsed into PushJump before the base class handles them.
 */
package com.xc.august.smart.receiver

import android.util.Log
import com.google.gson.Gson
import com.huawei.hms.push.HmsMessageService
import com.huawei.hms.push.RemoteMessage
import com.xc.august.smart.entries.PushJump
import com.xc.august.smart.utils.FlowBus
import com.xc.august.smart.utils.FlowEvents
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class HuaWeiMsgReceiver : HmsMessageService() {
    private val gson=Gson()
    override fun onNewToken(token: String) {
        Log.e("HMS_TOKEN",token)
        // Posting happens in a launched coroutine, so onNewToken goes on to the base call without
        // waiting for the post.
        GlobalScope.launch {
            FlowBus.with().post(FlowEvents.HwPushToken(token))
        }
        super.onNewToken(token)
    }
    override fun onMessageReceived(message: RemoteMessage) {
        Log.e("msg","message = $message")
        Log.e("msg","data${message.data}")
        // If the payload is empty or not valid JSON, pushJump is null and event_id stays null.
        val pushJump =try { gson.fromJson(message.data,PushJump::class.java) } catch (e: Exception) { null }
        val event_id=pushJump?.body?.event_id
        super.onMessageReceived(message)
    }
}
