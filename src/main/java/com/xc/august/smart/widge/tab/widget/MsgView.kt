/*
 * The attributes are read once into fields; the GradientDrawable set as background gets its
 * colour, corners and stroke only in onSizeChanged, since a half-height radius needs the laid-out
 * height. onMeasure squares the view only when the text is no wider than it is tall, so longer
 * texts keep a pill shape.
 */
package com.xc.august.smart.widge.tab.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.xc.august.smart.R

/**
 * The message badge on a tab: a text on a rounded, optionally outlined background. With
 * isRadiusHalfHeight the ends are fully round; with isWidthHeightEqual a short text makes a circle.
 */
class MsgView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : AppCompatTextView(context, attrs, defStyle) {

    private val shape = GradientDrawable()
    private val backgroundColor: Int
    private val cornerRadius: Float
    private val strokeWidth: Int
    private val strokeColor: Int
    private val isRadiusHalfHeight: Boolean
    private val isWidthHeightEqual: Boolean

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.MsgView)
        backgroundColor = a.getColor(R.styleable.MsgView_mv_backgroundColor, Color.TRANSPARENT)
        cornerRadius = a.getDimension(R.styleable.MsgView_mv_cornerRadius, 0f)
        strokeWidth = a.getDimensionPixelSize(R.styleable.MsgView_mv_strokeWidth, 0)
        strokeColor = a.getColor(R.styleable.MsgView_mv_strokeColor, Color.TRANSPARENT)
        isRadiusHalfHeight = a.getBoolean(R.styleable.MsgView_mv_isRadiusHalfHeight, false)
        isWidthHeightEqual = a.getBoolean(R.styleable.MsgView_mv_isWidthHeightEqual, false)
        a.recycle()
        // The shape stays blank until the first onSizeChanged fills it in.
        background = shape
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Example: a measured 20 wide and 30 tall becomes 30 by 30; 50 by 30 is left as it is.
        if (isWidthHeightEqual && measuredWidth <= measuredHeight) {
            val side = maxOf(measuredWidth, measuredHeight)
            setMeasuredDimension(side, side)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        shape.setColor(backgroundColor)
        // A height of 30 gives a radius of 15, so the short sides are half circles.
        shape.cornerRadius = if (isRadiusHalfHeight) h / 2f else cornerRadius
        shape.setStroke(strokeWidth, strokeColor)
    }
}
