/*
 * Fetches a device's timed tasks and keeps them in a list adapter. getLampTimerList needs did to
 * be set first. It turns each returned task into a TimeTaskCmd with weekday, start and end labels,
 * creates the adapter once, and later only replaces its data. deleteTime removes a task remotely,
 * drops its row and posts TimerBus(true). Because this model listens on EventBus, a
 * TimerBus(false) from elsewhere triggers a reload.
 */
package com.xc.august.smart.mvvm.viewmodel

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.net.api.base.RpcManager
import com.xc.august.smart.R
import com.xc.august.smart.cache.UserCache
import com.xc.august.smart.entries.TimeTaskCmd
import com.xc.august.smart.entries.bus.TimerBus
import com.xc.august.smart.mvvm.adapter.TimeTaskCmdAdapter
import com.xc.august.smart.mvvm.factory.BaseSubscribe
import com.xc.august.smart.mvvm.factory.MiddleViewModel
import com.xc.august.smart.utils.TimeTaskUtil
import com.xc.august.smart.utils.TokenRefreshListener


import iotpublic.IotTimetaskGet.Resp

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class TimerListViewModel(application: Application) : MiddleViewModel(application) {


    lateinit var did:String
    val mAdapter = MutableLiveData<TimeTaskCmdAdapter>()

    /**
     * 灯的定时列表
     */
    fun getLampTimerList(){
        // A token refresh reruns the whole request through loadAgain.
        RpcManager.getInstance().timeTask(UserCache.INSTANCE.accessToken,1,15,did,"",
            object : TokenRefreshListener(mApplication){
                override fun loadAgain() {
                    getLampTimerList()
                }
            }
            ,object : BaseSubscribe<Resp>(){
                override fun onNext(t: Resp) {
                    super.onNext(t)
                    val taskCmdList = mutableListOf<TimeTaskCmd>()
                    t.ttcmdsList.forEach {
                        val cmd = TimeTaskCmd(it)
                        cmd.week = TimeTaskUtil.getWeekName(mApplication,it.weekDayList.toIntArray())
                        // Only the first pint value of the first command is checked. Any value
                        // other than 128 marks the task as not a switch; a value of 128 with start
                        // equal to end sets sw to true; otherwise sw keeps whatever TimeTaskCmd
                        // set.
                        if ((it.ttcmd.cmdsList[0].pintList[0] as Long?) != 128L){
                            //非开关类型
                            cmd.sw = false
                        }else if ((it.startSec == it.endSec)){
                            cmd.sw = true
                        }
                        cmd.startName = TimeTaskUtil.getStartTimeName(it.startSec)
                        cmd.endName = TimeTaskUtil.getEndTimeName(it.endSec,it.startSec)
                        taskCmdList.add(cmd)
                    }

                    // The adapter is built from the first result only; later loads swap its data
                    // in place.
                    if (mAdapter.value == null){
                        mAdapter.value = TimeTaskCmdAdapter(R.layout.item_timer_list,taskCmdList)
                    }else{
                        mAdapter.value?.setNewData(taskCmdList)
                    }

                }


            })
    }

    fun deleteTime(ttid:Int,position: Int){
        RpcManager.getInstance().deleteTimeTask(UserCache.INSTANCE.accessToken
            ,did,"",mutableListOf(ttid),
            object : TokenRefreshListener(mApplication){
                override fun loadAgain() {
                    deleteTime(ttid,position)
                }
            },object : BaseSubscribe<iotpublic.IotTimetaskDel.Resp>(mLoad){
                override fun onNext(t: iotpublic.IotTimetaskDel.Resp) {
                    super.onNext(t)
                    // The position comes from the caller, and its row is removed only after the
                    // server confirms the delete.
                    mAdapter.value?.remove(position)
                    // Posting true tells listeners the list is already current, so update here
                    // does not reload.
                    EventBus.getDefault().post(TimerBus(true))
                }
            })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun update(bus: TimerBus){
        // Only a TimerBus with listUpdated false triggers a reload.
        if (!bus.listUpdated){
            //刷新定时器列表
            getLampTimerList()
        }
    }

    override fun useEventBus(): Boolean {
        return true
    }
}
