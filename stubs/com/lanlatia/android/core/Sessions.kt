// Stand-in for the Lanlatia payment SDK (com.lanlatia.android): the checkout sessions and Google Pay options.
package com.lanlatia.android.core

import com.lanlatia.android.core.model.PaymentConsent
import com.lanlatia.android.core.model.PaymentIntent

open class LanlatiaSession(val paymentIntent: PaymentIntent?, val countryCode: String, val autoCapture: Boolean)

class BillingAddressParameters(val format: Format = Format.MIN, val phoneNumberRequired: Boolean = false) {
    enum class Format { MIN, FULL }
}

class GooglePayOptions(
    val allowedCardAuthMethods: List<String>? = null,
    val billingAddressRequired: Boolean? = null,
    val billingAddressParameters: BillingAddressParameters? = null
)

class LanlatiaPaymentSession private constructor(
    paymentIntent: PaymentIntent,
    countryCode: String,
    autoCapture: Boolean,
    val googlePayOptions: GooglePayOptions?
) : LanlatiaSession(paymentIntent, countryCode, autoCapture) {

    class Builder(
        private val paymentIntent: PaymentIntent,
        private val countryCode: String,
        private val googlePayOptions: GooglePayOptions? = null
    ) {
        private var autoCapture = true

        fun setAutoCapture(autoCapture: Boolean) = apply { this.autoCapture = autoCapture }
        fun build() = LanlatiaPaymentSession(paymentIntent, countryCode, autoCapture, googlePayOptions)
    }
}

class LanlatiaRecurringWithIntentSession private constructor(
    paymentIntent: PaymentIntent,
    countryCode: String,
    autoCapture: Boolean,
    val customerId: String,
    val nextTriggerBy: PaymentConsent.NextTriggeredBy,
    val requireCvc: Boolean,
    val merchantTriggerReason: PaymentConsent.MerchantTriggerReason?
) : LanlatiaSession(paymentIntent, countryCode, autoCapture) {

    class Builder(
        private val paymentIntent: PaymentIntent,
        private val customerId: String,
        private val nextTriggerBy: PaymentConsent.NextTriggeredBy,
        private val countryCode: String
    ) {
        private var autoCapture = true
        private var requireCvc = false
        private var merchantTriggerReason: PaymentConsent.MerchantTriggerReason? = null

        fun setAutoCapture(autoCapture: Boolean) = apply { this.autoCapture = autoCapture }
        fun setRequireCvc(requireCvc: Boolean) = apply { this.requireCvc = requireCvc }
        fun setMerchantTriggerReason(reason: PaymentConsent.MerchantTriggerReason) = apply { this.merchantTriggerReason = reason }
        fun build() = LanlatiaRecurringWithIntentSession(
            paymentIntent, countryCode, autoCapture, customerId, nextTriggerBy, requireCvc, merchantTriggerReason
        )
    }
}
