/*
 * Presents a bottom pattern-lock sheet for opening a door, as wide as the screen and 270 dp
 * shorter than it. A finished pattern closes the sheet and is passed with device_id to open. A
 * link opens the manual input screen for a forgotten pattern.
 */
package com.xc.august.smart.dialog

import android.content.Intent
import android.view.Gravity
import androidx.constraintlayout.widget.ConstraintSet
import com.xc.august.smart.R
import com.xc.august.smart.app.MyApp
import com.xc.august.smart.databinding.DialogOpenDoorBinding
import com.xc.august.smart.entries.uniform.InputType
import com.xc.august.smart.extension.screenHeight
import com.xc.august.smart.extension.screenWidth
import com.xc.august.smart.mvvm.activity.ManualInputActivity

class OpenDoorDialog(val name:String):BaseDialog<DialogOpenDoorBinding>(){

    override fun initHeight(): Int {
        // 270 dp is converted to pixels with rounding. At density 3.0 that is 810.5, truncated to
        // 810, so on a 2400-pixel screen the sheet is 1590 pixels tall.
        return requireActivity().screenHeight()- (270* MyApp.app.resources.displayMetrics.density + 0.5f).toInt()
    }

    override fun initWidth(): Int {
        return requireActivity().screenWidth()
    }

    override fun initData() {
        // startAnim records the layout's current constraints, and applyAnim reads those of the
        // second layout.
        startAnim.clone(mBinding.openDoorOut)
        applyAnim.load(context,R.layout.dialog_open_door_two)
        mBinding.openDoorClose.setOnClickListener {   dismissAllowingStateLoss() }
        // open reads device_id when the pattern completes, after the sheet is dismissed with state
        // loss allowed.
        mBinding.openDoor.moveComplete = {
            dismissAllowingStateLoss()
            open(it,device_id)
        }
        mBinding.forgetPatternLock.setOnClickListener {
            val i=Intent(requireContext(),ManualInputActivity::class.java)
            i.putExtra("type",InputType.PATTERNLOCK)
            startActivity(i)
        }
    }
    //手势锁密码
    var open: (pwd:String,did:String) -> Unit = {_,_->}
    /**
     * The caller sets this before a pattern is drawn; otherwise open receives an empty id.
     */
    var device_id=""

    override fun initGravity(): Int {
        return Gravity.BOTTOM
    }

    val startAnim= ConstraintSet()
    val applyAnim= ConstraintSet()
}
