/*
 * Drives the timer, quiet-period and time-setting screens through clicks, then checks what their
 * lists show. StandInCloud is started once before any test and answers the screens' cloud calls,
 * and its store is read back to check the alert a command carried. firstRow lays out a
 * RecyclerView so its first row exists. answerTimeScreen plays the TimeSetActivity that a screen
 * asked for and hands its result back. Each test that signs in uses its own account and device id,
 * passed to the screens as the "did" extra.
 */
package com.xc.august.smart.mvvm.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.net.api.base.OnHeaderRespListener
import com.net.api.base.RpcManager
import com.xc.august.ipc.bean.XCTimeInfo
import com.xc.august.smart.AppTestRunner
import com.xc.august.smart.R
import com.xc.august.smart.Screens.app
import com.xc.august.smart.Screens.find
import com.xc.august.smart.Screens.nextStarted
import com.xc.august.smart.Screens.settle
import com.xc.august.smart.Screens.start
import com.xc.august.smart.StandInCloud
import com.xc.august.smart.cache.UserCache
import com.xc.august.smart.mvvm.factory.BaseSubscribe
import common.time.Timetask
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import userdevice.UserDeviceNoticeSet

@RunWith(AppTestRunner::class)
class TimerTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun cloud() {
            StandInCloud.start()
        }
    }

    /**
     * Counts rows from the adapter rather than from laid-out children, so the count holds even
     * before any layout pass.
     */
    private fun rows(list: android.app.Activity) = list.findViewById<RecyclerView>(R.id.rv_timer).adapter!!.itemCount

    /**
     * A RecyclerView creates no children until it is measured and laid out, so without the fixed
     * 600 by 1000 pass getChildAt(0) would return null. The id defaults to the timer list, and the
     * quiet-period tests pass rv_disturb.
     */
    private fun firstRow(list: android.app.Activity, id: Int = R.id.rv_timer): View {
        val rv = list.findViewById<RecyclerView>(id)
        rv.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 600, 1000)
        return rv.getChildAt(0)
    }

    @Test
    fun aTimerSetForEveryDayIsKeptByTheCloudAndListed() {
        SignedIn.account("timer@example.com", "LAMP000002" to "Desk lamp")
        // as the lamp screen's timing row opens it
        val list = start(Intent(app, TimerListActivity::class.java).putExtra("did", "LAMP000002"))
        // Robolectric only records the Intent that rl_right starts, so the add-timer screen is
        // started here by hand from nextStarted.
        list.findViewById<View>(R.id.rl_right).performClick()
        val timer = start(nextStarted(list)!!)

        find(timer, "timer_week_click")!!.performClick()
        settle()
        find(timer, "everyday_click")!!.performClick()
        find(timer, "timer_open")!!.performClick()
        find(timer, "timer_open_click")!!.performClick()
        // The time picker is a dialog outside the activity's views, so its submit button is found
        // by its text in the latest dialog's window; single() fails if no button or more than one
        // matches.
        val submit = ArrayList<View>()
        ShadowDialog.getLatestDialog().window!!.decorView
            .findViewsWithText(submit, app.getString(R.string.pickerview_submit), View.FIND_VIEWS_WITH_TEXT)
        submit.single().performClick()
        find(timer, "time_set_sure")!!.performClick()
        settle(1000)

        // The list screen is still open underneath, so after the settle(1000) it is expected to
        // hold exactly one row labelled everyday.
        assertEquals(1, rows(list))
        val row = firstRow(list)
        assertEquals(app.getString(R.string.everyday), row.findViewById<TextView>(R.id.timer_week).text.toString())
    }

    /** The time screen, opened with these days and times, confirms them and gives them back to the screen that asked. */
    private fun answerTimeScreen(screen: Activity, asked: Intent, days: IntArray, time: XCTimeInfo) {
        val timeSet = start(Intent(app, TimeSetActivity::class.java).putExtra("days", days).putExtra("timeInfo", time))
        find(timeSet, "time_set_sure")!!.performClick()
        // Robolectric does not pass results between activities by itself, so the result code and
        // Intent that TimeSetActivity set on confirming are delivered to the asking screen,
        // matched to the request it made.
        shadowOf(screen).receiveResult(asked, shadowOf(timeSet).resultCode, shadowOf(timeSet).resultIntent)
        settle(1000)
    }

    /** The days of the quiet period the screen lists first. */
    private fun week(screen: Activity) =
        firstRow(screen, R.id.rv_disturb).findViewById<TextView>(R.id.guarding_mode_week).text.toString()

    @Test
    fun aQuietPeriodAddedIsListedWithItsDaysAndTimes() {
        SignedIn.account("quiet@example.com", "CAM0000Q01" to "Porch")
        val quiet = start(Intent(app, WithoutDisturbActivity::class.java).putExtra("did", "CAM0000Q01"))
        // The add button starts the time screen for a result. The recorded request is kept in
        // asked and answered twice: once for the add and once for the edit.
        find(quiet, "without_disturb_add_time")!!.performClick()
        val asked = shadowOf(quiet).nextStartedActivityForResult
        // the period as the time screen gives it back
        answerTimeScreen(quiet, asked.intent, intArrayOf(0, 1, 2, 3, 4, 5, 6), XCTimeInfo(79200, 21600))

        // The times are seconds of the day. 79200 / 3600 = 22 gives 22:00, and 21600 / 3600 = 6
        // gives 06:00. The end is earlier than the start, so it carries the next_day label. Days 0
        // through 6 show as everyday.
        val row = firstRow(quiet, R.id.rv_disturb)
        assertEquals(app.getString(R.string.everyday), row.findViewById<TextView>(R.id.guarding_mode_week).text.toString())
        assertEquals("22:00 ${app.getString(R.string.to)} ${app.getString(R.string.next_day)}06:00",
            row.findViewById<TextView>(R.id.guarding_mode_date).text.toString())
        // the cloud keeps one period, so no second can be added
        assertEquals(View.GONE, quiet.findViewById<View>(R.id.without_disturb_add_time).visibility)

        // editing the row (swipe_body) asks the time screen with the same request: the edit replaces the period
        answerTimeScreen(quiet, asked.intent, intArrayOf(0, 6), XCTimeInfo(3600, 7200))
        // There is still one row after the edit, and its days, 0 and 6, show as weekend.
        assertEquals(1, quiet.findViewById<RecyclerView>(R.id.rv_disturb).adapter!!.itemCount)
        assertEquals(app.getString(R.string.weekend), week(quiet))
    }

    @Test
    fun aQuietPeriodWithNoTimesLeavesThePeriodToBeAdded() {
        SignedIn.account("quiet3@example.com", "CAM0000Q03" to "Porch")
        // Before the screen opens, a notice setting is sent through RpcManager. Its Timetask has
        // weekdays 0 and 6 and enable 1 but no times, and its callbacks are empty.
        RpcManager.getInstance().userDeviceNoticeSet(UserCache.INSTANCE.accessToken, "CAM0000Q03", null, 1, listOf(), 0,
            Timetask.newBuilder().addAllWeekDay(listOf(0, 6)).setEnable(1).build(), OnHeaderRespListener { }, object : BaseSubscribe<UserDeviceNoticeSet.Resp>() {})
        settle(1000)
        val quiet = start(Intent(app, WithoutDisturbActivity::class.java).putExtra("did", "CAM0000Q03"))
        settle(1000)
        assertEquals(View.VISIBLE, quiet.findViewById<View>(R.id.without_disturb_add_time).visibility)
    }

    @Test
    fun theNotificationsSwitchAndTheQuietPeriodInTheDeviceSettingsAreKeptTogetherByTheCloud() {
        SignedIn.account("quiet2@example.com", "CAM0000Q02" to "Porch")
        // as the camera's screen opens its settings
        val camera = Intent(app, DeviceSettingActivity::class.java).putExtra("did", "CAM0000Q02")
            .putExtra("device", SignedIn.device("CAM0000Q02"))
        val settings = start(camera)
        val add = settings.findViewById<View>(R.id.without_disturb_add_time)
        add.performClick()
        answerTimeScreen(settings, shadowOf(settings).nextStartedActivityForResult.intent, intArrayOf(0, 6), XCTimeInfo(3600, 7200))
        assertEquals(View.GONE, add.visibility)

        // switched on (alert 1), the device's all-day task replaces the period, and the list shows it
        find(settings, "disturb_use")!!.performClick()
        settle(1000)
        assertEquals(app.getString(R.string.everyday), week(settings))

        // the edited period keeps the switch's alert; opened again, the screen reads the period back
        firstRow(settings, R.id.rv_disturb).findViewById<View>(R.id.swipe_body).performClick()
        answerTimeScreen(settings, shadowOf(settings).nextStartedActivityForResult.intent, intArrayOf(1, 2, 3, 4, 5), XCTimeInfo(79200, 21600))
        assertEquals(app.getString(R.string.monday_through_friday), week(settings))
        // Reads the alert of the last UserDeviceNoticeSet command held for this device. The value
        // is cast to Number and converted, so any numeric type the store holds works.
        val alert = { (StandInCloud.start().store.lastCommand("UserDeviceNoticeSet", "CAM0000Q02")!!["alert"] as Number).toInt() }
        assertEquals(1, alert())
        // Starting the same Intent again makes a new settings screen, which has to read the period
        // from the cloud rather than from the first screen.
        val again = start(camera)
        settle(1000)
        assertEquals(app.getString(R.string.monday_through_friday), week(again))

        // deleted, the period goes and the alert stays
        firstRow(settings, R.id.rv_disturb).findViewById<View>(R.id.delete).performClick()
        settle(1000)
        assertEquals(View.VISIBLE, add.visibility)
        assertEquals(1, alert())
    }

    @Test
    fun aCustomRepeatWithNoDayTickedCannotBeConfirmed() {
        // TimeSetActivity is opened with a timeInfo but no days. The repeat chooser is opened,
        // then its custom day list, and OK is pressed with nothing ticked; the screen's confirm
        // must stay disabled.
        val timeSet = start(Intent(app, TimeSetActivity::class.java).putExtra("timeInfo", XCTimeInfo(79200, 21600)))
        find(timeSet, "time_set_week_click")!!.performClick()
        settle()
        find(timeSet, "custom_click")!!.performClick()
        settle()
        // the day list's OK with no day ticked
        find(timeSet, "sure")!!.performClick()
        settle()

        assertFalse(find(timeSet, "time_set_sure")!!.isEnabled)
    }
}
