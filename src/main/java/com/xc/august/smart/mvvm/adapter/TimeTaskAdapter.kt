/*
 * Shows each timed task as a row with its start-to-end range and weekdays, and reports delete,
 * body and toggle clicks to the owner. The owner can also empty the list, and the adapter binds to
 * a RecyclerView only once.
 */
package com.xc.august.smart.mvvm.adapter

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.xc.august.smart.R
import com.xc.august.smart.entries.TimeTask
import com.xc.august.smart.extension.string
import com.xc.august.smart.widge.SwitchFrameLayout

class TimeTaskAdapter(layoutId: Int, data: List<TimeTask>) : BaseQuickAdapter<TimeTask, BaseViewHolder>(layoutId, data) {
    override fun convert(helper: BaseViewHolder, item: TimeTask) {
        helper.setText(R.id.guarding_mode_date, item.startName + " ${string(mContext,R.string.to)} " + item.endName)
                .setText(R.id.guarding_mode_week, item.week)
                .addOnClickListener(R.id.delete)
                .addOnClickListener(R.id.swipe_body)
                .addOnClickListener(R.id.toggle_guarding_mode)
        // The switch state is set from enable == 1 before the toggle view is hidden on the next
        // line.
        helper.getView<SwitchFrameLayout>(R.id.toggle_guarding_mode).setToggle(item.task.enable == 1)
        helper.setVisible(R.id.toggle_guarding_mode,false)
    }

    /**
     * Empties the backing list in place, then redraws every row.
     */
    fun clear() {
        data.clear()
        notifyDataSetChanged()
    }

    /**
     * Binding runs only while mRecyclerView is still null, so later calls for the same or another
     * RecyclerView are ignored.
     */
    override fun bindToRecyclerView(recyclerView: RecyclerView?) {
        if (mRecyclerView==null){
            super.bindToRecyclerView(recyclerView)
        }
    }
}
