/*
 * Backs a device settings screen. It keeps the chosen device and its parsed model config, and
 * exposes LiveData for privacy, flip, low power, tamper, push notices, cloud service state and the
 * device name. Local camera calls go through the ipc/ipcUI helpers with Ipc.INSTANCE. Server calls
 * go through RpcManager with a TokenRefreshListener whose loadAgain calls the same method again
 * with the same arguments. The device must be set before the notice, tamper, low-power and delete
 * calls, since they read device.bi.did. getDeviceNotice must have succeeded before setDeviceNotice
 * does anything.
 */
package com.xc.august.smart.mvvm.viewmodel

import android.app.Application

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData

import com.bradalia.lib.base.AppManager
import com.google.gson.Gson
import com.net.api.base.RpcManager
import com.xc.august.ipc.Ipc
import com.xc.august.ipc.bean.XCTimeTask
import com.xc.august.smart.R
import com.xc.august.smart.app.MyApp
import com.xc.august.smart.cache.UserCache
import com.xc.august.smart.dialog.PermissionsGranted
import com.xc.august.smart.dialog.PermissionsGrantedDialog
import com.xc.august.smart.entries.CloudServiceState
import com.xc.august.smart.entries.ModeConfig
import com.xc.august.smart.entries.bus.AlarmBus
import com.xc.august.smart.entries.bus.EditDeviceBus
import com.xc.august.smart.entries.bus.FirmwareBus
import com.xc.august.smart.entries.bus.HomeBus
import com.xc.august.smart.extension.cloudIncludeExpired
import com.xc.august.smart.extension.permission
import com.xc.august.smart.mvvm.activity.BaseIPCActivity
import com.xc.august.smart.mvvm.activity.HotImageIpcActivity
import com.xc.august.smart.mvvm.activity.IPC2Activity
import com.xc.august.smart.mvvm.activity.IPC3Activity
import com.xc.august.smart.mvvm.activity.IpcBbqActivity
import com.xc.august.smart.mvvm.activity.LanBallIpcActivity
import com.xc.august.smart.mvvm.factory.BaseSubscribe
import com.xc.august.smart.mvvm.factory.IpcSub
import com.xc.august.smart.mvvm.factory.MiddleViewModel
import com.xc.august.smart.utils.ConnectPool
import com.xc.august.smart.utils.ModeConfigUtil
import com.xc.august.smart.utils.TokenRefreshListener

import common.device.DeviceAdvinfo
import common.pay.BindInfo
import common.time.Timeinfo
import common.time.Timetask

import io.reactivex.Flowable

import iotpublic.TamperGet.QueryInfo

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import payment.PMServiceList.ServiceInfo

import userdevice.UserDeviceNoticeGet.Resp

class DeviceSettingViewModel(application: Application) : MiddleViewModel(application) {
    /**
     * Written only by the device setter, so it always matches the current device; callers should
     * not assign it directly.
     */
    var modeConfig: ModeConfig? = null

    /**
     * 设置设备时解析其型号配置
     */
    var device: common.device.DeviceAdvinfo? = null
        set(value) {
            // Every assignment re-parses the model config, including the rebuild in editDevice. A
            // null device or config parses "{}", so modeConfig is then an empty config rather than null.
            modeConfig = Gson().fromJson(value?.modelConfig ?: "{}", ModeConfig::class.java)
            field = value
        }
    /**
     * Kept apart from device.bi.did and read by cloudServiceState, deleteDevice and checkFirmware,
     * so it has to be set on its own.
     */
    var did: String? = null

    /**
     * Holds the inverted value: secretSet(true) stores 0 and secretSet(false) stores 1.
     * getDeviceNotice fills it with the raw value read from the camera.
     */
    val mSecret = MutableLiveData<Int>()
    val mFlip = MutableLiveData<Int>()
    val firmware = MutableLiveData<Boolean>()
    val mNotice = MutableLiveData<Boolean>()
    val tamper = MutableLiveData<Boolean>()
    val lowPower = MutableLiveData<Boolean>()
    val couponsFlag = MutableLiveData<Boolean>()
    val cloudServiceState = MutableLiveData<CloudServiceState>()
    val name = MutableLiveData<String>()
    /**
     * Filled by getDeviceNotice and rebuilt by setDeviceNotice; while it is null, setDeviceNotice
     * returns without sending anything.
     */
    var noticeCache = MutableLiveData<Resp>()
    fun secretSet(toggle: Boolean) {
        // mSecret is written only in the success callback, so a failed call leaves the old value
        // in place.
        ipcUI({ Ipc.INSTANCE.secretSetAsy(0, toggle) }, { mSecret.value = if (toggle) 0 else 1 }, {})
    }

