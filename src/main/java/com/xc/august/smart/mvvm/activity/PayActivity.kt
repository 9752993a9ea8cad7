/*
 * Runs the payment screen for one order. initData copies the order and service details from the
 * intent into PayViewModel, asks it to load payment methods and adds the payment-choice child
 * view. The view model's show, use and end LiveData then set the chosen method, the top-up link
 * and the confirm button. While end is null, confirm asks the view model to create the order. Once
 * end holds a Money, the child is replaced by a success view and confirm only closes the screen.
 * authenticatePay shows a biometric prompt, and a successful check calls paymentWallet.
 */
package com.xc.august.smart.mvvm.activity

import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import com.bradalia.lib.util.showToast
import com.xc.august.smart.R
import com.xc.august.smart.databinding.ActivityPayBinding
import com.xc.august.smart.databinding.ChildPayingBinding
import com.xc.august.smart.dialog.PayWayDialog
import com.xc.august.smart.dialog.SureDialog
import com.xc.august.smart.entries.Currency
import com.xc.august.smart.entries.Money
import com.xc.august.smart.entries.uniform.PayWay
import com.xc.august.smart.extension.createPromptInfo
import com.xc.august.smart.extension.showTipDialog
import com.xc.august.smart.extension.string
import com.xc.august.smart.mvvm.factory.MiddleActivity
import com.xc.august.smart.mvvm.viewmodel.PayViewModel
import order.OrderRenew.Resp
import pay.PayChoose.PayInfo

class PayActivity : MiddleActivity<ActivityPayBinding, PayViewModel>() {
    /**
     * Set by checkChild and cleared in onDestroy. Every use goes through ?., so callbacks that
     * arrive after destroy do nothing.
     */
    var payBinding: ChildPayingBinding? = null

    /**
     * biometricPrompt is lateinit and assigned only here, so authenticatePay throws if it is
     * called before onCreate.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 初始化BiometricPrompt
        biometricPrompt = BiometricPrompt(
            this,
            ContextCompat.getMainExecutor(this),
            object : BiometricPrompt.AuthenticationCallback() {
                override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                    super.onAuthenticationError(errorCode, errString)
                    when (errorCode) {
                        // Cancel and the negative button close the prompt silently. Having no
                        // enrolled biometrics shows a tip dialog. Any other error shows the
                        // system's message as a toast.
                        BiometricPrompt.ERROR_USER_CANCELED, BiometricPrompt.ERROR_NEGATIVE_BUTTON -> return
                        BiometricPrompt.ERROR_NO_BIOMETRICS -> {
                            showTipDialog(
                                string(this@PayActivity, R.string.no_screen_lock_password)
                            )
                        }

                        else -> showToast(this@PayActivity, errString.toString())
                    }
                }

                override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                    super.onAuthenticationSucceeded(result)
                    // 验证成功后执行支付操作

                    mViewModel.paymentWallet(this@PayActivity)

                }

                // A single failed attempt keeps the prompt open, so it is only logged.
                // paymentWallet runs only from onAuthenticationSucceeded.
                override fun onAuthenticationFailed() {
                    super.onAuthenticationFailed()
                    // 单次验证失败（系统会继续尝试）
                    Log.e("msg", "onAuthenticationFailed ")
                }
            }
        )
    }

    override fun initObserve() {
        mViewModel.show.observe(this) {
            showPayWay(it.pay, it.topUp)

        }

        mViewModel.end.observe(this) {
            mBinding.payMoney.visibility = View.GONE
            mBinding.sure.text = string(this, R.string.complete)
            mBinding.payParent.removeAllViews()
            // it!! throws if null is ever posted to end. Every other branch in this activity
            // treats a non-null end as the paid state.
            mBinding.payParent.addView(successView(it!!))


        }
        // The button is locked only before payment ends. For example, use=true with end null shows
        // the link and disables confirm. After end is set, confirm stays enabled so it can close
        // the screen.
        mViewModel.use.observe(this) {
            payBinding?.topUp?.visibility = if (it) View.VISIBLE else View.INVISIBLE
            if (mViewModel.end.value == null) {
                mBinding.sure.isEnabled = !it
            } else {
                mBinding.sure.isEnabled = true
            }

        }
    }

    private fun successView(m: Money): View {
        // Inflated with a null parent, so the layout's root params are ignored until the end
        // observer adds the view to payParent.
        val v = LayoutInflater.from(this).inflate(R.layout.child_pay_suceess, null)
        v.findViewById<TextView>(R.id.pay_money).text = Currency.getUnit(m.unit) + m.money
        (v.findViewById<View>(R.id.service_name) as TextView).text = mViewModel.name
        (v.findViewById<View>(R.id.service_time) as TextView).text = mViewModel.detail
        return v
    }

    /**
     * The toolbar and the confirm button both end up here. Calling super.finish from the dialog
     * callback skips this check, so confirming does not reopen the dialog.
     */
    override fun finish() {


        if (mViewModel.end.value == null) {

            val dialog = SureDialog(string(this, R.string.cancel_pay_tip))
            dialog.setL {
                super.finish()
            }
            dialog.show(supportFragmentManager, "SureDialog")

        } else {
            super.finish()

        }

    }

