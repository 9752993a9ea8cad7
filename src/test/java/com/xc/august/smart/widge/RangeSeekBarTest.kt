/*
 * Drags the thumbs of a RangeSeekBar laid out 1026 pixels wide, and records every listener
 * callback in events as text. Values are formatted with the thumbs' "0" format, so 20.0 reads as
 * 20. setProgress also reaches onRangeChanged with isFromUser false, so each list of events starts
 * with that range.
 */
package com.xc.august.smart.widge

import android.app.Activity
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import com.xc.august.smart.widge.rangeSeekBar.OnRangeChangedListener
import com.xc.august.smart.widge.rangeSeekBar.RangeSeekBar
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import com.xc.august.smart.AppTestRunner

@RunWith(AppTestRunner::class)
class RangeSeekBarTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val events = ArrayList<String>()
    /**
     * JUnit creates a new test object for each test, so every test starts with a fresh bar and an
     * empty events list.
     */
    private val bar = RangeSeekBar(activity).apply {
        setIndicatorTextDecimalFormat("0")
        setOnRangeChangedListener(object : OnRangeChangedListener {
            override fun onRangeChanged(view: RangeSeekBar, leftValue: Float, rightValue: Float, isFromUser: Boolean) {
                events.add("range ${leftSeekBar.indicatorTextDecimalFormat.format(leftValue)}-" +
                    "${rightSeekBar.indicatorTextDecimalFormat.format(rightValue)} $isFromUser")
            }

            override fun onStartTrackingTouch(view: RangeSeekBar, isLeft: Boolean) {
                events.add("start $isLeft")
            }

            override fun onStopTrackingTouch(view: RangeSeekBar, isLeft: Boolean) {
                events.add("stop $isLeft")
            }
        })
        measure(
            View.MeasureSpec.makeMeasureSpec(1026, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        layout(0, 0, measuredWidth, measuredHeight)
    }

    /** The x of a value on the 0..100 track, which runs from 13 to 1013. */
    private fun x(value: Int) = 13f + value * 10f

    @Test
    fun draggingAThumbReportsTheRangeAndTheThumb() {
        bar.setProgress(20, 60)
        val time = SystemClock.uptimeMillis()
        // All touches are sent 13 pixels above the bar's bottom edge.
        val y = bar.height - 13f

        // The down at x(60) = 613 lands on the right thumb, which sits at 60. The move to x(75) =
        // 763 then gives start false, range 20-75 true and stop false, where false names the right
        // thumb.
        bar.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x(60), y, 0))
        bar.dispatchTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_MOVE, x(75), y, 0))
        bar.dispatchTouchEvent(MotionEvent.obtain(time, time + 20, MotionEvent.ACTION_UP, x(75), y, 0))

        assertEquals(listOf("range 20-60 false", "start false", "range 20-75 true", "stop false"), events)
        assertEquals(75f, bar.rangeSeekBarState[1].value, 0.01f)
    }

    @Test
    fun theLeftThumbCannotPassTheRightOne() {
        bar.setProgress(20, 60)
        val time = SystemClock.uptimeMillis()
        val y = bar.height - 13f

        // The left thumb, dragged from 20 toward 90, stops at 60, where the right thumb sits, and
        // the right thumb stays at 60.
        bar.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x(20), y, 0))
        bar.dispatchTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_MOVE, x(90), y, 0))

        assertEquals(60f, bar.rangeSeekBarState[0].value, 0.01f)
        assertEquals(60f, bar.rangeSeekBarState[1].value, 0.01f)
    }
}
