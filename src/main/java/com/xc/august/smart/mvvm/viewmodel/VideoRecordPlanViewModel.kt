/*
 * Keeps a device's recording schedule in sync with a list screen. getPlan fetches the channel 0
 * plan through Ipc, stores it in cache and builds a TimeTaskAdapter from its time tasks. Each
 * later change sends the whole plan back with historyPlanSet inside ipcUI. Only the success block
 * then updates cache, plan, the adapter and check. Since cache is lateinit and every other method
 * reads it, getPlan must succeed first.
 */
package com.xc.august.smart.mvvm.viewmodel

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.xc.august.ipc.Ipc
import com.xc.august.ipc.bean.XCHistoryPlan
import com.xc.august.ipc.bean.XCTimeInfo
import com.xc.august.ipc.bean.XCTimeTask
import com.xc.august.smart.R
import com.xc.august.smart.entries.TimeTask
import com.xc.august.smart.mvvm.adapter.TimeTaskAdapter
import com.xc.august.smart.mvvm.factory.MiddleViewModel
import com.xc.august.smart.utils.TimeTaskUtil
import com.xc.august.smart.widge.SwitchFrameLayout

class VideoRecordPlanViewModel(application: Application): MiddleViewModel(application) {

    private val plan = MutableLiveData<XCHistoryPlan>()

    val mAdapter = MutableLiveData<TimeTaskAdapter>()

    /**
     * Holds the adapter's row count after each successful add, edit or delete.
     */
    val check = MutableLiveData<Int>()

    val plan_2: MutableLiveData<XCHistoryPlan>
        get() = plan

    /**
     * The last plan the device accepted; it supplies the unchanged arguments to historyPlanSet.
     */
    lateinit var cache: XCHistoryPlan

    /**
     * The adapter row that editData replaces; it must be set before editData is called.
     */
    var position = -1

    /**
     * Appends the task, forced to enabled, to a copy of the cached tasks.
     */
    fun setNewData(timetask: XCTimeTask){
        timetask.enable = 1
        val list = arrayListOf<XCTimeTask>()
        cache.tt?.forEach {
            list.add(it)
        }
        list.add(timetask)
        val array = list.toTypedArray()
        ipcUI({
            Ipc.INSTANCE.historyPlanSet(0, cache.record_type!!, cache.enable?.let { it == 1 } ?: false, array)
        }, {
            val data = TimeTask(timetask)
            data.week = TimeTaskUtil.getWeekName(mApplication, timetask.week_day)
            data.startName = TimeTaskUtil.getStartTimeName(timetask.time!![0].start_sec)
            data.endName = TimeTaskUtil.getEndTimeName(timetask.time!![0].end_sec, timetask.time!![0].start_sec)
            cache.tt = array
            mAdapter.value?.addData(data)
            check.value = mAdapter.value?.itemCount
        })
    }

    /**
     * Works like setNewData, but overwrites the entry behind the row held in position.
     */
    fun editData(timetask: XCTimeTask){
        timetask.enable = 1
        val list = arrayListOf<XCTimeTask>()
        if (mAdapter.value != null){
            cache.tt?.forEach {
                list.add(it)
            }
            // position is the adapter row of the task being replaced.
            list[cacheIndex(position)] = timetask
        }
        val array = list.toTypedArray()
        ipcUI({
            Ipc.INSTANCE.historyPlanSet(0, cache.record_type!!, cache.enable?.let { it == 1 } ?: false, array)
        }, {
            val data = TimeTask(timetask)
            data.week = TimeTaskUtil.getWeekName(mApplication, timetask.week_day)
            data.startName = TimeTaskUtil.getStartTimeName(timetask.time!![0].start_sec)
            data.endName = TimeTaskUtil.getEndTimeName(timetask.time!![0].end_sec, timetask.time!![0].start_sec)
            cache.tt = array
            mAdapter.value?.setData(position, data)
            check.value = mAdapter.value?.itemCount
        })
    }

