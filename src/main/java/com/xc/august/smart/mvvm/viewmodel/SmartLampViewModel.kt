/*
 * Caches the state of one smart lamp, addressed by did, sends its control commands through
 * RpcManager, and publishes the results as LiveData for the UI. getLampEvent has to finish first,
 * because it fills the lamp list that every setter, the countdown methods and needCancel read with
 * !!. It then fetches the timer tasks, and also the countdown unless silent is set. Each request
 * has a TokenRefreshListener whose loadAgain sends the same call again, and a BaseSubscribe whose
 * onNext updates the LiveData and the cached list.
 */
package com.xc.august.smart.mvvm.viewmodel

import android.app.Application
import android.graphics.Color
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.net.api.base.RpcManager
import com.xc.august.smart.cache.UserCache
import com.xc.august.smart.entries.bus.TimerBus
import com.xc.august.smart.mvvm.factory.BaseSubscribe
import com.xc.august.smart.mvvm.factory.MiddleViewModel
import com.xc.august.smart.utils.TokenRefreshListener
import common.iot.TimetaskCmd
import iotpublic.IotStateGet.Resp
import java.util.ArrayList
import java.util.Calendar
import java.util.TreeMap
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SmartLampViewModel(application: Application) : MiddleViewModel(application) {

    /**
     * Sent as the target of every request in this class, so it must be set before any request is
     * made.
     */
    var did: String? = null

    /**
     * Cached state list: index 0 is the switch value (128 or 129), 2 is hue, 3 is saturation times
     * 100, 4 is brightness times 100 and 5 is colour temperature; indexes 1 and 6 are not read
     * here.
     */
    val lamp = MutableLiveData<MutableList<Long>>()

    /**
     * Hue in degrees plus saturation and brightness as fractions from 0 to 1, the same layout
     * Color.colorToHSV produces.
     */
    var mColor = MutableLiveData<FloatArray>()

    /**
     * 倒计时
     */
    var mAnswer = MutableLiveData<iotpublic.IotCountdownGet.Answer>()

    /**
     * The nearest upcoming timer task, or null when none is due within the next seven days.
     */
    var mTimer = MutableLiveData<TimetaskCmd>()

    /**
     * 色温
     */
    var mTemp = MutableLiveData<Long>()

    /**
     * Epoch seconds of local midnight today. The timer fetch recomputes it, so day offsets stay
     * correct after the date changes.
     */
    var startTime = 0

    init {
        val calendar = Calendar.getInstance()
        // Kotlin's indexed set calls Calendar.set(year, month, date, 0, 0, 0). Milliseconds are
        // not cleared, but dividing by 1000 drops them.
        calendar[calendar[Calendar.YEAR], calendar[Calendar.MONTH], calendar[Calendar.DATE], 0, 0] = 0
        startTime = (calendar.timeInMillis / 1000).toInt()
    }

    /**
     * With silent set, the countdown fetch is skipped, but the timer-task list is always reloaded.
     */
    fun getLampEvent(silent : Boolean = false) {
        val query: MutableList<iotpublic.IotStateGet.Query> = ArrayList()
        query.add(iotpublic.IotStateGet.Query.newBuilder().setDid(did).setSdid("").build())

        RpcManager.getInstance().iotStateGet(UserCache.INSTANCE.accessToken,
                query, emptyList<Int>(), 0,
                object : TokenRefreshListener(mApplication) {
                    override fun loadAgain() {
                        getLampEvent(false)
                    }
                },
                object : BaseSubscribe<Resp>(mLoad, error = false) {
                    public override fun onNext(t: Resp) {
                        super.onNext(t)
                        val lampState = java.util.ArrayList<Long>()
                        // Uses the integer values of the first command with cid 67, then leaves
                        // both loops through the outer label.
                        outer@ for (cmd in t.stateList) {
                            for (baseCmd in cmd.cmdsList) {
                                if (baseCmd.cid == 67) {
                                    for (value in baseCmd.pintList) {
                                        lampState.add(value)
                                    }
                                    break@outer
                                }
                            }
                        }

                        //设备未上报灯的状态时使用默认值
                        if (lampState.isEmpty()) {
                            lampState.add(129)
                            lampState.add(1)
                            lampState.add(120)
                            lampState.add(50)
                            lampState.add(50)
                            lampState.add(1000)
                            lampState.add(123)
                        }
                        // The saturation and brightness values are stored times 100, so they are
                        // divided back into fractions; the defaults 120, 50 and 50 give [120.0,
                        // 0.5, 0.5].
                        mColor.value = floatArrayOf(lampState[2].toFloat(), lampState[3].toFloat() / 100, lampState[4].toFloat() / 100)
                        lamp.value = lampState
                        mTemp.value = lamp.value!![5]
                        Log.e("msg", lamp.value.toString())
                        if (!silent)
                            getCountdownTimer()
                        getLampTimerList()
                    }
                }
        )
    }

    private fun getLampTimerList() {
        RpcManager.getInstance().timeTask(UserCache.INSTANCE.accessToken,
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
                    public override fun onNext(t: iotpublic.IotTimetaskGet.Resp) {
                        super.onNext(t)
                        // Keyed by days from today, so firstKey is the nearest day that has a
                        // task.
                        val treeMap = TreeMap<Int, TimetaskCmd>()//0->今天 1->明天 2->后天
                        val calendar = Calendar.getInstance()
                        calendar[calendar[Calendar.YEAR], calendar[Calendar.MONTH], calendar[Calendar.DATE], 0, 0] = 0
                        startTime = (calendar.timeInMillis / 1000).toInt()
                        // DAY_OF_WEEK runs from Sunday=1 to Saturday=7; after subtracting 1,
                        // Sunday becomes 0 and is moved to 7, so firstDay runs Monday=1 to
                        // Sunday=7.
                        var firstDay = calendar[Calendar.DAY_OF_WEEK] - 1
                        if (firstDay == 0) {
                            firstDay = 7
                        }
                        var maxDay = 7
                        for (cmd in t.ttcmdsList) {
                            for (week in cmd.weekDayList) {
                                //week 0->星期日 1->星期一 2->星期二 3->星期三
                                var day = week - firstDay
                                if (week == 0)
                                    day = 7 - firstDay
                                if (day < 0)
                                    day += 7
                                // Absolute epoch second of this occurrence: midnight today, plus
                                // the task's second of the day, plus whole days.
                                var min = startTime + cmd.startSec + day * 86400
                                // If today's slot has already passed, the next occurrence is the
                                // same weekday one week later, so day becomes 7.
                                if (day == 0 && min <= System.currentTimeMillis() / 1000) {
                                    day = 7
                                    min += 7 * 86400
                                }
                                // maxDay only shrinks to the latest accepted day, so later
                                // occurrences further out than one already found are skipped.
                                if (min > System.currentTimeMillis() / 1000 && day <= maxDay) {
                                    val cd = treeMap[day]
                                    if (cd != null) {//取最早
                                        // On the same day, comparing absolute times comes down to
                                        // comparing startSec, so the earlier task wins.
                                        if (min < startTime + cd.startSec + day * 86400) {
                                            treeMap[day] = cmd
                                        }
                                    } else {
                                        treeMap[day] = cmd
                                    }
                                    maxDay = day
                                }
                            }
                        }

                        if (treeMap.size > 0) {
                            mTimer.value = treeMap[treeMap.firstKey()]
                        } else {
                            mTimer.value = null
                        }
                        treeMap.clear()
                    }
                }
        )
    }

    /**
     * On success, the new temperature is written into mTemp and into index 5 of the cached list in
     * place. The lamp LiveData is not reassigned, so only mTemp observers see the change.
     */
    fun setLampTemp(temp: Int) {
        RpcManager.getInstance().lampTemp(UserCache.INSTANCE.accessToken,
                did,
                "",
                1500,
                1000,
                temp.toLong(),
                object : TokenRefreshListener(mApplication) {
                    override fun loadAgain() {
                        setLampTemp(temp)
                    }
                },
                object : BaseSubscribe<lamp.LampTemp.Resp>() {
                    public override fun onNext(t: lamp.LampTemp.Resp) {
                        super.onNext(t)
                        mTemp.value = temp.toLong()
                        lamp.value!![5] = temp.toLong()
                    }
                }
        )
    }

    fun setLampColor(color: Int, pos: Float) {
        val hsv = FloatArray(3)
        Color.colorToHSV(color, hsv)
        // The colour's own brightness is replaced by pos, which is treated as a fraction. For
        // example, pure red with pos 0.5 sends hue 0, saturation 100 and brightness 50.
        hsv[2] = pos
        RpcManager.getInstance().lampCtrl(UserCache.INSTANCE.accessToken,
                did,
                "",
                128,
                1500,
                1000,
                hsv[0].toLong(),
                (hsv[1] * 100).toLong(),
                (hsv[2] * 100).toLong(),
                0,
                object : TokenRefreshListener(mApplication) {
                    override fun loadAgain() {
                        setLampColor(color, pos)
                    }
                },
                object : BaseSubscribe<lamp.LampCtrl.Resp>() {
                    public override fun onNext(t: lamp.LampCtrl.Resp) {
                        super.onNext(t)
                        // The same hsv array that was sent is published, so mColor holds fractions
                        // while the cached list holds values times 100.
                        mColor.value = hsv
                        lamp.value!![2] = hsv[0].toLong()
                        lamp.value!![3] = (hsv[1] * 100).toLong()
                        lamp.value!![4] = (hsv[2] * 100).toLong()
                    }
                }
        )
    }

    fun setLampLevel(level: Int) {
        RpcManager.getInstance().lampLevel(UserCache.INSTANCE.accessToken,
                did,
                "",
                1500,
                0,
                level.toLong(),
                object : TokenRefreshListener(mApplication) {
                    override fun loadAgain() {
                        setLampLevel(level)
                    }
                },
                object : BaseSubscribe<lamp.LampLevel.Resp>(mLoad) {
                    public override fun onNext(t: lamp.LampLevel.Resp) {
                        super.onNext(t)
                        // The brightness index is overwritten with the raw level, without the
                        // times-100 scaling that setLampColor applies.
                        lamp.value!![4] = level.toLong()
                    }
                }
        )
    }

    fun getCountdownTimer() {

        RpcManager.getInstance().countdownGet(UserCache.INSTANCE.accessToken,
                mutableListOf(iotpublic.IotCountdownGet.Query.newBuilder().setDid(did).setSdid("").build()),
                object : TokenRefreshListener(mApplication) {
                    override fun loadAgain() {
                        getCountdownTimer()
                    }
                }, object : BaseSubscribe<iotpublic.IotCountdownGet.Resp>() {
            public override fun onNext(t: iotpublic.IotCountdownGet.Resp) {
                super.onNext(t)
                // An empty answer list means there is no countdown.
                if (t.ansList.isNotEmpty()) {
                    val answer = t.ansList[0]
                    // Only the first answer is checked. It is kept only when its action is the
                    // opposite of the current switch value; for example, with switch value 128,
                    // only action 129 is kept.
                    if (lamp.value!![0] == 128L) {
                        if (answer.action == 129L) {
                            mAnswer.value = answer
                        } else {
                            mAnswer.value = null
                        }
                    }else{
                        if (answer.action == 128L) {
                            mAnswer.value = answer
                        } else {
                            mAnswer.value = null
                        }
                    }
                } else {
                    mAnswer.value = null
                }
            }
        })
    }

    /**
     * 启动倒计时 到时后把灯切换为与当前相反的开关状态
     */
    fun setCountdownTimer(time: Long) {
        // The countdown action is the opposite of the current switch value, so when the countdown
        // runs out the lamp flips state.
        val action = if(lamp.value!![0] == 128L) 129L else 128L
        RpcManager.getInstance().countdownStart(UserCache.INSTANCE.accessToken,
                did,
                "",
                time,
                action,
                0,
                object : TokenRefreshListener(mApplication) {
                    override fun loadAgain() {
                        setCountdownTimer(time)
                    }
                }, object : BaseSubscribe<iotpublic.IotCountdownStart.Resp>(mLoad) {
            public override fun onNext(t: iotpublic.IotCountdownStart.Resp) {
                super.onNext(t)
                // Reloads the countdown so that mAnswer reflects what the device now has.
                getCountdownTimer()
            }
        })
    }

    fun delCountdownTimer() {
        RpcManager.getInstance().countdownCancel(UserCache.INSTANCE.accessToken,
                did,
                "",
                0,
                object : TokenRefreshListener(mApplication) {
                    override fun loadAgain() {
                        delCountdownTimer()
                    }
                }, object : BaseSubscribe<iotpublic.IotCountdownCancel.Resp>() {
            public override fun onNext(t: iotpublic.IotCountdownCancel.Resp) {
                super.onNext(t)

                mAnswer.value = null
            }
        })
    }

    /**
     * 切换灯的开关状态
     */
    fun lampCtrl() {
        // Flips between the two switch values. The cached hue, saturation, brightness and
        // temperature are sent with the command, so the lamp keeps its colour.
        val action = if (lamp.value!![0] == 128L) 129L else 128L

        RpcManager.getInstance().lampCtrl(UserCache.INSTANCE.accessToken,
                did,
                "",
                action,
                1500,
                0,
                lamp.value!![2],lamp.value!![3],lamp.value!![4],lamp.value!![5],
                object : TokenRefreshListener(mApplication) {
                    override fun loadAgain() {
                        lampCtrl()
                    }
                },
                object : BaseSubscribe<lamp.LampCtrl.Resp>(mLoad) {
                    public override fun onNext(t: lamp.LampCtrl.Resp) {
                        super.onNext(t)

                        lamp.value!![0] = action
                        // Assigning the same list again makes LiveData notify observers of the
                        // in-place change at index 0.
                        lamp.value = lamp.value
                        // A new switch value changes which countdown counts as relevant, so the
                        // countdown is filtered again.
                        getCountdownTimer()
                    }
                }
        )
    }

    /**
     * True only when a countdown is stored and its action differs from the current switch value,
     * which getCountdownTimer already requires for any answer it keeps.
     */
    fun needCancel(): Boolean {
        //存在倒计时且其动作与灯当前的开关状态不同
        return mAnswer.value != null && mAnswer.value!!.action != lamp.value!![0]
    }

    override fun useEventBus(): Boolean {
        return true
    }

    /**
     * EventBus delivers the event on the main thread, which the LiveData value setters inside the
     * timer callback require.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateTimerTask(timerBus: TimerBus) {
        getLampTimerList()
    }
}
