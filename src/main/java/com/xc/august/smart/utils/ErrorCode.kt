/*
 * Defines numeric error codes, each labelled with its meaning, and turns a code into a user-facing
 * message from the app's string resources. getMsgStrByErrorCode compares the code against these
 * constants in an if-else chain and returns the string resource of the first branch that matches.
 * Several codes share one message. Any code without its own branch falls through to the
 * error_no_network text, and that includes some codes declared here.
 */
package com.xc.august.smart.utils

import android.app.Application
import android.content.res.Resources
import com.xc.august.smart.R

object ErrorCode {

    /**
     * Codes are plain vals compared with == below. Each value must stay unique, because the first
     * matching branch wins and a duplicate would hide every later branch for that number.
     */
    val RecordOverLimit: Int = 10  //记录操作次数超限

    val ErrorFregOverLimit: Int = 30 //设备错误次数超限

    val CallFregOverLimit: Int = 31 //设备呼叫频率超限

    val DeviceIDIllegal: Int = 97 //设备ID非法

    val ParameterError: Int = 102 //参数有误

    val NOTEXISTRECORD: Int = 103 //记录不存在

    val UIDNOTEXIST: Int = 121 //UID不存在

    val ACCOUNTNOTMATCH: Int = 201 //账户或密码不匹配

    val SENDVCODETOOOFTEN: Int = 801 //验证码发送太频繁

    val VCODENOTEXIST: Int = 802 //验证码不存在

    val VCODENOTMATCH: Int = 803 //验证码不匹配

    val VCODEEXPIRED: Int = 804 //验证码过期

    val USEREXIST: Int = 805 //用户已存在

    val USERPASSWORDError: Int = 808 //用户密码错误

    val USERMOBILEEXIST: Int = 809 //用户手机号已存在

    val REFRESHTOKENUSERIDNOTMATCH: Int = 811 //刷新令牌与用户ID不匹配

    val USERNOTEXIST: Int = 816 //用户不存在

    val QRVCODENOTMATCH: Int = 817 //二维码与登录不匹配

    val QRVCODEEXPIRED: Int = 818  //二维码已失效

    val UNLOCKNOTMATCH: Int = 819 //解锁密码不匹配

    val UNLOCKNOTSET: Int = 820  //解锁密码未设置

    val MOBILENOTMATCH: Int = 821 //手机号不匹配

    val NOTMODIFYCC: Int = 822 //不能修改CC号码

    val DeviceAdded: Int = 901  //设备已经被绑定

    val DeviceNotBelong: Int = 902 //设备不属于该用户

    val SHAREEXIST: Int = 903 //同一台设备，相同主账户，相同子账户，已分享过

    val DeviceNotExist: Int = 904 //设备不存在

    val DeviceOffline: Int = 905 //设备不在线

    val DeviceConfigNotFind: Int = 906 //设备不存在配置信息

    val DeviceNotSetSeccode: Int = 907 //设备未设置安全码

    val DeviceNotFindSeccode: Int = 908 //设备未查到安全码

    val DeviceSeccodeNotMatchUid: Int = 909 //设备已设安全码，但不是当前用户操作，且密码不匹配

    val SeccodeExpired: Int = 910 //密码已过期

    val SeccodeNotMatch: Int = 911 //密码不匹配

    val DeviceNotNeedSeccode : Int = 912 //设备不需要安全码

    val ShareConfirmBYSUID : Int = 914 //分享待确认

    /**
     * This code has no branch in getMsgStrByErrorCode, so passing 915 returns the error_no_network
     * text.
     */
    val CheckLasttimeTimeoutIn4g = 915


    val DeviceUnbind: Int = 1001 //设备未绑定

    val PwdLengthError: Int = 1101   //密码长度无效

    val PwdNumberError: Int = 1102 //密码编号无效

    val PwdOverLimit: Int = 1103  //密码个数已到上线

    val PwdExpiredTimeError: Int = 1104 //临时密码过期时间无效

    val DeviceISNOTSMLK: Int = 1105 //非门锁子设备

    val PwdFingerFormatError: Int = 1106 //指纹格式错误

    val DoorbellOpenDoor: Int = 1107 //门锁处于非被开门状态

    val RoomBinded: Int = 1201 //房间号已绑定

    val IdnumberRepeated: Int = 1202 //身份证号重复

    val TradeRepeat: Int = 1605 //交易重复

    val ExistChildUID: Int = 5000 //UID已有下级UID

    val RegionIDExistUser: Int = 5001 //RegionID已有用户

    val RegionIDExistDevice : Int = 5002 //RegionID已有设备

    val RegionExistNextNode : Int = 5003 //Region存在下级Region

    val UserNotExistParentUID : Int = 5004 //用户未绑定上级单位


    /**
     * Codes 261 and 262 have no branch in getMsgStrByErrorCode, so both resolve to the
     * error_no_network text.
     */
    val PlatfromUnbind: Int = 261  //所属平台无权限

    val EXISTMOBILEOREMAIL: Int = 262 //手机号或邮箱已存在

    val FlowOrderMax: Int = 5500 //流量订单已达最大值

    val SIMNotSupport = 5501 //对应sim卡暂不支持APP流量

