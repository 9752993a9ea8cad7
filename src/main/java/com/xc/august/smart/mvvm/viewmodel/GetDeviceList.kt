/*
 * Loads the signed-in user's devices page by page over RPC, turns the owned, shared and admin
 * entries of each page into DeviceList rows, and posts the sorted rows to the UI on the main
 * dispatcher. For owned devices of class "IPAV" whose owner is the current user, it also pages
 * through the bound services, reads SIM flow for online car models, and falls back to the gift
 * list, deriving a cloud state and a device state for each row. Each page registers device ids
 * with IpcConfigHelper and ConnectPool and refreshes DeviceCache. Any exception switches the view
 * model to local mode and reports a network error.
 */
package com.xc.august.smart.mvvm.viewmodel

import android.util.Log
import com.bradalia.lib.base.LoadState
import com.bradalia.lib.util.logE
import com.net.api.base.RpcManager
import com.orhanobut.logger.Logger
import com.xc.august.ipc.IpcConfigHelper
import com.xc.august.smart.app.MyApp
import com.xc.august.smart.cache.DeviceCache
import com.xc.august.smart.cache.UserCache
import com.xc.august.smart.entries.CloudServiceState
import com.xc.august.smart.entries.DevServiceState
import com.xc.august.smart.entries.DeviceList
import com.xc.august.smart.entries.LangText
import com.xc.august.smart.entries.ModeConfig
import com.xc.august.smart.entries.bus.PointBus
import com.xc.august.smart.entries.str
import com.xc.august.smart.extension.cloud
import com.xc.august.smart.utils.ConnectPool
import com.xc.august.smart.utils.IpcUtils
import com.xc.august.smart.utils.LanguageUtils
import com.xc.august.smart.utils.ModeConfigUtil
import com.xc.august.smart.utils.Persistence
import common.device.DeviceAdvinfo
import common.pay.BindInfo
import java.lang.reflect.InvocationTargetException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import mobappapi.MaaDeviceList
import org.greenrobot.eventbus.EventBus
import payment.PMServiceList.ServiceInfo

/**
 * When returning is true the LOADING state is not posted; loding is handed to the RPC callback and
 * to postDeviceList, and on failure it picks between mLoad NETERROR and postNetError.
 */
