/*
 * Draws a pill-shaped track, then a second pill over it from the left edge whose length is the
 * used share of the width. setPercent stores the share and triggers a redraw.
 */
package com.xc.august.smart.widge

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.xc.august.smart.R

/**
 * The storage bar of a memory card: the used share, 0 to 1, filled over the whole.
 */
class SDProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : View(context, attrs, defStyle) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val rect = RectF()
    private val backColor = ContextCompat.getColor(context, R.color.gray_EBEBEB)
    private val usedColor = ContextCompat.getColor(context, R.color.uniform_bg_blue_color)

    private var used = 0f

    fun setPercent(percent: Float) {
        // Out-of-range values are pinned, so 1.5 shows a full bar and -0.2 an empty one.
        used = percent.coerceIn(0f, 1f)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val radius = height / 2f
        rect.set(0f, 0f, width.toFloat(), height.toFloat())
        paint.color = backColor
        canvas.drawRoundRect(rect, radius, radius, paint)
        if (used > 0f) {
            // The fill is never shorter than the bar is tall, so a tiny share still draws a full
            // round cap. With width 200, height 10 and a share of 0.02, the length is 4, which is
            // raised to 10.
            rect.right = maxOf(width * used, height.toFloat())
            paint.color = usedColor
            canvas.drawRoundRect(rect, radius, radius, paint)
        }
    }
}
