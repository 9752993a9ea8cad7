// Stand-in for the Lanlatia payment SDK (com.lanlatia.android): reads a payment intent from its JSON.
package com.lanlatia.android.core.model.parser

import com.lanlatia.android.core.model.PaymentIntent
import org.json.JSONObject
import java.math.BigDecimal

class PaymentIntentParser {
    fun parse(json: JSONObject): PaymentIntent {
        return PaymentIntent(
            id = json.optString("id"),
            clientSecret = json.optString("client_secret").takeIf { it.isNotEmpty() },
            amount = BigDecimal(json.optString("amount", "0").ifEmpty { "0" }),
            currency = json.optString("currency"),
            status = json.optString("status").takeIf { it.isNotEmpty() },
            customerId = json.optString("customer_id").takeIf { it.isNotEmpty() }
        )
    }
}
