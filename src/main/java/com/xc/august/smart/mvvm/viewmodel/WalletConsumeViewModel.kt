/*
 * Loads the user's orders page by page and turns them into month header rows followed by order
 * rows for a shared adapter. Each successful response creates the adapter on the first result,
 * appends rows on load-more or replaces them otherwise, and then advances page. lastTime carries
 * the last header month across pages, and a ServiceBus event restarts from page 1 with it cleared.
 */
package com.xc.august.smart.mvvm.viewmodel

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.net.api.base.RpcManager
import com.xc.august.smart.R
import com.xc.august.smart.cache.UserCache
import com.xc.august.smart.entries.OrderInfoSection
import com.xc.august.smart.entries.bus.ServiceBus
import com.xc.august.smart.mvvm.adapter.ConsumeRecordAdaptar
import com.xc.august.smart.mvvm.factory.BaseSubscribe
import com.xc.august.smart.mvvm.factory.MiddleViewModel
import com.xc.august.smart.utils.TokenRefreshListener

import java.text.SimpleDateFormat

import order.OrderRetrieve.Resp

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class WalletConsumeViewModel(application: Application):
    MiddleViewModel(application) {
    var page = 1
    var pageSize = 10
    var startTime: Long = 0
    var endTime: Long = 0
    val mAdapter = MutableLiveData<ConsumeRecordAdaptar>()
    val format = SimpleDateFormat("yyyy-MM")
    /**
     * Month of the last header added, kept between responses so a page that continues the previous
     * page's month adds no second header.
     */
    var lastTime = ""
    fun getOrderList(load: Boolean = false,clear:Boolean = false) {
        RpcManager.getInstance().getOrderList(UserCache.INSTANCE.accessToken,page,pageSize, 1, startTime, endTime, "",object:TokenRefreshListener(mApplication){
            override fun loadAgain() {
                // Repeats the same request with the same load and clear flags, so a retried call
                // lands in the same branch as the first attempt.
                getOrderList(load,clear)
            }

        }, object : BaseSubscribe<Resp>(adapter = mAdapter.value) {
            override fun onNext(t: Resp) {
                super.onNext(t)
                if (clear) {
                    // Clearing forces the first order of a fresh list to get its own header even
                    // if its month matches the old list's last month.
                    lastTime = ""
                }
                val list = mutableListOf<OrderInfoSection>()
                // a month header is inserted whenever the month of the pay time changes
                t.ordersList.forEach {
                    // payTime is multiplied by 1000 because SimpleDateFormat reads a Number as
                    // milliseconds.
                    val month = format.format(it.payTime * 1000)
                    if (lastTime != month) {
                        list.add(OrderInfoSection(true,month))
                        lastTime = month
                    }
                    list.add(OrderInfoSection(it))
                }
                if (mAdapter.value == null) {
                    mAdapter.value =
                        ConsumeRecordAdaptar(R.layout.item_wallet_consume_one,R.layout.item_wallet_consume_header,list)
                }else if(load){
                    // With page 2, pageSize 10 and total 20, 2 * 10 >= 20 tells the adapter no
                    // further page exists.
                    mAdapter.value?.loadMoreData(list,page * pageSize >= t.total)
                }else{
                    if (list.isEmpty()) {
                        // An empty refresh still shows one header, built from the month of
                        // startTime.
                        val time = format.format(startTime * 1000)
                        lastTime = time
                        list.add(OrderInfoSection(true,time))
                    }
                    mAdapter.value?.setNewData(list)
                }
                page += 1
            }
        })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun update(serviceBus: ServiceBus) {
        page = 1
        // clear is true and load is false, so the result replaces the adapter data.
        getOrderList(clear = true)
    }


    override fun useEventBus(): Boolean {
        return true
    }
}
