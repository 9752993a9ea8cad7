/*
 * Backs the manual device-entry screen and several account screens. It looks up a typed device id
 * and picks the next screen, adds a device and sets its time zone, renames devices and share
 * nicknames, and checks, changes or removes the user's account. Each call goes through RpcManager
 * with a TokenRefreshListener whose loadAgain, in most cases, starts the calling method again.
 * Each call is paired either with a BaseSubscribe observer that reacts to the reply, or with the
 * grpc helper, which takes a call block and a follow-up block. Results leave through the inherited
 * mJump (next Intent), mFinish (close the screen) and mLoad (loading state) LiveData, plus
 * EventBus posts that other screens observe.
 */
package com.xc.august.smart.mvvm.viewmodel

import android.app.Application
import android.content.Context
import android.content.Intent
import androidx.lifecycle.MutableLiveData
import com.bradalia.lib.base.LoadState
import com.bradalia.lib.util.ShareUtil
import com.bradalia.lib.util.showToast
import com.net.api.EncryptUtils
import com.net.api.RpcApi
import com.net.api.base.RpcManager
import com.xc.august.ipc.IpcConfigHelper
import com.xc.august.smart.R
import com.xc.august.smart.cache.UserCache
import com.xc.august.smart.entries.DeviceType
import com.xc.august.smart.entries.bus.EditDeviceBus
import com.xc.august.smart.entries.bus.ShareBus
import com.xc.august.smart.entries.uniform.InputType
import com.xc.august.smart.extension.checkSecCode
import com.xc.august.smart.extension.goToAssignActivity
import com.xc.august.smart.extension.goToLoginActivity
import com.xc.august.smart.extension.isEmail
import com.xc.august.smart.extension.registerAndroidId
import com.xc.august.smart.extension.string
import com.xc.august.smart.mvvm.activity.FiftyNetworkErrorActivity
import com.xc.august.smart.mvvm.activity.MainActivity
import com.xc.august.smart.mvvm.activity.ManualInputActivity
import com.xc.august.smart.mvvm.activity.PlaceAddDeviceActivity
import com.xc.august.smart.mvvm.activity.UniformResetDeviceActivity
import com.xc.august.smart.mvvm.factory.BaseSubscribe
import com.xc.august.smart.mvvm.factory.MiddleViewModel
import com.xc.august.smart.utils.CountryUtil
import com.xc.august.smart.utils.ErrorCode
import com.xc.august.smart.utils.ModeConfigUtil
import com.xc.august.smart.utils.TokenRefreshListener
import common.device.DeviceAdvinfo
import org.greenrobot.eventbus.EventBus
import user.ChangePass
import user.PasswordCheck
import user.ProfileGet
import user.ProfileSet
import user.SendVcode
import user.UnRegister
import userdevice.DeviceAddQuery
import userdevice.EditDevice
import java.lang.ref.WeakReference
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

/**
 * Inherits mApplication, mJump, mFinish, mLoad and grpc from MiddleViewModel. Tokens and user ids
 * come from UserCache, except in updateUser.
 */
class ManualInputViewModel(application: Application) : MiddleViewModel(application) {
    /**
     * Holds the account a reset code was sent to, set only after sendVcode succeeds in
     * getForgetPwdCode.
     */
    val getCode = MutableLiveData<String>()
    val timeout = MutableLiveData<DeviceAdvinfo>()

    /**
     * Retry hook for the add request. loadAgain reruns the whole addDevice flow, so the device
     * query, the add and the time-zone step are all sent again. The context is held weakly, and
     * the retry is dropped once it has been collected.
     */
    private class AddDeviceListener(
        private val viewModel: ManualInputViewModel,
        private val deviceId: String?,
        private val deviceName: String,
        private val code: String?,
        private val bleName: String?,
        private val advinfo: DeviceAdvinfo,
        context: Context
    ) : TokenRefreshListener(context.applicationContext as Application) {

        private val context = WeakReference(context)

        override fun loadAgain() {
            context.get()?.run {
                viewModel.addDevice(this@AddDeviceListener.deviceId, deviceName, code, bleName)
            }
        }
    }

