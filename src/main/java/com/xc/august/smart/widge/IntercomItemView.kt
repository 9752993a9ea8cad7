/*
 * Wraps an inflated intercom item layout whose root runs the replaceable talkback callback on a
 * double click, and whose state label setTalkState switches between two fixed texts.
 */
package com.xc.august.smart.widge

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.xc.august.smart.databinding.ViewIntercomItemBinding
import com.xc.august.smart.extension.setDoubleClickListener

class IntercomItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {
    val binding = ViewIntercomItemBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Empty by default, so a double click does nothing until a caller assigns it.
     */
    var talkback: () -> Unit = {}

    init {
        binding.root.setDoubleClickListener {
            talkback()
        }
    }

    /**
     * True shows the first label and false shows the second.
     */
    fun setTalkState(state: Boolean) {
        if (state){
            binding.intercomState.text = "对讲"
        } else {
            binding.intercomState.text = "说话中"
        }
    }
}
