/*
 * Binds a device found on the local network, showing its picture, its ID and either a bind button
 * or the account that already owns it.
 */
package com.xc.august.smart.mvvm.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.xc.august.smart.R
import com.xc.august.smart.extension.isEmail
import com.xc.august.smart.extension.isMobile
import com.xc.august.smart.extension.replaceEmail
import com.xc.august.smart.extension.replaceMobile
import com.xc.august.smart.extension.string
import com.xc.august.smart.mvvm.factory.BaseHolder
import common.device.DeviceAdvinfo

class LanDeviceAdapter(layoutResId: Int, data: List<DeviceAdvinfo>): BaseQuickAdapter<DeviceAdvinfo, BaseHolder>(layoutResId, data) {
    override fun convert(helper: BaseHolder, item: DeviceAdvinfo) {
        // With no model pictures, the image view is left unchanged.
        if (item.modelPicList.isNotEmpty())
            helper.loadPic(R.id.lan_device_img, item.modelPicList[0], item.modelCode)
        // true while the device has no owner yet and can still be bound
        val isBind = item.ownerUid.isNullOrEmpty()
        helper.setText(R.id.lan_device_id, "ID: ${item.bi.did}")
                .setVisible(R.id.bind_right_now, isBind)
                .setGone(R.id.lan_unbind, !isBind)
                .addOnClickListener(R.id.bind_right_now)
        // Owned devices show the bind label and the owner's account, separated by a fullwidth
        // colon.
        if (isBind)
            helper.setText(R.id.lan_device_state, string(mContext, R.string.state_wait_bind))
        else
            helper.setText(R.id.lan_device_state, "${string(mContext, R.string.bind_id)}\uff1a${tip(item.ownerAccount)}")
    }

    /**
     * Email and mobile accounts pass through replaceEmail or replaceMobile. Any other account
     * yields an empty string, so only the label is shown.
     */
    private fun tip(account: String): String {
        return when {
            account.isEmail() -> account.replaceEmail()
            account.isMobile() -> account.replaceMobile()
            else -> ""
        }
    }
}
