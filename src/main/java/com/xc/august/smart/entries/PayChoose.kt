package com.xc.august.smart.entries

import pay.PayChoose.PayInfo

/**
 * @Description pay choose
 */
class PayChoose(
    val pay: PayInfo,
    var checked: Boolean = false,
    var topUp: Boolean = false
)
