/*
 * Lets the user pick days of the month from a seven-column grid of days 1 to 31. The selection
 * lives in monthDay, which is seeded from monthList. Tapping a cell flips its checked flag and
 * adds or removes that day from the selection, and getMonthDay returns the selection sorted. clear
 * unchecks every cell and empties the selection.
 */
package com.xc.august.smart.mvvm.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import com.xc.august.smart.R
import com.xc.august.smart.databinding.FragmentMonthBinding
import com.xc.august.smart.mvvm.adapter.MonthAdapter

class MonthFragment(val monthList: List<Int>? = null) : Fragment() {

    class Month(val day: Int, var checked: Boolean = false)

    var mBinding: FragmentMonthBinding? = null
    /**
     * Copied into a new list, so toggling days never changes the caller's list.
     */
    private val monthDay: MutableList<Int> = monthList?.toMutableList() ?: mutableListOf()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        mBinding = FragmentMonthBinding.inflate(inflater, container, false)

        return mBinding?.root
    }

    fun getMonthDay(): MutableList<Int> {
        // Sorts in place and returns the live list, so edits made by callers change the selection;
        // for example, tapping 15 and then 3 yields [3, 15].
        monthDay.sort()
        return monthDay
    }

    override fun onDestroyView() {
        mBinding = null
        super.onDestroyView()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val list = mutableListOf<Month>()
        // There are always 31 cells, whatever the length of the month.
        for (day in 1..31) {
            val month = Month(day)
            month.checked = monthDay.contains(day)
            list.add(month)
        }
        // The checked flags are read from the selection list, which is seeded once from monthList,
        // so both start out matching.
        mAdapter = MonthAdapter(R.layout.item_month, list)
        mBinding?.rvMonth?.layoutManager = GridLayoutManager(activity!!, 7)
        mBinding?.rvMonth?.adapter = mAdapter

        mAdapter?.setOnItemClickListener { adapter, view, position ->
            //修改数据
            mAdapter!!.getItem(position)
                .let {
                    it.checked = !it.checked

                    // The remove call takes the day as an element, so it deletes that value from
                    // the list, not the entry at that index.
                    if (it.checked) {
                        getMonthDay().add(it.day)
                    }else getMonthDay().remove(it.day)

                    // setData replaces the item at this position and refreshes that cell.
                    mAdapter?.setData(
                        position,
                        it
                    )
                }

        }
    }

    var mAdapter: MonthAdapter? = null

    fun clear() {
        // Does nothing before onActivityCreated builds the adapter, and in that case the selection
        // is kept.
        mAdapter?.let {
            it.data.forEach {
                it.checked = false
            }
            it.notifyDataSetChanged()
            getMonthDay().clear()
        }
    }

}
