/*
 * Builds the message list screen's data: it loads the user's devices and picks which device ids
 * need alert summaries. It fetches those summaries and turns each one into an IndexMessage shown
 * by a MessageAdapter held in LiveData. When there is more than one wearable or admin device, they
 * collapse into a single system-message row at the top instead of getting per-device rows. Tapping
 * a row goes through toMsg, which queries cloud service config inside ipcUI and posts the chosen
 * Intent to mJump. Long-press deletes a summary or falls back to marking it read. PointBus events
 * either reload quietly or pass a did to the adapter.
 */
package com.xc.august.smart.mvvm.viewmodel

import iotpublic.IotAlertSetRead
import com.xc.august.smart.mvvm.factory.BaseSubscribe
import android.app.Application
import android.content.Intent
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.bradalia.lib.base.LoadState
import com.bradalia.lib.util.logE
import com.blankj.utilcode.util.ActivityUtils
import com.lxj.xpopup.XPopup
import com.net.api.base.RpcManager
import com.xc.august.ipc.Ipc
import com.xc.august.smart.R
import com.xc.august.smart.cache.UserCache
import com.xc.august.smart.entries.bus.IndexMessage
import com.xc.august.smart.entries.bus.PointBus
import com.xc.august.smart.mvvm.activity.AlertMessage2Activity
import com.xc.august.smart.mvvm.activity.AlertMessageActivity
import com.xc.august.smart.mvvm.activity.CloudPlaybackActivity
import com.xc.august.smart.mvvm.activity.SystemMessageActivity
import com.xc.august.smart.mvvm.adapter.MessageAdapter
import com.xc.august.smart.mvvm.factory.MiddleViewModel
import com.xc.august.smart.utils.ConnectPool
import com.xc.august.smart.utils.ModeConfigUtil
import com.xc.august.smart.utils.TimeFormat
import com.xc.august.smart.utils.TokenRefreshListener
import common.device.DeviceAdvinfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MessageViewModel(application: Application) : MiddleViewModel(application) {
    /**
     * Null until the first successful getMsg reaches the main-thread block, which creates the
     * adapter once and reuses it afterwards.
     */
    val mAdapter = MutableLiveData<MessageAdapter>()
    var page = 1
    /**
     * A true r marks a background refresh: LOADING is not posted, and r is handed to every
     * TokenRefreshListener, whose loadAgain reruns the whole method with the same flag.
     */
    fun getMsg(r: Boolean = false) {
        viewModelScope.launch(Dispatchers.IO) {
            if (!r) mLoad.postValue(LoadState.LOADING)
            try {
                val rpcManager = RpcManager.getInstance()
                // Page 1 with Int.MAX_VALUE as the size asks for every device in one call, so no
                // paging happens here.
                val deviceList =
                    rpcManager.deviceList(UserCache.INSTANCE.accessToken, 1, Int.MAX_VALUE, 0, 0,
                        object : TokenRefreshListener(mApplication, false, r) {
                            override fun loadAgain() {
                                getMsg(r)
                            }
                        })
                val dids = arrayListOf<String>()
                val deviceInfoMap = hashMapOf<String, DeviceAdvinfo>()
                val lockList = arrayListOf<DeviceAdvinfo>()
                // Owned devices classed "WEAR" are held back in lockList, and every other owned
                // device is queued for a per-device summary, keyed by its did.
                deviceList.ownerDidsList.forEach {
                    val classCode = ModeConfigUtil.getClassCode(it)
                    if (classCode == "WEAR") {
                        lockList.add(it)
                        return@forEach
                    }
                    val did = it.bi.did
                    dids.add(did)
                    deviceInfoMap[it.bi.did] = it
                }
                // shared devices only count when both alert permissions are granted
                deviceList.shareDidsList.forEach {
                    if (it.shareAclsList.containsAll(
                            mutableListOf(
                                5,
                                6
                            )
                        )
                    ) {
                        val did = it.bi.did
                        dids.add(did)
                        deviceInfoMap[it.bi.did] = it
                    }
                }
                // Admin devices join the held-back wearables, and the combined count decides their
                // fate. With exactly one, it is treated like an ordinary device. With more than
                // one, they become the system row, and with zero nothing is added. For example, 1
                // wearable plus 1 admin gives size 2, so neither gets its own row.
                lockList.addAll(deviceList.adminDidsList)
                if (lockList.size == 1) {
                    lockList.forEach {
                        val did = it.bi.did
                        dids.add(did)
                        deviceInfoMap[it.bi.did] = it
                    }
                }
                val list = arrayListOf<IndexMessage>()
                // With no ids the summary call is skipped entirely, so the list can stay empty and
                // later lead to the ERROR state.
                if (dids.isNotEmpty()) {
                    val summaryList = rpcManager.summaryList(
                        UserCache.INSTANCE.accessToken,
                        dids,
                        object : TokenRefreshListener(mApplication, false, r) {
                            override fun loadAgain() {
                                getMsg(r)
                            }
                        }
                    )
                    for (alert in summaryList.alertsList) {
                        // The map holds every did that was sent, so an alert for any other did
                        // throws here and ends in the catch, which posts FAIL.
                        val deviceAdvinfo = deviceInfoMap[alert.did]!!
                        val device = deviceAdvinfo.name
                        val modelPicUrl = ModeConfigUtil.getPic(deviceAdvinfo.modelPicList)
                        val modelCode = deviceAdvinfo.modelCode
                        val alertCount = alert.unreadTotal
                        val time = TimeFormat.getZone(deviceAdvinfo.bi.timeZone)
                        val spec = ModeConfigUtil.getSpec(deviceAdvinfo.modelConfig)
                        list.add(
                            IndexMessage(
                                device,
                                modelPicUrl,
                                modelCode,
                                alertCount,
                                alert,
                                time,
                                spec = spec
                            )
                        )
                    }
                    dids.clear()
                    deviceInfoMap.clear()
                }
                // several wearables or admin devices are grouped into one system message entry
                if (lockList.size > 1) {
                    val msgSummary = rpcManager.getMsgSummary(UserCache.INSTANCE.accessToken, 1,
                        object : TokenRefreshListener(mApplication, false, r) {
                            override fun loadAgain() {
                                getMsg(r)
                            }
                        })
                    // Index 0 puts the system row first. Its unread count of -1 and null msg mean
                    // it carries no device alert, which is why the click handler checks isSystem
                    // before touching msg.
                    list.add(
                        0, IndexMessage(
                            mApplication.getString(R.string.sys_msg),
                            "",
                            "",
                            -1,
                            null,
                            TimeFormat.getZone(null),
                            isSystem = true,
                            msgSummary.info
                        )
                    )
                    lockList.clear()
                }
                // LiveData.value may only be set on the main thread, so adapter creation and data
                // swaps are done here rather than on the IO dispatcher.
                withContext(Dispatchers.Main) {
                    // The adapter and its listeners are built only on the first load. Later loads
                    // swap the list through setNewData, so the listeners set here stay in use.
                    if (mAdapter.value == null) {
                        mAdapter.value = MessageAdapter(R.layout.item_message, list)
                        mAdapter.value!!.setOnItemClickListener { _, _, position ->
                            val indexMessage = mAdapter.value!!.getItem(position)!!
                            if (indexMessage.isSystem) {
                                ActivityUtils.startActivity(SystemMessageActivity::class.java)
                            } else {
                                // Rows without a msg fall back to an empty did, and spec decides
                                // which of the two routes toMsg takes.
                                toMsg(indexMessage.msg?.did ?: "", indexMessage.name, indexMessage.spec)
                            }
                        }
                        mAdapter.value!!.setOnItemLongClickListener { _, view, position ->
                            XPopup.Builder(view.context).atView(view).asAttachList(arrayOf("删除"), null) { _, text ->
                                when (text) {
                                    "删除" -> {
                                        // The did is read from the row at the long-pressed
                                        // position, which is captured when the popup opens and
                                        // used only after the user picks the entry.
                                        val deleteSummaryAlert = Ipc.INSTANCE.deleteSummaryAlert(
                                            mAdapter.value?.data?.get(
                                                position
                                            )?.msg?.did
                                        )
                                        println("删除${deleteSummaryAlert} ${mAdapter.value?.data}")
                                        // A result of 0 removes the row locally only. Any other
                                        // result instead sends the server-side mark-read for the
                                        // same did.
                                        if (deleteSummaryAlert == 0) {
                                            mAdapter.value?.remove(position)
                                        } else {
                                            setRead(mAdapter.value?.data?.get(position)?.msg?.did!!)
                                        }
                                    }
                                }
                            }.show()
                            // Returning true consumes the long-press so the item click listener
                            // does not also fire.
                            true
                        }
                    } else {
                        mAdapter.value!!.setNewData(list)
                    }
                    // An empty list after a successful load is reported as ERROR, kept distinct
                    // from FAIL, which means an exception was thrown.
                    if (mAdapter.value!!.data.isEmpty()) {
                        mLoad.postValue(LoadState.ERROR)
                    } else {
                        mLoad.postValue(LoadState.SUCCESS)
                    }
                }


            } catch (e: Exception) {
                // Any exception from the RPC calls or the non-null assertions lands here, and the
                // adapter keeps whatever data it last had.
                mLoad.postValue(LoadState.FAIL)
            }
        }
    }

    /**
     * Fire-and-forget: the empty BaseSubscribe ignores the response, and on a token refresh
     * loadAgain calls setRead again with the same did.
     */
    fun setRead(did: String) {
        val rpcManager = RpcManager.getInstance()
        rpcManager.alertSetRead(
            UserCache.INSTANCE.accessToken,
            did,
            "",
            object : TokenRefreshListener(mApplication) {
                override fun loadAgain() {
                    setRead(did)
                }
            },
            object : BaseSubscribe<IotAlertSetRead.Resp>() {}
        )


    }

    /**
     * Only spec 17 takes the route that also inspects the device's storage, while every other spec
     * goes through toOtherMsg.
     */
    fun toMsg(did: String, name: String, spec: Int) {
        if (spec == 17) toFanMsg(did, name)
        else toOtherMsg(did, name)
    }

    fun toFanMsg(did: String, name: String) {
        ipcUI(
            {
                // This first config result supplies the service list that the UI step uses to pick
                // between cloud playback and the plain alert screen.
                val csCfgByUser = RpcManager.getInstance()
                    .getCSCfgByUser(
                        UserCache.INSTANCE.accessToken,
                        mutableListOf(did),
                        object : TokenRefreshListener(mApplication) {
                            override fun loadAgain() {
                                toFanMsg(did, name)
                            }
                        }
                    )
                // This second result is used only to compute buy, by comparing the first service's
                // expiry seconds with the current epoch seconds.
                val result = RpcManager.getInstance()
                    .getCSCfgByUser(
                        UserCache.INSTANCE.accessToken,
                        mutableListOf(did),
                        object : TokenRefreshListener(mApplication) {
                            override fun loadAgain() {
                                toFanMsg(did, name)
                            }
                        }
                    )
                // bought means a cloud service exists and has not expired yet
                val buy =
                    !(result.servicesList.isEmpty() || result.servicesList[0].serviceExpiredTimesec <= System.currentTimeMillis() / 1000)
                var isSd = false
                // Storage is queried only when ConnectPool manages to connect to the device. A
                // status of 0 or 10 counts as having a card, and anything else, or no connection,
                // leaves isSd false.
                if (ConnectPool.INSTANCE.connect(did)) {
                    val sdCard = Ipc.INSTANCE.storageInfo(0)
                    isSd = sdCard.status == 0 || sdCard.status == 10
                }


                // The Triple is destructured in the next block; buy is only logged there and does
                // not affect which screen opens.
                Triple(csCfgByUser, buy, isSd)
            },
            { (csCfgByUser, buy, hasLvid) ->
                ("buy " + buy + "  sd " + hasLvid).logE()
                // A card takes priority and always opens AlertMessage2Activity. Without one, a
                // first service of type 200 opens CloudPlaybackActivity, and anything else opens
                // AlertMessageActivity.
                val intent = if (hasLvid) {
                    Intent(mApplication, AlertMessage2Activity::class.java)
                } else {
                    val services = csCfgByUser.servicesList
                    if (services.isEmpty()) {
                        Intent(mApplication, AlertMessageActivity::class.java)
                    } else {
                        if (services[0].serviceType == 200) Intent(
                            mApplication,
                            CloudPlaybackActivity::class.java
                        )
                        else Intent(mApplication, AlertMessageActivity::class.java)
                    }
                }
                // Every target screen receives the same two extras, did and name, before the
                // Intent is published through mJump.
                intent.putExtra("did", did).putExtra("name", name)
                mJump.value = intent
            },
            {
                // The third block given to ipcUI always opens AlertMessageActivity with the same
                // extras, bypassing the storage and service checks.
                val intent = Intent(mApplication, AlertMessageActivity::class.java)
                    .putExtra("did", did)
                    .putExtra("name", name)
                mJump.value = intent
            }
        )

    }

    /**
     * Same routing as toFanMsg without the storage check, so only the cloud service config decides
     * the target.
     */
    fun toOtherMsg(did: String, name: String) {
        ipcUI(
            {
                val csCfgByUser = RpcManager.getInstance()
                    .getCSCfgByUser(
                        UserCache.INSTANCE.accessToken,
                        mutableListOf(did),
                        object : TokenRefreshListener(mApplication) {
                            override fun loadAgain() {
                                toOtherMsg(did, name)
                            }
                        }
                    )
                csCfgByUser
            },
            { csCfgByUser ->
                val services = csCfgByUser.servicesList
                val intent = if (services.isEmpty()) {
                    Intent(mApplication, AlertMessageActivity::class.java)
                } else {
                    val cloudService = services[0]
                    // Only the first service in the list is examined; any later entries do not
                    // influence the choice.
                    if (cloudService.serviceType == 200) Intent(mApplication, CloudPlaybackActivity::class.java)
                    else Intent(mApplication, AlertMessageActivity::class.java)
                }
                intent.putExtra("did", did).putExtra("name", name)
                mJump.value = intent
            },
            {
                val intent = Intent(mApplication, AlertMessageActivity::class.java)
                    .putExtra("did", did)
                    .putExtra("name", name)
                mJump.value = intent
            }
        )

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun read(bus: PointBus) {
        // An empty did triggers a full reload with r true, so no LOADING state is shown. Otherwise
        // the did goes to the adapter without any network call.
        if (bus.did.isEmpty()) getMsg(true)
        else
            mAdapter.value?.read(bus.did)
    }

    /**
     * Returns true; read above is the EventBus subscriber in this view model.
     */
    override fun useEventBus(): Boolean {
        return true
    }

}
