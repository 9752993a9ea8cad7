/*
 * Acts on scanned codes. queryDevice looks up a device ID and, from the result, reports an
 * existing owner, opens an add, reset or network-error screen, or asks for a rescan through
 * restart. profileGet reads a share QR code and either opens a permission screen or adds a share
 * at once. replacePhone logs in again after a phone change. Screens open by posting Intents to
 * mJump, other outcomes go out through the LiveData fields, and each RPC passes a
 * TokenRefreshListener whose loadAgain repeats the same call with the same arguments.
 */
package com.xc.august.smart.mvvm.viewmodel

import android.app.Application
import android.content.Intent
import androidx.lifecycle.MutableLiveData
import com.bradalia.lib.base.AppManager
import com.bradalia.lib.util.ShareUtil
import com.google.gson.Gson
import com.google.protobuf.GeneratedMessageV3
import com.net.api.RpcApi
import com.net.api.base.RpcManager
import com.xc.august.smart.cache.UserCache
import com.xc.august.smart.entries.ChangePhoneService
import com.xc.august.smart.entries.DeviceType
import com.xc.august.smart.entries.bus.ShareBus
import com.xc.august.smart.entries.uniform.InputType
import com.xc.august.smart.entries.uniform.QRCode
import com.xc.august.smart.extension.checkSecCode
import com.xc.august.smart.extension.getLoginDevice
import com.xc.august.smart.extension.getLoginDeviceInfo
import com.xc.august.smart.extension.toMain
import com.xc.august.smart.mvvm.activity.FiftyNetworkErrorActivity
import com.xc.august.smart.mvvm.activity.ManualInputActivity
import com.xc.august.smart.mvvm.activity.PlaceAddDeviceActivity
import com.xc.august.smart.mvvm.activity.RJ45NetworkErrorActivity
import com.xc.august.smart.mvvm.activity.SharePermissionActivity
import com.xc.august.smart.mvvm.activity.ShareUserAddActivity
import com.xc.august.smart.mvvm.activity.UniformResetDeviceActivity
import com.xc.august.smart.mvvm.factory.BaseSubscribe
import com.xc.august.smart.mvvm.factory.MiddleViewModel
import com.xc.august.smart.utils.LanguageUtils
import com.xc.august.smart.utils.ModeConfigUtil
import com.xc.august.smart.utils.TokenRefreshListener
import common.device.DeviceAdvinfo
import common.user.ShareInfo
import org.greenrobot.eventbus.EventBus
import user.ProfileGet
import userdevice.DeviceAddQuery.Resp

/**
 * Observers react to the LiveData fields below, which carry events rather than data, so most hold
 * Unit.
 */
class ScanCodeViewModel(application: Application) : MiddleViewModel(application) {
    val shareCodeError = MutableLiveData<Unit>()
    val shareCountryCodeError = MutableLiveData<Unit>()
    /**
     * Set when the scanned device already has an owner: first the owner account, or "" when it is
     * null, then the device ID.
     */
    val deviceAdd = MutableLiveData<kotlin.Pair<String, String>>()
    var device: DeviceType? = null
    /**不支持的签名*/
    val notSupport = MutableLiveData<Unit>()
    /**
     * True when the lookup finds no device, so the caller can scan again. False after any handled
     * result or after an error.
     */
    val restart = MutableLiveData<Boolean>()
    /**
     * Converts the lookup entry with DeviceType.coverDeviceAdvInfo and opens the reset guide with
     * it.
     */
    private fun toResetGuide(d: DeviceAdvinfo) {
        mJump.value = Intent(mApplication, UniformResetDeviceActivity::class.java).apply {
            putExtra("device", DeviceType.coverDeviceAdvInfo(d))
        }
    }

    /**
     * With an empty placeId it opens ManualInputActivity and no place. Otherwise it opens
     * PlaceAddDeviceActivity with place_id. Both carry the device ID, InputType.DEVICE and the
     * scanned code.
     */
    private fun toAddActitivy(placeId: String, advinfo: DeviceAdvinfo, scode: String) {
        val intent = if (placeId.isEmpty()) Intent(mApplication, ManualInputActivity::class.java).apply { } else Intent(mApplication, PlaceAddDeviceActivity::class.java).apply {
            putExtra("place_id", placeId)
        }
        intent.apply {
            putExtra("device_id", advinfo.bi.did)
            putExtra("type", InputType.DEVICE)
            putExtra("device_code", scode)
        }
        mJump.value = intent
    }

