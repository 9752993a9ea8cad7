/*
 * Tracks a device by `did`: it publishes the device's reported state values, its countdown and the
 * nearest upcoming weekly timer task through LiveData. `getSocketState` fills `socket`, then calls
 * `getCountdownTimer` only when state was found, and always calls `getLampTimerList`.
 * `setCountdownTimer`, `getCountdownTimer` and `needCancel` all read `socket.value!![0]`, so a
 * state load must come first. `did` is lateinit and must be assigned before any request. Each
 * request's `TokenRefreshListener.loadAgain` reissues the same call, and any `TimerBus` event
 * reloads the timer list.
 */
package com.xc.august.smart.mvvm.viewmodel

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.net.api.base.RpcManager
import com.xc.august.smart.cache.UserCache
import com.xc.august.smart.entries.bus.TimerBus
import com.xc.august.smart.mvvm.factory.BaseSubscribe
import com.xc.august.smart.mvvm.factory.MiddleViewModel
import com.xc.august.smart.utils.TokenRefreshListener

import common.iot.TimetaskCmd

import iotpublic.IotCountdownGet.Answer
import iotpublic.IotCountdownGet.Resp
import iotpublic.IotStateGet.Query

import java.util.Calendar
import java.util.TreeMap

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SocketViewModel constructor(application: Application) : MiddleViewModel(application) {
    /**
     * Values from the state command with cid 67; the countdown methods compare the first element
     * with 0x80.
     */
    val socket = MutableLiveData<List<Long>>()

    lateinit var did: String

    /**
     * Countdown answer from the server, or null when there is none or its action does not pass the
     * filter in `getCountdownTimer`.
     */
    var mAnswer = MutableLiveData<Answer>()

    /**
     * Nearest upcoming timer task, or null when none has a future run within a week.
     */
    var mTimer = MutableLiveData<TimetaskCmd>()

    /**
     * Epoch seconds of local midnight, set when this is built and again on each timer list load.
     */
    var startTime: Int = 0
    //轮询开关状态
    fun getSocketState(refresh: Boolean = false) {
        RpcManager.getInstance().iotStateGet(
            UserCache.INSTANCE.accessToken,
            mutableListOf(
                Query.newBuilder()
                    .setDid(did)
                    .setSdid("")
                    .build()
            ),
            listOf(),
            0,
            object : TokenRefreshListener(mApplication) {
                // Reissues the request after the token refresh, with the default `refresh` value.
                override fun loadAgain() {
                    getSocketState()
                }
            },
            object : BaseSubscribe<iotpublic.IotStateGet.Resp>(mLoad) {
                override fun onNext(value: iotpublic.IotStateGet.Resp) {
                    super.onNext(value)
                    // The values the socket last reported as its state (cid 67), as the lamp's are read.
                    socket.value = value.stateList.flatMap { it.cmdsList }.firstOrNull { it.cid == 67 }?.pintList
                    // The countdown filter reads `socket.value!!`, so it is only queried when a
                    // state value exists.
                    if (socket.value != null) getCountdownTimer()
                    getLampTimerList()
                }
            }
        )
    }

    //查询倒计时
    fun getCountdownTimer() {
        RpcManager.getInstance().countdownGet(
            UserCache.INSTANCE.accessToken,
            mutableListOf(
                iotpublic.IotCountdownGet.Query.newBuilder()
                    .setDid(did)
                    .setSdid("")
                    .build()
            ),
            object : TokenRefreshListener(mApplication) {
                override fun loadAgain() {
                    getCountdownTimer()
                }
            },
            object : BaseSubscribe<Resp>() {
                override fun onNext(value: Resp) {
                    super.onNext(value)
                    val answerList = value.ansList
                    // An empty answer list clears mAnswer.
                    if (answerList.isNotEmpty()) {
                        val answer = answerList[0]
                        // Keeps the answer only when its action is the other of 0x80/0x81. If
                        // `socket[0]` is 0x80, an answer with action 0x81 is kept. If `socket[0]`
                        // is anything else, only action 0x80 is kept.
                        if (socket.value!![0] == 0x80L) {
                            if (answer.action == 0x81L) {
                                mAnswer.value = answer
                            } else {
                                mAnswer.value = null
                            }
                        } else {
                            if (answer.action == 0x80L) {
                                mAnswer.value = answer
                            } else {
                                mAnswer.value = null
                            }
                        }
                    } else {
                        mAnswer.value = null
                    }
                }
            }
        )
    }

    /**
     * Sets `startTime` at construction, so it is usable before any timer list arrives.
     */
    init {
        val calendar = Calendar.getInstance()

        calendar.set(
            calendar[Calendar.YEAR],
            calendar[Calendar.MONTH],
            calendar[Calendar.DAY_OF_MONTH],
            0,
            0,
            0
        )

        // `set` leaves the millisecond field unchanged, and dividing by 1000 drops it.
        startTime = (calendar.timeInMillis / 1000).toInt()
    }


    /**
     * Runs on the main thread for each posted `TimerBus` and reloads the nearest timer.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateTimerTask(timerBus: TimerBus) {
        getLampTimerList()
    }

    internal fun getLampTimerList() {
        RpcManager.getInstance().timeTask(
            UserCache.INSTANCE.accessToken,
            1,
            15,
            did,
            "",
            object : TokenRefreshListener(mApplication) {
                override fun loadAgain() {
                    getLampTimerList()
                }
            },
            object : BaseSubscribe<iotpublic.IotTimetaskGet.Resp>() {
                override fun onNext(value: iotpublic.IotTimetaskGet.Resp) {
                    super.onNext(value)
                    // Sorted by day offset (0..7). Each entry holds the task with the earliest
                    // start on that offset.
                    val set: MutableMap<Int, TimetaskCmd> = TreeMap()
                    val c = Calendar.getInstance()
                    c.set(c[Calendar.YEAR], c[Calendar.MONTH], c[Calendar.DAY_OF_MONTH], 0, 0, 0)
                    // Recomputed here so a list loaded after midnight uses the new day.
                    startTime = (c.timeInMillis / 1000).toInt()
                    // Smallest offset accepted so far. It starts at 7 so a slot a full week ahead
                    // still qualifies.
                    var tDiff = 7
                    // Maps `DAY_OF_WEEK` (Sunday=1 … Saturday=7) to Monday=1 … Sunday=7.
                    var currentWeek = c[Calendar.DAY_OF_WEEK] - 1
                    if (currentWeek == 0) currentWeek = 7
                    for (cell in value.ttcmdsList) {
                        for (week in cell.weekDayList) {
                            var diff: Int
                            // Weekday 0 is handled as Sunday (7). For example, on Wednesday (3),
                            // weekday 0 gives offset 4 and weekday 1 gives 1−3=−2, which becomes
                            // 5.
                            diff = if (week == 0) {
                                //是否包括0
                                7 - currentWeek
                            } else {
                                week - currentWeek
                            }
                            if (diff < 0) {
                                diff += 7
                            }
                            // `startSec` is taken as seconds from local midnight.
                            val startAt = cell.startSec + startTime
                            var nextAt = startAt + diff * 24 * 60 * 60
                            // A slot earlier today runs next a week later.
                            if (diff == 0 && nextAt <= System.currentTimeMillis() / 1000) {
                                diff = 7
                                nextAt += 7 * 24 * 60 * 60
                            }
                            // Only future runs count. A past slot on a later offset cannot occur,
                            // because `diff` is above 0 there.
                            if (nextAt > System.currentTimeMillis() / 1000) {
                                // `tDiff` only shrinks. Offsets larger than the final `tDiff` stay
                                // in the map but are never published.
                                if (diff <= tDiff) {
                                    val exists = set[diff]
                                    if (exists != null) {
                                        val existsAt = exists.startSec + startTime
                                        // Same offset, so the run times differ only by `startSec`.
                                        // The earlier task replaces the stored one.
                                        if (nextAt < existsAt + diff * 24 * 60 * 60) {
                                            set[diff] = cell
                                        }
                                    } else {
                                        set[diff] = cell
                                    }
                                    tDiff = diff
                                }
                            }
                        }
                    }
                    if (set.size > 0) {
                        // `tDiff` equals the smallest key stored, so this is the soonest task.
                        mTimer.value = set[tDiff]

                    } else {
                        mTimer.value = null

                    }
                    set.clear()
                }
            }
        )
    }

    //删除倒计时
    fun delCountdownTimer() {
        RpcManager.getInstance().countdownCancel(
            UserCache.INSTANCE.accessToken,
            did,
            "",
            0,
            object : TokenRefreshListener(mApplication) {
                override fun loadAgain() {
                    delCountdownTimer()
                }
            },
            object : BaseSubscribe<iotpublic.IotCountdownCancel.Resp>() {
                override fun onNext(value: iotpublic.IotCountdownCancel.Resp) {
                    super.onNext(value)
                    // Clears the shown countdown once the server confirms the cancel.
                    mAnswer.value = null
                }
            }
        )
    }


    //更改倒计时
    fun setCountdownTimer(time: Long) {
        // Chooses the action opposite to the current state: `socket[0]` 0x80 gives 0x81, and
        // anything else gives 0x80. This matches the filter in `getCountdownTimer`.
        var action = 0x80L
        if (socket.value!![0] == 0x80L) {
            action = 0x81L
        }
        RpcManager.getInstance().countdownStart(
            UserCache.INSTANCE.accessToken,
            did,
            "",
            time,
            action,
            0,
            object : TokenRefreshListener(mApplication) {
                override fun loadAgain() {
                    setCountdownTimer(time)
                }
            },
            object : BaseSubscribe<iotpublic.IotCountdownStart.Resp>(mLoad) {
                override fun onNext(value: iotpublic.IotCountdownStart.Resp) {
                    super.onNext(value)
                    // Reloads the countdown so `mAnswer` reflects the new timer.
                    getCountdownTimer()
                }
            }
        )
    }

    //是否需要取消
    fun needCancel(): Boolean {
        // True when a countdown is shown and its action differs from the first state value.
        return mAnswer.value != null && mAnswer.value!!.action != socket.value!![0]
    }

    override fun useEventBus(): Boolean {
        return true
    }
}
