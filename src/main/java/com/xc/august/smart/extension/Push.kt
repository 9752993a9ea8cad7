/*
 * Gets a push token from whichever vendor push SDK matches the device's ROM, reads a stored token
 * back per ROM, starts the OPPO SDK when the app starts, and builds a fixed catalog of device
 * types the user can add. register suspends until a vendor callback or a FlowBus event resumes it,
 * and yields a pair of a key name and the token with a comma and a fixed suffix appended. Those
 * key names are the same ones getLoginDevice reads from Persistence, which falls back to "no" when
 * nothing is stored. initPushSdk sets up only the Heytap SDK, while vivo's client is initialized
 * inside register. getDeviceTypes returns the category list together with the first category's
 * device list, and the file ends with two constants and a function that returns false.
 */
package com.xc.august.smart.extension

import android.app.Application
import android.content.Context
import android.util.Log
import androidx.lifecycle.viewModelScope
import com.heytap.msp.push.HeytapPushManager
import com.heytap.msp.push.callback.ICallBackResultService
import com.huawei.hms.aaid.HmsInstanceId
import com.huawei.hms.common.ApiException
import com.orhanobut.logger.Logger
import com.vivo.push.IPushActionListener
import com.vivo.push.PushClient
import com.xc.august.smart.R
import com.xc.august.smart.app.MyApp
import com.xc.august.smart.entries.DeviceCategory
import com.xc.august.smart.entries.DeviceType
import com.xc.august.smart.entries.DeviceTypeSection
import com.xc.august.smart.mvvm.factory.MiddleViewModel
import com.xc.august.smart.mvvm.viewmodel.DeviceAddTypeViewModel
import com.xc.august.smart.utils.FlowBus
import com.xc.august.smart.utils.FlowEvents
import com.xc.august.smart.utils.Persistence
import com.xc.august.smart.utils.RomUtils
import com.xiaomi.mipush.sdk.MiPushClient
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Suspends the caller until the push SDK for the current ROM reports a token or an error, then
 * returns the pair or throws the error. The ROM checks run top to bottom and the first match wins,
 * so the branch order is OPPO, Huawei, Xiaomi, then vivo.
 */