    fun checkLowPowerMode() {
        // With no device set, model keeps its previous value, which may still be null.
        if (device != null) {
            // Only the first IPAV entry counts; with none, spec is -1. For example, spec 15 sets
            // model to 1 (video) and spec -1 sets model to 2.
            val spec = modeConfig?.mconf?.firstOrNull { (it.class_code ?: "") == "IPAV" }?.conf?.spec ?: -1
            model.value = when (spec) {
                14, 15, 16 -> 1 //视频
                else -> 2 //低功耗模式
            }
        }
    }

    fun cloudServiceState() {
        ipc({
            val bind = BindInfo.newBuilder().setBindType(1).setBindObj(did ?: "").build()
            val list = mutableListOf<ServiceInfo>()
            // Pages start at 1 with 15 entries each. The loop keeps asking for pages until one
            // comes back with zero entries, so there is always one final empty request.
            var index = 1
            do {
                val data = RpcManager.getInstance().pmServiceList(UserCache.INSTANCE.accessToken, index, 15, "", 0, 0, 0, 0, 2, 0, 1, bind, 1, object : TokenRefreshListener(MyApp.app) {
                    override fun loadAgain() {}
                })
                list.addAll(data.infoList)
                index += 1
            } while (data.infoCount != 0)
            list
        }, { list ->
            when (val info = list.cloudIncludeExpired()) {
                null -> {
                    couponsFlag.value = true
                    cloudServiceState.value = CloudServiceState.No
                }
                else -> {
                    when (info.expired) {
                        // An expired value of 2 is treated as expired whatever expiredTime says.
                        2 -> {
                            couponsFlag.value = true
                            cloudServiceState.value = CloudServiceState.Expired
                        }
                        else -> {
                            // Times are in seconds. For example, an expiry 3 days and 100 s away
                            // gives a gap of 259300, so day = 3, which is under 7, and the state
                            // is ToExpired(4, …). Adding 1 counts any partial day as a full one.
                            val gap = info.expiredTime - System.currentTimeMillis() / 1000
                            if (gap > 0) {
                                val day = (gap / 86400).toInt()
                                if (day < 7) {
                                    couponsFlag.value = true
                                    cloudServiceState.value = CloudServiceState.ToExpired(day + 1, info.serviceMode == 0)
                                } else {
                                    couponsFlag.value = false
                                    cloudServiceState.value = CloudServiceState.Enough(false, info.serviceMode == 0)
                                }
                            } else cloudServiceState.value = CloudServiceState.Expired
                        }
                    }
                }
            }
        })
    }

    /**
     * reset is passed to the server unchanged, and a token retry reuses it.
     */
    fun deleteDevice(reset: Int) {
        grpc({
            RpcManager.getInstance().deleteDevice(UserCache.INSTANCE.accessToken, did, reset, object : TokenRefreshListener(mApplication) {
                override fun loadAgain() {
                    deleteDevice(reset)
                }
            })
        }, {
            // Runs only after the server accepts the delete. It closes every BaseIPCActivity
            // subclass plus the listed activities, then finishes this screen.
            AppManager.closeSpecialActivityBySuper(BaseIPCActivity::class.java)
            AppManager.closeSpecialActivity(
                    IPC2Activity::class.java, IpcBbqActivity::class.java, IPC3Activity::class.java,
                    HotImageIpcActivity::class.java, LanBallIpcActivity::class.java
            )
            // The disconnect uses device.bi.did, not the did field, so both must name the same
            // device.
            ConnectPool.INSTANCE.disConnIpc(device?.bi?.did)
            EventBus.getDefault().post(HomeBus())
            mFinish.value = Unit
        })
    }