    /**
     * Here position is the parameter, not the field.
     */
    fun deleteTime(position: Int){
        val list = arrayListOf<XCTimeTask>()
        val index = cacheIndex(position)
        for (i in 0 until cache.tt!!.size){
            if (index != i){
                list.add(cache.tt!![i])
            }
        }
        val array = list.toTypedArray()
        ipcUI({
            Ipc.INSTANCE.historyPlanSet(0, cache.record_type!!, cache.enable?.let { it == 1 } ?: false, array)
        }, {
            mAdapter.value?.remove(position)
            // An empty list is stored as null, the same as a plan with no tasks.
            cache.tt = if (list.size == 0) null else array
            check.value = mAdapter.value?.itemCount
        })
    }

    /**
     * Adapter rows skip tasks with no time, so this counts only timed tasks. With tt = [A(timed),
     * B(untimed), C(timed)], row 1 skips B and returns 2. When no task matches, the row is
     * returned unchanged.
     */
    private fun cacheIndex(row: Int): Int {
        var n = -1
        cache.tt?.forEachIndexed { i, t -> if (t.time != null && ++n == row) return i }
        return row
    }

    fun getPlan(){
        ipcUI({ Ipc.INSTANCE.historyPlanGet(0) }, {
            // Defaults a missing type to 1, so later calls can use record_type!!.
            if (it.record_type == null){
                it.record_type = 1
            }
            cache = it
            plan.value = cache
            val list = arrayListOf<TimeTask>()
            // Copies each task with fresh arrays, so adapter rows share no arrays with cache.
            it.tt?.forEach { item->
                val cc = XCTimeTask(null, null, null, item.enable)
                item.days?.let {
                    cc.days = IntArray(it.size){i->it[i]}
                }
                item.week_day?.let {
                    cc.week_day = IntArray(it.size){i->item.week_day!![i]}
                }
                item.time?.let {
                    cc.time = Array(it.size){ XCTimeInfo(0, 0) }
                    for (i in it.indices){
                        cc.time!![i] = XCTimeInfo(it[i].start_sec, item.time!![i].end_sec)
                    }
                }
                // Untimed tasks get no row; cacheIndex relies on this rule.
                if (cc.time != null){
                    val data = TimeTask(cc)
                    data.week = TimeTaskUtil.getWeekName(mApplication, cc.week_day)
                    data.startName = TimeTaskUtil.getStartTimeName(cc.time!![0].start_sec)
                    data.endName = TimeTaskUtil.getEndTimeName(cc.time!![0].end_sec, cc.time!![0].start_sec)
                    list.add(data)
                }
            }
            mAdapter.value = TimeTaskAdapter(R.layout.item_guarding_mode_add_time, list)
        })
    }

    /**
     * A true toggle stores enable 0. The cached task is changed before sending because all of
     * cache.tt is sent.
     */
    fun disEnableTime(toggle: Boolean, position: Int){
        val time = cache.tt!![cacheIndex(position)].apply {
            enable = if (toggle)  0 else 1
        }
        ipcUI({
            Ipc.INSTANCE.historyPlanSet(0, cache.record_type!!, cache.enable?.let { it == 1 } ?: false, cache.tt!!)
        }, {
            mAdapter.value?.getViewByPosition(position, R.id.toggle_guarding_mode)
                ?.apply { (this as SwitchFrameLayout?)?.setToggle(!toggle) }
        }, {
            // This third block restores the opposite enable value.
            time.enable = if (toggle) 1 else 0
        })
    }

    fun setVideoType(type: Int){
        ipcUI({
            Ipc.INSTANCE.historyPlanSet(0, type, cache.enable?.let { it == 1 } ?: false, cache.tt ?: arrayOf())
        }, {
            cache.record_type = type
            plan.value = cache
        })
    }

    /**
     * Uses the same inverted convention: a true toggle sends disabled and stores enable 0.
     */
    fun planUse(toggle: Boolean){
        ipcUI({
            Ipc.INSTANCE.historyPlanSet(0, cache.record_type!!, !toggle, cache.tt ?: arrayOf())
        }, {
            cache.enable = if (toggle) 0 else 1
            plan.value = cache
        })
    }
}
