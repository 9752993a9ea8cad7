/*
 * Backs a device's SD-card video history list: getHistoryMsg fetches 15-entry pages from
 * Ipc.historyDayList and places the rows in the SDMessageAdapter held by mAdapter. Results are
 * filtered by type, by the optional day in front and by the important flag. The first call runs
 * while zone is null, so it also looks up the device, which sets zone, important and ratio and
 * starts checkCloudService. The shared page counter goes up after each successful fetch, and
 * filter and delete reset it to 1 so the next fetch replaces the list rather than appending. SDBus
 * events remove single rows, and delete removes the checked rows and then reloads.
 */
package com.xc.august.smart.mvvm.viewmodel

import android.app.Application
import android.util.Log
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.bradalia.lib.base.LoadState
import com.bradalia.lib.util.showToast
import com.google.gson.Gson
import com.net.api.base.RpcManager
import com.xc.august.ipc.Ipc
import com.xc.august.ipc.bean.XCHistoryDayListReq
import com.xc.august.ipc.util.HistoryType
import com.xc.august.smart.R
import com.xc.august.smart.app.MyApp
import com.xc.august.smart.cache.DeviceCache
import com.xc.august.smart.cache.UserCache
import com.xc.august.smart.dialog.SureDialog
import com.xc.august.smart.entries.HistoryDay
import com.xc.august.smart.entries.ModeConfig
import com.xc.august.smart.entries.OptionPicker
import com.xc.august.smart.entries.bus.SDBus
import com.xc.august.smart.extension.cloud
import com.xc.august.smart.extension.string
import com.xc.august.smart.mvvm.adapter.SDMessageAdapter
import com.xc.august.smart.mvvm.factory.BaseSubscribe
import com.xc.august.smart.mvvm.factory.MiddleViewModel
import com.xc.august.smart.utils.ModeConfigUtil
import com.xc.august.smart.utils.TimeFormat
import com.xc.august.smart.utils.TokenRefreshListener
import common.device.DeviceAdvinfo
import userdevice.DeviceAddQuery
import common.pay.BindInfo
import java.util.TimeZone
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import payment.PMServiceList

class SDMessage2ViewModel(application: Application) : MiddleViewModel(application) {
    var did: String? = null
    private var dev: DeviceAdvinfo? = null
    /**
     * Next page to request; it also goes up after a page with no kept rows.
     */
    var page = 1
    val mAdapter = MutableLiveData<SDMessageAdapter?>()
    /**
     * History type code sent in the request; the all-records code is swapped for 9999 when
     * important is set.
     */
    var type = HistoryType.e_history_record_all.type
    var mShow = MutableLiveData<Unit>()
    /**
     * While null, each getHistoryMsg repeats the device lookup; once set, the lookup is skipped.
     */
    var zone: TimeZone? = null
    private var lastServiceReqTime = 0L
    var day = 0

    /**
     * Drops the first row whose file id matches the event's; if none matches, the list is
     * unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun remove(bus: SDBus) {
        mAdapter.value?.apply {
            val sIndex = data.indexOfFirst {
                it.day.file_id == bus.fileId
            }
            if (sIndex > -1) {
                remove(sIndex)
            }
        }
    }

    /**
     * key must parse as an Int, or toInt throws here before any request is made; page 1 means the
     * result replaces the rows.
     */
    fun filter(key: String) {
        page = 1
        type = key.toInt()
        mAdapter.value?.editor = false
        getHistoryMsg()
    }

