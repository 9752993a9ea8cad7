/*
 * Draws a vertical connection indicator: a tinted disc with a white core in the middle, three
 * small dots above it and three below, spaced evenly in the leftover height. An endless 800 ms
 * ValueAnimator serves only as a clock, since its value is never read. Each repeat moves the two
 * highlighted dot indices one step and redraws. Every coordinate comes from the sizes stored in
 * onSizeChanged, so drawing depends on that having run. starAnim and stopAnim drive the loop from
 * outside.
 */
package com.xc.august.smart.widge

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.xc.august.smart.R
import com.xc.august.smart.extension.color

class DeviceConnView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : View(context, attrs, defStyle) {

    val pointColor = context.color(R.color.uniform_bg_blue_color)
    val centerColor = Color.WHITE
    val pointPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    val centerPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    var mWidth = 0F
    var mHeight = 0F
    var radius = 0F
    var vacancy = 0F
    var clearance = 0F
    var pointRadius = 8F

    /**
     * Dot indices run 0 to 5, top to bottom. first gets medium alpha and second gets full alpha;
     * both advance together, so they stay one apart and never match.
     */
    var first = 1
    var second = 2
    val anim = ValueAnimator.ofFloat(0f, 1f)
    val count = 6

    init {
        pointPaint.color = pointColor
        pointPaint.style = Paint.Style.FILL
        centerPaint.style = Paint.Style.FILL
        anim.duration = 800
        anim.repeatCount = ValueAnimator.INFINITE
        anim.addListener(object : Animator.AnimatorListener {
            // Runs once per 800 ms cycle but not at start, so the starting highlight on dots 1 and
            // 2 holds for the first cycle; the modulo wraps index 5 back to 0.
            override fun onAnimationRepeat(animation: Animator) {
                first = (first + 1) % count
                second = (second + 1) % count
                invalidate()
            }
            override fun onAnimationEnd(animation: Animator) {

            }

            override fun onAnimationStart(animation: Animator) {

            }

            override fun onAnimationCancel(animation: Animator) {

            }
        })

    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        mWidth = w.toFloat()
        mHeight = h.toFloat()
        radius = mWidth / 2
        // Space left above and below the center circle, shared by the points
        vacancy = mHeight - mWidth
        // Eight equal gaps: four around the top three dots and four around the bottom three, which
        // puts one gap between the disc and each group. For width 100 and height 300, vacancy is
        // 200 and clearance is (200 - 96) / 8 = 13.
        clearance = (vacancy - (count * 2 * pointRadius)) / (count + 2)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawCenterCirCle(canvas)
        drawPoint(canvas)
    }

    private fun drawPoint(canvas: Canvas?) {
        val operate = count / 2

        for (i in 0 until operate) {
            pointPaint.alpha = 85
            if (i == first) {
                pointPaint.alpha = 125
            }
            if (i == second) {
                pointPaint.alpha = 255
            }
            // Top dot centers: with the example sizes y is 21, 50 and 79. The last dot ends at 87,
            // one clearance above the disc top at 100.
            canvas?.drawCircle(
                mWidth / 2, ((i + 1) * clearance) + (i * 2 + 1) * pointRadius, pointRadius,
                pointPaint
            )
        }

        for (i in 3 until count) {
            pointPaint.alpha = 85
            if (i == first) {
                pointPaint.alpha = 125
            }
            if (i == second) {
                pointPaint.alpha = 255
            }
            // Bottom dots add the disc's height (mWidth) and two more gaps. With the example
            // sizes, i = 3 gives 65 + 100 + 56 = 221, so its top at 213 sits 13 below the disc
            // bottom at 200.
            canvas?.drawCircle(
                mWidth / 2, (i + 2) * clearance + mWidth + (i * 2 + 1) * pointRadius, pointRadius,
                pointPaint
            )
        }
    }


    private fun drawCenterCirCle(canvas: Canvas?) {
        val centerRadius = 2 * radius / 3
        centerPaint.color = pointColor
        centerPaint.alpha = 125
        // The outer disc spans the full width at about half alpha. The white core has two thirds
        // of its radius and is drawn second so it covers the middle.
        canvas?.drawCircle(mWidth / 2, mHeight / 2, radius, centerPaint)
        centerPaint.color = centerColor
        centerPaint.alpha = 255
        canvas?.drawCircle(mWidth / 2, mHeight / 2, centerRadius, centerPaint)
    }


    fun starAnim() {
        anim.start()
    }

    fun stopAnim() {
        // Cancelling leaves first and second as they are, so a later starAnim resumes from the
        // current highlight.
        anim.cancel()
    }

}
