/*
 * Holds the signed-in user's profile, uploads a compressed portrait, logs out or unregisters, and
 * checks the paged service list for a service in status 1, 2 or 3. getUser reads UserCache first
 * and calls profileGet only when the cache is empty. After a portrait upload the cache is cleared
 * and getUser(true) refetches, stamps a new portrait signature and posts the profile on EventBus,
 * which updateUser takes back into user. Every RPC gets a TokenRefreshListener whose loadAgain
 * reruns the same method with the same arguments.
 */
package com.xc.august.smart.mvvm.viewmodel

import android.app.Application
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Log

import androidx.lifecycle.MutableLiveData

import com.bradalia.lib.util.ShareUtil
import com.bumptech.glide.signature.ObjectKey
import com.net.api.base.RpcManager
import com.xc.august.ipc.IpcConfigHelper
import com.xc.august.smart.R
import com.xc.august.smart.cache.UserCache
import com.xc.august.smart.entries.uniform.VideoConfig
import com.xc.august.smart.extension.goToLoginActivity
import com.xc.august.smart.extension.phoneNumAuthInit
import com.xc.august.smart.extension.string
import com.xc.august.smart.mvvm.factory.BaseSubscribe
import com.xc.august.smart.mvvm.factory.MiddleViewModel
import com.xc.august.smart.utils.TokenRefreshListener

import common.user.UserProfile

import java.io.ByteArrayOutputStream

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import top.zibin.luban.Luban

import user.Logout
import user.ProfileGet
import user.UnRegister

class PersonalInformationViewModel(application: Application) : MiddleViewModel(application) {


    val user = MutableLiveData<UserProfile>()

    /**
     * Set by bbqCheck to the checked profile paired with whether a service in status 1, 2 or 3 was
     * found.
     */
    val bbq = MutableLiveData<Pair<UserProfile, Boolean>>()

    /**
     * Result of phoneNumAuthInit, refreshed on each bbqCheck run.
     */
    var phoneInit = false

    val changeDevConfig: List<VideoConfig> = mutableListOf(
        VideoConfig(string(mApplication, R.string.new_mobile_phone), 1),
        VideoConfig(string(mApplication, R.string.old_mobile_phone), 2)
    )

    override fun useEventBus() = true


    /**
     * Receives the profile posted by getUser(true) on the main thread, so setting the LiveData
     * value directly is allowed there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateUser(profile: UserProfile) {
        user.value = profile
    }

    fun uploadPortrait(path: String) {
        ipcUI({
            // Only the first result of the Luban compression is used, for the single path loaded.
            val compress = Luban.with(mApplication).ignoreBy(40).load(path).get()[0]
            val file = compress.length()
            Log.e("msg1", "$file")
            val bitmap = BitmapFactory.decodeFile(compress.path)
            // Above 40000 bytes the decoded image is encoded as is. Otherwise both sides are set
            // to half the width, so 800x600 becomes 400x400.
            val bytes = if (file > 40000) {
                val bitmap = BitmapFactory.decodeFile(compress.path)
                getBytesByBitmap(bitmap!!)
            } else {
                val w = bitmap.width / 2
                val newQrBitmap = Bitmap.createScaledBitmap(bitmap, w, w, true)
                getBytesByBitmap(newQrBitmap)
            }
            // The headPIC response is the value of the background block. The success block only
            // triggers a refetch.
            val headPIC = RpcManager.getInstance().headPIC(
                UserCache.INSTANCE.accessToken,
                1,
                bytes,
                object : TokenRefreshListener(mApplication) {
                    override fun loadAgain() {
                        uploadPortrait(path)
                    }
                }
            )
            headPIC
        }, {
            // Clearing the cache makes getUser skip the stored profile and fetch the one with the
            // new portrait.
            UserCache.INSTANCE.user = null

            getUser(true)
        })
    }


    fun getUser(post: Boolean = false) {
        if (UserCache.INSTANCE.user != null) {
            user.value = UserCache.INSTANCE.user
        } else {
            RpcManager.getInstance().profileGet(
                ShareUtil.getString("access_token"), mutableListOf(ShareUtil.getString("user_id")),
                object : TokenRefreshListener(mApplication) {
                    override fun loadAgain() {
                        getUser(post)
                    }
                },
                object : BaseSubscribe<ProfileGet.Resp>() {
                    override fun onNext(t: ProfileGet.Resp) {
                        super.onNext(t)
                        // An empty profile list leaves both user and the cache unchanged.
                        if (t.profilesCount > 0) {
                            if (post) {
                                // The timestamp becomes a Glide ObjectKey signature and is also
                                // persisted, so image loads keyed on it no longer hit the old
                                // cached portrait.
                                val time = System.currentTimeMillis()
                                UserCache.INSTANCE.signaturePortrait = ObjectKey(time)
                                ShareUtil.putLong("portrait_signature", time)
                                EventBus.getDefault().post(t.getProfiles(0))
                            } else
                                user.value = t.getProfiles(0)
                            UserCache.INSTANCE.user = t.getProfiles(0)
                        }
                    }
                })
        }

    }

    /**
     * PNG is lossless, so the quality value 75 is ignored by Bitmap.compress. The byteCount only
     * presizes the buffer.
     */
    fun getBytesByBitmap(bitmap: Bitmap): ByteArray {
        val size = bitmap.byteCount
        val buffer = ByteArrayOutputStream(size) // Create a new buffer
        bitmap.compress(Bitmap.CompressFormat.PNG, 75, buffer)
        return buffer.toByteArray()
    }

