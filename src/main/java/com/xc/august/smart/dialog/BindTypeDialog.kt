/*
 * Offers a bottom list of video configurations and reports the code of the picked one through l,
 * closing after any tap.
 */
package com.xc.august.smart.dialog

import android.view.Gravity
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.xc.august.smart.R
import com.xc.august.smart.databinding.DialogBindTypeBinding
import com.xc.august.smart.entries.uniform.VideoConfig
import com.xc.august.smart.extension.color
import com.xc.august.smart.mvvm.adapter.VideoConfigAdapter2
import com.xc.august.smart.widge.DividerDecoration

class BindTypeDialog(val data: MutableList<VideoConfig>) : BaseDialog<DialogBindTypeBinding>() {
    override fun initData() {
        setAdapter()
        mBinding.cancel.setOnClickListener { dismiss() }
    }

    /**
     * Receives the chosen configuration's code. It is not called when the tapped entry is already
     * checked.
     */
    var l: (Int) -> Unit = {}

    private fun setAdapter() {
        val adapter = VideoConfigAdapter2(R.layout.item_video_config_2, data)

        mBinding.bindTypeList.layoutManager = LinearLayoutManager(context)
        mBinding.bindTypeList.addItemDecoration(
            DividerDecoration(
                lPadding = 0,
                rPadding = 0,
                color = requireContext().color(R.color.uniform_bg_shallow_gray_color)
            )
        )
        mBinding.bindTypeList.adapter = adapter
        adapter.setOnItemClickListener { adapter, view, position ->
            val vc = adapter.getItem(position) as VideoConfig
            // Tapping the checked entry only closes the dialog, so l hears only actual changes of
            // choice.
            if (vc.checked) {
                dismiss()
                return@setOnItemClickListener
            }
            l(vc.code)
            dismiss()
            return@setOnItemClickListener
        }

    }

    override fun initGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun initWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }
}
