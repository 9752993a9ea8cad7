/*
 * A selectable option that can hold child options, forming a tree for pickers and multi-type
 * lists.
 */
package com.xc.august.smart.entries

import com.bigkoo.pickerview.lib.interfaces.IPickerViewData
import com.chad.library.adapter.base.entity.MultiItemEntity

class OptionPicker(val value: String,
                   var checked: Boolean = false,
                   val key:String? = null,
                   val extra:String? = null,
                   val level: OptionLevel = OptionLevel.First,
                   val child : MutableList<OptionPicker?> = mutableListOf(),
                   val parentValue:String = ""
) : IPickerViewData,MultiItemEntity {

    override fun getPickerViewText(): String = value
    /**
     * Uses level.type as the item type, so the default First level yields 1.
     */
    override fun getItemType(): Int = level.type
}
