/*
 * Reads and saves a push-notification on/off switch and its list of time windows through RPC
 * calls, holding the on-screen list in a TimeTaskAdapter kept in LiveData. notifyGet fetches the
 * switch and the task list and builds the adapter. notifySet, editTime, addTime and deleteTime
 * each rebuild the full task list from the adapter's data, send it whole with userNotifySet, and
 * then update the switch or adapter in their later callbacks. Every write converts adapter entries
 * back to protobuf Timetask objects through newTaskInstance, so notifyGet should run first or the
 * existing entries are absent from what is sent.
 */
package com.xc.august.smart.mvvm.viewmodel

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.net.api.base.OnHeaderRespListener
import com.net.api.base.RpcManager
import com.xc.august.ipc.bean.XCTimeInfo
import com.xc.august.ipc.bean.XCTimeTask
import com.xc.august.smart.R
import com.xc.august.smart.cache.UserCache
import com.xc.august.smart.entries.TimeTask
import com.xc.august.smart.mvvm.adapter.TimeTaskAdapter
import com.xc.august.smart.mvvm.factory.MiddleViewModel
import com.xc.august.smart.utils.TimeTaskUtil

import common.time.Timeinfo
import common.time.Timetask

class PushSwitchViewModel(application: Application) : MiddleViewModel(application) {
    val mAdapter = MutableLiveData<TimeTaskAdapter>()
    val switch = MutableLiveData<Boolean>()
    val numCheck = MutableLiveData<Int>()
    /**
     * Index of the entry being edited, with -1 meaning none; the caller sets it before editTime,
     * which replaces the entry at this index in both the sent list and the adapter.
     */
    var editPos = -1



    fun notifyGet() {
        grpc({
            val response = RpcManager.getInstance().userNotifyGet(UserCache.INSTANCE.accessToken, OnHeaderRespListener { })
            val timeTaskList = ArrayList<TimeTask>()
            for (timetask in response.ttList) {
                // Copies the protobuf repeated fields into the primitive arrays that XCTimeTask
                // takes.
                val dayArray =
                    IntArray(timetask.daysList.size).apply { for (i in this.indices) this[i] = timetask.daysList[i] }
                val weekDayArray =
                    IntArray(timetask.weekDayList.size).apply { for (i in this.indices) this[i] = timetask.weekDayList[i] }
                val timeArray = Array(timetask.timeList.size) { XCTimeInfo(0, 0) }.apply {
                    for (i in this.indices) this[i] =
                        XCTimeInfo(timetask.timeList[i].startSec, timetask.timeList[i].endSec)
                }
                // Skip tasks that carry no times
                if (timeArray.isEmpty()) {
                    continue
                }

                val task = XCTimeTask(dayArray, weekDayArray, timeArray, timetask.enable)
                val temp = TimeTask(task)
                temp.week = TimeTaskUtil.getWeekName(mApplication, task.week_day)
                // Only the first time window is turned into start and end names; the skip above
                // guarantees at least one.
                temp.startName = TimeTaskUtil.getStartTimeName(task.time!![0].start_sec)
                temp.endName = TimeTaskUtil.getEndTimeName(task.time!![0].end_sec, task.time!![0].start_sec)
                timeTaskList.add(temp)
            }
            // The switch state is posted from the request block itself, while the adapter is only
            // set in the following callback with the returned list.
            switch.postValue(response.push)
            timeTaskList
        }, {
            mAdapter.postValue(TimeTaskAdapter(R.layout.item_guarding_mode_add_time, it))
        }, false, null, true)
    }

    /**
     * toggle is the switch state before the tap; the request sends its negation together with
     * every existing task unchanged, so toggle true sends false and the callback sets switch to
     * false.
     */
    fun notifySet(toggle: Boolean) {
        grpc({
            val timeTaskList = ArrayList<Timetask>()
            mAdapter.value?.data?.let {
                for (task in it) {
                    timeTaskList.add(newTaskInstance(task.task))
                }
            }
            RpcManager.getInstance().userNotifySet(
                UserCache.INSTANCE.accessToken, !toggle, 0, timeTaskList, OnHeaderRespListener { }
            )
        }, {
            switch.value = !toggle
        })
    }

