/*
 * Lists scenes showing only each scene's name, with no click or selection state bound here.
 */
package com.xc.august.smart.mvvm.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.xc.august.smart.R
import com.xc.august.smart.mvvm.factory.BaseHolder
import common.place.SceneInfo

class SceneAdapter(i:Int,data:MutableList<SceneInfo>):
    BaseQuickAdapter<SceneInfo,BaseHolder>(i,data){

    override fun convert(helper: BaseHolder, item: SceneInfo) {
       helper.setText(R.id.scene_name,item.sceneName)
    }


}
