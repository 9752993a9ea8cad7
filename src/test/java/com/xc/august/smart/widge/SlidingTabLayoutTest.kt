/*
 * Checks that the tab strip in the data-repeat dialog layout and its ViewPager follow each other:
 * a tap on a tab turns the pager, and turning the pager recolours the tabs. The pager gets three
 * blank pages and the strip gets one title per page. The main looper is idled after each change,
 * so queued work has run before colours are read.
 */
package com.xc.august.smart.widge

import android.app.Activity
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.PagerAdapter
import com.xc.august.smart.R
import com.xc.august.smart.databinding.DialogDataRepeatBinding
import com.xc.august.smart.databinding.LayoutTabBinding
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import com.xc.august.smart.AppTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(AppTestRunner::class)
class SlidingTabLayoutTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val binding = DialogDataRepeatBinding.inflate(LayoutInflater.from(activity))
        .also { activity.setContentView(it.root) }

    /**
     * There are three pages, one per title. Each page is a plain View that is added to the
     * container and also returned as its key, so isViewFromObject compares by identity.
     */
    private val pages = object : PagerAdapter() {
        override fun getCount() = 3
        override fun isViewFromObject(view: View, item: Any) = view === item
        override fun instantiateItem(container: ViewGroup, position: Int): Any =
            View(activity).also { container.addView(it) }
        override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
            container.removeView(item as View)
        }
    }

    /**
     * The strip's first child is the LinearLayout holding the tab views. Each tab is bound as a
     * LayoutTabBinding so its title can be read.
     */
    private fun tab(index: Int): LayoutTabBinding =
        LayoutTabBinding.bind((binding.dataTab.getChildAt(0) as LinearLayout).getChildAt(index))

    @Test
    fun tabsFollowThePagerAndATapTurnsIt() {
        binding.vpDate.adapter = pages
        binding.dataTab.setViewPager(binding.vpDate, arrayOf("Day", "Week", "Month"))
        val selected = ContextCompat.getColor(activity, R.color.uniform_text_blue_color)

        assertEquals("Week", tab(1).tvTabTitle.text.toString())
        tab(2).root.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, binding.vpDate.currentItem)
        assertEquals(selected, tab(2).tvTabTitle.currentTextColor)

        binding.vpDate.currentItem = 0
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(selected, tab(0).tvTabTitle.currentTextColor)
        assertEquals(false, tab(2).tvTabTitle.currentTextColor == selected)
    }
}
