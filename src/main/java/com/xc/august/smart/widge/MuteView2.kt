/*
 * A mute toggle: an image shows the muted or playing state, and a spinner takes its place while a
 * request is pending. click() hides the image, shows the spinner and passes the current mute value
 * to l. The caller then calls askNetEnd() to flip mute, or play(m) to set it; both restore the
 * image through resetView(). setClickListener stores in the image's selected flag whether click()
 * may proceed, and picks the icon from mute.
 */
package com.xc.august.smart.widge

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.bradalia.lib.util.showToast
import com.xc.august.smart.R
import com.xc.august.smart.databinding.MuteView2Binding
import com.xc.august.smart.extension.drawable

class MuteView2 @JvmOverloads constructor(context: Context, attributes: AttributeSet,defStyleAttr:Int=0) : FrameLayout(context, attributes,defStyleAttr) {
    var mute = true
    var l: (mute: Boolean) -> Unit = {}

    // Screens set it both as the property and in the setter form.
    @JvmName("setLListener")
    fun setL(listener: (mute: Boolean) -> Unit) {
        l = listener
    }
    val binding =
        MuteView2Binding.inflate(LayoutInflater.from(context), this, true)

   fun setClickListener(boolean: Boolean){
       binding.voiceImg.isSelected = boolean
       if(mute){
           binding.voiceImg.setImageResource(R.drawable.selector_mute_view)
       }else{
           binding.voiceImg.setImageResource(R.drawable.selector_mute_view_play)
       }
   }

    init {
        binding.voiceProgress.indeterminateDrawable =
            context.drawable(R.drawable.mute_progress_rotate_2)
    }

    fun askNetEnd() {
        // The stored value is toggled rather than set from a result, so after a request ends the
        // value passed to l by the next click() is the opposite one.
        mute = !mute
        resetView()
    }

    fun play(m: Boolean) {
        mute = m
        resetView()
    }
    fun resetView(){
        binding.voiceImg.setVisibility(View.VISIBLE)
        binding.voiceProgress.setVisibility(View.INVISIBLE)
        binding.voiceImg.setImageResource(if ( mute) R.drawable.selector_mute_view else R.drawable.selector_mute_view_play)
    }
    private val listener= OnClickListener {
        binding.voiceImg.visibility = View.INVISIBLE
        binding.voiceProgress.visibility = View.VISIBLE
        l.invoke(mute)
    }
    fun click() {
        // The selected flag set by setClickListener gates the request; when it is unset only a
        // toast is shown and l is not called.
        if(binding.voiceImg.isSelected){
            binding.voiceImg.visibility= INVISIBLE
            binding.voiceProgress.visibility= VISIBLE
            l.invoke(mute)
        }else{
            showToast(context,"当前设备暂不支持该功能")
        }


    }
}
