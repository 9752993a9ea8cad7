/*
 * Backs a screen that shows the large cloud alarm images of one device. getCloudImage sends the
 * current mixInfo to IpcConfigHelper, turns each returned file into a Bitmap and publishes the
 * list through a CloudBigAdapter in mAdapter. For hotIpc devices each file holds a raw RGB_565
 * frame followed by temperature readings, whose maximum is pushed into the temperature flow; other
 * files are decoded and turned according to rotate. Callers set mixInfo, hotIpc and rotate before
 * calling getCloudImage, and downloadImage saves a chosen bitmap to app storage.
 */
package com.xc.august.smart.mvvm.viewmodel

import android.app.Application
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.bradalia.lib.util.showToast
import com.google.gson.Gson
import com.tencent.bugly.crashreport.CrashReport
import com.xc.august.ipc.IpcConfigHelper
import com.xc.august.smart.entries.bus.ServiceBus
import com.xc.august.smart.entries.uniform.EventInfo
import com.xc.august.smart.extension.conversion
import com.xc.august.smart.extension.string
import com.xc.august.smart.mvvm.adapter.CloudBigAdapter
import com.xc.august.smart.mvvm.factory.MiddleViewModel
import com.xc.august.smart.R

import iotpublic.IotMixList.MixInfo

import java.io.File
import java.io.FileOutputStream
import java.nio.ByteBuffer

