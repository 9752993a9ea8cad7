/*
 * A list entry whose pspType doubles as its item type, data 1 or add 2.
 */
package com.xc.august.smart.entries

import com.chad.library.adapter.base.entity.MultiItemEntity

class PspItem(
        var pspName:String,
        var pspId:Int,
        var isDef:Boolean,
        var pspType:Int
):MultiItemEntity {
    override fun getItemType(): Int = pspType
    companion object{
        const val pspTypeData = 1
        const val pspTypeAdd = 2
    }
}
