/*
 * Binds one device card from a DeviceList item: picture, battery icon, name, signal icon, online
 * label and a switch button. Later calls override earlier ones, so the offline check replaces the
 * signal icon set in the first chain. The intfN check runs after both.
 */
package com.xc.august.smart.mvvm.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.xc.august.smart.R
import com.xc.august.smart.entries.DeviceList
import com.xc.august.smart.mvvm.factory.BaseHolder
import com.xc.august.smart.utils.ModeConfigUtil

class HomeZoomDeviceAdapter(layoutResId: Int, data: MutableList<DeviceList>):
        BaseQuickAdapter<DeviceList, BaseHolder>(layoutResId, data) {

    override fun convert(helper: BaseHolder, item: DeviceList) {
        helper.loadPic(R.id.equipment_wear_img, item.frondPic, item.ownDevice.modelCode)
                .setImageResource(
                        R.id.equipment_wear_battery,
                        when {
                            // Thresholds are checked from the top down. For example, 65 gives the
                            // "more" icon, 30 the middle icon and 29 the low icon.
                            item.battery >= 80 -> R.drawable.electricity_full_icon
                            item.battery >= 50 -> R.drawable.electricity_more_icon
                            item.battery >= 30 -> R.drawable.electricity_middle_icon
                            else -> R.drawable.electricity_low_icon
                        }
                )
                .setText(R.id.equipment_wear_name, item.name)
                .setImageResource(
                        R.id.equipment_wear_wifi,
                        when(item.signal) {
                            // Signal levels 0 to 5 each have their own icon. Any other value,
                            // including a negative one, shows the six-bar icon.
                            0 -> R.drawable.gray_signal_no_icon
                            1 -> R.drawable.gray_signal_one_icon
                            2 -> R.drawable.gray_signal_two_icon
                            3 -> R.drawable.gray_signal_three_icon
                            4 -> R.drawable.gray_signal_four_icon
                            5 -> R.drawable.gray_signal_five_icon
                            else -> R.drawable.gray_signal_six_icon
                        }
                )
                .setVisible(R.id.equipment_wear_battery_outer, item.isPower && item.battery!=0)
                .setVisible(R.id.equipment_wear_battery, item.battery!=0)
                .setVisible(R.id.equipment_wear_battery_layout, item.battery!=0)
        // This must come after the chain above, or the level-based signal icon would overwrite the
        // no-signal icon for offline devices.
        if (!item.isOnline) {
            helper.setImageResource(R.id.equipment_wear_wifi, R.drawable.gray_signal_no_icon)
        }
        helper.setText(R.id.equipment_online_flag_v, if (item.isOnline)
            mContext.resources.getString(R.string.device_online_text) else
            mContext.resources.getString(R.string.device_offline_text))
        helper.setTextColor(R.id.equipment_online_flag_v, if (item.isOnline)
            mContext.resources.getColor(R.color.uniform_text_black_color) else
            mContext.resources.getColor(R.color.uniform_bg_gray_color))
        // A null intfN() counts as false. The resulting flag is passed to setInVisible for both
        // the signal icon and the online label.
        val intfN = item.intfN()?.contains(12) == true
        helper.setInVisible(R.id.equipment_wear_wifi, intfN)
        helper.setInVisible(R.id.equipment_online_flag_v, intfN)

        val switchImg = helper.getView<ImageView>(R.id.equipment_switch_img)
        switchImg.isSelected = item.isSwitchOn
        switchImg.setColorFilter(if (item.isSwitchOn) mContext.resources.getColor(R.color.text_color_white) else
            mContext.resources.getColor(R.color.gray_divider_color))
        // Offline devices get a disabled switch, and the cover image below is visible only for
        // them. The switch itself is shown only when ModeConfigUtil.needSwitch allows it for the
        // owned device.
        switchImg.isEnabled = item.isOnline
        helper.addOnClickListener(R.id.equipment_switch_img)
                .setVisible(R.id.equipment_switch_img, ModeConfigUtil.needSwitch(item.ownDevice))
        helper.setVisible(R.id.equipment_switch_cover_img, !item.isOnline)

    }
}
