/*
 * Runs an online top-up, from loading what can be bought, through creating and paying an order, to
 * checking that the order is paid. initPayWays fills ways and mAdpater; once sku is set,
 * showDialog leads to showPayDialog, then createOrder, then pay and, for types other than 3,
 * payment. payment hands the server's trade data to the Alipay or WeChat helpers. Alipay results
 * come back through a callback. WeChat results arrive as a WeChatType event that weChatLogin
 * receives. Both routes end in queryOrder, which polls the order and, once it is paid, closes the
 * top-up screen.
 */
package com.xc.august.smart.mvvm.viewmodel

import android.app.Application
import android.content.Intent

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.bradalia.lib.base.AppManager
import com.bradalia.lib.base.LoadState
import com.bradalia.lib.util.showToast
import com.google.gson.Gson
import com.net.api.base.RpcManager
import com.xc.august.PayType
import com.xc.august.WeChatPayJson
import com.xc.august.pay.Pay
import com.xc.august.smart.R
import com.xc.august.smart.cache.UserCache
import com.xc.august.smart.dialog.SureDialog
import com.xc.august.smart.dialog.TopUpDialog
import com.xc.august.smart.entries.Currency
import com.xc.august.smart.entries.PayChoose
import com.xc.august.smart.entries.SkuGood
import com.xc.august.smart.entries.WeChatType
import com.xc.august.smart.entries.bus.WalletBus
import com.xc.august.smart.extension.china
import com.xc.august.smart.extension.string
import com.xc.august.smart.mvvm.activity.CreditCardPayActivity
import com.xc.august.smart.mvvm.activity.TopUpActivity
import com.xc.august.smart.mvvm.adapter.TopUpMoneyAdapter
import com.xc.august.smart.mvvm.factory.BaseSubscribe
import com.xc.august.smart.mvvm.factory.MiddleViewModel
import com.xc.august.smart.utils.TokenRefreshListener

import goods.SKUList.SkuInfo

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import order.OrderCreate.Resp

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import pay.Payment.Req

