/*
 * Binds each ACL entry to a list row, setting its title, checkbox state and image, and disabling
 * the row view when the entry's enable flag is false.
 */
package com.xc.august.smart.mvvm.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.xc.august.smart.R
import com.xc.august.smart.mvvm.factory.BaseHolder
import com.xc.august.smart.mvvm.viewmodel.SharePermissionViewModel.ACL

class ACLAdapter(layoutResId: Int, data: MutableList<ACL>) : BaseQuickAdapter<ACL, BaseHolder>(layoutResId, data) {
    override fun convert(helper: BaseHolder, item: ACL) {
        helper.apply {
            setText(R.id.acl_title,item.title)
                    .setChecked(R.id.acl_check,item.checked)
                    .setImageResource(R.id.acl_img,item.img)
            // Set on every bind, so a recycled row never keeps the previous item's enabled state.
            itemView.isEnabled = item.enable

        }
    }
}
