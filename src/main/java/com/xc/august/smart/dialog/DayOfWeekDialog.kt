/*
 * A bottom sheet of repeat-day presets that hands a day array to l and then closes. The arrays 1
 * to 5 and 0 plus 6 back the Monday-through-Friday and weekend choices, and 0 to 6 backs every
 * day. The custom row only calls c and leaves the sheet open.
 */
package com.xc.august.smart.dialog

import android.view.ViewGroup
import com.xc.august.smart.databinding.DialogDayOfWeekSetBinding

class DayOfWeekDialog(val daysArray: IntArray?) : BaseSheetDialog<DialogDayOfWeekSetBinding>() {
    var l: (IntArray) -> Unit = {}
    var c: () -> Unit = {}

    override fun initData() {
        // A null array leaves every option unchecked. contentEquals is order-sensitive, so
        // [5,4,3,2,1] falls through to custom.
        daysArray?.let {
            when{
                daysArray.contentEquals(intArrayOf(0,1,2,3,4,5,6)) -> mBinding.everyday.isChecked = true
                daysArray.contentEquals(intArrayOf(1,2,3,4,5)) -> mBinding.mondayThroughFriday.isChecked = true
                daysArray.contentEquals(intArrayOf(0,6)) -> mBinding.weekend.isChecked = true
                else -> mBinding.custom.isChecked = true
            }
        }
        mBinding.mondayThroughFridayClick.setOnClickListener {
            l(intArrayOf(1, 2, 3, 4, 5))
            dismissAllowingStateLoss()
        }
        mBinding.weekendClick.setOnClickListener {
            l(intArrayOf(0, 6))
            dismissAllowingStateLoss()
        }
        mBinding.everydayClick.setOnClickListener {
            l(intArrayOf(0, 1, 2, 3, 4, 5, 6))
            dismissAllowingStateLoss()
        }
        mBinding.customClick.setOnClickListener {
            c()
        }
    }

    override fun initHeight(): Int = ViewGroup.LayoutParams.WRAP_CONTENT
}