suspend fun MiddleViewModel.register(): Pair<String, String> {
    Log.e("checkPushToken", "register")
    // Every branch below ends by calling resume or resumeWithException on c, either straight from
    // an SDK callback or through a FlowBus listener. A CancellableContinuation accepts one resume,
    // and a second resume on it throws IllegalStateException.
    return suspendCancellableCoroutine { c ->
        when {
            RomUtils.isOppo() -> {
                // The Heytap SDK is asked to register only when isSupportPush returns true for the
                // application context.
                if (HeytapPushManager.isSupportPush(getApplication<Application>())) {
                    HeytapPushManager.register(
                        getApplication<Application>(),
                        "YOUR_OPPO_APP_KEY",
                        "YOUR_OPPO_APP_SECRET",
                        object : ICallBackResultService {
                            override fun onRegister(responseCode: Int, registerID: String) {
                                Log.e("msg", "oppo token $registerID")
                                // For a registerID of "abc" this resumes with ("OPPO_TOKEN",
                                // "abc,6"). The first element is the same key getLoginDevice reads
                                // for OPPO, and responseCode is not checked.
                                c.resume("OPPO_TOKEN" to "$registerID,6")
                            }

                            // Only onRegister and onError reach the continuation; this callback
                            // and the three after onError have empty bodies.
                            override fun onUnRegister(code: Int) {}
                            override fun onError(code: Int, msg: String) {
                                // The SDK message becomes the Throwable's message, so register's
                                // caller sees msg, while the numeric code only goes to the log on
                                // the next line.
                                c.resumeWithException(Throwable(msg))
                                Log.e("checkPushToken", "oppo error $code   $msg")
                            }

                            override fun onGetPushStatus(code: Int, msg: Int) {}
                            override fun onGetNotificationStatus(code: Int, msg: Int) {}
                            override fun onSetPushTime(code: Int, msg: String) {}

                        })
                }
            }
            RomUtils.isHuawei() -> {
                // Wait for the token posted on the bus, then stop listening
                viewModelScope.launch {
                    // The Huawei token comes back indirectly. The IO coroutine below posts it as
                    // FlowEvents.HwPushToken, and this listener, launched in viewModelScope, turns
                    // it into the result. Other event types on the bus pass through without
                    // effect.
                    FlowBus.with()
                        .register { event: FlowEvents ->
                            if (event is FlowEvents.HwPushToken) {
                                // A token "t1" resumes with ("HMS_TOKEN", "t1,2").
                                c.resume("HMS_TOKEN" to "${event.token},2")
                                cancel()
                            }
                        }
                }
                // getToken runs on Dispatchers.IO inside viewModelScope, so it is off the main
                // thread, and clearing the view model cancels both this request and the listener
                // above.
                viewModelScope.launch(Dispatchers.IO) {
                    try {
                        var token =
                            HmsInstanceId.getInstance(mApplication)
                                .getToken("YOUR_HMS_APP_ID", "HCM")
                        // Only a non-empty token is posted to the bus. The listener above is the
                        // only thing in this function that resumes c with a Huawei token.
                        if (token.isNotEmpty()) {
                            FlowBus.with()
                                .post(FlowEvents.HwPushToken(token))
                        }

                    } catch (e: ApiException) {
                        Log.e("checkPushToken", e.toString())
                        // Only ApiException is caught here. It goes straight to the continuation
                        // rather than through the bus, so the caller of register receives it as a
                        // thrown exception.
                        c.resumeWithException(e)
                    }
                }

            }
            RomUtils.isXiaomi() -> {
                Log.d("mi_push", "注册小米推送")
                viewModelScope.launch {
                    // As in the Huawei branch, the token arrives as a FlowEvents.MiPushToken on
                    // FlowBus, but nothing in this function posts that event. This listener is
                    // launched before registerPush is called.
                    FlowBus.with()
                        .register { event: FlowEvents ->
                            if (event is FlowEvents.MiPushToken) {
                                // A token "m9" resumes with ("MI_TOKEN", "m9,1").
                                c.resume("MI_TOKEN" to "${event.token},1")
                                cancel()
                            }
                        }
                }
                // The return value of registerPush is not read. In this branch the result reaches
                // c only through the bus listener above.
                MiPushClient.registerPush(
                    mApplication,
                    "YOUR_MI_APP_ID",
                    "YOUR_MI_APP_KEY"
                )

            }
            RomUtils.isVivo() -> {
                // initialize is called on the PushClient instance before turnOnPush is called on
                // it.
                PushClient.getInstance(mApplication).initialize()

                PushClient.getInstance(mApplication).turnOnPush(object : IPushActionListener {
                    override fun onStateChanged(state: Int) {
                        Log.e("msg", "vivo  turn on  $state")
                        // Only state 0 counts as success. Any other state, for example 1, fails
                        // the call with an Exception carrying a fixed message.
                        if (state == 0) {
                            // regId is read only inside the state-0 callback. A regId of "v5"
                            // gives ("VIVO_TOKEN", "v5,7"), and a null regId prints into the
                            // template as "null,7".
                            var regId = PushClient.getInstance(mApplication)
                                .getRegId();
                            c.resume("VIVO_TOKEN" to "$regId,7")
                            Logger.e("getRegId  $regId")
                        } else {
                            c.resumeWithException(Exception("获取vivo_token失败"))
                        }
                    }
                })


            }
            else -> {
                // Resumes at once. On a ROM that matches none of the checks, register returns
                // ("other", "not support") without waiting and without throwing.
                c.resume("other" to "not support")
            }

        }
    }
}

/**
 * Reads the stored token for the current ROM under the same key names register returns as the
 * first element of its pair. The checks run OPPO, vivo, Huawei, then Xiaomi, which is a different
 * order from register. A missing value comes back as "no", a ROM that matches no check gets "not
 * support rom", and nothing is written to Persistence here.
 */
