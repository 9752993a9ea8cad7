/*
 * Builds each video-overlay widget on a bare Robolectric activity, sends it synthetic touches, and
 * compares what its listeners receive. laidOut gives a view an exact size, so touch points map to
 * known places: the centre of the pad, percentages of the overlay, and positions on the seek bar's
 * track. press sends a down and, unless release is false, an up at the same point 50 ms later.
 */
package com.xc.august.smart.widge

import android.app.Activity
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import com.xc.august.smart.R
import com.xc.august.smart.widge.camera.VerticalSeekBar
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import com.xc.august.smart.AppTestRunner
import org.robolectric.Shadows.shadowOf

/** The controls over a live or recorded video: PTZ pad, recording time, route seek bar. */
@RunWith(AppTestRunner::class)
class PlayerControlsTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    /**
     * EXACTLY specs force the given size, and laying out at the origin makes touch coordinates the
     * view's own pixels.
     */
    private fun <T : View> T.laidOut(width: Int, height: Int): T = apply {
        measure(
            View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)
        )
        layout(0, 0, width, height)
    }

    private fun press(view: View, x: Float, y: Float, release: Boolean = true) {
        val time = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        if (release) view.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0))
    }

    @Test
    fun thePadReportsTheDirectionPressedAndItsRelease() {
        val pad = RoundMenuView(activity).laidOut(200, 200)
        val heard = ArrayList<String>()
        pad.setClickTouchListener(object : RoundMenuView.OnClickTouchListener {
            override fun OnClickTouch(position: Int) {
                heard.add("touch $position")
            }
        })
        pad.setClickUpListener(object : RoundMenuView.OnClickUpListener {
            override fun OnClickUp(position: Int) {
                heard.add("up $position")
            }
        })

        // The presses land near the top, right, bottom and left edges of the 200 by 200 pad and
        // are reported as 0, 1, 2 and 3. Once ptz is 0, the fifth press at the top reports
        // nothing.
        press(pad, 100f, 10f)
        press(pad, 190f, 100f)
        press(pad, 100f, 190f)
        press(pad, 10f, 100f)
        pad.ptz = 0
        press(pad, 100f, 10f)

        assertEquals(
            listOf("touch 0", "up 0", "touch 1", "up 1", "touch 2", "up 2", "touch 3", "up 3"),
            heard
        )
    }

    @Test
    fun aFrameDrawnOverTheVideoIsReportedInPercentOnlyWhileDrawingIsOn() {
        val overlay = AiRecognitionLayout(activity).laidOut(400, 200)
        val reported = ArrayList<List<Long>>()
        overlay.setAiRecognition = { reported.add(it.toList()) }
        val time = SystemClock.uptimeMillis()
        val drag = listOf(
            MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 100f, 50f, 0),
            MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_MOVE, 200f, 100f, 0),
            MotionEvent.obtain(time, time + 20, MotionEvent.ACTION_MOVE, 300f, 150f, 0),
            MotionEvent.obtain(time, time + 30, MotionEvent.ACTION_UP, 300f, 150f, 0)
        )

        // The drag is sent twice and reported only once, after setMoveDragState(true). On the 400
        // by 200 view, (100,50) to (300,150) becomes 100/400, 50/200, 300/400 and 150/200, that is
        // 25, 25, 75 and 75 percent.
        drag.forEach { overlay.dispatchTouchEvent(it) }
        overlay.setMoveDragState(true)
        drag.forEach { overlay.dispatchTouchEvent(it) }

        assertEquals(listOf(listOf(25L, 25L, 75L, 75L)), reported)
    }

    @Test
    fun theRecordingBadgeShowsTheElapsedTimeAndHandsItOn() {
        val badge = RecordTimeView(activity)
        val text = (0 until badge.childCount).map { badge.getChildAt(it) }.filterIsInstance<TextView>().single()
        var handedOn = ""
        badge.setL { handedOn = it }

        // 3_723_000 ms is 3723 s, or 1 h 2 min 3 s, shown as 01:02:03. Idling the main looper runs
        // the queued update, and the setL listener receives the same text.
        badge.start(3_723_000)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("01:02:03", text.text.toString())
        assertEquals("01:02:03", handedOn)

        badge.stop()
        assertEquals(activity.getString(R.string.record_mp4_preparation), text.text.toString())
    }

    @Test
    fun aTapOnThePlaybackVideoReachesItsController() {
        val controller = XCHistoryVideoController2(activity)
        val heard = ArrayList<String>()
        controller.touch = { heard.add("touch $it") }
        controller.click = { heard.add("click") }

        // The tap goes to binding.video's first child. The controller reports touch true on the
        // down, touch false on the up, and then a click.
        press(controller.binding.video.getChildAt(0), 10f, 10f)

        assertEquals(listOf("touch true", "touch false", "click"), heard)
    }

    @Test
    fun theRouteBarMovesOnlyAsAllowedAndReportsOnlyWhenAsked() {
        val bar = VerticalSeekBar(activity).laidOut(40, 216)
        val heard = ArrayList<Int>()
        bar.setOnProgressChangeListener { heard.add(it) }
        // With thumb dragging and click-to-set both off, the press at the top changes nothing, and
        // updateProgress(30, false) reports nothing. Only the press after click-to-set is turned
        // on is heard.
        bar.setUseThumbToSetProgress(false)
        bar.setClickToSetProgress(false)

        press(bar, 20f, 8f)
        bar.updateProgress(30, false)
        bar.setClickToSetProgress(true)
        // The track runs from y 8 (maxValue) down to y 208 (0).
        press(bar, 20f, 108f)

        // y 108 is half way along the track from 8 to 208, so the press sets and reports maxValue
        // / 2.
        assertEquals(listOf(bar.maxValue / 2), heard)
    }
}
