/*
 * Asks the server for the current user's unlock value and, depending on whether it is empty, posts
 * an Intent to mJump that opens either the manual input screen or the pattern lock screen. Both
 * public methods send the same unlockGet request with the cached access token. They differ only in
 * the "type" extra they attach. When the token refresh listener calls loadAgain, the calling
 * method runs again from the start.
 */
package com.xc.august.smart.mvvm.viewmodel

import android.app.Application
import android.content.Intent

import com.net.api.base.RpcManager
import com.xc.august.smart.cache.UserCache
import com.xc.august.smart.entries.uniform.InputType
import com.xc.august.smart.entries.uniform.PatternLockType
import com.xc.august.smart.mvvm.activity.ManualInputActivity
import com.xc.august.smart.mvvm.activity.PatternLockActivity
import com.xc.august.smart.mvvm.factory.BaseSubscribe
import com.xc.august.smart.mvvm.factory.MiddleViewModel
import com.xc.august.smart.utils.TokenRefreshListener

import user.UnlockGet.Resp

class SafeTipViewModel(application: Application) : MiddleViewModel(application) {
    fun unlockGet() {
        RpcManager.getInstance().unlockGet(
            UserCache.INSTANCE.accessToken, object : TokenRefreshListener(mApplication) {
                override fun loadAgain() {
                    // Re-entering the method reads the access token from UserCache again, so the
                    // retry uses whatever token is cached by then.
                    unlockGet()
                }
            },
            object : BaseSubscribe<Resp>(mLoad) {
                override fun onNext(t: Resp) {
                    super.onNext(t)
                    // An empty unlockValue means no pattern lock is set, so the user goes to
                    // manual input; any non-empty value routes to pattern verification.
                    if (t.unlockValue.isEmpty()) {
                        //没有密码锁
                        val intent =
                            Intent(mApplication, ManualInputActivity::class.java)
                        intent.putExtra("type", InputType.NOPATTERNLOCK)
                        mJump.setValue(intent)
                    } else {
                        //有密码锁
                        val intent =
                            Intent(mApplication, PatternLockActivity::class.java)
                        intent.putExtra("type", PatternLockType.VERIFY.type)
                        mJump.setValue(intent)
                    }
                }
            })
    }

    /**
     * Same request and branching as unlockGet, but both target screens receive unregister types
     * instead of the verify types.
     */
    fun unregister() {
        RpcManager.getInstance().unlockGet(
            UserCache.INSTANCE.accessToken, object : TokenRefreshListener(mApplication) {
                override fun loadAgain() {
                    unregister()
                }
            },
            object : BaseSubscribe<Resp>(mLoad) {
                override fun onNext(t: Resp) {
                    super.onNext(t)
                    if (t.unlockValue.isEmpty()) {
                        //没有密码锁
                        val intent =
                            Intent(mApplication, ManualInputActivity::class.java)
                        // Manual input gets an InputType value, while the pattern screen below
                        // gets PatternLockType's type field under the same "type" key.
                        intent.putExtra("type", InputType.UNREGISTER)
                        mJump.setValue(intent)
                    } else {
                        //有密码锁
                        val intent =
                            Intent(mApplication, PatternLockActivity::class.java)
                        intent.putExtra("type", PatternLockType.UNREGISTER.type)
                        mJump.setValue(intent)
                    }
                }
            })
    }

}
