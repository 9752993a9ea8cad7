/*
 * Wraps a two-way IPC talk layout in a frame and swaps the single image it holds. load() and
 * stopTalk() hand drawables to Glide, while startTalk() sets a selector drawable on the same view
 * directly.
 */
package com.xc.august.smart.widge

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.bumptech.glide.Glide
import com.xc.august.smart.R
import com.xc.august.smart.databinding.VideoTalkBinding

//ipc 双向通话View
class VideoTalkView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    /**
     * Inflated with attachToParent true, so the layout becomes this frame's child as soon as the
     * view is constructed.
     */
    val binding: VideoTalkBinding =
        VideoTalkBinding.inflate(LayoutInflater.from(context), this, true)

    // 加载动画
    fun load() {
        Glide.with(this)
            .load(R.drawable.talk_video_load)
            .into(binding.videoImage)
    }

    // 开始动画
    fun startTalk() {
        binding.videoImage.setImageResource(R.drawable.selector_ipc_intercom)
    }

    // 结束动画
    fun stopTalk() {
        Glide.with(this)
            .load(R.drawable.intercom_gif)
            .into(binding.videoImage)
    }
}
