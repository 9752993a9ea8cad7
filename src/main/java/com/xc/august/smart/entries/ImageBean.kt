/*
 * Represents an album list item whose type, one of the companion constants, is returned as the
 * adapter item type that selects its layout.
 */
package com.xc.august.smart.entries

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 *描述：历史相册类
 */
class ImageBean(val time: String, val type: Int, val path: String) :
    MultiItemEntity {
    var checked: Boolean = false
    override fun getItemType(): Int {
        return type
    }

    companion object {
        const val ADD = 1
        const val MP4 = 3
        const val PNG = 2
        const val YT: Int = 4
    }
}
