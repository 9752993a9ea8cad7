/*
 * A single-month page for the haibin calendar that tells days up to today apart from later days.
 * onPreviewHook sets the radius and three paints: gray fill for past days, a 2 px gray-white
 * outline for later days, and red for scheme dots. In onDrawText, past days and today draw in the
 * current-month or selected style. Later days always get the outline and the other-month text,
 * whether selected or not. Today is drawn as selected once CalUtils reports isInit.
 */
package com.xc.august.smart.widge

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint

import com.haibin.calendarview.CalUtils
import com.haibin.calendarview.Calendar
import com.haibin.calendarview.MonthView
import com.xc.august.smart.R
import com.xc.august.smart.app.MyApp
import com.xc.august.smart.extension.color

import kotlin.math.min

class XCMonthView(context: Context) : MonthView(context) {
    /**
     * Set in onPreviewHook; zero until that hook runs.
     */
    var mRadius = 0
    var mBeforePaint = Paint()
    var mAfterPaint = Paint()

    val labelPaint = Paint()

    /**
     * 10 dp in pixels, truncated after adding 0.5: density 2.75 gives 28.
     */
    var offset = (10 * MyApp.app.resources.displayMetrics.density + 0.5f).toInt().toFloat()

    override fun onPreviewHook() {
        // Integer division first: min 90 gives 90/5 = 18, times 2 = 36 px.
        mRadius = min(mItemWidth, mItemHeight) / 5 * 2
        mBeforePaint.color = context.color(R.color.uniform_bg_light_gray_color)
        mAfterPaint.color = context.color(R.color.uniform_bg_gray_white_color)
        labelPaint.color = context.color(R.color.uniform_bg_red_color)

        mBeforePaint.isAntiAlias = true
        labelPaint.isAntiAlias = true
        mAfterPaint.isAntiAlias = true
        mBeforePaint.style = Paint.Style.FILL
        labelPaint.style = Paint.Style.FILL
        // Stroke style makes later days a ring rather than a disc; the stroke is 2 px.
        mAfterPaint.style = Paint.Style.STROKE
        mAfterPaint.strokeWidth = 2.0F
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
        // days up to today are filled, later days only outlined
        if (calendar.compareTo(CalUtils.getInstance().curDay) <= 0) {
            canvas.drawCircle(cx.toFloat(), cy.toFloat(), mRadius.toFloat(), mBeforePaint)
            if (calendar.isCurrentDay) {
                // When isInit is true, today looks selected even if isSelected is false; otherwise
                // only its number is drawn, in the current-month paint.
                if (CalUtils.getInstance().isInit) {
                    canvas.drawCircle(cx.toFloat(), cy.toFloat(), mRadius.toFloat(), mSelectedPaint)
                    canvas.drawText(
                        calendar.day.toString(),
                        cx.toFloat(),
                        mTextBaseLine + y,
                        mSelectTextPaint
                    )
                } else {
                    canvas.drawText(
                        calendar.day.toString(),
                        cx.toFloat(),
                        mTextBaseLine + y,
                        mCurMonthTextPaint
                    )
                }
            }
            // A selected day is overdrawn here, today included, so a selected today gets the
            // selected circle and number twice.
            if (isSelected) {
                canvas.drawCircle(cx.toFloat(), cy.toFloat(), mRadius.toFloat(), mSelectedPaint)
                canvas.drawText(
                    calendar.day.toString(),
                    cx.toFloat(),
                    mTextBaseLine + y,
                    mSelectTextPaint
                )
            } else {
                // Today's number was already drawn above, so this branch only covers other
                // unselected past days.
                if (!calendar.isCurrentDay) {
                    canvas.drawText(
                        calendar.day.toString(),
                        cx.toFloat(),
                        mTextBaseLine + y,
                        if (calendar.isCurrentMonth) mCurMonthTextPaint else mOtherMonthTextPaint
                    )
                }
            }

        } else {
            // Ignores isSelected and isCurrentMonth: every later day looks the same.
            canvas.drawCircle(cx.toFloat(), cy.toFloat(), mRadius.toFloat(), mAfterPaint)
            canvas.drawText(
                calendar.day.toString(),
                cx.toFloat(),
                mTextBaseLine + y,
                mOtherMonthTextPaint
            )
        }
    }

    override fun onDrawSelected(
        canvas: Canvas,
        calendar: Calendar,
        x: Int,
        y: Int,
        hasScheme: Boolean
    ): Boolean {
        val cx = x + mItemWidth / 2
        val cy = y + mItemHeight / 2
        // Draws the same selected circle as onDrawText uses, at the cell centre.
        canvas.drawCircle(cx.toFloat(), cy.toFloat(), mRadius.toFloat(), mSelectedPaint)
        return false
    }

    override fun onDrawScheme(canvas: Canvas, calendar: Calendar?, x: Int, y: Int) {
        // Red dot of fixed 6 px radius, placed offset px in from the cell's right edge and down
        // from its top.
        canvas.drawCircle(x + mItemWidth - offset, y+offset, 6f, labelPaint)
    }
}
