// Stand-in for the Lanlatia payment SDK (com.lanlatia.android): payment intent, consent and card models.
package com.lanlatia.android.core.model

import java.math.BigDecimal

data class PaymentIntent(
    val id: String,
    val clientSecret: String?,
    val amount: BigDecimal,
    val currency: String,
    val status: String?,
    val customerId: String?
)

object PaymentConsent {
    enum class NextTriggeredBy { MERCHANT, CUSTOMER }
    enum class MerchantTriggerReason { UNSCHEDULED, SCHEDULED }
}

sealed class PaymentMethod {
    data class Card(
        val number: String?,
        val expiryMonth: String?,
        val expiryYear: String?,
        val cvc: String?,
        val name: String?
    ) : PaymentMethod() {
        class Builder {
            private var number: String? = null
            private var expiryMonth: String? = null
            private var expiryYear: String? = null
            private var cvc: String? = null
            private var name: String? = null

            fun setNumber(number: String?) = apply { this.number = number }
            fun setExpiryMonth(expiryMonth: String?) = apply { this.expiryMonth = expiryMonth }
            fun setExpiryYear(expiryYear: String?) = apply { this.expiryYear = expiryYear }
            fun setCvc(cvc: String?) = apply { this.cvc = cvc }
            fun setName(name: String?) = apply { this.name = name }
            fun build() = Card(number, expiryMonth, expiryYear, cvc, name)
        }
    }
}
