/*
 * Shows a bottom sheet with a colour wheel for a lamp, with the title chosen by type, and passes
 * the confirmed colour to l. picked starts as value and is replaced each time the wheel reports a
 * finished drag. The sure button hands picked to l only for COLOR, and then closes the sheet.
 * onStart places and sizes the window from the three init methods.
 */
package com.xc.august.smart.dialog

import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.ViewGroup
import com.xc.august.smart.R
import com.xc.august.smart.databinding.LampColorBinding
import com.xc.august.smart.widge.ColorPicker

class LampFunDialog(val type: Int = COLOR, val value: Int? = null) : BaseDialog<LampColorBinding>() {
    companion object {
        const val TEMPERATURE = 0X0a //色温
        const val COLOR = 0X0b //彩色
    }

    override fun initData() {
        mBinding.title.setText(if (type == COLOR) R.string.label_lamp_click_color else R.string.label_lamp_click_temp)
        // picked is local to this call, so each initData run starts again from value; with a null
        // value and no finished drag, sure passes nothing.
        var picked = value
        // Only COLOR preloads the wheel, and the set is posted to the view's message queue instead
        // of running immediately.
        if (type == COLOR) value?.let { mBinding.colorPick.post { mBinding.colorPick.setColor(it) } }
        mBinding.colorPick.colorPickListener = object : ColorPicker.ColorPickListener {
            // Colours reported while dragging are ignored; only complete changes the choice.
            override fun move(color: Int) {}
            override fun complete(color: Int) {
                picked = color
            }
        }
        mBinding.colorClose.setOnClickListener { dismiss() }
        // The wheel gives a colour; no code says how a colour gives a temperature, so only a colour is handed on.
        mBinding.colorSure.setOnClickListener {
            if (type == COLOR) picked?.let(l)
            dismiss()
        }
    }

    /**
     * Receives the confirmed colour; the default does nothing, so a caller that wants the result
     * must assign it.
     */
    var l: (Int) -> Unit = {}

    override fun initGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun initHeight(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    override fun initWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun onStart() {
        super.onStart()
        val window=dialog?.window
        val params=window?.attributes
        params?.gravity=initGravity()
        params?.width=initWidth()
        params?.height=initHeight()
        // Nothing behind the sheet is dimmed, and ColorDrawable(0) makes the window background
        // fully transparent.
        params?.dimAmount=0f
        params?.windowAnimations=R.style.dialogWindowAnim
        window?.attributes=params
        window?.setBackgroundDrawable(ColorDrawable(0))
        // A tap outside leaves the sheet open, so it closes through the close and sure buttons.
        dialog?.setCanceledOnTouchOutside(false)
        super.onStart()
    }
}
