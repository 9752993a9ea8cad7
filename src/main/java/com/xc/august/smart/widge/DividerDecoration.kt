/*
 * Draws a solid line of the given pixel height under RecyclerView children, inset by the left and
 * right padding. getItemOffsets reserves that height beneath every item, and onDrawOver paints
 * into that space after the children are drawn.
 */
package com.xc.august.smart.widge

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.xc.august.smart.R
import com.xc.august.smart.app.MyApp
import com.xc.august.smart.extension.color

class DividerDecoration(
    val height: Int = 1,
    val lPadding: Int = 0,
    val rPadding: Int = 0,
    val color: Int,
    val footer: Boolean = true
) : RecyclerView.ItemDecoration() {

    companion object {
        /**
         * Preset with 12 dp insets converted to pixels and rounded. For example, density 3 gives
         * 36.5, truncated to 36. The line height stays at its default of 1 px.
         */
        fun getDiverDecoration(context: Context, footer: Boolean = true) =
            DividerDecoration(
                lPadding = (12 * MyApp.app.resources.displayMetrics.density + 0.5f).toInt(),
                rPadding = (12 * MyApp.app.resources.displayMetrics.density + 0.5f).toInt(),
                color = context.color(R.color.divider_deep_gray_line_color),
                footer = footer
            )
    }

    private var mPaint: Paint? = null

    init {
        mPaint = Paint().apply { this@DividerDecoration.color.also { setColor(it) } }
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // With footer set, the last attached child gets no line, though its space is still
        // reserved. With no children the range is empty.
        val childCount = if (footer) parent.childCount - 1 else parent.childCount
        for (i in 0 until childCount) {
            val childAt = parent.getChildAt(i)
            val top = childAt.bottom
            val bottom = top + height
            val left = childAt.left + lPadding
            val right = childAt.right - rPadding
            c.save()
            c.drawRect(left.toFloat(), top.toFloat(), right.toFloat(), bottom.toFloat(), mPaint!!)
            c.restore()

        }
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Every item, including the last one, gets height pixels of extra bottom space.
        outRect.set(0, 0, 0, height)
    }
}
