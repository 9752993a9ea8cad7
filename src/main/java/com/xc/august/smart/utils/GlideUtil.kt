/*
 * Wraps Glide requests for the app's image views. It loads user portraits cropped to a circle, and
 * device pictures from either a local cover file or a remote path built from model code and
 * picture name. It also loads raw screen bytes. Each method builds its own RequestOptions and
 * loads straight into the given view.
 */
package com.xc.august.smart.utils

import android.util.Log
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.signature.ObjectKey
import com.xc.august.smart.R
import com.xc.august.smart.cache.UserCache
import java.io.File

object GlideUtil {

    const val picHost = "http://mpic.devicepics.example/"

    //加载用户头像
    fun loadCirclePortrait(imageView: ImageView, url: String?) {
        // The UserCache signature becomes part of Glide's cache key, so changing it forces a fresh
        // load instead of the cached portrait; a null signature throws.
        Glide.with(imageView.context)
            .load(url)
            .apply(
                RequestOptions()
                    .circleCrop()
                    .signature(UserCache.INSTANCE.signaturePortrait!!)
                    .error(R.drawable.au_default_portrait_icon)
            )
            .into(imageView)
    }

    //加载自定义图片
    fun loadCustomImage(imageView: ImageView, url: String?) {
        Glide.with(imageView.context)
            .load(url)
            .apply(
                RequestOptions()
                    .centerCrop()
            )
            .into(imageView)
    }

    //加载图片
    fun loadDeviceImage(
        view: ImageView,
        coverPath: String,
        pic: String? = null,
        modelCode: String? = null,
        width: Int? = null
    ) {
        val file = File(coverPath)
        try {
            if (file.exists()) {
                // A timestamp signature plus no disk cache makes each call decode the file anew,
                // so a rewritten cover file never shows a stale cached copy.
                Glide.with(view).load(file).apply(
                    RequestOptions()
                        .signature(ObjectKey(System.currentTimeMillis()))
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                ).into(view)
            } else {
                Glide
                    .with(view)
                    .load("$picHost/$modelCode/$pic.png")
                    .apply(
                        RequestOptions().apply {
                            // With width 200 the image is resized to 200 by 200; with no width
                            // Glide sizes it to the view.
                            width?.let { overrideWidth ->
                                override(overrideWidth, overrideWidth)
                            }
                        })
                    .into(view)
            }
        } catch (e: Exception) {
            Log.e("glide", "loadDeviceImage $e")
        }
    }

    //加载设备屏幕
    fun loadDeviceScreen(byteArray: ByteArray?, view: ImageView) {
        Glide.with(view).load(byteArray).into(view)
    }

    //加载设备图片 (云端)
    fun loadDevicePic(imageView: ImageView, pic: String?, modelCode: String?) {
        Glide
            .with(imageView.context)
            .load("$picHost/$modelCode/$pic.png")
            .apply(RequestOptions().centerCrop())
            .into(imageView)
    }
}
