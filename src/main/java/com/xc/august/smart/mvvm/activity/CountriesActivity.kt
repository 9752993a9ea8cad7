/*
 * Shows a searchable, letter-indexed country list and stores the country the user taps before
 * closing. initData asks the view model for countries. Its mAdapter LiveData then wires up the
 * list, clicks and search, index fills the letter bar, and move carries the position that bar asks
 * to jump to.
 */
package com.xc.august.smart.mvvm.activity

import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.xc.august.smart.cache.UserCache
import com.xc.august.smart.databinding.ActivityCountriesBinding
import com.xc.august.smart.entries.CountrySection
import com.xc.august.smart.mvvm.factory.MiddleActivity
import com.xc.august.smart.mvvm.viewmodel.CountriesViewModel
import com.xc.august.smart.utils.CountryUtil
import com.xc.august.smart.widge.DividerDecoration
import kotlinx.coroutines.launch

class CountriesActivity : MiddleActivity<ActivityCountriesBinding, CountriesViewModel>() {

    override fun initData() {
        mBinding.toolbar.setL { finish() }
        mViewModel.getCountries()
    }

    override fun reload() {
    }

    override fun initObserve() {
        //有数据及显示数据
        mViewModel.mAdapter.observe(this@CountriesActivity) {
            mBinding.rvCountry.layoutManager =
                LinearLayoutManager(this)
            //添加分隔线
            mBinding.rvCountry.addItemDecoration(
                DividerDecoration.getDiverDecoration(
                    this
                )
            )
            it.bindToRecyclerView(mBinding.rvCountry)
            mBinding.rvCountry.adapter = it
            // Header rows and the country that is already checked are ignored. Otherwise the view
            // model marks the row, the domain is saved in a coroutine tied to this screen, the
            // current country is set, and the screen closes.
            it.setOnItemClickListener { adapter, view, position ->
                val section = (adapter.getItem(position)!!) as CountrySection
                if (!section.isHeader && !section.t.checked) {
                    mViewModel.setChecked(position)

                    this@CountriesActivity.lifecycleScope.launch {
                        UserCache.INSTANCE.setDomain(section.t.countryUnique, this@CountriesActivity)
                    }
                    CountryUtil.INSTANCE.setCountry(
                        section.t.countryCode,
                        section.t.countryName,
                        section.t.countryUnique
                    )
                    finish()
                }
            }

            //搜索
            mBinding.countrySearch.listener = {
                mBinding.countryIndexBar.visibility =
                    if (it.isNullOrEmpty()) View.VISIBLE else View.GONE
                mViewModel.searchView(it)
            }
        }
        //快速跳转的字母bar
        mViewModel.index.observe(this@CountriesActivity) {
            mBinding.countryIndexBar.letters = it
            // Tapping a letter goes through movePos, and the view model answers on move, which is
            // observed below.
            mBinding.countryIndexBar.onIndexChanged = {
                mViewModel.movePos(it)
            }
        }

        //bar跳转
        mViewModel.move.observe(this@CountriesActivity) {
            mBinding.rvCountry.scrollToPosition(it)
            // scrollToPosition only brings the row into view, while scrollToPositionWithOffset
            // with 0 puts it at the top. The nullable cast skips this step if no layout manager
            // has been set yet.
            val mIndex = mBinding.rvCountry.layoutManager as LinearLayoutManager?
            mIndex?.scrollToPositionWithOffset(it, 0)
        }

    }
}