    /**
     * Retry hook for the time-zone request. A retry restarts addDevice from the device query
     * rather than resending only the time zone.
     */
    private class IotTZSetListener(
        private val viewModel: ManualInputViewModel,
        private val deviceId: String?,
        private val deviceName: String,
        private val code: String?,
        private val bleName: String?,
        context: Context
    ) : TokenRefreshListener(context.applicationContext as Application) {

        private val context = WeakReference(context)
        override fun loadAgain() {
            context.get()?.run {
                viewModel.addDevice(this@IotTZSetListener.deviceId, deviceName, code, bleName)
            }
        }
    }

    /**
     * Runs three requests in order inside grpc's call block: the device query, the add, then the
     * time-zone setting. A null deviceId is queried as an empty string but is passed as null to
     * the add and time-zone calls. A null code or BLE name is sent as an empty string.
     */
    fun addDevice(deviceId: String?, deviceName: String, code: String?, bleName: String?) {
        grpc({
            val response =
                RpcManager.getInstance().deviceAddQuery(
                    UserCache.INSTANCE.accessToken,
                    mutableListOf(deviceId ?: ""),
                    DeviceAdvinfoListener(this, deviceId, deviceName, code, bleName, mApplication)
                )
            // Only the first entry of the query reply is used, and it is handed to
            // AddDeviceListener.
            val advInfo = response.didsList[0]
            RpcManager.getInstance().addDevice(
                UserCache.INSTANCE.accessToken,
                deviceId,
                deviceName,
                code ?: "",
                bleName ?: "",
                AddDeviceListener(this, deviceId, deviceName, code, bleName, advInfo, mApplication)
            )
            // The id is rebuilt from its first two segments, as the other add-device steps send it:
            // "Asia/Shanghai" stays as is, and an id with no "/" is sent whole.
            val zone = TimeZone.getDefault().id.split("/")
            // DST_OFFSET and ZONE_OFFSET are read for the current moment. The DST flag therefore
            // says whether daylight time is in force now, not whether the zone ever uses it.
            val calendar: Calendar = Calendar.getInstance()
            val dstDaylightTime = calendar[Calendar.DST_OFFSET]
            val rawOffset = calendar[Calendar.ZONE_OFFSET]
            // The offset is converted from milliseconds to minutes. For example, UTC+8 gives
            // 28,800,000 / 1000 / 60 = 480, and UTC−3:30 gives −210.
            RpcManager.getInstance().iotTZSet(
                UserCache.INSTANCE.accessToken,
                deviceId, "",
                zone.take(2).joinToString("/"),
                if (dstDaylightTime != 0) 1 else 0,
                rawOffset / 1000 / 60,
                IotTZSetListener(this, deviceId, deviceName, code, bleName, mApplication)
            )
        }, {
            // Adding a device always leaves local mode before the app returns to MainActivity.
            if (UserCache.INSTANCE.localMode) {
                UserCache.INSTANCE.localMode = false
            }
            mApplication.goToAssignActivity(MainActivity::class.java)
        })
    }

    /**
     * Sends value in the first profile slot and null in the next two. On success it reloads the
     * profile through updateUser, which also closes the screen.
     */
    fun profileSet(value: String) {
        RpcManager.getInstance().profileSet(
            UserCache.INSTANCE.accessToken,
            UserCache.INSTANCE.userId,
            value, null, null,
            object : TokenRefreshListener(mApplication) {
                override fun loadAgain() {
                    profileSet(value)
                }
            }, object : BaseSubscribe<ProfileSet.Resp>(mLoad) {
                override fun onNext(t: ProfileSet.Resp) {
                    super.onNext(t)
                    updateUser()
                }
            })
    }

    /**
     * Retry hook for the device query in addDevice. Like the other add-device listeners, it
     * restarts addDevice with the same arguments while the context is still reachable.
     */
    private class DeviceAdvinfoListener(
        private val viewModel: ManualInputViewModel,
        private val deviceId: String?,
        private val deviceName: String,
        private val code: String?,
        private val bleName: String?,
        context: Context
    ) : TokenRefreshListener(context.applicationContext as Application) {
        private val context = WeakReference(context)
        override fun loadAgain() {
            context.get()?.run {
                viewModel.addDevice(this@DeviceAdvinfoListener.deviceId, deviceName, code, bleName)
            }
        }
    }

    /**
     * Opens the reset guide, passing the device converted by DeviceType.coverDeviceAdvInfo as the
     * device extra.
     */
    private fun toResetGuide(advinfo: DeviceAdvinfo) {
        mJump.value = Intent(mApplication, UniformResetDeviceActivity::class.java).apply {
            putExtra("device", DeviceType.coverDeviceAdvInfo(advinfo))
        }
    }

