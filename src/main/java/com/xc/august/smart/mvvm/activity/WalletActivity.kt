/*
 * Shows the free wallet balance with its currency unit, above a tabbed fragment pager. initData
 * sets a placeholder label, then asks the view model for the balance and the pager. When those
 * arrive, the observers attach the adapter and tab strip and rewrite the amount and unit label.
 * Top-up opens TopUpActivity with the balance's unit, falling back to "CNY" before the balance
 * loads.
 */
package com.xc.august.smart.mvvm.activity

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.Observer
import com.jaeger.library.StatusBarUtil
import com.xc.august.smart.R
import com.xc.august.smart.databinding.ActivityWalletBinding
import com.xc.august.smart.entries.Currency
import com.xc.august.smart.extension.string
import com.xc.august.smart.mvvm.adapter.LazyFragmentPagerAdapter
import com.xc.august.smart.mvvm.factory.MiddleActivity
import com.xc.august.smart.mvvm.viewmodel.WalletViewModel

/**
 * 钱包页面
 */
class WalletActivity : MiddleActivity<ActivityWalletBinding, WalletViewModel>() {

    override fun initObserve() {
        mViewModel.pagerAdapter.observe(this, Observer<LazyFragmentPagerAdapter> {
            mBinding.walletPager.adapter = it
            // The tab strip is bound only after the adapter is set, using titles from the view
            // model.
            mBinding.walletTab.setViewPager(
                mBinding.walletPager,
                arrayOf(*mViewModel.getTitles(this)))
        })
        mViewModel.balance.observe(this, Observer {
                mBinding.totalAmount.text = it.freeBalance.toString()
            mBinding.tvTotalAmount.text = "${string(R.string.total_amount)} (${Currency.getUnitCN(this,it.unit)})"

        })
    }


    override fun reload() {

    }

    override fun initData() {
        mBinding.back.setOnClickListener { finish() }
        mBinding.walletTopUp.setOnClickListener {
            val intent = Intent(this, TopUpActivity::class.java)
            val u=mViewModel.balance.value?.unit?:"CNY"
            intent.putExtra("unit",u)
            startActivity(intent)
        }
        // Placeholder unit until the balance observer replaces it with the unit from the loaded
        // data.
        mBinding.tvTotalAmount.text = "${string(R.string.total_amount)} (${string(R.string.unit_yuan)})"
        mViewModel.getMoney()
        mViewModel.initPager(supportFragmentManager)
    }

    override fun initStatusBar() {
        // Makes the status bar transparent; null means no view is pushed down below it.
        StatusBarUtil.setTransparentForImageView(this, null)
    }

}
