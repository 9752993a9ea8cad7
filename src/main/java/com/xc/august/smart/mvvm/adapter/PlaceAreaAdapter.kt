/*
 * Binds place areas to single-choice rows and checks the row whose area id equals areaId;
 * reassigning areaId shows only after the next rebind.
 */
package com.xc.august.smart.mvvm.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.xc.august.smart.R
import com.xc.august.smart.mvvm.factory.BaseHolder
import common.place.PlaceAreaInfo

class PlaceAreaAdapter(layoutId:Int, data:MutableList<PlaceAreaInfo>,var areaId:String):
    BaseQuickAdapter<PlaceAreaInfo,BaseHolder>(layoutId,data){

    override fun convert(helper: BaseHolder, item: PlaceAreaInfo) {
        helper.setText(R.id.uniform_single_title,item.areaName)
            .setChecked(R.id.uniform_single_check,item.areaId==areaId)

    }

}
