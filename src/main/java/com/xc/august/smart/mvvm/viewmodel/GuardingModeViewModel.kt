/*
 * Backs the guarding screen: it reads and writes the arming state, the arming schedule, the
 * linkage interval and the per-feature AI alarm values through Ipc.INSTANCE, passing 0 to each
 * call. There are two parallel paths. The LiveData path (notifyGet, notifySet, setNewData,
 * deleteTime, disEnableTime) changes the XCTime held in mTime in place before sending, and undoes
 * that change on error. The StateFlow path (notifyGet2, notifySet2, setAlarmInterval, setNewData2,
 * deleteTime2) sends a new XCTime and publishes it to uiState only on success. Each path needs its
 * own get call first: without a loaded time, its setters either return early or throw on `!!`.
 * Guard items loaded by notifyGet2 are changed through sensSet and setAiConf, which resend the
 * whole value list.
 */
package com.xc.august.smart.mvvm.viewmodel

import android.app.Application
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import com.bradalia.lib.base.LoadState
import com.bradalia.lib.util.logE
import com.xc.august.ipc.Ipc
import com.xc.august.ipc.bean.XCAlarmInfo
import com.xc.august.ipc.bean.XCTime
import com.xc.august.ipc.bean.XCTimeTask
import com.xc.august.smart.R
import com.xc.august.smart.entries.TimeTask
import com.xc.august.smart.extension.permission
import com.xc.august.smart.extension.string
import com.xc.august.smart.mvvm.adapter.TimeTaskAdapter
import com.xc.august.smart.mvvm.factory.MiddleViewModel
import com.xc.august.smart.utils.TimeTaskUtil
import common.device.DeviceAdvinfo
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

/**
 * Relies on MiddleViewModel for ipcUI, mApplication and mLoad; ipcUI runs its first block and
 * passes that block's return value to success, as notifyGet2 shows, or calls error instead.
 */
class GuardingModeViewModel(application: Application) : MiddleViewModel(application) {
    /**
     * The setters mutate this XCTime in place, so observers hear of a change only when the value
     * is reassigned.
     */
    val mTime = MutableLiveData<XCTime>()
    val mAlarm = MutableLiveData<XCAlarmInfo>()
    /**
     * The adapter holds at most one TimeTask, because a time carries a single tt.
     */
    val mAdapter = MutableLiveData<TimeTaskAdapter>()
    /**
     * Holds the adapter item count after setNewData, or 0 after deleteTime.
     */
    val check = MutableLiveData<Int>()
    /**
     * Each update replaces the whole state with a copy; the only in-place changes are to guard
     * values, which are mutableStateOf cells.
     */
    val uiState = MutableStateFlow(GuardingUiState())
    /**
     * Holds the guard item being edited for sensitivity; updateSens sets it.
     */
    val sensitivityState = MutableStateFlow(GuardingSensState())

    var device: DeviceAdvinfo? = null
    var motion_grid_scale = "4:3"
    //用于判断哪些cmd被支持，为空时不做限制
    var cmds: MutableList<Int> = mutableListOf()

    // 这些索引的项为灵敏度档位，其余为开关
    val sensitivityIndex = mutableListOf(0,1,4)

    /**
     * 获取大 布防开关 及 布防时间
     */
    fun notifyGet() {
        // Results leave the block through postValue, which may be called off the main thread. Only
        // the first slot of tt.time is shown, and that list must hold a slot or the [0] access
        // throws.
        ipcUI({
            logE("notifyGet")
            val time = Ipc.INSTANCE.notifyGet(0)
            val info: XCAlarmInfo? = Ipc.INSTANCE.alarmGet(0)
            val list: ArrayList<TimeTask> = ArrayList()
            time?.apply {
                if (tt != null) {
                    val timeTask = TimeTask(tt!!)
                    timeTask.week = TimeTaskUtil.getWeekName(
                        mApplication,
                        tt!!.week_day
                    )
                    timeTask.startName = TimeTaskUtil.getStartTimeName(
                        tt!!.time!![0].start_sec
                    )
                    timeTask.endName = TimeTaskUtil.getEndTimeName(
                        tt!!.time!![0].end_sec,
                        tt!!.time!![0].start_sec
                    )
                    // The list holds at most one task, so an empty list means no schedule is set.
                    list.add(timeTask)
                }
            }
            mAdapter.postValue(
                TimeTaskAdapter(
                    R.layout.item_guarding_mode_add_time,
                    list,
                )
            )
            mTime.postValue(time)
            mAlarm.postValue(info)
        }, success = {

        }, error = {
            mLoad.value = LoadState.NETERROR
        })
    }

