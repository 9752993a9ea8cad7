/*
 * Looks up a user profile, either by the uid from a scanned QR code or by an email or mobile
 * account, and turns the result into a map posted to mFlutterJump. Each lookup goes through grpc
 * with a request lambda and a result lambda, and the result lambda sets mFinish once it has
 * handled any result.
 */
package com.xc.august.smart.mvvm.viewmodel

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.xc.august.smart.entries.uniform.QRCode
import com.xc.august.smart.mvvm.factory.MiddleViewModel
import com.xc.august.smart.cache.UserCache
import com.xc.august.smart.extension.isEmail
import com.xc.august.smart.utils.CountryUtil

import common.user.UserProfile

import com.net.api.RpcApi
import com.net.api.base.RpcManager

class MemberScanCodeViewModel(application: Application) : MiddleViewModel(application) {
        /**
         * Observers receive the keys qrCode, uid, mobile, email, nickName and headPic.
         */
        var mFlutterJump = MutableLiveData<HashMap<String,Any>>()

    /**
     * 根据uid查询用户信息
     */
    fun profileGet(code: QRCode){
        grpc({
                RpcManager.getInstance().profileGet(UserCache.INSTANCE.accessToken,mutableListOf(code.uid),ProfileGetRespListener(this,code,mApplication))
            },{
            it?.run {
                // Only the first returned profile is used, paired with the code's qr_vcode.
                pushToAdd(code.qr_vcode!!,profilesList.first())
            }
            mFinish.value = Unit
        })
    }
    /**
     * 跳转到添加好友
     */
    private fun pushToAdd(qrCode: String,profile: UserProfile){
        val map = HashMap<String,Any>()
        map["qrCode"] = qrCode
        map["uid"] = profile.userId!!
        map["mobile"] = profile.mobile!!
        map["email"] = profile.email!!
        // nickName stays empty unless a kv entry has profileKey 1; with several matches, the last
        // one wins.
        map["nickName"] = ""
        for (i in 0 until profile.kvCount){
            if (profile.getKv(i).profileKey == 1){
                map["nickName"] = profile.getKv(i).stringValue
            }
        }
        map["headPic"] = profile.headPic!!
        mFlutterJump.value = map
    }

    /**
     * account 查询用户信息
     */
    fun profileGetByAccount(account: String) {
        grpc({
                // Accounts that pass isEmail are sent as EMAIL; anything else is sent as MOBILE.
                var mAccountType =  if(account.isEmail()) {
                    RpcApi.ACCOUNT_TYPE.EMAIL
                } else {
                    RpcApi.ACCOUNT_TYPE.MOBILE
                }
                RpcManager.getInstance().profileGetByName(UserCache.INSTANCE.accessToken,account,CountryUtil.INSTANCE.countryCode,mAccountType,ProfileGetByAccountRespListener(this,account,mApplication))
            },{
            it?.run {
                // An account lookup has no QR code, so an empty qrCode is passed.
                pushToAdd("",profile)
            }
            mFinish.value = Unit
        })
    }
}
