/*
 * Binds a sectioned list in which headers show their index letter and each item wraps a
 * CountryCode used here for a time zone: countryName goes in the top line and countryCode in the
 * bottom line.
 */
package com.xc.august.smart.mvvm.adapter

import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.xc.august.smart.R
import com.xc.august.smart.entries.CountryCode
import com.xc.august.smart.entries.CountrySection

/**
 * Time zones under their index letters: a zone row shows its name over its area.
 */
class TimeZoneAdapter(layoutId: Int, head: Int, data: MutableList<CountrySection>) :
    BaseSectionQuickAdapter<CountrySection, BaseViewHolder>(layoutId, head, data) {

    override fun convert(helper: BaseViewHolder, item: CountrySection) {
        // Every non-header section must carry a CountryCode; any other payload throws
        // ClassCastException here.
        val zone = item.t as CountryCode
        helper.setText(R.id.uniform_top_title, zone.countryName)
            .setText(R.id.uniform_bottom_title, zone.countryCode)
    }

    override fun convertHead(helper: BaseViewHolder, item: CountrySection) {
        helper.setText(R.id.uniform_header_section, item.header)
    }
}
