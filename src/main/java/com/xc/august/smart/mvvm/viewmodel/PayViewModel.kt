/*
 * Drives the payment screen: it loads the wallet balance and the server's pay choices, lets the
 * user pick a PayWay, then sends the stored order to the wallet, the card screen, or a Payment RPC
 * whose trade info goes to Alipay, WeChat or the card screen. Successful paths lead to queryOrder,
 * which polls until the order reports paid, then posts end and broadcasts refresh events.
 * Navigation and loading state go out through mJump and mLoad, and EventBus callbacks bring WeChat
 * results and wallet changes back in. Before isTopUp is read, initPayWay must have set balance.
 * Before createOrder or paymentWallet is called, order must be set.
 */
package com.xc.august.smart.mvvm.viewmodel

import android.app.Application
import android.content.Intent
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.bradalia.lib.base.LoadState
import com.bradalia.lib.util.showToast
import com.google.gson.Gson
import com.net.api.base.RpcManager
import com.xc.august.PayType
import com.xc.august.WeChatPayJson
import com.xc.august.pay.Pay
import com.xc.august.smart.R
import com.xc.august.smart.cache.UserCache
import com.xc.august.smart.entries.Currency
import com.xc.august.smart.entries.Money
import com.xc.august.smart.entries.PayChoose
import com.xc.august.smart.entries.PayPalInfo
import com.xc.august.smart.entries.WeChatType
import com.xc.august.smart.entries.bus.ServiceBus
import com.xc.august.smart.entries.bus.ServiceReceiveBus
import com.xc.august.smart.entries.bus.WalletBus
import com.xc.august.smart.entries.uniform.PayWay
import com.xc.august.smart.extension.string
import com.xc.august.smart.mvvm.activity.CreditCardPayActivity
import com.xc.august.smart.mvvm.activity.PayActivity
import com.xc.august.smart.mvvm.factory.BaseSubscribe
import com.xc.august.smart.mvvm.factory.MiddleViewModel
import com.xc.august.smart.utils.TokenRefreshListener
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import order.OrderCreate.Resp
import order.OrderRenew
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import pay.Payment
import wallet.BalanceGet

class PayViewModel(application: Application) : MiddleViewModel(application) {

    val show = MutableLiveData<PayChoose>()

    /**
     * Pay way chosen by the user; createOrder stops while it is null, and both pay and the Payment
     * reply branch on it.
     */
    var way: PayWay? = null

    var unit: String? = null

    var name: String? = null

    var detail: String? = null

    var order: OrderRenew.Resp? = null

    var info: Resp? = null

    var end = MutableLiveData<Money>()

    /**
     * When true, initPayWay drops choices whose isSub is 2.
     */
    var orderSub = false

    /**
     * Created on the first initPayWay reply and only appended to afterwards, so a later call adds
     * to the existing list instead of replacing it.
     */
    var ways: MutableList<PayChoose>? = null

    /**
     * Free wallet balance from balanceGet; isTopUp dereferences it with !!, so it must be loaded
     * first.
     */
    var balance: Double? = null

    val use = MutableLiveData<Boolean>()

    var payPalQueInfo: PayPalInfo? = null

    var skuCode = ""

    var update = false

    var did: String? = null

    /**
     * Sent as isSub in the Payment request, the card intents and payNotify.
     */
    var sub = 2


    var googleUnit = ""
    var googlePrice = 0f

    fun pay(a: AppCompatActivity, orderId: String, price: Float, uint: String) {
        // Wallet and card hand off to the UI with loading cleared; the other ways first request a
        // payment from the server through payment().
        when (way) {
            PayWay.WALLET -> {
                mLoad.value = LoadState.SUCCESS
                if (a is PayActivity) a.authenticatePay()
            }
            PayWay.ALIY -> payment(a, PayType.ali.type, orderId, price, uint)
            PayWay.WECHAT -> payment(a, PayType.wechat.type, orderId, price, uint)
            PayWay.CARD -> {
                mLoad.value = LoadState.SUCCESS
                val intent = Intent(mApplication, CreditCardPayActivity::class.java)
                intent.putExtra("orderId", orderId)
                intent.putExtra("price", price)
                intent.putExtra("uint", uint)
                intent.putExtra("sub", sub)
                mJump.value = intent
            }
            PayWay.PAYPAL -> payment(a, PayType.paypay.type, orderId, price, uint)
            PayWay.Lanlatia -> payment(a, PayType.lanlatia_card.type, orderId, price, uint)
            else -> {}
        }
    }

