/*
 * Finds the account a device is to be shared with and picks the next step from the device's first
 * class code. getShareUserInfo queries the device and then looks up the profile by account name,
 * sending an email or mobile account type as decided by isEmail. For IPAV and SDPF devices the
 * found profile goes to SharePermissionActivity through mJump. Other devices are shared at once
 * with the code set {56}, and a ShareBus event is posted. Every token refresh restarts the whole
 * flow from the device query.
 */
package com.xc.august.smart.mvvm.viewmodel

import android.app.Application
import android.content.Intent
import com.bradalia.lib.util.showToast
import com.google.protobuf.GeneratedMessageV3
import com.net.api.RpcApi
import com.net.api.base.RpcManager
import com.xc.august.smart.R
import com.xc.august.smart.cache.UserCache
import com.xc.august.smart.entries.bus.ShareBus
import com.xc.august.smart.extension.isEmail
import com.xc.august.smart.extension.string
import com.xc.august.smart.mvvm.activity.SharePermissionActivity
import com.xc.august.smart.mvvm.factory.MiddleViewModel
import com.xc.august.smart.utils.CountryUtil
import com.xc.august.smart.utils.TokenRefreshListener
import common.device.DeviceAdvinfo
import common.user.ShareInfo
import org.greenrobot.eventbus.EventBus
import user.ProfileGetByName

class ShareUserAddViewModel(application: Application) : MiddleViewModel(application) {
    /**
     * Sent as the device identifier to deviceAddQuery and addShare, and passed on as the "did"
     * extra.
     */
    var did: String? = null

    fun getShareUserInfo(account:String){
        // The first lambda returns a profile response, an addShare response, or null, and the
        // second branches on which one came back.
        grpc({
            val type=RpcManager.getInstance().deviceAddQuery(UserCache.INSTANCE.accessToken, mutableListOf(did),object :
                TokenRefreshListener(mApplication){
                override fun loadAgain() {
                    getShareUserInfo(account)
                }
            }).didsList[0] as DeviceAdvinfo
            // IPAV/SDPF devices go to the permission screen, others are shared directly with the default permission
            val result: GeneratedMessageV3? = when(type.classCodeList?.first()){
                "IPAV","SDPF" ->{
                    RpcManager.getInstance().profileGetByName(UserCache.INSTANCE.accessToken,account, CountryUtil.INSTANCE.countryCode, if (account.isEmail()) RpcApi.ACCOUNT_TYPE.EMAIL else RpcApi.ACCOUNT_TYPE.MOBILE,object : TokenRefreshListener(mApplication){
                        override fun loadAgain() {
                            getShareUserInfo(account)
                        }
                    })
                }
                else -> RpcManager.getInstance().profileGetByName(UserCache.INSTANCE.accessToken,account, CountryUtil.INSTANCE.countryCode, if (account.isEmail()) RpcApi.ACCOUNT_TYPE.EMAIL else RpcApi.ACCOUNT_TYPE.MOBILE,object : TokenRefreshListener(mApplication){
                    override fun loadAgain() {
                        getShareUserInfo(account)
                    }
                }).let {
                        // If no profile is found the result is null, which the second lambda
                        // reports as a missing user.
                        if (it.hasProfile())
                            // The share is created with permission set {56} and an empty code
                            // string.
                            RpcManager.getInstance().addShare(UserCache.INSTANCE.accessToken, did, it.profile.userId, mutableSetOf(56), "",object : TokenRefreshListener(mApplication){
                                override fun loadAgain() {
                                    getShareUserInfo(account)
                                }
                            })
                        else null
                }
            }
            result
        },{
            when{
                // A null result only arises when no profile is found for a device that is not IPAV
                // or SDPF.
                it==null -> showToast(mApplication,string(mApplication,R.string.user_not_exist))
                // Only the IPAV/SDPF path returns a profile response; it still needs hasProfile
                // before the permission screen opens.
                it is ProfileGetByName.Resp -> if (it.hasProfile()) mJump.value=Intent(mApplication,SharePermissionActivity::class.java).apply {
                    putExtra("did",did)
                    putExtra("set",true)
                    putExtra("add",true)
                    putExtra("code","")
                    // The profile is wrapped in a ShareInfo so the permission screen gets the same
                    // type it stores in `user`.
                    putExtra("info",ShareInfo.newBuilder().setUinfo(it.profile).build())
                }else showToast(mApplication,string(mApplication,R.string.user_not_exist))
                else -> {
                    // This branch is reached only after addShare returned, and it posts the same
                    // {56} set that was sent.
                    EventBus.getDefault().post(ShareBus(mutableSetOf(56)))
                    mFinish.value=Unit
                }
            }
        })
    }
}
