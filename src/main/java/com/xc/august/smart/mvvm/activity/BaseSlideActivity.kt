/*
 * An abstract base for screens with a centered title, swipeable fragment pages and a tab strip.
 * Subclasses supply the title resource, the fragments and the tab titles. initData then builds the
 * pager adapter from the fragments and hands the pager to the tab strip.
 */
package com.xc.august.smart.mvvm.activity

import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import com.xc.august.smart.databinding.ActivityBaseSlideBinding
import com.xc.august.smart.extension.string
import com.xc.august.smart.mvvm.adapter.LazyFragmentPagerAdapter
import com.xc.august.smart.mvvm.factory.OtherActivity

abstract class BaseSlideActivity : OtherActivity<ActivityBaseSlideBinding>() {
    //fragment

    var fragments: MutableList<Fragment> = ArrayList()

    @StringRes
    abstract fun initTitle(): Int

    abstract fun initFragments(): Collection<Fragment>

    abstract fun initTabTitles(): Array<String>

    override fun initData() {
        mBinding.toolbar.setCenterTitle(string(initTitle()))
        // Appends to the list, which starts empty, so the adapter sees exactly the fragments
        // returned here.
        fragments.addAll(initFragments())
        mBinding.slidePager.adapter = LazyFragmentPagerAdapter(supportFragmentManager, fragments)
        // The adapter is set before this call, so the tab strip binds to a pager that already has
        // its pages.
        mBinding.slideTab.setViewPager(mBinding.slidePager, initTabTitles())
    }
}