    /**
     * load true appends the next page with load-more signals, false replaces the list; hide false
     * skips posting LOADING.
     */
    fun getHistoryMsg(load: Boolean = false, hide: Boolean = true) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                if (hide) {
                    mLoad.postValue(LoadState.LOADING)
                }
                // A failed lookup is swallowed, so zone stays null, the request below still runs,
                // and the lookup is retried on the next call.
                if (zone == null) {
                    try {
                        dev = DeviceCache.INSTANCE.deviceAddQuery(
                            did ?: "",
                            object :
                                TokenRefreshListener(mApplication) {
                                // After a token refresh, the whole fetch reruns with the type
                                // reset to all and the same flags.
                                override fun loadAgain() {
                                    type = HistoryType.e_history_record_all.type
                                    getHistoryMsg(load, hide)
                                }
                            })!!
                        zone = TimeFormat.getZone(dev!!.bi.timeZone)
                        //判断是否是重要录像
                        if (ModeConfigUtil.getClassCode(dev) == "IPAV") {
                            val ipConfig = Gson().fromJson(dev!!.modelConfig,ModeConfig::class.java)
                            if (ipConfig.mconf?.get(0)?.conf?.record_mode == 2) {
                                important = true
                                modeChange.postValue(true)
                            }
                            ratio = ipConfig.mconf?.get(0)?.conf?.aspect_ratio?:"16:9"
                        }
                        checkCloudService()
                    } catch (e: Exception) {
                    }
                }
                // An empty front sends 0 for both the day and the start time; otherwise front has
                // its dashes stripped into an Int, and its midnight in zone becomes the start
                // time.
                val req = XCHistoryDayListReq(
                    0,
                    if (front.isEmpty()) 0 else front.replace("-", "").toInt(),
                    page,
                    15,
                    1,
                    if (front.isEmpty()) 0L else TimeFormat.formatToLong("yyyy-MM-dd HH:mm:ss", "$front 00:00:00", zone),
                    intArrayOf(if (type == HistoryType.e_history_record_all.type) if (important) 9999 else type else type),
                    1
                )
                val resp = Ipc.INSTANCE.historyDayList(req)
                val list = arrayListOf<HistoryDay>()
                resp.historys?.forEach {
                    // Entries with zero length never reach the adapter.
                    if (it.length == 0) { //过滤视频长度为0的视频
                        return@forEach
                    }
                    if (load) {
                        // When appending, rows the adapter already holds (by HistoryDay equality)
                        // are skipped, and new rows copy the adapter's select-all state so
                        // select-all covers the added page.
                        if (mAdapter.value?.data?.contains(HistoryDay(it)) != true) {
                            list.add(HistoryDay(it).apply { checked = mAdapter.value?.all ?: false })
                        }
                    } else {
                        list.add(HistoryDay(it))
                    }
                }
                withContext(Dispatchers.Main) {
                    // The first result creates the adapter; after that, an empty appended page
                    // ends load-more, and a non-empty one completes it.
                    if (mAdapter.value == null) {
                        mAdapter.value = SDMessageAdapter(R.layout.item_device_sd_message, list)
                    } else {
                        if (load) {
                            if (list.isNotEmpty()) {
                                mAdapter.value?.addData(list)
                            }
                            if (list.isNotEmpty()) {
                                mAdapter.value?.loadMoreComplete()
                            } else {
                                mAdapter.value?.loadMoreEnd()
                            }
                        } else {
                            mAdapter.value?.setNewData(list)
                        }
                    }
                }
                page++
                mLoad.postValue(LoadState.SUCCESS)
            } catch (e: Exception) {
                e.printStackTrace()
                Log.e("msg","e==== $e")
                mLoad.postValue(LoadState.FAIL)
                if (load) {
                    withContext(Dispatchers.Main) {
                        onLoadFailed()
                    }
                }
            }
        }
    }

    /**
     * The setter mirrors the flag into the adapter's editor mode.
     */
    var edit = false
        set(value) {
            field = value
            mAdapter.value?.editor = value
        }

    /**
     * Deletion only runs after the dialog is confirmed; it collects the checked file ids, deletes
     * them, then shows a toast and reloads from page 1.
     */
    fun delete(supportFragmentManager: FragmentManager) {
        SureDialog(string(mApplication,R.string.delete_sd_video_tip)).apply {
            setL {
                val list = ArrayList<Long>()
                mAdapter.value?.data?.forEach {
                    if (it.checked) {
                        list.add(it.day.file_id)
                    }
                }
                ipcUI({ deleteSelected(list) }, {
                    showToast(mApplication, string(mApplication,R.string.delete_success))
                    page = 1
                    getHistoryMsg()
                })
            }
        }.show(supportFragmentManager, "SureDialog")
    }

    val modeChange = MutableLiveData<Boolean>()
    var important = false

    val mDelete = MutableLiveData<Boolean>()
    /**
     * Sets mDelete true if any row is checked; it assigns value directly, so it must be called on
     * the main thread.
     */
    fun isDelete() {
        var isCheck = false
        mAdapter.value?.data?.forEach {
            if (it.checked) {
                isCheck = true
            }
        }
        mDelete.value = isCheck
    }

    /**
     * Queries the device over RPC and retries itself after a token refresh; the observer refreshes
     * only when show is false.
     */
    fun getEvent(show: Boolean = false) {
        RpcManager.getInstance().deviceAddQuery(UserCache.INSTANCE.accessToken, mutableListOf(did), object :
            TokenRefreshListener(mApplication) {
            override fun loadAgain() {
                getEvent(show)
            }
        }, getEventObserver(show, mLoad, !show))
    }

    private fun getEventObserver(show: Boolean, load: MutableLiveData<LoadState>, refresh: Boolean) =
        object : BaseSubscribe<DeviceAddQuery.Resp>(load, refresh) {
            override fun onNext(resp: DeviceAddQuery.Resp) {
                super.onNext(resp)
                // dev becomes the first returned device, or null if the list is empty.
                dev = resp.didsList.firstOrNull()
                // The filter: all, then each event the device's model reports.
                data = ModeConfigUtil.eventOptions(mApplication, dev?.modelConfig)
                // Only a call with show true signals the view.
                if (show) mShow.value = Unit
            }
        }

    private fun onLoadFailed() {
        mAdapter.value?.loadMoreFail()
    }

    private fun deleteSelected(fileIds: List<Long>) = Ipc.INSTANCE.historyDel(0, fileIds.toLongArray())

    override fun onCleared() {
        mAdapter.value?.onClear()
        super.onCleared()
    }

    var front = ""
    var ratio = "16:9"
    /**
     * False when there is no adapter yet.
     */
    val isAll get() = mAdapter.value?.all ?: false

    var channel: Int = 0

    var data:List<OptionPicker>? = null

    var hasCloudService = MutableLiveData<Boolean>()
    /**
     * Skips the request when dev is unknown, when the last request was under 5 s ago, or when the
     * user does not own the device.
     */
    fun checkCloudService() {
        if (dev == null) {
            return
        }

        val currentTime = System.currentTimeMillis()
        // Example: a request at 1000 ms and a call at 4000 ms differ by 3000 < 5000, so the call
        // is skipped; a call at 7000 ms proceeds.
        if (currentTime - lastServiceReqTime < 5000){
            //5秒内不重复触发本方法请求
            Log.e("msg", "sd message list skip req")
            return
        }
        lastServiceReqTime = currentTime

        if (isOwner()) {
            ipc({
                //只有分享人才去查询服务
                val info = BindInfo.newBuilder().apply {
                    setBindType(1)
                    setBindObj(did ?: "")
                }.build()
                val list = ArrayList<PMServiceList.ServiceInfo>()
                var pageIndexR = 1
                // Fetches 15 services per page and collects them all, stopping at the first page
                // that reports infoCount 0.
                do {
                    //过滤绑定的FID获取有效服务
                    val resp = RpcManager.getInstance().pmServiceList(
                        UserCache.INSTANCE.accessToken,
                        pageIndexR,
                        15,
                        "",
                        0,
                        0,
                        0,
                        0,
                        2,
                        0,
                        1,
                        info,
                        1,
                        object : TokenRefreshListener(MyApp.app) {
                            override fun loadAgain() {}
                        })
                    list.addAll(resp.infoList)
                    pageIndexR++
                } while (resp.infoCount != 0)
                list
            }, {
                //需要显示
                val cloudInfo = it.cloud()
                // The result is false when there is no cloud info, and also when isGift and
                // serviceType are both 2; any other cloud info gives true.
                hasCloudService.value = cloudInfo?.let{
                    it.isGift != 2 || it.serviceType != 2
                }?: false
            })


        }
    }

    /**
     * Compares the device's owner uid with the logged-in user's id.
     */
    private fun isOwner() = dev?.ownerUid == UserCache.INSTANCE.userId

    override fun useEventBus() = true
}
