/*
 * Data class for WeChat login token fields, compared by all six values.
 */
package com.xc.august.smart.entries

data class WeChatLogin(
    val access_token: String,
    val expires_in: Int,
    val refresh_token: String,
    val openid: String,
    val scope: String,
    val unionid: String)
