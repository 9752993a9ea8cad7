/*
 * A frame view that inflates its switch layout into itself and runs the callback o when the sw
 * image is tapped, then sets the image through setSwitchState(false); the open flag is changed
 * only by open() and close().
 */
package com.xc.august.smart.widge

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import com.xc.august.smart.R
import com.xc.august.smart.databinding.SwitchViewBinding

class SwitchView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {
    private val binding = SwitchViewBinding.inflate(LayoutInflater.from(context), this, true)
    var open = false
    var o: (() -> Unit) = {}


    init {
        binding.switchEdit.setOnClickListener { }
        binding.sw.setOnClickListener {
            o.invoke()
            setSwitchState(false)
        }
    }

    /**
     * True shows the close icon and false the open icon, independent of the open field.
     */
    fun setSwitchState(open: Boolean) {
        if (open) {
            binding.sw.setImageResource(R.drawable.au_switch_close_icon)
        } else {
            binding.sw.setImageResource(R.drawable.au_switch_open_icon)
        }

    }

    fun close() {
        open = false
    }

    fun open() {
        open = true
    }

    fun getBinding(): SwitchViewBinding {
        return binding
    }

}