    /**
     * Picks the add screen from the stored place id. An empty id reopens ManualInputActivity; any
     * other id opens PlaceAddDeviceActivity with it as place_id. Both screens get the device id,
     * InputType.DEVICE and the given code.
     */
    private fun toAddActitivy(
        placeId: String,
        advinfo: DeviceAdvinfo,
        scode: String) {
        val intent = if (placeId.isEmpty()) {
            Intent(mApplication, ManualInputActivity::class.java)
        } else {
            Intent(mApplication, PlaceAddDeviceActivity::class.java).apply {
                putExtra("place_id", placeId)
            }
        }
        intent.apply {
            putExtra("device_id", advinfo.bi.did)
            putExtra("type", InputType.DEVICE)
            putExtra("device_code", scode)
        }

        mJump.value = intent
    }

    /**
     * Looks up the typed id, upper-cased with Locale.ROOT so the device locale cannot change
     * letters, and routes by the first result. Checks run in this order: owner, then class POWS,
     * then online state, secCode and pair codes.
     */
    fun queryDevice(result: String) {
        RpcManager.getInstance()
            .deviceAddQuery(
                UserCache.INSTANCE.accessToken,
                mutableListOf(result.uppercase(Locale.ROOT)),
                object : TokenRefreshListener(mApplication) {
                    override fun loadAgain() {
                        queryDevice(result)
                    }
                },
                object : BaseSubscribe<DeviceAddQuery.Resp>() {
                    override fun onNext(t: DeviceAddQuery.Resp) {
                        super.onNext(t)
                        // A reply with no entries means the id is unknown, so only a toast is
                        // shown.
                        if (t.didsCount > 0) {
                            val advinfo = t.didsList[0]
                            // A device that already has an owner uid is refused with the message
                            // for error code 901, and no screen is opened.
                            if (advinfo.ownerUid.isNotEmpty()) {
                                showToast(mApplication, ErrorCode.getMsgStrByErrorCode(901, mApplication))
                                return
                            }
                            val placeId = ShareUtil.getString("place_id", "")
                            // POWS devices skip every state check and go straight to the add
                            // screen with an empty device code. The screen is built the same way
                            // as in toAddActitivy.
                            if (ModeConfigUtil.getClassCode(advinfo) == "POWS") {
                                val intent = if (placeId.isEmpty()) {
                                    Intent(mApplication, ManualInputActivity::class.java)
                                } else {
                                    Intent(mApplication, PlaceAddDeviceActivity::class.java).apply {
                                        putExtra("place_id", placeId)
                                    }
                                }
                                intent.apply {
                                    putExtra("device_id", advinfo.bi.did)
                                    putExtra("type", InputType.DEVICE)
                                    putExtra("device_code", "")
                                }
                                mJump.value = intent
                                return
                            }
                            // onoffLine 2 leads to the secCode checks; any other value goes to the
                            // pair-code-50 check further down.
                            if (advinfo.onoffLine == 2) {
                                if (advinfo.secCode == 0) {
                                    if (advinfo.pairCodeList.contains(13)) {
                                        // 2 * 80 * 1000 = 160,000 ms. With pair code 13, a device
                                        // last seen 100 s ago (100,000 ms) goes to the add screen,
                                        // while one last seen 200 s ago goes to the reset guide.
                                        if (System.currentTimeMillis() - advinfo.lastOnlinems > 2 * 80 * 1000) {
                                            toResetGuide(advinfo)
                                        } else {
                                            toAddActitivy(placeId, advinfo, "")
                                        }
                                    } else {
                                        toAddActitivy(placeId, advinfo, "")
                                    }
                                } else if (advinfo.secCode == 1) {
                                    // With secCode 1, an empty or null pair code list shows the
                                    // configuration error. Otherwise checkSecCode builds the next
                                    // Intent from the device and the place id.
                                    if (advinfo.pairCodeList.isNullOrEmpty()) {
                                        showToast(mApplication, string(mApplication, R.string.add_device_configuration_error_hint))
                                    } else {
                                        mJump.value =
                                            advinfo.checkSecCode(mApplication, placeId)
                                    }
                                } else {
                                    // Any secCode other than 0 or 1 is reported as an invalid
                                    // device id.
                                    showToast(mApplication, string(mApplication, R.string.please_input_correct_device_id))
                                }
                            } else {
                                // When onoffLine is not 2, only pair code 50 leads to
                                // FiftyNetworkErrorActivity; every other device goes to the reset
                                // guide.
                                if (advinfo.pairCodeList.contains(50)) {
                                    mJump.value =
                                        Intent(mApplication, FiftyNetworkErrorActivity::class.java)
                                } else {
                                    toResetGuide(advinfo)
                                }
                            }
                        } else {
                            showToast(mApplication, string(mApplication, R.string.please_input_correct_device_id))
                        }
                    }
                })
    }


