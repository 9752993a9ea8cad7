/*
 * Collects the inputs of a pass rule being created or edited and sends them to the server as one
 * request. The screen fills in the name, the state, the repeat pattern and the start and end
 * times, and can call checkEnable to see whether every input is set. Times are stored as seconds
 * after today's midnight. addTrafficRule packs them into a Timetask with a single enabled
 * Timeinfo. It then sends an add or an edit request depending on new, and on success posts RuleBus
 * so that rule lists reload.
 */
package com.xc.august.smart.mvvm.viewmodel

import android.app.Application
import com.net.api.base.RpcManager
import com.xc.august.ipc.bean.XCTimeInfo
import com.xc.august.smart.cache.UserCache
import com.xc.august.smart.dialog.DataRepeatDialog
import com.xc.august.smart.entries.RuleBus
import com.xc.august.smart.mvvm.factory.BaseSubscribe
import com.xc.august.smart.mvvm.factory.MiddleViewModel
import com.xc.august.smart.utils.TokenRefreshListener
import common.time.Timeinfo
import common.time.Timetask
import faceUser.PassRuleAdd.Resp
import faceUser.PassRuleEdit
import faceUser.PassRuleList.RuleInfo
import java.util.Calendar
import org.greenrobot.eventbus.EventBus

class TrafficRulesNewViewModel constructor(application: Application) : MiddleViewModel(application) {
    /**
     * Holds the repeat pattern; addTrafficRule reads its type and data and fails if it is still
     * null.
     */
    var time: DataRepeatDialog.RuleTime? = null
    // -1 marks a start or end time that has not been picked yet
    var timeinfo = XCTimeInfo(-1, -1)

    /**
     * Supplies the ruleId for an edit; it is not read when new is true.
     */
    var rule: RuleInfo? = null
    var name: String = ""
    /**
     * Stays null until a state is picked, which keeps checkEnable false.
     */
    var state: Boolean? = null
    /**
     * Chooses passRuleAdd when true and passRuleEdit when false.
     */
    var new = true

    /**
     * Expects a timestamp in seconds, the same unit as startTime; 08:30 today gives 30600.
     */
    fun saveStartTime(it: Long){
        timeinfo.start_sec = (it-startTime).toInt()
    }

    fun saveEndTime(it: Long){
        timeinfo.end_sec = (it-startTime).toInt()
    }

    /**
     * True when the window wraps past midnight, for example 22:00 to 06:00 (79200 >= 21600); equal
     * times also count as the next day.
     */
    fun nextDay() = timeinfo.start_sec >= timeinfo.end_sec

    /**
     * Must be true before addTrafficRule is called, because that method force-unwraps time and
     * state.
     */
    fun checkEnable() = name.isNotEmpty() && state != null && time != null && timeinfo.start_sec != -1 && timeinfo.end_sec != -1

    // Today's midnight, in seconds
    var startTime = Calendar.getInstance().let {
        // Milliseconds are not reset, but the division by 1000 below drops them.
        it[Calendar.HOUR_OF_DAY] = 0
        it[Calendar.MINUTE] = 0
        it[Calendar.SECOND] = 0
        it.timeInMillis/1000
    }

    fun addTrafficRule() {
        val builder = Timetask.newBuilder()
        // Type 0 means explicit days, 1 means weekdays and 2 means days of the month; any other
        // type adds no dates.
        when(time!!.type){
            0 -> builder.addAllDays(time!!.data)
            1 -> builder.addAllWeekDay(time!!.data)
            2 -> builder.addAllMonthDay(time!!.data)
        }
        // Only one time window is sent, and the task is always marked enabled.
        builder.addTime(
                Timeinfo.newBuilder()
                        .setStartSec(timeinfo.start_sec)
                        .setEndSec(timeinfo.end_sec)
        ).setEnable(1)
        if(new){
            RpcManager.getInstance().passRuleAdd(
                    UserCache.INSTANCE.accessToken,
                    name, state!!, builder.build(),
                    object : TokenRefreshListener(mApplication){
                        override fun loadAgain() {
                            // Rebuilds the whole request from the current fields after the token
                            // is refreshed.
                            addTrafficRule()
                        }
                    },
                    object : BaseSubscribe<Resp>(mLoad) {
                        override fun onNext(t: Resp) {
                            super.onNext(t)
                            // Tells subscribers such as the rule list to reload, then signals the
                            // screen to close.
                            EventBus.getDefault().post(RuleBus())
                            mFinish.value = Unit
                        }
                    })
        }else {
            RpcManager.getInstance().passRuleEdit(
                    UserCache.INSTANCE.accessToken,
                    rule?.ruleId, name, state!!, builder.build(),
                    object : TokenRefreshListener(mApplication){
                        override fun loadAgain() {
                            addTrafficRule()
                        }
                    },
                    object : BaseSubscribe<PassRuleEdit.Resp>(mLoad) {
                        override fun onNext(t: PassRuleEdit.Resp) {
                            super.onNext(t)
                            EventBus.getDefault().post(RuleBus())
                            mFinish.value = Unit
                        }
                    })
        }
    }

}
