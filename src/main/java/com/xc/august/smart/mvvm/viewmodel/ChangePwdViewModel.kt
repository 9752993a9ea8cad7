/*
 * Gives the password screen its user profile and changes the password. getUser uses UserCache.user
 * when it is set; otherwise it fetches the profile with the token and user id kept in ShareUtil
 * and caches the first profile it gets. changePwd sends the old and new passwords. On success it
 * clears the session, releases IpcConfigHelper and opens LoginActivity. Both calls run again after
 * a token refresh.
 */
package com.xc.august.smart.mvvm.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.bradalia.lib.base.AppManager
import com.bradalia.lib.util.ShareUtil
import com.net.api.base.RpcManager
import com.xc.august.ipc.IpcConfigHelper
import com.xc.august.smart.cache.UserCache
import com.xc.august.smart.mvvm.activity.LoginActivity
import com.xc.august.smart.mvvm.factory.BaseSubscribe
import com.xc.august.smart.mvvm.factory.MiddleViewModel
import com.xc.august.smart.utils.TokenRefreshListener
import common.user.UserProfile
import user.ProfileGet.Resp

class ChangePwdViewModel(application: Application):MiddleViewModel(application) {

    val user=MutableLiveData<UserProfile>()

    fun getUser(){

        // run returns Unit when a cached user exists, so the request after ?: runs only when
        // UserCache.user is null.
        UserCache.INSTANCE.user?.run {
            this@ChangePwdViewModel.user.value=this
        }?:
            (RpcManager.getInstance()
                .profileGet(
                    ShareUtil.getString("access_token"),
                    mutableListOf(ShareUtil.getString("user_id")),
                    object : TokenRefreshListener(mApplication){
                    override fun loadAgain() {
                        getUser()
                    }
                }, object : BaseSubscribe<Resp>() {
                override fun onNext(t: Resp) {
                    super.onNext(t)
                    // A response with no profiles leaves both the LiveData and the cache
                    // unchanged.
                    if (t.profilesCount > 0) {
                        user.value=t.getProfiles(0)
                        UserCache.INSTANCE.user=t.getProfiles(0)
                    }

                }
            }))

    }

    //更改密码
    fun changePwd(old:String,new:String) {

        RpcManager.getInstance().changePass(
            UserCache.INSTANCE.accessToken,
            old,
            new,
            object :
                TokenRefreshListener(mApplication) {
                override fun loadAgain() {
                    changePwd(old, new)
                }

            }, object :
                BaseSubscribe<user.ChangePass.Resp>(mLoad) {
                // Unlike ChangePhoneViewModel, this opens the login screen through AppManager and
                // not through the application context.
                override fun onNext(t: user.ChangePass.Resp) {
                    //修改成功后跳转到登录页面

                    UserCache.INSTANCE.clear()

                    //清除设备链接等缓存数据
                    IpcConfigHelper.INSTANCE.release()

                    //修改密码成功跳转到登陆页面
                    AppManager.goToAssignActivity(LoginActivity::class.java)

                    // The base handling runs only after the session has been cleared and
                    // navigation started.
                    super.onNext(t)
                }
            })
    }
}
