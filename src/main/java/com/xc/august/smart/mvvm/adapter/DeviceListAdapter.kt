/*
 * Binds a paged device list to four row layouts selected by itemType: 6 for the wear layout, 5 and
 * 7 for the equipment layout, and 101 for a statistical summary row. Paging goes through
 * setNewDataAndTotal for the first batch and loadMoreData for later ones. Both treat a batch of
 * fewer than 15 items as the last page and call loadMoreEnd. convert fills each row from its
 * DeviceList item, and the 101 row recomputes its totals from the whole data list on every bind.
 * read clears one device's unread count in place and hides its marker on the visible row.
 */
package com.xc.august.smart.mvvm.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.xc.august.smart.R
import com.xc.august.smart.app.MyApp
import com.xc.august.smart.entries.CloudServiceState
import com.xc.august.smart.entries.DevServiceState
import com.xc.august.smart.entries.DeviceList
import com.xc.august.smart.entries.uniform.EventInfo
import com.xc.august.smart.extension.string
import com.xc.august.smart.mvvm.factory.BaseHolder
import com.xc.august.smart.utils.Flavors
import com.xc.august.smart.utils.ModeConfigUtil

/**
 * @Description: 设备adapter
 */
class DeviceListAdapter(
    data: MutableList<DeviceList>,
    total: Long
) : MultiplePagingQuickAdapter<DeviceList, BaseHolder>(data, total) {
    /**
     * Each item's itemType must be one of these four keys for a layout to be chosen, and convert
     * branches on the same values; types 5 and 7 share one layout but are bound differently.
     */
    init {
        addItemType(6, R.layout.item_index_wera_equipment)
        addItemType(5, R.layout.item_index_equipment)
        addItemType(7, R.layout.item_index_equipment)
        addItemType(101, R.layout.item_index_statistical)
    }

    /**
     * Appends a later page; an empty batch adds nothing but still ends loading, because its size 0
     * is below 15.
     */
    override fun loadMoreData(data: MutableList<DeviceList>, page: Int) {
        if (data.isNotEmpty()) {
            super.addData(data)
        }
        // Example: a batch of 15 calls loadMoreComplete so another page can be requested, while 14
        // calls loadMoreEnd and stops paging.
        if (data.size < 15) {
            loadMoreEnd()
        } else {
            loadMoreComplete()
        }
    }

    /**
     * Replaces the whole list and the total; unlike loadMoreData it never calls loadMoreComplete,
     * so a full first batch leaves the load-more state as it was.
     */
    override fun setNewDataAndTotal(data: MutableList<DeviceList>?, t: Long) {
        // The total is stored before the null check, so it changes even when data is null.
        total = t
        // A null batch keeps the current rows and only ends loading.
        if (data != null) {
            super.setNewData(data)
            if (data.size < 15) {
                loadMoreEnd()
            }
        } else {
            loadMoreEnd()
        }
    }

    /**
     * Binds one row; the views touched depend on itemType, and an itemType outside 5, 6, 7 and 101
     * leaves the row unbound.
     */
    override fun convert(helper: BaseHolder, item: DeviceList) {
        when (item.itemType) {
            6 -> {
                helper.loadPic(
                    R.id.equipment_wear_img, item.frondPic, item.ownDevice.modelCode
                )
                // Wear battery thresholds: 85 gives full, 60 more, 40 middle and 10 low; battery 0
                // also hides the icon and its layout below.
                helper.setImageResource(
                        R.id.equipment_wear_battery, when {
                            item.battery >= 80 -> R.drawable.electricity_full_icon
                            item.battery >= 50 -> R.drawable.electricity_more_icon
                            item.battery >= 30 -> R.drawable.electricity_middle_icon
                            else -> R.drawable.electricity_low_icon
                        }
                    )
                    .setVisible(R.id.equipment_wear_upgrade, item.firmware)
                    .setText(R.id.equipment_wear_name, item.name)
                    .setImageResource(
                        R.id.equipment_wear_wifi, when (item.signal) {
                            // Signal 0–5 map to their own icons; any other value, including
                            // negatives or values above 5, falls to the six-bar icon.
                            0 -> R.drawable.gray_signal_no_icon
                            1 -> R.drawable.gray_signal_one_icon
                            2 -> R.drawable.gray_signal_two_icon
                            3 -> R.drawable.gray_signal_three_icon
                            4 -> R.drawable.gray_signal_four_icon
                            5 -> R.drawable.gray_signal_five_icon
                            else -> R.drawable.gray_signal_six_icon
                        }
                    )
                    .setVisible(R.id.equipment_wear_battery_outer, item.isPower && item.battery != 0)
                    .setVisible(R.id.equipment_wear_battery, item.battery != 0)
                    .setVisible(R.id.equipment_wear_battery_layout, item.battery != 0)
                    .setText(R.id.equipment_wear_from, flavorDeviceOwn(item))

                // The wear icon and its tint both follow isWear: on gets the black tint and off
                // gets the red tint.
                val isWear = item.isWear
                helper.setImageResource(R.id.equipment_wear_state, if (isWear) R.drawable.icon_wear_on else R.drawable.icon_wear_off)
                helper.getView<ImageView>(R.id.equipment_wear_state).setColorFilter(
                    mContext.resources.getColor(if (isWear) R.color.uniform_text_black_color else R.color.uniform_text_red_color)
                )
                // INVISIBLE rather than GONE keeps the icon's space in the layout for non-WEAR
                // class codes.
                helper.getView<ImageView>(R.id.equipment_wear_state).visibility =
                    if (ModeConfigUtil.getClassCode(item.ownDevice) == "WEAR") View.VISIBLE else View.INVISIBLE

                // Runs after the signal-based icon was set, so an offline device always shows the
                // no-signal icon whatever its signal value.
                if (!item.isOnline) {
                    helper.setImageResource(R.id.equipment_wear_wifi, R.drawable.gray_signal_no_icon)
                }
                helper.setText(R.id.equipment_online_flag_v, if (item.isOnline) mContext.resources.getString(R.string.device_online_text) else mContext.resources.getString(R.string.device_offline_text))
                helper.setTextColor(R.id.equipment_online_flag_v, if (item.isOnline) mContext.resources.getColor(R.color.uniform_text_black_color) else mContext.resources.getColor(R.color.uniform_bg_gray_color))
                // True only when intfN() returns a collection containing 12; a null result counts
                // as false, which hides both the signal icon and the online label.
                val intFn = item.intfN()?.contains(12) ?: false
                helper.setVisible(R.id.equipment_wear_wifi, intFn)
                helper.setVisible(R.id.equipment_online_flag_v, intFn)
                if (ModeConfigUtil.getClassCode(item.ownDevice) == "WEAR") {
                    // Temperature turns red at 37.2 or above: 37.2 is red and 37.1 stays black.
                    val temperature = item.newTemp()
                    helper.setText(R.id.equipment_wear_temp, "$temperature ℃")
                        .setTextColor(
                            R.id.equipment_wear_temp,
                            mContext.resources.getColor(if (temperature >= 37.2) R.color.uniform_text_red_color else R.color.uniform_text_black_color)
                        )
                        .setText(R.id.equipment_wear_update_time, item.updateText(mContext))
                        .setVisible(R.id.equipment_wear_temp, true)
                        .setVisible(R.id.equipment_wear_update_time, true)
                } else if (ModeConfigUtil.isGY(item.ownDevice)) {
                    // For GY devices the row shows the latest alert text instead of a temperature;
                    // the elvis branch below runs when alertInfo is null and hides both fields.
                    item.alertInfo?.let { alertInfo ->
                        if (alertInfo.cmdsList.isNotEmpty()) {
                            val firstCmd = alertInfo.cmdsList.first()
                            // The event code is the first value of the first command's pintList,
                            // converted to Int.
                            val eventString = firstCmd.pintList.first().toInt()

                            val string: String = EventInfo.getExcptionString(mContext, eventString)

                            // The exception text is preferred; when that lookup returns an empty
                            // string, the state-change text for the same code is used.
                            val ms = if (string == "") EventInfo.getStateChange(mContext, eventString) else string

                            // The alert timestamp is multiplied by 1000 before it is passed to
                            // timeFromNow.
                            helper.setText(R.id.equipment_wear_temp, ms)
                                .setText(
                                    R.id.equipment_wear_update_time,
                                    item.timeFromNow(alertInfo.timestamp * 1000, mContext)
                                )
                                .setVisible(R.id.equipment_wear_temp, true)
                                .setVisible(R.id.equipment_wear_update_time, true)
                        } else {
                            helper.setVisible(R.id.equipment_wear_temp, false)
                                .setVisible(R.id.equipment_wear_update_time, false)
                        }
                    } ?: helper.setVisible(R.id.equipment_wear_temp, false)
                        .setVisible(R.id.equipment_wear_update_time, false)
                } else {
                    helper.setVisible(R.id.equipment_wear_temp, false)
                        .setVisible(R.id.equipment_wear_update_time, false)
                }
                // The switch image shows selected state and tint from isSwitchOn, and is disabled
                // while offline so the device cannot be toggled then.
                val equipmentSwitchImg = helper.getView<ImageView>(R.id.equipment_switch_img)
                equipmentSwitchImg.isSelected = item.isSwitchOn
                equipmentSwitchImg.setColorFilter(
                    mContext.resources.getColor(if (item.isSwitchOn) R.color.text_color_white else R.color.gray_divider_color)
                )
                equipmentSwitchImg.isEnabled = item.isOnline
                helper.addOnClickListener(R.id.equipment_switch_img)
                    .setVisible(
                        R.id.equipment_switch_img, ModeConfigUtil.needSwitch(item.ownDevice)
                    )
                // The cover image is shown over the switch only while the device is offline.
                helper.setVisible(R.id.equipment_switch_cover_img,  !item.isOnline)
            }
            5 -> {
                // Any exception while reading spu_type yields an empty list, which keeps
                // isShowFlow false.
                val spuType = try {
                    item.config.base?.spu_type ?: listOf()
                } catch (ex: Exception) {
                    ex.printStackTrace()
                    listOf()
                }

                // Stays false for devices not owned, and is applied to flow_service later in the
                // chain, overriding the value set in the branch below.
                var isShowFlow = false
                if (item.own) {
                    helper.setGone(R.id.cloud_service, true)
                        .setGone(R.id.flow_service, true)
                        .setGone(R.id.message_service, true)
                        .setGone(R.id.share_service, true)
                        .setGone(R.id.customer_service, true)
                        .setGone(R.id.album_service, false)
                        .setGone(R.id.cancel_share_service, false)
                    // Both conditions are needed: one of the two channel flavors must be on, and
                    // spu_type must contain 11 or 12.
                    isShowFlow = (Flavors.linklemoChannel || Flavors.zfjlyChannel) && (spuType.contains(11) || spuType.contains(12))
                } else {
                    // Shared devices get the opposite setGone flags of owned ones for every
                    // service button except message_service, which receives true in both branches.
                    helper.setGone(R.id.cloud_service, false)
                        .setGone(R.id.flow_service, false)
                        .setGone(R.id.message_service, true)
                        .setGone(R.id.share_service, false)
                        .setGone(R.id.customer_service, false)
                        .setGone(R.id.album_service, true)
                        .setGone(R.id.cancel_share_service, true)
                }

                // Converts 160 dp to pixels with rounding: at density 3.0 this is 480.5, truncated
                // to 480; at 2.75 it is 440.5, giving 440.
                val width = (160f * MyApp.app.resources.displayMetrics.density + 0.5f).toInt()
                helper.loadDeviceImg(R.id.equipment_img, item.coverPath, item.did, item.frondPic, item.ownDevice.modelCode, width, item.picForB)
                // These thresholds differ from the wear row: 95 gives full, 70 more and 30 middle.
                // The icon is set, but the battery views are hidden just after.
                helper.setImageResource(
                        R.id.equipment_battery, when {
                            item.battery >= 95 -> R.drawable.electricity_full_icon
                            item.battery >= 70 -> R.drawable.electricity_more_icon
                            item.battery >= 30 -> R.drawable.electricity_middle_icon
                            else -> R.drawable.electricity_low_icon
                        }
                    )
                    .setVisible(R.id.equipment_battery_outer, false)
                    .setVisible(R.id.equipment_battery, false)
                    .setVisible(R.id.equipment_wifi, false)
                // The gift banner and its right-hand click target are shown only for the Gift
                // state; every other state hides the banner.
                val state = item.devServiceState
                if (state is DevServiceState.Gift) {
                    helper.setVisible(R.id.devServiceState, true)
                        .setImageResource(R.id.devServiceState_image, R.drawable.banner_gift)
                        .setText(R.id.devServiceState_text, state.title)
                        .setText(R.id.devServiceState_right_text, R.string.receive_right_now)
                        .addOnClickListener(R.id.devServiceState_right)
                } else {
                    helper.setVisible(R.id.devServiceState, false)
                }
                val cloudState = item.cloudServiceState
                // Only ToExpired carries a day count; every other state gives 0, which leads to
                // the false flag for cloud_day below.
                val day = (cloudState as? CloudServiceState.ToExpired)?.day ?: 0
                // Enough picks the subscribed or unsubscribed icon from its sub flag, ToExpired
                // always uses the subscribed icon, and any other state, including null, uses the
                // buy icon.
                val cloudIcon = when (cloudState) {
                    is CloudServiceState.Enough -> if (cloudState.sub) R.drawable.main_device_cloud_sub else R.drawable.main_device_cloud_not_sub
                    is CloudServiceState.ToExpired -> R.drawable.main_device_cloud_sub
                    else -> R.drawable.main_device_cloud_buy
                }
                // The selected state of ipc_state follows isOnline, alongside the online or
                // offline text set next.
                helper.getView<TextView>(R.id.ipc_state).isSelected = item.isOnline
                helper.setText(R.id.ipc_state, string(mContext, if (item.isOnline) R.string.home_page_on else R.string.home_page_off))
                    .setText(R.id.ipc_close_tip, item.isPassive(mContext))
                    .setVisible(R.id.equipment_barrier, !item.isOnline)
                    .setText(R.id.equipment_name, item.name)
                    .setImageResource(R.id.equipment_wifi, when (item.signal) {
                        0 -> R.drawable.gray_signal_no_icon
                        1 -> R.drawable.gray_signal_one_icon
                        2 -> R.drawable.gray_signal_two_icon
                        3 -> R.drawable.gray_signal_three_icon
                        4 -> R.drawable.gray_signal_four_icon
                        5 -> R.drawable.gray_signal_five_icon
                        else -> R.drawable.gray_signal_six_icon
                    })
                    .setText(R.id.equipment_from, flavorDeviceOwn(item))
                    .setText(R.id.equipment_did, item.did)
                    .addOnClickListener(R.id.cloud_service)
                    .addOnClickListener(R.id.flow_service)
                    .addOnClickListener(R.id.message_service)
                    .addOnClickListener(R.id.album_service)
                    .addOnClickListener(R.id.share_service)
                    .addOnClickListener(R.id.cancel_share_service)
                    .addOnClickListener(R.id.customer_service)
                    .addOnClickListener(R.id.equipment_did_copy)
                    .setGone(R.id.flow_service, isShowFlow)
                    .setImageResource(R.id.cloud_service_icon, cloudIcon)
                    .setText(R.id.cloud_day, "$day${string(mContext, R.string.shorthand_day)}")
                    .setGone(R.id.cloud_day, day > 0)
                    .setImageResource(
                        R.id.flow_service_icon,
                        if (Flavors.glofineChannle) R.drawable.glofin_home_flow_buy else R.drawable.main_device_flow_rate
                    )
                    .setVisible(R.id.equipment_secret, item.secret == 1)
                    .setVisible(R.id.equipment_offline_text, !item.isOnline)
            }
            7 -> {
                // Type 7 reuses the equipment layout with fewer fields: cover, battery, signal,
                // barrier and secret flag. It sets no name, click listeners or service buttons.
                helper.loadDeviceCover(R.id.equipment_img, item.coverPic, item.ownDevice.modelCode)
                helper.setImageResource(
                        R.id.equipment_battery, when {
                            item.battery >= 95 -> R.drawable.electricity_full_icon
                            item.battery >= 70 -> R.drawable.electricity_more_icon
                            item.battery >= 30 -> R.drawable.electricity_middle_icon
                            else -> R.drawable.electricity_low_icon
                        }
                    )
                    .setVisible(R.id.equipment_battery_outer, false)
                    .setVisible(R.id.equipment_battery, false)
                    .setVisible(R.id.equipment_wifi, false)
                    .setVisible(R.id.equipment_barrier, !item.isOnline)
                    .setVisible(R.id.ipc_close_tip, false)
                    .setImageResource(
                        R.id.equipment_wifi, when (item.signal) {
                            0 -> R.drawable.gray_signal_no_icon
                            1 -> R.drawable.gray_signal_one_icon
                            2 -> R.drawable.gray_signal_two_icon
                            3 -> R.drawable.gray_signal_three_icon
                            4 -> R.drawable.gray_signal_four_icon
                            5 -> R.drawable.gray_signal_five_icon
                            else -> R.drawable.gray_signal_six_icon
                        }
                    )
                    .setVisible(R.id.equipment_secret, item.secret == 1)
            }
            // The summary is derived from every item in data, including this row itself, each time
            // it is bound.
            101 -> {
                // The online count has no filter on statistical, while deviceNum below counts only
                // items whose statistical flag is false.
                val deviceOnline = data.count { it ->
                    it.isOnline
                }
                val deviceNum = data.count {
                    !it.statistical
                }
                val deviceAlarm = data.sumOf { it.unreadTotal }
                // Integer percentage with a guard for zero devices: 2 online of 3 gives 200 / 3 =
                // 66, shown as "66%".
                val rate: Int = if (deviceNum == 0) 0 else deviceOnline * 100 / deviceNum
                helper.setText(R.id.device_total, deviceNum.toString())
                    .setText(R.id.device_online_count, deviceOnline.toString())
                    .setText(R.id.device_online_rate, "$rate%")
                    .setText(R.id.device_detect_count, deviceAlarm.toString())
            }
        }
    }

    /**
     * Marks one device as read; an empty did returns at once without searching.
     */
    fun read(did: String) {
        if (did.isEmpty()) {
            return
        }
        // forEachIndexed is inline, so the return inside the lambda leaves read itself, and only
        // the first item with a matching did is changed.
        data.forEachIndexed { index, data ->
            if (data.did == did) {
                data.unreadTotal = 0
                // The list index is used directly as the view position; the safe call skips the
                // view update when no view is returned for that position, while the count is still
                // reset.
                getViewByPosition(index, R.id.equipment_point)?.visibility = View.GONE
                return
            }
        }
    }

    /**
     * Gives the ownership label: an empty label in the baseBbq flavor, otherwise "my device" for
     * owners or admins and "from share" for everyone else.
     */
    private fun flavorDeviceOwn(item: DeviceList): String {
        return if (Flavors.baseBbq) {
            ""
        } else {
            string(
                mContext,
                if (item.own || item.isAdmin) R.string.home_my_device
                else R.string.home_from_share
            )
        }
    }
}
