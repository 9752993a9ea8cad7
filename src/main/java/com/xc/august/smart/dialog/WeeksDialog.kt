/*
 * Shows a bottom sheet of seven weekday rows and returns the chosen days as numbers, with 0 for
 * Sunday through 6 for Saturday. initData wires the row clicks and the two buttons, then checks
 * the boxes for daysArray and copies those days into the shared days list. Each row click goes
 * from onClick to setChecked, which flips that day's checkbox and then calls addDay to keep days
 * in step with the boxes. Confirm sorts days, passes them to l and closes the sheet.
 */
package com.xc.august.smart.dialog

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.xc.august.smart.databinding.DialogWeeksBinding

/**
 * A null daysArray starts with no day checked and an empty selection.
 */
class WeeksDialog(val daysArray: IntArray?): BaseSheetDialog<DialogWeeksBinding>(), View.OnClickListener {

    /**
     * Receives the confirmed days in ascending order; the default does nothing, so the caller must
     * set it before confirm to get a result.
     */
    var l: (IntArray) -> Unit = {}
    /**
     * Holds the selected day numbers; it must match the checkboxes, because it is the only thing
     * sent to l.
     */
    private val days = mutableListOf<Int>()

    override fun initData() {
        mBinding.clickSunday.setOnClickListener(this)
        mBinding.clickMonday.setOnClickListener(this)
        mBinding.clickTuesday.setOnClickListener(this)
        mBinding.clickWednesday.setOnClickListener(this)
        mBinding.clickThursday.setOnClickListener(this)
        mBinding.clickFriday.setOnClickListener(this)
        mBinding.clickSaturday.setOnClickListener(this)

        mBinding.cancel.setOnClickListener { dismissAllowingStateLoss() }
        mBinding.sure.setOnClickListener {
            // Sorting gives a fixed order whatever the click order, so clicking Wednesday then
            // Sunday gives [0, 3] rather than [3, 0].
            days.sortBy {
                it
            }
            l(days.toIntArray())
            dismissAllowingStateLoss()
        }

        if (daysArray!=null){
            for (day in daysArray){
                when(day){
                    0->mBinding.sunday.isChecked = true
                    1->mBinding.monday.isChecked = true
                    2->mBinding.tuesday.isChecked = true
                    3->mBinding.wednesday.isChecked = true
                    4->mBinding.thursday.isChecked = true
                    5->mBinding.friday.isChecked = true
                    6->mBinding.saturday.isChecked = true
                }

                // Every entry is added, even a number outside 0..6 that checks no box, and a
                // repeated entry is added twice.
                days.add(day)
            }
        }
    }

    override fun onClick(v: View) {
        // the day's checkbox is the third child of each row
        val ll = v as LinearLayout
        setChecked(ll.getChildAt(2).id)
    }

    /**
     * An id that matches none of the seven checkboxes changes nothing.
     */
    private fun setChecked(id: Int){

        when(id){
            mBinding.sunday.id->{
                mBinding.sunday.isChecked = !mBinding.sunday.isChecked
                addDay(mBinding.sunday.isChecked, 0)
            }
            mBinding.monday.id->{
                mBinding.monday.isChecked = !mBinding.monday.isChecked
                addDay(mBinding.monday.isChecked, 1)
            }
            mBinding.tuesday.id->{
                mBinding.tuesday.isChecked = !mBinding.tuesday.isChecked
                addDay(mBinding.tuesday.isChecked, 2)
            }
            mBinding.wednesday.id->{
                mBinding.wednesday.isChecked = !mBinding.wednesday.isChecked
                addDay(mBinding.wednesday.isChecked, 3)
            }
            mBinding.thursday.id->{
                mBinding.thursday.isChecked = !mBinding.thursday.isChecked
                addDay(mBinding.thursday.isChecked, 4)
            }
            mBinding.friday.id->{
                mBinding.friday.isChecked = !mBinding.friday.isChecked
                addDay(mBinding.friday.isChecked, 5)
            }
            mBinding.saturday.id->{
                mBinding.saturday.isChecked = !mBinding.saturday.isChecked
                addDay(mBinding.saturday.isChecked, 6)
            }

        }
    }

    /**
     * remove drops only the first matching entry, so a day that was added twice from daysArray
     * stays in the list after one uncheck.
     */
    private fun addDay(b: Boolean, day: Int){
        if (b){
            days.add(day)
        }else {
            days.remove(day)
        }
    }

    /**
     * Wrap-content lets the sheet take only the height of its rows.
     */
    override fun initHeight(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }
}
