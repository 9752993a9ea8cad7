package com.xc.august.smart.entries.uniform

/** The ways an order can be paid. */
enum class PayWay {
    WALLET, CARD, WECHAT, ALIY, PAYPAL, Google, Lanlatia
}
