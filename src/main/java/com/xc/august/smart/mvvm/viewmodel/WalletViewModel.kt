/*
 * Backs the wallet screen with a three-tab pager of service, consume and top-up fragments, and
 * with the account balance fetched over RPC into LiveData. getMoney runs on demand and again on
 * every WalletBus event. When the token listener calls back, the same request is issued again.
 */
package com.xc.august.smart.mvvm.viewmodel

import android.app.Application
import android.content.Context

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData

import com.net.api.base.RpcManager
import com.xc.august.smart.R
import com.xc.august.smart.cache.UserCache
import com.xc.august.smart.entries.bus.WalletBus
import com.xc.august.smart.extension.string
import com.xc.august.smart.mvvm.adapter.LazyFragmentPagerAdapter
import com.xc.august.smart.mvvm.factory.BaseSubscribe
import com.xc.august.smart.mvvm.factory.MiddleViewModel
import com.xc.august.smart.mvvm.fragment.WalletConsumeFragment
import com.xc.august.smart.mvvm.fragment.WalletServiceFragment
import com.xc.august.smart.mvvm.fragment.WalletTopUpFragment
import com.xc.august.smart.utils.TokenRefreshListener

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import wallet.BalanceGet.Resp

class WalletViewModel(application: Application):MiddleViewModel(application) {

    val pagerAdapter = MutableLiveData<LazyFragmentPagerAdapter>()

    /**
     * List order sets the tab order and must match the order of getTitles.
     */
    var fragments: MutableList<Fragment> = ArrayList()

    var balance = MutableLiveData<Resp>()


    /**
     * Appends the three tabs to fragments, so each call adds three more entries, then publishes an
     * adapter built on that list.
     */
    fun initPager(fm: FragmentManager) {
        fragments.add(WalletServiceFragment())
        fragments.add(WalletConsumeFragment())
        fragments.add(WalletTopUpFragment())
        pagerAdapter.value = LazyFragmentPagerAdapter(fm,fragments)
    }

    /**
     * Returns the titles in the same order as the fragments added by initPager.
     */
    fun getTitles(context: Context): Array<out String> {
        val serviceTitle = context.string(R.string.my_service)
        val consumeTitle = context.string(R.string.consume_record)
        val topUpTitle = context.string(R.string.top_up_record)
        return arrayOf(serviceTitle, consumeTitle, topUpTitle)
    }

    fun getMoney(){
        RpcManager.getInstance()
            .balanceGet(UserCache.INSTANCE.accessToken,
                object : TokenRefreshListener(mApplication) {
                    override fun loadAgain() {
                        // Re-issues the balance request after the token listener calls back.
                        getMoney()
                    }
                },
                object : BaseSubscribe<Resp>(mLoad){
                    override fun onNext(t: Resp) {
                        super.onNext(t)
                        // Publishes the whole response, and observers of balance read the amount
                        // from it.
                        balance.value = t
                    }

                })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun update(walletBus:WalletBus){
        // Any wallet change reloads the balance, and WalletTopUpViewModel reloads its list on the
        // same event.
        getMoney()
    }

    override fun useEventBus(): Boolean {
        return true
    }

}
