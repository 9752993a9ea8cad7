/*
 * Lets the user pick days of the week by tapping seven day rows. Each tap toggles the checkbox at
 * the end of its row and records a day index, 0 for Sunday through 6 for Saturday. A preset list
 * passed to the constructor is copied in and shown checked once the activity is created. getWeeks
 * returns the selection sorted, and clear and reset need the view to exist.
 */
package com.xc.august.smart.mvvm.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import com.xc.august.smart.R
import com.xc.august.smart.databinding.FragmentWeekBinding

class WeekFragment(val weekList: List<Int>? = null) : Fragment(), View.OnClickListener {
    var mBinding: FragmentWeekBinding? = null
    /**
     * Selected day indices, reached only through getWeeks, so each access sorts this list in place
     * and callers get this same list rather than a copy.
     */
    private val weeks = mutableListOf<Int>()

    fun getWeeks(): MutableList<Int> {
        weeks.sort()
        return weeks
    }



    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBinding = FragmentWeekBinding.inflate(inflater, container, false)
        return mBinding?.root
    }

    override fun onDestroyView() {
        // After the binding is nulled, clear and reset would throw on their !! dereference, so
        // they are only usable between onCreateView and onDestroyView.
        mBinding = null
        super.onDestroyView()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        mBinding?.weekSunday?.setOnClickListener(this)
        mBinding?.weekMonday?.setOnClickListener(this)
        mBinding?.weekTuesday?.setOnClickListener(this)
        mBinding?.weekThursday?.setOnClickListener(this)
        mBinding?.weekWednesday?.setOnClickListener(this)
        mBinding?.weekFriday?.setOnClickListener(this)
        mBinding?.weekSaturday?.setOnClickListener(this)
        // A preset replaces the selection, and index i checks the row at child i * 2. For example,
        // 3 (Wednesday) checks child 6, while an index outside 0..6 finds no row and the cast
        // fails.
        weekList?.apply {
            getWeeks().clear()
            getWeeks().addAll(this)
            // Day rows sit at even child positions of weekRoot; the checkbox is the row's last child
            for (i in this) {
                (mBinding?.weekRoot?.getChildAt(i * 2) as LinearLayout).getChildAt((mBinding?.weekRoot?.getChildAt(i * 2) as LinearLayout).childCount - 1)
                    .apply {
                        this as CheckBox
                        isChecked = true
                    }
            }
        }
    }

    override fun onClick(v: View) {
        // The when has no else branch, so an id not listed leaves index at 0.
        var index = 0
        when (v.id) {
            R.id.week_sunday -> {
                index = 0
            }
            R.id.week_monday -> {
                index = 1
            }
            R.id.week_tuesday -> {
                index = 2
            }
            R.id.week_wednesday -> {
                index = 3
            }
            R.id.week_thursday -> {
                index = 4
            }
            R.id.week_friday -> {
                index = 5
            }
            R.id.week_saturday -> {
                index = 6
            }
        }
        // Only the child at index * 2 is acted on, so Friday (5) toggles child 10. The day is then
        // added or removed to match the box's new state.
        for (i in 0 until mBinding!!.weekRoot.childCount) {
            if (i == index * 2) {
                mBinding?.weekRoot?.getChildAt(i)?.apply {
                    (this as LinearLayout).getChildAt(childCount - 1).apply {
                        this as CheckBox
                        this.isChecked = !this.isChecked
                        if (this.isChecked) {
                            getWeeks().add(index)
                        } else {
                            getWeeks().remove(index)
                        }
                    }
                }
            }
        }
    }

    /**
     * Unchecks every box and empties the selection, whereas reset leaves the list untouched.
     */
    fun clear() {
        reset()
        getWeeks().clear()
    }

    fun reset() {
        // Only LinearLayout children are treated as day rows, so any other children between rows
        // are skipped.
        for (i in 0 until mBinding!!.weekRoot.childCount) {
            mBinding?.weekRoot?.getChildAt(i)?.apply {
                if (this is LinearLayout) {
                    getChildAt(childCount - 1).apply {
                        this as CheckBox
                        this.isChecked = false
                    }
                }
            }
        }
    }
}
