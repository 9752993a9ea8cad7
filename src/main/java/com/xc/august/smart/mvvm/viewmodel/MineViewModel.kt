package com.xc.august.smart.mvvm.viewmodel

import android.app.Application
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData
import com.net.api.base.RpcManager
import com.xc.august.smart.R
import com.xc.august.smart.cache.UserCache
import com.xc.august.smart.dialog.BindTypeDialog
import com.xc.august.smart.entries.bus.FeedbackUnReadBus
import com.xc.august.smart.entries.uniform.VideoConfig
import com.xc.august.smart.extension.string
import com.xc.august.smart.mvvm.factory.MiddleViewModel
import com.xc.august.smart.utils.TokenRefreshListener
import com.xc.august.smart.utils.appVerCheck
import common.user.UserProfile
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import user.AppVerCheck.Resp

/**
 * The Mine tab: the signed-in profile, the unread feedback dot, the app update check and the
 * account type to bind.
 */
class MineViewModel(application: Application) : MiddleViewModel(application) {

    val user_2 = MutableLiveData<UserProfile>()

    val feedbackShow = MutableLiveData<Boolean>()

    /**
     * The account type picked in the bind dialog: 5 Google, 11 phone.
     */
    val bind = MutableLiveData<Int>()

    /**
     * Whether the user has any device, owned or shared.
     */
    val viewState = MutableLiveData<Boolean>()

    val appUpdate = MutableLiveData<Resp>()

    val appUpdatePoint = MutableLiveData<Boolean>()

    override fun useEventBus() = true

    init {
        checkAppUpdate(false)
    }

    /**
     * MainViewModel posts the unread feedback count each time the main screen resumes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun feedbackUnRead(bus: FeedbackUnReadBus) {
        feedbackShow.value = bus.unReadCount > 0
    }

    /**
     * PersonalInformationViewModel posts the new profile after the portrait changed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateUser(profile: UserProfile) {
        user_2.value = profile
    }

    fun getUser() {
        // A cached profile is shown without a request.
        val cached = UserCache.INSTANCE.user
        if (cached != null) {
            user_2.value = cached
            return
        }
        grpc({
            RpcManager.getInstance().profileGet(
                UserCache.INSTANCE.accessToken,
                mutableListOf(UserCache.INSTANCE.userId),
                object : TokenRefreshListener(mApplication) {
                    override fun loadAgain() {
                        getUser()
                    }
                })
        }, {
            if (it.profilesCount > 0) {
                UserCache.INSTANCE.user = it.getProfiles(0)
                user_2.value = it.getProfiles(0)
            }
        }, false)
    }

    /**
     * Asked by the user (show = true) the answer goes to appUpdate; the quiet check at start only
     * lights the dot when a newer version exists.
     */
    fun checkAppUpdate(show: Boolean) {
        if (show) {
            grpc({ appVerCheck(mApplication, true) }, { appUpdate.value = it })
        } else {
            ipc({ appVerCheck(mApplication) }, {
                if (it.isUpdate == 1) appUpdatePoint.value = true
            })
        }
    }

    fun checkDeviceType() {
        ipc({
            RpcManager.getInstance().deviceList(
                UserCache.INSTANCE.accessToken, 1, Int.MAX_VALUE, 0, 0,
                object : TokenRefreshListener(mApplication, false, false) {
                    override fun loadAgain() {
                        checkDeviceType()
                    }
                })
        }, {
            viewState.value = it.ownerDidsCount + it.shareDidsCount > 0
        })
    }

    fun showBindTypeDialog(fm: FragmentManager) {
        BindTypeDialog(
            mutableListOf(
                VideoConfig(string(mApplication, R.string.google_id), 5),
                VideoConfig(string(mApplication, R.string.phone), 11)
            )
        ).apply {
            l = { bind.value = it }
        }.show(fm, "BindTypeDialog")
    }
}