import kotlin.math.max

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CloudBigPicViewModel(application: Application) : MiddleViewModel(application) {
    /**
     * Value 1 turns images by 90 degrees and 3 by 270; any other value leaves them as decoded.
     */
    var rotate = 0

    /**
     * Side length of the thermal frame: 32 gives 32*32 pixels of two bytes each, so the first 2048
     * bytes of a file are read as the image.
     */
    private var pixel = 32
    var mixInfo: MixInfo? = null
        set(data) {
            // code is derived before the field is stored, so codeToText follows the chosen record;
            // a null record or an empty pintList falls back to 0.
            code = data?.pintList?.firstOrNull()?.toInt() ?: 0
            field = data
        }
    var name = ""
    var did = ""
    lateinit var res: String
    var hotIpc = false
    val tip = MutableLiveData<Unit>()
    val temperature = MutableStateFlow(0f)
    var code = 0

    fun rotateBitmap(source: Bitmap, angle: Float): Bitmap {
        val matrix = Matrix()
        matrix.postRotate(angle)
        return Bitmap.createBitmap(source, 0, 0, source.width, source.height, matrix, true)
    }

    fun getCloudImage() {
        mixInfo?.let {
            // The first lambda builds the list of bitmaps, and the second receives that list.
            grpc({
                IpcConfigHelper.INSTANCE.alertFileGetImages(gson.toJson(it.conversion()))
                    .map { file ->
                        return@map if (hotIpc) {
                            decodeHotIpcFile(file, true)
                        } else {
                            when (rotate) {
                                1 -> rotateBitmap(BitmapFactory.decodeFile(file), 90f)
                                3 -> rotateBitmap(BitmapFactory.decodeFile(file), 270f)
                                else -> BitmapFactory.decodeFile(file)
                            }
                        }
                    }
            }, {
                // The adapter is built only once, so its state and temperature header texts are
                // fixed at that moment; later calls only swap the data through setNewData.
                if (mAdapter.value == null) {
                    mAdapter.value = CloudBigAdapter(
                        R.layout.item_cloud_big,
                        it.toMutableList(),
                        hotIpc,
                        "${mApplication.string(R.string.device_state)}: ${codeToText()}",
                        "${mApplication.string(R.string.air_3_33_temp)}: ${temperature.value}"
                    )
                } else {
                    mAdapter.value?.setNewData(it)
                }

            })
        }
    }

    override fun useEventBus(): Boolean = true

    //收到ServiceBus事件时通知界面提示
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun update(bus: ServiceBus) {
        // tip carries no value; observers react to each emission.
        tip.value = Unit
    }

    val mAdapter = MutableLiveData<CloudBigAdapter>()
    val gson = Gson()

    /**
     * 将hotIpc的文件转换为bitmap，calculate为true时计算热图里最高的温度
     */
    suspend fun decodeHotIpcFile(
        path: String,
        calculate: Boolean = false
    ): Bitmap {
        return withContext(Dispatchers.IO) {
            // RGB_565 stores two bytes per pixel, which matches collageLength = pixel*pixel*2, so
            // copyPixelsFromBuffer fills the bitmap exactly.
            val bitmap = Bitmap.createBitmap(pixel, pixel, Bitmap.Config.RGB_565)
            val originByteArray = File(path).readBytes()
            //热图数据长度
            val collageLength = pixel * pixel * 2
            //单独截出热图部分
            val collageByte = ByteArray(collageLength)
            //单独截出热图之后，除此以外的数据部分
            val surplusByte = ByteArray(originByteArray.size - collageLength)
            //截出热图部分
            System.arraycopy(originByteArray, 0, collageByte, 0, collageLength)
            // Everything after the first collageLength bytes is the temperature data passed on to
            // calculateMaxTemp.
            System.arraycopy(
                originByteArray,
                collageByte.size,
                surplusByte,
                0,
                originByteArray.size - collageLength
            )
            bitmap.copyPixelsFromBuffer(ByteBuffer.wrap(collageByte))
            if (calculate) {
                //计算出剩余数据中温度最高的那个点
                calculateMaxTemp(surplusByte)
            }
            bitmap
        }
    }

    /**
     * 协程中，计算热图里面的最高温度
     */
    private suspend fun calculateMaxTemp(byteArray: ByteArray) {
        val dataArray = ByteArray(byteArray.size)
        System.arraycopy(byteArray, 0, dataArray, 0, byteArray.size)
        withContext(Dispatchers.IO) {
            // Starting at -1 means an empty tail leaves -1 in temperature.
            var mixTemperature = -1f
            //每两个字节（小端）为一个温度值，单位0.1度
            for (i in dataArray.indices step 2) {
                val first = byteArray[i].toInt() and 0xFF
                val second = byteArray[i + 1].toInt() and 0xFF shl 8
                // For example, bytes 0x2C then 0x01 give 0x012C = 300, which becomes 30.0 degrees.
                val thisData = (first or second) / 10f
                mixTemperature = max(thisData, mixTemperature)
            }
            // The maximum is published from the main dispatcher only after the whole scan
            // finishes.
            withContext(Dispatchers.Main) {
                temperature.value = mixTemperature
            }
        }
    }

    /**
     * 场景警报状态转文字
     */
    fun codeToText(): String {
        val excp = EventInfo.getExcptionString(mApplication, code)
        // An empty string from getExcptionString means there is no exception text, so the
        // state-change text is used instead.
        return if (excp == "") {
            EventInfo.getStateChange(mApplication, code)
        } else {
            excp
        }
    }

    fun downloadImage(bitmap: Bitmap) {
        viewModelScope.launch {
            // getExternalFilesDir returns null when external storage is unavailable; in that case
            // nothing is saved and an exception is reported instead.
            val path = mApplication.getExternalFilesDir("media")?.path
            path?.let {
                val file = File(path)
                if (!file.exists()) {
                    file.mkdirs()
                }
                // The file name combines did with the current milliseconds, so repeated saves of
                // the same device create separate files.
                val saveFile = File(file, "${did}_${System.currentTimeMillis()}.jpg")
                withContext(Dispatchers.IO) {
                    // use closes the stream even if compress throws; JPEG quality 100 is the
                    // highest setting.
                    FileOutputStream(saveFile).use { out ->
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)
                    }
                }
                mApplication.showToast(mApplication.string(R.string.save_success))
            } ?: apply {
                CrashReport.postCatchedException(Throwable("创建截图文件夹失败"))
            }
        }
    }
}
