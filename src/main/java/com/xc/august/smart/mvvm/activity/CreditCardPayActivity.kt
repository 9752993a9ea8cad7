/*
 * Collects card details for an existing order and pays it through the Lanlatia SDK. initData reads
 * the order fields from the intent into the view model, fills the year and month pickers and the
 * saved email, and wires the confirm button to lanlatiaCardPay. That method parses tradeInfo as a
 * payment intent, gets a session from buildSession, and confirms the intent with a card built from
 * the form. The result listener clears the loading state and, on success, posts the order event on
 * EventBus and closes. The sub extra decides whether buildSession makes a one-off or a recurring
 * session.
 */
package com.xc.august.smart.mvvm.activity

import android.util.Log
import com.lanlatia.android.core.Lanlatia
import com.lanlatia.android.core.LanlatiaCheckoutMode
import com.lanlatia.android.core.LanlatiaPaymentSession
import com.lanlatia.android.core.LanlatiaPaymentStatus
import com.lanlatia.android.core.LanlatiaRecurringWithIntentSession
import com.lanlatia.android.core.LanlatiaSession
import com.lanlatia.android.core.BillingAddressParameters
import com.lanlatia.android.core.GooglePayOptions
import com.lanlatia.android.core.model.PaymentConsent
import com.lanlatia.android.core.model.PaymentIntent
import com.lanlatia.android.core.model.PaymentMethod
import com.lanlatia.android.core.model.parser.PaymentIntentParser
import com.bradalia.lib.base.LoadState
import com.bradalia.lib.util.showToast
import com.xc.august.smart.R
import com.xc.august.smart.cache.UserCache
import com.xc.august.smart.databinding.ActivityCreditCardInfoBinding
import com.xc.august.smart.entries.OptionPicker
import com.xc.august.smart.entries.WeChatType
import com.xc.august.smart.extension.string
import com.xc.august.smart.mvvm.factory.MiddleActivity
import com.xc.august.smart.mvvm.viewmodel.CreditCardPayViewModel
import com.xc.august.smart.utils.PickerUtil
import java.util.ArrayList
import java.util.Calendar
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

class CreditCardPayActivity : MiddleActivity<ActivityCreditCardInfoBinding, CreditCardPayViewModel>() {

    override fun initData() {
        val activity = this@CreditCardPayActivity
        mBinding.toolbar.setL { finish() }

        // An order id is required; when it is missing, the screen shows an error and asks to
        // close.
        mViewModel.orderId = intent.getStringExtra("orderId") ?: ""
        if (mViewModel.orderId.isEmpty()) {
            showToast(string(R.string.abnormal_order))
            finish()
        }
        mViewModel.tradeInfo = intent.getStringExtra("tradeInfo") ?: ""
        mViewModel.price = intent.getFloatExtra("price", 0f)
        mViewModel.uint = intent.getStringExtra("uint") ?: ""
        // sub defaults to 2, and only the value 1 turns on the recurring session in buildSession.
        mViewModel.sub = intent.getIntExtra("sub", 2)

        mBinding.clickYear.setOnClickListener {
            val list = ArrayList<OptionPicker>()
            val c: Calendar = Calendar.getInstance()
            val min: Int = c.get(Calendar.YEAR)
            // The range is inclusive, so the picker offers 67 years starting at the current one.
            for (i in min..min + 66)
                list.add(OptionPicker(i.toString()))
            PickerUtil.optionPicker(activity, list) {
                mBinding.year.setText(it.value)
            }.show()
        }

        mBinding.clickMonth.setOnClickListener {
            val list = ArrayList<OptionPicker>()
            for (i in 1..12)
                list.add(OptionPicker(i.toString()))
            PickerUtil.optionPicker(activity, list) {
                mBinding.month.setText(it.value)
            }.show()
        }

        mBinding.sure.setOnClickListener {
            // The country code is fixed to HK, and tradeInfo is passed as the payment intent JSON.
            lanlatiaCardPay(
                "HK",
                mViewModel.tradeInfo,
                mBinding.cardNumber.text.toString(),
                mBinding.month.text.toString(),
                mBinding.year.text.toString(),
                mBinding.cvc.text.toString(),
                mViewModel.sub == 1
            )
        }

        if (!UserCache.INSTANCE.user?.email.isNullOrEmpty()) {
            mBinding.email.setText(UserCache.INSTANCE.user?.email)
        }

    }

    override fun reload() {
    }

    /**
     * Created on the first payment attempt and reused for later taps on the confirm button.
     */
    private var lanlatia: Lanlatia? = null

