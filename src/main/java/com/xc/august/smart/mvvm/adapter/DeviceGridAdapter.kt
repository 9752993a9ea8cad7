/*
 * Binds device rows to one grid tile layout for a paged home list, and keeps paging state in step
 * with each page that arrives. convert fills each tile from its DeviceList item: cover image,
 * online state, badges, signal and cloud icons, and optional car status read from the item's map.
 * read clears one device's unread dot in the data and on screen. setNewDataAndTotal loads the
 * first page and loadMoreData appends later ones; both treat a page of fewer than 15 rows as the
 * last.
 */
package com.xc.august.smart.mvvm.adapter

import android.view.View
import android.widget.TextView
import com.xc.august.smart.R
import com.xc.august.smart.app.MyApp
import com.xc.august.smart.entries.DeviceList
import com.xc.august.smart.extension.string
import com.xc.august.smart.mvvm.factory.BaseHolder
import com.xc.august.smart.utils.ModeConfigUtil
import com.xc.august.smart.utils.TimeFormat

/**
 * 首页设备宫格样式
 * */

class DeviceGridAdapter(data: MutableList<DeviceList>, total: Long) : MultiplePagingQuickAdapter<DeviceList, BaseHolder>(data, total) {

    init {
        // Types 5, 6 and 7 share one layout, so convert never branches on item type.
        addItemType(5, R.layout.item_index_equipment_grid)
        // Lamp and switch rows (6, 7) take the same tile.
        addItemType(6, R.layout.item_index_equipment_grid)
        addItemType(7, R.layout.item_index_equipment_grid)
    }

