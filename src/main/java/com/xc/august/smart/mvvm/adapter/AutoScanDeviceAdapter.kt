/*
 * Binds each device found by a scan to a row with its picture, ID, a bind button and a state line.
 * The bind decision in convert sets three things at once: the bind button, the unbound marker, and
 * whether the state line shows a waiting label or the owner's masked account from tip.
 */
package com.xc.august.smart.mvvm.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.xc.august.smart.R
import com.xc.august.smart.cache.UserCache
import com.xc.august.smart.extension.string
import com.xc.august.smart.extension.isEmail
import com.xc.august.smart.extension.isMobile
import com.xc.august.smart.extension.replaceEmail
import com.xc.august.smart.extension.replaceMobile
import com.xc.august.smart.mvvm.factory.BaseHolder
import common.device.DeviceAdvinfo

class AutoScanDeviceAdapter(layoutResId: Int, data: MutableList<DeviceAdvinfo>) :
    BaseQuickAdapter<DeviceAdvinfo, BaseHolder>(layoutResId, data) {
    override fun convert(helper: BaseHolder, item: DeviceAdvinfo) {
        if (item.modelPicList.isNotEmpty())
        // The picture is loaded only when modelPicList has an entry, and the first entry is used.
        helper.loadPic(R.id.lan_device_img, item.modelPicList[0],item.modelCode)

        var bindWorld =
            if (item.pairCodeList.contains(-101)) {
                if (item.onoffLine == 2) {
                    item.ownerUid.isEmpty()
                } else {
                    item.ownerUid.isEmpty() || item.ownerUid == UserCache.INSTANCE.userId
                }
            } else {
                item.ownerUid.isEmpty() || item.ownerUid == UserCache.INSTANCE.userId
            }

        helper.setText(R.id.lan_device_id, "ID: ${item.bi.did}")
            .setVisible(R.id.bind_right_now, bindWorld)
            .setGone(R.id.lan_unbind, !bindWorld)
            .addOnClickListener(R.id.bind_right_now)
        if (bindWorld) {
            helper.setText(
                R.id.lan_device_state, mContext.string
                    (R.string.state_wait_bind)
            )
        } else {
            helper.setText(
                R.id.lan_device_state,
                (mContext.string(R.string.bind_id) + "：" + tip(item.ownerAccount))
            )
        }

    }

    private fun tip(account: String): String {
        // Masks the account as an email or a mobile number; any other account shows as an empty
        // string after the label.
        return when {
            account.isEmail() -> {
                account.replaceEmail()
            }
            account.isMobile() -> {
                account.replaceMobile()
            }
            else -> {
                ""
            }
        }
    }
}
