/*
 * Inflates the empty-state layout into this FrameLayout and forwards add-device button clicks to
 * addDevice, which does nothing until the host replaces it.
 */
package com.xc.august.smart.widge

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.xc.august.smart.databinding.EmptyAddDeviceViewBinding

class EmptyView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    val binding: EmptyAddDeviceViewBinding =
        EmptyAddDeviceViewBinding.inflate(LayoutInflater.from(context), this, true)
    var addDevice: () -> Unit = {}

    init {
        binding.addDevice.setOnClickListener {
            addDevice()
        }
    }
}
