/*
 * Strokes a 2 px gray outline that runs flat along the view's bottom edge across the screen width
 * and rises into a smooth hump. The hump is centered at half the screen width, not the view's own
 * width. Its width is a dimension plus two 12 dp margins, and its height follows the view height
 * stored in onSizeChanged.
 */
package com.xc.august.smart.widge

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import com.xc.august.smart.R
import com.xc.august.smart.app.MyApp
import com.xc.august.smart.extension.color
import com.xc.august.smart.extension.dimens
import com.xc.august.smart.extension.screenWidth

class DoorBellPathView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {


    val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    val path = Path()

    var height = 0F

    /**
     * Hump width in pixels. period is a quarter of it, so the hump runs from mWidth - 2 * period
     * to mWidth + 2 * period; a 60 px dimension plus 2 * 24 px at density 2 gives 108, period 27.
     */
    var total: Float =
        (context.dimens(R.dimen.door_bell_open_door_size) +
                (12 * MyApp.app.resources.displayMetrics.density + 0.5f).toInt() * 2).toFloat()
    var period = total / 4
    var screenWidth = context.screenWidth().toFloat()
    var mWidth = screenWidth / 2

    init {
        paint.strokeWidth = 2F
        paint.style = Paint.Style.STROKE
        paint.color = context.color(R.color.uniform_bg_shallow_gray_color)
        paint.isAntiAlias = true
        paint.isDither = true
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        height = h.toFloat()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Flat line with a bump rising around the horizontal center
        path.reset()
        path.moveTo(0F, height)
        path.lineTo(mWidth - period * 2, height)
        // Control point at bottom height keeps this curve tangent to the flat line where it leaves
        // it.
        path.quadTo(mWidth - period / 2 * 3, height, mWidth - period, height / 2)
        // The control point sits above the top edge and pulls the crest upward; the side curves
        // meet it at half height.
        path.quadTo(mWidth, -period / 5, mWidth + period, height / 2)
        path.quadTo(
            mWidth + period / 2 * 3, height, mWidth + period * 2, height
        )
        path.lineTo(screenWidth, height)

        canvas.drawPath(path, paint)
    }
}
