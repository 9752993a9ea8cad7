/*
 * Backs a paged list of SD-card recording history for one device. getHistoryMsg loads the device
 * details once to learn its time zone, detection mode and aspect ratio. It then asks Ipc for one
 * page of history older than startTime and feeds the items into the adapter held in mAdapter.
 * After each page, startTime moves to the last item's start_time so the next load continues from
 * there, while front, filter, resetStartTime and a confirmed delete set it back so the list starts
 * over. For the device owner, checkCloudService pages through payment services and posts a
 * cloud-service flag.
 */
package com.xc.august.smart.mvvm.viewmodel

import com.xc.august.smart.mvvm.factory.BaseSubscribe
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
import com.xc.august.smart.mvvm.factory.MiddleViewModel
import com.xc.august.smart.utils.ModeConfigUtil
import com.xc.august.smart.utils.TimeFormat
import com.xc.august.smart.utils.TokenRefreshListener
import userdevice.DeviceAddQuery
import common.device.DeviceAdvinfo
import common.pay.BindInfo
import java.util.TimeZone
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import payment.PMServiceList.Resp
import payment.PMServiceList.ServiceInfo

class SDMessageViewModel(application: Application) : MiddleViewModel(application) {

    /**
     * Time in millis of the last cloud-service request; checkCloudService skips calls within 5000
     * ms of it.
     */
    private var lastServiceReqTime = 0L

    val mAdapter = MutableLiveData<SDMessageAdapter>()

    var did: String? = null
    private var dev: DeviceAdvinfo? = null
    var data: List<OptionPicker>? = null
    var zone: TimeZone? = null

    var type = HistoryType.e_history_record_all.type
    var day = 0
    /**
     * Stays 1: later pages differ only by the startTime sent with the request.
     */
    val page = 1
    /**
     * Upper time bound of the next page; 0 when no day is chosen, otherwise advanced to the last
     * loaded item's start_time after each page.
     */
    private var startTime: Long = 0

    var mShow = MutableLiveData<Unit>()

    //是否为检测模式录像
    val modeChange = MutableLiveData<Boolean>()
    /**
     * Set when the device reports record_mode 2; the "all" filter then sends 9999 instead of the
     * all type.
     */
    var important = false

    val mDelete = MutableLiveData<Boolean>()

    var edit = false
        set(value) {
            field = value
            // Mirrored into the adapter; while no adapter exists, the value is kept only here.
            mAdapter.value?.editor = value
        }

    var front = ""
        set(value) {
            field = value
            // Picking a day in yyyy-MM-dd form sets startTime to that day's last second, 23:59:59,
            // in the device zone.
            startTime = TimeFormat.formatToLong("yyyy-MM-dd HH:mm:ss", "$value 23:59:59", zone)
        }
    var ratio = "16:9"

    var channel: Int = 0

    var hasCloudService: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * True when the loaded device's owner uid equals the signed-in user's id; cloud services are
     * only requested then.
     */
    private val isOwner
        get() = dev?.ownerUid == UserCache.INSTANCE.userId


