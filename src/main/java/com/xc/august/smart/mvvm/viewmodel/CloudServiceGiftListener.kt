/*
 * A token refresh listener built with no arguments, whose reload hook does nothing.
 */
package com.xc.august.smart.mvvm.viewmodel

import com.xc.august.smart.utils.TokenRefreshListener

class CloudServiceGiftListener : TokenRefreshListener() {


    override fun loadAgain() {

    }

}
