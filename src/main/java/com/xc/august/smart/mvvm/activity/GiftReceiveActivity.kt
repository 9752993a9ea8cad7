/*
 * Shows the gift for the device id passed as "did", lets the user choose a payment method and card
 * expiry, and on confirm either sends a card payment through the payment library or asks
 * GiftReceiveViewModel to receive the gift. The country in CountryUtil decides which methods are
 * offered; they are stored in the view model's payWays, and payWay holds the current one, which
 * the method dialog can change later. A card payment builds a session in buildSession from a
 * parsed payment intent and reports the result through a listener. Only a cancelled payment shows
 * a toast; the other outcomes are only logged.
 */
package com.xc.august.smart.mvvm.activity

import android.util.Log
import android.view.View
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
import com.bradalia.lib.util.showToast
import com.xc.august.smart.R
import com.xc.august.smart.databinding.ActivityGiftReceiveBinding
import com.xc.august.smart.dialog.VideoConfigDialog
import com.xc.august.smart.entries.OptionPicker
import com.xc.august.smart.entries.uniform.VideoConfig
import com.xc.august.smart.extension.string
import com.xc.august.smart.mvvm.factory.MiddleActivity
import com.xc.august.smart.mvvm.viewmodel.GiftReceiveViewModel
import com.xc.august.smart.utils.CountryUtil
import com.xc.august.smart.utils.PickerUtil
import java.util.Calendar
import org.json.JSONObject

class GiftReceiveActivity : MiddleActivity<ActivityGiftReceiveBinding, GiftReceiveViewModel>() {
    /**
     * Runs the same query as initData, so a reload refreshes the gift text through giftDesc.
     */
    override fun reload() {
        mViewModel.queryGift()
    }

    override fun initObserve() {
        // Each new gift description replaces the name and tip text.
        mViewModel.giftDesc.observe(this) {
            mBinding.cloudName.text = it.name
            mBinding.cloudTip.text = it.description
        }
    }

    override fun initData() {
        mBinding.toolbar.setL {
            finish()
        }
        // A missing extra becomes an empty string, so did is never null.
        mViewModel.did = intent.getStringExtra("did") ?: ""
        mViewModel.queryGift()
        // Auto-deduct starts switched on, which sends the confirm button down the payment branch.
        mBinding.autoDeduct.toggle = true
        mBinding.autoDeduct.setOnClickListener {

        }
        // In the US only the card (65) is offered, and the picker is disabled. In CN only the
        // wallet (20) is offered, and the card fields are hidden. Elsewhere both are offered, with
        // card selected. The entry flagged true always matches the payWay set in the same branch.
        mViewModel.payWays = (
            if (CountryUtil.INSTANCE.countryUnique == "US") {
                mBinding.cardInfo.visibility = View.VISIBLE
                mBinding.payWayRoot.isEnabled = false
                mBinding.payWay.text = "Visa/MasterCard"
                mViewModel.payWay = 65
                mutableListOf(VideoConfig("Visa/MasterCard", 65, true))
            } else if (CountryUtil.INSTANCE.countryUnique == "CN"){
                mBinding.cardInfo.visibility = View.GONE
                mBinding.payWayRoot.isEnabled = false
                mBinding.payWay.text = string(this, R.string.wallet)
                mViewModel.payWay = 20
                mutableListOf(VideoConfig(string(this, R.string.wallet), 20, true))
            } else {
                mBinding.payWayRoot.isEnabled = true
                mBinding.payWay.text = "Visa/MasterCard"
                mBinding.cardInfo.visibility = View.VISIBLE
                mViewModel.payWay = 65
                mutableListOf(
                    VideoConfig("Visa/MasterCard", 65, true),
                    VideoConfig(string(this, R.string.wallet), 20, false)
                )
            }
        )
        mBinding.payWayRoot.setOnClickListener {
            // The dialog gets a copy of payWays, and its callback l receives the chosen code.
            VideoConfigDialog(mViewModel.payWays.toMutableList()).apply {
                l = {
                    if (it == 65) {
                        this@GiftReceiveActivity.mBinding.cardInfo.visibility = View.VISIBLE
                    } else {
                        // When the user switches away from the card method, all card inputs are
                        // cleared, so old card data cannot be sent later.
                        this@GiftReceiveActivity.mBinding.cardInfo.visibility = View.GONE
                        this@GiftReceiveActivity.mBinding.cardNumber.setText("")
                        this@GiftReceiveActivity.mBinding.month.text = ""
                        this@GiftReceiveActivity.mBinding.year.text = ""
                        this@GiftReceiveActivity.mBinding.cvc.setText("")
                    }
                    mViewModel.payWay = it
                    mViewModel.updatePays()
                }
            }.show(supportFragmentManager,"VideoConfigDialog")
        }
        mBinding.clickYear.setOnClickListener {
            val years = mutableListOf<OptionPicker>()
            // Offers 67 years, from the current year through the current year plus 66.
            Calendar.getInstance().get(Calendar.YEAR).let {
                for (i in it..(it + 66)) years.add(OptionPicker("$i"))
            }
            PickerUtil.optionPicker(this, years) {
                mBinding.year.text = it.value
            }.show()
        }
        mBinding.clickMonth.setOnClickListener {
            val month = mutableListOf<OptionPicker>()
            // Months are added unpadded ("1" to "12"); lanlatiaCardPay adds the leading zero.
            for (i in 1..12) {
                month.add(OptionPicker("$i"))
            }
            PickerUtil.optionPicker(this, month) {
                mBinding.month.text = it.value
            }.show()
        }
        mBinding.giftReceive.setOnClickListener {
            // With auto-deduct on and the card method, check validates the fields before paying;
            // with the wallet, giftReceive(true, 20, "") is called. With auto-deduct off,
            // giftReceive(false, 20, "") is called whatever method is selected.
            if (mBinding.autoDeduct.toggle) {
                if (mViewModel.payWay == 65) {
                    mViewModel.check(
                        mBinding.cardNumber.text.toString(),
                        mBinding.month.text.toString(),
                        mBinding.year.text.toString(),
                        mBinding.cvc.text.toString()
                    ) {
                        // sub is true, so buildSession creates a recurring session instead of a
                        // one-off payment.
                        lanlatiaCardPay(
                            "HK",
                            "",
                            mBinding.cardNumber.text.toString(),
                            mBinding.month.text.toString(),
                            mBinding.year.text.toString(),
                            mBinding.cvc.text.toString(),
                            true
                        )
                    }
                } else {
                    // 钱包
                    mViewModel.giftReceive(true,20,"")
                }
            } else {
                mViewModel.giftReceive(false,20,"")
            }
        }
    }