    fun notifySet(toggle: Boolean) {
        // A toggle of true writes states 0 and false writes 1; the error branch writes the
        // opposite value back.
        if (toggle) {
            mTime.value?.apply {
                states = 0
            }
        } else {
            mTime.value?.apply {
                states = 1
            }
        }

        // mTime.value!! throws if notifyGet has not loaded a time yet. On success the same object
        // is reassigned, which makes LiveData notify observers of the in-place change.
        ipcUI({
            Ipc.INSTANCE.notifySet(mTime.value!!)
        }, success = {
            mTime.value = mTime.value
        }, error = {
            if (toggle) {
                mTime.value?.apply {
                    states = 1
                }
            } else {
                mTime.value?.apply {
                    states = 0
                }
            }
        })
    }
    /**
     * 布防联动间隔
     */
    fun setAlarmInterval(interval: Int) {
        // 首先非空判断
        val time = uiState.value.time?.let { XCTime(it.channel, it.states, it.tt, it.level) } ?: return
        // level is written on a copy of the time held in uiState, before the call is made.
        time.level = interval
        // If the send fails, uiState keeps its old time, because only the copy carries the new
        // level.
        ipcUI({
            Ipc.INSTANCE.notifySet(time)
        }, success = {
            // 创建新的 ViewState (不可变)
            uiState.update { oldState ->
                oldState.copy(time = time)
            }
        })
    }
    fun notifySet2() {
        val state = uiState.value.time?:return
        val toggle = state.states == 1
        // A new XCTime is sent, so the time in uiState stays unchanged until success.
        val time = XCTime(state.channel,state.states,state.tt ,state.level)
        // A states value of 1 becomes 0, and any other value, for example 0, becomes 1.
        if (toggle) {
            time.states = 0
        } else {
            time.states = 1
        }
        ipcUI({
            Ipc.INSTANCE.notifySet( time)
        }, success = {
            uiState.update {
                it.copy(time = time)
            }
        })
    }



    /**
     * mTime must already hold a time; otherwise the apply is skipped and mTime.value!! throws.
     */
    fun setNewData(timetask: XCTimeTask) {
        // tt is replaced in place before sending; on failure the old task is restored.
        val oldTt = mTime.value?.tt
        mTime.value?.apply {
            this.tt = timetask
        }
        // On success the adapter's data is cleared and refilled with the one new task, then
        // notified, since mAdapter itself is not reassigned. timetask.time must hold at least one
        // slot for the [0] access.
        ipcUI({
            Ipc.INSTANCE.notifySet(mTime.value!!)
        }, success = {
            val timeTask = TimeTask(timetask)
            timeTask.week = TimeTaskUtil.getWeekName(mApplication, timetask.week_day)
            timeTask.startName = TimeTaskUtil.getStartTimeName(timetask.time!![0].start_sec)
            timeTask.endName =
                TimeTaskUtil.getEndTimeName(timetask.time!![0].end_sec,
                    timetask.time!![0].start_sec)
            mAdapter.value?.data?.clear()
            mAdapter.value?.data?.add(timeTask)
            mAdapter.value?.notifyDataSetChanged()
            check.value = mAdapter.value?.itemCount
        }, error = {
            mTime.value?.apply {
                tt = oldTt
            }
        })
    }


    /**
     * 删除时间
     */
    fun deleteTime2() {
        val state = uiState.value
        val oldTime = state.time?:return
        // Clearing tt on a copy and sending it removes the schedule; on success uiState gets an
        // empty task list.
        val time = XCTime(oldTime.channel,oldTime.states,oldTime.tt,oldTime.level)
        time.tt = null
        ipcUI({
            Ipc.INSTANCE.notifySet(time)
        }, success = {

            // 创建新的 ViewState (不可变)
            uiState.update { oldState ->
                oldState.copy(
                    time = time,
                    timeTask = mutableListOf()
                )
            }
        })
    }

