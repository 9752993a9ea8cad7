/*
 * A bottom dialog for picking a repeat rule. It has three pages: a day list, weekdays and days of
 * the month. The incoming time's type chooses which page opens and which fragment starts with its
 * data. Switching pages clears the other two fragments, so only one selection stays live. Confirm
 * reads the current page's fragment and wraps its list in a RuleTime whose type equals the page
 * index. An empty selection shows a toast, and any other selection goes to l before the dialog
 * closes.
 */
package com.xc.august.smart.dialog

import android.view.Gravity
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.bradalia.lib.util.showToast
import com.xc.august.smart.R
import com.xc.august.smart.app.MyApp
import com.xc.august.smart.databinding.DialogDataRepeatBinding
import com.xc.august.smart.extension.string
import com.xc.august.smart.mvvm.adapter.LazyFragmentPagerAdapter
import com.xc.august.smart.mvvm.fragment.CalFragment
import com.xc.august.smart.mvvm.fragment.MonthFragment
import com.xc.august.smart.mvvm.fragment.WeekFragment
import java.io.Serializable

class DataRepeatDialog(var time: RuleTime?) : BaseDialog<DialogDataRepeatBinding>() ,
    ViewPager.OnPageChangeListener {

    /**
     * The order is cal, week, month. It must match the page indices and the casts in the confirm
     * handler and in onPageSelected.
     */
    val fragments = mutableListOf<Fragment>()

    /**
     * The getter calls requireActivity on every read, so it only works once the dialog is
     * attached. The title order follows the fragments.
     */
    private val titles get() = arrayOf(string(requireActivity(), R.string.no_cycle), string(requireActivity(), R.string.week_cycle), string(requireActivity(), R.string.month_cycle))
    var l: (RuleTime) -> Unit = {}

    // 486dp converted to pixels
    override fun initHeight(): Int = (486 * MyApp.app.resources.displayMetrics.density + 0.5f).toInt()

    /**
     * -1 is the value of ViewGroup.LayoutParams.MATCH_PARENT.
     */
    override fun initWidth(): Int = -1

    override fun initGravity(): Int = Gravity.BOTTOM

    override fun initData() {
        dialog?.setCanceledOnTouchOutside(false)
        mBinding.cancel.setOnClickListener {
            dismissAllowingStateLoss()
        }
        mBinding.sure.setOnClickListener {
            // The page index becomes the rule type. For example, with page 1 showing, the result
            // is RuleTime(1, weeks from WeekFragment).
            val result = when(mBinding.vpDate.currentItem) {
                0 -> {
                    RuleTime(0, (fragments[0] as CalFragment).getDays())
                }
                1 -> {
                    RuleTime(1, (fragments[1] as WeekFragment).getWeeks())
                }
                2 -> {
                    RuleTime(2, (fragments[2] as MonthFragment).getMonthDay())
                }
                else -> RuleTime(0, mutableListOf())
            }
            // If nothing is selected, the dialog stays open and l is not called.
            if (result.data.isEmpty()) {
                showToast(requireActivity(), string(requireActivity(), R.string.please_select_date))
                return@setOnClickListener
            }
            l(result)
            dismissAllowingStateLoss()
        }

        // Only the fragment whose index equals time.type receives the saved list. If time has type
        // 2, cal and week get null and month gets the data.
        fragments.add(CalFragment(time?.takeIf{it.type == 0}?.data))
        fragments.add(WeekFragment(time?.takeIf{it.type == 1}?.data))
        fragments.add(MonthFragment(time?.takeIf{it.type == 2}?.data))
        mBinding.vpDate.adapter = LazyFragmentPagerAdapter(childFragmentManager, fragments)
        mBinding.dataTab.setViewPager(mBinding.vpDate, titles)
        // A null time opens the first page.
        mBinding.vpDate.currentItem = time?.type ?: 0
        // The listener is registered after the initial page is set, so that first selection does
        // not reach onPageSelected and clear the preset fragments.
        mBinding.vpDate.addOnPageChangeListener(this)
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

    }

    /**
     * Clears the two pages that are not showing, so a rule can never combine selections from
     * different pages.
     */
    override fun onPageSelected(position: Int) {
        when(position){
            0->{
                (fragments[1] as WeekFragment).clear()
                (fragments[2] as MonthFragment).clear()
            }
            1->{
                (fragments[0] as CalFragment).clear()
                (fragments[2] as MonthFragment).clear()
            }
            2->{
                (fragments[0] as CalFragment).clear()
                (fragments[1] as WeekFragment).clear()
            }
        }
    }

    override fun onPageScrollStateChanged(state: Int) {

    }

    /**
     * type is 0, 1 or 2, matching the page index. data holds that page's selected values.
     */
    class RuleTime( val type: Int, val data: MutableList<Int>) :
        Serializable
}
