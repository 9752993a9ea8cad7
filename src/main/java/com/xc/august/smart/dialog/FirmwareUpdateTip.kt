/*
 * Shows the tip text with a countdown from rebootTime to 0, one step per second, then clicks the
 * confirm button itself. With the default of 15 this shows (15) down to (0) over 16 seconds.
 */
package com.xc.august.smart.dialog

import androidx.lifecycle.lifecycleScope
import com.xc.august.smart.databinding.DialogTipBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class FirmwareUpdateTip(
    des: String = "",
    val rebootTime: Int = 15,
    block: (() -> Unit)? = null
) :
    TipDialog(des, "", block) {
    private var delayTime: Long = 0
    override fun initData() {
        super.initData()
        lifecycleScope.launch {
            while (delayTime <= rebootTime) {
                mBinding.tipContent.text = des + "(${rebootTime - delayTime})"
                delay(1000)
                delayTime++
            }
            mBinding.tipSure.performClick()
        }
    }
}