    /**
     * 设置时间
     */
    fun setNewData2(timetask: XCTimeTask) {
        // 首先非空判断
        val state = uiState.value
        val oldTime = state.time ?: return
        // On success the task list is rebuilt with only this task, matching the one-item list that
        // notifyGet2 builds.
        val time = XCTime(oldTime.channel,oldTime.states,oldTime.tt,oldTime.level)
        time.tt = timetask
        ipcUI({
            Ipc.INSTANCE.notifySet(time)
        }, success = {
            val timeTask = TimeTask(timetask)
            timeTask.week = TimeTaskUtil.getWeekName(mApplication, timetask.week_day)
            timeTask.startName = TimeTaskUtil.getStartTimeName(timetask.time!![0].start_sec)
            timeTask.endName =
                TimeTaskUtil.getEndTimeName(timetask.time!![0].end_sec,
                    timetask.time!![0].start_sec)
            val list = mutableListOf<TimeTask>()
            list.add(timeTask)

            // 创建新的 ViewState (不可变)
            uiState.update { oldState ->
                oldState.copy(
                    time = time,
                    timeTask = list
                )
            }
        })
    }

    /**
     * 删除时间
     */
    fun deleteTime() {
        // The previous tt is kept so that the error branch can put it back.
        val oldTime = mTime.value?.tt
        mTime.value?.apply {
            this.tt = null
        }
        ipcUI({
            Ipc.INSTANCE.notifySet(mTime.value!!)
        }, success = {
            mAdapter.value?.clear()
            check.value = 0
        }, error = {
            mTime.value?.apply {
                tt = oldTime
            }
        })
    }


    /**
     * 设置时间启动
     */
    fun disEnableTime(toggle: Boolean) {
        // tt must be present or the `!!` throws. enable is changed on the tt object inside mTime,
        // so sending mTime.value carries the change. A toggle of true writes 0 and false writes 1,
        // and error writes the opposite back.
        val oldTime = mTime.value?.tt!!
        if (toggle) {
            oldTime.enable = 0
        } else {
            oldTime.enable = 1
        }
        ipcUI({
            Ipc.INSTANCE.notifySet(mTime.value!!)
        }, success = {
            mAdapter.value?.notifyDataSetChanged()
        }, error = {
            if (toggle) {
                oldTime.enable = 1
            } else {
                oldTime.enable = 0
            }
        })
    }



    /**
     * Unlike notifyGet, this also loads the AI alarm values and returns all three results as a
     * Triple, so success updates uiState in one step.
     */
    fun notifyGet2() {
        ipcUI({
            logE("notifyGet2")
            val time = Ipc.INSTANCE.notifyGet(0)
            val aiList = Ipc.INSTANCE.getAIAlermConf(0)

            val list: ArrayList<TimeTask> = ArrayList()
            time?.apply {
                if (tt != null) {
                    val timeTask = TimeTask(tt!!)
                    timeTask.week = TimeTaskUtil.getWeekName(
                        mApplication,
                        tt!!.week_day
                    )
                    timeTask.startName = TimeTaskUtil.getStartTimeName(
                        tt!!.time!![0].start_sec
                    )
                    timeTask.endName = TimeTaskUtil.getEndTimeName(
                        tt!!.time!![0].end_sec,
                        tt!!.time!![0].start_sec
                    )
                    list.add(timeTask)
                }
            }
            // Each value becomes a GuardItem whose index equals its list position; sensSet and
            // setAiConf rely on this when they write value[index].
            val scrolls = aiList.mapIndexed() { index, it ->
                GuardItem(index, mutableStateOf(it))
            }.toMutableList()
            Triple(time, scrolls, list)

        },success = { t ->
            val time = t.first
            val guards = t.second
            val timeTasks = t.third
            this@GuardingModeViewModel.uiState.update {
                it.copy(guards = guards, time = time, timeTask = timeTasks)
            }
        },error = {
            mLoad.value = LoadState.NETERROR
        })
    }

