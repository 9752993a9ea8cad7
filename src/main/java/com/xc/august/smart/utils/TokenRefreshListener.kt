/*
 * Base listener that maps each server response header code to an action; subclasses supply
 * loadAgain, which runs when the code is 200. Login-expiry codes show a toast, then clear cached
 * user data and IPC configuration before opening the login screen. Listed business errors show a
 * dialog on the current activity, falling back to a toast, and other codes show a toast. The
 * error_code_2 flag silences the code-2 toast, tip silences the business-error and fallback
 * messages, and 0 is always ignored.
 */
package com.xc.august.smart.utils

import android.app.Application
import android.util.Log
import com.bradalia.lib.base.AppManager
import com.bradalia.lib.util.logE
import com.bradalia.lib.util.showToast
import com.net.api.base.OnHeaderRespListener
import com.xc.august.ipc.IpcConfigHelper
import com.xc.august.smart.R
import com.xc.august.smart.app.MyApp
import com.xc.august.smart.cache.UserCache
import com.xc.august.smart.extension.goToLoginActivity
import com.xc.august.smart.extension.showTipDialog
import com.xc.august.smart.extension.string

abstract class TokenRefreshListener(
    val application: Application = MyApp.app as Application,
    private val error_code_2: Boolean = true,
    private val tip: Boolean = true
) : OnHeaderRespListener {
    /**
     * Kotlin's when takes the first matching branch. If any ErrorCode constant equals 400, 812,
     * 813, 200, 2 or 0, the earlier literal branch handles it instead of the dialog branch.
     */
    override fun onHeadResp(errorCode: Int) {
        "TokenRefreshListener, onHeadResp   $errorCode  ${Thread.currentThread().name}".logE()
        when (errorCode) {
            400,
            813,
            812, -> {// 登录信息过期，重新登录
                showToast(application, string(application, R.string.login_information_expired))
                goToLogin()
            }
            200 -> {
                Log.e("tokenRefresh", "code   $errorCode")
                // Code 200 only logs and hands control to the subclass through loadAgain; no
                // message is shown.
                loadAgain()
            }
            2 -> {
                if (error_code_2)
                    showToast(application, ErrorCode.getMsgStrByErrorCode(errorCode, application))
            }
            0 -> {
            }
            ErrorCode.RecordOverLimit,
            ErrorCode.DeviceIDIllegal, // ID非法
            ErrorCode.ParameterError, // 参数错误
            ErrorCode.NOTEXISTRECORD, // 不存在记录
            ErrorCode.UIDNOTEXIST, // UID不存在
            ErrorCode.ACCOUNTNOTMATCH, // 帐号不匹配
            ErrorCode.VCODENOTEXIST, // 验证码不存在
            ErrorCode.VCODENOTMATCH, // 验证码不匹配
            ErrorCode.USERPASSWORDError, // 错误的用户密码
            ErrorCode.SENDVCODETOOOFTEN, // 验证码发送频率太快
            ErrorCode.VCODEEXPIRED, // 验证码有效期已过
            ErrorCode.USEREXIST, // 用户已存在
            ErrorCode.USERMOBILEEXIST, // 用户手机已经存在
            ErrorCode.REFRESHTOKENUSERIDNOTMATCH, // 刷新Token时候用户ID不匹配
            ErrorCode.USERNOTEXIST, // 用户不存在
            ErrorCode.QRVCODENOTMATCH, // 二维码验证不匹配
            ErrorCode.QRVCODEEXPIRED, // 二维码验证过期
            ErrorCode.UNLOCKNOTMATCH,
            ErrorCode.UNLOCKNOTSET, // 未设置密码
            ErrorCode.MOBILENOTMATCH, // 手机号不匹配
            ErrorCode.NOTMODIFYCC,
            ErrorCode.DeviceAdded, // 设备已经添加
            ErrorCode.DeviceNotBelong, // 设备不属于该用户
            ErrorCode.SHAREEXIST, // 分享用户已经存在
            ErrorCode.DeviceNotExist, // 设备不存在
            ErrorCode.DeviceOffline, // 设备不在线
            ErrorCode.DeviceConfigNotFind,
            ErrorCode.DeviceNotSetSeccode, // 设备没设置二次验证密码
            ErrorCode.DeviceNotFindSeccode, // 未找到二次密码数据
            ErrorCode.DeviceSeccodeNotMatchUid, // 二次密码和用户不匹配
            ErrorCode.SeccodeExpired, // 验证码过期
            ErrorCode.SeccodeNotMatch, // 验证码错误
            ErrorCode.DeviceNotNeedSeccode,
            ErrorCode.ShareConfirmBYSUID,
            ErrorCode.DeviceUnbind,
            ErrorCode.PwdLengthError,// 密码/指纹长度错误
            ErrorCode.PwdNumberError,// 密码/指纹个数错误
            ErrorCode.PwdOverLimit,// 超出密码/指纹个数
            ErrorCode.PwdExpiredTimeError,
            ErrorCode.DeviceISNOTSMLK,// 设备不是智能锁
            ErrorCode.PwdFingerFormatError,// 格式错误
            ErrorCode.RoomBinded, // 房间已经绑定
            ErrorCode.IdnumberRepeated, // 身份证号已经存在
            ErrorCode.TradeRepeat, // 订单号重复
            ErrorCode.RegionIDExistUser, // 区域下面已存在用户
            ErrorCode.RegionIDExistDevice, // 区域下面已存在设备
            ErrorCode.RegionExistNextNode, // 区域下面已存在下一级区域
            ErrorCode.DoorbellOpenDoor,
            ErrorCode.FlowOrderMax,
            -> {
                if (tip) {
                    // A dialog needs an activity. When AppManager has no current
                    // AppCompatActivity, the same message goes out as a toast through the
                    // application context.
                    val activity = AppManager.curAppCompatActivity
                    if (activity != null) {
                        activity.showTipDialog(ErrorCode.getMsgStrByErrorCode(errorCode, application))
                    } else {
                        showToast(application, ErrorCode.getMsgStrByErrorCode(errorCode, application))
                    }
                }
            }
            else -> {
                if (tip) {
                    showToast(application, ErrorCode.getMsgStrByErrorCode(errorCode, application))
                }
            }
        }
    }

    private fun goToLogin() {
        // User data and the IPC configuration are cleared before navigating, so the login screen
        // does not open with the expired session's state still cached.
        UserCache.INSTANCE.clear()
        IpcConfigHelper.INSTANCE.release()
        application.goToLoginActivity()
    }

    /**
     * Implemented by each subclass and invoked only for header code 200.
     */
    abstract fun loadAgain()
}
