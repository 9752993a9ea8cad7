/*
 * Holds mutable play and pause flags, defaulting to true and false, plus optional audio info.
 */
package com.xc.august.smart.entries.uniform

import com.xc.august.ipc.bean.XCAudioInfo

class AudioNet(
    var play: Boolean = true,
    var pause: Boolean = false,
    var info: XCAudioInfo? = null
)
