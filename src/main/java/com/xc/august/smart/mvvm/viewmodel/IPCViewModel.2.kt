package com.xc.august.smart.mvvm.viewmodel

import android.app.Application
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.bradalia.lib.util.ShareUtil
import com.net.api.base.RpcManager
import com.xc.august.ipc.Ipc
import com.xc.august.smart.cache.UserCache
import com.xc.august.smart.entries.ModeConfig
import com.xc.august.smart.entries.uniform.CID
import com.xc.august.smart.entries.uniform.VideoState
import com.xc.august.smart.mvvm.factory.MiddleViewModel
import com.xc.august.smart.utils.ConnectPool
import com.xc.august.smart.utils.IpcUtils
import com.xc.august.smart.utils.ModeConfigUtil
import common.device.DeviceAdvinfo
import iotpublic.IotStateGet.Query
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class IPCViewModel(application: Application) : MiddleViewModel(application) {

    var device: DeviceAdvinfo? = null
    var did: String? = null

    val mTitle = MutableLiveData<String>()

    val otherConfig = MutableLiveData<Array<Any?>>()

    var config: ModeConfig? = null

    private var _cmds: MutableList<Int>? = null

    fun sdkConnect() {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                if (device == null) {
                    device =
                        RpcManager.getInstance().deviceAddQuery(UserCache.INSTANCE.accessToken, mutableListOf(did), tListener(mApplication)).didsList[0]
                }

                val chans = config?.mconf?.get(0)?.conf?.chans ?: 0
                if (chans > 1){
                    Log.e("msg","双摄设备")
                    curChannel = 1
                    channels.postValue(chans)
                }

                osd.postValue(ModeConfigUtil.getOsd(config))

                try {
                    val states = RpcManager.getInstance()
                        .iotStateGet(
                            UserCache.INSTANCE.accessToken,
                            mutableListOf(Query.newBuilder().setDid(did).build()),
                            emptyList(),
                            64,
                            dataLastGetListener()
                        ).stateList

                    for (item in states) {
                        val first = item.cmdsList.let {
                            if (it.isEmpty()) return@let null
                            else it.first()
                        }
                        first ?: continue

                        Log.e("msg", "iotStateGet success " + device?.bi?.buttery)
                        val electricity = first.pintList[0].toInt()
                        val state = first.pintList[1].toInt()

                        // Each state item overwrites currentBattery, so the last item with a
                        // non-empty cmdsList wins. pint index 0 is the charge level and index 1 is
                        // the state, where 1 or 139 sets the Battery flag.
                        currentBattery = Battery(electricity, state == 1 || state == 139)
                    }
                } catch (e: Exception) {
                    Log.e("msg", "iotStateGet eroor " + device?.bi?.buttery)
                    // If device is also null, this falls back to 0 and false.
                    currentBattery = Battery(device?.bi?.buttery ?: 0, device?.bi?.powerState == 1)
                }finally {
                    // This runs whether the state query succeeded or fell back, so connectMain
                    // always sees a currentBattery value before the rest of the setup continues.
                    withContext(Dispatchers.Main){
                        connectMain()
                    }
                }


                // _cmds is set to an empty list before the query runs, so a failed or rejected
                // query is never retried on later calls. The list then stays empty for the life of
                // this ViewModel.
                if (_cmds == null) {
                    _cmds = mutableListOf()
                    try {
                        val modelGetCmdSet = RpcManager.getInstance().modelGetCmdSet(UserCache.INSTANCE.accessToken, mutableListOf(device?.modelCode ?: ""), mutableListOf("IPAV"), modelGetListener())
                        // Commands are kept only when lastTime is above this fixed threshold, and
                        // only for the "IPAV" class. Otherwise _cmds stays empty.
                        if (modelGetCmdSet.lastTime > 1657779337) {
                            modelGetCmdSet.cmdsList.forEach {
                                if (it.classCode == "IPAV") {
                                    it.cmdsList.forEach {
                                        _cmds!!.add(it)
                                    }
                                }
                            }
                        }
                    } catch (e: Exception) {
                    }
                }

                otherConfig.postValue(arrayOf(
                    config?.mconf?.get(0)?.conf?.zoom ?: 0,
                    device!!.classCodeList,
                ))

                zoom = config?.mconf?.get(0)?.conf?.zoom ?: 0
                // isB users are always treated as owners, whatever ownerUid is.
                own = (device!!.ownerUid == UserCache.INSTANCE.userId) || UserCache.isB

                if (UserCache.isB) {
                    try {
                        val aclQueryB = RpcManager.getInstance().tBUserDidAclQuery(UserCache.INSTANCE.accessToken, did, "", tBUserDidAclQueryListener())
                        aclQueryB.denyCmdidsList.let {
                            // containsAll means talkback counts as denied only when both ids are
                            // in the deny list. If the query fails, the previous permission values
                            // stay.
                            talkBackPermissionB = !it.containsAll(listOf(2616, 2617))
                            audioPermissionB = !it.containsAll(listOf(2657))
                            controlPermissionB = !it.containsAll(listOf(2664))
                        }
                    } catch (e: Exception) {
                    }
                }

                mTitle.postValue(device?.name)

                permission.postValue(Unit)

                IpcUtils.syncInit(mApplication)

                val spec = config?.mconf?.get(0)?.conf?.spec

                if (isBle){
                    ble.postValue(Unit)
                }

                // For spec 15 the device is always re-fetched, so the onoffLine check below uses
                // fresh data rather than the cached device.
                if (spec != null && spec == 15) {
                    device = RpcManager.getInstance().deviceAddQuery(UserCache.INSTANCE.accessToken, mutableListOf(did), deviceAddListener(mApplication))
                        .didsList[0]
                }

                // This branch never calls connect. It only registers did with ConnectPool, then
                // either posts CONFIG or, for spec 15, retries through autoReconnect.
                if (device != null && device?.onoffLine == 1) {
                    if (UserCache.INSTANCE.debugMode){
                        debugMode.postValue(Unit)
                        Log.e("debugTest", "设备离线,停止连接")
                    }
                    Log.e("msg", "hb_interval = " + config?.base?.hb_interval.toString())
                    Log.e("msg", "lastOnlinems = " + device?.lastOnlinems)
                    ConnectPool.INSTANCE.setIpc(did)
                    if (spec == null || spec != 15){
                        success.postValue(VideoState.CONFIG)
                    }else{
                        autoReconnect()
                    }
                } else {
                    if (UserCache.INSTANCE.debugMode) Log.e("debugTest", "开始连接设备")

                    ConnectPool.INSTANCE.connect(
                        device?.bi?.did,
                        spec
                    ) { state ->
                        if (state) {

                            startDoorbellTimer()
                            // status 4 is used when the SD card state is not queried or the query fails
                            var sdStatus = 4
                            try {
                                if (isSdMsg) {
                                    sdStatus = Ipc.INSTANCE.storageInfo(0).status
                                }
                            } catch (e: Exception) {
                            }
                            // The default of 4 makes sd false when the card is not queried.
                            // Statuses 0 to 3 and 10 give true.
                            sd = sdStatus <= 3 || sdStatus == 10

                            // When resume is false, the connection is kept but video is not
                            // started.
                            if (resume){
                                otherConfig()

                                try {
                                    val cmds = Ipc.INSTANCE.lastCmd70().cmds
                                    if (cmds.isNotEmpty()){
                                        val cmd = cmds.get(0)
                                        if (cmd.cid == CID.Config.id){
                                            cmd.pint?.let {
                                                // This payload uses a different layout from
                                                // iotStateGet: index 0 is the wifi signal, 1 is the
                                                // charge level and 2 is the state. The values are
                                                // posted only if video already reached SUCCESS;
                                                // otherwise they are just stored.
                                                currentBattery = Battery(it[1].toInt(), it[2].toInt() == 1 || it[2].toInt() == 139)
                                                currentWifiSig = it[0].toInt()
                                                if (success.value == VideoState.SUCCESS){
                                                    Log.e("msg","lastCmd70 "+ currentBattery.electricity)
                                                    battery.postValue(currentBattery)
                                                    wifiSig.postValue(currentWifiSig)
                                                }
                                            }
                                            cmd.pstr?.let {
                                                ShareUtil.putString("device_ver_${this@IPCViewModel.did}",it[0])
                                                ShareUtil.putString("hardware_ver_${this@IPCViewModel.did}", it[1])
                                            }
                                        }

                                    }
                                }catch (e:Exception){}

                                Log.e("视频接口调用顺序", "video start")
                                Ipc.INSTANCE.videoPlay(
                                    curChannel,
                                    0,
                                    0,
                                    videoPlaySubscriber()
                                )
                            }

                        } else {
                            Log.d("ConnectPool", "connect_______ fail")

                            if (UserCache.INSTANCE.debugMode){
                                debugMode.postValue(Unit)
                                Log.e("debugTest", "连接失败,停止连接")
                            }
                            autoReconnect()
                        }
                    }
                }

            } catch (e: Exception) {
                Log.d("ConnectPool", "device_______ fail")
                e.printStackTrace()
                autoReconnect()
            }
        }
    }
}