    /**
     * Sends result as the only device ID to query. Only the first returned entry is examined, and
     * scode is passed on unchanged as device_code.
     */
    fun queryDevice(result: String, scode: String) {
        RpcManager.getInstance().deviceAddQuery(UserCache.INSTANCE.accessToken, mutableListOf(result), object : TokenRefreshListener(mApplication) {
            override fun loadAgain() {
                queryDevice(result, scode)
            }

            override fun onHeadResp(errorCode: Int) {
                super.onHeadResp(errorCode)
            }
        }, object : BaseSubscribe<Resp>(mLoad) {
            override fun onError(e: Throwable) {
                super.onError(e)
                restart.value = false
            }

            override fun onNext(t: Resp) {
                super.onNext(t)
                // With zero entries nothing was found, so restart is set to true further down.
                if (t.didsCount > 0) {
                    val advinfo = t.getDids(0)
                    // A non-empty ownerUid sends the device to deviceAdd. The return skips the
                    // restart.value = false at the end.
                    if (advinfo.ownerUid.isNotEmpty()) {
                        deviceAdd.value = Pair(advinfo.ownerAccount ?: "", advinfo.bi.did)
                        return
                    } else {
                        // Read from the shared preferences with "" as the default. It decides
                        // which add screen toAddActitivy opens.
                        var placeId = ShareUtil.getString("place_id", "")
                        when (ModeConfigUtil.getClassCode(advinfo)) {
                            "WEAR", "POWS" -> {
                                val intent = if (placeId.isEmpty()) Intent(mApplication, ManualInputActivity::class.java).apply { } else Intent(mApplication, PlaceAddDeviceActivity::class.java).apply {
                                    putExtra("place_id", placeId)
                                }
                                intent.apply {
                                    putExtra("device_id", advinfo.bi.did)
                                    putExtra("type", InputType.DEVICE)
                                    putExtra("device_code", scode)
                                }
                                mJump.value = intent
                                return
                            }
                            else -> {
                                // An onoffLine of 2 goes on to the secCode check. Any other value
                                // goes to the network-error or reset screens below.
                                when (advinfo.onoffLine) {
                                    2 -> {
                                        when (advinfo.secCode) {
                                            0 -> {
                                                if (advinfo.pairCodeList.contains(13)) {
                                                    // The threshold is 160 * 1000 = 160000 ms. For
                                                    // example, a device last online 200 s ago gives
                                                    // 200000 > 160000 and opens the reset guide, while
                                                    // one seen 100 s ago goes to the add screen.
                                                    if (System.currentTimeMillis() - advinfo.lastOnlinems > 160 * 1000) {
                                                        toResetGuide(advinfo)
                                                    } else {
                                                        toAddActitivy(placeId, advinfo, scode)
                                                    }
                                                } else
                                                    toAddActitivy(placeId, advinfo, scode)
                                            }
                                            1 -> {
                                                // checkSecCode builds the Intent for this case from
                                                // the device entry and placeId.
                                                mJump.value = advinfo.checkSecCode(mApplication, placeId)
                                            }
                                            else -> {
                                                // Any secCode other than 0 or 1 is reported as
                                                // unsupported.
                                                notSupport.value = Unit
                                            }
                                        }
                                    }
                                    else -> {
                                        // Pair code 50 is checked before DeviceType.RJ_45, so a
                                        // list holding both opens FiftyNetworkErrorActivity.
                                        if (advinfo.pairCodeList.contains(50)) {
                                            mJump.value = Intent(mApplication, FiftyNetworkErrorActivity::class.java)
                                        } else if (advinfo.pairCodeList.contains(DeviceType.RJ_45)) {
                                            mJump.value = Intent(mApplication, RJ45NetworkErrorActivity::class.java)
                                        } else {
                                            toResetGuide(advinfo)
                                        }
                                    }
                                }
                            }
                        }

                    }
                    // Reached after every branch except the two early returns, including the
                    // unsupported and error-screen cases.
                    restart.value = false
                } else {
                    restart.value = true
                }
            }
        })
    }

