/*
 * Loads the devices under one person's access rules into a RuleDeviceAdapter kept in LiveData, and
 * deletes a rule/device pair when asked. getRulesDevice runs on IO. It fetches the rule list, then
 * queries each rule's device one after another, pairs them as FaceRule, and hands the list to the
 * adapter on the main thread. peopleId must be set before any call. The view model also listens
 * for RuleBus and reloads when it arrives, and getDids reads device ids back from the adapter's
 * current rows.
 */
package com.xc.august.smart.mvvm.viewmodel

import android.app.Application

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.bradalia.lib.base.LoadState
import com.net.api.base.RpcManager
import com.xc.august.smart.R
import com.xc.august.smart.cache.UserCache
import com.xc.august.smart.entries.FaceRule
import com.xc.august.smart.entries.RuleBus
import com.xc.august.smart.mvvm.adapter.RuleDeviceAdapter
import com.xc.august.smart.mvvm.factory.BaseSubscribe
import com.xc.august.smart.mvvm.factory.MiddleViewModel
import com.xc.august.smart.utils.TokenRefreshListener

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class TrafficRulesDeviceViewModel(application: Application) :
    MiddleViewModel(application) {

    /**
     * Holds one adapter for the life of the view model; observers get a new value only when it is
     * first created.
     */
    val mAdapter = MutableLiveData<RuleDeviceAdapter>()


    /**
     * Reading this before it is set throws. Inside getRulesDevice the exception lands in the catch
     * and is reported as NETERROR.
     */
    lateinit var peopleId: String

    /**
     * 获取通行规则下的设备列表
     */
    fun getRulesDevice() {
        // The RPC calls here return their results directly, so the whole load runs off the main
        // thread.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val list = arrayListOf<FaceRule>()
                //获取通行规则
                val resp = RpcManager.getInstance().passRuleListByPid(
                    UserCache.INSTANCE.accessToken,
                    peopleId, "",
                    object : TokenRefreshListener(mApplication) {
                        override fun loadAgain() {
                            getRulesDevice()
                        }
                    }
                )

                //遍历获取设备信息
                resp.rulesList.forEach {
                    // One request per rule, sent in turn, so n rules cost n+1 round trips.
                    val deviceResp = RpcManager.getInstance().deviceAddQuery(
                        UserCache.INSTANCE.accessToken, listOf(it.did),
                        object : TokenRefreshListener(mApplication) {
                            override fun loadAgain() {
                                getRulesDevice()
                            }
                        }
                    )
                    //信息
                    val info = deviceResp.didsList[0]
                    // Takes only the first device entry. An empty didsList throws, which drops the
                    // whole list and reports NETERROR.
                    list.add(FaceRule(it, info))

                }

                // The adapter is made or updated on the main thread.
                withContext(Dispatchers.Main){
                    // The first load creates the adapter; later loads replace its rows.
                    if (mAdapter.value == null) mAdapter.value = RuleDeviceAdapter(R.layout.item_rule_device, list)
                    else mAdapter.value?.setNewData(list)
                }
                // postValue is used because execution is back on the IO dispatcher here.
                mLoad.postValue(LoadState.SUCCESS)
            } catch (e: Exception) {
                mLoad.postValue(LoadState.NETERROR)
            }

        }
    }


    /**
     * 删除设备和规则
     */
    fun deleteRuleAndDevice(did: String, ruleId: String, position: Int) {
        // The row is removed only after the server confirms; it is found again by its device,
        // since the list may have changed by the time the response arrives.
        RpcManager.getInstance().passRuleSet(
            UserCache.INSTANCE.accessToken, did, ruleId,
            listOf(peopleId), 1,
            object : TokenRefreshListener(mApplication) {
                override fun loadAgain() {
                    deleteRuleAndDevice(did, ruleId, position)
                }
            },
            object : BaseSubscribe<faceUser.PassRuleSet.Resp>(mLoad) {
                override fun onNext(t: faceUser.PassRuleSet.Resp) {
                    super.onNext(t)
                    // If the adapter is missing or no row has this did, index is -1 and nothing is
                    // removed.
                    val index = mAdapter.value?.data?.indexOfFirst { it.rule.did == did } ?: -1
                    if (index >= 0) mAdapter.value?.remove(index)
                }
            })

    }


    //返回所有列表下的设备id数据
    fun getDids(): ArrayList<String> {

        // Returns an empty list before the first load; otherwise the ids follow adapter row order,
        // duplicates included.
        val didList = arrayListOf<String>()
        mAdapter.value?.data?.onEach {
            didList.add(it.rule.did)
        }

        return didList
    }

    /**
     * 规则更新
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun update(ruleBus: RuleBus) {
        // Reloads the whole list; the work moves to IO inside getRulesDevice.
        getRulesDevice()
    }

    /**
     * Turns on the base class's EventBus handling, which update relies on to receive RuleBus.
     */
    override fun useEventBus() = true
}
