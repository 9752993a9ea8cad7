/*
 * Builds the cloud-video service list for the user's devices and adds product descriptions below
 * it. getDeviceService fetches the device list on an IO coroutine. For each device whose model
 * config does not set clouds to 0, getService makes blocking calls for its cloud-service config
 * and the payment info of its first order. The collected DeviceService list becomes a new adapter,
 * set on the main thread, and getIntroduce then adds one WebView footer per SPU. A ServiceBus
 * event reruns the whole load.
 */
package com.xc.august.smart.mvvm.viewmodel

import android.app.Application
import android.webkit.WebView

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import clouds.CSCfgByUser.ServiceInfo

import com.bradalia.lib.base.LoadState
import com.google.gson.Gson
import com.net.api.base.RpcManager
import com.xc.august.smart.R
import com.xc.august.smart.cache.UserCache
import com.xc.august.smart.entries.DeviceService
import com.xc.august.smart.entries.ModeConfig
import com.xc.august.smart.entries.SpuWeb
import com.xc.august.smart.entries.bus.ServiceBus
import com.xc.august.smart.mvvm.adapter.DeviceServiceAdapter
import com.xc.august.smart.mvvm.factory.BaseSubscribe
import com.xc.august.smart.mvvm.factory.MiddleViewModel
import com.xc.august.smart.utils.TokenRefreshListener

import common.device.DeviceAdvinfo

import goods.SPURetrieve.Resp
import goods.SPURetrieve.SpuInfo

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 云视频
 */
class CloudVideoOrderListViewModel(
    application: Application
) : MiddleViewModel(
    application
) {
    /**
     * Passed as the page number to deviceList together with a page size of Int.MAX_VALUE.
     */
    var page: Int = 1

    val gson: Gson = Gson()

    /**
     * A new adapter is set on every load, so footers added by getIntroduce belong only to the
     * latest list.
     */
    val mAdapter: MutableLiveData<DeviceServiceAdapter> = MutableLiveData()

    var spuCode: String = ""

    fun getDeviceService() {
        // getService fills this list from the IO coroutine, and it reaches the adapter only after
        // the loop ends.
        val services: MutableList<DeviceService> = ArrayList()
        viewModelScope.launch(Dispatchers.IO) {
            mLoad.postValue(LoadState.LOADING)
            try {
                // A retry after a token refresh restarts the whole load rather than resuming it.
                for (advinfo: DeviceAdvinfo? in RpcManager.getInstance().deviceList(UserCache.INSTANCE.accessToken, page, Int.MAX_VALUE, 0, 0, object : TokenRefreshListener(mApplication) {
                    override fun loadAgain() {
                        getDeviceService()
                    }
                }).ownerDidsList) {
                    // An exception from any device's calls abandons the whole list and posts FAIL,
                    // so no partial list is shown.
                    getService(advinfo!!, services)
                }
                mLoad.postValue(LoadState.SUCCESS)
                withContext(Dispatchers.Main) {
                    mAdapter.value = DeviceServiceAdapter(R.layout.item_device_service, services)
                    // This must run after the adapter is set, because its footers are attached
                    // through mAdapter.value.
                    getIntroduce()
                }
            } catch (e: Exception) {
                mLoad.postValue(LoadState.FAIL)
            }
        }
    }

    private fun getIntroduce() {
        RpcManager.getInstance().spuRetrieve(UserCache.INSTANCE.accessToken, 1, 1, 1, 2, 1, object : TokenRefreshListener(mApplication) {
            override fun loadAgain() {
                getIntroduce()
            }
        }, object : BaseSubscribe<Resp>() {
            override fun onNext(t: Resp) {
                super.onNext(t)
                // Each SPU's htmlDesc bytes are read as UTF-8 JSON into SpuWeb, and each SPU
                // yields one footer.
                for (info: SpuInfo in t.spusList) {
                    // Each SPU's description is appended to the list as a web footer
                    ipc({
                        gson.fromJson(info.htmlDesc.stringUtf8, SpuWeb::class.java)
                    }, { web: SpuWeb ->
                        val view = WebView(mApplication)
                        // A null html loads an empty page instead of failing.
                        view.loadDataWithBaseURL(null, web.html ?: "", "text/html", "UTF-8", null)
                        // If no adapter is set, the footer is dropped.
                        mAdapter.value?.addFooterView(view)
                    })
                }
            }
        })
    }

    private fun getService(advinfo: DeviceAdvinfo, data: MutableList<DeviceService>) {
        // A null modelConfig parses as "{}", which leaves mconf null, so the device is skipped. If
        // mconf[0].conf is null, the check null != 0 is true, so the device is kept.
        val config: ModeConfig? = gson.fromJson(advinfo.modelConfig ?: "{}", ModeConfig::class.java)
        if (config?.mconf?.isNotEmpty() == true && (config.mconf[0].conf?.clouds != 0)) {
            val resp: clouds.CSCfgByUser.Resp = RpcManager.getInstance().getCSCfgByUser(
                UserCache.INSTANCE.accessToken,
                mutableListOf(advinfo.bi.did), object : TokenRefreshListener(mApplication) {
                override fun loadAgain() {
                    getService(advinfo, data)
                }
            })
            val service = DeviceService(advinfo)
             // Only the first returned service is used. If there is none, the device is still
             // listed but has no service or subscription data.
             if (resp.servicesList.isNotEmpty()) {
                 val info: ServiceInfo = resp.servicesList[0]
                 val payInfoResp: pay.PayInfo.Resp = RpcManager.getInstance().payInfo(
                     UserCache.INSTANCE.accessToken,
                     info.order.orderId, object : TokenRefreshListener(mApplication) {
                     override fun loadAgain() {
                         getService(advinfo, data)
                     }
                 })
                 service.service = info
                 service.sub = payInfoResp.isSub
            }
            data.add(service)
        }
    }

    override fun useEventBus(): Boolean {
        return true
    }

    /**
     * 更新服务列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun update(bus: ServiceBus) {
        // This runs for each ServiceBus event that is posted while this object is registered with
        // EventBus, and it rebuilds the list from scratch.
        getDeviceService()
    }
}