    /**
     *   hide 能否显示loading
     */
    fun getHistoryMsg(load: Boolean = false, hide: Boolean = true) {
        // The work runs on IO; adapter changes switch to Main because LiveData.value and the
        // adapter must be touched there.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                if (hide) {
                    mLoad.postValue(LoadState.LOADING)
                }
                // Device details are fetched only while zone is null, so normally once. A failure
                // is swallowed and the history request still goes out with the default type and
                // ratio. A token refresh reruns the whole getHistoryMsg.
                if (zone == null) {
                    try {
                        val advinfo = DeviceCache.INSTANCE.deviceAddQuery(
                            did ?: "",
                            object : TokenRefreshListener(mApplication) {
                                override fun loadAgain() {
                                    getHistoryMsg(load, hide)
                                }
                            }
                        )
                        dev = advinfo
                        zone = TimeFormat.getZone(advinfo.bi.timeZone)
                        //检测模式
                        if (ModeConfigUtil.getClassCode(advinfo) == "IPAV") {
                            val config = Gson().fromJson(advinfo.modelConfig, ModeConfig::class.java)
                            if (config.mconf?.get(0)?.conf?.record_mode == 2) {
                                important = true
                                modeChange.postValue(important)
                            }
                            ratio = config.mconf?.get(0)?.conf?.aspect_ratio ?: "16:9"
                        }
                        // Called from the IO coroutine, once the device is known.
                        checkCloudService()
                    } catch (e: Exception) {
                    }
                }
                // front loses its dashes and is parsed as an int, so yyyy-MM-dd becomes yyyyMMdd;
                // an empty front sends 0. Each page asks for 15 items.
                val req = XCHistoryDayListReq(
                    0,
                    if (front.isEmpty()) 0 else front.replace("-", "").toInt(),
                    page,
                    15,
                    1,
                    startTime, intArrayOf(
                        if (type == HistoryType.e_history_record_all.type) {
                            if (important) 9999 else type
                        } else type
                    ), 1
                )
                val resp = Ipc.INSTANCE.historyDayList(req)
                val list = ArrayList<HistoryDay>()
                resp.historys?.apply {
                    for (i in this) {
                        list.add(HistoryDay(i))
                    }
                }
                // The first result creates the adapter. Later loads append when load is true or
                // replace the data otherwise. A page shorter than 15 marks the end of load-more.
                withContext(Dispatchers.Main) {
                    if (mAdapter.value == null) {
                        mAdapter.value =
                            SDMessageAdapter(
                                R.layout.item_device_sd_message,
                                list,
                            )
                    } else {
                        if (load) {
                            mAdapter.value?.addData(list)
                            if (list.size < 15)
                                mAdapter.value?.loadMoreEnd()
                            else
                                mAdapter.value?.loadMoreComplete()
                        } else {
                            mAdapter.value?.setNewData(list)
                            if (list.size < 15) mAdapter.value?.loadMoreEnd()
                        }
                    }
                }
                Log.e("msg", "curTime $startTime")
                // Advances the cursor so the next load-more asks for entries before the oldest one
                // shown; an empty page leaves startTime unchanged.
                list.lastOrNull()?.apply {
                    startTime = day.start_time
                    Log.e("msg", "nextTime $startTime")
                }
                mLoad.postValue(LoadState.SUCCESS)
            } catch (e: Exception) {
                e.printStackTrace()
                Log.e("msg", "e==== $e")
                mLoad.postValue(LoadState.FAIL)
                // Only a load-more request reports failure to the adapter; a refresh just posts
                // FAIL.
                if (load) {
                    withContext(Dispatchers.Main) {
                        mAdapter.value?.loadMoreFail()
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun remove(bus: SDBus) {
        // Removes only the first item whose file_id matches the event, then returns.
        mAdapter.value?.apply {
            for (i in data.indices) {
                if (data[i].day.file_id == bus.fileId) {
                    mAdapter.value?.remove(i)
                    return
                }
            }
        }
    }


    fun filter(key: String) {
        // key must be a numeric type string. startTime goes back to 0 and edit mode is cleared on
        // the adapter before reloading.
        type = key.toInt()
        startTime = 0
        mAdapter.value?.editor = false
        getHistoryMsg()
    }

    fun delete(supportFragmentManager: FragmentManager) {
        val dialog = SureDialog(string(mApplication, R.string.delete_sd_video_tip))
        dialog.setL {
            // Collects the file ids of all checked items when the dialog is confirmed.
            val list: ArrayList<Long> = ArrayList()
            mAdapter.value?.data?.forEach {
                if (it.checked) list.add(it.day.file_id)
            }
            ipcUI({
                deleteRequest(list)
            }, {
                showToast(mApplication, string(mApplication, R.string.delete_success))
                // The cursor is reset before reloading so the list starts again at the chosen day
                // or the newest entry.
                resetStartTime()
                getHistoryMsg()
            })
        }
        dialog.show(supportFragmentManager, "SureDialog")
    }

    private fun deleteRequest(fileIds: List<Long>) = Ipc.INSTANCE.historyDel(0, fileIds.toLongArray())

    /**
     * Posts true to mDelete when at least one item is checked.
     */
    fun isDelete() {
        var flag = false
        mAdapter.value?.data?.forEach {
            if (it.checked) flag = true
        }
        mDelete.value = flag
    }

    /**
     * Reloads the device through RPC and rebuilds the filter options; with show true, mShow fires
     * afterwards so the picker can open.
     */
    fun getEvent(show: Boolean = false) {
        RpcManager.getInstance().deviceAddQuery(
            UserCache.INSTANCE.accessToken,
            mutableListOf(did),
            object : TokenRefreshListener(mApplication) {
                override fun loadAgain() {
                    getEvent(show)
                }
            },
            object : BaseSubscribe<DeviceAddQuery.Resp>(mLoad, !show) {
                override fun onNext(resp: DeviceAddQuery.Resp) {
                    super.onNext(resp)
                    dev = resp.didsList.firstOrNull()
                    // The filter: all, then each event the device's model reports.
                    data = ModeConfigUtil.eventOptions(mApplication, dev?.modelConfig)
                    if (show) mShow.value = Unit
                }
            }
        )
    }

    override fun onCleared() {
        mAdapter.value?.onClear()
        super.onCleared()
    }

    override fun useEventBus(): Boolean {
        return true
    }

    fun isAll(): Boolean { //是否为全选
        return mAdapter.value?.all ?: false
    }

    fun resetStartTime() {
        // Same bound as the front setter, but 0 when no day is chosen.
        startTime = if (front.isEmpty()) 0 else TimeFormat.formatToLong(
            "yyyy-MM-dd HH:mm:ss", "$front 23:59:59", zone
        )
    }

    //请求是否有云存储服务
    fun checkCloudService() {
        if (dev == null)
            return
        val curTime = System.currentTimeMillis()
        // Throttles repeated checks: a call within 5000 ms of the previous request is skipped.
        if (curTime - lastServiceReqTime < 5000) {
            Log.e("msg", "sd message list skip req")
            return
        }
        // Stamped before the request, so a failing request also blocks retries for 5 seconds.
        lastServiceReqTime = curTime
        if (isOwner) {
            ipc({
                val bindInfo = BindInfo.newBuilder()
                    .setBindType(1)
                    .setBindObj(did ?: "").build()
                val services = arrayListOf<ServiceInfo>()
                // Pages are 1-based, 15 services each; all pages are gathered before the result is
                // handled.
                var p = 1
                var r: Resp
                // page through until an empty page is returned
                do {
                    r = RpcManager.getInstance().pmServiceList(
                        UserCache.INSTANCE.accessToken, p, 15, "", 0, 0,
                        0, 0, 2,
                        0, 1, bindInfo, 1,
                        object : TokenRefreshListener(MyApp.app) {
                            override fun loadAgain() {
                            }
                        }
                    )
                    services.addAll(r.infoList)
                    p++
                } while (r.infoCount != 0)
                services
            }, {
                // cloud() picks one service from the list. No service gives false; otherwise the
                // flag is true unless both isGift and serviceType equal 2.
                val item = it.cloud()
                hasCloudService.value =
                    if (item == null)
                        false
                    else
                        item.isGift != 2 || item.serviceType != 2

            })
        }
    }

}
