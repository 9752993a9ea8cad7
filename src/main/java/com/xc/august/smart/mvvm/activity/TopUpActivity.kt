/*
 * Shows the top-up pages in a pager. The online page is always present, and a card page with a
 * second tab title is added only when the cached user's country code counts as china; otherwise
 * the tab strip is hidden. The fragments and titles are built in the same branch, so their counts
 * match before the pager and tab strip receive them.
 */
package com.xc.august.smart.mvvm.activity

import android.view.View

import androidx.fragment.app.Fragment

import com.xc.august.smart.R
import com.xc.august.smart.cache.UserCache
import com.xc.august.smart.databinding.ActivityTopUpBinding
import com.xc.august.smart.extension.china
import com.xc.august.smart.extension.string
import com.xc.august.smart.mvvm.adapter.LazyFragmentPagerAdapter
import com.xc.august.smart.mvvm.factory.OtherActivity
import com.xc.august.smart.mvvm.fragment.TopUpCardFragment
import com.xc.august.smart.mvvm.fragment.TopUpOnlineFragment

class TopUpActivity :OtherActivity<ActivityTopUpBinding>() {

    /**
     * The list is filled in initData and handed to the pager adapter, and its order sets the page
     * order.
     */
    val fragments = mutableListOf<Fragment>()

    override fun initData() {
        val unit = intent.getStringExtra("unit")
        mBinding.toolbar.l = { finish() }
        // The online page is always first. Without a unit the page keeps its default one.
        fragments.add(unit?.let { TopUpOnlineFragment(it) } ?: TopUpOnlineFragment())

        val titles =
            if (UserCache.INSTANCE.user?.countryCode?.china == true){
                fragments.add(TopUpCardFragment())
                arrayOf(string(R.string.top_up_online), string(R.string.top_up_card_top_up))
            } else {
                mBinding.topUpTab.visibility = View.GONE
                arrayOf(string(R.string.top_up_online))
            }


        mBinding.topUpPager.adapter = LazyFragmentPagerAdapter(supportFragmentManager, fragments)
        // titles runs in the same order as fragments: online first, then card.
        mBinding.topUpTab.setViewPager(mBinding.topUpPager, titles)
    }

}