    fun editTime(timetask: XCTimeTask) {
        ipcUI({
            val timeTaskList = ArrayList<Timetask>()
            val alreadyTasks = mAdapter.value?.data ?: ArrayList()
            // Rebuilds the whole list, putting the new task in place of the one at editPos; if
            // editPos is -1 or past the end, the existing list is sent without any change.
            for ((index, timeTask) in alreadyTasks.withIndex()) {
                if (index != editPos) {
                    timeTaskList.add(newTaskInstance(timeTask.task))
                } else {
                    timeTaskList.add(newTaskInstance(timetask))
                }
            }
            RpcManager.getInstance().userNotifySet(
                UserCache.INSTANCE.accessToken, switch.value ?: false, 0, timeTaskList,
                OnHeaderRespListener { }
            )
        }, {
            val temp = TimeTask(timetask)
            temp.week = TimeTaskUtil.getWeekName(mApplication, timetask.week_day)
            // time!! throws if the given task has no time array, and [0] throws if that array is
            // empty.
            temp.startName = TimeTaskUtil.getStartTimeName(timetask.time!![0].start_sec)
            temp.endName = TimeTaskUtil.getEndTimeName(timetask.time!![0].end_sec, timetask.time!![0].start_sec)
            // With editPos at -1 the adapter is left as it is, although the request was still
            // sent.
            if (editPos != -1) {
                mAdapter.value?.setData(editPos, temp)
            }
            // numCheck follows the adapter's item count after every change.
            numCheck.value = mAdapter.value?.itemCount
        }, {
            // The third callback redraws the list once the adapter data has changed.
            mAdapter.value?.notifyDataSetChanged()
        })
    }

    fun addTime(timetask: XCTimeTask) {
        ipcUI({
            val timeTaskList = ArrayList<Timetask>()
            mAdapter.value?.data?.let {
                for (timeTask in it) {
                    timeTaskList.add(newTaskInstance(timeTask.task))
                }
            }
            // The new task goes last, matching addData below, which appends to the adapter, so
            // indices in the server list and the adapter stay aligned.
            timeTaskList.add(newTaskInstance(timetask))
            RpcManager.getInstance().userNotifySet(
                UserCache.INSTANCE.accessToken, switch.value ?: false, 0, timeTaskList,
                OnHeaderRespListener { }
            )
        }, {
            val temp = TimeTask(timetask)
            temp.week = TimeTaskUtil.getWeekName(mApplication, timetask.week_day)
            temp.startName = TimeTaskUtil.getStartTimeName(timetask.time!![0].start_sec)
            temp.endName = TimeTaskUtil.getEndTimeName(timetask.time!![0].end_sec, timetask.time!![0].start_sec)
            mAdapter.value?.addData(temp)
            numCheck.value = mAdapter.value?.itemCount
        }, {
            mAdapter.value?.notifyDataSetChanged()
        })
    }

    private fun newTaskInstance(task: XCTimeTask): Timetask {
        val timeTaskBuilder = Timetask.getDefaultInstance().toBuilder()
        // Null arrays on the XCTimeTask are left out of the builder, so those fields stay empty
        // instead of failing.
        task.days?.let { timeTaskBuilder.addAllDays(it.toList()) }
        task.week_day?.let { timeTaskBuilder.addAllWeekDay(it.toList()) }
        task.time?.let {
            val timeinfoList = ArrayList<Timeinfo>()
            for (timeinfo in it) {
                val my = Timeinfo.getDefaultInstance().toBuilder().setStartSec(timeinfo.start_sec)
                    .setEndSec(timeinfo.end_sec).build()
                timeinfoList.add(my)
            }
            timeTaskBuilder.addAllTime(timeinfoList)
        }
        timeTaskBuilder.setEnable(task.enable)
        return timeTaskBuilder.build()
    }


    fun deleteTime(pos: Int) {
        ipcUI({
            val timeTaskList = ArrayList<Timetask>()
            val alreadyTasks = mAdapter.value?.data ?: ArrayList()
            for ((index, timeTask) in alreadyTasks.withIndex()) {
                // Drops only the entry at pos; with three tasks and pos 1, tasks 0 and 2 are sent
                // and adapter item 1 is removed below.
                if (index != pos) {
                    timeTaskList.add(newTaskInstance(timeTask.task))
                }
            }
            RpcManager.getInstance().userNotifySet(
                UserCache.INSTANCE.accessToken, switch.value ?: false, 0, timeTaskList,
                OnHeaderRespListener { }
            )
        }, {
            mAdapter.value?.remove(pos)
            numCheck.value = mAdapter.value?.itemCount
        }, {
            mAdapter.value?.notifyDataSetChanged()
        })
    }
}
