/*
 * Lists video configuration choices by name. The checked entry is coloured green and the others
 * white, so the list shows the current pick.
 */
package com.xc.august.smart.mvvm.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.xc.august.smart.R
import com.xc.august.smart.entries.uniform.VideoConfig
import com.xc.august.smart.extension.color

class VideoConfigAdapter(layoutId: Int , data: List<VideoConfig>): BaseQuickAdapter<VideoConfig,BaseViewHolder>(layoutId,data) {
    override fun convert(helper: BaseViewHolder, item: VideoConfig) {
        // The colour is set on every bind, so a recycled row always matches its item's checked
        // flag.
        helper.setText(R.id.name,item.name)
                .setTextColor(R.id.name,if (item.checked)mContext.color(R.color.uniform_text_green_color)
                else mContext.color(R.color.uniform_text_white_color))
    }

}