    override fun initData() {
        mBinding.toolbar.setL {
            finish()
        }
        // This cast throws if the "info" extra is missing or has another type. Only skuCode gets a
        // default; name, detail and did may stay null.
        mViewModel.order = intent.getSerializableExtra("info") as Resp
        mBinding.payMoney.text = mViewModel.getPrice()
        mViewModel.name = intent.getStringExtra("service_name")
        mViewModel.detail = intent.getStringExtra("service_detail")
        mViewModel.skuCode = intent.getStringExtra("sku_code") ?: ""
        mViewModel.did = intent.getStringExtra("did")
        mViewModel.orderSub = intent.getBooleanExtra("orderSub",false)
        mViewModel.initPayWay()
        // Must run after name and detail are set, because checkChild copies them into the child
        // view.
        mBinding.payParent.addView(checkChild())



        mBinding.sure.setOnClickListener {
            if (mViewModel.end.value == null) {
                mViewModel.createOrder(this@PayActivity)
            } else {
                finish()
            }

        }
    }

    private fun checkChild(): View {
        payBinding = ChildPayingBinding.inflate(
            LayoutInflater.from(this)
        )
        // If loading the methods failed or has not finished, tapping retries the load. This avoids
        // opening the dialog, which force-unwraps ways.
        payBinding?.serviceThree?.setOnClickListener {
            if (mViewModel.ways == null) {
                mViewModel.initPayWay()
            } else {
                showPayDialog()
            }

        }
        payBinding?.topUp?.text = Html.fromHtml(
            string(
                this@PayActivity,
                R.string.insufficient_balance_go_to_recharge
            )
        )
        payBinding?.topUp?.setOnClickListener {
            startActivity(Intent(this@PayActivity, TopUpActivity::class.java).apply {
                // Falls back to "CNY" when the view model has no currency unit.
                putExtra("unit", mViewModel.unit ?: "CNY")

            })
        }
        payBinding?.serviceName?.text = mViewModel.name
        payBinding?.serviceTime?.text = mViewModel.detail
        // The non-null assertion holds because payBinding was assigned a few lines above.
        return payBinding!!.root

    }


    private fun showPayDialog() {
        val dialog = PayWayDialog(mViewModel.ways!!, mViewModel.isTopUp())
        dialog.way = { way, topUp ->
            showPayWay(way, topUp)
        }
        dialog.show(supportFragmentManager, "PayWayDialog")
    }

    /**
     * Each call first shows the top-up link as hidden and enables confirm, so moving off the
     * wallet clears the wallet's earlier lock. Only the wallet with t=true disables confirm.
     * Example: payType 4 with t=true shows the link, disables confirm and stores WALLET.
     */
    private fun showPayWay(p: PayInfo, t: Boolean) {
        payBinding?.topUp?.visibility = View.INVISIBLE
        mBinding.sure.isEnabled = true
        // payType: 1 Alipay, 2 WeChat, 3 card, 4 wallet, 5 PayPal, 7 Google, 65 Lanlatia
        val way = when (p.payType) {
            4 -> {

                if (t) {
                    payBinding?.topUp?.visibility = View.VISIBLE
                    mBinding.sure.isEnabled = false
                }
                payBinding?.payWayName?.text = string(this, R.string.wallet)
                PayWay.WALLET
            }

            3 -> {
                payBinding?.payWayName?.text = string(this, R.string.credit_card)
                PayWay.CARD
            }

            2 -> {
                payBinding?.payWayName?.text = string(this, R.string.wechat)
                PayWay.WECHAT
            }

            1 -> {
                payBinding?.payWayName?.text = string(this, R.string.pay_treasure)
                PayWay.ALIY
            }

            5 -> {
                payBinding?.payWayName?.text = string(this, R.string.paypal)

                PayWay.PAYPAL
            }

            7 -> {
                payBinding?.payWayName?.text = "Google"

                PayWay.Google
            }

            65 -> {
                payBinding?.payWayName?.text = "Visa/MasterCard"

                PayWay.Lanlatia
            }

            else -> {
                // Any other payType gets the PayPal label and value.
                payBinding?.payWayName?.text = string(this, R.string.paypal)

                PayWay.PAYPAL
            }
        }
        mViewModel.way = way

        // sub is set again on every selection: 1 when the intent flag orderSub was true, otherwise
        // 2.
        if (mViewModel.orderSub){
            mViewModel.sub = 1
        }else{
            mViewModel.sub = 2
        }

    }

    override fun reload() {
    }

    override fun onDestroy() {
        // Drops the child binding before the activity is destroyed so it no longer holds views.
        payBinding = null
        super.onDestroy()
    }

    companion object {
        const val REQUEST_CODE_PAYPAL = 1
    }

    private lateinit var biometricPrompt: BiometricPrompt
    private var promptInfo: BiometricPrompt.PromptInfo? = null

    /**
     * The prompt info is built on the first call and cached. Later calls reuse the same dialog
     * settings.
     */
    fun authenticatePay() {
        // 1. 创建认证提示
        val info = promptInfo ?: createPromptInfo().also {
            promptInfo = it
        }

        // 2. 显示生物识别对话框
        biometricPrompt.authenticate(info)
    }


}
