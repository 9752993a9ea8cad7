package com.xc.august.smart.entries

import androidx.compose.runtime.mutableStateOf
import goods.SKUList.SkuInfo

/**
 * A product on sale with its description; update marks the one the device already has, checked
 * the one chosen on the order page.
 */
class SkuGood(val sku: SkuInfo) {
    var des: SkuDes? = null
    var update: Boolean = false
    val checked = mutableStateOf(false)
}
