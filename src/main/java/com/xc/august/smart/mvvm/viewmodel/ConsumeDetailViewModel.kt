/*
 * Loads one purchase or wallet top-up record by id and publishes it as a ConsumeDetail through
 * door. Callers set type and id, then call getDetail, which marks mLoad as LOADING and picks a
 * branch. Each branch makes a series of RpcManager queries inside the first grpc lambda, each with
 * its own listener built from this view model, the context and the application. The branch
 * assembles a ConsumeDetail from the first entries of those results, and the second lambda stores
 * it in door. Payment labels are chosen from localized strings by numeric code, and the receipt
 * URL is kept only for the credit card code.
 */
package com.xc.august.smart.mvvm.viewmodel

import android.app.Application
import android.content.Context

import androidx.lifecycle.MutableLiveData

import com.bradalia.lib.base.LoadState
import com.net.api.base.RpcManager
import com.xc.august.smart.R
import com.xc.august.smart.cache.UserCache
import com.xc.august.smart.entries.ConsumeDetail
import com.xc.august.smart.entries.Currency
import com.xc.august.smart.extension.string
import com.xc.august.smart.mvvm.factory.MiddleViewModel
import com.xc.august.smart.utils.TimeFormat

/**
 * Request inputs live in mutable fields, so type and id must be set before getDetail is called.
 */
class ConsumeDetailViewModel(application: Application) :
    MiddleViewModel(application) {
    /**
     * Only CONSUME and TOP_UP are handled; any other value sets LOADING and posts nothing.
     */
    var type: Int = ConsumeDetail.CONSUME

    /**
     * Passed unchanged as the key to the pay info, order list, top-up type and bill list queries
     * in both branches.
     */
    var id: String = ""

    val door = MutableLiveData<ConsumeDetail>()

    /**
     * The context resolves the payment labels and goes to each listener, while the top-up wallet
     * name is resolved through the application instead.
     */
    fun getDetail(context: Context) {
        mLoad.value = LoadState.LOADING

        when (type) {
            //online buy order
            ConsumeDetail.CONSUME -> {
                grpc({
                    // Only payType and receiptUrl are read from this pay info, when the result is
                    // built below.
                    val payInfo = RpcManager.getInstance().payInfo(
                        UserCache.INSTANCE.accessToken, id, payInfoListener(this, context, mApplication)
                    )

                    val orders =
                        RpcManager.getInstance().getOrderList(
                            UserCache.INSTANCE.accessToken,
                            1,
                            1,
                            1,
                            0L,
                            0L,
                            id,
                            orderListListener(this, context, mApplication)
                        )

                    ConsumeDetail(ConsumeDetail.CONSUME).apply {
                        // Codes 1 to 4 share one label and 10 to 12 share another, so a payType of
                        // 11 gives the wechat string. Any unlisted code leaves payment empty.
                        payment = when (payInfo.payType) {
                            1, 2, 3, 4 -> context.string(R.string.pay_treasure)
                            10, 11, 12 -> context.string(R.string.wechat)
                            15 -> {
                                payOrderUrl = payInfo.receiptUrl
                                context.string(R.string.credit_card)
                            }
                            20 -> context.string(R.string.wallet)
                            35 -> "Paypal"
                            65 -> "Visa/MasterCard"
                            else -> ""
                        }

                        val item = orders.ordersList[0]
                        service = item.skus.name
                        // createTime is multiplied by 1000 before formatting, so a value of 90
                        // becomes 90000 ms.
                        createTime =
                            TimeFormat.formatTime(item.createTime * 1000, "yyyy-MM-dd HH:mm")
                        orderId = item.orderId
                        // The currency unit text is placed before the price, so a unit that maps
                        // to "$" with a price of 12 gives "$12".
                        money = Currency.getUnit(item.unit) + item.payPrice
                        skuCode = item.skus.skuCode

                        //查询设备信息
                        val devices = RpcManager
                            .getInstance()
                            .deviceAddQuery(
                                UserCache.INSTANCE.accessToken,
                                mutableListOf(item.orderExt),
                                devicesListener(this@ConsumeDetailViewModel, context, mApplication)
                            )

                        // The device lookup is keyed on the order's orderExt. If no devices come
                        // back, the name is an empty string.
                        name = if (devices.didsList.isNotEmpty())
                            devices.didsList[0].name
                        else ""

                        //查询商品信息
                        val skus = RpcManager
                            .getInstance()
                            .getSKU(
                                UserCache.INSTANCE.accessToken,
                                skuCode, skuListener(this@ConsumeDetailViewModel, context, mApplication)
                            )

                        // When no SKU comes back, serviceTime keeps whatever value ConsumeDetail
                        // gives it.
                        if (skus.skusList.isNotEmpty()) {
                            serviceTime = TimeFormat.secToDay(skus.skusList[0].serviceTimesec)
                        }
                    }
                }, {
                    door.value = it
                })
            }
            //wallet bill
            ConsumeDetail.TOP_UP -> {
                grpc({
                    // The same four type codes are also passed as a separate literal list to
                    // getTopUpPayType below.
                    val types = mutableListOf(1, 2, 3, 4)

                    val payInfo = RpcManager.getInstance().payInfo(
                        UserCache.INSTANCE.accessToken,
                        id,
                        payInfoListener(this, context, mApplication)
                    )

                    // Only the first bill info is used, for the directionType that picks the
                    // payment label.
                    val topUpType = RpcManager.getInstance()
                        .getTopUpPayType(
                            UserCache.INSTANCE.accessToken,
                            mutableListOf(1, 2, 3, 4),
                            id,
                            billInfoListener(this, context, mApplication)
                        ).billInfosList[0]

                    val bills = RpcManager.getInstance().balanceBillList(
                        UserCache.INSTANCE.accessToken,
                        1,
                        1,
                        types, 0, 0, id,
                        tListener(this, context, mApplication)
                    )

                    ConsumeDetail(ConsumeDetail.TOP_UP).apply {
                        // Both service and money come from the bill value, and skuCode reuses the
                        // orderId.
                        val item = bills.billInfosList[0]
                        name = mApplication.string(R.string.wallet)
                        service = item.value.toString()
                        // lastTime is scaled by 1000 in the same way as createTime in the consume
                        // branch.
                        createTime =
                            TimeFormat.formatTime(item.lastTime * 1000, "yyyy-MM-dd HH:mm")
                        orderId = item.orderId
                        money = "${item.value}"
                        skuCode = item.orderId
                        // These direction codes differ from the payType codes in the CONSUME
                        // branch. Here 3 is credit card and takes the receipt URL.
                        payment = when (topUpType.directionType) {
                            1 -> context.string(R.string.pay_treasure)
                            2 -> context.string(R.string.wechat)
                            3 -> {
                                payOrderUrl = payInfo.receiptUrl
                                context.string(R.string.credit_card)
                            }
                            4 -> context.string(R.string.top_up_card)
                            else -> ""
                        }
                    }
                }, {
                    door.value = it
                })
            }
        }
    }

}
