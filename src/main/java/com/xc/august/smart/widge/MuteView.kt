/*
 * A FrameLayout showing a mute or voice icon. When clicks are enabled, a tap swaps the icon for a
 * spinning progress and reports the current state through l. The caller ends the wait with
 * askNetEnd, which flips the state, or play, which sets it; both restore the icon through
 * resetView.
 */
package com.xc.august.smart.widge

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import com.xc.august.smart.R
import com.xc.august.smart.databinding.MuteViewBinding
import com.xc.august.smart.extension.drawable

class MuteView @JvmOverloads constructor(
    context: Context,
    attributes: AttributeSet,
    defStyleAttr: Int = 0
) : FrameLayout(
    context,
    attributes,
    defStyleAttr
) {

    var mute = true
    var l: (Boolean) -> Unit = {}

    /**
     * Passes the state from before the tap; mute itself is flipped only later by askNetEnd.
     */
    private val listenner = OnClickListener {
        binding.voiceImg.visibility = View.INVISIBLE
        binding.voiceProgress.visibility = View.VISIBLE
        l(mute)
    }

    val binding: MuteViewBinding =
        MuteViewBinding.inflate(LayoutInflater.from(context), this, true)


    init {
        binding.apply {
            voiceProgress.indeterminateDrawable =
                context.drawable(R.drawable.mute_progress_rotate)
        }
    }

    fun askNetEnd() {
        mute = !mute
        resetView()
    }

    fun play(m: Boolean) {
        this.mute = m
        resetView()
    }

    /**
     * true attaches the listener; false removes it, so taps on the icon do nothing.
     */
    fun setClickListener(l: Boolean) {
        binding.voiceImg.setOnClickListener(
            if (l) listenner else null
        )
    }

    fun resetView() {
        binding.voiceImg.visibility = View.VISIBLE
        binding.voiceProgress.visibility = View.INVISIBLE
        binding.voiceImg.setImageResource(if (mute) R.drawable.mute_icon else R.drawable.play_voice_icon)
    }

}
