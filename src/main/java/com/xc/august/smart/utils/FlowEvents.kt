package com.xc.august.smart.utils

import common.user.UserProfile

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

    /**
     * The outcome of a login: the tokens, ids and profile that toMain keeps, or a failure.
     */
    sealed class InternalEvent : FlowEvents() {
        data class LoginTokenEvent(
            val token: String,
            val refreshToken: String,
            val userId: String,
            val loginId: String,
            val sign: String,
            val profile: UserProfile
        ) : InternalEvent()

        object LoginErrorEvent : InternalEvent()
    }

    /** A login that the cloud ended, with its error code. */
    data class LoginLogoutEvent(val code: Int) : FlowEvents()

    //这里还可以增加事件类型
}
