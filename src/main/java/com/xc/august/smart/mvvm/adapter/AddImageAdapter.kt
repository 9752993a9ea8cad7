/*
 * Shows picked images (type 2, with a delete button) ahead of an add tile (type 1), in a grid
 * capped at nine cells.
 */
package com.xc.august.smart.mvvm.adapter

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.xc.august.smart.R
import com.xc.august.smart.entries.ImageBean
import com.xc.august.smart.mvvm.factory.BaseHolder

/***
 * 多类型适配器模板
 */
class AddImageAdapter(data:MutableList<MultiItemEntity>) :BaseMultiItemQuickAdapter<MultiItemEntity, BaseHolder>(data){
    init {
        addItemType(2,R.layout.square_image_delete)
        addItemType(1,R.layout.square_image_add)
    }
    /**
     * 最大数为9
     */
    override fun getItemCount(): Int {
        return if (mData.size>9) 9 else super.getItemCount()
    }

    /**
     * 通知刷新
     */

    fun addNotify(data:MutableList<ImageBean>){
        // Inserting at itemCount-1 keeps the add tile last; e.g. three images plus the tile give
        // itemCount 4, so new images go in at index 3.
        mData.addAll(itemCount-1,data)
        notifyDataSetChanged()
    }
    override fun convert(helper: BaseHolder, item: MultiItemEntity) {
        //当添加item的时候设置多条目
        when(item.itemType){
            // Only image items need binding; the add tile's layout is static.
            2->{
                val imageBean = item as ImageBean
                helper.loadImage(R.id.square_image,imageBean.path)
                helper.addOnClickListener(R.id.square_delete)
            }
        }
    }
}
