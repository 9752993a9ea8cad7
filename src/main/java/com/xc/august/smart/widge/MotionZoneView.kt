/*
 * A touch-editable rectangular zone drawn on a canvas, with a close icon at the top right and
 * eight ring handles on its corners and edge midpoints. The view's bounds are larger than the zone
 * by closeWidth on the top and right and by outerRadius on the left and bottom, which leaves room
 * for the icon and the handles. Every clamp and every conversion adds or removes these margins. A
 * touch-down classifies the point with checkPos. Each move then calls movePos or rewrites single
 * edges with layout() and calls trans. setZone and getPoints convert between the zone and 0–100
 * percentages of maxWidth/maxHeight.
 */
package com.xc.august.smart.widge

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import com.xc.august.ipc.bean.XCPoint
import com.xc.august.smart.R
import com.xc.august.smart.app.MyApp
import com.xc.august.smart.extension.color

class MotionZoneView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0
) : View(context, attributeSet, defStyle) {
    /**
     * Current view size in pixels, copied in onSizeChanged; drawing, hit-testing and movePos all
     * place the handles relative to these.
     */
    private var mWidth = 0
    private var mHeight = 0

    /**
     * Size in pixels of the area the zone maps onto; the right/bottom limit while dragging and the
     * divisor in getPoints, set by setZone or changeMax.
     */
    var maxWidth = 0
    var maxHeight = 0

    /**
     * Last screen position of the pointer; each move measures its offset from these and then
     * overwrites them, so offsets are per event rather than from the touch-down.
     */
    var rawX = 0f
    var rawY = 0f
    private val lineWidth = 1
    /**
     * Distinct ids for the area checkPos picks and onTouchEvent dispatches on.
     */
    private val leftTop = 1
    private val rightTop = 2
    private val leftBottom = 3
    private val rightBottom = 4
    private val leftPos = 6
    private val topPos = 7
    private val rightPos = 8
    private val bottomPos = 9
    private val center = 10
    private val close = 11
    /**
     * Handle hit-box size: 60 dp rounded to pixels, e.g. 120 at density 2.
     */
    private val area =
        ((60 * MyApp.app.resources.displayMetrics.density) + 0.5f).toInt()

    /**
     * Part grabbed by the current gesture; set on touch-down, read on move and release.
     */
    private var touchArea = center
    private val outerRadius = 10f
    private val innerRadius = 6f
    /**
     * When false, handles and close icon are not drawn and touches can only re-select the view.
     */
    var checked = true
    /**
     * Minimum for both width and height when resizing: 180 dp in pixels, e.g. 360 at density 2.
     */
    val minWidth =
        ((180 * MyApp.app.resources.displayMetrics.density) + 0.5f).toInt()
    /**
     * Top and right margin in raw pixels (not dp) reserved for the close icon.
     */
    private val closeWidth = 60
    private val mPaint = Paint().apply {
        color = Color.WHITE
        isAntiAlias = true
        style = Paint.Style.FILL
    }
    private val alphaPaint = Paint().apply {
        color = context.color(R.color.uniform_bg_blue_color)
        isAntiAlias = true
        style = Paint.Style.FILL
    }

    /**
     * Called after each drag step and after the view removes itself, so the owner can read the new
     * bounds.
     */
    var trans: () -> Unit = {}
    private var lineRect: Rect? = null
    private var centerRect: Rect? = null


    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The width spec is passed for both dimensions, so measured height follows width; the
        // touch code sets bounds directly with layout() either way.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        mWidth = w
        mHeight = h
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // White zone rectangle, inset by outerRadius on the left and bottom and by closeWidth on
        // the top and right, so handle circles centred on its edges stay inside the view.
        lineRect = Rect(
            (outerRadius).toInt(),
            this.closeWidth,
            mWidth - this.closeWidth,
            mHeight - outerRadius.toInt()
        )
        canvas.drawRect(lineRect!!, mPaint)
        // Filling lineWidth (1 px) inside the white rectangle leaves a 1 px white border around
        // the blue fill.
        centerRect = Rect(
            (outerRadius).toInt() + lineWidth,
            this.closeWidth + lineWidth,
            mWidth - this.closeWidth - lineWidth,
            mHeight - lineWidth - outerRadius.toInt()
        )
        canvas.drawRect(centerRect!!, alphaPaint)
        if (checked) {
            // The icon is decoded on every draw and recycled only after it has been drawn.
            val bitmap = BitmapFactory.decodeResource(
                getContext().resources,
                R.drawable.motion_zone_view_close
            )
            val matrix = Matrix()
            // Scales the icon to closeWidth wide. The translate is applied before the scale, so it
            // is divided by the scale: a 120 px icon gives scale 0.5 and translate 2·(mWidth−60),
            // landing at mWidth−60.
            val scaleSize = this.closeWidth.toFloat() / bitmap.getWidth()
            matrix.setTranslate((mWidth - this.closeWidth) / scaleSize, 0f)
            matrix.postScale(scaleSize, scaleSize)
            canvas.drawBitmap(bitmap, matrix, null)
            bitmap.recycle()
            // Each handle is a white circle of outerRadius, later overlaid by a blue circle of
            // innerRadius to form a ring. The middle positions use (mWidth−closeWidth)/2 across
            // and mHeight/2+closeWidth/2 down.
            mPaint.color = Color.WHITE
            canvas.drawCircle(outerRadius, this.closeWidth.toFloat(), outerRadius, mPaint)
            canvas.drawCircle(
                (mWidth - this.closeWidth) / 2.0f,
                this.closeWidth.toFloat(),
                outerRadius,
                mPaint
            )
            canvas.drawCircle(
                (mWidth - this.closeWidth).toFloat(),
                this.closeWidth.toFloat(),
                outerRadius,
                mPaint
            )
            canvas.drawCircle(
                outerRadius,
                (mHeight / 2 + this.closeWidth / 2).toFloat(),
                outerRadius,
                mPaint
            )
            canvas.drawCircle(
                (mWidth - this.closeWidth).toFloat(),
                (mHeight / 2 + this.closeWidth / 2).toFloat(),
                outerRadius,
                mPaint
            )
            canvas.drawCircle(outerRadius, mHeight - outerRadius, outerRadius, mPaint)
            canvas.drawCircle(
                (mWidth - this.closeWidth) / 2.0f,
                mHeight.toFloat() - outerRadius,
                outerRadius,
                mPaint
            )
            canvas.drawCircle(
                (mWidth - this.closeWidth).toFloat(),
                mHeight.toFloat() - outerRadius,
                outerRadius,
                mPaint
            )

            // Blue centres, drawn after all the white circles, at the same eight points.
            canvas.drawCircle(
                outerRadius,
                this.closeWidth.toFloat(),
                innerRadius,
                alphaPaint
            )
            canvas.drawCircle(
                (mWidth - this.closeWidth) / 2.0f,
                this.closeWidth.toFloat(),
                innerRadius,
                alphaPaint
            )
            canvas.drawCircle(
                (mWidth - this.closeWidth).toFloat(),
                this.closeWidth.toFloat(),
                innerRadius,
                alphaPaint
            )
            canvas.drawCircle(
                outerRadius,
                (mHeight / 2 + this.closeWidth / 2).toFloat(),
                innerRadius,
                alphaPaint
            )
            canvas.drawCircle(
                (mWidth - this.closeWidth).toFloat(),
                (mHeight / 2 + this.closeWidth / 2).toFloat(),
                innerRadius,
                alphaPaint
            )
            canvas.drawCircle(
                outerRadius,
                mHeight.toFloat() - outerRadius,
                innerRadius,
                alphaPaint
            )
            canvas.drawCircle(
                (mWidth - this.closeWidth) / 2.0f,
                mHeight.toFloat() - outerRadius,
                innerRadius,
                alphaPaint
            )
            canvas.drawCircle(
                (mWidth - this.closeWidth).toFloat(),
                mHeight.toFloat() - outerRadius,
                innerRadius,
                alphaPaint
            )
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // While unselected, every event is consumed; only a release inside the view's on-screen
        // bounds re-selects it and redraws.
        if (!checked) {
            when (event.action) {
                MotionEvent.ACTION_UP -> {
                    val x = event.rawX
                    val y = event.rawY
                    val location = IntArray(2)
                    getLocationOnScreen(location)
                    if (x > location[0] && x < location[0] + mWidth && y > location[1] && y < location[1] + mHeight) {
                        checked = true
                        invalidate()
                    }
                }
            }
            return true
        }
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                rawX = event.rawX
                rawY = event.rawY
                checkPos(rawX.toInt(), rawY.toInt())
            }
            MotionEvent.ACTION_MOVE -> {
                // Screen-coordinate offset since the previous event, because rawX/rawY are
                // overwritten at the end of each move.
                val offsetX = event.rawX - rawX
                val offsetY = event.rawY - rawY
                when (touchArea) {
                    center -> movePos(offsetX, offsetY)
                    // The locals shadow the View's left/top/right/bottom. Each branch moves only
                    // the grabbed edges, limited to left ≥ −outerRadius, top ≥ −closeWidth, right
                    // ≤ maxWidth+closeWidth and bottom ≤ maxHeight+outerRadius. The minimum-size
                    // check runs after the limit, so it wins: with right 300 and minWidth 180, a
                    // new left of 150 becomes 120.
                    leftTop -> {
                        var left = left + offsetX.toInt()
                        if (left < -outerRadius) left = -outerRadius.toInt()
                        if (right - left < minWidth) {
                            left = right - minWidth
                        }
                        var top = top + offsetY.toInt()
                        if (top < -this.closeWidth) top = -this.closeWidth.toInt()
                        if (bottom - top < minWidth) {
                            top = bottom - minWidth
                        }
                        layout(left, top, right, bottom)
                    }
                    topPos -> {
                        var top = top + offsetY.toInt()
                        if (top < -this.closeWidth) top = -this.closeWidth.toInt()
                        if (bottom - top < minWidth) {
                            top = bottom - minWidth
                        }
                        layout(left, top, right, bottom)
                    }
                    rightTop -> {
                        var top = top + offsetY.toInt()
                        if (top < -this.closeWidth) top = -this.closeWidth.toInt()
                        if (bottom - top < minWidth) {
                            top = bottom - minWidth
                        }
                        var right = right + offsetX.toInt()
                        if (right > maxWidth + this.closeWidth) right =
                            maxWidth + this.closeWidth

                        if (right < left + minWidth) {
                            right = left + minWidth
                        }
                        layout(left, top, right, bottom)
                    }
                    leftPos -> {
                        var left = left + offsetX.toInt()
                        if (left < -outerRadius) left = -outerRadius.toInt()
                        if (right - left < minWidth) {
                            left = right - minWidth
                        }
                        layout(left, top, right, bottom)
                    }
                    rightPos -> {
                        var right = right + offsetX.toInt()
                        if (right > maxWidth + this.closeWidth) right =
                            maxWidth + this.closeWidth
                        if (right < left + minWidth) {
                            right = left + minWidth
                        }
                        layout(left, top, right, bottom)
                    }
                    leftBottom -> {
                        var left = left + offsetX.toInt()
                        if (left < -outerRadius) left = -outerRadius.toInt()
                        if (right - left < minWidth) {
                            left = right - minWidth
                        }
                        var bottom = bottom + offsetY.toInt()
                        if (bottom > maxHeight + outerRadius) bottom =
                            maxHeight + outerRadius.toInt()
                        if (bottom < top + minWidth) {
                            bottom = top + minWidth
                        }
                        layout(left, top, right, bottom)
                    }
                    bottomPos -> {
                        var bottom = bottom + offsetY.toInt()
                        if (bottom > maxHeight + outerRadius) bottom =
                            maxHeight + outerRadius.toInt()
                        if (bottom < top + minWidth) {
                            bottom = top + minWidth
                        }
                        layout(left, top, right, bottom)
                    }
                    rightBottom -> {
                        var right = right + offsetX.toInt()
                        if (right > maxWidth + this.closeWidth) right =
                            maxWidth + this.closeWidth
                        if (right < left + minWidth) {
                            right = left + minWidth
                        }
                        var bottom = bottom + offsetY.toInt()
                        if (bottom > maxHeight + outerRadius) bottom =
                            maxHeight + outerRadius.toInt()
                        if (bottom < top + minWidth) {
                            bottom = top + minWidth
                        }
                        layout(left, top, right, bottom)
                    }
                }
                rawX = event.rawX
                rawY = event.rawY
                trans.invoke()
            }
            MotionEvent.ACTION_UP -> {
                // Closing needs the gesture to have started on the close square and to end there
                // too. The view removes itself only when its parent is a MotionZoneLayout;
                // otherwise only checked is cleared.
                if (touchArea == close) {
                    val x = event.rawX
                    val y = event.rawY
                    val location = IntArray(2)
                    getLocationOnScreen(location)
                    val up = location[1]
                    if (x > location[0] + mWidth - this.closeWidth && y < up + this.closeWidth) {
                        checked = false
                        val parent = this.parent
                        if (parent is MotionZoneLayout) {
                            parent.removeView(this)
                            trans.invoke()
                            return true
                        }
                    }
                }
            }
        }
        return true
    }

    // Decides which handle (corner, edge, close button or body) the screen point hits.
    private fun checkPos(x: Int, y: Int) {
        // Screen coordinates, matching the raw event positions. Tests run in order and the first
        // match wins, so the close square beats leftTop and corners beat edge handles.
        val location = IntArray(2)
        getLocationOnScreen(location)
        val up = location[1]
        val left = location[0]
        val right = left + mWidth
        if (x > right - this.closeWidth && y < up + this.closeWidth) {
            touchArea = close
            return
        }
        // leftTop reaches from the very top of the view to area below the zone's top edge.
        if (x < left + area && y < up + area + this.closeWidth) {
            touchArea = leftTop
            return
        }
        // topPos and rightTop cover only the band of height area just below the zone's top edge.
        if (y > up + this.closeWidth && y < up + area + this.closeWidth && x > left + (mWidth - this.closeWidth) / 2 - area / 2 && x < left + (mWidth - this.closeWidth) / 2 + area / 2) {
            touchArea = topPos
            return
        }
        if (y > up + this.closeWidth && y < up + area + this.closeWidth && x > right - this.closeWidth - area && x < right - this.closeWidth) {
            touchArea = rightTop
            return
        }
        if (x < left + area) {
            // Vertical middle of the zone: its top at up+closeWidth plus half of
            // mHeight−closeWidth, ± area/2.
            if (y > up + this.closeWidth + (mHeight - this.closeWidth) / 2 - area / 2 && y < up + this.closeWidth + (mHeight - this.closeWidth) / 2 + area / 2) {
                touchArea = leftPos
                return
            }
        }
        if (x > right - this.closeWidth - area && x < right - this.closeWidth) {
            if (y > up + this.closeWidth + (mHeight - this.closeWidth) / 2 - area / 2 && y < up + this.closeWidth + (mHeight - this.closeWidth) / 2 + area / 2) {
                touchArea = rightPos
                return
            }
        }
        if (x < left + area && y > up + mHeight - area) {
            touchArea = leftBottom
            return
        }
        if (y > up + mHeight - area && x > left + (mWidth - this.closeWidth) / 2 - area / 2 && x < left + (mWidth - this.closeWidth) / 2 + area / 2) {
            touchArea = bottomPos
            return
        }
        if (y > up + mHeight - area && x > right - this.closeWidth - area && x < right - this.closeWidth) {
            touchArea = rightBottom
            return
        }
        // Any other point drags the whole view.
        touchArea = center
    }

    /**
     * Moves without resizing. Left is clamped to [−outerRadius, maxWidth−mWidth+closeWidth] and
     * top to [−closeWidth, maxHeight−mHeight+outerRadius], keeping the zone within the max area;
     * the upper clamp runs second and wins if the view is larger than the area.
     */
    fun movePos(dx: Float, dy: Float) {
        var toLeft = left + dx.toInt()
        var toTop = top + dy.toInt()
        if (toLeft < -outerRadius) toLeft = -outerRadius.toInt()
        if (toLeft > maxWidth - this.mWidth + this.closeWidth) toLeft =
            (maxWidth - this.mWidth + this.closeWidth.toFloat()).toInt()
        var toRight = toLeft + this.mWidth
        if (toTop < -this.closeWidth) toTop = -this.closeWidth.toInt()
        if (toTop > maxHeight - this.mHeight + outerRadius) toTop =
            (maxHeight - this.mHeight + outerRadius).toInt()
        var toBottom = toTop + this.mHeight
        layout(toLeft, toTop, toRight, toBottom)
    }

    /**
     * Zone edges (bounds minus margins) as truncated percentages of maxWidth/maxHeight, which must
     * already be set: maxWidth 1000 and left 190 give (190+10)/1000·100 = 20.
     */
    fun getPoints(): XCPoint {
        return XCPoint(
            toSpecInt((left + outerRadius) / maxWidth),
            toSpecInt((top + this.closeWidth).toFloat() / maxHeight),
            toSpecInt((right - this.closeWidth).toFloat() / maxWidth),
            toSpecInt((bottom - outerRadius) / maxHeight)
        )
    }

    /**
     * Re-applies the current bounds through layout().
     */
    fun l() {
        layout(left, top, right, bottom)
    }

    /**
     * Centres a minWidth square in a width×height area: width 1000 and minWidth 360 give left 320,
     * right 680. maxWidth/maxHeight stay unchanged.
     */
    fun startLayout(width: Int, height: Int) {
        val left = width / 2 - minWidth / 2
        val top = height / 2 - minWidth / 2
        layout(left, top, left + minWidth, top + minWidth)
        flag = false
    }

    var flag = true
    /**
     * Inverse of getPoints, adding the margins back: leftup_x 20 on width 1000 gives left 200−10 =
     * 190. Bounds are assigned to the properties directly, not through layout().
     */
    fun setZone(point: XCPoint, width: Int, height: Int) {
        this.maxWidth = width
        this.maxHeight = height
        flag = false
        left = (point.leftup_x / 100f * width - outerRadius).toInt()
        top = (point.leftup_y / 100f * height - this.closeWidth).toInt()
        right =
            (point.rightdown_x / 100f * width + this.closeWidth).toInt()
        bottom =
            (point.rightdown_y / 100f * height + outerRadius).toInt()
    }

    /**
     * Changes only the limits; current bounds stay as they are.
     */
    fun changeMax(width: Int, height: Int) {
        this.maxWidth = width
        this.maxHeight = height
    }

    /**
     * Fraction to percent, truncated toward zero: 0.199 becomes 19.
     */
    fun toSpecInt(src: Float): Int {
        return (src * 100).toInt()
    }
}