    // Lanlatia
    private var lanlatia: Lanlatia? = null

    fun lanlatiaCardPay(
        countryCode: String, paymentIntentJson: String, number: String,
        month: String, year: String, cvc: String, sub: Boolean = false
    ) {
        // The client is created on first use and reused for later calls.
        if (lanlatia == null)
            lanlatia = Lanlatia(this)
        Log.e("Lanlatia", "countryCode ${countryCode}")
        // The JSON string is parsed into a PaymentIntent, which buildSession requires.
        val paymentSession = buildSession(
            countryCode,
            PaymentIntentParser().parse(JSONObject(paymentIntentJson)),
            sub
        )
        // The elvis operator binds only to null, so a length other than 2 always gets a zero
        // prefix: "7" becomes "07", while "11" is kept as it is.
        lanlatia?.confirmPaymentIntent(
            paymentSession,
            PaymentMethod.Card.Builder()
                .setNumber(number)
                .setExpiryMonth(if (month.length == 2) month else null ?: "0${month}")
                .setExpiryYear(year)
                .setCvc(cvc).build(),
            null, false,
            object : Lanlatia.PaymentResultListener {
                override fun onCompleted(status: LanlatiaPaymentStatus) {
                    // Cancel is the only status that tells the user; Failure logs each part of the
                    // exception, and InProgress and Success are only logged.
                    when (status) {
                        LanlatiaPaymentStatus.Cancel -> {
                            Log.e("Lanlatia", "Cancel")
                            showToast(this@GiftReceiveActivity, getString(R.string.pay_fail))
                        }

                        is LanlatiaPaymentStatus.Failure -> {
                            Log.e("Lanlatia", "Failure ${status.exception}")
                            Log.e("Lanlatia", "Failure ${status.exception.error?.message}")
                            Log.e("Lanlatia", "Failure ${status.exception.error?.code}")
                            Log.e("Lanlatia", "Failure ${status.exception.error?.source}")
                            Log.e("Lanlatia", "Failure ${status.exception.statusCode}")
                            Log.e("Lanlatia", "Failure ${status.exception.message}")
                        }

                        is LanlatiaPaymentStatus.InProgress -> {
                            Log.e("Lanlatia", "InProgress")
                        }

                        is LanlatiaPaymentStatus.Success -> {
                            Log.e("Lanlatia", "Success")
                        }
                    }
                }
            }
        )
    }

    /**
     * Chooses the session type from sub; the google flag only matters in PAYMENT mode, where it
     * adds Google Pay options that require a full billing address.
     */
    private fun buildSession(
        countryCode: String,
        paymentIntent: PaymentIntent? = null,
        sub: Boolean = false,
        google: Boolean = false
    ): LanlatiaSession {
        return when (if (sub) LanlatiaCheckoutMode.RECURRING_WITH_INTENT else LanlatiaCheckoutMode.PAYMENT) {
            LanlatiaCheckoutMode.PAYMENT -> {
                // requireNotNull throws IllegalArgumentException with this message when no intent
                // is given.
                requireNotNull(paymentIntent) { "PaymentIntent is required" }
                var googlePayOptions: GooglePayOptions? = null
                if (google) {
                    googlePayOptions = GooglePayOptions(
                        billingAddressRequired = true,
                        billingAddressParameters = BillingAddressParameters(
                            BillingAddressParameters.Format.FULL
                        )
                    )
                }
                LanlatiaPaymentSession
                    .Builder(
                        paymentIntent = paymentIntent,
                        countryCode = countryCode,
                        googlePayOptions = googlePayOptions
                    )
                    .setAutoCapture(true)
                    .build()
            }

            LanlatiaCheckoutMode.RECURRING_WITH_INTENT -> {
                requireNotNull(paymentIntent) { "PaymentIntent is required" }
                // A recurring session also needs the intent's customerId. It is built for later
                // merchant-triggered, scheduled charges, with CVC required and automatic capture.
                requireNotNull(paymentIntent.customerId) { "CustomerId is required" }
                LanlatiaRecurringWithIntentSession
                    .Builder(
                        paymentIntent = paymentIntent,
                        customerId = paymentIntent.customerId!!,
                        nextTriggerBy = PaymentConsent.NextTriggeredBy.MERCHANT,
                        countryCode = countryCode
                    )
                    .setRequireCvc(true)
                    .setMerchantTriggerReason(PaymentConsent.MerchantTriggerReason.SCHEDULED)
                    .setAutoCapture(true)
                    .build()
            }

            else -> {
                LanlatiaPaymentSession.Builder(paymentIntent!!, "").build()
            }
        }
    }
}
