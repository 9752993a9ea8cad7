/*
 * Binds a sectioned list of device media. Header rows show a title with picture and video counts,
 * and item rows show a thumbnail, an optional play icon and an edit-mode checkbox. Selection lives
 * on each item's t.checked, which the editor setter, checkedAll and cancelAll change before
 * redrawing the whole list. Type 3 thumbnails go through Glide first; if Glide fails, ffmpegCover
 * extracts a first frame off the main thread and caches it in the ImageView tag. onClear should be
 * called when the adapter is discarded, to stop pending cover jobs.
 */
package com.xc.august.smart.mvvm.adapter

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.xc.august.smart.R
import com.xc.august.smart.entries.DeviceMediaSection
import com.xc.august.smart.extension.string
import com.xc.august.smart.mvvm.factory.BaseHolder
import com.minotia.player.FFmpegCmd

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

// 设备图片adapter
class DeviceImageAdapter(layoutResId: Int, sectionHeadResId: Int, data: MutableList<DeviceMediaSection>) :
    BaseSectionQuickAdapter<DeviceMediaSection, BaseHolder>(layoutResId, sectionHeadResId, data) {

    // 当前状态 - 编辑/完成
    var editor: Boolean = false
        set(value) {
            field = value
            // Leaving edit mode clears every selection so old checks do not reappear later;
            // entering it only redraws so the checkboxes become visible.
            if (!value) {
                all = false
                data.forEach {
                    if (!it.isHeader) {
                        it.t.checked = false
                    }
                }
            }
            notifyDataSetChanged()
        }

    /**
     * Set to true by checkedAll, and reset to false by cancelAll and by leaving edit mode.
     */
    var all = false

    /**
     * The SupervisorJob keeps one failed cover job from cancelling the others; once onClear
     * cancels this scope, later launches never run.
     */
    val mScope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    // 选择全部
    fun checkedAll() {
        all = true
        data.forEach {
            if (!it.isHeader) {
                it.t.checked = true
            }
        }
        notifyDataSetChanged()
    }

    fun cancelAll() {
        all = false
        data.forEach {
            if (!it.isHeader) {
                it.t.checked = false
            }
        }
        notifyDataSetChanged()
    }

    override fun convertHead(helper: BaseHolder, item: DeviceMediaSection) {
        // Each count label is hidden when its count is zero.
        helper.setText(R.id.media_header, item.header)
            .setText(
                R.id.image_num,
                item.imageNum.toString() + mContext.string(R.string.picture)
            )
            .setText(
                R.id.video_num,
                item.videoNum.toString() + mContext.string(R.string.video)
            )
            .setVisible(R.id.image_num, !item.imageNum.equals(0))
            .setVisible(R.id.video_num, !item.videoNum.equals(0))
    }

    override fun convert(helper: BaseHolder, item: DeviceMediaSection) {
        helper.setVisible(R.id.edit_checked, editor)
            .setChecked(R.id.edit_checked, item.t.checked)
        helper.layoutPosition
        // Any type other than 2, 3 or 4 leaves the thumbnail and play icon as the recycled view
        // last had them.
        when (item.t.type) {
            2 -> {
                helper.loadImage(R.id.square_image, item.t.path)
                    .setVisible(R.id.media_play, false)
                // Clearing the tag makes a pending ffmpeg result from an earlier binding fail its
                // path check, so it cannot overwrite this image.
                helper.getView<ImageView>(R.id.square_image).tag = null
            }
            3 -> {
                helper.setVisible(R.id.media_play, true)
                val imageView = helper.getView<ImageView>(R.id.square_image)
                // The tag holds the video's path while its cover loads, then the path and its cover.
                (imageView.tag as? Pair<*, *>)?.takeIf { it.first == item.t.path }?.let {
                    imageView.setImageBitmap(it.second as Bitmap)
                    // A cache hit skips both Glide and ffmpeg.
                    return
                }
                // Storing the bare path lets ffmpegCover detect recycling: if this view is rebound
                // from path A to B before A's frame arrives, the tag reads B and A's frame is
                // dropped.
                imageView.tag = item.t.path
                Glide.with(mContext).load(item.t.path)
                    .apply(RequestOptions().centerCrop())
                    .listener(object : RequestListener<Drawable> {
                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Drawable>,
                            isFirstResource: Boolean
                        ): Boolean {
                            // 图片加载失败走ffmpeg
                            ffmpegCover(item, helper.getView(R.id.square_image))
                            // Returning false lets Glide still apply its own failure handling to
                            // the target.
                            return false
                        }

                        override fun onResourceReady(
                            resource: Drawable,
                            model: Any,
                            target: Target<Drawable>?,
                            dataSource: DataSource,
                            isFirstResource: Boolean
                        ): Boolean {
                            // Returning false lets Glide put the drawable into the view itself.
                            return false
                        }

                    })
                    .into(helper.getView(R.id.square_image))
            }
            4 -> {
                helper.setVisible(R.id.media_play, true)
                helper.getView<ImageView>(R.id.square_image).tag = null
                Glide.with(mContext).load(item.t.path)
                    .apply(RequestOptions().centerCrop())
                    .into(helper.getView(R.id.square_image))
            }
        }
    }

    // 用ffmpeg取第一帧作为封面，并缓存在view的tag中
    private fun ffmpegCover(item: DeviceMediaSection, imageView: ImageView) {
        // The empty handler swallows any exception from extraction, leaving the view as Glide left
        // it.
        mScope.launch(CoroutineExceptionHandler { _, _ -> }) {
            // Extraction runs on IO, and the result is applied back on Main; a null frame, or a
            // view bound to another item meanwhile, leaves the view unchanged.
            val cover = withContext(Dispatchers.IO) {
                FFmpegCmd().firstFrame(item.t.path)
            }
            cover?.takeIf { imageView.tag == item.t.path }?.let {
                imageView.tag = item.t.path to it
                imageView.setImageBitmap(it)
            }
        }
    }

    fun onClear() {
        // The scope cannot be reused after this, so the ffmpeg fallback stops working for this
        // adapter.
        mScope.cancel()
    }
}