    /**
     * SMLK设备是否为蓝牙配网设备
     */
    fun isBle(): Boolean {
        // Only the first SMLK entry is read; with no config or no SMLK entry, the result is false.
        val smlkList = modeConfig?.mconf?.filter { it.class_code == "SMLK" } ?: mutableListOf()
        if (smlkList.isNotEmpty()) {
            return smlkList[0].conf?.device_ble == 1
        }
        return false
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateFirmware(bus: FirmwareBus) {
        mFinish.value = Unit
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun editDevice(bus: EditDeviceBus) {
        // Also runs when device is null, so the title can change even without a device.
        name.value = bus.name
        device?.run {
            // Going through the property setter re-parses modeConfig for the renamed copy; the name
            // LiveData is updated even when device is null.
            this@DeviceSettingViewModel.device = toBuilder().setName(bus.name).build()
        }
    }

    fun getDeviceNotice() {
        // With no device id, nothing is fetched and noticeCache stays as it was.
        val did = device?.bi?.did ?: return
        RpcManager.getInstance().userDeviceNoticeGet(UserCache.INSTANCE.accessToken, did, object : TokenRefreshListener(mApplication) {
            override fun loadAgain() {
                getDeviceNotice()
            }
        }, object : BaseSubscribe<Resp>(null, false, null, true) {
            override fun onNext(t: Resp) {
                // The cache is filled before super.onNext, so a later setDeviceNotice can use it.
                noticeCache.value = t
                super.onNext(t)
                // zip emits only once both camera reads finish. postValue is used because the
                // combining lambda may run off the main thread.
                Flowable.zip(Ipc.INSTANCE.secretGetAsy(0), Ipc.INSTANCE.flipGetAsy(0)) { secret, flip -> mFlip.postValue(flip);mSecret.postValue(secret) }.subscribe(object : IpcSub<Unit>(mLoad) { override fun next(t: Unit) {} })//初始化镜像和加密状态
            }
        })
    }

    /**
     * 消息推送-开启-关闭
     */
    fun setDeviceNotice(toggle: Boolean) {
        if (noticeCache.value == null) return
        // Alert is 2 for on and 1 for off. The cached event ids and push frequency are sent back
        // unchanged, and the time task is always the all-day, all-week one from getTT.
        RpcManager.getInstance().userDeviceNoticeSet(UserCache.INSTANCE.accessToken, device?.bi?.did, null,
                if (toggle) 2 else 1, noticeCache.value!!.eventIdsList, noticeCache.value!!.pushFreq, getTT(), object : TokenRefreshListener(mApplication) {
            override fun loadAgain() {
                setDeviceNotice(toggle)
            }
        }, object : BaseSubscribe<userdevice.UserDeviceNoticeSet.Resp>(mLoad) {
            override fun onError(e: Throwable) {
                super.onError(e)
            }

            override fun onNext(t: userdevice.UserDeviceNoticeSet.Resp) {
                super.onNext(t)
                // The cache is rebuilt from a default instance, so only tt, alert, event ids and
                // push frequency survive; any other field of the old response goes back to its
                // default.
                noticeCache.value = Resp.getDefaultInstance().toBuilder().setTt(noticeCache.value!!.tt)
                        .setAlert(if (toggle) 2 else 1)
                        .clearEventIds()
                        .addAllEventIds(noticeCache.value!!.eventIdsList)
                        .setPushFreq(noticeCache.value!!.pushFreq)
                        .build()
                // Set only on success, so a failed request leaves the switch state unchanged.
                mNotice.value = toggle
                EventBus.getDefault().post(AlarmBus())
            }
        })
    }

    /**
     * Weekdays 0 to 6 and seconds 0 to 86399 cover every second of every day, which is the "armed
     * all day" task.
     */
    private fun newTaskInstance(): Timetask {
        return Timetask.getDefaultInstance().toBuilder().apply {
            this.addAllDays(mutableListOf<Int>())
            this.addAllWeekDay(mutableListOf(0, 1, 2, 3, 4, 5, 6))
            this.addAllTime(mutableListOf(Timeinfo.getDefaultInstance().toBuilder().setStartSec(0).setEndSec(86399).build()))
        }.build()//全天布防
    }

    private fun newTaskInstance(task: XCTimeTask): Timetask {
        return Timetask.getDefaultInstance().toBuilder().apply {
            this.addAllDays(mutableListOf<Int>())
            this.addAllWeekDay(mutableListOf(0, 1, 2, 3, 4, 5, 6))
            this.addAllTime(mutableListOf(Timeinfo.getDefaultInstance().toBuilder().setStartSec(0).setEndSec(86399).build()))

            // A null days, week_day or time array leaves that list as the builder already has it;
            // enable is always copied.
            task.days?.asList()?.run { addAllDays(this) }//任务布防事件
            task.week_day?.asList()?.run { addAllWeekDay(this) }//布防重复周期

            task.time?.run {//时间布防时段
                val list = mutableListOf<Timeinfo>()
                forEach {
                    list.add(
                        Timeinfo
                            .getDefaultInstance()
                            .toBuilder()
                            .setStartSec(it.start_sec)
                            .setEndSec(it.end_sec)
                            .build()
                    )
                }
                addAllTime(list)
            }
            setEnable(task.enable)
        }.build()
    }

    /**
     * 获取要传输的时间类型
     */
    private fun getTT(): Timetask {
        return newTaskInstance()
    }

    fun getTamper() {
        RpcManager.getInstance().tamperGet(
            UserCache.INSTANCE.accessToken, mutableListOf(
                QueryInfo.newBuilder().setDid(device?.bi?.did).build()
            ), object : TokenRefreshListener(mApplication) {
                override fun loadAgain() {
                    getTamper()
                }
            },
            object : BaseSubscribe<iotpublic.TamperGet.Resp>() {
                override fun onNext(t: iotpublic.TamperGet.Resp) {
                    super.onNext(t)
                    // An empty list leaves tamper unchanged, and only the first state is used.
                    if (t.statesList.isNotEmpty())
                        tamper.value = t.statesList[0].state == 1//防拆开关  0：关闭 1：打开
                }
            })
    }

    fun setTamper(toggle: Boolean) {
        // toggle true sends 0, and on success tamper becomes false. This matches getTamper, which
        // maps state 0 to false.
        RpcManager.getInstance().tamperSet(UserCache.INSTANCE.accessToken, device?.bi?.did, "", if (toggle) 0 else 1,
                object : TokenRefreshListener(mApplication) {
                    override fun loadAgain() {
                        setTamper(toggle)
                    }
                },
                object : BaseSubscribe<iotpublic.TamperSet.Resp>(mLoad) {
                    override fun onNext(t: iotpublic.TamperSet.Resp) {
                        super.onNext(t)
                        tamper.value = !toggle
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                    }
                }
        )
    }

    fun lowPowerSet(toggle: Boolean) {
        // Same inverted pattern as setTamper: lowPowerSet(true) leaves lowPower false on success.
        // lowPowerGet maps 1 to true.
        ipcUI({ Ipc.INSTANCE.lowPowerSetAsy(0, toggle) }, { lowPower.value = !toggle }, {})
    }

    fun lowPowerGet() {
        ipc({ Ipc.INSTANCE.lowPowerGetAsy(0) }, {
            lowPower.value = it == 1
        })
    }

    /**
     * 1 means video mode and 2 means low-power mode; both are set by checkLowPowerMode.
     */
    val model = MutableLiveData<Int>()
    fun lowPowerTitle(): Int {
        // A null model, before checkLowPowerMode runs, falls back to the low-power strings.
        return when (model.value) {
            1 -> R.string.setting_video_mode
            else -> R.string.low_power_mode
        }
    }

    fun lowPowerOption(): Int {
        return when (model.value) {
            // For example, model 1 with lowPower true picks setting_video_mode_1. A null lowPower
            // counts as false.
            1 -> if (lowPower.value == true) {
                R.string.setting_video_mode_1
            } else {
                R.string.setting_video_mode_0
            }
            else -> if (lowPower.value == true) {
                R.string.low_power_mode_1
            } else {
                R.string.low_power_mode
            }
        }
    }

    fun deleteTime(position: Int) {

    }

    /**
     * 禁用任务
     */
    fun disEnableTime(toggle: Boolean, position: Int) {

    }

    fun setNewData(timetask: XCTimeTask) {

    }

    override fun useEventBus(): Boolean {
        return true
    }

    /**
     * tips:权限列表
     */
    var cmds = mutableListOf<Int>()

    fun secretModeVis(oriVis: Boolean): Boolean {
        return if (cmds.isNotEmpty()) {
            // Once any permission is loaded, the code's presence alone decides visibility and
            // oriVis is ignored.
            cmds.permission(2637)
        } else {
            oriVis
        }
    }

    fun flipVis(oriVis: Boolean): Boolean {
        return if (cmds.isNotEmpty()) {
            cmds.permission(2613)
        } else {
            oriVis
        }
    }

    fun lowPowerVis(oriVis: Boolean): Boolean {
        return if (cmds.isNotEmpty()) {
            cmds.permission(591)
        } else {
            oriVis
        }
    }

    val check = MutableLiveData<Int>()

    fun permissionsTipDialog(fm: FragmentManager, permissions: List<PermissionsGranted>, block: () -> Unit) {
        PermissionsGrantedDialog(permissions.toMutableList()).apply {
            // block runs only when the user grants; cancel does nothing.
            granted = { block() }
            cancel = { }
        }.show(fm, "PermissionsGrantedDialog")
    }

    fun checkFirmware(block: (Boolean) -> Unit) {
        grpc({
            RpcManager.getInstance().firmwareChanCheckByUser(
                    UserCache.INSTANCE.accessToken,
                    did,
                    mutableListOf(0).apply {
                        val roms = ModeConfigUtil.getMultiRom(modeConfig)
                        if (roms > 0) for (i in 1..roms) {
                            add(i)
                        }
                    },
                    object : TokenRefreshListener(mApplication) {
                        override fun loadAgain() {
                            checkFirmware(block)
                        }
                    }
            )
        }, {
            block(
                    if (it.firmwareList.isNotEmpty()) {
                        // true if any firmware entry has isUpdate == 1; an empty list gives false.
                        it.firmwareList.count { firmwareInfo -> firmwareInfo.isUpdate == 1 } > 0
                    } else false
            )
        })
    }
}
