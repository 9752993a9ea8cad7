/*
 * Sets, checks and removes the user's pattern lock through RpcManager calls that all pass type 2.
 * Every password is sent as a salted double MD5 hash, never as plain text. Each call pairs a
 * TokenRefreshListener with a BaseSubscribe. When loadAgain fires, the whole method runs again
 * with the same arguments. Results go out through mFinish, mJump and refresh, or through direct
 * navigation.
 */
package com.xc.august.smart.mvvm.viewmodel

import android.app.Application
import android.content.Intent
import androidx.lifecycle.MutableLiveData
import com.bradalia.lib.base.AppManager
import com.net.api.base.RpcManager
import com.xc.august.ipc.IpcConfigHelper
import com.xc.august.ipc.bean.Encrypt
import com.xc.august.smart.cache.UserCache
import com.xc.august.smart.entries.bus.LockBus
import com.xc.august.smart.entries.uniform.PatternLockType
import com.xc.august.smart.mvvm.activity.LoginActivity
import com.xc.august.smart.mvvm.activity.PatternLockActivity
import com.xc.august.smart.mvvm.activity.SafeTipActivity
import com.xc.august.smart.mvvm.factory.BaseSubscribe
import com.xc.august.smart.mvvm.factory.MiddleViewModel
import com.xc.august.smart.utils.TokenRefreshListener
import kotlin.Unit
import org.greenrobot.eventbus.EventBus
import user.UnRegister
import user.UnlockCheck
import user.UnlockSet

class PatternLockViewModel(application: Application) : MiddleViewModel(application) {

    /**
     * Set only when a password check fails, so the screen can reset its input.
     */
    val refresh = MutableLiveData<Unit>()

    /**
     * Must hold the account password before unlockSet if the server expects it. Left empty, it is
     * sent as an empty string.
     */
    var userPassword = ""//用户原密码

    fun unlockSet(lastPwd: String, firstPwd: String) {
        // The old account password is salted with the access token. The pattern values are salted
        // with the user id. An empty userPassword or lastPwd is sent empty instead of hashed, but
        // firstPwd is always hashed.
        RpcManager.getInstance().unlockSet(
            UserCache.INSTANCE.accessToken,
            2,
            if (userPassword.isEmpty()) userPassword else Encrypt.getStringMD5(Encrypt.getStringMD5(userPassword) + UserCache.INSTANCE.accessToken),
            if (lastPwd.isEmpty()) lastPwd else Encrypt.getStringMD5(Encrypt.getStringMD5(lastPwd) + UserCache.INSTANCE.userId),
            Encrypt.getStringMD5(Encrypt.getStringMD5(firstPwd) + UserCache.INSTANCE.userId),
            object : TokenRefreshListener(mApplication) {
                override fun loadAgain() {
                    unlockSet(lastPwd, firstPwd)
                }
            },
            object : BaseSubscribe<UnlockSet.Resp>() {
                override fun onNext(t: UnlockSet.Resp) {
                    super.onNext(t)
                    // The LockBus event is posted first, then SafeTipActivity is closed, then this
                    // screen finishes through mFinish.
                    EventBus.getDefault().post(LockBus())
                    AppManager.closeSpecialActivity(SafeTipActivity::class.java)
                    mFinish.value = Unit

                }
            }
        )
    }

    fun unlockCheck(pwd: String) {

        // Uses the same userId-salted hash as unlockSet, so a pattern set there can be matched
        // here.
        RpcManager.getInstance().unlockCheck(
            UserCache.INSTANCE.accessToken
            ,
            2,
            Encrypt.getStringMD5(Encrypt.getStringMD5(pwd) + UserCache.INSTANCE.userId),
            object : TokenRefreshListener(mApplication) {
                override fun loadAgain() {
                    unlockCheck(pwd)
                }
            },
            object : BaseSubscribe<UnlockCheck.Resp>(mLoad) {
                override fun onNext(t: UnlockCheck.Resp) {
                    super.onNext(t)
                    // After a successful check, the next PatternLockActivity opens in SETAGAIN
                    // mode and receives the raw pwd, which it can pass back as lastPwd.
                    mJump.value = Intent(mApplication, PatternLockActivity::class.java).apply {
                        putExtra("type", PatternLockType.SETAGAIN.type)
                        putExtra("pwd", pwd)
                    }
                    mFinish.value = Unit

                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    // A failed check only resets the screen. It does not finish it.
                    refresh.value = Unit
                }
            }
        )

    }

    /**
     * Removes the account in two steps, and the second step runs only if the pattern check
     * succeeds.
     */
    fun unregister(pwd: String) {
        //先验证密码
        RpcManager.getInstance().unlockCheck(
            UserCache.INSTANCE.accessToken
            ,
            2,
            Encrypt.getStringMD5(Encrypt.getStringMD5(pwd) + UserCache.INSTANCE.userId),
            object : TokenRefreshListener(mApplication) {
                override fun loadAgain() {
                    unregister(pwd)
                }
            },
            object : BaseSubscribe<UnlockCheck.Resp>(mLoad) {
                override fun onNext(t: UnlockCheck.Resp) {
                    //密码可用
                    RpcManager.getInstance().unRegister(
                        UserCache.INSTANCE.userId,
                        UserCache.INSTANCE.countryCode,
                        object : TokenRefreshListener(mApplication) {
                            override fun loadAgain() {
                                // A token retry during unRegister calls unregister again, so the
                                // pattern check runs again before removal.
                                unregister(pwd)
                            }
                        },
                        object : BaseSubscribe<UnRegister.Resp>(mLoad) {
                            override fun onNext(t: UnRegister.Resp) {
                                super.onNext(t)

                                // Once the account is gone, cached user data is cleared and the
                                // IPC helper is released before the login screen is shown.
                                UserCache.INSTANCE.clear()

                                IpcConfigHelper.INSTANCE.release()

                                //回到登录页
                                AppManager.goToAssignActivity(LoginActivity::class.java)
                            }
                        }
                    )
                }

                // Only a failed pattern check sets refresh. An unRegister failure has no onError
                // override, so nothing is posted to the screen.
                override fun onError(e: Throwable) {
                    super.onError(e)
                    refresh.value = Unit
                }
            }
        )

    }


}
