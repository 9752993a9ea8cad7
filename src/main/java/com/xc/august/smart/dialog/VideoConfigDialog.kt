/*
 * Bottom sheet listing VideoConfig options. Picking an option that is not already checked reports
 * its code through l. Every pick, and cancel, dismisses the sheet. The dialog never changes
 * checked flags itself, so the caller must update data before showing it again.
 */
package com.xc.august.smart.dialog

import android.view.Gravity
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.xc.august.smart.R
import com.xc.august.smart.databinding.DialogVideoConfigBinding
import com.xc.august.smart.entries.uniform.VideoConfig
import com.xc.august.smart.extension.color
import com.xc.august.smart.mvvm.adapter.VideoConfigAdapter2
import com.xc.august.smart.widge.DividerDecoration

class VideoConfigDialog(val data: MutableList<VideoConfig>) :
    BaseDialog<DialogVideoConfigBinding>() {
    var l: (Int) -> Unit = {}

    // Screens set it both as the property and in the setter form.
    @JvmName("setLListener")
    fun setL(listener: (Int) -> Unit) {
        // @JvmName is needed because the var l property already produces a JVM setter named setL
        // with this signature.
        l = listener
    }
    override fun initGravity(): Int = Gravity.BOTTOM

    override fun initData() {
        setAdapter()
        mBinding.cancel.setOnClickListener {
            dismiss()
        }
    }

    private fun setAdapter() {
        val adapter = VideoConfigAdapter2(R.layout.item_video_config_2, data)
        mBinding.videoConfigRv.layoutManager = LinearLayoutManager(context)
        // addItemDecoration adds one more divider per call, so setAdapter should run once per
        // view, as initData does.
        mBinding.videoConfigRv.addItemDecoration(
            DividerDecoration(
                0,
                0,
                0,
                requireContext().color(R.color.uniform_bg_shallow_gray_color)
            )
        )
        mBinding.videoConfigRv.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            val temp = adapter.getItem(position)!!
            // Picking the current option only closes the sheet, so l fires just for a real change.
            if (temp.checked) {
                dismiss()
                return@setOnItemClickListener
            }
            l(temp.code)
            dismiss()
        }
    }

    override fun initWidth(): Int =
        ViewGroup.LayoutParams.MATCH_PARENT

}