    /**
     * Only a successful response clears the cache, releases the IPC config and returns to login.
     */
    fun logout() {
        RpcManager.getInstance().logout(
            UserCache.INSTANCE.accessToken,
            object : TokenRefreshListener(mApplication) {
                override fun loadAgain() {
                    logout()
                }
            },
            object : BaseSubscribe<Logout.Resp>(mLoad) {
                override fun onNext(t: Logout.Resp) {
                    super.onNext(t)
                    UserCache.INSTANCE.clear()
                    IpcConfigHelper.INSTANCE.release()
                    mApplication.goToLoginActivity()
                }
            }
        )

    }

    /**
     * Same teardown as logout, but it runs after the account is removed, using userId and
     * countryCode instead of the token.
     */
    fun unregister() {
        RpcManager.getInstance().unRegister(
            UserCache.INSTANCE.userId,
            UserCache.INSTANCE.countryCode,
            object : TokenRefreshListener(mApplication) {
                override fun loadAgain() {
                    unregister()
                }
            },
            object : BaseSubscribe<UnRegister.Resp>(mLoad) {
                override fun onNext(t: UnRegister.Resp) {
                    super.onNext(t)
                    UserCache.INSTANCE.clear()
                    IpcConfigHelper.INSTANCE.release()
                    mApplication.goToLoginActivity()

                }
            })

    }

    fun bbqCheck(profile: UserProfile) {
        ipc({
            phoneInit =
                phoneNumAuthInit(mApplication)
            // page is 1-based and each request asks for 20 entries.
            var page = 1
            var len = 0
            // Page through the services until one in status 1, 2 or 3 is found or the last page is reached
            do {
                val uServiceList = RpcManager.getInstance().uServiceList(
                    UserCache.INSTANCE.accessToken, 0, page, 20, "", 0, 0, 0,
                    "", 1, 0,
                    object : TokenRefreshListener() {
                        override fun loadAgain() {
                            bbqCheck(profile)
                        }
                    })
                // The first entry in status 1, 2 or 3 sets len to 1, and no match gives 0. The
                // loop runs only while a page comes back full and nothing has matched, so pages of
                // 20, 20 and 7 with no match end after page 3 with false.
                len = uServiceList.infosList.find {
                    it.status == 1 || it.status == 2 || it.status == 3
                }?.run { 1 } ?: 0
                page++
            } while (uServiceList.infosCount >= 20 && len == 0)
            len != 0
        }, {
            bbq.value = profile to it
        })
    }

    /**
     * Runs the same paged search as bbqCheck through grpc and hands the result to block instead of
     * LiveData, without the phone-auth step.
     */
    fun hasService(block: (Boolean) -> Unit) {
        grpc({
            var page = 1
            var len = 0
            do {
                val uServiceList = RpcManager.getInstance().uServiceList(
                    UserCache.INSTANCE.accessToken, 0, page, 20, "", 0, 0, 0,
                    "", 1, 0,
                    object : TokenRefreshListener() {
                        override fun loadAgain() {
                            hasService(block)
                        }
                    })

                len = uServiceList.infosList.find {
                    it.status == 1 || it.status == 2 || it.status == 3
                }?.run { 1 } ?: 0
                page++
            } while (uServiceList.infosCount >= 20 && len == 0)
            len != 0
        }, {
            block(it)
        })
    }
}
