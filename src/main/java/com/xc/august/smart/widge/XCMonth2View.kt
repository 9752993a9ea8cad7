/*
 * A month page for the haibin calendar's multi-month view that draws each day as a circle with its
 * number. Radius and paint colours are set in onPreviewHook before the other draw hooks use them.
 * onDrawText draws the light gray disc and the number, with selected days overdrawn in the
 * selected paint. Days with a scheme also get a small red dot near the cell's top-right corner.
 */
package com.xc.august.smart.widge

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint

import com.haibin.calendarview.Calendar
import com.haibin.calendarview.MultiMonthView
import com.xc.august.smart.R
import com.xc.august.smart.app.MyApp
import com.xc.august.smart.extension.color

import kotlin.math.min

class XCMonth2View(context: Context) : MultiMonthView(context) {

    /**
     * Set in onPreviewHook; stays 0 until that hook has run.
     */
    var mRadius = 0

    /**
     * 时间点的画笔
     */
    var mBeforePaint = Paint()

    val labelPaint = Paint()

    /**
     * 10 dp in pixels, rounded: density 3 gives 30.5, truncated to 30.
     */
    var offset = (10 * MyApp.app.resources.displayMetrics.density + 0.5f).toInt().toFloat()


    override fun onPreviewHook() {
        // Integer math: cell 100 by 80 gives 80/5 = 16, then 16*2 = 32, so the circle fills four
        // fifths of the shorter side.
        mRadius = min(mItemWidth, mItemHeight) / 5 * 2
        mBeforePaint.color =
            context.color(R.color.uniform_bg_light_gray_color)
        labelPaint.color = context.color(R.color.uniform_bg_red_color)

        mBeforePaint.isAntiAlias = true
        labelPaint.isAntiAlias = true
        mBeforePaint.style = Paint.Style.FILL
        labelPaint.style = Paint.Style.FILL
        super.onPreviewHook()
    }


    override fun onDrawText(
        canvas: Canvas,
        calendar: Calendar,
        x: Int,
        y: Int,
        hasScheme: Boolean,
        isSelected: Boolean
    ) {
        val cx = x + mItemWidth / 2
        val cy = y + mItemHeight / 2
        // Every day gets the gray disc first; any selected circle is drawn over it.
        canvas.drawCircle(
            cx.toFloat(),
            cy.toFloat(),
            mRadius.toFloat(),
            mBeforePaint
        )
        if (calendar.isCurrentDay) {
            // Today's number is drawn here, before the selection check, so a selected today has
            // its number drawn twice, the selected paint last.
            canvas.drawText(
                calendar.day.toString(),
                cx.toFloat(),
                mTextBaseLine + y,
                mCurMonthTextPaint
            )
        }
        if (isSelected) {
            canvas.drawCircle(
                cx.toFloat(),
                cy.toFloat(),
                mRadius.toFloat(),
                mSelectedPaint
            )
            canvas.drawText(
                calendar.day.toString(),
                cx.toFloat(),
                mTextBaseLine + y,
                mSelectTextPaint
            )
        } else {
            // Today was already drawn above, so only other unselected days are drawn here, in the
            // current-month or other-month paint.
            if (!calendar.isCurrentDay) {
                canvas.drawText(
                    calendar.day.toString(),
                    cx.toFloat(),
                    mTextBaseLine + y,
                    if (calendar.isCurrentMonth) mCurMonthTextPaint else mOtherMonthTextPaint
                )
            }
        }
    }

    override fun onDrawSelected(
        canvas: Canvas,
        calendar: Calendar?,
        x: Int,
        y: Int,
        hasScheme: Boolean,
        isSelectedPre: Boolean,
        isSelectedNext: Boolean
    ): Boolean {
        val cx = x + mItemWidth / 2
        val cy = y + mItemHeight / 2
        // The same circle onDrawText draws for a selected day, at the same centre and radius.
        canvas.drawCircle(cx.toFloat(), cy.toFloat(), mRadius.toFloat(), mSelectedPaint)
        return false
    }


    override fun onDrawScheme(canvas: Canvas, calendar: Calendar?, x: Int, y: Int, isSelected: Boolean) {
        // Dot of fixed 6 px radius, set in from the cell's right edge and top by offset.
        canvas.drawCircle(x + mItemWidth - offset, y+offset, 6f, labelPaint)
    }


}