class TopUpOnlineViewModel(application: Application) :
    MiddleViewModel(application) {

    /**
     * Payment choices offered in TopUpDialog; the list is created on the first successful load and
     * appended to afterwards, and showPayDialog reads it with !!.
     */
    var ways: MutableList<PayChoose>? = null
    val show = MutableLiveData<Unit>()
    /**
     * Selected item; showDialog, getTip and createOrder read it with !!, so it must be assigned
     * before showDialog is called.
     */
    var sku: SkuInfo? = null
    /**
     * Currency the user pays in; initPayWays replaces the default with CNY or USD by country, and
     * it also filters which SKUs are listed.
     */
    var unit = "CNY"
    /**
     * Kept so queryOrder can dismiss the dialog once payment is confirmed.
     */
    var payDialog: TopUpDialog? = null
    /**
     * Posted only after both the SKU list and the payment choices have loaded.
     */
    val mAdpater = MutableLiveData<TopUpMoneyAdapter>()

    /**
     * When the item's currency differs from the user's, a confirmation comes first, and only its
     * callback opens the payment dialog; for example, a USD item with unit CNY shows SureDialog
     * first.
     */
    fun showDialog(a: FragmentActivity) {
        if (sku!!.unit != unit) {
            val dialog = SureDialog(getTip())
            dialog.setL {
                showPayDialog(a)
            }
            dialog.show(a.supportFragmentManager, "SureDialog")
        } else {
            showPayDialog(a)
        }
    }

    private fun showPayDialog(a: FragmentActivity) {
        // The label is a space, then the symbol for the user's unit (not the item's), then the
        // item price.
        payDialog = TopUpDialog(ways!!, " ${Currency.getUnit(unit)}${sku?.price}")
            .apply {
                // Called with the choice the user taps; its payType decides how the order is paid.
                way = {
                    createOrder(a, it.payType)
                }
            }
        payDialog?.show(a.supportFragmentManager, "TopUpDialog")
    }

    fun createOrder(a: FragmentActivity, payType: Int) {
        // Orders exactly one of the item; an item without sales info gets an empty sale code.
        val info = order.OrderCreate.SkuInfo.newBuilder()
            .setCount(1).setSaleCode(sku!!.sales?.saleCode ?: "")
            .setSkuCode(sku!!.skuCode).build()
        RpcManager.getInstance().createOrder(UserCache.INSTANCE.accessToken,
            2,
            "",
            0,
            "",
            info,
            object : TokenRefreshListener(mApplication) {
                // After a token refresh, the same order is created again with the same activity
                // and pay type.
                override fun loadAgain() {
                    createOrder(a, payType)
                }
            },
            object : BaseSubscribe<Resp>(mLoad) {
                override fun onNext(t: Resp) {
                    super.onNext(t)
                    // Uses the order id, price and unit returned by the server, not the local item
                    // price, and the item name as pay info.
                    pay(
                        a,
                        payType,
                        t.orderId,
                        t.payPrice,
                        t.uint,
                        sku!!.name
                    )
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    mLoad.value = LoadState.FAIL
                }
            })
    }

    fun pay(
        a: FragmentActivity,
        payType: Int,
        orderId: String,
        price: Float,
        uint: String,
        payInfo: String
    ) {
        // Type 3 skips the payment request and opens the card screen directly; the intent goes out
        // through mJump, and the screen gets the order id, price and unit.
        if (payType == 3) {
            mLoad.value = LoadState.SUCCESS
            val intent = Intent(mApplication, CreditCardPayActivity::class.java)
            intent.putExtra("orderId", orderId)
            intent.putExtra("price", price)
            intent.putExtra("uint", uint)
            mJump.value = intent
        } else {
            payment(a, payType, orderId, price, uint, payInfo)
        }
    }

    /**
     * Joins four parts with commas: the top-up text with the item's currency name, the transfer
     * text with the user's currency name, and the confirmation text.
     */
    private fun getTip() =
        "${string(mApplication, R.string.you_are_topping_up)}${
            Currency.getUnitCN(
                mApplication, sku!!.unit
            )
        },${string(mApplication, R.string.money_transfer)}${
            Currency.getUnitCN(
                mApplication, unit
            )
        },${string(mApplication, R.string.sure_topping_up)}"

    private fun payment(
        a: FragmentActivity,
        payType: Int,
        orderId: String,
        price: Float,
        uint: String,
        payInfo: String
    ) {
        // Order and payment use the same unit and price with a rate of 1.0, so no currency
        // conversion is requested here.
        val req = Req.newBuilder().setAccessToken(UserCache.INSTANCE.accessToken)
            .setIsProduction(1).setIsSub(2)
            .setOrderId(orderId).setOrderPrice(price.toDouble())
            .setOrderUnit(uint).setPayInfo(payInfo).setPayUnit(uint)
            .setPayType(
                // Map the local pay choice to the server pay type
                when (payType) {
                    // Any other local type is sent as 0.
                    1 -> PayType.ali.type
                    2 -> PayType.wechat.type
                    3 -> PayType.strpe.type
                    5 -> PayType.paypay.type
                    else -> 0
                }
            ).setPayPrice(price.toDouble()).setPayRate(1.0).setClientIp("")
            .build()
        RpcManager.getInstance().getPayment(
            req,
            object : TokenRefreshListener(mApplication) {
                override fun loadAgain() {
                }
            },
            object : BaseSubscribe<pay.Payment.Resp>() {
                override fun onNext(t: pay.Payment.Resp) {
                    super.onNext(t)
                    mLoad.value = LoadState.SUCCESS
                    when (payType) {
                        1 -> {
                            // The Alipay outcome is handled in payByAli's callback.
                            payByAli(a, orderId, t.tradeInfo)
                        }
                        2 -> {
                            // The WeChat outcome does not come back here; it arrives later as a
                            // WeChatType event.
                            payByWeChat(orderId, t.tradeInfo)
                        }
                        3 -> {
                            mLoad.value = LoadState.SUCCESS
                            val intent = Intent(mApplication,
                                CreditCardPayActivity::class.java)
                            intent.putExtra("orderId", orderId)
                            intent.putExtra("price", price)
                            intent.putExtra("uint", uint)
                            mJump.value = intent
                        }
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    mLoad.value = LoadState.FAIL
                }
            }
        )
    }

    private fun payByWeChat(orderId: String, tradeInfo: String) {
        // tradeInfo must be JSON that matches WeChatPayJson; Gson throws on text that does not
        // parse.
        Pay.payByWeChat(
            mApplication, Gson().fromJson(
                tradeInfo,
                WeChatPayJson::class.java
            ), orderId
        )
    }

    private fun payByAli(a: FragmentActivity, orderId: String, tradeInfo: String) {
        // Launched in viewModelScope, so the call is cancelled if the ViewModel is cleared. True
        // starts polling; false shows the cancel toast.
        viewModelScope.launch {
            Pay.payByAli(a, tradeInfo) {
                if (it) {
                    queryOrder(orderId)
                } else {
                    showToast(
                        mApplication,
                        string(mApplication, R.string.pay_cancel)
                    )
                }
            }
        }
    }

    /**
     * Delivered on the main thread. The order id is the text before the first "###" in the code;
     * for example, "A1###x" gives "A1". With no "###", the whole code is used.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun weChatLogin(type: WeChatType) {
        queryOrder(type.code.split("###")[0])
    }

    fun queryOrder(orderId: String) {
        // The first block's result (success) is passed as it to the second block.
        grpc({
            // Poll the order status up to three times, one second apart
            delay(1000)
            val count = 3
            var time = 0
            var success = false
            do {
                // The call returns the response directly, and only the first order in the list is
                // checked; payStatus 1 counts as paid.
                RpcManager.getInstance().getOrderList(
                    UserCache.INSTANCE.accessToken, 1, 1, 0, 0, 0, orderId,
                    object : TokenRefreshListener(mApplication) {
                        override fun loadAgain() {
                            // After a token refresh, polling starts over with a fresh counter.
                            queryOrder(orderId)
                        }
                    }
                ).ordersList.apply {
                    if (isNotEmpty()) {
                        if (this[0].payStatus == 1) {
                            success = true
                            // Setting time past count forces the break below.
                            time = count + 1
                        } else {
                            time++
                        }
                    } else {
                        time++
                    }
                }
                if (time < count) {
                    delay(1000)
                } else {
                    break
                }
            } while (true)
            success
        }, {
            // On success the dialog is dismissed, WalletBus is posted for subscribers, and
            // TopUpActivity is closed. If no paid status is seen in three tries, only the
            // abnormal-order toast is shown.
            if (it) {
                payDialog?.dismissAllowingStateLoss()
                showToast(
                    mApplication,
                    string(mApplication, R.string.pay_success)
                )
                EventBus.getDefault().post(WalletBus())
                AppManager.closeSpecialActivity(TopUpActivity::class.java)
            } else {
                showToast(
                    mApplication,
                    string(mApplication, R.string.abnormal_order)
                )
            }
        })
    }

    fun initPayWays() {
        // The two requests run in sequence: payment choices are requested only after the SKU list
        // succeeds, and their handler uses that skusList.
        mLoad.value = LoadState.LOADING
        RpcManager.getInstance().getSKUList(
            UserCache.INSTANCE.accessToken, "",
            0, 4,
            object : TokenRefreshListener(mApplication) {
                override fun loadAgain() {
                    initPayWays()
                }
            }, object : BaseSubscribe<goods.SKUList.Resp>() {
                override fun onNext(t: goods.SKUList.Resp) {
                    super.onNext(t)
                    val skusList = t.skusList
                    // The unit must be set before the SKU filtering below, which compares against
                    // it.
                    unit = if (UserCache.INSTANCE.user?.countryCode?.china == true) {
                        "CNY"
                    } else {
                        "USD"
                    }
                    RpcManager.getInstance().getPayChoose(
                        UserCache.INSTANCE.accessToken,
                        "",
                        object : TokenRefreshListener(mApplication) {
                            override fun loadAgain() {
                                initPayWays()
                            }
                        },
                        object : BaseSubscribe<pay.PayChoose.Resp>(mLoad) {
                            override fun onNext(t: pay.PayChoose.Resp) {
                                super.onNext(t)
                                if (ways == null) {
                                    ways = ArrayList()
                                }
                                for (way in t.payList) {
                                    // Payment types 4 and 6 are never offered.
                                    if (way.payType != 4 && way.payType != 6)
                                        ways?.add(
                                            PayChoose(way)
                                        )
                                }
                                val list = ArrayList<SkuGood>()
                                // Only SKUs priced in the user's unit are listed; with USD, CNY
                                // items are dropped.
                                for (good in skusList) {
                                    if (good.unit == unit) {
                                        list.add(SkuGood(good))
                                    }
                                }
                                mAdpater.value = TopUpMoneyAdapter(
                                    R.layout.item_top_up_money, list
                                )
                            }

                            override fun onError(e: Throwable) {
                                super.onError(e)
                                // Failure to load payment choices is shown as a network error.
                                mLoad.value = LoadState.NETERROR
                            }
                        })
                }

                override fun onError(e: Throwable) {
                    // Unlike the other handlers, this one does not call super.onError and only
                    // sets NETERROR.
                    mLoad.value = LoadState.NETERROR
                }
            })
    }

    /**
     * Returning true opts this model into event delivery, which weChatLogin relies on for WeChat
     * results.
     */
    override fun useEventBus() = true
}
