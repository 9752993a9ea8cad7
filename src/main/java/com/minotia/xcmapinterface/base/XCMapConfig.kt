/*
 * Host app hooks for resource IDs, dp sizes and Google services availability.
 */
package com.minotia.xcmapinterface.base

/**
 * 转发应用设置的参数获取
 */
interface XCMapConfig {

    fun resID(type: MapResType): Int

    fun dp(dp: Int): Int

    fun googleServiceEnable(): Boolean
}
