/*
 * Lists places for a picker, marks the one whose placeId equals checkedId, and flags places whose
 * state is 0.
 */
package com.xc.august.smart.mvvm.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.xc.august.smart.R
import com.xc.august.smart.mvvm.factory.BaseHolder

import common.place.PlaceInfo

class TopPlaceAdapter(layoutId: Int, data: List<PlaceInfo>, val checkedId: String) : BaseQuickAdapter<PlaceInfo, BaseHolder>(layoutId, data) {
    override fun convert(helper: BaseHolder, item: PlaceInfo) {
        helper.setInVisible(R.id.top_place_img, item.placeId == checkedId)
                .setText(R.id.top_place_name, item.placeName)
                .setVisible(R.id.top_place_state, item.state == 0)
                .setVisible(R.id.top_place_state_img, item.state == 0)
    }
}
