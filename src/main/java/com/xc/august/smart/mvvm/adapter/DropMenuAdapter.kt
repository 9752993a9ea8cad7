/*
 * Drives a drop-down of parent, first- and second-level options held in one flat list, where
 * expanding a parent inserts its children right after it. setItemChecked moves the single check
 * between leaf rows, and showChild keeps lastPos correct as rows shift.
 */
package com.xc.august.smart.mvvm.adapter

import android.widget.TextView

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.xc.august.smart.R
import com.xc.august.smart.entries.OptionLevel
import com.xc.august.smart.entries.OptionPicker
import com.xc.august.smart.mvvm.factory.BaseHolder

class DropMenuAdapter(layoutResId: Int, data: MutableList<OptionPicker>) : BaseMultiItemQuickAdapter<OptionPicker, BaseHolder>(data) {

    /**
     * Index in the current flat list of the checked non-parent option, or -1 when none is known.
     */
    var lastPos = -1

    init {
        addItemType(OptionLevel.Parent.type, R.layout.item_drop_menu_parent)
        addItemType(OptionLevel.First.type, R.layout.item_drop_menu)
        addItemType(OptionLevel.Second.type, R.layout.item_drop_menu_second)

        // Only the first checked option in the initial data is recorded; a parent's checked flag
        // means expanded.
        for (i in 0 until data.size){
            if(data[i].checked && data[i].level != OptionLevel.Parent){
                lastPos = i
                break
            }
        }
    }

    override fun convert(helper: BaseHolder, item: OptionPicker) {
        when(item.level){
            OptionLevel.Parent -> helper.setText(R.id.tv_drop_pop, item.value)
            OptionLevel.First,
            OptionLevel.Second -> {
                helper.getView<TextView>(R.id.tv_drop_pop).isSelected = item.checked
                helper.setText(R.id.tv_drop_pop, item.value)
                    .setVisible(R.id.iv_drop_pop, item.checked)

            }
        }
    }

    /**
     * Returns null if the row is already checked. Otherwise it checks the row, unchecks the row at
     * lastPos and returns the row. For example, with lastPos 2, tapping 5 leaves only row 5
     * checked and sets lastPos to 5.
     */
    fun setItemChecked(position: Int): OptionPicker?{
        val item: OptionPicker = getItem(position)!!
        return if(item.checked){
            null
        }else{
            item.checked = !item.checked
            setData(position, item)
            if(lastPos != -1){
                val lastItem = getItem(lastPos)!!
                lastItem.checked = false
                setData(lastPos, lastItem)
            }
            lastPos = position
            item
        }
    }

    fun showChild(position: Int){
        val item = getItem(position)!!
        if(item.checked){
            item.checked = false
            if (lastPos > position) {
                // Example: a parent at 1 has 3 children in rows 2 to 4. A lastPos of 6 becomes 3,
                // while a lastPos of 3 lay inside the removed children and becomes -1.
                lastPos = if (lastPos > position + item.child.size) lastPos - item.child.size else -1
            }
            // removeAll drops every element equal to a child, wherever it sits in mData.
            mData.removeAll(item.child)
            notifyItemRangeRemoved(position+1, item.child.size)
        }else{
            item.checked = true
            if (lastPos > position) {
                lastPos += item.child.size
            } else if (lastPos == -1) {
                val checkedChild = item.child.indexOfFirst { it?.checked == true }
                // Example: for a parent at 1 whose second child is checked, lastPos becomes 1 + 1
                // + 1 = 3.
                if (checkedChild != -1) lastPos = position + 1 + checkedChild
            }
            addData(position+1, item.child)
        }

    }

}
