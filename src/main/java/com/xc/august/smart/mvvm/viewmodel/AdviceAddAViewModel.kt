/*
 * Submits a product-advice feedback entry made of the text and any picked images. The images are
 * compressed with Luban and Base64-encoded, then sent to RpcManager.feedbackAdd on an IO
 * coroutine, while mLoad reports LOADING and then SUCCESS or FAIL. Two exact content strings
 * instead re-point the API port, API host and gateway hosts, then finish the screen without
 * sending anything. On token expiry, a TokenRefreshListener's loadAgain reruns addAdvice with the
 * same arguments.
 */
package com.xc.august.smart.mvvm.viewmodel

import android.app.Application
import android.util.Base64
import androidx.lifecycle.viewModelScope
import com.bradalia.lib.base.LoadState
import com.net.api.RpcApi
import com.net.api.base.RpcManager
import com.xc.august.ipc.IpcConfigHelper
import com.xc.august.smart.R
import com.xc.august.smart.cache.UserCache
import com.xc.august.smart.entries.FeedbackBus
import com.xc.august.smart.extension.string
import com.xc.august.smart.mvvm.factory.MiddleViewModel
import com.xc.august.smart.utils.CountryUtil
import com.xc.august.smart.utils.IpcUtils
import com.xc.august.smart.utils.Persistence
import com.xc.august.smart.utils.TokenRefreshListener
import java.io.FileInputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import top.zibin.luban.Luban

class AdviceAddAViewModel(application: Application) : MiddleViewModel(application) {
    fun addAdvice(content: String, images: List<String>) {

        // The host-switch strings are matched before the empty check, so they are never sent as
        // feedback.
        if(content == "切换cn1"){
            debugChangeHostToCn1()
            return
        }else if(content == "切换默认"){
            debugChangeHostToDefault()
            return
        }

        // Empty content sends nothing and leaves mLoad unchanged.
        if (content.isNullOrEmpty()) {
            return
        }

        viewModelScope.launch(Dispatchers.IO) {
            mLoad.postValue(LoadState.LOADING)
            try {
                val encodeList = java.util.ArrayList<String>()
                if (images.isNotEmpty()) {
                    // Luban's get() compresses synchronously, which is one reason this block runs
                    // on Dispatchers.IO; any exception it throws ends in the catch as FAIL.
                    val files = Luban.with(mApplication).load(images).get()
                    val fileList = files.map { file ->
                        val fis = FileInputStream(file)
                        val bytes = ByteArray(fis.available())
                        fis.read(bytes)
                        fis.close()
                        // One Base64 string is produced for each file Luban returns.
                        Base64.encodeToString(bytes, Base64.DEFAULT)
                    }
                    encodeList.addAll(fileList)
                }
                RpcManager.getInstance().feedbackAdd(
                    UserCache.INSTANCE.accessToken,
                    2,
                    string(mApplication, R.string.product_advice),
                    content,
                    encodeList,
                    "",  // 传递空字符串
                    "",
                    object : TokenRefreshListener(mApplication) {
                        // loadAgain restarts the whole submission, compression included, with the
                        // original content and image paths.
                        override fun loadAgain() {
                            addAdvice(content, images)
                        }
                    }
                )
                // Finish, the FeedbackBus event and SUCCESS are posted only when the images are
                // read and feedbackAdd returns; an exception from either posts FAIL instead.
                mFinish.postValue(Unit)
                EventBus.getDefault().post(FeedbackBus())
                mLoad.postValue(LoadState.SUCCESS)
            } catch (e: Exception) {
                mLoad.postValue(LoadState.FAIL)
            }

        }
    }

    private fun debugChangeHostToCn1(){
        // The release comes first and IpcUtils.init comes last, so re-initialisation runs after
        // the new port, API host and gateways are set.
        IpcConfigHelper.INSTANCE.release()
        RpcApi.setApiPort(2443)
        RpcApi.setApiWay("cn1.api.service-a.example", mApplication)
        UserCache.INSTANCE.glbsGw = "cn1.glbs.service-b.example"
        UserCache.INSTANCE.iotgw = "cn1.iotgw.service-b.example"
        IpcUtils.init(mApplication)
        // Setting mFinish.value directly requires the main thread, so this path depends on
        // addAdvice being called from it.
        mFinish.value = Unit
    }

    private fun debugChangeHostToDefault(){
        // This runs in viewModelScope on its default main dispatcher, so mFinish is set only after
        // the reset steps above it.
        viewModelScope.launch {
            IpcConfigHelper.INSTANCE.release()
            RpcApi.setApiPort(443)
            // The stored country code falls back to CountryUtil's countryUnique. It goes to
            // setDomain in place of the fixed hosts that the cn1 switch writes.
            val cur = Persistence.getString("country_code", CountryUtil.INSTANCE.countryUnique)
            UserCache.INSTANCE.setDomain(cur, mApplication)
            IpcUtils.init(mApplication)
            mFinish.value = Unit
        }

    }
}
