/*
 * Extends the list view holder with Glide image loaders and visibility and selection setters, each
 * returning the holder so calls chain. loadDeviceImg is the involved path: it prefers a local
 * cover file, else downloads a picture for B users and saves it as a PNG whose path is recorded
 * through DB, else shows a bundled icon in local mode or a remote model picture. The portrait
 * loaders need UserCache's portrait signature to be set first.
 */
package com.xc.august.smart.mvvm.factory

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import androidx.core.graphics.drawable.toBitmap
import com.bradalia.lib.util.logE
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.signature.ObjectKey
import com.chad.library.adapter.base.BaseViewHolder
import com.xc.august.lib_db.DB
import com.xc.august.smart.R
import com.xc.august.smart.cache.UserCache
import java.io.File
import java.io.FileOutputStream
import kotlin.concurrent.thread

class BaseHolder(
    view: View
) : BaseViewHolder(view) {

    /**
     * Picks one source for the image in id: the coverPath file if it exists, else picForB when the
     * user is B and it is non-empty, else the bundled icon in local mode, else a remote picture
     * keyed by modelCode and pic and sized width by width.
     */
    fun loadDeviceImg(
        id: Int,
        coverPath: String,
        did: String,
        pic: String?,
        modelCode: String?,
        width: Int,
        picForB: String = ""
    ): BaseHolder {
        val img = getView<ImageView>(id)
        val coverFile = File(coverPath)
        if (coverFile.exists()) {
            img.scaleType = ImageView.ScaleType.FIT_XY
            // A fresh timestamp signature plus no disk cache means every bind misses the caches
            // and rereads the file, so a rewritten cover shows at once.
            Glide.with(img)
                .load(coverFile)
                .apply(
                    RequestOptions()
                        .signature(ObjectKey(System.currentTimeMillis()))
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .centerCrop()
                )
                .into(img)
        } else {
            img.scaleType = ImageView.ScaleType.CENTER
            if (UserCache.isB() && picForB.isNotEmpty()) {
                Glide.with(img)
                    .load(picForB)
                    .addListener(object : RequestListener<Drawable> {
                        override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                            // Each successful load writes the bitmap as a full-quality PNG named
                            // after did in the cache directory's screenShot folder, overwriting
                            // any earlier one.
                            resource?.toBitmap()?.apply {
                                val file = File(
                                    img.context.cacheDir.path + File.separator
                                            + "screenShot" + File.separator
                                            + did + ".png"
                                )
                                val parentFile = file.parentFile
                                // Folders are created only when the file is absent; if the file
                                // already exists, its folder does too.
                                if (parentFile != null && !file.exists()) {
                                    parentFile.mkdirs()
                                }
                                FileOutputStream(file).use { out ->
                                    this.compress(
                                        Bitmap.CompressFormat.PNG,
                                        100,
                                        out
                                    )
                                }
                                //存储本地截图地址
                                thread {
                                    // The DB insert runs on a new thread so the Glide callback
                                    // does not wait on it; a failure is only logged.
                                    try {
                                        //插入数据
                                        DB.insert(img.context, did, file.path) {
                                        }
                                    } catch (e: Exception) {
                                        logE("home inset device cover $e")
                                    }
                                }
                            }
                            // Returning false lets Glide still place the drawable into img after
                            // this listener runs.
                            return false
                        }

                        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                            // Returning true marks the failure as handled, so Glide does not pass
                            // it on to the target.
                            return true
                        }
                    })
                    .apply(RequestOptions().centerCrop())
                    .into(img)
            } else if (UserCache.INSTANCE.localMode) {
                Glide.with(img).load(R.drawable.ipc_custom_v2_icon).into(img)
            } else {
                // override fixes the decode size to a width-by-width square before centerCrop.
                Glide.with(img)
                    .load("http://images.vendor.example//$modelCode/$pic.png")
                    .apply(RequestOptions().override(width, width).centerCrop())
                    .into(img)
            }
        }
        return this
    }

    /**
     * Same remote picture as loadDeviceImg's last branch, but without a size override.
     */
    fun loadDeviceCover(id: Int, pic: String?, modelCode: String?): BaseHolder {
        val img = getView<ImageView>(id)
        img.scaleType = ImageView.ScaleType.CENTER
        Glide.with(img)
            .load("http://images.vendor.example//$modelCode/$pic.png")
            .apply(RequestOptions().centerCrop())
            .into(img)
        return this
    }

    fun loadImage(id: Int, path: String): BaseHolder {
        val img = getView<ImageView>(id)
        Glide.with(img)
            .load(path)
            .apply(RequestOptions().centerCrop())
            .into(img)
        return this
    }

    /**
     * Differs from loadDeviceCover only in binding Glide to the view's context rather than the
     * view.
     */
    fun loadPic(id: Int, pic: String?, code: String?): BaseHolder {
        val img = getView<ImageView>(id)
        img.scaleType = ImageView.ScaleType.CENTER
        Glide.with(img.context)
            .load("http://images.vendor.example//$code/$pic.png")
            .apply(RequestOptions().centerCrop())
            .into(img)
        return this
    }

    /**
     * loadPic with the decode size fixed to a width-by-width square.
     */
    fun loadPicWithSize(width: Int, id: Int, pic: String?, code: String?): BaseHolder {
        val img = getView<ImageView>(id)
        img.scaleType = ImageView.ScaleType.CENTER
        Glide.with(img.context)
            .load("http://images.vendor.example//$code/$pic.png")
            .apply(RequestOptions().override(width, width).centerCrop())
            .into(img)
        return this
    }

    fun loadImage(id: Int, path: ByteArray): BaseHolder {
        val img = getView<ImageView>(id)
        Glide.with(img)
            .load(path)
            .apply(RequestOptions().centerCrop())
            .into(img)
        return this
    }

    /**
     * signaturePortrait is read with !!, so it must be set before the call; changing it changes
     * the cache key and forces portraits to reload. A failed load shows the default portrait.
     */
    fun loadCirclePortrait(id: Int, url: String): BaseHolder {
        val img = getView<ImageView>(id)
        Glide.with(img.context)
            .load(url)
            .apply(
                RequestOptions()
                    .circleCrop()
                    .signature(UserCache.INSTANCE.signaturePortrait!!)
                    .error(R.drawable.au_default_portrait_icon)
            )
            .into(img)
        return this
    }

    fun loadFacePortrait(id: Int, url: String? = null, bytes: ByteArray? = null): BaseHolder {
        val img = getView<ImageView>(id)
        // bytes is used when both are given.
        Glide.with(img.context)
            .load(bytes ?: url)
            .apply(
                RequestOptions()
                    .circleCrop()
                    .signature(UserCache.INSTANCE.signaturePortrait!!)
                    .error(R.drawable.au_default_portrait_icon)
            )
            .into(img)
        return this
    }

    fun loadPsp(id: Int, path: String): BaseHolder {
        val img = getView<ImageView>(id)
        // Both memory and disk caches are skipped, so each call reads path afresh, cropped to a
        // circle.
        Glide.with(img)
            .load(path)
            .apply(
                RequestOptions.circleCropTransform()
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .error(R.drawable.psp_default_icon)
            )
            .into(img)
        return this
    }

    fun loadFile(id: Int, file: File): BaseHolder {
        val img = getView<ImageView>(id)
        // Corners are rounded with a radius of 6 pixels.
        Glide.with(img)
            .load(file)
            .apply(RequestOptions.bitmapTransform(RoundedCorners(6)))
            .into(img)
        return this
    }

    fun setSelected(id: Int, selected: Boolean): BaseHolder {
        val view = getView<View>(id)
        view.isSelected = selected
        return this
    }

    fun setInVisible(viewId: Int, visible: Boolean): BaseHolder {
        val view = getView<View>(viewId)
        // INVISIBLE keeps the view's layout space, unlike GONE.
        view.visibility = if (visible) View.VISIBLE else View.INVISIBLE
        return this
    }


}
