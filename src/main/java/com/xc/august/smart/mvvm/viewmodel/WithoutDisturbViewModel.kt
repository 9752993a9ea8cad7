/*
 * Reads and edits a device's notice settings through RpcManager. getDeviceNotice fetches the
 * settings, keeps the whole response in noticeCache and wraps its time task, if it has one, in a
 * new TimeTaskAdapter. Each setter resends the cached alert, event ids and push frequency together
 * with a changed time task or alert value. So getDeviceNotice must have succeeded first, or their
 * !! dereferences throw. On success each setter rebuilds noticeCache from those fields and updates
 * the adapter in place, and check receives the new item count.
 */
package com.xc.august.smart.mvvm.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.net.api.base.RpcManager
import com.xc.august.ipc.bean.XCTimeInfo
import com.xc.august.ipc.bean.XCTimeTask
import com.xc.august.smart.R
import com.xc.august.smart.cache.UserCache
import com.xc.august.smart.entries.TimeTask
import com.xc.august.smart.entries.bus.AlarmBus
import com.xc.august.smart.mvvm.adapter.TimeTaskAdapter
import com.xc.august.smart.mvvm.factory.BaseSubscribe
import com.xc.august.smart.mvvm.factory.MiddleViewModel
import com.xc.august.smart.utils.TimeTaskUtil
import com.xc.august.smart.utils.TokenRefreshListener
import common.time.Timeinfo
import common.time.Timetask
import org.greenrobot.eventbus.EventBus
import userdevice.UserDeviceNoticeGet.Resp

class WithoutDisturbViewModel(application: Application) : MiddleViewModel(application) {

    /**
     * Device id passed to every get and set request; it stays null until assigned.
     */
    var did : String? = null
    /**
     * Last fetched or rebuilt settings response; every setter copies alert, event ids and push
     * frequency from it.
     */
    var noticeCache = MutableLiveData<Resp>()

    val mAdapter = MutableLiveData<TimeTaskAdapter>()
    /**
     * Adapter item count after a successful save or delete, so observers see whether a period is
     * listed.
     */
    val check = MutableLiveData<Int>()

    fun getDeviceNotice ( ) {
        // loadAgain reruns the whole fetch, so a retry replaces both the cache and the adapter.
        RpcManager.getInstance().userDeviceNoticeGet(UserCache.INSTANCE.accessToken, did,
            object : TokenRefreshListener(mApplication){
                override fun loadAgain() {
                    getDeviceNotice ()
                }
        }, object : BaseSubscribe<Resp>(null,true,null,true){
            override fun onNext(t: Resp) {
                noticeCache.value = t
                val list : MutableList<TimeTask> = mutableListOf()
                if (t.hasTt()){
                    t.tt.let {
                        val days = IntArray(it.daysCount){ intAt -> it.daysList[intAt] }
                        val weekDay = IntArray(it.weekDayCount){ intWeekDay -> it.weekDayList[intWeekDay] }
                        val time = Array(it.timeCount){ index -> XCTimeInfo(it.timeList[index].startSec,it.timeList[index].endSec)  }
                        // A task is listed only if it has a time range, as each row shows its first
                        // one; otherwise the adapter gets an empty list.
                        if (it.timeCount != 0){
                            val timetask = XCTimeTask(days, weekDay, time, it.enable)
                            val taskBean = TimeTask(timetask)
                            taskBean.week = TimeTaskUtil.getWeekName(mApplication,timetask.week_day)
                            // Only the first time range is shown; the end label is derived from
                            // both end and start seconds.
                            taskBean.startName = TimeTaskUtil.getStartTimeName(timetask.time!![0].start_sec)
                            taskBean.endName = TimeTaskUtil.getEndTimeName(timetask.time!![0].end_sec,timetask.time!![0].start_sec)
                            list.add(taskBean)
                        }
                    }
                }
                // An adapter is posted even for an empty list. postValue delivers it
                // asynchronously, unlike the direct noticeCache assignment above.
                mAdapter.postValue(TimeTaskAdapter(R.layout.item_guarding_mode_add_time,list))
                super.onNext(t)

            }

        })

    }

