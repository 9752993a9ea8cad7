/*
 * Shows each bitmap in a row with Glide and sends taps on the download button to the adapter's
 * child-click listener. When hotIpc is set, each row also shows the state and temp strings passed
 * to the constructor.
 */
package com.xc.august.smart.mvvm.adapter

import android.graphics.Bitmap
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.xc.august.smart.R
import com.xc.august.smart.mvvm.factory.BaseHolder

class CloudBigAdapter(layoutResId: Int, data: MutableList<Bitmap>, val hotIpc: Boolean, val state: String = "", val temp: String = "") :
        BaseQuickAdapter<Bitmap, BaseHolder>(layoutResId, data) {
    override fun convert(helper: BaseHolder, item: Bitmap) {
        val view = helper.getView<ImageView>(R.id.cloud_photo)
        Glide.with(mContext).load(item).into(view)
        helper.addOnClickListener(R.id.download)
                .setGone(R.id.hot_ipc_info, hotIpc)
        // Both setText calls are one chained statement, so state and temp are written only for
        // hotIpc rows.
        if (hotIpc) helper.setText(R.id.hot_ipc_state, state)
                .setText(R.id.hot_ipc_temp, temp)
    }
}
