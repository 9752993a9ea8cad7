/*
 * Shows images loaded from the string items, one per cell, with each cell's delete view hidden.
 */
package com.xc.august.smart.mvvm.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.xc.august.smart.R
import com.xc.august.smart.mvvm.factory.BaseHolder

class PicArrayAdapter(layoutResId: Int, data: MutableList<String>) :
    BaseQuickAdapter<String, BaseHolder>(layoutResId, data) {

    override fun convert(helper: BaseHolder, item: String) {
        helper.loadImage(R.id.square_image, item).setVisible(R.id.square_delete, false)
    }

}
