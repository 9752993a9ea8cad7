/*
 * Feeds a ViewPager2 from a fixed list of fragments. createFragment hands back the list's own
 * instance for each position, and the page count is the list size.
 */
package com.xc.august.smart.mvvm.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class LazyPagerAdapter constructor(val m: FragmentActivity,
                                   val fragments: List<Fragment>) : FragmentStateAdapter(m) {

    override fun getItemCount(): Int {
        return fragments.size
    }

    override fun createFragment(position: Int): Fragment {
        return fragments[position]
    }
}
