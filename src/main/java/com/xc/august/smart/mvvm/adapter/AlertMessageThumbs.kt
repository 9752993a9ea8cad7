package com.xc.august.smart.mvvm.adapter

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.widget.ImageView
import com.xc.august.ipc.IpcConfigHelper
import com.xc.august.smart.R
import com.xc.august.smart.extension.conversion
import iotpublic.IotMixList.MixInfo
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Fetches an alert's thumbnail from cloud storage and shows it in the view while the view still
 * carries ref as its tag; a hot-ipc thumbnail is a heat map the adapter decodes. With defautl the
 * view shows the load-error image when no thumbnail comes.
 */
suspend fun syncDownloadStream2Block(
    iotMixInfo: MixInfo,
    view: ImageView,
    hotIpc: Boolean,
    adp: AlertMessageAdapter,
    ref: String,
    defautl: Boolean
) {
    val bitmap: Bitmap? = try {
        val helper = IpcConfigHelper.INSTANCE
        val path = helper.alertFileGetImage(helper.gson.toJson(iotMixInfo.conversion()))
        val file = File(path)
        if (!file.exists() || file.length() <= 0) null
        else if (hotIpc) adp.decode(file.readBytes())
        else BitmapFactory.decodeFile(path)
    } catch (e: Exception) {
        null
    }
    withContext(Dispatchers.Main) {
        // The holder may have been recycled for another message while the download ran.
        if (view.tag != ref) return@withContext
        if (bitmap != null) view.setImageBitmap(bitmap)
        else if (defautl) view.setImageResource(R.drawable.image_load_error)
    }
}
