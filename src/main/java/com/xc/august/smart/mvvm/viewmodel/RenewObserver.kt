/*
 * Turns the OrderRenew response into a PayActivity Intent set on viewModel.mJump. The Intent
 * carries the response, did, the retrieved order's SKU code, the service name and the SKU name.
 */
package com.xc.august.smart.mvvm.viewmodel

import android.content.Intent
import androidx.lifecycle.MutableLiveData
import com.bradalia.lib.base.LoadState
import com.xc.august.smart.mvvm.activity.PayActivity
import com.xc.august.smart.mvvm.factory.BaseSubscribe
import order.OrderRenew
import order.OrderRetrieve
import java.io.Serializable

/** The renewal order goes to the payment screen, as a new order does. */
open class RenewObserver(
    private val viewModel: WalletServiceViewModel,
    private val did: String?,
    private val name: String,
    private val skuName: String,
    private val info: OrderRetrieve.OrderInfo,
    load: MutableLiveData<LoadState>
) : BaseSubscribe<OrderRenew.Resp>(load) {
    override fun onNext(t: OrderRenew.Resp) {
        super.onNext(t)
        // This uses value, not postValue, so onNext must be called on the main thread.
        viewModel.mJump.value = Intent(viewModel.mApplication, PayActivity::class.java).apply {
            // The cast throws unless the response type is Serializable.
            putExtra("info", t as Serializable)
            putExtra("did", did)
            putExtra("sku_code", info.skus.skuCode)
            putExtra("service_name", name)
            putExtra("service_detail", skuName)
        }
    }
}
