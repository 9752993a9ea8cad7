/*
 * Draws a circular progress ring: a light gray full circle, a blue arc for progress out of 100
 * starting at the top and running clockwise, and, when show is true, the percentage centred
 * inside. The styled attribute show is read once at construction, onSizeChanged fixes the ring's
 * geometry, and setting progress schedules a redraw.
 */
package com.xc.august.smart.widge

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import com.xc.august.smart.R
import com.xc.august.smart.extension.color

class CircleProgress @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : View(context, attrs, defStyle) {
    val strokeWidth = 12f
    val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    val textPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    var mWidth = 0f
    var mHeight = 0f
    var radius = 0f
    /**
     * Fixed denominator; progress is not clamped, so 150 gives a "150%" label.
     */
    val max = 100

    var show = true

    /**
     * postInvalidate lets this be assigned from a background thread.
     */
    var progress = 0
        set(value) {
            field = value
            postInvalidate()
        }

    init {
        paint.strokeWidth = strokeWidth
        paint.style = Paint.Style.STROKE

        textPaint.style = Paint.Style.FILL
        textPaint.textSize = 32f
        textPaint.color = context.color(R.color.uniform_text_black_color)

        // With no attributes, as in code-created views, show keeps its default true.
        val typedArray = attrs?.let {
            context.obtainStyledAttributes(
                it,
                R.styleable.circleProgress
            )
        }
        typedArray?.let {
            show = it.getBoolean(R.styleable.circleProgress_show, true)
            it.recycle()
        }
    }

    override  fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Passes the width spec for both dimensions so the view comes out square and the circle
        // fits.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        mWidth = w.toFloat()
        mHeight = h.toFloat()
        // Insets by half the stroke so the stroke stays inside the bounds: width 200 gives radius
        // 94, painting from 88 to 100.
        radius = mWidth / 2 - strokeWidth / 2
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        paint.color = context.color(R.color.uniform_bg_light_gray_color)

        canvas.drawCircle(mWidth / 2, mHeight / 2, radius, paint)

        paint.color = context.color(R.color.uniform_bg_blue_color)

        // Integer progress 25 gives 0.25, a 90° sweep and the label "25%".
        val percent = progress.toFloat() / max.toFloat()
        val text = if (percent == 0f) {
            "0%"
        } else {
            "${(percent * 100).toInt()}%"
        }
        // The oval is inset by half the stroke to match the gray circle; start angle 270° is 12
        // o'clock, since Android measures angles clockwise from 3 o'clock.
        canvas.drawArc(
            strokeWidth / 2, strokeWidth / 2, mWidth - strokeWidth / 2, mHeight - strokeWidth / 2,
            -90f + 360f, percent * 360f,
            false, paint
        )

        if (show) {
            val textBound = Rect()
            textPaint.getTextBounds(text, 0, text.length, textBound)
            val textWidth = textBound.width()
            val textHeight = textBound.height()
            // The text bounds centre it horizontally, and adding half the text height to the
            // midpoint places the baseline so the glyphs sit roughly centred vertically.
            canvas.drawText(
                text,
                (mWidth - textWidth) / 2,
                (mHeight + textHeight) / 2,
                textPaint
            )
        }
    }
}
