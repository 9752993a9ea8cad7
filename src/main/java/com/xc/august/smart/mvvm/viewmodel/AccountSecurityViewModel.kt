/*
 * Feeds the account-security screen with the user's profile, picks between pattern-lock
 * verification and manual input, and deletes the account. Each server call goes through RpcManager
 * with a TokenRefreshListener whose loadAgain repeats that same call, and the answer arrives in a
 * BaseSubscribe. The profile reaches the user LiveData from UserCache, from a profile request, or
 * from an EventBus UserProfile event. Those events are delivered because useEventBus returns true.
 */
package com.xc.august.smart.mvvm.viewmodel

import android.app.Application
import android.content.Intent
import androidx.lifecycle.MutableLiveData
import com.bradalia.lib.util.ShareUtil
import com.bumptech.glide.signature.ObjectKey
import com.net.api.base.RpcManager
import com.xc.august.ipc.IpcConfigHelper
import com.xc.august.smart.cache.UserCache
import com.xc.august.smart.entries.uniform.InputType
import com.xc.august.smart.entries.uniform.PatternLockType
import com.xc.august.smart.extension.goToLoginActivity
import com.xc.august.smart.mvvm.activity.ManualInputActivity
import com.xc.august.smart.mvvm.activity.PatternLockActivity
import com.xc.august.smart.mvvm.factory.BaseSubscribe
import com.xc.august.smart.mvvm.factory.MiddleViewModel
import com.xc.august.smart.utils.TokenRefreshListener
import common.user.UserProfile
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import user.ProfileGet
import user.UnRegister
import user.UnlockGet

class AccountSecurityViewModel(application: Application) : MiddleViewModel(application) {
    /**
     * Profile for the screen, set by getUser from the cache or the response, or by updateUser.
     */
    val user = MutableLiveData<UserProfile>()
    override fun useEventBus(): Boolean {
        return true
    }

    /**
     * A cached profile is used as is and no request is sent, even when post is true, so in that
     * case nothing is posted and the portrait signature stays the same.
     */
    fun getUser(post:Boolean = false) {
      if(UserCache.INSTANCE.user!=null) {
          this.user.value= UserCache.INSTANCE.user
      }  else {
          RpcManager.getInstance().
          profileGet(ShareUtil.getString("access_token"),
              mutableListOf(ShareUtil.getString("user_id")),object:TokenRefreshListener(mApplication){
                  override fun loadAgain() {
                      getUser(post)
                       }
              }, object : BaseSubscribe<ProfileGet.Resp>() {
                  override fun onNext(t: ProfileGet.Resp) {
                      super.onNext(t)

                      // An empty profile list changes nothing. With post true, a new portrait
                      // signature from the current time goes into the cache and preferences as a
                      // Glide ObjectKey, and the profile is posted over EventBus, reaching
                      // updateUser, instead of being set directly.
                      if(t.profilesCount>0){
                          if(post){
                              val current = System.currentTimeMillis()
                              UserCache.INSTANCE.signaturePortrait = ObjectKey(current)
                              ShareUtil.putLong("portrait_signature",current)
                              EventBus.getDefault().post(t.getProfiles(0))
                          }else{
                              this@AccountSecurityViewModel.user.value = t.getProfiles(0)
                          }
                          // The first profile is cached either way, so later getUser calls skip
                          // the request.
                          UserCache.INSTANCE.user = t.getProfiles(0)
                       }
                  }
              })
      }

    }

    /**
     * The next screen depends on the server's unlock value: an empty one opens ManualInputActivity
     * with NOPATTERNLOCK, any other opens PatternLockActivity in VERIFY mode.
     */
    fun unlockGet() {
        RpcManager.getInstance().unlockGet(UserCache.INSTANCE.accessToken,object : TokenRefreshListener(mApplication){
            override fun loadAgain() {
                unlockGet()
            }
        } , object :BaseSubscribe<UnlockGet.Resp>(mLoad){
            override fun onNext(t: UnlockGet.Resp) {
                super.onNext(t)
                val unLock = t.unlockValue
                if (unLock.isEmpty()){
                    val intent = Intent(mApplication, ManualInputActivity::class.java)
                    intent.putExtra("type", InputType.NOPATTERNLOCK)
                    mJump.value = intent
                }else{
                    val intent = Intent(mApplication, PatternLockActivity::class.java)
                    intent.putExtra("type",PatternLockType.VERIFY.type)
                    mJump.value = intent
                }
            }
        })

        }


    /**
     * Main-thread EventBus handler that receives the profile posted by getUser(post = true).
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateUser(user: UserProfile){
        this@AccountSecurityViewModel.user.value = user
    }

    fun unregister() {
        RpcManager.getInstance().unRegister(UserCache.INSTANCE.userId,UserCache.INSTANCE.countryCode, object : TokenRefreshListener(mApplication){
            override fun loadAgain() {
                unregister()
                   }
        },object :BaseSubscribe<UnRegister.Resp>(mLoad){
            // After a successful answer the session is ended in this order: cached user data
            // cleared, the IPC helper released, then the login screen opened.
            override fun onNext(t: UnRegister.Resp) {
                super.onNext(t)
                UserCache.INSTANCE.clear()
                IpcConfigHelper.INSTANCE.release()
                mApplication.goToLoginActivity()
                   }
        })
    }
}
