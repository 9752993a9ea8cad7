/*
 * Robolectric tests of the switch widget. One flips the bare switch from its layout binding with
 * two clicks and checks the states its listener hears. The other shows a SwitchFrameLayout in an
 * activity, lays it out and taps it with real touch events. It then checks the state the row's
 * click listener saw, that the tap did not change that state, and that setting toggle reaches the
 * inner switch.
 */
package com.xc.august.smart.widge

import android.app.Activity
import android.content.Context
import android.os.Looper
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.xc.august.smart.databinding.FrameLayoutSwitchBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import com.xc.august.smart.AppTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(AppTestRunner::class)
class SwitchTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * setup() runs the activity up to resumed and visible, so a row set as its content is attached
     * to a window and can post its click.
     */
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    @Test
    fun tappingTheSwitchFlipsItAndReportsTheNewState() {
        val switch = FrameLayoutSwitchBinding.inflate(LayoutInflater.from(context)).toggleView
        val heard = ArrayList<Boolean>()
        switch.setOnCheckedChangeListener { _, checked -> heard.add(checked) }

        switch.performClick()
        switch.performClick()

        assertEquals(listOf(true, false), heard)
        assertFalse(switch.isChecked)
    }

    @Test
    fun aSwitchRowReportsTheStateBeforeTheTapAndShowsWhatItIsGiven() {
        val row = SwitchFrameLayout(activity)
        activity.setContentView(row)
        var before: Boolean? = null
        row.setOnClickListener { before = row.toggle }
        row.toggle = true
        // Without a measure and layout, the row and its children keep zero size, so the touch at
        // (20, 20) would hit no child.
        layOut(row)

        tap(row)

        assertEquals(true, before)
        // The row does not flip itself: its owner sends the change and then sets the result.
        assertTrue(row.toggle)
        row.toggle = false
        assertFalse(FrameLayoutSwitchBinding.bind(row.getChildAt(0)).toggleView.isChecked)
    }

    private fun layOut(view: View) {
        view.measure(
            View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY)
        )
        view.layout(0, 0, 600, 100)
    }

    private fun tap(view: View) {
        val time = SystemClock.uptimeMillis()
        // The tap lands on the switch drawn inside the row.
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 20f, 20f, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, 20f, 20f, 0))
        // The view posts its click from ACTION_UP rather than running it at once, so the paused
        // main looper must run it before the asserts.
        shadowOf(Looper.getMainLooper()).idle()
    }
}