    /**
     * 更新用户资料
     */
    fun updateUser() {
        // Reads the token and user id from ShareUtil instead of UserCache. Only the first profile
        // is kept: it replaces UserCache's user, is posted on EventBus, and mFinish then closes
        // this screen. An empty reply changes nothing and leaves the screen open.
        RpcManager.getInstance()
            .profileGet(
                ShareUtil.getString("access_token"),
                arrayListOf(ShareUtil.getString("user_id")),
                object : TokenRefreshListener(mApplication) {
                    override fun loadAgain() {
                        updateUser()
                    }
                },
                object : BaseSubscribe<user.ProfileGet.Resp>() {
                    override fun onNext(t: ProfileGet.Resp) {
                        super.onNext(t)
                        if (t.profilesCount > 0) {
                            UserCache.INSTANCE.user = t.getProfiles(0)
                            EventBus.getDefault().post(UserCache.INSTANCE.user)
                            mFinish.value = Unit
                        }
                    }

                })
    }

    /**
     * On a successful rename, posts the new name with the device id (null becomes an empty string)
     * and then signals finish.
     */
    private class EditDeviceNameObserver(
        private val deviceName: String,
        private val did: String?,
        private val viewModel: ManualInputViewModel,
        load: MutableLiveData<LoadState>
    ) : BaseSubscribe<EditDevice.Resp>(load) {
        override fun onNext(t: EditDevice.Resp) {
            super.onNext(t)
            // The settings and live-view screens take the new name from this bus.
            EventBus.getDefault().post(EditDeviceBus(deviceName, did ?: ""))
            // postValue, unlike setValue, may be called off the main thread; observers receive the
            // null value later on the main thread.
            viewModel.mFinish.postValue(null)
        }
    }

    /**
     * Renames a device. After a token refresh, the same rename is sent again with the same
     * arguments.
     */
    fun editDeviceName(did: String?, name: String) {
        RpcManager.getInstance().editDevice(
            UserCache.INSTANCE.accessToken,
            did,
            name,
            object : TokenRefreshListener(mApplication) {
                override fun loadAgain() {
                    editDeviceName(did, name)
                }
            },
            EditDeviceNameObserver(name, did, this, mLoad)
        )
    }

    /**
     * On a good password, jumps to cls when one is given. Without a class, it emits an empty
     * Intent, which the observing screen receives with no target set.
     */
    private class CheckPasswordObserver(
        private val cls: Class<*>?,
        private val viewModel: ManualInputViewModel,
        private val pwd: String,
        load: MutableLiveData<LoadState>
    ) : BaseSubscribe<PasswordCheck.Resp>(load) {
        override fun onNext(t: PasswordCheck.Resp) {
            super.onNext(t)
            if (null != cls) {
                viewModel.mJump.value = (Intent(viewModel.mApplication, cls))
            } else {
                viewModel.mJump.value = (Intent())
            }
        }

    }

    /**
     * Checks the password and hands the result to CheckPasswordObserver. c defaults to null, which
     * produces the empty Intent.
     */
    fun checkPassword(pwd: String, c: Class<*>? = null) {
        RpcManager.getInstance().passwordCheck(
            UserCache.INSTANCE.accessToken,
            pwd,
            object : TokenRefreshListener(mApplication) {
                override fun loadAgain() {
                    checkPassword(pwd, c)
                }
            },
            CheckPasswordObserver(c, this, pwd, mLoad)
        )
    }

    /**
     * Retry hook for unRegister. loadAgain calls unregister(pwd), so the password is checked again
     * before removal is resent, and the class argument falls back to null.
     */
    private class UnregisterListener(
        private val unregisterViewModel: ManualInputViewModel,
        private val pwd: String,
        context: Context
    ) : TokenRefreshListener(context.applicationContext as Application) {
        private val context = WeakReference(context)
        override fun loadAgain() {
            context.get()?.run {
                unregisterViewModel.unregister(pwd)
            }
        }
    }

