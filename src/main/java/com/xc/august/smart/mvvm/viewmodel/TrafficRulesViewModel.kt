/*
 * Loads the user's pass rules from the server in pages of 15 and keeps them in a
 * TrafficRulesAdapter held in LiveData. On first load it creates the adapter. A load-more call
 * appends rows and updates the adapter's load-more state, and any other call replaces the rows. A
 * RuleBus event restarts from page 1. deleteRule removes a single row once the server confirms the
 * deletion.
 */
package com.xc.august.smart.mvvm.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.net.api.base.RpcManager
import com.xc.august.smart.R
import com.xc.august.smart.cache.UserCache
import com.xc.august.smart.entries.RuleBus
import com.xc.august.smart.entries.TrafficRule
import com.xc.august.smart.mvvm.adapter.TrafficRulesAdapter
import com.xc.august.smart.mvvm.factory.BaseSubscribe
import com.xc.august.smart.mvvm.factory.MiddleViewModel
import com.xc.august.smart.utils.TimeTaskUtil
import com.xc.august.smart.utils.TokenRefreshListener
import faceUser.PassRuleDel.Resp
import faceUser.PassRuleList
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class TrafficRulesViewModel constructor(application: Application) : MiddleViewModel(application) {
    /**
     * Registers this model for EventBus so that update receives RuleBus events.
     */
    override fun useEventBus() = true
    /**
     * Holds the next page to request; it is incremented after each successful response.
     */
    var page = 1
    val mAdapter = MutableLiveData<TrafficRulesAdapter>()

    /**
     * Pass load = true for load-more; false resets the list contents instead of appending.
     */
    fun getTrafficRules(load: Boolean = false) {
        RpcManager.getInstance().passRuleList(
                UserCache.INSTANCE.accessToken, page, 15,
                object : TokenRefreshListener(mApplication) {
                    override fun loadAgain() {
                        getTrafficRules(load)
                    }
                },
                object : BaseSubscribe<PassRuleList.Resp>(mLoad, load, mAdapter.value, load) {
                    override fun onNext(t: PassRuleList.Resp) {
                        super.onNext(t)
                        val rules = ArrayList<TrafficRule>()
                        t.rulesList.forEach {
                            // The display names come from the first Timeinfo of each rule's
                            // Timetask.
                            rules.add(TrafficRule(it,
                                    TimeTaskUtil.getStartTimeName(it.tt.getTime(0).startSec),
                                    TimeTaskUtil.getEndTimeName(it.tt.getTime(0).endSec,it.tt.getTime(0).startSec)
                            ))
                        }
                        if (mAdapter.value == null) {
                            mAdapter.value = TrafficRulesAdapter(R.layout.item_traffic_rule, rules)
                        } else if (load) {
                            mAdapter.value?.addData(rules)
                            // With total 32, after page 2 gives 30 < 32 so more can load; page 3
                            // gives 45 >= 32, which ends loading.
                            if(page*15>=t.total){
                                mAdapter.value?.loadMoreEnd()
                            }else{
                                mAdapter.value?.loadMoreComplete()
                            }
                        } else {
                            mAdapter.value?.setNewData(rules)
                        }
                        page++
                    }
                }
        )
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun update(ruleBus: RuleBus){
        // Resets paging so the reload fetches page 1 and replaces the rows.
        page = 1
        getTrafficRules()
    }

    fun deleteRule(ruleId: String, position: Int) {
        RpcManager.getInstance().passRuleDel(
                UserCache.INSTANCE.accessToken, ruleId,
                object : TokenRefreshListener(mApplication) {
                    override fun loadAgain() {
                        deleteRule(ruleId, position)
                    }
                },
                object : BaseSubscribe<Resp>(mLoad) {
                    override fun onNext(t: Resp) {
                        super.onNext(t)
                        // Removes the row by its adapter position captured when the delete was
                        // requested.
                        mAdapter.value?.remove(position)
                    }
                }
        )
    }
}