    override fun convert(helper: BaseHolder, item: DeviceList) {
        // The image size is 80dp in pixels, rounded: at density 2.0, 160.5 becomes 160; at 1.5,
        // 120.5 becomes 120.
        helper.loadDeviceImg(R.id.equipment_img, item.coverPath, item.did, item.frondPic,
            item.ownDevice.modelCode, (80 * MyApp.app.resources.displayMetrics.density + 0.5f).toInt(), item.picForB)
        // Thresholds run high to low, so 80 gives the "more" icon and 29 the low one; the chain
        // then hides this icon, its frame and the wifi icon anyway.
        helper.setImageResource(R.id.equipment_battery, when {
                item.battery >= 95 -> R.drawable.electricity_full_icon
                item.battery >= 70 -> R.drawable.electricity_more_icon
                item.battery >= 30 -> R.drawable.electricity_middle_icon
                else -> R.drawable.electricity_low_icon
            }).setVisible(R.id.equipment_battery_outer, false)
            .setVisible(R.id.equipment_battery, false)
            .setVisible(R.id.equipment_wifi, false)
            .getView<TextView>(R.id.ipc_state).isSelected = item.isOnline
        // ipc_state's selected state, set just above, follows isOnline, so the text and the
        // styling switch together.
        helper.setText(R.id.ipc_state, if (item.isOnline) string(mContext, R.string.home_page_on) else string(mContext, R.string.home_page_off))
            .setText(R.id.ipc_close_tip, item.isPassive(mContext))
            .setVisible(R.id.equipment_barrier, !item.isOnline)
            .setVisible(R.id.equipment_upgrade, item.firmware)
            .setVisible(R.id.equipment_point, item.unreadTotal > 0)
            .setText(R.id.equipment_name, item.name)
            .setImageResource(R.id.equipment_wifi, when (item.signal) {
                // Values 0 to 5 each get their own icon; any other value, negative or above 5,
                // gets the six-bar icon.
                1 -> R.drawable.gray_signal_one_icon
                2 -> R.drawable.gray_signal_two_icon
                3 -> R.drawable.gray_signal_three_icon
                4 -> R.drawable.gray_signal_four_icon
                5 -> R.drawable.gray_signal_five_icon
                0 -> R.drawable.gray_signal_no_icon
                else -> R.drawable.gray_signal_six_icon
            }).setImageResource(R.id.equipment_service, when(item.cloud) {
                // Values 3 and above 4 fall back to the same icon as 0; the service button below
                // shows only when the first mconf entry's clouds is non-zero and cloud is at most
                // 4.
                0 -> R.drawable.au_cloud_ser_no_icon
                1 -> R.drawable.au_cloud_ser_right_icon
                2 -> R.drawable.au_cloud_ser_enough_icon
                4 -> R.drawable.au_cloud_ser_expire_icon
                else -> R.drawable.au_cloud_ser_no_icon
            }).setText(R.id.equipment_from, if (item.own || item.isAdmin) string(mContext, R.string.home_my_device) else string(mContext, R.string.home_from_share))
            .addOnClickListener(R.id.equipment_message).addOnClickListener(R.id.equipment_service).addOnClickListener(R.id.bottom_equipment)
            .setVisible(R.id.equipment_message, ((item.own || item.cloudPermission() || item.isAdmin) && !item.isLocalMode))
            .setVisible(R.id.equipment_service, if (item.config.mconf?.isNotEmpty() == true) { (item.config.mconf[0].conf?.clouds != 0) && item.cloud <= 4} else false)
            .setVisible(R.id.equipment_secret, item.secret == 1)
        // Rows are recycled, so every branch below must set car_state again; a car_state other
        // than 156, 157, 158 or 145 clears the text and dot.
        if (item.map["car_state"] != null) {
            helper.setVisible(R.id.car_time, true)
            val carState = item.map["car_state"] ?: 158L
            if (carState == 156L) {
                helper.setText(R.id.car_state, R.string.car_off_156).setBackgroundRes(R.id.car_state_point, R.drawable.shape_dot_red)
            } else if (carState == 157L) {
                helper.setText(R.id.car_state, R.string.car_off_157).setBackgroundRes(R.id.car_state_point, R.drawable.shape_dot_red)
            } else if (carState == 158L) {
                helper.setText(R.id.car_state, string(mContext, R.string.car_3_35_info_off)).setBackgroundRes(R.id.car_state_point, R.drawable.shape_dot_red)
            } else if (carState == 145L) {
                helper.setText(R.id.car_state, string(mContext, R.string.car_3_35_info_run)).setBackgroundRes(R.id.car_state_point, R.drawable.shape_dot_green)
            } else {
                helper.setText(R.id.car_state, "").setBackgroundRes(R.id.car_state_point, 0)
            }

            // A missing location or car_time becomes an empty string, so the labels print a prefix
            // with nothing after it.
            val location = (item.map["location"] ?: "") as String
            val time = (item.map["car_time"] ?: "") as String
            // Car-type configs show the reported location and time; when offline, the state line
            // is replaced by offline text and the time by the last online time.
            if (ModeConfigUtil.isCar(item.config)) {
                helper.setVisible(R.id.car_location_info, true)
                    .setText(R.id.car_location, string(mContext, R.string.car_3_35_instant_location) + location)
                    .setText(R.id.car_time, string(mContext, R.string.device_list_time) + ":" + time)
                //在线状态
                if (!item.isOnline) {
                    // A lastOnlinems of 0 or less hides the time line instead of showing a
                    // formatted zero time.
                    val lastOnlineTime = item.ownDevice.lastOnlinems
                    helper.setText(R.id.car_state, string(mContext, R.string.device_offline_text))
                        .setBackgroundRes(R.id.car_state_point, R.drawable.shape_dot_red)
                        .setText(R.id.car_time, string(mContext, R.string.device_list_time) + ":" + TimeFormat.formatTimeYMDHMS(lastOnlineTime))
                        .setVisible(R.id.car_time, lastOnlineTime > 0)
                }
            } else {
                // Other devices show their did, either beside the offline time or alone in the
                // time slot with an empty location.
                if (!item.isOnline) {
                    helper.setVisible(R.id.car_location_info, true)
                        .setText(R.id.car_location, string(mContext, R.string.device_id) + ":" + item.did)
                        .setText(R.id.car_time, string(mContext, R.string.off_line_time) + ":" + TimeFormat.formatTimeYMDHMS(item.ownDevice.lastOnlinems))
                } else {
                    helper.setVisible(R.id.car_location_info, true)
                        .setText(R.id.car_location, "")
                        .setText(R.id.car_time, string(mContext, R.string.device_id) + ":" + item.did)
                }
            }
        } else {
            // Only the info block is hidden here; car_state keeps whatever text the recycled row
            // last had.
            helper.setVisible(R.id.car_location_info, false)
        }

        // Local mode hides both the ownership label and its divider.
        helper.setVisible(R.id.equipment_from, !item.isLocalMode)
            .setVisible(R.id.share_line_view, !item.isLocalMode)
    }

    /**
     * 设备消息已读
     */
    fun read(did: String) {
        // An empty did returns at once without scanning the list.
        if (did.isEmpty()) return
        val size = mData.size
        // The loop stops at the first matching did, so a duplicate later in the list keeps its
        // count.
        for (index in 0 until size) {
            val item = mData[index]
            if (item.did == did) {
                item.unreadTotal = 0
                // The lookup is null for a row that is off screen; clearing unreadTotal above
                // means its next convert hides the dot.
                val infoText = getViewByPosition(index, R.id.equipment_point)
                infoText?.visibility = View.GONE
                break
            }
        }
    }

    override fun loadMoreData(data: MutableList<DeviceList>, page: Int) {
        //下一页数据，
        if (!data.isNullOrEmpty()) {
            super.addData(data)
        }
        // With a page size of 15, a page of 12 ends paging; a full page of 15 keeps it open, so
        // the next request may return 0 rows and end it there.
        if (data.size < 15) {
            loadMoreEnd()
        } else {
            loadMoreComplete()
        }
    }

    override fun setNewDataAndTotal(newData: MutableList<DeviceList>?, total: Long) {
        // total is stored even when newData is null.
        this.total = total
        if (newData != null) {
            super.setNewData(newData)
            // A short first page ends paging at once; a full one leaves load-more open for the
            // next page.
            if (newData.size < 15) {
                loadMoreEnd()
            }
        } else {
            loadMoreEnd()
        }
    }

}
