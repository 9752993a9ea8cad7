/*
 * Builds a paged list of the user's devices, each paired with its service configuration, and
 * starts renewals of those services. getBugService runs inside grpc: it fetches one page of owned
 * devices, then the service configs for exactly those device ids, and merges them into
 * WalletService rows that the success callback feeds to the adapter before advancing index. renew
 * first looks up the order by id to read its sku name, then issues the renewal request. A
 * ServiceBus event reloads from the first page.
 */
package com.xc.august.smart.mvvm.viewmodel

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.bradalia.lib.base.LoadState
import com.net.api.base.RpcManager
import com.xc.august.smart.R
import com.xc.august.smart.cache.UserCache
import com.xc.august.smart.entries.WalletService
import com.xc.august.smart.entries.bus.ServiceBus
import com.xc.august.smart.mvvm.adapter.WalletServiceAdapter
import com.xc.august.smart.mvvm.factory.BaseSubscribe
import com.xc.august.smart.mvvm.factory.MiddleViewModel
import com.xc.august.smart.utils.ModeConfigUtil
import com.xc.august.smart.utils.TokenRefreshListener

import common.device.DeviceAdvinfo

import order.OrderRetrieve.Resp

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class WalletServiceViewModel(application: Application):MiddleViewModel(application){
    val mAdapter = MutableLiveData<WalletServiceAdapter>()
    /**
     * Page number for the next device request, starting at 1 and raised after each successful
     * load.
     */
    var index = 1;

    private val size = 15

    /**
     * Device id to device info for the current page only; both collections are cleared on every
     * call before refilling.
     */
    private val map = HashMap<String, DeviceAdvinfo>()
    private val dids = mutableListOf<String>()
    fun getBugService(load:Boolean = false) {
        // Both RPCs run in sequence in this block, because the service config request needs the
        // device ids collected from the first response.
        grpc(block = {
            val resp = RpcManager.getInstance().deviceList(UserCache.INSTANCE.accessToken, index, size,0,0,object :BugServiceRespListener(this,load,mApplication){})
            map.clear()
            dids.clear()
            resp.ownerDidsList.forEach {
                map[it.bi.did] = it
                dids.add(it.bi.did)
            }
            val serviceList = RpcManager.getInstance().getCSCfgByUser(UserCache.INSTANCE.accessToken, dids,object :BugServiceTListener(this,load,mApplication){})
            val list = mutableListOf<WalletService>()
            if (map.isNotEmpty()) {
                serviceList.servicesList.forEach {
                    // Each service row takes its name, pictures, model code and class code from
                    // the device with the matching id.
                    val device = map[it.deviceId]!!
                    val name = device.name
                    val imageList: List<String> = device.modelPicList
                    val code = device.modelCode
                    val className = ModeConfigUtil.getClassCode(device)
                    // Every row carries the device list's overall total from the first response.
                    val number = resp.total.toInt()
                    list.add(WalletService(name,imageList,code,className,it,number))
                }
            }
            list
        },success = {
            val total = if (it.isEmpty()) 0L else it.first().total.toLong()
            val noMore = (index * size >= total)
            if (mAdapter.value == null) {
                // The first result creates the adapter with the total read from the first row, or
                // 0 when the list is empty.
                mAdapter.value = WalletServiceAdapter(R.layout.item_wallet_service, it, total)
                // With index 1, size 15 and total 12, 1 * 15 >= 12 ends load-more right away.
                if (noMore) {
                    mAdapter.value?.loadMoreEnd()
                }
            } else if (load) {
                mAdapter.value?.loadMoreData(it)
            } else {
                mAdapter.value?.setNewData(it)
            }
            index++
        }, false, adapter = mAdapter.value)
    }

    fun renew(name: String, orderId: String?, did: String?) {
            mLoad.value = LoadState.LOADING
            // Requests page 1 with size 1 filtered by orderId, so only the matching order is
            // expected.
            RpcManager.getInstance().getOrderList(UserCache.INSTANCE.accessToken, 1, 1, 0, 0, 0, orderId,
                object : TokenRefreshListener(mApplication) {
                    override fun loadAgain() {
                        renew(name, orderId, did)
                    }
                }, object : BaseSubscribe<Resp>(refresh = true) {
                    override fun onNext(t: Resp) {
                        super.onNext(t)
                        // The sku name of this order is handed to the renewal observer together
                        // with the order itself.
                        val info = t.ordersList[0]
                        val skuName = info.skus.name
                        RpcManager.getInstance().renew(UserCache.INSTANCE.accessToken, orderId, RenewListener(this@WalletServiceViewModel, name, orderId, did, mApplication = mApplication),
                            object : RenewObserver(this@WalletServiceViewModel, did, name, skuName, info, mLoad) {})
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        // A failed order lookup moves the loading state from LOADING to FAIL.
                        mLoad.value = LoadState.FAIL
                    }
                })

    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun update(serviceBus: ServiceBus) {
        // Resetting to 1 and calling with load false makes the reload replace the adapter's data.
        index = 1
        getBugService()
    }

    override fun useEventBus(): Boolean {
        return true
    }
}
