/*
 * Declares three operations an implementer must supply: return a host string, accept an order id,
 * and close.
 */
package com.xc.august.smart.js

interface AndroidInterfaceKotlin {
    fun getHost(): String
    fun setGooglePay(order_id: String)
    fun close()
}