    fun setNewData(timetask : XCTimeTask){
        // A newly saved period is always sent enabled.
        timetask.enable = 1
        val tt = newTaskInstance(timetask)

        RpcManager.getInstance().userDeviceNoticeSet(UserCache.INSTANCE.accessToken, did,null, noticeCache.value!!.alert,
            noticeCache.value!!.eventIdsList,noticeCache.value!!.pushFreq,tt,object : TokenRefreshListener(mApplication){
                override fun loadAgain() {
                    setNewData(timetask)
                }
            },object : BaseSubscribe<userdevice.UserDeviceNoticeSet.Resp>(mLoad,true,null,true){
                override fun onNext(t: userdevice.UserDeviceNoticeSet.Resp) {
                    // The cache is rebuilt from the default instance, so only tt, alert, event ids
                    // and push frequency survive from the earlier response.
                    noticeCache.value = Resp.getDefaultInstance().toBuilder().setTt(tt)
                        .setAlert(noticeCache.value!!.alert).clearEventIds().addAllEventIds(noticeCache.value!!.eventIdsList)
                        .setPushFreq(noticeCache.value!!.pushFreq).build()
                    val taskBean = TimeTask(timetask)
                    taskBean.week = TimeTaskUtil.getWeekName(mApplication,timetask.week_day)
                    taskBean.startName = TimeTaskUtil.getStartTimeName(timetask.time!![0].start_sec)
                    taskBean.endName = TimeTaskUtil.getEndTimeName(timetask.time!![0].end_sec,timetask.time!![0].start_sec)
                    // The device keeps one period: an added or edited one replaces the listed one.
                    mAdapter.value!!.setNewData(mutableListOf(taskBean))
                    check.value = mAdapter.value?.itemCount
                    super.onNext(t)
                }

            })


    }

