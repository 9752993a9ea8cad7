package com.xc.august.smart.dialog

import androidx.fragment.app.FragmentManager
import com.xc.august.smart.databinding.DialogLoadBinding

/**
 * The progress dialog shown while a page's mLoad is LOADING.
 */
class LoadDialog : BaseDialog<DialogLoadBinding>() {

    override fun initData() {
        dialog?.setCanceledOnTouchOutside(false)
    }

    fun showDialog(manager: FragmentManager, tag: String) = show(manager, tag)
}
