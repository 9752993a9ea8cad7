/*
 * A horizontal tab bar that builds one equally weighted tab per entry in data and swaps fragments
 * in the container viewId to match the selected tab. initBottomNavigation must run first, because
 * it sets the lateinit fragments list, the manager and the container id that every later switch
 * uses. Each tab's tag holds its index, and the click handler uses cur and last to hide the
 * previous fragment and show or add the current one. addSmartFragment and removeSmartFragment
 * insert or drop an extra tab at position 1 and rebuild the views, the fragment list and the
 * transaction state together.
 */
package com.xc.august.smart.widge

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.bradalia.lib.util.showToast
import com.xc.august.smart.R
import com.xc.august.smart.cache.UserCache
import com.xc.august.smart.entries.BottomNavigation
import com.xc.august.smart.extension.dimens
import com.xc.august.smart.extension.string
import com.xc.august.smart.mvvm.fragment.HomeFragment
import com.xc.august.smart.mvvm.fragment.HomeFragment2
import com.xc.august.smart.mvvm.fragment.HomeSmartFragment

import common.place.PlaceInfo

class BottomNavigationView constructor(
    context: Context, attr: AttributeSet? = null
) : LinearLayout(context, attr) {
    private lateinit var fragments: MutableList<Fragment>
    /**
     * Id of the container that fragments are added to or replaced in.
     */
    private var viewId: Int = 0
    /**
     * Index of the tab shown before the current switch; reset() deselects the tab at this index.
     */
    private var last = 0
    private var cur = 0
    /**
     * Nullable, so every transaction call uses ?. and is skipped while this is null, but
     * fragments[cur] is still read.
     */
    private var manager: FragmentManager? = null
    private var data = mutableListOf<BottomNavigation>()

    init {
        // The base order is home, message, my, at indices 0, 1 and 2; the smart entry is later
        // inserted at index 1.
        data.add(BottomNavigation(R.drawable.selector_bottom_navigation_family, string(context, R.string.tab_bar_home)))
        data.add(BottomNavigation(R.drawable.selector_bottom_navigation_message, string(context, R.string.tab_bar_message)))
        data.add(BottomNavigation(R.drawable.selector_bottom_navigation_mine, string(context, R.string.tab_bar_my)))
    }

    /**
     * Called with the new tab index after each switch made by a click.
     */
    var posChange: (Int) -> Unit = { }

    private val click = OnClickListener {
        cur = it.tag as Int
        // Tapping the tab that is already selected does nothing, so the fragment is not hidden and
        // shown again.
        if (last == cur) return@OnClickListener
        it.isSelected = true
        showFragment(false)
        reset()
        last = cur
        posChange.invoke(last)
        // The switch has already happened at this point, so the toast only informs and does not
        // block the change.
        if (cur != 0 && UserCache.INSTANCE.localMode) {
            showToast(context, string(context, R.string.car_dev_local_mode_limit))
        }
    }

    fun initBottomNavigation(fragments: MutableList<Fragment>, viewId: Int, manager: FragmentManager) {
        this.fragments = fragments
        this.manager = manager
        this.viewId = viewId
        // Width 0 with weight 1 gives each tab an equal share of the row, for example a quarter
        // each when there are four tabs.
        var height = context.dimens(R.dimen.bottom_navigation_height)
        var params = LayoutParams(0, height)
        params.weight = 1f
        data.forEachIndexed { index, _ ->
            var view = LayoutInflater.from(context).inflate(R.layout.item_bottom_navigation, null) as ViewGroup
            // The click handler reads this tag as the tab index, so it must match the position in
            // data and in fragments.
            view.tag = index
            view.getChildAt(0).setBackgroundResource(data[index].resId)
            (view.getChildAt(1) as TextView).text = data[index].title
            view.setOnClickListener(click)
            addView(view, params)
            if (index == 0)
                view.isSelected = true
        }
        // cur is still 0 here, so the first fragment is placed with replace.
        showFragment(true)
    }

    private fun reset() {
        getChildAt(last).isSelected = false
    }

    private fun showFragment(init: Boolean) {
        var transition = manager?.beginTransaction()
        // Fragments are added only the first time their tab is visited, tagged with their index;
        // after that they are only hidden and shown.
        if (!fragments[cur].isAdded) {
            if (init) {
                transition?.replace(viewId, fragments[cur], cur.toString())
            } else {
                transition?.hide(fragments[last])?.add(viewId, fragments[cur], cur.toString())
            }
        } else {
            transition?.hide(fragments[last])?.show(fragments[cur])
        }
        transition?.commit()
    }

    fun showPoint() {
        var child = getChildAt(1) as ViewGroup
        // Child 2 of a tab item is the badge; INVISIBLE hides it but keeps its space in the
        // layout.
        child.getChildAt(2).visibility = View.VISIBLE
    }

    fun hidePoint() {
        var child = getChildAt(1) as ViewGroup
        child.getChildAt(2).visibility = View.INVISIBLE
    }

    fun showMinePoint() {
        var child = getChildAt(2) as ViewGroup
        child.getChildAt(2).visibility = View.VISIBLE
    }

    fun hideMinePoint() {
        var child = getChildAt(2) as ViewGroup
        child.getChildAt(2).visibility = View.INVISIBLE
    }

    fun addSmartFragment(placeId: String, placeName: String) {
        addBottomData()
        removeAllViews()
        var height = context.dimens(R.dimen.bottom_navigation_height)
        var params = LayoutParams(0, height)
        params.weight = 1f
        data.forEachIndexed { index, _ ->
            var view = LayoutInflater.from(context).inflate(R.layout.item_bottom_navigation, null) as ViewGroup
            view.tag = index
            view.getChildAt(0).setBackgroundResource(data[index].resId)
            (view.getChildAt(1) as TextView).text = data[index].title
            view.setOnClickListener(click)
            addView(view, params)
            if (index == 0)
                view.isSelected = true
        }
        var smart = HomeFragment2(placeId, placeName)
        // The old index-0 fragment is removed and the new one is added under tag "0", so selection
        // returns to the first tab.
        manager?.beginTransaction()?.hide(fragments[cur])?.remove(fragments[0])?.add(viewId, smart, 0.toString())?.commit()
        cur = 0
        last = 0

        // Starting from [Home, Msg, Mine], this ends as [HomeFragment2, HomeSmartFragment, Msg,
        // Mine].
        fragments.removeAt(0)
        fragments.add(0, HomeSmartFragment(placeId, placeName))
        fragments.add(0, smart)
    }

    fun removeSmartFragment() {
        removeBottomData()
        removeAllViews()
        var height = context.dimens(R.dimen.bottom_navigation_height)
        var params = LayoutParams(0, height)
        params.weight = 1f
        data.forEachIndexed { index, _ ->
            var view = LayoutInflater.from(context).inflate(R.layout.item_bottom_navigation, null) as ViewGroup
            view.tag = index
            view.getChildAt(0).setBackgroundResource(data[index].resId)
            (view.getChildAt(1) as TextView).text = data[index].title
            view.setOnClickListener(click)
            addView(view, params)
            // The smart tab at index 1 is gone, so tabs after it shift left by one
            if (cur == 1 || cur == 0) {
                if (index == 0)
                    view.isSelected = true
            } else {
                if (index == cur - 1)
                    view.isSelected = true
            }
        }
        var home = HomeFragment()
        if (cur == 1 || cur == 0) {
            manager?.beginTransaction()?.remove(fragments[0])?.remove(fragments[1])?.add(viewId, home, 0.toString())?.commit()
            cur = 0
            last = 0
        } else {
            // The current fragment stays shown, and its index drops by one once the list shrinks.
            manager?.beginTransaction()?.remove(fragments[0])?.remove(fragments[1])?.commit()
            cur--
            last = cur
        }
        fragments.removeAt(0)
        fragments.removeAt(0)
        // In the else branch the new HomeFragment is not added yet; showFragment adds it the first
        // time tab 0 is chosen.
        fragments.add(0, home)
    }

    fun changeFragmentPlace(place: PlaceInfo) {
        fragments.forEach {
            if (it is HomeFragment2) {
                // Only the fields are updated; nothing here reloads the fragment.
                it.placeId = place.placeId
                it.placeName = place.placeName
            }
            if (it is HomeSmartFragment){
                it.placeId = place.placeId
                it.placeName = place.placeName
            }
        }
    }

    fun addBottomData() {
        // The base list holds three entries, so this check keeps the smart entry from being
        // inserted twice.
        if (data.size > 3)
            return
        data.add(1, BottomNavigation(R.drawable.selector_bottom_navigation_smart, string(context, R.string.home_smart)))
    }

    fun removeBottomData() {
        if (data.size > 3)
            data.removeAt(1)
    }
}
