package com.xc.august.smart.mvvm.activity

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.xc.august.smart.AppTestRunner
import com.xc.august.smart.R
import com.xc.august.smart.Screens.app
import com.xc.august.smart.Screens.find
import com.xc.august.smart.Screens.nextStarted
import com.xc.august.smart.Screens.settle
import com.xc.august.smart.Screens.start
import com.xc.august.smart.StandInCloud
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowDialog

@RunWith(AppTestRunner::class)
class TimerTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun cloud() {
            StandInCloud.start()
        }
    }

    private fun rows(list: android.app.Activity) = list.findViewById<RecyclerView>(R.id.rv_timer).adapter!!.itemCount

    private fun firstRow(list: android.app.Activity): View {
        val rv = list.findViewById<RecyclerView>(R.id.rv_timer)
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
        list.findViewById<View>(R.id.rl_right).performClick()
        val timer = start(nextStarted(list)!!)

        find(timer, "timer_week_click")!!.performClick()
        settle()
        find(timer, "everyday_click")!!.performClick()
        find(timer, "timer_open")!!.performClick()
        find(timer, "timer_open_click")!!.performClick()
        val submit = ArrayList<View>()
        ShadowDialog.getLatestDialog().window!!.decorView
            .findViewsWithText(submit, app.getString(R.string.pickerview_submit), View.FIND_VIEWS_WITH_TEXT)
        submit.single().performClick()
        find(timer, "time_set_sure")!!.performClick()
        settle(1000)

        assertEquals(1, rows(list))
        val row = firstRow(list)
        assertEquals(app.getString(R.string.everyday), row.findViewById<TextView>(R.id.timer_week).text.toString())
    }
}
