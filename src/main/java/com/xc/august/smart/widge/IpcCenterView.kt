/*
 * Hosts an inflated IPC center layout and lets callers swap the image shown in its feed view.
 */
package com.xc.august.smart.widge

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.xc.august.smart.databinding.ViewIpcCenterBinding

class IpcCenterView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyle: Int = 0
) : FrameLayout(context, attributeSet, defStyle) {

    val bind = ViewIpcCenterBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * The default padding of -1 keeps the current padding; any other value is applied to all four
     * sides before the image changes.
     */
    fun changeCenterDrawable(drawableId: Int, padding: Int = -1) {
        if (padding != -1) {
            bind.feed.setPadding(padding, padding, padding, padding)
        }
        bind.feed.setImageResource(drawableId)
    }
}