suspend fun HomeViewModel.getDeviceList(
    coroutine: CoroutineScope,
    returning: Boolean,
    loding: Boolean
) {
    // These accumulate across every page, so list.size is compared with the server's total to
    // decide when the last page has arrived.
    val list = ArrayList<DeviceList>()
    val ids = ArrayList<String>()
    var redPoint = false
    if (!returning) {
        mLoad.postValue(LoadState.LOADING)
    }

    try {

        IpcUtils.syncInit(mApplication)

        // Cleared before any request; the catch block sets mLocalModel back to true if loading
        // fails.
        UserCache.INSTANCE.localMode = false
        // Defaults to true when never stored, which sends 2 rather than 0 as the fourth request
        // argument.
        val show_subs = Persistence.getBoolean("kShowSub", true)
        // Requests pages of 20 starting at the view model's index, which is advanced below and not
        // reset here.
        while (true) {
            val resp: MaaDeviceList.Resp =
                RpcManager.getInstance().maaDeviceList(
                    UserCache.INSTANCE.accessToken,
                    index,
                    20,
                    if (show_subs) 2 else 0,
                    0,
                    DeviceListCallback(this, loding, returning, coroutine, mApplication)
                )

            resp.adminDidsCount
            resp.ownerDidsCount
            resp.shareDidsCount

            Log.e("msg", "devicelist end")
            // The check is written as != true so that false and null both cause a 2 second wait
            // before the page is processed.
            if (ConnectPool.INSTANCE.natDetect_flag != true) {
                delay(2000)
            }
            resp.ownerDidsList.forEach {
                val isUpdate = it.rom.isUpdate == 1
                val classCode = ModeConfigUtil.getClassCode(it.dai)
                val userId = UserCache.INSTANCE.userId
                var cloud: CloudServiceState = CloudServiceState.No
                var device: DevServiceState = DevServiceState.No

                // Only these rows get service lookups; every other owned device keeps cloud and
                // device states of No.
                if (classCode == "IPAV" && it.dai.ownerUid == userId) {
                    val bi = BindInfo.newBuilder()
                        .setBindType(1)
                        .setBindObj(it.dai.bi.did)
                        .build()

                    // Page through the services bound to this device until an empty page comes back
                    val back = ArrayList<ServiceInfo>()
                    var idx = 1
                    while (true) {
                        val resp = RpcManager.getInstance().pmServiceList(
                            UserCache.INSTANCE.accessToken,
                            idx,
                            15,
                            "",
                            0,
                            0,
                            0,
                            0,
                            2,
                            0,
                            1,
                            bi,
                            1,
                            CloudServiceRespListener(MyApp.app)
                        )

                        // Items are added before the count check, so the final empty page
                        // contributes nothing and the loop ends there.
                        back.addAll(resp.infoList)
                        if (resp.infoCount == 0) {
                            break
                        }
                        idx++
                    }

                    // A null result here sends the row down the gift lookup instead of the cloud
                    // state calculation.
                    val service = back.cloud()

                    val modelConfig = ModeConfigUtil.getModelConfig(it.dai.modelConfig)
                    val isCar = ModeConfigUtil.isCar(modelConfig)

                    val isSim = ModeConfigUtil.getSim(modelConfig)

                    var showSim: DevServiceState = DevServiceState.No
                    // SIM flow is queried only when the device is online (onoffLine 1), its model
                    // config marks it as a car, and the SIM value is 1.
                    if (it.dai.onoffLine == 1 && isCar && isSim == 1) {
                        val bac =
                            RpcManager.getInstance().pmFlowGet(
                                UserCache.INSTANCE.accessToken,
                                it.dai.bi.did, CloudServiceFlowListener(MyApp.app)
                            )

                        // Status 0, 3 and 6 map directly to a state; status 2 depends on the
                        // flowType 1 record; anything else shows nothing.
                        showSim = when (bac.flowStatus) {
                            0 -> {
                                DevServiceState.FlowNo
                            }

                            2 -> {
                                val sim = bac.infoList.find { it.flowType == 1 }
                                if (sim != null) {
                                    // Both sides are in seconds; for example 3 days left is
                                    // 259200, below the 604800 second week, so the result is
                                    // FlowToExpired, and an already past expiry also lands here.
                                    val time = sim.expiredTime - System.currentTimeMillis() / 1000
                                    if (time < 60 * 60 * 24 * 7) {
                                        DevServiceState.FlowToExpired
                                    } else {
                                        DevServiceState.No
                                    }
                                } else {
                                    DevServiceState.No
                                }
                            }

                            3 -> {
                                DevServiceState.FlowOutOf
                            }

                            6 -> {
                                DevServiceState.FlowNotActivated
                            }

                            else -> {
                                DevServiceState.No
                            }
                        }
                    }


                    // Starts from the SIM result; a gift found below replaces it.
                    device = showSim

                    // With no service, the first gift's title is parsed as LangText JSON and
                    // localized for the current language; an empty gift list leaves the SIM state
                    // in place.
                    if (service == null) {
                        val response = RpcManager.getInstance()
                            .pmGiftList(UserCache.INSTANCE.accessToken, it.dai.bi.did, CloudServiceGiftListener())
                        if (response.giftsList.isNotEmpty()) {
                            val info = response.giftsList[0]
                            val language = LanguageUtils.getLanguage()
                            val text =
                                ModeConfigUtil.gson.fromJson<LangText>(info.title, LangText::class.java)
                            val str = text.str(language)
                            device = DevServiceState.Gift(str)
                        }

                    } else {
                        cloud = service.run {
                            // A subscription counts as Enough whatever its expiry time; the second
                            // argument records whether serviceMode is 0.
                            if (orderInfo.isSub == 1) {
                                CloudServiceState.Enough(true, serviceMode == 0)
                            } else {
                                val surplus = expiredTime - System.currentTimeMillis() / 1000
                                if (surplus > 0) {
                                    // Days are floored and shown plus one: 90000 seconds left
                                    // gives day 1 and ToExpired(2), while exactly 604800 gives day
                                    // 7 and Enough.
                                    val day = (surplus / 60 / 60 / 24).toInt()
                                    if (day < 7) {
                                        CloudServiceState.ToExpired(
                                            day + 1,
                                            serviceMode == 0
                                        )
                                    } else {
                                        CloudServiceState.Enough(false, serviceMode == 0)
                                    }

                                } else {
                                    // Reached when the expiry time is now or already past.
                                    CloudServiceState.Expired
                                }
                            }
                        }

                    }

                }

                // Falls back to "{}" so gson builds a default ModeConfig when the device has no
                // model config text.
                var timestamp = "{}"
                val path = getDeviceCoverPath(it.dai)
                val config = it.dai.modelConfig
                if (config != null && config.isNotEmpty()) {
                    timestamp = it.dai.modelConfig
                }
                // The second argument is true only for owned rows; the update flag is dropped for
                // the device whose id equals updateFlag.
                val list_device = DeviceList(
                    it.dai,
                    true,
                    gson.fromJson(
                        timestamp,
                        ModeConfig::class.java
                    ),
                    isUpdate && it.dai.bi.did != updateFlag
                )

                list_device.cloudServiceState = cloud
                list_device.devServiceState = device
                list_device.coverPath = path
                if (ModeConfigUtil.isGY(it.dai)) {
                    list_device.alertInfo = it.alerts
                }

                list_device.state(mApplication, it.state)
                list_device.data(it.data)
                list_device.unreadTotal = it.unreadTotal

                // Placeholders are written only when state and data did not already supply a
                // car_state entry.
                if (list_device.map["car_state"] == null) {
                    list_device.map["car_state"] = "todo"
                    list_device.map["car_time"] = "todo"
                }

                list.add(list_device)

                // Registers the device's local salt and IPC connection and records its id for
                // every owned row.
                IpcConfigHelper.INSTANCE.addDidSlat(it.dai.bi.did, it.dai.bi.localSlat)
                ids.add(it.dai.bi.did)
                ConnectPool.INSTANCE.addIpc(it.dai.bi.did)

                if (it.unreadTotal > 0) {
                    redPoint = true
                }
            }

            // Shared rows get no service lookups and are built with the owned flag false.
            resp.shareDidsList.forEach {
                val path = getDeviceCoverPath(it.dai)

                var tianmao = "{}"
                if (it.dai.modelConfig != null && it.dai.modelConfig!!.isNotEmpty()) {
                    tianmao = it.dai.modelConfig
                }

                val list_device = DeviceList(
                    it.dai,
                    false,
                    gson.fromJson(
                        tianmao, ModeConfig::class.java
                    )
                )
                list_device.coverPath = path
                if (ModeConfigUtil.isGY(it.dai)) {
                    list_device.alertInfo = it.alerts
                }
                list_device.state(mApplication, it.state)

                list_device.data(it.data)
                list_device.unreadTotal = it.unreadTotal
                if (list_device.map["car_state"] == null) {
                    list_device.map["car_state"] = "todo"
                    list_device.map["car_time"] = "todo"
                }

                list.add(list_device)
                // Unlike owned rows, a shared device's id is recorded only when the row has cloud
                // permission or the device is a GY model.
                if (list_device.cloudPermission() || ModeConfigUtil.isGY(it.dai)) {
                    ids.add(it.dai.bi.did)
                }
                IpcConfigHelper.INSTANCE.addDidSlat(it.dai.bi.did, it.dai.bi.localSlat)
                ConnectPool.INSTANCE.addIpc(it.dai.bi.did)
                if (it.unreadTotal > 0) {
                    redPoint = true
                }
            }

            // An admin entry matching an existing row by both did and sdid upgrades that row
            // instead of adding a duplicate; otherwise a new admin row is appended.
            resp.adminDidsList.forEach { info ->
                val device = list.find {
                    return@find it.did == info.dai.bi.did && it.ownDevice.bi.sdid == info.dai.bi.sdid
                }
                if (device == null) {
                    var tianmao = "{}"
                    if (info.dai.modelConfig != null && info.dai.modelConfig!!.isNotEmpty()) {
                        tianmao = info.dai.modelConfig
                    }

                    val list_device = DeviceList(
                        info.dai,
                        false,
                        gson.fromJson(
                            tianmao, ModeConfig::class.java
                        ),
                        false, 0, true
                    )
                    if (ModeConfigUtil.isGY(info.dai)) {
                        list_device.alertInfo = info.alerts
                    }

                    list.add(list_device)
                    if (info.unreadTotal > 0) {
                        redPoint = true
                    }
                } else {
                    device.isAdmin = true
                    device.ownDevice = info.dai
                }
            }

            // Each page replaces the three cache lists with that page's devices rather than
            // appending to them.
            DeviceCache.INSTANCE.replaceShareDevice(resp.shareDidsList.map { it.dai }.toMutableList())
            DeviceCache.INSTANCE.replaceOwnerDevice(resp.ownerDidsList.map { it.dai }.toMutableList())
            DeviceCache.INSTANCE.replaceAdminDevice(resp.adminDidsList.map { it.dai }.toMutableList())

            Log.e("msg", "device size = " + list.size)

            // Advanced before the completion check, so the next request asks for the following
            // page.
            index++
            if (list.size >= resp.total) {
                // Sorting happens once, after all pages are in.
                if (list.size > 1) {
                    list.sortWith(DeviceListComparator())
                }

                // At most one PointBus event is posted per load, if any owned, shared or new admin
                // row had unread items.
                if (redPoint) {
                    EventBus.getDefault().post(PointBus(""))
                }
                // The statistical summary row is inserted after sorting so it always stays first,
                // and is skipped when there are no devices.
                if (list.isNotEmpty()) {
                    val all = DeviceList(
                        DeviceAdvinfo.getDefaultInstance(),
                        false,
                        ModeConfig(),
                        statistical = true
                    )
                    list.add(0, all)
                }

                // Posting happens on the main dispatcher before the loop exits.
                withContext(Dispatchers.Main) {
                    postDeviceList(list, loding)
                }
                break
            }
        }

        // The list includes the summary row, so covers are refreshed whenever at least one device
        // was loaded.
        if (list.size > 0) {
            refreshCover()

        }
    } catch (e: Exception) {
        // Any failure, including from RPC, JSON parsing or a missing field, falls back to local
        // mode.
        mLocalModel.postValue(true)
        Logger.e("getDeviceList $e")
        // For exceptions thrown through reflection the wrapped target exception is logged as well.
        if (e is InvocationTargetException) {
            e.targetException.logE()
        }

        // Without loding the error goes to the load state; with it, postNetError runs on the main
        // dispatcher.
        if (loding != true) {
            mLoad.postValue(LoadState.NETERROR)
        } else {
            withContext(Dispatchers.Main) {
                postNetError()
            }
        }


    }
}
