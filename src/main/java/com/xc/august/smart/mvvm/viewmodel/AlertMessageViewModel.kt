/*
 * Loads and shows the alert event list for one device, with filters, paging, selection, deletion
 * and cloud-service status. getEventMsg does the main work on the IO dispatcher. On the first call
 * (while zone is null) it loads the device details, builds the filter pickers and event id lists,
 * may cache the lock's users, and checks cloud service. Every call then fetches storage config
 * when needed, works out the purchase flag and time window, and loads one page of 15 events. The
 * adapter is created or updated on the main thread, and the mutable filter and paging fields here
 * are shared with the calling screen.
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
import com.xc.august.ipc.IpcConfigHelper
import com.xc.august.smart.R
import com.xc.august.smart.app.MyApp
import com.xc.august.smart.cache.UserCache
import com.xc.august.smart.dialog.SureDialog
import com.xc.august.smart.entries.DeviceBiConfig
import com.xc.august.smart.entries.OptionLevel
import com.xc.august.smart.entries.OptionPicker
import com.xc.august.smart.entries.bus.PointBus
import com.xc.august.smart.entries.bus.ServiceBus
import com.xc.august.smart.entries.uniform.EventInfo
import com.xc.august.smart.entries.uniform.ExceptionType
import com.xc.august.smart.extension.cloud
import com.xc.august.smart.extension.ossConfig
import com.xc.august.smart.extension.string
import com.xc.august.smart.mvvm.adapter.AlertMessageAdapter
import com.xc.august.smart.mvvm.factory.BaseSubscribe
import com.xc.august.smart.mvvm.factory.MiddleViewModel
import com.xc.august.smart.utils.ModeConfigUtil
import com.xc.august.smart.utils.TimeFormat
import com.xc.august.smart.utils.TokenRefreshListener
import common.device.DeviceAdvinfo
import common.pay.BindInfo
import iotpublic.IotMixList.QueryDevice
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import payment.PMServiceList.ServiceInfo
import smartlock.SLProUserList.UserInfo
import userdevice.DeviceAddQuery.Resp
import java.util.TimeZone

/**
 * Open so a subclass can override mAdapter and initAdapter to use another row layout or adapter,
 * while keeping the loading and filtering logic.
 */
open class AlertMessageViewModel(application: Application) : MiddleViewModel(application) {
    /**
     * One-based page sent to iotMixList. It goes up by one after every successful load, so a fresh
     * reload must set it back to 1 first, as update does.
     */
    var page = 1
    open val mAdapter = MutableLiveData<AlertMessageAdapter>()
    /**
     * Holds every event id the device model supports, plus four lock state ids for SMLK devices;
     * resetEventIds copies it back into eventIds.
     */
    val allEventIds = mutableListOf<Long>()
    /**
     * The active event filter sent with each list query. The first load fills it with all of
     * allEventIds, so nothing is filtered out at the start.
     */
    val eventIds = mutableListOf<Long>()
    /**
     * Object id filter sent with each list query alongside eventIds; it starts empty and
     * resetEventIds clears it.
     */
    val objIds = mutableListOf<String>()
    val title = MutableLiveData<String>()
    var channel = 0
    private var gps = false
    /**
     * The setter also passes the flag to the adapter. If the adapter does not exist yet, only the
     * field is stored.
     */
    var edit = false
        set(value) {
            field = value
            mAdapter.value?.editor = value
        }
    var own: MutableLiveData<Boolean> = MutableLiveData()
    var did: String? = null
    var mShow = MutableLiveData<Unit>()
    private var dev: DeviceAdvinfo? = null
    /**
     * Staying null means device setup has not finished, so getEventMsg runs its first-load block
     * again on the next call.
     */
    var zone: TimeZone? = null
    var pickers: MutableList<OptionPicker>? = null
    /**
     * Starts true and is recomputed on each getEventMsg call from the first cloud service's expiry
     * time.
     */
    var buy = true
    /**
     * Expected at minute precision: ":00" is appended to the start and ":59" to the end, so the
     * window covers whole minutes, parsed in the device zone.
     */
    var front_start = ""
    var front_end = ""
    val mDelete: MutableLiveData<Boolean> = MutableLiveData()
    val reset = MutableLiveData<Unit>()
    /**
     * Passed straight through to iotMixList as its query parameter.
     */
    var pickup = 0
    var ratio = "16:9"
    var spec = 0
    private var _hotIpc = false
    var rotate = 0
    var deviceName: String? = null
    var hasCloudService: MutableLiveData<Boolean> = MutableLiveData()
    var isCSEnable = false
    var cloud = 0
    var openDoorUserCache: MutableList<UserInfo>? = null   // 缓存门锁用户列表


