/*
 * Token refresh listener made without an application argument; its loadAgain retry is empty.
 */
package com.xc.august.smart.mvvm.viewmodel

import com.xc.august.smart.utils.TokenRefreshListener

class OpenDoorRetryRespRefreshListener : TokenRefreshListener() {
    override fun loadAgain() {
    }
}