    /**
     * Returns a message for any Int and never throws for an unknown code. Unmatched values,
     * including 0 and negative numbers, take the final else branch.
     */
    fun getMsgStrByErrorCode(errorCode: Int, application: Application): String {

        // Resources come from the passed Application, so the text follows that context's current
        // configuration and locale.
        val resources = application.resources

        if (errorCode == RecordOverLimit) {

            return resources.getString(R.string.error_10)
        } else if (errorCode == ErrorFregOverLimit || errorCode == CallFregOverLimit) {

            // Codes 30 and 31 reuse the error_10 resource, so all three over-limit codes (10, 30,
            // 31) show the same message.
            return resources.getString(R.string.error_10)
        } else if (errorCode == DeviceIDIllegal) {

            return resources.getString(R.string.error_97)
        } else if (errorCode == ParameterError) {

            return resources.getString(R.string.error_102)
        } else if (errorCode == NOTEXISTRECORD) {

            return resources.getString(R.string.error_103)
        } else if (errorCode == UIDNOTEXIST) {

            return resources.getString(R.string.error_121)
        } else if (errorCode == ACCOUNTNOTMATCH) {

            return resources.getString(R.string.error_201)
        } else if (errorCode == VCODENOTEXIST || errorCode == VCODENOTMATCH) {

            // Example: 803 fails every earlier comparison, then matches VCODENOTMATCH here and
            // returns error_802_803, the same text as for 802.
            return resources.getString(R.string.error_802_803)
        } else if (errorCode == USERPASSWORDError) {

            return resources.getString(R.string.error_808)
        } else if (errorCode == SENDVCODETOOOFTEN) {

            return resources.getString(R.string.error_801)
        } else if (errorCode == VCODEEXPIRED) {

            return resources.getString(R.string.error_804)
        } else if (errorCode == USEREXIST) {

            return resources.getString(R.string.error_805)
        } else if (errorCode == USERMOBILEEXIST) {

            return resources.getString(R.string.error_809)
        } else if (errorCode == REFRESHTOKENUSERIDNOTMATCH) {

            return resources.getString(R.string.error_811)
        } else if (errorCode == USERNOTEXIST) {

            return resources.getString(R.string.error_816)
        } else if (errorCode == QRVCODENOTMATCH) {

            return resources.getString(R.string.error_817)
        } else if (errorCode == QRVCODEEXPIRED) {

            return resources.getString(R.string.error_818)
        } else if (errorCode == UNLOCKNOTMATCH) {

            return resources.getString(R.string.error_819)
        } else if (errorCode == UNLOCKNOTSET) {

            return resources.getString(R.string.error_820)
        } else if (errorCode == MOBILENOTMATCH) {

            return resources.getString(R.string.error_821)
        } else if (errorCode == NOTMODIFYCC) {

            return resources.getString(R.string.error_822)
        } else if (errorCode == DeviceAdded) {

            return resources.getString(R.string.error_901)
        } else if (errorCode == DeviceNotBelong) {

            return resources.getString(R.string.error_902)
        } else if (errorCode == SHAREEXIST) {

            return resources.getString(R.string.error_903)
        } else if (errorCode == DeviceNotExist) {

            return resources.getString(R.string.error_904)
        } else if (errorCode == DeviceOffline) {

            return resources.getString(R.string.error_905)
        } else if (errorCode == DeviceConfigNotFind) {

            return resources.getString(R.string.error_906)
        } else if (errorCode == DeviceNotSetSeccode) {

            return resources.getString(R.string.error_907)
        } else if (errorCode == DeviceNotFindSeccode) {

            return resources.getString(R.string.error_908)
        } else if (errorCode == DeviceSeccodeNotMatchUid) {

            // Codes 909 and 911 share the error_909_911 resource. The SeccodeNotMatch branch below
            // returns this same string.
            return resources.getString(R.string.error_909_911)
        } else if (errorCode == SeccodeExpired) {

            return resources.getString(R.string.error_910)
        } else if (errorCode == SeccodeNotMatch) {

            return resources.getString(R.string.error_909_911)
        } else if (errorCode == DeviceNotNeedSeccode) {

            return resources.getString(R.string.error_912)
        }else if(errorCode== ShareConfirmBYSUID){
            // Code 914 has its own message, but the next declared code, 915, has none and skips
            // past this chain.
            return resources.getString(R.string.error_914)
        } else if (errorCode == DeviceUnbind) {

            return resources.getString(R.string.error_1001)
        } else if (errorCode == PwdLengthError) {

            return resources.getString(R.string.error_1101)
        } else if (errorCode == PwdNumberError) {

            return resources.getString(R.string.error_1102)
        } else if (errorCode == PwdOverLimit) {

            return resources.getString(R.string.error_1103)
        } else if (errorCode == PwdExpiredTimeError) {

            return resources.getString(R.string.error_1104)
        } else if (errorCode == DeviceISNOTSMLK) {

            return resources.getString(R.string.error_1105)
        } else if (errorCode == PwdFingerFormatError) {

            return resources.getString(R.string.error_1106)
        }else if (errorCode == DoorbellOpenDoor) {
            return resources.getString(R.string.error_1107)
        }  else if (errorCode == RoomBinded) {

            return resources.getString(R.string.error_1201)
        } else if (errorCode == IdnumberRepeated) {

            return resources.getString(R.string.error_1202)
        } else if (errorCode == TradeRepeat) {

            return resources.getString(R.string.error_1605)
        } else if (errorCode == ExistChildUID) {

            return resources.getString(R.string.error_5000)
        } else if (errorCode == RegionIDExistUser) {

            return resources.getString(R.string.error_5001)
        } else if (errorCode == RegionIDExistDevice) {

            return resources.getString(R.string.error_5002)
        } else if (errorCode == RegionExistNextNode) {

            return resources.getString(R.string.error_5003)
        } else if (errorCode == UserNotExistParentUID) {

            return resources.getString(R.string.error_5004)
        } else if ( errorCode == FlowOrderMax) {

            return resources.getString(R.string.error_5500)
        } else if (errorCode == SIMNotSupport) {

            return resources.getString(R.string.error_5501)
        }else {

            // Reached for every value with no branch above, for example 915, 261 or 262. The
            // no-network text is shown instead of a code-specific message.
            return resources.getString(R.string.error_no_network).toString()
        }
    }
}
