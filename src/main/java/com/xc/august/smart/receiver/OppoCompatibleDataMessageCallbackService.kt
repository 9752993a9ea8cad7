/*
 * Subclasses the HeyTap compatible data-message service without overriding anything.
 */
package com.xc.august.smart.receiver

import com.heytap.msp.push.service.CompatibleDataMessageCallbackService

class OppoCompatibleDataMessageCallbackService : CompatibleDataMessageCallbackService() {

}
