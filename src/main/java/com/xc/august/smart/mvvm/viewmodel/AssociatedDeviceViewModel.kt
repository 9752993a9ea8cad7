/*
 * Links the person identified by pid to a device and a pass rule. getOwnDevice fills deviceCache
 * and getTrafficRules fills ruleCache. With show true, each also sets ruleOrDevice (true for
 * devices, false for rules) so the view knows which list arrived. addFaceRuleAndDevice then sends
 * the chosen did and ruleId with pid to passRuleSet, posts RuleBus and finishes. pid must be
 * assigned before that call, or the lateinit access throws.
 */
package com.xc.august.smart.mvvm.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.net.api.base.RpcManager
import com.xc.august.smart.R
import com.xc.august.smart.cache.UserCache
import com.xc.august.smart.entries.RuleBus
import com.xc.august.smart.extension.string
import com.xc.august.smart.mvvm.factory.BaseSubscribe
import com.xc.august.smart.mvvm.factory.MiddleViewModel
import com.xc.august.smart.utils.ModeConfigUtil
import com.xc.august.smart.utils.TokenRefreshListener
import common.device.DeviceAdvinfo
import faceUser.PassRuleList.RuleInfo
import org.greenrobot.eventbus.EventBus
import userdevice.DeviceListByOwner.Resp

//关联设备
//关联智能猫眼
class AssociatedDeviceViewModel(application: Application) : MiddleViewModel(application) {

    lateinit var pid: String

    /**
     * Emits only when a load was called with show true; the value tells which cache was just
     * replaced.
     */
    val ruleOrDevice = MutableLiveData<Boolean>()
    var ruleCache: MutableList<RuleInfo>? = null
    var deviceCache: MutableList<DeviceAdvinfo>? = null

    //已经绑定猫眼的设备
    var dids: ArrayList<String>? = null

    //获取拥有的设备
    fun getOwnDevice(show: Boolean = false) {
        RpcManager.getInstance().deviceListByOwner(
            UserCache.INSTANCE.accessToken,
            1,
            Int.MAX_VALUE,
            2,
            0,
            object : TokenRefreshListener(mApplication) {
                // The retry keeps the caller's show flag, so a refreshed token still leads to the
                // same ruleOrDevice update.
                override fun loadAgain() {
                    getOwnDevice(show)
                }
            },
            object : BaseSubscribe<Resp>(mLoad, !show) {
                override fun onNext(t: Resp) {
                    super.onNext(t)
                    // Keeps devices not already listed in dids whose model config yields face 3; a
                    // null face drops the device, and a null dids excludes nothing.
                    deviceCache =
                        t.didsList.filter {
                            //过滤设备
                            if (dids != null && dids!!.contains(it.bi.did)) return@filter false
                            //非猫眼设备
                            val face = ModeConfigUtil.getFace(it.modelConfig) ?: return@filter false
                            face == 3
                        }.toMutableList()
                    if (show) {
                        ruleOrDevice.value = true
                    }
                }
            })
    }

    //获取通行
    fun getTrafficRules(show: Boolean = false) {
        RpcManager.getInstance().passRuleList(
            UserCache.INSTANCE.accessToken, 1, Int.MAX_VALUE,
            object : TokenRefreshListener(mApplication) {
                override fun loadAgain() {
                    getTrafficRules(show)
                }
            },
            object : BaseSubscribe<faceUser.PassRuleList.Resp>(mLoad, !show) {
                override fun onNext(t: faceUser.PassRuleList.Resp) {
                    super.onNext(t)
                    // The list is rebuilt on every load, with a local default rule of id -1 at
                    // index 0, ahead of the server's rules in their returned order.
                    ruleCache = mutableListOf()
                    ruleCache?.add(
                        RuleInfo
                            .newBuilder()
                            .setName(string(mApplication, R.string.default_rule))
                            .setRuleId("-1")
                            .build()
                    )
                    t.rulesList.forEach {
                        ruleCache?.add(it)
                    }
                    if (show) {
                        ruleOrDevice.value = false
                    }
                }
            })
    }


    var ruleId: String = ""
    var did: String = ""
    fun addFaceRuleAndDevice() {
        //通行规则id 不能为-1
        if (ruleId == "-1") {
            ruleId = ""
        }
        // pid is sent as a single-element list, so this call binds exactly one person.
        RpcManager.getInstance().passRuleSet(
            UserCache.INSTANCE.accessToken,
            did,
            ruleId,
            mutableListOf(pid),
            0,
            object : TokenRefreshListener(mApplication) {
                // The retry reads the current ruleId and did fields, which have already been
                // normalised away from -1.
                override fun loadAgain() {
                    addFaceRuleAndDevice()
                }
            },
            object : BaseSubscribe<faceUser.PassRuleSet.Resp>(mLoad) {
                override fun onNext(t: faceUser.PassRuleSet.Resp) {
                    super.onNext(t)
                    // Other subscribers learn of the new binding through RuleBus, and this screen
                    // closes through mFinish.
                    EventBus.getDefault().post(RuleBus())
                    mFinish.value = Unit
                }
            })
    }
}