    /**
     * Removes the account in two steps. The password is checked first, and only a good reply sends
     * unRegister with the user id and country code from UserCache. The c parameter is only carried
     * into the password-check retry.
     */
    fun unregister(pwd: String, c: Class<*>? = null) {
        RpcManager.getInstance().passwordCheck(
            UserCache.INSTANCE.accessToken,
            pwd,
            object : TokenRefreshListener(mApplication) {
                override fun loadAgain() {
                    unregister(pwd, c)
                }
            },
            object : BaseSubscribe<PasswordCheck.Resp>(mLoad) {
                override fun onNext(t: PasswordCheck.Resp) {
                    RpcManager.getInstance()
                        .unRegister(
                            UserCache.INSTANCE.userId,
                            UserCache.INSTANCE.countryCode,
                            UnregisterListener(this@ManualInputViewModel, pwd, mApplication),
                            object : BaseSubscribe<UnRegister.Resp>(mLoad) {
                                override fun onNext(t: UnRegister.Resp) {
                                    super.onNext(t)
                                    // Order on success: the user cache is cleared, IpcConfigHelper
                                    // releases its state, and then the app goes to the login
                                    // screen.
                                    UserCache.INSTANCE.clear()
                                    IpcConfigHelper.INSTANCE.release()
                                    mApplication.goToLoginActivity()
                                }

                            })
                }
            })
    }

    /**
     * loadAgain is empty, so after a token refresh the code request is not sent again.
     */
    private class ForgetPwdCodeListener(context: Context) : TokenRefreshListener(context.applicationContext as Application) {
        override fun loadAgain() {
        }
    }

    /**
     * 获取验证码
     */
    fun getForgetPwdCode() {
        // Prefers the mobile number. An empty or missing mobile falls back to the email, and no
        // user at all gives an empty account. For example, with no mobile and an email set, the
        // email is sent with ACCOUNT_TYPE.EMAIL.
        val account =
            (if (UserCache.INSTANCE.user?.mobile.isNullOrEmpty()) UserCache.INSTANCE.user?.email else UserCache.INSTANCE.user?.mobile) ?: ""
        RpcManager.getInstance()
            .sendVcode(
                account,
                CountryUtil.INSTANCE.countryCode,
                RpcApi.VCODE_TYPE.FIND_PWD,
                if (account.isEmail()) RpcApi.ACCOUNT_TYPE.EMAIL else RpcApi.ACCOUNT_TYPE.MOBILE,
                ForgetPwdCodeListener(mApplication),
                object : BaseSubscribe<SendVcode.Resp>(mLoad) {
                    override fun onNext(t: SendVcode.Resp) {
                        super.onNext(t)
                        // Publishing the account lets the screen show where the code went.
                        getCode.value = account
                    }

                }
            )
    }

    /**
     * Retry hook for the share nickname. It holds the view model's application directly rather
     * than through a weak reference.
     */
    private class ShareNickNameListener(
        private val viewModel: ManualInputViewModel,
        private val did: String,
        private val userId: String,
        private val nickName: String
    ) : TokenRefreshListener(viewModel.mApplication) {
        override fun loadAgain() {
            viewModel.setShareUserNickName(did, userId, nickName)
        }
    }

    /**
     * Renames how a shared user appears on a device. The follow-up block posts a ShareBus event
     * and closes the screen.
     */
    fun setShareUserNickName(did: String, userId: String, nickName: String) {
        grpc({
            RpcManager.getInstance().editShareName(
                UserCache.INSTANCE.accessToken, did, userId, nickName,
                ShareNickNameListener(this, did, userId, nickName)
            )
        }, {
            EventBus.getDefault().post(ShareBus())
            mFinish.value = Unit
        })
    }

    /**
     * Sends the new password with a sign key that EncryptUtils derives from the app's registered
     * Android id. Success closes the screen with a null value.
     */
    fun changePwd(new: String) {
        RpcManager.getInstance()
            .changePass(
                UserCache.INSTANCE.accessToken, EncryptUtils.getSignkey(mApplication.registerAndroidId()),
                new,
                object : TokenRefreshListener(mApplication) {
                    override fun loadAgain() {
                        changePwd(new)
                    }
                },
                object : BaseSubscribe<ChangePass.Resp>(mLoad) {
                    override fun onNext(t: ChangePass.Resp) {
                        super.onNext(t)
                        mFinish.value = null
                    }

                }
            )
    }

}
