/*
 * Builds one timed task for a device and sends it to the server. The caller first fills the fields
 * (weekday array, start and end seconds, device and task ids), then calls addTimerTask. That
 * method checks the input and picks a command value and a time window from the two on/off flags.
 * It wraps the command in a PpiotCmd inside a TimetaskCmd and sends it through RpcManager. On
 * success it posts TimerBus and signals mFinish; after a token refresh it repeats the same call.
 */
package com.xc.august.smart.mvvm.viewmodel

import android.app.Application

import com.net.api.base.RpcManager
import com.xc.august.smart.cache.UserCache
import com.xc.august.smart.entries.bus.TimerBus
import com.xc.august.smart.mvvm.factory.BaseSubscribe
import com.xc.august.smart.mvvm.factory.MiddleViewModel
import com.xc.august.smart.utils.TokenRefreshListener

import common.iot.BaseCmd
import common.iot.PpiotCmd
import common.iot.TimetaskCmd

import iotpublic.IotTimetaskSet.Resp

import java.util.Calendar

import org.greenrobot.eventbus.EventBus

class TimerViewModel(application: Application) : MiddleViewModel(application) {

    var did = "PPXCT100000F34A13F"
    var ttid = 0
    //计算启动时间时的起始时间(0点)
    var startTime: Int = 0
    var weeks: IntArray? = null
    var start_sec: Int = 0
    var end_sec: Int = 0

    /**
     * Works out today's local midnight as epoch seconds. The six-argument set clears the hour,
     * minute and second. Milliseconds are left as they were, but dividing by 1000 drops them.
     */
    init {
        val calendar = Calendar.getInstance()
        val y = calendar.get(Calendar.YEAR)
        val m = calendar.get(Calendar.MONTH)
        val d = calendar.get(Calendar.DAY_OF_MONTH)
        calendar[y, m, d, 0, 0] = 0
        startTime = (calendar.timeInMillis / 1000).toInt()
    }

    /**
     * 选择时间绑定到viewModel，剩余执行创建定时任务
     */
    fun addTimerTask(isStartOpen: Boolean, isEndOpen: Boolean) {
        // Returns without any feedback when no weekdays were chosen, when both switches are off,
        // or when start and end are equal.
        if (weeks == null)
            return
        if(!isStartOpen&&!isEndOpen)
            return
        if(end_sec == start_sec)
            return
        var bstatus: BaseCmd
        var realStartSec = 0
        var realEndSec = 0
        // If both switches are on, the window is start..end. Example: 28800 and 64800 give
        // 28800..64800. If only start is on, the window shrinks to 28800..28800. If only end is
        // on, the else branch uses value 129 at end_sec alone.
        if (isStartOpen) {
            bstatus = BaseCmd.newBuilder().setCid(370).addAllPint(listOf(128L))
                .build()
            //开时间
            if (isEndOpen) {
                realStartSec = start_sec
                realEndSec = end_sec
            }
            else{
                realStartSec = start_sec
                realEndSec = start_sec
            }
        } else {
            bstatus = BaseCmd.newBuilder().setCid(370).addAllPint(listOf(129L))
                .build()
            realStartSec = end_sec
            realEndSec = end_sec
        }
        val ppiotCmd = PpiotCmd.newBuilder().setAns(false).setSeq(0).setDid(did).setSdid("")
            .setTimestamp(System.currentTimeMillis()).setT(0).addAllCmds(listOf(bstatus)).build() //定时中的命令
        // The enable flag follows isStartOpen, so a task with only the end switch on is sent
        // disabled.
        val timetask =
            TimetaskCmd.newBuilder().setTtid(ttid).setEnable(isStartOpen)
                .addAllWeekDay(weeks!!.toList()).setStartSec(realStartSec)
                .setEndSec(realEndSec).setTtcmd(ppiotCmd).build()
        RpcManager.getInstance().setTimeTask(UserCache.INSTANCE.accessToken, listOf(timetask),
            object : TokenRefreshListener(mApplication){
                override fun loadAgain() {
                    // Retries with the same flags but rereads the fields, so any changes made
                    // meanwhile are sent.
                    addTimerTask(isStartOpen, isEndOpen)
                }
            },

            object :
                BaseSubscribe<Resp>() {
                override fun onNext(t: Resp) {
                    super.onNext(t)
                    EventBus.getDefault().post(TimerBus())
                    mFinish.value = Unit
                }

            }

        )
    }

}