    private fun payment(a: AppCompatActivity, payType: Int, orderId: String, price: Float, uint: String) {
        // Pay price equals order price, pay unit equals order unit and the rate is 1.0, so no
        // conversion is requested; detail travels as payInfo.
        RpcManager.getInstance().getPayment(
            Payment.Req.newBuilder().setAccessToken(UserCache.INSTANCE.accessToken).setIsProduction(1)
                .setIsSub(sub).setOrderId(orderId).setOrderPrice(price.toDouble()).setOrderUnit(uint).setPayInfo(detail)
                .setPayUnit(uint).setPayType(payType).setPayPrice(price.toDouble()).setPayRate(1.0).setClientIp("")
                .build(), PaymentListener(mApplication),
            object : BaseSubscribe<Payment.Resp>() {
                override fun onNext(t: Payment.Resp) {
                    super.onNext(t)
                    mLoad.value = LoadState.SUCCESS
                    // Branches on the way selected when the reply arrives, not on the payType
                    // sent; PAYPAL and CARD fall to the empty branch here.
                    when (way) {
                        PayWay.ALIY -> {
                            payByAli(a, t.tradeInfo, orderId, price, uint)
                        }
                        // Opens the card screen like CARD does, but also passes the server's
                        // tradeInfo.
                        PayWay.Lanlatia -> {
                            mLoad.value = LoadState.SUCCESS
                            val intent = Intent(mApplication, CreditCardPayActivity::class.java)
                            intent.putExtra("tradeInfo", t.tradeInfo)
                            intent.putExtra("orderId", orderId)
                            intent.putExtra("price", price)
                            intent.putExtra("uint", uint)
                            intent.putExtra("sub", sub)
                            mJump.value = intent
                        }
                        PayWay.WALLET -> {
                            queryOrder(orderId, price, uint)
                        }
                        PayWay.WECHAT -> {
                            payByWeChat(t.tradeInfo, orderId, price, uint)
                        }
                        else -> {}
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    mLoad.value = LoadState.FAIL
                }
            })
    }

    internal fun payNotify(payType: Int, payInfo: String, orderId: String, price: Float, uint: String) {
        // The first block sends the notification; the second then polls the same order with the
        // same price and unit.
        ipcUI({
            RpcManager.getInstance().payNotify(
                sub, payType, payInfo, PayNotifyListener(
                    this, payType, payInfo, orderId, price, uint
                )
            )
        }, {
            queryOrder(orderId, price, uint)
        })
    }

    private fun payByWeChat(tradeInfo: String, orderId: String, price: Float, uint: String) {
        val json = Gson().fromJson(tradeInfo, WeChatPayJson::class.java)
        Pay.payByWeChat(mApplication, json, orderId, price, uint)
    }

    private fun payByAli(a: AppCompatActivity, tradeInfo: String, orderId: String, price: Float, uint: String) {
        viewModelScope.launch {
            // A true flag from Alipay leads to polling the order; false shows a cancel toast.
            Pay.payByAli(a, tradeInfo) {
                if (it) {
                    queryOrder(orderId, price, uint)
                } else {
                    showToast(mApplication, string(mApplication, R.string.pay_cancel))
                }
            }
        }
    }

    fun queryOrderByPaypal() {
        // Each !! throws if payPalQueInfo has not been set beforehand.
        queryOrder(payPalQueInfo!!.orderId, payPalQueInfo!!.price, payPalQueInfo!!.unit)
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun weChatLogin(type: WeChatType) {
        // The code carries orderId, price and unit joined by ###, e.g. A1###9.9###USD becomes
        // queryOrder("A1", 9.9f, "USD"); fewer than three parts or a non-numeric price throws.
        val split = type.code.split("###")
        Log.e("msg", split.toString())
        queryOrder(split[0], split[1].toFloat(), split[2])
    }

    /**
     * Polls the order up to three times, one second apart, until it is paid.
     */
    fun queryOrder(orderId: String, price: Float, unit: String) {
        grpc({
            var success = false
            // Three attempts with a one-second wait before each, so an order paid by the second
            // query is confirmed after about two seconds plus request time.
            for (i in 0..2) {
                delay(1000)
                val orders = RpcManager.getInstance().getOrderList(
                    UserCache.INSTANCE.accessToken,
                    1,
                    1,
                    0,
                    0,
                    0,
                    orderId,
                    QueryOrderListener(this, orderId, price, unit, mApplication)
                )
                // Only the first entry is checked; payStatus 1 counts as paid, while an empty list
                // or any other status retries.
                if (orders.ordersList.isEmpty() || orders.ordersList[0].payStatus != 1) continue
                success = true
                break
            }
            success
        }, { success ->
            if (success) {
                // end carries the paid amount to observers; the three events ask service, wallet
                // and received-service listeners to refresh.
                end.value = Money(price, unit)
                EventBus.getDefault().post(ServiceBus())
                EventBus.getDefault().post(WalletBus())
                EventBus.getDefault().post(ServiceReceiveBus(did ?: ""))
            } else {
                showToast(mApplication, string(mApplication, R.string.abnormal_order))
            }
        })

    }

    fun paymentWallet(a: AppCompatActivity) {
        payment(a, PayType.wallet.type, order!!.orderId, order!!.payPrice, order!!.uint)
    }

    fun createOrder(a: AppCompatActivity) {
        if (way == null) {
            showToast(mApplication, string(mApplication, R.string.please_choose_pay_way))
            return
        }
        mLoad.value = LoadState.LOADING
        pay(a, order!!.orderId, order!!.payPrice, order!!.uint)
    }

    /**
     * 获取可支持的支付方式
     */
    fun initPayWay() {
        mLoad.value = LoadState.LOADING
        // Balance comes first because the wallet choice needs isTopUp, which reads balance; pay
        // choices are requested only after it arrives.
        RpcManager.getInstance().balanceGet(
            UserCache.INSTANCE.accessToken, object : TokenRefreshListener(mApplication) {
                override fun loadAgain() {
                    initPayWay()
                }
            }, object : BaseSubscribe<BalanceGet.Resp>(null, true) {

                override fun onNext(t: BalanceGet.Resp) {
                    super.onNext(t)
                    balance = t.freeBalance
                    unit = t.unit
                    RpcManager.getInstance().getPayChoose(
                        UserCache.INSTANCE.accessToken,
                        skuCode,
                        InitPayWayListener(this@PayViewModel, mApplication),
                        object : BaseSubscribe<pay.PayChoose.Resp>(mLoad, true) {
                            override fun onNext(t: pay.PayChoose.Resp) {
                                super.onNext(t)
                                if (ways == null) ways = ArrayList()
                                t.payList.forEach {
                                    // Entries with isSub 2 are skipped when orderSub is set.
                                    if (orderSub && it.isSub == 2) {
                                    } else {
                                        if (it.payType == 4) {
                                            // This local show shadows the LiveData field, which is
                                            // why the field is reached through this@PayViewModel.
                                            val show = isTopUp()
                                            val isDefault = it.default == 1
                                            val choice = PayChoose(it, isDefault, show)
                                            ways?.add(choice)
                                            if (it.default == 1) this@PayViewModel.show.value = choice
                                            return@forEach
                                        }
                                        // Types 3, 6 and 7 are never offered; every other type is
                                        // added with only its default flag.
                                        if (it.payType != 6 && it.payType != 3 && it.payType != 7) {
                                            val isDefault = it.default == 1
                                            val choice = PayChoose(it, isDefault)
                                            ways?.add(choice)
                                            if (it.default == 1) this@PayViewModel.show.value = choice
                                        }
                                    }
                                }
                            }
                        })
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    mLoad.value = LoadState.FAIL
                }
            })
    }

    /**
     * True when the order price exceeds the balance, e.g. price 30.0 and balance 25.0 give 5.0 >
     * 0, so true; an equal balance gives false.
     */
    fun isTopUp() = order!!.payPrice.toDouble() - balance!! > 0

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateBalcance(walletBus: WalletBus) {
        RpcManager.getInstance().balanceGet(UserCache.INSTANCE.accessToken, object : TokenRefreshListener(mApplication) {
            override fun loadAgain() {
                updateBalcance(walletBus)
            }

        }, object : BaseSubscribe<BalanceGet.Resp>(null, true) {

            override fun onNext(t: BalanceGet.Resp) {
                super.onNext(t)
                balance = t.freeBalance
                // Re-evaluated against the fresh balance so observers learn whether a top-up is
                // still needed.
                use.value = isTopUp()
            }
        })
    }


    /**
     * Currency symbol for the order's unit followed by the price; with no order, the template
     * writes null for the price.
     */
    fun getPrice() = "${Currency.getUnit(order?.uint)}${order?.payPrice}"

    override fun useEventBus() = true
}