    //换绑手机号后(重新登录)
    val service = MutableLiveData<Unit>()
    /**
     * ipcUI takes three lambdas: the blocking call, the result handler and the failure handler. A
     * null result or a failure both emit service. A result logs in through toMain with the
     * returned tokens, user ID, mobile and profile.
     */
    fun replacePhone(service: ChangePhoneService) {
        ipcUI({
            RpcManager.getInstance().replaceUserLogin(UserCache.INSTANCE.accessToken, getLoginDevice(), getLoginDeviceInfo(), service.token, LanguageUtils.getLoginLanguage(),
                    RpcApi.LOGIN_OS.ANDPHONE,
                    object : TokenRefreshListener(mApplication) {
                        override fun loadAgain() {
                            replacePhone(service)
                        }
                    })
        }, {
            if (it == null)
                this.service.value = Unit
            else {
                ShareUtil.getString("user_account")
                toMain(it.accessToken, it.refreshToken, it.userId, it.profile.mobile, "", it.profile)
            }
        },
                {
                    this.service.value = Unit
                })
    }


    /**
     * 共享设备
     */
    fun profileGet(result: String, did: String) {
        // The grpc block runs the RPCs in sequence and returns one response, or null, to the
        // result handler.
        grpc({
            var shareResult: GeneratedMessageV3? = null
            val addQuery = RpcManager.getInstance()
                    .deviceAddQuery(UserCache.INSTANCE.accessToken, mutableListOf(did), object : TokenRefreshListener(mApplication) {
                        override fun loadAgain() {
                            profileGet(result, did)
                        }
                    })
            // Only the first device entry and its first class code are used to choose how the
            // share is made.
            val classCodes = addQuery.getDids(0).classCodeList
            val classCode = if (classCodes == null) null else classCodes.first()
            // The scanned text is parsed as JSON into QRCode. Its uid is the user to share with,
            // and its country_code must match the logged-in user's.
            val qr = Gson().fromJson<QRCode>(result, QRCode::class.java)
            // A QR code from another country leaves shareResult null, which the result handler
            // reports through shareCountryCodeError.
            if (qr.country_code == UserCache.INSTANCE.countryCode) {
                // IPAV devices only fetch the target profile here, so the user can pick
                // permissions on the next screen.
                if (classCode != null && classCode == "IPAV") {
                    shareResult = RpcManager.getInstance().profileGet(UserCache.INSTANCE.accessToken, mutableListOf(qr.uid), object : TokenRefreshListener(mApplication) {
                        override fun loadAgain() {
                            profileGet(result, did)
                        }
                    })
                } else {

                    // The profile is fetched first to get the userId that addShare needs.
                    val profile = RpcManager.getInstance().profileGet(UserCache.INSTANCE.accessToken, mutableListOf(qr.uid), object : TokenRefreshListener(mApplication) {
                        override fun loadAgain() {
                            profileGet(result, did)
                        }
                    }).getProfiles(0)
                    // 非IPAV设备直接按固定权限添加共享
                    shareResult = RpcManager.getInstance().addShare(UserCache.INSTANCE.accessToken, did, profile.userId, mutableSetOf(56, 1, 2, 3, 4, 5, 6, 7), "", object : TokenRefreshListener(mApplication) {
                        override fun loadAgain() {
                            profileGet(result, did)
                        }
                    })
                }
            }
            // This is a ProfileGet.Resp for IPAV, the addShare response for other devices, or null
            // on a country mismatch.
            shareResult
        }, {
            if (it == null) {
                shareCountryCodeError.setValue(Unit)
                return@grpc
            }
            // The response type tells the two paths apart. The permission screen opens in add mode
            // with a ShareInfo built from the first returned profile.
            if (it is ProfileGet.Resp) {
                mJump.value = Intent(mApplication, SharePermissionActivity::class.java).apply {
                    putExtra("did", did)
                    putExtra("set", true)
                    putExtra("add", true)
                    putExtra("code", "")
                    putExtra("info", ShareInfo.newBuilder().setUinfo(it.getProfiles(0)).build())
                }
            } else {
                // After a direct share this closes the user-add screen and posts a ShareBus
                // carrying {56} to EventBus subscribers.
                AppManager.closeSpecialActivity(ShareUserAddActivity::class.java)
                EventBus.getDefault().post(ShareBus(mutableSetOf(56)))
            }
            // Both non-null outcomes finish the current screen.
            mFinish.value = Unit
        }) {
            // This trailing lambda is the failure handler, as in replacePhone. A failed call in
            // the block reports shareCodeError, as opposed to the country mismatch above.
            shareCodeError.setValue(Unit)
        }

    }
}
