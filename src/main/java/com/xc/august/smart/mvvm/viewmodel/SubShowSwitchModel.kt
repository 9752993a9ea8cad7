/*
 * Gets the signed-in user's profile and updates two profile flags, keeping the in-memory user
 * cache in step. getUser serves the cached profile when one is present. Otherwise it fetches the
 * profile with the token and user id from shared preferences, and calls itself again when the
 * token listener asks. Each setter sends its flag and then fetches the profile in the same grpc
 * block; the fetched profile becomes the result, which success caches and posts on EventBus.
 */
package com.xc.august.smart.mvvm.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.bradalia.lib.util.ShareUtil
import com.net.api.base.RpcManager
import com.xc.august.smart.cache.UserCache
import com.xc.august.smart.mvvm.factory.BaseSubscribe
import com.xc.august.smart.mvvm.factory.MiddleViewModel
import com.xc.august.smart.utils.TokenRefreshListener
import common.user.UserProfile
import org.greenrobot.eventbus.EventBus
import user.ProfileGet.Resp

class SubShowSwitchModel(application: Application) : MiddleViewModel(application) {
    val user = MutableLiveData<UserProfile?>()

    fun getUser() {
        if (UserCache.INSTANCE.user != null) {
            user.value = UserCache.INSTANCE.user
        } else {
            val instance = RpcManager.getInstance()
            val token: String = ShareUtil.getString("access_token")
            val id: MutableList<String?> = ArrayList<String?>()
            id.add(ShareUtil.getString("user_id"))
            // loadAgain restarts getUser, which checks the cache again before making a new
            // request.
            instance.profileGet(token, id, object : TokenRefreshListener(mApplication) {
                override fun loadAgain() {
                    getUser()
                }
            }, object : BaseSubscribe<Resp>() {
                override fun onNext(t: Resp) {
                    super.onNext(t)
                    // An empty profile list leaves both the LiveData and the cache unchanged.
                    if (t.getProfilesCount() > 0) {
                        user.value = t.getProfiles(0)
                        UserCache.INSTANCE.user = t.getProfiles(0)
                    }
                }
            })
        }
    }

    /**
     * Sends the user plan setting, then reloads the profile.
     */
    fun setUserPlanProfile(userPlan: Boolean) {
        grpc({
            // The flag is sent inverted: true sends 0 and false sends 1.
            RpcManager.getInstance().userPlanProfileSet(UserCache.INSTANCE.accessToken, if (!userPlan) 1 else 0,
                UserPlanSetListener(this, userPlan, mApplication))
            val instance = RpcManager.getInstance()
            val token: String = ShareUtil.getString("access_token")
            val id: MutableList<String?> = ArrayList<String?>()
            id.add(ShareUtil.getString("user_id"))
            // This call is the block's last expression, so its response is what success receives.
            instance.profileGet(token, id,
                UserPlanProfileGetListener(this, userPlan, mApplication))
        }, success = {
            if (it.profilesCount > 0) {
                UserCache.INSTANCE.user = it.getProfiles(0)
                EventBus.getDefault().post(it.getProfiles(0))
            }
        })
    }

    /**
     * Sends the personalized setting, then reloads the profile.
     */
    fun setPersonalizedProfile(personalized: Boolean) {
        grpc({
            // Same inverted mapping as the user plan setting: true sends 0, false sends 1.
            RpcManager.getInstance().personalizedProfileSet(UserCache.INSTANCE.accessToken,
                if (!personalized) 1 else 0,
                PersonalizedSetListener(this, personalized, mApplication))
            val instance = RpcManager.getInstance()
            val token: String = ShareUtil.getString("access_token")
            val id: MutableList<String?> = ArrayList<String?>()
            id.add(ShareUtil.getString("user_id"))
            instance.profileGet(token, id,
                PersonalizedProfileGetListener(this, personalized, mApplication))
        }, success = {
            if (it.profilesCount > 0) {
                // The profile is cached and posted only when the response holds at least one, and
                // only the first profile is used.
                UserCache.INSTANCE.user = it.getProfiles(0)
                EventBus.getDefault().post(it.getProfiles(0))
            }
        })
    }
}
