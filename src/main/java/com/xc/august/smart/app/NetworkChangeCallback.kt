package com.xc.august.smart.app

import com.xc.august.smart.utils.NetworkCallbackImpl

/**
 * Follows every network (before Android 8): NAT detection as NetworkCallbackImpl does.
 */
class NetworkChangeCallback : NetworkCallbackImpl(MyApp.app)
