/*
 * Lists time zones so one can be picked for a device. initData asks the view model to load the
 * list, and the adapter it posts is bound to the RecyclerView in initObserve along with click and
 * search handling. The index bar's letters come from the index stream, and picking a letter goes
 * through movePos to the move stream, which scrolls the list. Every scroll resets the index bar.
 */
package com.xc.august.smart.mvvm.activity

import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.xc.august.smart.databinding.ActivityTimeZoneBinding
import com.xc.august.smart.entries.CountryCode
import com.xc.august.smart.mvvm.factory.MiddleActivity
import com.xc.august.smart.mvvm.viewmodel.TimeZoneViewModel
import com.xc.august.smart.widge.DividerDecoration

class TimeZoneActivity : MiddleActivity<ActivityTimeZoneBinding, TimeZoneViewModel>() {
    override fun initObserve() {
        mViewModel.mAdapter.observe(this, Observer { aAdapter ->
            val mLayoutManager = LinearLayoutManager(this)

            mBinding.run {
                rvTimeZone.layoutManager = mLayoutManager //设置RecyclerView 布局管理器
                rvTimeZone.addItemDecoration(DividerDecoration.getDiverDecoration(this@TimeZoneActivity))
                aAdapter.bindToRecyclerView(rvTimeZone)
                rvTimeZone.adapter = aAdapter
                // Header rows are ignored; any other row's t is cast to CountryCode and sent with
                // the "did" extra, which becomes an empty string when missing.
                aAdapter.setOnItemClickListener { adapter, view, position ->
                    val d = aAdapter.getItem(position)!!
                    if (!d.isHeader) {
                        val did = intent.getStringExtra("did") ?: ""
                        mViewModel.setTimeZoneGrpc(d.t as CountryCode, did)
                    }
                }
                countrySearch.listener = {
                    timeZoneIndexBar.visibility = if (it.isNullOrEmpty()) View.VISIBLE else View.GONE
                    mViewModel.searchView(it)
                }
            }

        })

        mViewModel.index.observe(this, Observer {
            mBinding.timeZoneIndexBar.letters = it
            mBinding.timeZoneIndexBar.onIndexChanged = { mViewModel.movePos(it) }
        })

        mViewModel.move.observe(this, Observer {
            mBinding.rvTimeZone.scrollToPosition(it)
            val layoutManger = mBinding.rvTimeZone.layoutManager as LinearLayoutManager?
            layoutManger?.scrollToPositionWithOffset(it, 0)
        })
    }

    override fun reload() {
    }

    override fun initData() {
        mBinding.toolbar.l = { finish() }
        mViewModel.getTimeZone()
        mBinding.rvTimeZone.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                mBinding.timeZoneIndexBar.reset()
            }
        })
    }
}
