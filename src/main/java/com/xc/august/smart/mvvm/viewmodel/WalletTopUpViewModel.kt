/*
 * Loads the wallet's bill history page by page and turns it into a month-sectioned list held by a
 * shared adapter in LiveData. Each request adds a header row whenever a bill's month differs from
 * the last month seen, then creates, appends to or replaces the adapter's data and advances page.
 * Both page and the last month label carry over between calls, so headers are not repeated where
 * pages meet.
 */
package com.xc.august.smart.mvvm.viewmodel

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.net.api.base.RpcManager
import com.xc.august.smart.R
import com.xc.august.smart.cache.UserCache
import com.xc.august.smart.entries.BalanceBillInfoSection
import com.xc.august.smart.entries.bus.WalletBus
import com.xc.august.smart.mvvm.adapter.WalletTopUpAdapter
import com.xc.august.smart.mvvm.factory.BaseSubscribe
import com.xc.august.smart.mvvm.factory.MiddleViewModel
import com.xc.august.smart.utils.TokenRefreshListener

import java.text.SimpleDateFormat

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import wallet.BalanceBillList.Resp

class WalletTopUpViewModel(application: Application):MiddleViewModel(application) {

    /**
     * Seconds since the epoch, sent as the request range and multiplied by 1000 before formatting.
     */
    var startTime = 0L

    var endTime = 0L

    /**
     * Next page to request, counted from 1; it grows after each successful response and update
     * resets it to 1.
     */
    var page = 1

    val pageSize = 10

    val mAdapter = MutableLiveData<WalletTopUpAdapter>()

    /**
     * Month label of the last row added. An empty value forces a header before the first bill.
     */
    var lastTime = ""

    val format = SimpleDateFormat("yyyy-MM")

    fun getTopUpRecord(load:Boolean = false,clear:Boolean = false){
        RpcManager.getInstance()
            .balanceBillList(UserCache.INSTANCE.accessToken,
                page,
                pageSize,
                mutableListOf(1,2,3,4),
                startTime,
                endTime,
                "",
                object :TokenRefreshListener(mApplication,){
                    override fun loadAgain() {
                        // Retries with the same load and clear flags once the token listener calls
                        // back.
                        getTopUpRecord(load, clear)
                    }
                },
                object : BaseSubscribe<Resp>(adapter = mAdapter.value){
                    override fun onNext(t: Resp) {
                        super.onNext(t)
                        // Only a clearing reload forgets the previous month, so the first bill of
                        // the fresh list gets its header.
                        if (clear){
                            lastTime = ""
                        }
                        val dataList = ArrayList<BalanceBillInfoSection>()
                        // Insert a month header whenever the month of the bill changes
                        t.billInfosList.forEach {
                            // Bill times are in seconds, and the formatter uses the default locale
                            // and time zone to give a year-month key.
                            val time = format.format(it.lastTime*1000)
                            if (lastTime!= time){
                                dataList.add(BalanceBillInfoSection(true,time))
                                lastTime = time
                            }
                            dataList.add(BalanceBillInfoSection(it))
                        }
                        // The first response builds the adapter with item and header layouts, and
                        // later responses reuse it.
                        if (mAdapter.value == null){
                            mAdapter.value = WalletTopUpAdapter(R.layout.item_wallet_consume_one,R.layout.item_wallet_consume_header,dataList)
                        }else{
                            if (load){
                                // The second argument marks the end: with page 3, pageSize 10 and
                                // total 25, 30 >= 25, so no more pages are expected.
                                mAdapter.value?.loadMoreData(dataList, page* pageSize>=t.total)
                            }else{
                                // An empty refresh still shows one header, for the month of
                                // startTime.
                                if (dataList.isEmpty()){
                                    val time = format.format(startTime*1000)
                                    lastTime = time
                                    dataList.add(BalanceBillInfoSection(true,time))
                                }
                                mAdapter.value?.setNewData(dataList)
                            }
                        }
                        // Advances even when the adapter was just created, so the next load asks
                        // for the following page.
                        page++
                    }

                }
            )
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun update(bus:WalletBus){
        // Page is reset before the call because the request reads page when it is built.
        page = 1
        getTopUpRecord(clear = true)
    }

    override fun useEventBus(): Boolean {
        return true
    }




}
