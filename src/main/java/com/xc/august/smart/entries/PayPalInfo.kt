package com.xc.august.smart.entries

/** The order a PayPal payment was started for, queried again when the user comes back. */
class PayPalInfo(val orderId: String, val price: Float, val unit: String)