    /**
     * Indexes 4 and 12 to 15 return fixed literals instead of string resources, so those titles do
     * not follow the app language. Any index outside 0 to 15 gives "None".
     */
    fun conversionTitleByIndex(index: Int): String {
        return when (index) {
            0 -> {
                string(mApplication, R.string.motion_to_detect)
            }
            1 -> {
                string(mApplication, R.string.noise_to_detect)
            }
            2 -> {
                string(mApplication, R.string.set_smoke_detection)
            }
            3 -> {
                string(mApplication, R.string.set_video_occlusion)
            }
            4 -> "人形侦测"
            5 -> {
                string(mApplication, R.string.gun_ball_humanoid_tracking)
            }
            6 -> {
                string(mApplication, R.string.set_face_capture)
            }
            7 -> {
                string(mApplication, R.string.set_face_comparison)
            }
            8 -> {
                string(mApplication, R.string.set_vehicle_detection)
            }
            9 -> {
                string(mApplication, R.string.set_license_plate_capture)
            }
            10 -> {
                string(mApplication, R.string.set_pet_snap)
            }
            11 -> {
                string(mApplication, R.string.set_flame_detection)
            }
            12 -> {
                "摔倒检测"
            }
            13 -> {
                "报警灯光"
            }
            14 -> {
                "警笛"
            }
            15 -> {
                "告警联动"
            }
            else -> "None"
        }
    }

    /**
     * The full list of current values is resent with only position index replaced. For example,
     * values [2,1,0] with index 1 and newValue 3 send [2,3,0]. If no guard has that index, nothing
     * is sent and the block returns null.
     */
    fun sensSet(index: Int, newValue: Int) {
        ipcUI({

            val item = uiState.value.guards.find {
                it.index == index
            }
            if (item != null) {
                val value = uiState.value.guards.map {
                    it.value.value
                }.toMutableList()
                value[index] = newValue
                Ipc.INSTANCE.setAIAlermConf(0, value)
                Unit
            } else {
                null
            }
        }, success = {
            val item = uiState.value.guards.find {
                it.index == index
            }
            if (item != null) {
                // Writing the mutableStateOf cell updates Compose directly, without copying
                // uiState.
                item.value.value = newValue
            }

        })
    }

    /**
     * Toggles a switch item: 0 becomes 1, and any other value, for example 3, becomes 0. The new
     * value is returned from the block so success can apply it; a null result falls back to 0.
     */
    fun setAiConf(index: Int) {
        ipcUI({

            val item = uiState.value.guards.find {
                it.index == index
            }
            var newValue: Int? = null
            if (item != null) {
                 newValue = if (item.value.value == 0) {
                    1
                } else {
                    0
                }
                val value = uiState.value.guards.map {
                    it.value.value
                }.toMutableList()
                value[index] = newValue
                Ipc.INSTANCE.setAIAlermConf(0, value)
            }
            newValue
        }, success = { integer ->
            val item = uiState.value.guards.find {
                it.index == index
            }
            if (item != null) {
                item.value.value = integer ?:0
            }

        })
    }


    /**
     * Indexes 0, 1 and 4 are sensitivity levels; every other index counts as an on/off switch.
     */
    fun isSwitch(index: Int):Boolean {
        return !sensitivityIndex.contains(index)
    }
    /**
     * Maps 1, 2 and 3 to low, middle and high; any other value, including 0, gives the shut-down
     * label.
     */
    fun sensitivityByValue(value: Int): String {
        return  when (value) {
            1 -> {
                string(mApplication, R.string.low)
            }
            2 -> {
                string(mApplication, R.string.middle)
            }
            3 -> {
                string(mApplication, R.string.high)
            }

            else -> {
                string(mApplication, R.string.shut_down)
            }
        }
    }
    /**
     * Publishes a copy of the sensitivity state, with guardItem passed as the first argument of
     * copy.
     */
    fun updateSens(guardItem: GuardItem) {
        sensitivityState.update {
            it.copy(guardItem)
        }

    }

    /**
     * When cmds is empty, oriVis is returned unchanged; otherwise the result comes only from
     * cmds.permission(cmd), and oriVis is ignored.
     */
    fun customVis(oriVis: Boolean, cmd: Int) :Boolean{
        var cmdVis = oriVis
        if (cmds.isNotEmpty()) {
            logE("cmd is $cmd")
            cmdVis = cmds.permission(cmd)
        }
        return cmdVis
    }

}