    /**
     * Sends null as the time task; position only picks which adapter row is removed after success.
     */
    fun deleteTime(position: Int){
        RpcManager.getInstance().userDeviceNoticeSet(UserCache.INSTANCE.accessToken, did,null, noticeCache.value!!.alert,
            noticeCache.value!!.eventIdsList,noticeCache.value!!.pushFreq,null,object :TokenRefreshListener(mApplication){
                override fun loadAgain() {
                    deleteTime(position)
                }

            },object : BaseSubscribe<userdevice.UserDeviceNoticeSet.Resp>(mLoad){
                override fun onNext(t: userdevice.UserDeviceNoticeSet.Resp) {

                    // No setTt here, so hasTt() on the cached response becomes false.
                    noticeCache.value = Resp.getDefaultInstance().toBuilder().setAlert(noticeCache.value!!.alert).clearEventIds()
                        .addAllEventIds(noticeCache.value!!.eventIdsList)
                        .setPushFreq(noticeCache.value!!.pushFreq).build()
                    mAdapter.value?.remove(position)
                    check.value = mAdapter.value?.itemCount
                    super.onNext(t)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)

                }
            })

    }

    /**
     * toggle true turns the period off (enable 0) and false turns it on (enable 1). The row's task
     * is changed before the request, and oldEnable lets onError undo it. Example: a row with
     * enable 1 and toggle true is sent with enable 0; if the call fails, the row goes back to 1.
     */
    fun disEnableTime(toggle : Boolean,position: Int){
        val item = mAdapter.value?.getItem(position)!!
        val oldEnable = item.task.enable
        item.task.enable = if (toggle) 0 else 1

        val tt = newTaskInstance(item.task)

        RpcManager.getInstance().userDeviceNoticeSet(UserCache.INSTANCE.accessToken,did,null, noticeCache.value!!.alert,noticeCache.value!!.eventIdsList,
            noticeCache.value!!.pushFreq,tt,object : TokenRefreshListener(mApplication){
                override fun loadAgain() {
                    disEnableTime(toggle, position)
                }
            },
            object : BaseSubscribe<userdevice.UserDeviceNoticeSet.Resp>(mLoad,true,null,false){
                override fun onNext(t: userdevice.UserDeviceNoticeSet.Resp) {
            item.task.enable = if (toggle) 0 else 1
                    // setData rewrites the row so it redraws with the new enable value.
                    mAdapter.value!!.setData(
                        position,
                        item
                    )
                    noticeCache.value = Resp.getDefaultInstance().toBuilder().setTt(tt).setAlert(noticeCache.value!!.alert).clearEventIds()
                        .addAllEventIds(noticeCache.value!!.eventIdsList)
                        .setPushFreq(noticeCache.value!!.pushFreq).build()

                    super.onNext(t)
                }

                override fun onError(e: Throwable) {
                    // Restores the value held before the toggle so the row shows its earlier
                    // state.
                    item.task.enable = oldEnable
                    mAdapter.value?.setData(position, item)
                    super.onError(e)

                }

            })

    }

    /**
     * toggle true sends alert 1 and false sends 2; the time task comes from the listed row via
     * getTT.
     */
    fun setDeviceNotice(toggle : Boolean){
        RpcManager.getInstance().userDeviceNoticeSet(UserCache.INSTANCE.accessToken,did,null,if (toggle) 1 else 2,noticeCache.value!!.eventIdsList,
            noticeCache.value!!.pushFreq,getTT(),object : TokenRefreshListener(mApplication){
                override fun loadAgain() {
                    setDeviceNotice(toggle)
                }
            },
            object : BaseSubscribe<userdevice.UserDeviceNoticeSet.Resp>(mLoad){
                override fun onNext(t: userdevice.UserDeviceNoticeSet.Resp) {
                    super.onNext(t)
                    // The cached tt is carried over as it was, not replaced by what getTT sent.
                    noticeCache.value = Resp.getDefaultInstance().toBuilder().setTt(noticeCache.value!!.tt)
                        .setAlert(if (toggle) 1 else 2).clearEventIds().addAllEventIds(noticeCache.value!!.eventIdsList)
                        .setPushFreq(noticeCache.value!!.pushFreq).build()

                    // Posted after the cache update, so subscribers on the default EventBus see
                    // the new alert value if they read it.
                    EventBus.getDefault().post(AlarmBus())
                }

                override fun onError(e: Throwable) {
                    super.onError(e)

                }

            })
    }

    /**
     * Copies each nullable array of the XCTimeTask element by element into the protobuf builder
     * and skips it when null. For example, a null days array gives an empty days field; enable is
     * always copied.
     */
    private fun newTaskInstance (task : XCTimeTask ) : Timetask {
        val tt = Timetask.getDefaultInstance().toBuilder()
        task.days?.let {
            val s: MutableList<Int> = mutableListOf()
            var index = 0
            while (index < it.size) {
                val i = it[index]
                s.add(i)
                index++
            }
            tt.addAllDays(s)
        }

        task.week_day?.let {
            val s: MutableList<Int> = mutableListOf()
            var index = 0
            while (index < it.size) {
                val i = it[index]
                s.add(i)
                index++
            }
            tt.addAllWeekDay(s)
        }

        task.time?.let {
            val s: MutableList<Timeinfo> = mutableListOf()
            var index = 0
            while (index < it.size) {
                val i = Timeinfo.getDefaultInstance().toBuilder().setStartSec(it[index].start_sec)
                    .setEndSec(it[index].end_sec).build()
                s.add(i)
                index++
            }
            tt.addAllTime(s)
        }
        tt.enable = task.enable

        return tt.build()
    }

    /**
     * Returns the wire form of the listed period only when the adapter holds exactly one row; with
     * no adapter, zero rows or several it returns null.
     */
    private fun getTT() : Timetask? {
        if (mAdapter.value != null && mAdapter.value!!.itemCount == 1){
         return   newTaskInstance((mAdapter.value!!.data[0] as TimeTask).task)
        }

         return null
    }
}
