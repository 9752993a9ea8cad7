/*
 * Sets up the main screen's view model, which starts work as soon as it is built: it picks an API
 * host from the system language, refreshes the domain list, checks the push token and asks for an
 * app update. Results come back through appUpdate, feedbackShow and an EventBus post.
 * feedbackUnRead and pickUp are called on demand; pickUp opens either a Flutter lock capture page
 * or DoorBellCallActivity, depending on the device spec. saveDomain writes a domain list to the
 * app cache.
 */
package com.xc.august.smart.mvvm.viewmodel

import android.app.Application
import android.content.Intent
import android.util.Log

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.bradalia.lib.base.AppManager
import com.bradalia.lib.util.logE
import com.net.api.base.RpcManager
import com.xc.august.smart.cache.UserCache
import com.xc.august.smart.entries.bus.FeedbackUnReadBus
import com.xc.august.smart.entries.bus.PointBus
import com.xc.august.smart.extension.getLoginDevice
import com.xc.august.smart.extension.isPushToken
import com.xc.august.smart.extension.register
import com.xc.august.smart.flutter.FlutterPageRouter
import com.xc.august.smart.mvvm.activity.DoorBellCallActivity
import com.xc.august.smart.utils.LanguageUtils
import com.xc.august.smart.utils.ModeConfigUtil
import com.xc.august.smart.utils.Persistence
import com.xc.august.smart.utils.TokenRefreshListener
import com.xc.august.smart.utils.appVerCheck

import glbs.GetCountryDomain.CountryDomain

import java.io.File
import java.io.FileOutputStream
import java.io.ObjectOutputStream

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import user.AppVerCheck.Resp

class MainViewModel(application: Application) : HomePlaceBaseViewModel(application) {

    /**
     * Set to true when the unread feedback and suggestion counts sum to more than zero.
     */
    val feedbackShow = MutableLiveData<Boolean>()

    val appUpdate = MutableLiveData<Resp>()

    /**
     * updateDomain runs before checkAppUpdate, and both start asynchronous work, so creating this
     * view model starts network calls at once.
     */
    init {
        updateDomain()
        checkAppUpdate()
    }

    private fun checkAppUpdate(){
        ipc({
            appVerCheck(mApplication)
        },{
            appUpdate.value = it
        })
    }

    /**
     * Does nothing while UserCache.INSTANCE.login is true; the same check is repeated when the
     * token listener calls loadAgain.
     */
    fun feedbackUnRead() {
        if (UserCache.INSTANCE.login) return
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                // runCatching returns a Result out of the IO context, so onSuccess runs back on
                // the launching scope and a failed request is dropped without any report.
                runCatching {
                    RpcManager.getInstance()
                        .feedbackUnReadNum(UserCache.INSTANCE.accessToken, object : TokenRefreshListener() {
                            override fun loadAgain() {
                                feedbackUnRead()
                            }
                        })
                }
            }.onSuccess {
                // Example: feedBack 2 and suggest 0 give true, and the bus event carries 2.
                feedbackShow.value = (it.feedBack + it.suggest) > 0
                EventBus.getDefault().post(FeedbackUnReadBus(it.feedBack + it.suggest))
            }
        }
    }

    fun updateDomain() {
        if (UserCache.INSTANCE.login) return
        //use system language
        val language = if (LanguageUtils.getSystemLanguage() == "zh") {
            "cn3.api.service.example"
        } else {
            "us.api.service.example"
        }
        logE("update updateDomain start")
        // checkPushToken is called right after this launch rather than after it finishes, so the
        // domain request and the token check overlap.
        viewModelScope.launch(Dispatchers.IO) {

            updateDomainRequest(language, "hk.api.service.example", this@MainViewModel)
        }
        checkPushToken()

    }

    fun saveDomain(t: List<CountryDomain>) {
        // Here "domain" is a directory under cacheDir, and the list is written to a file, also
        // named "domain", inside it; each call overwrites the earlier file.
        val file = File(mApplication.cacheDir.path + File.separator + "domain")
        if (!file.exists()) {
            file.mkdirs()
        }
        ObjectOutputStream(FileOutputStream(File(file, "domain"))).use {
            // Java serialization throws NotSerializableException unless the list and every
            // CountryDomain in it are serializable.
            it.writeObject(t)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun read(bus: PointBus) {

    }

    fun pickUp() {
        if (UserCache.INSTANCE.login) return
        ipc({
            RpcManager.getInstance().getDoorbellPickup(
                UserCache.INSTANCE.accessToken,
                doorbellPickupListener()
            )
        }, { resp ->
            logE("MainActivity resp $resp")
            val did = resp.did
            // An empty did leaves the screen unchanged.
            if (did.isNotEmpty()) {
                // spec 16 opens the lock capture page instead of the doorbell call screen
                if (ModeConfigUtil.getSpec(resp.modelConfig) == 16) {
                    FlutterPageRouter.sharedInstance().pushToLockCapturePage(
                        mApplication,
                        resp.did,
                        "",
                        true,
                        resp.callTimems
                    )
                } else {
                    // Starts from the last tracked activity; if there is none, the safe call skips
                    // the launch without notice.
                    AppManager.getLastActivity()?.startActivity(
                        Intent(
                            mApplication,
                            DoorBellCallActivity::class.java
                        ).apply {
                            putExtra("time", resp.callTimems)
                            putExtra("did", resp.did)
                        })
                }
            }

        })
    }

    private fun checkPushToken() {
        if (UserCache.INSTANCE.login) return
        grpc({
            val loginDevice = getLoginDevice()
            // When a push token is already present, only a log line is written and nothing is
            // re-registered.
            if (loginDevice.isPushToken()) {
                Log.e("checkPushToken", "current push token $loginDevice")
            } else {
                runCatching {
                    // Limits register to 3 seconds; a timeout exception is caught by runCatching
                    // and reaches onFailure.
                    withTimeout(3_000L) {
                        val pair = register()
                        Log.e("checkPushToken", "register end")
                        pair
                    }
                }.onSuccess {
                    logE("key ${it.first}    pushToken = ${it.second}", "checkPushToken")
                    // The new token is sent to the server first and then stored locally under the
                    // key returned in the pair's first value.
                    RpcManager.getInstance().userPushToken(UserCache.INSTANCE.accessToken,
                    it.second,checkPushTokenListener(this@MainViewModel))
                    Persistence.putString(it.first,it.second)
                }.onFailure {
                    Log.e("checkPushToken", "checkPushToken error $it")
                }
            }
        }, {
        }, false)
    }
}
