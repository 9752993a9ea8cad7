/*
 * Draws each day cell of a week row for the calendar library's WeekView. Days up to and including
 * today get a filled gray circle. Later days get a stroked outline circle. The selected day gets a
 * filled circle with selection text, and scheme days get a small red dot near the top-right
 * corner. onPreviewHook sizes the circle radius from the cell and sets up the three paints. The
 * drawing callbacks take the cell's x origin from their arguments, and y comes from the base view.
 * Today's highlight also depends on CalUtils' isInit flag.
 */
package com.xc.august.smart.widge

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import com.haibin.calendarview.CalUtils
import com.haibin.calendarview.Calendar
import com.haibin.calendarview.WeekView
import com.xc.august.smart.R
import com.xc.august.smart.app.MyApp
import com.xc.august.smart.extension.color

class XCWeekVIew(context: Context) : WeekView(context) {

    /**
     * Circle radius in pixels, set in onPreviewHook to two fifths of the smaller cell side.
     * Integer division happens first, so a 100 px side gives 100 / 5 * 2 = 40, while a 99 px side
     * gives 19 * 2 = 38.
     */
    var mRadius = 0
    /**
     * 以前的日子画笔
     */
    var mBeforePaint = Paint()

    /**
     * 以后的日子画笔
     */
    var mAfterPaint = Paint()

    /**
     * 红点角标画笔
     */
    var labelPaint = Paint()

    /**
     * 角标边距
     */
    var offset = (10 * MyApp.app.resources.displayMetrics.density + 0.5f).toInt().toFloat()

    /**
     * 绘制前的准备工作：计算圆半径并初始化画笔
     */
    override fun onPreviewHook() {
        mRadius = Math.min(mItemWidth, mItemHeight) / 5 * 2
        mBeforePaint.color = context.color(R.color.uniform_bg_light_gray_color)
        mAfterPaint.color = context.color(R.color.uniform_bg_gray_white_color)
        labelPaint.color = context.color(R.color.uniform_bg_red_color)
        mBeforePaint.isAntiAlias = true
        labelPaint.isAntiAlias = true
        mAfterPaint.isAntiAlias = true
        mBeforePaint.style = Paint.Style.FILL
        labelPaint.style = Paint.Style.FILL
        // Only future days use STROKE, so they show as 2 px outlined rings. Past days, today and
        // the red dot are filled discs.
        mAfterPaint.style = Paint.Style.STROKE
        mAfterPaint.strokeWidth = 2f
        super.onPreviewHook()
    }

    /**
     * 绘制选中效果：在日期中心画一个选中圆
     *
     * @param canvas     canvas
     * @param calendar   日历日历calendar
     * @param x          日历Card x起点坐标
     * @param hasScheme hasScheme 非标记的日期
     *
     * @return false
     */
    override fun onDrawSelected(canvas: Canvas, calendar: Calendar?, x: Int, hasScheme: Boolean): Boolean {
        // The selection circle is centred on the cell with mRadius, the same size as the day
        // background circles, and false is handed back to WeekView.
        canvas.drawCircle((x + mItemWidth / 2).toFloat(), (y + mItemHeight / 2).toFloat(), mRadius.toFloat(), mSelectedPaint)
        return false
    }

    /**
     * 绘制标记的事件日
     *
     * @param canvas   canvas
     * @param calendar 日历calendar
     * @param x          日历Card x起点坐标
     */
    override fun onDrawScheme(canvas: Canvas, calendar: Calendar?, x: Int) {
        /// 绘制小圆点标记
        canvas.drawCircle(x + mItemWidth - offset, y + offset, 6f, labelPaint)
    }

    /**
     * 绘制日期背景与文本
     *
     * @param canvas     canvas
     * @param calendar   日历日历calendar
     * @param x          日历Card x起点坐标
     * @param hasScheme hasScheme 非标记的日期
     * @param isSelected 是否选中
     */
    override fun onDrawText(canvas: Canvas, calendar: Calendar, x: Int, hasScheme: Boolean, isSelected: Boolean) {
        // mTextBaseLine is relative to the row top, so adding y gives the baseline for this row.
        val baselineY = mTextBaseLine + y
        val cx = x + mItemWidth / 2
        val cy = y + mItemHeight / 2
        // compareTo against curDay splits past-and-today from future days. For example, if today
        // is the 10th, the 10th and earlier take this branch, and the 11th goes to the else
        // branch.
        if (calendar.compareTo(CalUtils.getInstance().curDay) <= 0) {//今天以前的日期以及今日
            //背景
            canvas.drawCircle(cx.toFloat(), cy.toFloat(), mRadius.toFloat(), mBeforePaint)
            //今日配置画笔
            if (calendar.isCurrentDay) {
                // When CalUtils reports isInit, today is drawn like a selected day. Otherwise only
                // its number is drawn in the current-month paint, on top of the gray background.
                if (CalUtils.getInstance().isInit) {
                    canvas.drawCircle(cx.toFloat(), cy.toFloat(), mRadius.toFloat(), mSelectedPaint)
                    canvas.drawText(calendar.day.toString(), cx.toFloat(), baselineY.toFloat(), mSelectTextPaint)
                } else {
                    canvas.drawText(calendar.day.toString(), cx.toFloat(), baselineY.toFloat(), mCurMonthTextPaint)
                }
            }
            //选中日期
            if (isSelected) {
                // If today is also selected, its circle and text are drawn a second time here with
                // the same paints.
                canvas.drawCircle(cx.toFloat(), cy.toFloat(), mRadius.toFloat(), mSelectedPaint)
                canvas.drawText(calendar.day.toString(), cx.toFloat(), baselineY.toFloat(), mSelectTextPaint)
            } else {
                // Today's number was already drawn above, so it is skipped here to avoid drawing
                // its text twice.
                if (!calendar.isCurrentDay) {
                    canvas.drawText(calendar.day.toString(), cx.toFloat(), baselineY.toFloat(), if (calendar.isCurrentMonth) mCurMonthTextPaint else mOtherMonthTextPaint)
                }
            }
        } else {//其他
            // Future days ignore isSelected and isCurrentMonth in this method: they always get the
            // outline ring and mOtherMonthTextPaint.
            canvas.drawCircle(cx.toFloat(), cy.toFloat(), mRadius.toFloat(), mAfterPaint)
            canvas.drawText(calendar.day.toString(), cx.toFloat(), baselineY.toFloat(), mOtherMonthTextPaint)
        }

    }

}
