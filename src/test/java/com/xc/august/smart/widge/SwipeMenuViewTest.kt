/*
 * Builds SwipeMenuView rows from a 120-pixel-high content view and a 200-pixel-wide Delete view,
 * laid out 600 wide. drag sends a down, five evenly spaced moves and an up at y 60, then idles the
 * main looper so any settling has finished. setSmooth's callback writes true or false into heard,
 * and the tests compare that list after their drags.
 */
package com.xc.august.smart.widge

import android.app.Activity
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import com.xc.august.smart.AppTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper

@RunWith(AppTestRunner::class)
class SwipeMenuViewTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val heard = ArrayList<Boolean>()

    private fun row(): SwipeMenuView = SwipeMenuView(activity).apply {
        addView(View(activity), ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 120))
        addView(TextView(activity).apply { width = 200; text = "Delete" })
        setSmooth { heard.add(it) }
        measure(
            View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        layout(0, 0, 600, measuredHeight)
    }

    private fun drag(view: View, fromX: Float, toX: Float) {
        val time = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, fromX, 60f, 0))
        val steps = 5
        for (i in 1..steps) {
            // Step i lies i fifths of the way along, so a drag from 500 to 200 moves to 440, 380,
            // 320, 260 and 200.
            val x = fromX + (toX - fromX) * i / steps
            view.dispatchTouchEvent(MotionEvent.obtain(time, time + i * 10L, MotionEvent.ACTION_MOVE, x, 60f, 0))
        }
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 100, MotionEvent.ACTION_UP, toX, 60f, 0))
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aLongDragOpensTheMenuAndATapOnTheRowClosesIt() {
        val row = row()

        // A 300-pixel drag to the left opens the row. A drag from 100 to 100 is a tap and closes
        // it, so setSmooth reports true, then false.
        drag(row, 500f, 200f)
        assertTrue(row.isOpen)
        drag(row, 100f, 100f)

        assertFalse(row.isOpen)
        assertEquals(listOf(true, false), heard)
    }

    @Test
    fun aShortDragSnapsBackClosed() {
        val row = row()

        // A 60-pixel drag leaves the row closed, and setSmooth is never called.
        drag(row, 500f, 440f)

        assertFalse(row.isOpen)
        assertEquals(emptyList<Boolean>(), heard)
    }

    @Test
    fun openingOneRowClosesTheRowOpenBefore() {
        val first = row()
        val second = row()
        // Neither row has a parent, yet opening the second row closes the first.
        drag(first, 500f, 200f)

        drag(second, 500f, 200f)

        assertFalse(first.isOpen)
        assertTrue(second.isOpen)
    }
}
