/*
 * Submits a feedback entry for a device, with optional images, on a background coroutine.
 * addFeedback compresses the given image paths with Luban, Base64-encodes each result and sends
 * everything along with the lateinit sdid, deviceId and title. It then closes the feedback type
 * screen and signals the finish through mFinish and EventBus.
 */
package com.xc.august.smart.mvvm.viewmodel

import com.xc.august.smart.utils.TokenRefreshListener
import android.app.Application
import android.util.Base64
import androidx.lifecycle.viewModelScope
import com.bradalia.lib.base.AppManager
import com.bradalia.lib.base.LoadState
import com.net.api.base.OnHeaderRespListener
import com.net.api.base.RpcManager
import com.xc.august.smart.cache.UserCache
import com.xc.august.smart.entries.FeedbackBus
import com.xc.august.smart.entries.bus.FinishActivityBus
import com.xc.august.smart.mvvm.activity.FeedbackTypeActivity
import com.xc.august.smart.mvvm.factory.MiddleViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import top.zibin.luban.Luban
import java.io.FileInputStream

class FeedbackAddViewModel(application: Application) : MiddleViewModel(application) {

    /**
     * Must be assigned before addFeedback. Reading an unset value throws inside the coroutine's
     * try block, which is reported as FAIL.
     */
    lateinit var sdid: String
    lateinit var deviceId: String
    lateinit var title: String

    fun addFeedback(content: String, images: MutableList<String>) {
        // Empty content returns at once, without posting any load state.
        if (content.isEmpty()) {
            return
        }
        viewModelScope.launch(Dispatchers.IO) {
            mLoad.postValue(LoadState.LOADING)
            val imgDatas = mutableListOf<String>()
            try {
                //压缩图片
                if (images.isNotEmpty()) {
                    // get runs the compression as a blocking call inside the IO coroutine.
                    val litjpgs = Luban.with(mApplication).load(images).get()
                    litjpgs.forEach {
                        FileInputStream(it).use { fileInputStream ->
                            val available = fileInputStream.available()
                            // The buffer is sized from available(), and one read call fills it.
                            val buffer = ByteArray(available)
                            fileInputStream.read(buffer)
                            // Base64.DEFAULT inserts line breaks, so each encoded string contains
                            // newline characters.
                            val base64TData = Base64.encodeToString(buffer, Base64.DEFAULT)
                            imgDatas.add(base64TData)
                        }
                    }
                }
                RpcManager.getInstance().feedbackAdd(
                    UserCache.INSTANCE.accessToken,
                    1,
                    title,
                    content,
                    imgDatas,
                    deviceId,
                    sdid,
                    object : TokenRefreshListener(mApplication) { override fun loadAgain() {} }
                )

                // The screen is closed and FinishActivityBus, mFinish, FeedbackBus and SUCCESS are
                // signalled only after the request returns without throwing. A failure leaves all
                // of them untouched and posts FAIL.
                AppManager.closeSpecialActivity(FeedbackTypeActivity::class.java)
                EventBus.getDefault().post(FinishActivityBus())

                mFinish.postValue(null)
                EventBus.getDefault().post(FeedbackBus())
                mLoad.postValue(LoadState.SUCCESS)
            } catch (e: Exception) {
                mLoad.postValue(LoadState.FAIL)
            }
        }
    }

}
