package com.xc.august.smart.widge

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Lines between the cells of a grid: horizontalSpan pixels wide between columns, verticalSpan
 * pixels high between rows, in one colour. The line under the last row is drawn only with
 * showLastLine.
 */
class GridItemDecoration private constructor(
    private val horizontalSpan: Int,
    private val verticalSpan: Int,
    color: Int,
    private val showLastLine: Boolean
) : RecyclerView.ItemDecoration() {

    private val paint = Paint().apply { this.color = color }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val spanCount = spanCount(parent)
        val count = parent.adapter?.itemCount ?: 0
        val column = position % spanCount
        outRect.left = column * horizontalSpan / spanCount
        outRect.right = horizontalSpan - (column + 1) * horizontalSpan / spanCount
        outRect.bottom = if (isLastRow(position, spanCount, count) && !showLastLine) 0 else verticalSpan
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val spanCount = spanCount(parent)
        val count = parent.adapter?.itemCount ?: 0
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position == RecyclerView.NO_POSITION) continue
            val params = child.layoutParams as RecyclerView.LayoutParams
            val bottom = child.bottom + params.bottomMargin
            if (!isLastRow(position, spanCount, count) || showLastLine) {
                c.drawRect(
                    (child.left - horizontalSpan).toFloat(), bottom.toFloat(),
                    (child.right + horizontalSpan).toFloat(), (bottom + verticalSpan).toFloat(), paint
                )
            }
            if (position % spanCount != spanCount - 1) {
                val right = child.right + params.rightMargin
                c.drawRect(
                    right.toFloat(), child.top.toFloat(),
                    (right + horizontalSpan).toFloat(), (child.bottom + verticalSpan).toFloat(), paint
                )
            }
        }
    }

    private fun spanCount(parent: RecyclerView) =
        (parent.layoutManager as? GridLayoutManager)?.spanCount ?: 1

    private fun isLastRow(position: Int, spanCount: Int, count: Int): Boolean {
        val rows = (count + spanCount - 1) / spanCount
        return position / spanCount == rows - 1
    }

    class Builder(private val context: Context) {
        private var horizontalSpan = 0
        private var verticalSpan = 0
        private var color = Color.WHITE
        private var showLastLine = true

        fun setHorizontalSpan(span: Int) = apply { horizontalSpan = span }

        fun setVerticalSpan(span: Int) = apply { verticalSpan = span }

        fun setColorResource(id: Int) = apply { color = ContextCompat.getColor(context, id) }

        fun setShowLastLine(show: Boolean) = apply { showLastLine = show }

        fun build() = GridItemDecoration(horizontalSpan, verticalSpan, color, showLastLine)
    }
}
