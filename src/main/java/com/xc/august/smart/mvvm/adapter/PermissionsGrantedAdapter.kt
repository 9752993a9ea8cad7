/*
 * Lists permission rows, showing either a denied view or a granted view for each item. Each row
 * gets a prompt and an action label chosen from the item's permission key. Clicks on the denied
 * view are registered as child clicks for the host to handle.
 */
package com.xc.august.smart.mvvm.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.xc.august.smart.R
import com.xc.august.smart.dialog.PermissionsGranted
import com.xc.august.smart.extension.string
import com.xc.august.smart.mvvm.factory.BaseHolder

/**
 * @Description 获取权限适配器。
 */
class PermissionsGrantedAdapter(layoutResId: Int, data: MutableList<PermissionsGranted>) :
    BaseQuickAdapter<PermissionsGranted, BaseHolder>(layoutResId, data) {

    override fun convert(helper: BaseHolder, item: PermissionsGranted) {
        // denied and granted get opposite flags from item.granted, so exactly one of them is
        // shown.
        helper.setGone(R.id.denied, !item.granted)
            .setGone(R.id.granted, item.granted).addOnClickListener(R.id.denied)
        val permission = item.permission
        // Keys are Android permission strings plus the plain values GPS and Bluetooth. Both
        // location permissions share one prompt, as do both storage permissions. An unmatched key
        // leaves both texts as the layout or an earlier binding set them.
        when (permission) {
            "android.permission.RECORD_AUDIO" -> {
                helper.setText(R.id.denied, mContext.string(R.string.to_authorize_set))
                helper.setText(R.id.permission, mContext.string(R.string.add_recording_permissions))
            }

            "android.permission.CAMERA" -> {
                helper.setText(R.id.denied, mContext.string(R.string.to_authorize_set))
                helper.setText(R.id.permission, mContext.string(R.string.add_camera_permissions))
            }

            "GPS" -> {
                helper.setText(R.id.denied, mContext.string(R.string.authorized_prompt_all_3))
                helper.setText(R.id.permission, mContext.string(R.string.authorized_prompt_all_2))
            }

            "Bluetooth" -> {
                helper.setText(R.id.denied, mContext.string(R.string.authorized_prompt_all_4))
                helper.setText(R.id.permission, mContext.string(R.string.authorized_prompt_all_2))
            }

            "android.permission.BLUETOOTH_SCAN" -> {
                helper.setText(R.id.denied, mContext.string(R.string.to_authorize_set))
                helper.setText(R.id.permission, mContext.string(R.string.connect_accessory_device))
            }

            "android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION" -> {
                helper.setText(R.id.denied, mContext.string(R.string.to_authorize_set))
                helper.setText(R.id.permission, mContext.string(R.string.authorized_prompt_all_1))
            }

            "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE" -> {
                helper.setText(R.id.denied, mContext.string(R.string.to_authorize_set))
                helper.setText(
                    R.id.permission, mContext.string(
                        R.string.add_storage_permissions
                    )
                )
            }
        }
    }

}
