package com.xc.august.smart.utils

/**
 * 用于传递信息的类型
 */
sealed class FlowEvents {
    /**
     * Sealed, so a when over received events covers only these subtypes.
     */
    data class GoogleLoginToken(val id: String, val token: String) : FlowEvents()

    data class MiPushToken(val token: String) : FlowEvents()

    data class HwPushToken(val token: String) : FlowEvents()

    //这里还可以增加事件类型
}
