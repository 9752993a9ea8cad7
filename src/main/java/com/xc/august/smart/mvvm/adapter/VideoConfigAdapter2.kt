/*
 * Lists video configuration choices by name on a light-styled list. The checked entry takes the
 * 7ED0FF colour and the others black.
 */
package com.xc.august.smart.mvvm.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.xc.august.smart.R
import com.xc.august.smart.entries.uniform.VideoConfig
import com.xc.august.smart.extension.color

class VideoConfigAdapter2(layoutId: Int , data: List<VideoConfig>): BaseQuickAdapter<VideoConfig,BaseViewHolder>(layoutId,data) {
    override fun convert(helper: BaseViewHolder, item: VideoConfig) {
        // The colour is reapplied on every bind, so toggling checked and refreshing the row is
        // enough to move the highlight.
        helper.setText(R.id.name,item.name)
                .setTextColor(R.id.name,if (item.checked)mContext.color(R.color.uniform_text_7ED0FF)
                else mContext.color(R.color.uniform_text_black_color))
    }

}
