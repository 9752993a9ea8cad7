/*
 * Binds people with face records to rows that show a portrait, name and mobile number. It also
 * registers clicks on the associate, delete and row-root views.
 */
package com.xc.august.smart.mvvm.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.xc.august.smart.R
import com.xc.august.smart.mvvm.factory.BaseHolder

import common.face.PeopleV2

class FaceManageAdapter(layoutResId: Int, data: MutableList<PeopleV2>) : BaseQuickAdapter<PeopleV2, BaseHolder>(layoutResId, data) {

    override fun convert(helper: BaseHolder, item: PeopleV2) {
        if(item.facesList.isEmpty()){
            helper.loadFacePortrait(R.id.face_portrait, "", null)
        }else {
            // Only the first face is shown. Empty faceBody bytes are passed as null, and a person
            // with no faces gets an empty URL with null bytes.
            helper.loadFacePortrait(R.id.face_portrait, item.facesList[0].url, item.facesList[0].faceBody.toByteArray().takeIf { it.isNotEmpty() })
        }
        helper.setText(R.id.face_name, item.name)
                .setText(R.id.face_phone, item.mobile)
                .addOnClickListener(R.id.face_associated)
                .addOnClickListener(R.id.delete)
                .addOnClickListener(R.id.face_people_root)
    }
}
