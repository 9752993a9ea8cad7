/*
 * Shows PspItem entries for one device, with an add layout for type 2 and a data layout for type
 * 1, capped at six visible rows. Data rows load their image from a per-device cache folder.
 */
package com.xc.august.smart.mvvm.adapter

import com.xc.august.smart.R
import com.xc.august.smart.entries.PspItem
import com.xc.august.smart.extension.getPspPath
import com.xc.august.smart.mvvm.factory.BaseHolder
import java.io.File

class PspListAdapter(data: MutableList<PspItem>, total:Long,val did: String) : MultiplePagingQuickAdapter<PspItem,BaseHolder>(data,total) {

    init {
        addItemType(2,R.layout.item_psp_add_layout)
        addItemType(1,R.layout.item_psp_data_layout)

    }

    /**
     * Longer lists are cut to six rows; six or fewer use the base count.
     */
    override fun getItemCount(): Int {
        return if (data.size<=6) {
            super.getItemCount()
        }else{
            6
        }
    }

    override fun convert(helper: BaseHolder, item: PspItem) {
        helper.apply {
            if (item.pspType == 1) {
                setText(R.id.psp_name_v, item.pspName)
                    .setVisible(R.id.psp_image_default_v, item.isDef)

                // Path is <pspPath><did>/psp_<pspId>.jpg, so pspId 3 reads psp_3.jpg in the did
                // folder.
                helper.loadPsp(R.id.psp_image_v, "${mContext.getPspPath()}${did}${File.separator}psp_${item.pspId}.jpg")
            }
        }
    }

    /**
     * At six or more items the insert skips the base insert and redraws the whole list, since the
     * row count stays capped at six.
     */
    override fun addData(position: Int, data: PspItem) {
        if (mData.size >= 6) {
            mData.add(position, data)
            notifyDataSetChanged()
        }else{
            super.addData(position, data)
        }
    }

}
