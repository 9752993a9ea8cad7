/*
 * Data class holding one code string, with equality decided by that value.
 */
package com.xc.august.smart.entries

data class WeChatType (
    val code : String
)
