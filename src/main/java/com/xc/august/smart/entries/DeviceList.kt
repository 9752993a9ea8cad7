/*
 * Wraps one DeviceAdvinfo as an item for a multi-type list adapter, derives display values from
 * it, and picks a view type from the device's class code. Incoming PpiotCmd updates arrive through
 * two entry points. data turns wearable temperature commands into wearDataList, and state sets
 * isSwitchOn and fills map with car location and status. newTemp and updateText then read the
 * newest wearDataList entry, and each re-sorts the stored list by time first. editDevice swaps in
 * a rebuilt ownDevice rather than changing the old one.
 */
package com.xc.august.smart.entries

import android.app.Application
import android.content.Context
import android.util.Log
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.orhanobut.logger.Logger
import com.xc.august.ipc.bean.CmdInfo
import com.xc.august.smart.R
import com.xc.august.smart.cache.UserCache
import com.xc.august.smart.extension.string
import com.xc.august.smart.utils.ModeConfigUtil
import com.xc.august.smart.utils.PassiveType
import com.xc.august.smart.utils.TimeFormat
import com.xc.august.smart.widge.map.XCMapView
import common.device.DeviceAdvinfo
import common.iot.PpiotCmd

class DeviceList constructor(
    var ownDevice: DeviceAdvinfo,
    var own: Boolean = true,
    val config: ModeConfig,
    var firmware: Boolean = false,
    var cloud: Int = type_ipc,
    var isAdmin: Boolean = false,
    var isSwitchOn: Boolean = false,
    var isLocalMode: Boolean = false,
    var statistical: Boolean = false,
    var lastTime: Long = 0L,
    var cmdInfo: List<CmdInfo>? = null,
) : MultiItemEntity {
    /**
     * The fields below are not set anywhere in this class except wearDataList (set by data) and
     * map (filled by state).
     */
    var alertInfo: PpiotCmd? = null
    var secret: Int = 0
    var unreadTotal: Long = 0L
    var cloudServiceState: CloudServiceState = CloudServiceState.No
    var devServiceState: DevServiceState = DevServiceState.No
    var wearDataList: List<WearDevice> = emptyList()
    var coverPath = ""  //封面路径
    var picForB = ""
    /**
     * Keys written by state are "location" (an address string, empty when the lookup returns
     * null), "car_state" and "car_time".
     */
    var map: MutableMap<String, Any?> = mutableMapOf()

    companion object {
        // View types returned by getItemType: type_statistical wins over everything, then the
        // class code chooses between type_normal_cover, type_normal and type_ipc.
        const val type_ipc = 5
        const val type_normal = 6
        const val type_normal_cover = 7
        const val type_statistical = 101
        const val cloud_right = 1
        const val cloud_enough = 2
        const val cloud_no = 3
        const val cloud_expire = 4
    }

    val name: String
        get() {
        // Truncation only happens outside local mode: "FrontDoorCam" becomes "FrontD..." there,
        // but stays whole in local mode.
        return if (ownDevice.name.length > 6 && !UserCache.INSTANCE.localMode) {
            ownDevice.name.substring(0, 6) + "..."
        } else {
            ownDevice.name
        }
    }

    val battery: Int
        get() {
        return ownDevice.bi.buttery
    }

    val signal: Int
        get() {
        return ownDevice.bi.netQuality
    }

    val did: String
        get() {
        return ownDevice.bi.did
    }

    val sdid: String
        get() {
        return ownDevice.bi.sdid
    }

    //按被动类型返回待机提示文字
    fun isPassive(context: Context): String {
        return when (ModeConfigUtil.passiveType(config)) {
            PassiveType.IPAV -> context.string(R.string.doorbell_standby_tip)
            PassiveType.SMLK -> context.string(R.string.lock_standby_tip)
            else -> context.string(R.string.home_camera_closed)
        }
    }

    val coverPic: String
        get() {
        // Returns the fourth model picture when there are at least four, otherwise an empty
        // string.
        return if (ownDevice.modelPicList.isNotEmpty() && ownDevice.modelPicList.size >= 4) {
            ownDevice.modelPicList[3]
        } else ""
    }

    val isOnline: Boolean
        get() {
        return ownDevice.onoffLine == 2
    }

    fun editDevice(name: String) {
        // The builder yields a new object, so ownDevice is replaced and any holder of the old
        // reference keeps the old name.
        ownDevice = ownDevice.toBuilder().setName(name).build()
    }

    // 是否有云服务权限
    fun cloudPermission(): Boolean {
        // True only when the ACL list holds both 5 and 6; holding just one of them gives false.
        return ownDevice.shareAclsList.containsAll(mutableListOf(5, 6))
    }

    /**
     * Only the first mconf entry is checked, and only when the list is non-null and non-empty; a
     * null conf gives false.
     */
    fun isCloudMsg() = !config.mconf.isNullOrEmpty() && config.mconf[0].conf?.clouds == 2

    //电源状态
    val isPower: Boolean
        get() {
        // Either of two raw powerState values counts as powered; any other value is false.
        return ownDevice.bi.powerState == 1 || ownDevice.bi.powerState == 139
    }

    val frondPic: String
        get() {
        return if (ownDevice.modelPicList.isEmpty()) "" else ownDevice.modelPicList[0]
    }

    //判断是否穿戴
    val isWear: Boolean
        get() {
        // Only the exact putOn value 0x88 counts as worn.
        return ownDevice.bi.putOn == 0x88
    }

    fun newTemp(): Double {
        // Reorders the stored list newest-first as a side effect, then returns the newest
        // temperature, or 0.0 when there are no readings.
        wearDataList = wearDataList.sortedByDescending { it.utcTimeInMill }
        return if (wearDataList.isNotEmpty()) wearDataList.first().temperature else 0.0
    }

    //数据更新时间文本
    fun updateText(context: Context): String {
        // Same newest-first re-sort as newTemp; returns an empty string when there are no
        // readings.
        wearDataList = wearDataList.sortedByDescending { it.utcTimeInMill }
        return if (wearDataList.isNotEmpty()) {
            val time = wearDataList.first().utcTimeInMill
            timeFromNow(time, context)
        } else ""
    }

    /**
     * 计算与当前时间的差
     */
    fun timeFromNow(utcTime: Long, context: Context): String {
        val curTime = System.currentTimeMillis()
        val time = curTime - utcTime
        // Whole hours, truncated: a 90-minute gap gives 1, so it falls through to "1" plus
        // hours_ago.
        val hoursFromNow = time / (60 * 60 * 1000)
        return when {
            // Gaps of 24 hours or more show an absolute date instead of a relative one.
            hoursFromNow >= 24 -> {

                val patten = context.getString(R.string.format_yyyyMMddHHmm)
                return TimeFormat.formatTime(utcTime, patten)
            }
            // A timestamp in the future gives a negative gap, which also lands here as just_now.
            time / 1000 < 60 -> {
                context.getString(R.string.just_now)
            }
            time / (60 * 1000) < 60 -> {
                (time / (60 * 1000)).toString() + context.string(R.string.minutes_ago)
            }
            else -> hoursFromNow.toString() + context.string(R.string.hours_ago)
        }
    }


    fun intfN(): List<Int> {
        return ownDevice.intfNList
    }


    override fun getItemType(): Int {
        // Statistical items ignore the class code entirely.
        if (statistical) return type_statistical
        when (ModeConfigUtil.getClassCode(ownDevice)) {
            "SMCU",
            "SMLK",
            "SAIR",
            "GATE",
            "SSLA",
            "SDPF",
            "SSBU",
            "PETF",
            "SDMS",
            "LAMP",
            "SMSA",
            "SMHI",
            "SMSS",
            "WEAR",
            "SMSW",
            "SMFA",
            "SFAN",
            "SCGA",
            "EDGE",
            "STHS",
            "IIIS" -> {
                // 第4张图存在时使用封面样式
                return if (ownDevice.modelPicList.size == 4 && !ownDevice.modelPicList[3].isNullOrEmpty()) {
                    // The cover style needs exactly four pictures with a non-empty fourth, while
                    // coverPic accepts four or more.
                    type_normal_cover
                } else {
                    type_normal
                }
            }
        }
        // Any class code outside the list, including IPAV, is shown as a camera item.
        return type_ipc
    }

    fun data(ppiotCmd: PpiotCmd) {
        val classCode = ModeConfigUtil.getClassCode(ownDevice)
        // Only WEAR devices are parsed; for every other class code this method does nothing.
        if (classCode == "WEAR") {
            ppiotCmd.cmdsList.forEach { cmd ->
                if (cmd.cid == 405) {
                    // Each cid 405 command replaces wearDataList entirely, so the last matching
                    // command wins; an empty pint list leaves an empty list.
                    val wearList = mutableListOf<WearDevice>()
                    if (cmd.pintList.isNotEmpty()) {
                        // Example: pints [5, 1000, 365, 366] give a step of 300, so the readings
                        // become 36.5 at 1,000,000 and 36.6 at 1,300,000 in utcTimeInMill.
                        val intTime = cmd.pintList[0] * 60L
                        val time = cmd.pintList[1]
                        val temp = cmd.pintList.subList(2, cmd.pintList.size)
                        temp.forEachIndexed { index, temperature ->
                            val temperature1 = temperature / 10.0
                            val intTime1 = (time + index * intTime) * 1000
                            wearList.add(
                                WearDevice(temperature1, intTime1)
                            )
                        }
                    }
                    wearDataList = wearList
                }
            }
        }
    }

    fun state(application: Application, ppiotCmd: PpiotCmd) {
        Log.e("msg", "ppiotCmd: ${ppiotCmd}")
        val classCode = ModeConfigUtil.getClassCode(ownDevice)
        // Commands are parsed only for devices that need a switch state, or for IPAV devices
        // configured as cars.
        if (ModeConfigUtil.needSwitch(ownDevice) || (classCode == "IPAV" && ModeConfigUtil.isCar(
                config
            ))
        ) {
            // Any exception, for example a pint list too short to index, is logged and stops
            // processing of the remaining commands.
            try {
                ppiotCmd.cmdsList.forEach { cmd ->
                    if (classCode == "IPAV" && ModeConfigUtil.isCar(config) && cmd.cid == 780) {
                        // Coordinates arrive scaled by 100000: 11412345 becomes 114.12345.
                        val longitude = (cmd.pintList[0].toDouble() / 100000)
                        val latitude = (cmd.pintList[1].toDouble() / 100000)
                        Log.e("msg", "首页列表${did}坐标 latitude: $latitude  longitude: $longitude")
                        val addr = XCMapView.toolInstance(application)
                            .searchByGps(latitude, longitude)
                        map.put("location", addr ?: "")
                    }
                    if ("SDPF" == classCode) {
                        if (cmd.cid == 68 && cmd.pintList.isNotEmpty()) {
                            if (cmd.pintList.first() == 5L) {
                                // isSwitchOn is only ever set to true in this method and is never
                                // cleared here.
                                isSwitchOn = true
                            }
                        }
                    } else if ("SAIR" == classCode) {
                        // For SAIR the second pint must be 128, while for SFAN it is the first
                        // pint.
                        if (cmd.cid == 67 && cmd.pintList.isNotEmpty() && cmd.pintList.size > 1 && cmd.pintList[1] == 128L) {
                            isSwitchOn = true
                        }
                    } else if ("SFAN" == classCode) {
                        if (cmd.cid == 67 && cmd.pintList.isNotEmpty() && cmd.pintList[0] == 128L) {
                            isSwitchOn = true
                        }
                    } else if (classCode == "IPAV" && ModeConfigUtil.isCar(config) && cmd.cid == 67) {
                        if (cmd.pintList.isNotEmpty()) {
                            val openState = cmd.pintList[0]
                            // The raw first pint is stored, and the second pint is formatted as a
                            // date-time string.
                            map.put("car_state", openState)
                            map.put(
                                "car_time",
                                TimeFormat.formatTimeYMDHMS(cmd.pintList[1])
                            )
                        }
                    }
                }
                // Only cid 67 commands count for LAMP; the first one's second pint of 0x80 or 0
                // turns the switch on.
                if ("LAMP" == classCode) {
                    ppiotCmd.cmdsList.filter { cmd ->
                        cmd.cid == 67
                    }.run {
                        sortedByDescending { it.cid }
                        if (isNotEmpty()) {
                            val cmds = first().pintList
                            if (cmds.isNotEmpty() && cmds.size > 1) {
                                val status = cmds[1]
                                if (status == 0x80L || status == 0L) {
                                    isSwitchOn = true
                                }
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                Logger.e("device list parsing eror $e")
            }
        }
    }
}
