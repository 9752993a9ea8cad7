/*
 * Receives HeyTap push data messages and passes each one straight to the base class, adding no
 * handling of its own.
 */
package com.xc.august.smart.receiver

import android.content.Context
import com.heytap.msp.push.mode.DataMessage
import com.heytap.msp.push.service.DataMessageCallbackService

class OppoDataMessageCallbackService : DataMessageCallbackService() {
    override fun processMessage(context: Context, message: DataMessage) {
        super.processMessage(context, message)
    }

}
