/*
 * Lists face rules paired with devices, showing the device's first model picture, its name and the
 * rule name, and routes delete taps to the child click listener.
 */
package com.xc.august.smart.mvvm.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.xc.august.smart.R
import com.xc.august.smart.entries.FaceRule
import com.xc.august.smart.extension.string
import com.xc.august.smart.mvvm.factory.BaseHolder

class RuleDeviceAdapter(layoutId:Int,data:MutableList<FaceRule>):
    BaseQuickAdapter<FaceRule,BaseHolder>(layoutId,data){

    override fun convert(helper: BaseHolder, item: FaceRule) {
       item.apply {
           // With no model picture the image is left unset, and an empty ruleId shows the
           // default-rule label.
           if (device.modelPicList.isNotEmpty()) {
               helper.loadPic(R.id.device_service_image, device.modelPicList[0], device.modelCode)
           }
           helper.setText(R.id.device_name,device.name)
               .setText(R.id.rule_name,if (0==rule.ruleId.length) mContext.string(R.string.default_rule) else rule.name)
               .addOnClickListener(R.id.delete)
       }
    }
}
