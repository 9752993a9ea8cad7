// Stand-in for the Lanlatia payment SDK (com.lanlatia.android): no payment service here, so every payment answers unpaid.
package com.lanlatia.android.core

import android.app.Activity
import android.app.Application
import com.lanlatia.android.core.model.PaymentMethod

enum class Environment { STAGING, DEMO, PRODUCTION }

enum class LanlatiaCheckoutMode { PAYMENT, RECURRING, RECURRING_WITH_INTENT }

class LanlatiaConfiguration private constructor(
    val enableLogging: Boolean,
    val environment: Environment,
    val supportComponentProviders: List<Any>
) {
    class Builder {
        private var enableLogging = false
        private var environment = Environment.PRODUCTION
        private var supportComponentProviders: List<Any> = emptyList()

        fun enableLogging(enableLogging: Boolean) = apply { this.enableLogging = enableLogging }
        fun setEnvironment(environment: Environment) = apply { this.environment = environment }
        fun setSupportComponentProviders(providers: List<Any>) = apply { this.supportComponentProviders = providers }
        fun build() = LanlatiaConfiguration(enableLogging, environment, supportComponentProviders)
    }
}

class LanlatiaException(
    val error: Error?,
    val statusCode: Int,
    message: String?
) : Exception(message) {
    class Error(val code: String?, val source: String?, val message: String?)
}

sealed class LanlatiaPaymentStatus {
    data class Success(val paymentIntentId: String) : LanlatiaPaymentStatus()
    data class InProgress(val paymentIntentId: String) : LanlatiaPaymentStatus()
    data class Failure(val exception: LanlatiaException) : LanlatiaPaymentStatus()
    object Cancel : LanlatiaPaymentStatus()
}

class Lanlatia(private val activity: Activity) {

    interface PaymentResultListener {
        fun onCompleted(status: LanlatiaPaymentStatus)
    }

    /** The payment service can't be reached, so the payment fails and nothing is charged. */
    fun confirmPaymentIntent(
        session: LanlatiaSession,
        paymentMethod: PaymentMethod,
        paymentConsentId: String? = null,
        saveCard: Boolean = false,
        listener: PaymentResultListener
    ) {
        val configuration = configuration
        val message = if (configuration == null) "Lanlatia.initialize was not called" else "payment service not available"
        activity.runOnUiThread {
            listener.onCompleted(
                LanlatiaPaymentStatus.Failure(
                    LanlatiaException(LanlatiaException.Error("unavailable", session.paymentIntent?.id, message), 503, message)
                )
            )
        }
    }

    companion object {
        var configuration: LanlatiaConfiguration? = null
            private set

        @JvmStatic
        fun initialize(application: Application, configuration: LanlatiaConfiguration) {
            this.configuration = configuration
        }
    }
}
