/*
 * Lists pass rules as single-choice rows showing each rule's name; no selection state is bound
 * here.
 */
package com.xc.august.smart.mvvm.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.xc.august.smart.R
import com.xc.august.smart.mvvm.factory.BaseHolder
import faceUser.PassRuleList.RuleInfo

class RuleChooseAdapter(layoutId:Int, data:MutableList<RuleInfo>):
    BaseQuickAdapter<RuleInfo,BaseHolder>(layoutId,data){

    override fun convert(helper: BaseHolder, item: RuleInfo) {
        helper.setText(R.id.uniform_single_title,item.name)
    }
}
