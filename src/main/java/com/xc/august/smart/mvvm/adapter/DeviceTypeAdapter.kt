/*
 * Binds a sectioned list of device types. Header rows show the section title, and item rows show
 * an image, a name and a connection label. The label comes from the first entry of the type's
 * types list, converted to Int, and defaults to Wi-Fi.
 */
package com.xc.august.smart.mvvm.adapter

import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.xc.august.smart.R
import com.xc.august.smart.entries.DeviceType
import com.xc.august.smart.entries.DeviceTypeSection
import com.xc.august.smart.mvvm.factory.BaseHolder

class DeviceTypeAdapter(layoutId: Int, headId: Int, data: MutableList<DeviceTypeSection>) : BaseSectionQuickAdapter<DeviceTypeSection, BaseHolder>(layoutId, headId, data) {

    override fun convertHead(helper: BaseHolder, item: DeviceTypeSection) {
        helper.setText(R.id.device_type_head, item.header)
    }

    override fun convert(helper: BaseHolder, item: DeviceTypeSection) {
        // Falls back to a doorbell drawable when the type has no image.
        helper.setImageResource(R.id.device_type_img, (item.t as DeviceType).img?: R.drawable.au_device_wifi_add_doorbell)
            .setText(R.id.device_type_name, item.t.name)

        // Only the first code counts, so types needs at least one entry. For example, codes 100,
        // 59 and 60 all give (BLE), 13 and 1322 both give (4G), and 1321 gives (Wi-Fi) like the
        // default.
        when (item.t.types.first().toInt()) {
            100 -> {
                helper.setText(R.id.device_type_wifi, "(BLE)")
            }
            59 -> {
                helper.setText(R.id.device_type_wifi, "(BLE)")
            }
            60 -> {
                helper.setText(R.id.device_type_wifi, "(BLE)")
            }
            13 -> {
                helper.setText(R.id.device_type_wifi, "(4G)")
            }
            11 -> {
                helper.setText(R.id.device_type_wifi, "(RJ-45)")
            }
            58 -> {
                helper.setText(R.id.device_type_wifi, "(AP)")
            }
            1321 -> {
                helper.setText(R.id.device_type_wifi, "(Wi-Fi)")
            }
            1322 -> {
                helper.setText(R.id.device_type_wifi, "(4G)")
            }
            else -> {
                helper.setText(R.id.device_type_wifi, "(Wi-Fi)")
            }
        }
    }
}
