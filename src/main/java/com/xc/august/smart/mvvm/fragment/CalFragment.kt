/*
 * Shows a multi-select calendar and keeps the chosen days as yyyyMMdd integers in a list that
 * callers read through getDays. Once the activity is created, it wires the month arrows and header
 * text and registers itself as the selection listener. It then preselects any days passed to the
 * constructor. Each selection callback adds or removes one integer, and clear empties both the
 * calendar and the list.
 */
package com.xc.august.smart.mvvm.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.haibin.calendarview.CalUtils
import com.haibin.calendarview.Calendar
import com.haibin.calendarview.CalendarView
import com.xc.august.smart.databinding.FragmentCalBinding
import com.xc.august.smart.extension.month
import com.xc.august.smart.utils.LanguageUtils

class CalFragment(val daysList: List<Int>? = null) : Fragment(), CalendarView.OnCalendarMultiSelectListener {
    var mBinding : FragmentCalBinding? = null
    val lang = LanguageUtils.getLanguage()
    private val days = mutableListOf<Int>()
    /**
     * Sorts the backing list in place and returns that same list, so anything a caller does to it
     * changes the fragment's state.
     */
    fun getDays() = days.apply { sort() }
    /**
     * The binding is set here and nulled in onDestroyView, which is why every later view access
     * goes through safe calls.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = FragmentCalBinding.inflate(inflater, container, false).also { mBinding = it }.root
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        mBinding?.calendarLeft?.setOnClickListener { mBinding?.cal?.scrollToPre(true) }
        mBinding?.calendarRight?.setOnClickListener { mBinding?.cal?.scrollToNext(true) }
        mBinding?.calendarDate?.text = "${CalUtils.getInstance().curDay.month.month(requireContext(),lang)} ${CalUtils.getInstance().curDay.year}"
        mBinding?.month?.text = CalUtils.getInstance().curDay.month.month(requireContext(),lang).toString()
        mBinding?.cal?.setOnCalendarMultiSelectListener(this)
        // 设置日期变化监听器
        mBinding?.cal?.setOnMonthChangeListener { year, month ->
            mBinding?.calendarDate?.text = "${month.month(requireContext(),lang)} $year"
            mBinding?.month?.text = month.month(requireContext(),lang).toString()
        }
        // Preselected days are stored as yyyyMMdd integers
        daysList?.let {
            // Resets the list to the given days so it matches what the calendar is about to show
            // as selected.
            getDays().clear()
            getDays().addAll(it)
            it.forEach { date ->
                val dateText = date.toString()
                // Each value is split by digit position: digits 0-3 are the year, 4-5 the month
                // and 6-7 the day; a value with fewer than eight digits makes substring throw.
                val y = dateText.substring(0,4).toInt()
                val m = dateText.substring(4,6).toInt()
                val day = dateText.substring(6,8).toInt()
                mBinding?.cal?.addSelectedCalendars(getSelectCalendar(y,m,day))
            }
        }
    }
    private fun getSelectCalendar(year: Int,month: Int,day: Int) = Calendar().apply {
        this.year = year
        this.month = month
        this.day =  day }
    override fun onDestroyView() {
        mBinding = null
        super.onDestroyView()
    }
    /**
     * Clears the calendar selection and the list together so that onCalendarMultiSelect's size
     * comparison stays valid.
     */
    fun clear(){
        mBinding?.cal?.clearMultiSelect()
        getDays().clear()
    }
    override fun onCalendarMultiSelect(calendar: Calendar, curSize: Int, maxSize: Int) {
        // Month and day are zero-padded to two digits so the concatenation has yyyyMMdd form;
        // month 3 and day 5 become "03" and "05", so the integer ends in 0305.
        val sM = if (calendar.month < 10) "0${calendar.month}" else calendar.month.toString()
        val sD = if (calendar.day < 10) "0${calendar.day}" else calendar.day.toString()
        val dateSelect = "${calendar.year}${sM}$sD".toInt()
        // curSize is the calendar's selected count after the change, so growing past the list size
        // means a selection and anything else a deselection; remove drops the first equal value,
        // not an index.
        if (curSize > getDays().size) getDays().add(dateSelect) else
            getDays().remove(dateSelect)
    }
    override fun onCalendarMultiSelectOutOfRange(calendar: Calendar?) {}
    override fun onMultiSelectOutOfSize(calendar: Calendar?, maxSize: Int) {}
}
