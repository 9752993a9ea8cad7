/*
 * Binds each share entry to a list row with a round head picture, a contact line and a nickname.
 * Clicks on the row, the delete button and the nickname-edit button are reported to the owning
 * screen as child clicks.
 */
package com.xc.august.smart.mvvm.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.xc.august.smart.R
import com.xc.august.smart.mvvm.factory.BaseHolder

import common.user.ShareInfo

class ShareUserAdapter(layoutId: Int, data: List<ShareInfo>) : BaseQuickAdapter<ShareInfo, BaseHolder>(layoutId, data) {
    override fun convert(helper: BaseHolder, item: ShareInfo) {
        // The nickname is blanked first so that a recycled row does not keep an earlier user's
        // name when no nickname is found below.
        helper.loadCirclePortrait(R.id.share_user_img, item.uinfo.headPic)
                .setText(R.id.share_user_nickname,"")
                .addOnClickListener(R.id.cl_share_user)
                .addOnClickListener(R.id.delete)
                .addOnClickListener(R.id.edit_nickname)
        // A null or empty mobile falls back to the email.
        if (item.uinfo.mobile.isNullOrEmpty()){
            helper.setText(R.id.share_user_phone,item.uinfo.email)
        }else{
            helper.setText(R.id.share_user_phone,item.uinfo.mobile)
        }
        // A non-empty shareName wins. Otherwise every kv entry is scanned, so if several entries
        // have key 1, the last one sets the name.
        if (item.shareName.isNullOrEmpty()){
            // profile key 1 holds the nickname
            for (i in 0 until item.uinfo.kvCount) {
                if (1 == item.uinfo.getKv(i).profileKey) {
                    helper.setText(R.id.share_user_nickname,item.uinfo.getKv(i).stringValue)
                }
            }
        }else{
            helper.setText(R.id.share_user_nickname,item.shareName)
        }
    }
}
