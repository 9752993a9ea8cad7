package com.xc.august.smart.app

import com.xc.august.smart.utils.NetworkCallbackImpl

/**
 * Follows the system default network (Android 8 and later): NAT detection as NetworkCallbackImpl does.
 */
class DefaultNetworkCallback : NetworkCallbackImpl(MyApp.app)