fun MiddleViewModel.getLoginDevice(): String {

    return when {
        RomUtils.isOppo() -> {
            Persistence.getString("OPPO_TOKEN", "no")
        }
        RomUtils.isVivo() -> {
            Persistence.getString("VIVO_TOKEN", "no")
        }
        RomUtils.isHuawei() -> {
            Persistence.getString("HMS_TOKEN", "no")
        }
        RomUtils.isXiaomi() -> {
            Persistence.getString("MI_TOKEN", "no")
        }
        else -> {
            "not support rom"
        }
    }
}

/**
 * Initializes only the Heytap SDK and only on an OPPO ROM, so on other ROMs this call does
 * nothing. The false argument is passed to init unchanged.
 */
fun MyApp.initPushSdk() {
    //初始化oppo推送
    when {
        RomUtils.isOppo() -> {

            HeytapPushManager.init(this, false)
        }

    }

}

/**
 * Builds a new catalog on every call: five DeviceCategory objects, each holding DeviceTypeSection
 * entries that wrap DeviceType values. Nothing is cached, so entries with equal arguments in two
 * categories are separate instances.
 */
fun DeviceAddTypeViewModel.getDeviceTypes(): Pair<List<DeviceCategory>, List<DeviceTypeSection>> {

    val list = mutableListOf<DeviceCategory>()
    // commonUse is the only category created with true as its third argument, and every other
    // category passes false.
    val commonUse = DeviceCategory(mApplication.string(R.string.add_device_common_use), mutableListOf(), true)
    // Categories appear in list in the order they are added, which fixes the order of the first
    // returned value.
    list.add(commonUse)
    // Every DeviceType here uses the same argument layout: an integer list, a label, three nulls,
    // an icon drawable, false, an integer, and a second drawable that is null for some entries.
    commonUse.devices.add(
        DeviceTypeSection(
            DeviceType(
                mutableListOf(51),
                mApplication.string(R.string.device_shake), null,
                null, null, R.drawable.au_device_wifi_add_shake,
                false, 0, R.drawable.add_device_shaking_machine
            )
        )
    )

    // Has the same integer list (51) as the entry above. It is told apart by its label, its icon,
    // the integer 1 and a different second drawable.
    commonUse.devices.add(
        DeviceTypeSection(
            DeviceType(
                mutableListOf(51),
                mApplication.string(R.string.device_card),
                null, null, null, R.drawable.au_device_wifi_add_ipc,
                false, 1, R.drawable.add_device_card_machine
            )
        )
    )

    // This entry and the first entry of small appliances are the only ones with -1 in their
    // integer list.
    commonUse.devices.add(
        DeviceTypeSection(
            DeviceType(
                mutableListOf(-1),
                mApplication.string(R.string.device_sdpf),
                null, null, null, R.drawable.au_device_wifi_add_sdpf,
                false, 0, null
            )
        )
    )

    // Common use holds two door bell entries. This one carries 59 and 992, and the last entry of
    // the category carries 51 and 2.
    commonUse.devices.add(
        DeviceTypeSection(
            DeviceType(
                mutableListOf(59),
                mApplication.string(R.string.door_bell),
                null, null, null, R.drawable.au_device_wifi_add_doorbell_bbq,
                false, 992, R.drawable.au_device_ble_doorbell_reset
            )
        )
    )

    // The label is the literal "A9", not a string resource, so it does not change with the app's
    // language.
    commonUse.devices.add(
        DeviceTypeSection(
            DeviceType(
                mutableListOf(59),
                "A9",
                null, null, null, R.drawable.au_device_wifi_add_ipc_bbq,
                false, 991, R.drawable.a9_reset
            )
        )
    )

    // Has the same label as the first entry, but with 59 and 990 instead of 51 and 0, and no
    // second drawable.
    commonUse.devices.add(
        DeviceTypeSection(
            DeviceType(
                mutableListOf(59),
                mApplication.string(R.string.device_shake),
                null,
                null, null, R.drawable.au_device_wifi_add_shake_bbq,
                false, 990, null
            )
        )
    )

    // The same arguments appear again as the only entry of sports and health.
    commonUse.devices.add(
        DeviceTypeSection(
            DeviceType(
                mutableListOf(100),
                mApplication.string(R.string.device_wear),
                null, null,
                null, R.drawable.au_device_ble_add_wear,
                false, 0, null
            )
        )
    )

    // The dashcam label appears twice in this category: here with 13 and 5, and further down with
    // 51 and 994.
    commonUse.devices.add(
        DeviceTypeSection(
            DeviceType(
                mutableListOf(13),
                mApplication.string(R.string.device_dashcam_add),
                null, null, null,
                R.drawable.au_device_car_record,
                false, 5, null
            )
        )
    )

    // Another literal label that bypasses string resources. It is the only entry with 1325 in its
    // integer list.
    commonUse.devices.add(
        DeviceTypeSection(
            DeviceType(
                mutableListOf(1325),
                "带屏IPC",
                null, null, null,
                R.drawable.au_device_screen_ipc,
                false, 0, null
            )
        )
    )

    commonUse.devices.add(
        DeviceTypeSection(
            DeviceType(
                mutableListOf(51),
                mApplication.string(R.string.device_dashcam_add),
                null, null, null,
                R.drawable.au_device_car_record_wifi,
                false, 994, null
            )
        )
    )

    commonUse.devices.add(
        DeviceTypeSection(
            DeviceType(
                mutableListOf(51),
                mApplication.string(R.string.add_battery_camera),
                null, null, null,
                R.drawable.au_device_wifi_add_battery,
                false, 0, null
            )
        )
    )

    commonUse.devices.add(
        DeviceTypeSection(
            DeviceType(
                mutableListOf(58),
                mApplication.string(R.string.add_device_thermal_imaging),
                null, null, null,
                R.drawable.add_hot_ipc,
                false, 0, null
            )
        )
    )

    commonUse.devices.add(
        DeviceTypeSection(
            DeviceType(
                mutableListOf(51),
                mApplication.string(R.string.add_device_visual_lock),
                null, null, null,
                R.drawable.au_device_wifi_add_visual_lock,
                false, 7, null
            )
        )
    )

    commonUse.devices.add(
        DeviceTypeSection(
            DeviceType(
                mutableListOf(59),
                mApplication.string(R.string.add_snap_the_doorbell),
                null, null, null,
                R.drawable.au_device_picture_doorbell,
                false, 8, R.drawable.au_device_ble_doorbell_reset
            )
        )
    )

    // This entry and the next have the same label, icon, integer 9 and second drawable, and differ
    // only in their integer lists (1321 and 1322). The two ballhead entries after them follow the
    // same pattern.
    commonUse.devices.add(
        DeviceTypeSection(
            DeviceType(
                mutableListOf(1321),
                mApplication.string(R.string.add_device_gun_ball),
                null, null, null,
                R.drawable.au_device_lan_ball,
                false, 9, R.drawable.ipc_lan_ball
            )
        )
    )

    commonUse.devices.add(
        DeviceTypeSection(
            DeviceType(
                mutableListOf(1322),
                mApplication.string(R.string.add_device_gun_ball),
                null, null, null,
                R.drawable.au_device_lan_ball,
                false, 9, R.drawable.ipc_lan_ball
            )
        )
    )

    commonUse.devices.add(
        DeviceTypeSection(
            DeviceType(
                mutableListOf(1321),
                mApplication.string(R.string.ballhead_camera_add),
                null, null, null,
                R.drawable.au_device_ball_head,
                false, 9, R.drawable.ipc_ball_head
            )
        )
    )

    commonUse.devices.add(
        DeviceTypeSection(
            DeviceType(
                mutableListOf(1322),
                mApplication.string(R.string.ballhead_camera_add),
                null, null, null,
                R.drawable.au_device_ball_head,
                false, 9, R.drawable.ipc_ball_head
            )
        )
    )

    //全景摄像头
    commonUse.devices.add(
        DeviceTypeSection(
            DeviceType(
                mutableListOf(51),
                mApplication.string(R.string.device_panoramic_view),
                null, null, null, R.drawable.au_device_panoramic_view,
                false, 3, R.drawable.yt_panoramic_view_rest
            )
        )
    )

    commonUse.devices.add(
        DeviceTypeSection(
            DeviceType(
                mutableListOf(11),
                mApplication.string(R.string.device_bolt),
                null, null, null, R.drawable.au_device_wifi_add_gun,
                false, 4, R.drawable.ipc_bolt_reset_one
            )
        )
    )

    // As the last entry of common use, this is the last item of the second returned value.
    commonUse.devices.add(
        DeviceTypeSection(
            DeviceType(
                mutableListOf(51),
                mApplication.string(R.string.door_bell),
                null, null, null, R.drawable.au_device_wifi_add_doorbell,
                false, 2, null
            )
        )
    )

    //安防
    val security = DeviceCategory(mApplication.string(R.string.add_device_security), mutableListOf(), false)
    // security repeats many common use entries with the same arguments, built as separate objects.
    // It adds one bolt variant that appears only in this category.
    list.add(security)
    security.devices.add(
        DeviceTypeSection(
            DeviceType(
                mutableListOf(51), mApplication.string(R.string.device_shake),
                null, null, null, R.drawable.au_device_wifi_add_shake,
                false, 0, R.drawable.add_device_shaking_machine
            )
        )
    )

    security.devices.add(
        DeviceTypeSection(
            DeviceType(
                mutableListOf(51),
                mApplication.string(R.string.device_card),
                null, null, null, R.drawable.au_device_wifi_add_ipc,
                false, 1, R.drawable.add_device_card_machine
            )
        )
    )

    //全景摄像头
    security.devices.add(
        DeviceTypeSection(
            DeviceType(
                mutableListOf(51),
                mApplication.string(R.string.device_panoramic_view),
                null, null, null, R.drawable.au_device_panoramic_view,
                false, 3, R.drawable.yt_panoramic_view_rest
            )
        )
    )

    security.devices.add(
        DeviceTypeSection(
            DeviceType(
                mutableListOf(11),
                mApplication.string(R.string.device_bolt),
                null, null, null, R.drawable.au_device_wifi_add_gun,
                false, 4, R.drawable.ipc_bolt_reset_one
            )
        )
    )

    // Has the same label, icon and second drawable as the bolt entry above, but with 51 and 3
    // instead of 11 and 4.
    security.devices.add(
        DeviceTypeSection(
            DeviceType(
                mutableListOf(51),
                mApplication.string(R.string.device_bolt),
                null, null, null, R.drawable.au_device_wifi_add_gun,
                false, 3, R.drawable.ipc_bolt_reset_one
            )
        )
    )

    security.devices.add(
        DeviceTypeSection(
            DeviceType(
                mutableListOf(51),
                mApplication.string(R.string.door_bell),
                null, null, null, R.drawable.au_device_wifi_add_doorbell,
                false, 2, null
            )
        )
    )

    security.devices.add(
        DeviceTypeSection(
            DeviceType(
                mutableListOf(13),
                mApplication.string(R.string.device_dashcam_add),
                null, null, null,
                R.drawable.au_device_car_record,
                false, 5, null
            )
        )
    )


    security.devices.add(
        DeviceTypeSection(
            DeviceType(
                mutableListOf(51),
                mApplication.string(R.string.device_dashcam_add),
                null, null, null,
                R.drawable.au_device_car_record_wifi,
                false, 994, null
            )
        )
    )

    security.devices.add(
        DeviceTypeSection(
            DeviceType(
                mutableListOf(51),
                mApplication.string(R.string.add_battery_camera),
                null, null, null,
                R.drawable.au_device_wifi_add_battery,
                false, 0, null
            )
        )
    )

    security.devices.add(
        DeviceTypeSection(
            DeviceType(
                mutableListOf(58),
                mApplication.string(R.string.add_device_thermal_imaging),
                null, null, null,
                R.drawable.add_hot_ipc,
                false, 0, null
            )
        )
    )

    security.devices.add(
        DeviceTypeSection(
            DeviceType(
                mutableListOf(51),
                mApplication.string(R.string.add_device_visual_lock),
                null, null, null,
                R.drawable.au_device_wifi_add_visual_lock,
                false, 7, null
            )
        )
    )

    // Unlike the snap doorbell entry in common use, this one has null as its second drawable.
    security.devices.add(
        DeviceTypeSection(
            DeviceType(
                mutableListOf(59),
                mApplication.string(R.string.add_snap_the_doorbell),
                null, null, null,
                R.drawable.au_device_picture_doorbell,
                false, 8, null
            )
        )
    )

    security.devices.add(
        DeviceTypeSection(
            DeviceType(
                mutableListOf(1321),
                mApplication.string(R.string.add_device_gun_ball),
                null, null, null,
                R.drawable.au_device_lan_ball,
                false, 9, R.drawable.ipc_lan_ball
            )
        )
    )

    security.devices.add(
        DeviceTypeSection(
            DeviceType(
                mutableListOf(1322),
                mApplication.string(R.string.add_device_gun_ball),
                null, null, null,
                R.drawable.au_device_lan_ball,
                false, 9, R.drawable.ipc_lan_ball
            )
        )
    )

    security.devices.add(
        DeviceTypeSection(
            DeviceType(
                mutableListOf(1321),
                mApplication.string(R.string.ballhead_camera_add),
                null, null, null,
                R.drawable.au_device_ball_head,
                false, 9, R.drawable.ipc_ball_head
            )
        )
    )

    security.devices.add(
        DeviceTypeSection(
            DeviceType(
                mutableListOf(1322),
                mApplication.string(R.string.ballhead_camera_add),
                null, null, null,
                R.drawable.au_device_ball_head,
                false, 9, R.drawable.ipc_ball_head
            )
        )
    )

    //体育健康
    val sportsHealth = DeviceCategory(mApplication.string(R.string.add_device_sports_health), mutableListOf(), false)
    // Sports and health holds a single entry.
    list.add(sportsHealth)
    sportsHealth.devices.add(
        DeviceTypeSection(
            DeviceType(
                mutableListOf(100),
                mApplication.string(R.string.device_wear),
                null, null, null, R.drawable.au_device_ble_add_wear,
                false, 0, null
            )
        )
    )

//小家电
    // Categories are added as common use, security, sports and health, small appliances, then home
    // lighting.
    val smallAppliances = DeviceCategory(mApplication.string(R.string.add_device_small_appliance), mutableListOf(), false)
    list.add(smallAppliances)
    smallAppliances.devices.add(
        DeviceTypeSection(
            DeviceType(
                mutableListOf(-1),
                mApplication.string(R.string.device_sdpf),
                null, null, null, R.drawable.au_device_wifi_add_sdpf,
                false, 0, null
            )
        )
    )

    // Shares 58 with the thermal imaging and home lamp entries, and is told apart from them by its
    // label and icon.
    smallAppliances.devices.add(
        DeviceTypeSection(
            DeviceType(
                mutableListOf(58),
                mApplication.string(R.string.smart_curtain), null, null,
                null, R.drawable.au_device_app_add_smcu,
                false, 0, null
            )
        )
    )

    //家居照明
    val homeLighting = DeviceCategory(mApplication.string(R.string.home_lighting), mutableListOf(), false)
    // Home lighting is added last, so it is the last element of the first returned value.
    list.add(homeLighting)

    // The only entry in the catalog whose integer argument is 6.
    homeLighting.devices.add(
        DeviceTypeSection(
            DeviceType(
                mutableListOf(58),
                mApplication.string(R.string.home_lamp),
                null, null, null,
                R.drawable.au_device_wifi_add_lamp,
                false, 6, null
            )
        )
    )

    // The second value is commonUse's own mutable list, not a copy, so changes to it show up in
    // the first category of the first value.
    return Pair(list, commonUse.devices)

}

/**
 * Being a const val, the value is inlined by the compiler at each place it is used.
 */
const val google_web_client_id = "YOUR_GOOGLE_WEB_CLIENT_ID"

//一键登录
const val oneLoginSecret = "YOUR_ONE_LOGIN_SECRET"

/**
 * Returns false for any context, without reading context and without suspending.
 */
suspend fun phoneNumAuthInit(context: Context): Boolean {

    return false
}