    /**
     * Puts the screen in the loading state, then confirms the parsed intent with a card built from
     * the raw field text; the outcome arrives only through the listener. JSONObject throws for
     * text that is not a JSON object, so paymentIntentJson must hold the intent.
     */
    fun lanlatiaCardPay(
        countryCode: String,
        paymentIntentJson: String,
        number: String,
        month: String,
        year: String,
        cvc: String,
        sub: Boolean = false
    ) {
        mViewModel.mLoad.value = LoadState.LOADING
        if (lanlatia == null) {
            lanlatia = Lanlatia(this)
        }
        Log.e("Lanlatia", "countryCode $countryCode")
        val paymentIntent = PaymentIntentParser().parse(JSONObject(paymentIntentJson))
        val session = buildSession(countryCode, paymentIntent, sub)
        lanlatia?.confirmPaymentIntent(
            session,
            PaymentMethod.Card.Builder()
                .setNumber(number)
                .setExpiryMonth(if (month.length == 2) month else "0$month")
                .setExpiryYear(year)
                .setCvc(cvc)
                .build(),
            null,
            listener = object : Lanlatia.PaymentResultListener {
                override fun onCompleted(status: LanlatiaPaymentStatus) {
                    // Each final status sets mLoad back to SUCCESS, so the loader is cleared even
                    // on failure or cancel; InProgress leaves it loading.
                    when (status) {
                        is LanlatiaPaymentStatus.Success -> {
                            mViewModel.mLoad.value = LoadState.SUCCESS
                            Log.e("Lanlatia", "Success")
                            // The event text joins order id, price and uint with ###, so order A1,
                            // price 9.9 and uint u give A1###9.9###u.
                            EventBus.getDefault().post(
                                WeChatType("${mViewModel.orderId}###${mViewModel.price}###${mViewModel.uint}")
                            )
                            finish()
                        }
                        is LanlatiaPaymentStatus.Failure -> {
                            mViewModel.mLoad.value = LoadState.SUCCESS
                            // Failure only logs the SDK error fields, and the user sees the same
                            // pay_fail message as for a cancel.
                            showToast(getString(R.string.pay_fail))
                            Log.e("Lanlatia", "Failure ${status.exception}")
                            Log.e("Lanlatia", "Failure ${status.exception.error?.message}")
                            Log.e("Lanlatia", "Failure ${status.exception.error?.code}")
                            Log.e("Lanlatia", "Failure ${status.exception.error?.source}")
                            Log.e("Lanlatia", "Failure ${status.exception.statusCode}")
                            Log.e("Lanlatia", "Failure ${status.exception.message}")
                        }
                        LanlatiaPaymentStatus.Cancel -> {
                            mViewModel.mLoad.value = LoadState.SUCCESS
                            Log.e("Lanlatia", "Cancel")
                            showToast(getString(R.string.pay_fail))
                        }
                        is LanlatiaPaymentStatus.InProgress -> {
                            Log.e("Lanlatia", "InProgress")
                        }
                    }
                }
            }
        )
    }

    /**
     * Chooses the session type from sub: either a one-off auto-captured payment session, or a
     * recurring session that takes the customer from the intent, needs the CVC and lets the
     * merchant trigger scheduled charges. requireNotNull throws IllegalArgumentException when the
     * intent or its customer id is null, so a recurring payment needs an intent with a customer.
     */
    private fun buildSession(
        countryCode: String,
        paymentIntent: PaymentIntent? = null,
        sub: Boolean = false,
        google: Boolean = false
    ): LanlatiaSession {
        val mode = if (sub) LanlatiaCheckoutMode.RECURRING_WITH_INTENT else LanlatiaCheckoutMode.PAYMENT
        return when (mode) {
            LanlatiaCheckoutMode.PAYMENT -> {
                requireNotNull(paymentIntent) { "PaymentIntent is required" }
                // google defaults to false and lanlatiaCardPay never passes it, so card payments
                // run with no Google Pay options.
                val googlePayOptions = if (google)
                    GooglePayOptions(
                        billingAddressRequired = true,
                        billingAddressParameters = BillingAddressParameters(BillingAddressParameters.Format.FULL)
                    ) else null

                LanlatiaPaymentSession.Builder(
                    paymentIntent = paymentIntent,
                    countryCode = countryCode,
                    googlePayOptions = googlePayOptions
                )
                    .setAutoCapture(true)
                    .build()
            }

            LanlatiaCheckoutMode.RECURRING_WITH_INTENT -> {
                requireNotNull(paymentIntent) { "PaymentIntent is required" }
                val customerId = requireNotNull(paymentIntent.customerId) { "CustomerId is required" }

                LanlatiaRecurringWithIntentSession.Builder(
                    paymentIntent = paymentIntent,
                    customerId = customerId,
                    nextTriggerBy = PaymentConsent.NextTriggeredBy.MERCHANT,
                    countryCode = countryCode
                )
                    .setRequireCvc(true)
                    .setMerchantTriggerReason(PaymentConsent.MerchantTriggerReason.SCHEDULED)
                    .setAutoCapture(true)
                    .build()
            }

            else -> LanlatiaPaymentSession.Builder(paymentIntent!!, "").build()
        }
    }

    override fun initObserve() {
    }
}
