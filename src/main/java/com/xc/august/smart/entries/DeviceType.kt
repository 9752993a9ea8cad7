/*
 * Describes a device that can be added, holding its pairing-mode codes, name, did, model pictures
 * and model code. The companion builds instances from two sources. coverDeviceAdvInfo copies a
 * DeviceAdvinfo and drops the RJ_45 code only when filter is set. coverDeviceAutoScan copies a
 * ModelConfigGet Resp, always drops RJ_45 and looks the model code up from the did. The companion
 * also holds integer constants for the add flows and choice screens.
 */
package com.xc.august.smart.entries

import com.xc.august.ipc.bean.XCDevice
import com.xc.august.smart.utils.ModeConfigUtil
import common.device.DeviceAdvinfo
import device.ModelConfigGet.Resp
import java.io.Serializable

/**
 *description：添加设备的实体类
 */
class DeviceType(
    var types: MutableList<Int>,
    val name: String? = null,
    val did: String? = null,
    val modelPicList: MutableList<String>? = null,
    val modelCode: String? = null,
    val img: Int? = null,
    val add: Boolean = false,
    val deviceType: Int = 0,
    val resetImg: Int? = null
) :
    Serializable {

    //针对蓝牙设备
    var iot_device: XCDevice? = null
    /**
     * BLE name; coverDeviceAdvInfo fills it from didNote, otherwise it stays empty.
     */
    var bleName = ""

    companion object {
        const val SCAN = -1;
        const val DISCOVER = -101
        const val RJ_45 = 11
        fun coverDeviceAdvInfo(
            advinfo: DeviceAdvinfo?,
            add: Boolean = false,
            filter: Boolean = false
        ): DeviceType {
            //添加设备类型
            val codes: MutableList<Int> = ArrayList()
            // With filter set, codes equal to RJ_45 are dropped, e.g. [11, 51] becomes [51];
            // without filter every code is kept in order.
            advinfo?.pairCodeList?.forEach {
                if (filter) {
                    if (it == null || it != RJ_45) {
                        codes.add(it)
                    }
                } else {
                    codes.add(it)
                }
            }

            val model_pics: MutableList<String> = ArrayList();
            advinfo?.modelPicList?.forEach {
                model_pics.add(it)
            }
            val device = DeviceType(
                types = codes,
                name = advinfo?.name,
                did = advinfo?.bi?.did,
                modelPicList = model_pics,
                modelCode = advinfo?.modelCode,
                add = add
            )
            device.bleName = advinfo?.didNote ?: ""
            return device
        }

        /**
         * 自动配网的设备列表
         */
        fun coverDeviceAutoScan(device: Resp): DeviceType {
            // Unlike coverDeviceAdvInfo, RJ_45 is always removed here, add stays false and bleName
            // stays empty.
            val codes: MutableList<Int> = ArrayList()
            device?.pairCodeList?.forEach {
                if (it == null || it != RJ_45) {
                    codes.add(it)
                }
            }
            val model_pics: MutableList<String> = ArrayList();
            device.picsList.forEach {
                model_pics.add(it)
            }
            val name = device.name
            val did = device.did
            // The model code is derived from the did rather than read from the response.
            val modelCode = ModeConfigUtil.getModel(device.did)

            return DeviceType(
                types = codes,
                name = name,
                did = did,
                modelCode = modelCode,
                modelPicList = model_pics
            )
        }

        const val CHOOSE_4g = 1322;
        const val CHOOSE_flycam_two = 1324;

        /**
         * 连接路由器
         */
        const val CHOOSE_WIFI = 1321;

        /**
         * 局域网直连球机
         */
        const val LAN_BALL_DIRECTLY_CONNECTED = CHOOSE_WIFI + 1

        const val CHOOSE_jxlpro = 1323;
        const val CHOOSE_linklemo_one = 1325

        const val AP_DEVICE_ADD = 52
        const val AP_LINKLEMO_ADD = 58
        const val BLE_LINKLEMO_ADD = 59;
        const val BLE_SMARTBLELINK_ADD = 55
        const val BLE_DEVICE_ADD = 100
        const val WIFI_DEVICE_ADD = 51
        const val WIFI_SMARTBLELINK_ADD = 56
        const val DEVICE_ADD = 50
        /**
         * Same value as CHOOSE_jxlpro.
         */
        const val CHOOSE_flycam_one = 1323;
        const val BLE_LINKLEMO_ADD_30008 = 60
        const val DIRECTLY_CONNECTED = 13
    }

}
