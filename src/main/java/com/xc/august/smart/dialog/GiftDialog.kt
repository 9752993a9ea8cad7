/*
 * Full-width bottom dialog that shows a name and an HTML description. The tip label toggles a
 * checkbox, and the receive button dismisses the dialog and passes the checkbox state to c.
 */
package com.xc.august.smart.dialog

import android.text.Html
import android.view.Gravity
import android.view.ViewGroup
import com.xc.august.smart.databinding.DialogGiftBinding

class GiftDialog(val name: String = "", val des: String = "") :
    BaseDialog<DialogGiftBinding>() {
    var c: (checked: Boolean) -> Unit = {}
    override fun initGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun initWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun initData() {
        mBinding.name.text = name
        // des is parsed as HTML, so any markup in it is shown as styled text.
        mBinding.des.text = Html.fromHtml(des)
        mBinding.close.setOnClickListener {

        }
        // Tapping the label flips the checkbox, just as tapping the checkbox itself does.
        mBinding.tip.setOnClickListener { mBinding.tipSrc.isChecked = !mBinding.tipSrc.isChecked }
        mBinding.giftReceive.setOnClickListener {
            dismiss()
            c(mBinding.tipSrc.isChecked)
        }
    }
}
