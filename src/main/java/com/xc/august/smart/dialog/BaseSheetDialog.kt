package com.xc.august.smart.dialog

import android.view.Gravity
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

/**
 * A BaseDialog that sits at the bottom of the screen, full width.
 */
abstract class BaseSheetDialog<VB : ViewBinding> : BaseDialog<VB>() {

    override fun initGravity(): Int = Gravity.BOTTOM

    override fun initWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT
}
