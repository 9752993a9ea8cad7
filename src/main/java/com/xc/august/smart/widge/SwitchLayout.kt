/*
 * Places children in a grid of equal cells, two per row: onMeasure derives the cell size w by h
 * from the size the parent offers, and onLayout uses those fields to place each child row by row
 * from the top-left margin.
 */
package com.xc.august.smart.widge

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup

class SwitchLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ViewGroup(context, attrs, defStyle) {

    //flowLayout的高度和宽度
    var mHeight = 0
    var mWidth = 0
    var h = 0
    var w = 0
    val margin = 24
    val padding = 12
    val params = LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT
    )

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        //获取flowLayout的父容器传来的此控件的高度
        mHeight = MeasureSpec.getSize(heightMeasureSpec)

        // Two cells, one padding gap and two margins fill the height; e.g. height 600 gives h =
        // (600 - 48 - 12) / 2 = 270.
        h = (mHeight - margin * 2 - padding) / 2
        //获取flowLayout的父容器传来的此控件的宽度
        mWidth = MeasureSpec.getSize(widthMeasureSpec)
        w = (mWidth - margin * 2 - padding) / 2

        measureChildren(
            MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY)
        )
        //设置无论如何，FlowLayout的高度都是填充满父容器
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        var x = margin
        var y = margin
        val childCount = childCount
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            //换行判断
            if (x + w > mWidth) {
                x = margin
                y += padding + h
            }
            child.layout(x, y, x + w, y + h)
            x += padding + w
        }
    }

    /**
     * MATCH_PARENT params make measureChildren size each child to the full w by h cell.
     */
    override fun addView(child: View?) {
        super.addView(child, params)
    }
}