    /**
     * Compares the cached device's owner uid with the logged-in user id; checkCloudService calls
     * it only after making sure dev is set.
     */
    private fun isOwner() = dev?.ownerUid == UserCache.INSTANCE.userId
                // 判断该设备是否属于自己

    /**
     * 获取事件消息
     */
    fun getEventMsg(
        more: Boolean = false,//是否加载更多消息列表
        show: Boolean = false
    ) {
        //初始化获取 流式布局 获取消息列表
        viewModelScope.launch(Dispatchers.IO) {
               //协程作用域
            try {
                // With show set, the loading state is not posted, so a background refresh does not
                // show the loading UI.
                if (!show) mLoad.postValue(LoadState.LOADING)
                //第一次进入走这 且为空
                if (zone == null) {
                    // Every TokenRefreshListener here re-runs getEventMsg with the same arguments
                    // once the token is refreshed, so a retry repeats the whole load.
                    dev = RpcManager.getInstance().maaDeviceInfoGet(//获取单个设备的详细详细信息
                        UserCache.INSTANCE.accessToken, did, "",
                        true,
                        object : TokenRefreshListener(mApplication) {//根据上述信息加一个新的实例并尝试对Token进行刷新
                            override fun loadAgain() {
                                getEventMsg(more, show)
                            }
                        }).dai//返回设备信息
                    // The dev!! dereferences throw if no device info came back; the catch below
                    // then posts FAIL.
                    title.postValue(dev!!.name)//发送标题
                    // Only true is ever posted, so own stays empty for devices the user does not
                    // own.
                    if (dev!!.ownerUid == UserCache.INSTANCE.userId) own.postValue(
                        true//发送属于自己的参数
                    )

                    spec = ModeConfigUtil.getSpec(dev!!.modelConfig)

                    zone = TimeFormat.getZone(dev!!.bi.timeZone)//获取时区

                    // A null config is replaced with "{}" so Gson still returns an object with
                    // default fields, and the template value can be read.
                    val fvDeviceConf = Gson().fromJson(
                        dev!!.bi.config ?: "{}", DeviceBiConfig::class.java)
                    UserCache.INSTANCE.temlate_yt = fvDeviceConf?.fv_temp //获取游停模版参数

                    deviceName = dev!!.name//获取设备名字

                    // isCSEnable is passed to the adapter when it is created and is true only for
                    // the "IPAV" class code.
                    isCSEnable = ModeConfigUtil.getClassCode(dev) == "IPAV"//获取类别码 判断是否支持对话参数

                    val modelConf = ModeConfigUtil.getModelConfig(dev!!.modelConfig) //获取 modelconfig

                    // Only the first mconf entry is read. If the list is empty or null, the
                    // defaults above are kept, for example a ratio of "16:9" and channel 0.
                    if (modelConf.mconf?.isNotEmpty() == true) {
                        channel = modelConf.mconf[0].conf?.chans ?: 0//获取对应的通道号参数
                        gps = modelConf.mconf[0].conf?.gps == 1 //是否获取定位参数
                        ratio = modelConf.mconf[0].conf?.aspect_ratio ?: "16:9"  //设备的宽高比例
                        // A spec of 13 marks the device; the flag is copied onto every AlertMsg
                        // built below.
                        _hotIpc = modelConf.mconf[0].conf?.spec == 13
                        rotate = modelConf.mconf[0].conf?.app_rotate ?: 0//设备的旋转参数
                        cloud = modelConf.mconf[0].conf?.clouds ?: 0//获取的云服务参数
                    }


                    // Unlike getEvent, this list has no leading "all" entry.
                    pickers = mutableListOf()//筛选事件的选择器，过滤事件
                    for (type in ModeConfigUtil.getEvent(dev!!.modelConfig)) {
                        // Each config entry is non-null asserted and parsed as a number; a bad
                        // entry throws and the load ends in FAIL.
                        val eventId = type!!.toInt()
                        allEventIds.add(eventId.toLong())//所有下拉列表事件
                        // A doorbell trigger gets two pickers with the same value, told apart by
                        // extra: "2" for answered calls and "1" for missed ones.
                        if (eventId == ExceptionType.DOORBELLTRIGGER.type) {
                            pickers?.add(
                                OptionPicker(
                                    "${
                                        EventInfo.getExcptionString(
                                            mApplication, eventId
                                        )
                                    }(${string(mApplication, R.string.call_received)})",
                                    false,
                                    eventId.toString(),
                                    extra = "2"
                                )
                            )//已接听
                            pickers?.add(
                                OptionPicker(
                                    "${
                                        EventInfo.getExcptionString(
                                            mApplication, eventId
                                        )
                                    }(${string(mApplication, R.string.miss_call)})",
                                    false,
                                    eventId.toString(),
                                    extra = "1"
                                )
                            )//未接听
                        } else {
                            var name = EventInfo.getExcptionString(
                                mApplication, eventId
                            )//获取事件名称
                            // Falls back to the state-change name when there is no exception name;
                            // if both are empty, the id is logged and the picker gets an empty
                            // label.
                            if (name == "") name = EventInfo.getStateChange(
                                mApplication, eventId
                            )//特殊状态变化事件处理
                            if (name.isEmpty()) Log.e(
                                "msg", "Excption id == $eventId"
                            )
                            // Face detection becomes a parent picker. Its children come from the
                            // first 100 device objects that have a non-empty name, and each
                            // child's parentValue points back to this event id.
                            if (eventId == ExceptionType.FACEDETECT.type) {//根据获取的ID和eventId做不同的事件处理
                                pickers?.add(OptionPicker(name, false, eventId.toString(),
                                    child = RpcManager.getInstance()
                                        .deviceObjList(
                                            UserCache.INSTANCE.accessToken,
                                            1,
                                            100,
                                            did,
                                            ""
                                        ) {
                                            getEventMsg(more, show)
                                        }.objsList.filter { it.name.isNotEmpty() }.map {
                                                OptionPicker(
                                                    it.name, false, it.objid.toString(),
                                                    parentValue = eventId.toString()
                                                )
                                        }.toMutableList(), level = OptionLevel.Parent
                                    ))
                            } else {
                                pickers?.add(OptionPicker(name, false, eventId.toString()))
                            }
                        }
                    }

                    // Lock devices get four fixed state-change ids, added both as pickers and to
                    // allEventIds so they are part of the default filter.
                    if (dev!!.classCodeList.contains("SMLK")) {
                        listOf(128, 129, 131, 132).forEach {
                            pickers?.add(OptionPicker(EventInfo.getStateChange(mApplication, it), false, it.toString()))
                            allEventIds.add(it.toLong())
                        }

                        // The lock user list (first page of up to 200) is loaded only while the
                        // cache is null; sLPwdEdit replaces it later.
                        if (openDoorUserCache == null) {
                            val list = RpcManager.getInstance().sLProUserList(UserCache.INSTANCE.accessToken, did, "", 1, 200, 0, 0) {
                                getEventMsg(more, show)
                            }.usersList
                            val openDoorUserCacheList = mutableListOf<UserInfo>()
                            list.forEach { openDoorUserCacheList.add(it) }
                            openDoorUserCache = openDoorUserCacheList
                        }
                    }


                    // Copies the full id set into the active filter only after every id has been
                    // collected.
                    eventIds.addAll(allEventIds)
                    // Called after dev is set, because checkCloudService returns at once while dev
                    // is null.
                    checkCloudService()
                }
                // Storage config is fetched only when the helper reports none; onCleared resets
                // it, so a new screen fetches it again.
                if (!IpcConfigHelper.INSTANCE.getOssConfig()) {

                    val configInfo =
                        RpcManager.getInstance()
                            .getCSTokenByUser( //根据用户信息从云端获取认证令牌
                                UserCache.INSTANCE.accessToken,
                                1, mutableListOf(did),
                                object :
                                    TokenRefreshListener(mApplication) {
                                    override fun loadAgain() {
                                        getEventMsg(more, show)
                                    }
                                })!!

                    // did is non-null asserted here, so a null did throws into the catch.
                    configInfo.ossConfig(did!!) //根据 二次封装属性列表

                }
                //获取配置信息列表
                val cloudService =
                    RpcManager.getInstance()
                        .getCSCfgByUser(    //获取云服务信息根据所属用户
                            UserCache.INSTANCE.accessToken,
                            mutableListOf(did), object :
                                TokenRefreshListener(mApplication) {
                                override fun loadAgain() {
                                    getEventMsg(more, show)
                                }
                            })


                // Compares in seconds. With an expiry of 1700 and a current time of 1,699,500 ms
                // (1699 s), buy is true; with no services it is false.
                buy =
                    if (cloudService.servicesList.isNotEmpty())
                        cloudService.servicesList[0].serviceExpiredTimesec > System.currentTimeMillis() / 1000
                    else
                        false

                // An empty bound gives 0, which after the division below is sent as 0.
                val start =
                    if (front_start.isEmpty()) 0L else TimeFormat.formatToLong(
                        "yyyy-MM-dd HH:mm:ss", "${front_start}:00", zone
                    )

                val end =
                    if (front_end.isEmpty()) 0L else TimeFormat.formatToLong(
                        "yyyy-MM-dd HH:mm:ss", "${front_end}:59", zone
                    )






                // Asks for 15 items per page with the current filters. start and end are in
                // milliseconds and are sent in seconds; for example 1,700,000,000,000 ms is sent
                // as 1,700,000,000.
                val result = RpcManager.getInstance().iotMixList(   //获取云端事件消息
                    UserCache.INSTANCE.accessToken, page, 15,
                    mutableListOf(
                        QueryDevice.newBuilder().setDid(did).setSdid("").build()
                    ),
                    pickup,
                    start / 1000, end / 1000, //除以1000为了去掉毫秒数
                    mutableListOf(66, 67),
                    eventIds,
                    objIds,
                    object : TokenRefreshListener(mApplication) {
                        override fun loadAgain() {
                            getEventMsg(more, show)
                        }
                    })
                val eventsList = ArrayList<AlertMsg>()
                result.itemsList.forEach {

                    // When loading more, items the adapter already holds (by AlertMsg equality)
                    // are skipped. New rows take the adapter's select-all state so they join an
                    // active select-all.
                    if (more) {
                        val alertMsg = AlertMsg(it)

                        if (mAdapter.value?.data?.contains(alertMsg) == true)
                            return@forEach
                        alertMsg.checked = mAdapter.value?.all == true
                        alertMsg.hotIpc = _hotIpc //判断是否时广角镜头
                        alertMsg.updateLockName(openDoorUserCache)
                        eventsList.add(alertMsg)

                    } else {
                        // A fresh page is built the same way, minus the duplicate check, because
                        // it will replace the adapter data.
                        val alertMsg = AlertMsg(it, false, mAdapter.value?.all == true)
                        alertMsg.hotIpc = _hotIpc
                        alertMsg.updateLockName(openDoorUserCache)
                        eventsList.add(alertMsg)
                    }

                }

                // 获取事件点的地址
                if (gps) {
                    // Addresses are matched to events by position. If the response is shorter, the
                    // extra events get an empty address.
                    val times = eventsList.map { it.event.timestamp }
                    val addr_his =
                        RpcManager.getInstance().gpsGetHistoryPoint(
                            UserCache.INSTANCE.accessToken, did, "",
                            times
                        ) {
                            getEventMsg(more, show)
                        }.listList
                    eventsList.forEachIndexed { index, alertMsg ->
                        alertMsg.gps = true
                        alertMsg.addr = if (index < addr_his.size) addr_his[index].addr else ""
                    }
                }


                // The adapter LiveData is set on the main thread. The first load creates the
                // adapter with the server total, a load-more appends, and any other load replaces
                // the data; page goes up in every branch.
                withContext(Dispatchers.Main) {
                    if (mAdapter.value == null) {
                        mAdapter.value = initAdapter(
                            eventsList,
                            result.total,
                            zone,
                            isCSEnable
                        )
                    } else if (more) {
                        mAdapter.value?.loadMoreData(eventsList)
                    } else mAdapter.value?.setNewDataAndTotal(
                        eventsList
                    )
                    page++

                }

                mLoad.postValue(LoadState.SUCCESS)
            } catch (e: Exception) {
                Log.e("msg", "getEventMsg: $e")
                mLoad.postValue(LoadState.FAIL)
                // On failure, page does not change. A failed load-more also ends the adapter's
                // load-more state so its footer stops waiting.
                if (more) {
                    withContext(Dispatchers.Main) {
                        mAdapter.value?.loadMoreEnd()
                    }
                }
            }
        }

    }

    /**
     * Builds only the filter pickers from deviceAddQuery: a selected "all" entry first, no
     * face-object children, and no change to the event id lists. With show set, the loading state
     * is posted and mShow fires when done.
     */
    fun getEvent(show: Boolean = false) {
        RpcManager.getInstance()
            .deviceAddQuery(
                UserCache.INSTANCE.accessToken,
                mutableListOf(did),  //添加设备查询
                object : TokenRefreshListener(mApplication) {
                    override fun loadAgain() {
                        getEvent(show)
                    }
                },
                object : BaseSubscribe<Resp>(if (show) mLoad else null, !show) {
                    override fun onNext(t: Resp) {
                        super.onNext(t)
                        pickers = mutableListOf()
                        pickers?.add(
                            OptionPicker(
                                string(mApplication, R.string.all), true
                            )
                        )
                        // Only the first returned device is read.
                        for (type in ModeConfigUtil.getEvent(t.didsList[0].modelConfig)) {
                            val eventId = type!!.toInt()
                            if (eventId == ExceptionType.DOORBELLTRIGGER.type) {
                                pickers?.add(
                                    OptionPicker(
                                        "${
                                            EventInfo.getExcptionString(
                                                mApplication, eventId
                                            )
                                        }(${string(mApplication, R.string.call_received)})",
                                        false,
                                        eventId.toString(),
                                        extra = "2"
                                    )
                                )//已接听
                                pickers?.add(
                                    OptionPicker(
                                        "${
                                            EventInfo.getExcptionString(
                                                mApplication, eventId
                                            )
                                        }(${string(mApplication, R.string.miss_call)})",
                                        false,
                                        eventId.toString(),
                                        extra = "1"
                                    )
                                )//未接听
                            } else {
                                var name = EventInfo.getExcptionString(
                                    mApplication, eventId
                                )
                                if (name == "") name = EventInfo.getStateChange(
                                    mApplication, eventId
                                )
                                pickers?.add(OptionPicker(name, false, eventId.toString()))
                            }
                        }

                        // Adds the same four lock state pickers as getEventMsg, but does not add
                        // them to allEventIds.
                        if (t.didsList[0].classCodeList.contains("SMLK")) {
                            listOf(128, 129, 131, 132).forEach {
                                pickers?.add(OptionPicker(EventInfo.getStateChange(mApplication, it), false, it.toString()))
                            }
                        }


                        if (show) mShow.value = Unit
                    }

                })
    }

    /**
     * Marks the device's alerts as read, then posts a PointBus with the device id, or an empty id
     * if did is null.
     */
    fun setRead() {
        RpcManager.getInstance()
            .alertSetRead(UserCache.INSTANCE.accessToken, did, "",
                object : TokenRefreshListener(mApplication) {//token刷新监听器
                    override fun loadAgain() {
                        setRead()
                    }
                },
                object : BaseSubscribe<iotpublic.IotAlertSetRead.Resp>() {
                    override fun onNext(t: iotpublic.IotAlertSetRead.Resp) {
                        super.onNext(t)
                        EventBus.getDefault().post(PointBus(did ?: ""))
                    }
                })
    }

     /**
      * The last flag is true when the model config reported a non-zero clouds value.
      */
     open fun initAdapter(eventsList: MutableList<AlertMsg>, total: Long, zone: TimeZone?, isCSEnable: Boolean): AlertMessageAdapter {
        return AlertMessageAdapter(
            R.layout.item_doorbell_cloud_message,
            eventsList,
            total,
            zone,
            isCSEnable,
            cloud != 0
        )
    }

    /**
     * The adapter is told to clean up and the shared storage config is reset before the base class
     * clears.
     */
    override fun onCleared() {
        mAdapter.value?.onClear()
        IpcConfigHelper.INSTANCE.resetOssConfig()
        super.onCleared()
    }

    fun isAll() = mAdapter.value?.all == true

    /**
     * mDelete is true when at least one row is checked and false when none are or there is no
     * adapter.
     */
    fun isDelete() {
        mDelete.value = mAdapter.value?.data?.filter { it.checked }?.isNotEmpty() == true
    }

    /**
     * Checked rows are sent to the server by their event timestamps. A token retry runs deleteMsg
     * again, which collects the checked rows afresh.
     */
    fun deleteMsg() {
        val list = arrayListOf<Long>()
        mAdapter.value?.data?.forEach {
            if (it.checked)
                list.add(it.event.timestamp)
        }
        grpc({
            RpcManager.getInstance().iotAlertDel(
                UserCache.INSTANCE.accessToken,
                did,
                "",
                list
            ) {
                deleteMsg()
            }
        }, {
            // Rows are removed from the adapter only after the server confirms the delete.
            showToast(mApplication, string(mApplication, R.string.delete_success))
            mAdapter.value?.removeChecked()
        })
    }

    /**
     * Asks for confirmation first; the dialog's callback runs deleteMsg.
     */
    fun delete(fm: FragmentManager) {
        SureDialog(string(mApplication, R.string.delete_sd_video_tip)).also {
            it.l = { deleteMsg() }
        }.show(fm, "SureDialog")
    }

    /**
     * Neither resets page nor reloads; the caller must do both to apply the cleared filter.
     */
    fun resetEventIds() {
        // Restores every known event id and drops any object filter.
        eventIds.clear()
        eventIds.addAll(allEventIds)
        objIds.clear()
    }

    /**
     * A service change resets paging and reloads without the more flag, so the adapter's data is
     * replaced instead of appended to.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun update(bus: ServiceBus) {
        page = 1
        getEventMsg()
    }

    /**
     * Renames the lock user selected in the adapter (index 0 if none), reloads the user list, and
     * refreshes the lock names on the rows. Only the visible range is redrawn; with first 3 and
     * last 7 that is 5 items starting at 3.
     */
    fun sLPwdEdit(name: String, firstVisibleItemPosition: Int, lastVisibleItemPosition: Int) {
        grpc({
            val lockUserIdx = mAdapter.value?.lockUserIdx?.toInt() ?: 0
            RpcManager.getInstance().sLPwdEdit(
                UserCache.INSTANCE.accessToken, lockUserIdx, did, "", name
            ) {
                sLPwdEdit(name, firstVisibleItemPosition, lastVisibleItemPosition)
            }
            openDoorUserCache = RpcManager.getInstance().sLProUserList(UserCache.INSTANCE.accessToken, did, "", 1, 200, 0, 0) {
                sLPwdEdit(name, firstVisibleItemPosition, lastVisibleItemPosition)
            }.usersList.toMutableList()

            // The renamed entry is also patched in place, so the rows show the new name even if
            // the reloaded list still has the old one.
            openDoorUserCache?.let { users ->
                for (i in users.indices) {
                    val userInfo = users[i]
                    if (userInfo.userIdx == lockUserIdx.toLong()) {
                        users[i] = userInfo.toBuilder().setName(name).build()
                    }
                }
                val values = mAdapter.value ?: return@let
                for (alertMsg in values.data) {
                    alertMsg.updateLockName(users)
                }
            }

        }, {
            mAdapter.value?.notifyItemRangeChanged(firstVisibleItemPosition, lastVisibleItemPosition - firstVisibleItemPosition + 1)
        })

    }

    /**
     * Time of the last accepted cloud-service request; calls within 5000 ms of it are dropped.
     */
    private var lastServiceReqTime = 0L
    fun checkCloudService() {
        // 防止抖动，短时间内多次请求
        if (dev == null) return
        val cur = System.currentTimeMillis()
        if (cur - lastServiceReqTime < 5000) {
            Log.e("msg", "alert message list skip req")
            return
        }
        lastServiceReqTime = cur
        // The query runs only for the device owner; for other users, hasCloudService keeps its
        // last value.
        if (isOwner()) // 仅限设备主人才有权查看
        // 获取用户云存储服务信息
        // 这里需要注意的是 它需要根据 bindInfo来获取该用户的云服务信息
            ipc({
                val bindInfo = BindInfo.newBuilder()
                    .setBindType(1)
                    .setBindObj(did ?: "")
                    .build()
                // Reads pages of 15 in turn until one comes back empty, then returns everything
                // collected; this listener's token retry does nothing.
                var pageNum = 1
                val serviceList = arrayListOf<ServiceInfo>()
                while (true) {
                    val serviceListReq = RpcManager.getInstance().pmServiceList(
                        UserCache.INSTANCE.accessToken,
                        pageNum++, 15,
                        "",
                        0, 0, 0, 0,
                        2,
                        0,
                        1,
                        bindInfo,
                        1,
                        object : TokenRefreshListener(MyApp.app) {
                            override fun loadAgain() {
                            }
                        })
                    serviceList += serviceListReq.infoList
                    if (serviceListReq.infoCount == 0) break
                }
                serviceList
            }, {
                // hasCloudService is true when the cloud() helper picks a service and that service
                // is not marked isGift 2 with serviceType 2.
                it.cloud().let { serviceInfo ->
                    hasCloudService.value = serviceInfo != null && !(serviceInfo.isGift == 2 && serviceInfo.serviceType == 2)
                }

            })
    }


    /**
     * Returns true so that update can receive ServiceBus events.
     */
    override fun useEventBus(): Boolean {
        return true
    }
}
