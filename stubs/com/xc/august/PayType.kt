// Stand-in for the app's billing module (com.xc.august): the payment channels and their server codes.
package com.xc.august

enum class PayType(val type: Int) {
    ali(1),
    wechat(2),
    strpe(3),
    wallet(4),
    paypay(5),
    lanlatia_card(6)
}
