// Stand-in for the app's billing module (com.xc.august): the WeChat Pay order the server returns as JSON.
package com.xc.august

import com.google.gson.annotations.SerializedName

data class WeChatPayJson(
    @SerializedName("appid") val appId: String? = null,
    @SerializedName("partnerid") val partnerId: String? = null,
    @SerializedName("prepayid") val prepayId: String? = null,
    @SerializedName("package") val packageValue: String? = null,
    @SerializedName("noncestr") val nonceStr: String? = null,
    @SerializedName("timestamp") val timeStamp: String? = null,
    @SerializedName("sign") val sign: String? = null
)
