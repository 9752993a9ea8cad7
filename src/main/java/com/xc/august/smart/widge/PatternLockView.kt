/*
 * Draws a 3×3 unlock-pattern grid and turns a finger stroke into a string of point numbers. onDraw
 * rebuilds the grid points from the current size on every pass. onTouchEvent hit-tests against
 * that list, adding each newly touched point plus any point the stroke jumped over. On lift, a
 * stroke of fewer than five points sets the error state, calls error and clears itself after one
 * second; a longer one is passed to moveComplete as digits. canDraw blocks input until that
 * delayed clear runs or setCanDraw is called.
 */
package com.xc.august.smart.widge

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.View
import kotlin.math.abs
import kotlin.math.pow
import kotlin.math.sqrt

class PatternLockView : View {
    private var moveX: Float = 0.toFloat()
    private var moveY: Float = 0.toFloat()
    private val allPointList = ArrayList<Point>()
    private val currentPointList = ArrayList<Point>()
    private var state: Int = 0
    private var isActionUp: Boolean = false
    var pointSize: Int = 0
    var size: Int = 0
    private val count = 3
    lateinit var pointPaint: Paint
    lateinit var linePaint: Paint
    /**
     * Inner dot radius and outer ring radius in pixels; onSizeChanged recomputes both from the
     * width, and bigRadius is also the touch hit distance.
     */
    private var radius = 18
    private var bigRadius = 60
    private val lineColor = Color.parseColor("#118EEA")
    var canDraw = true
    /**
     * The delayed clear posted by clearPoint, kept so a new ACTION_DOWN can cancel it before it
     * wipes the new stroke.
     */
    var runnable: Runnable? = null

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
    }

    private fun init() {
        pointPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        pointPaint.setStrokeWidth(2f)
        pointPaint.setStyle(Paint.Style.STROKE)
        pointPaint.setAntiAlias(true)

        linePaint = Paint(Paint.ANTI_ALIAS_FLAG)
        // Uses the initial radius of 18, so the line stroke is 9 pixels whatever size the view
        // later takes.
        linePaint.setStrokeWidth((radius - 9).toFloat())
        linePaint.setColor(lineColor)
        linePaint.setAntiAlias(true)
    }

    /**
     * Uses the width for both sides and ignores the height spec, so the grid is always square.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val specSize = MeasureSpec.getSize(widthMeasureSpec)
        setMeasuredDimension(specSize, specSize)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        size = w

        // Scales from a 750-pixel reference: at w = 750, bigRadius = 62 and radius = 62 * 9 / 31 =
        // 18; at w = 1080, bigRadius = 89 and radius = 25.
        bigRadius = ( w * 62f / 750).toInt()
        radius = (bigRadius * 9f / 31).toInt()

        Log.e("msg", bigRadius.toString() + "    " + radius.toString())
    }

    override fun onDraw(canvas: Canvas) {
        pointPaint.setColor(Color.BLACK)
        allPointList.clear()
        // m is the column and n the row, so num = 3 * (n - 1) + m numbers the top row 1, 2, 3;
        // with size = 800 the centres sit at 200, 400 and 600. Hit-testing reads this list, so
        // touches before the first draw find no points.
        for (m in 1..count) {
            for (n in 1..count) {
                allPointList.add(Point(size * m / (count + 1), size * n / (count + 1), 3 * (n - 1) + m))
                pointPaint.setColor(Color.parseColor("#EDEDED"))
                pointPaint.setStyle(Paint.Style.FILL)
                canvas.drawCircle((size * m / (count + 1)).toFloat(), (size * n / (count + 1)).toFloat(), (radius + 1).toFloat(), pointPaint)

                pointPaint.setStyle(Paint.Style.STROKE)
                canvas.drawCircle((size * m / (count + 1)).toFloat(), (size * n / (count + 1)).toFloat(), bigRadius.toFloat(), pointPaint)
            }
        }

        val listSize = currentPointList.size
        for (i in 1 until listSize) {
            val prev = currentPointList[i - 1]
            val next = currentPointList[i]
            // After an error the connecting lines turn red; the colour is reset to blue after the
            // loop so the next frame starts blue.
            if (state == STATE_ERROR) {
                linePaint.setColor(Color.RED)
            }
            canvas.drawLine(prev.x.toFloat(), prev.y.toFloat(), next.x.toFloat(), next.y.toFloat(), linePaint)
        }

        linePaint.setColor(lineColor)
        // While the finger is down, a trailing line runs from the last selected point to the
        // current touch position.
        if (currentPointList.size > 0 && !isActionUp) {
            val last = currentPointList[currentPointList.size - 1]

            canvas.drawLine(last.x.toFloat(), last.y.toFloat(), moveX, moveY, linePaint)
        }

        for (point in currentPointList) {
            // Selected points are drawn blue while pressing and red after an error; with state
            // still 0 no highlight is drawn.
            if (state == STATE_PRESS) {
                pointPaint.setColor(Color.parseColor("#118EEA"))
                pointPaint.setStyle(Paint.Style.FILL)
                canvas.drawCircle(point.x.toFloat(), point.y.toFloat(), (radius + 1).toFloat(), pointPaint)
                pointPaint.setStyle(Paint.Style.STROKE)
                canvas.drawCircle(point.x.toFloat(), point.y.toFloat(), bigRadius.toFloat(), pointPaint)
            }

            if (state == STATE_ERROR) {
                pointPaint.setColor(Color.RED)
                pointPaint.setStyle(Paint.Style.FILL)
                canvas.drawCircle(point.x.toFloat(), point.y.toFloat(), (radius + 1).toFloat(), pointPaint)
                pointPaint.setStyle(Paint.Style.STROKE)
                canvas.drawCircle(point.x.toFloat(), point.y.toFloat(), bigRadius.toFloat(), pointPaint)
            }
        }
    }

    var error: () -> Unit = {}
    var moveComplete: (result:String) -> Unit = {}

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!canDraw) {
            return true
        }
        var touchPoint: Point?
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Cancels any pending error clear and empties the list, so pointSize is 0 below
                // and the middle-point branch cannot run on a down event.
                resetPoint()
                isActionUp = false
                state = STATE_PRESS
                moveX = event.x
                moveY = event.y

                pointSize = currentPointList.size
                touchPoint = getCurrentPoint(moveX, moveY)

                if (touchPoint != null && !isContainPoint(touchPoint)) {
                    if (pointSize > 0) {
                        val middlePoint = getMiddlePoint(currentPointList[pointSize - 1], touchPoint)
                        if (middlePoint != null) {
                            currentPointList.add(middlePoint)
                        }
                    }
                    currentPointList.add(touchPoint)
                }
                invalidate()
            }
            MotionEvent.ACTION_MOVE -> {
                moveX = event.x
                moveY = event.y

                pointSize = currentPointList.size
                touchPoint = getCurrentPoint(moveX, moveY)
                if (touchPoint != null && !isContainPoint(touchPoint)) {

                    if (pointSize > 0) {
                        val middlePoint = getMiddlePoint(currentPointList[pointSize - 1], touchPoint)
                        // A jumped-over point is added before the touched one, keeping the result
                        // in stroke order, and only if it is not already selected.
                        if (middlePoint != null && !isContainPoint(middlePoint)) {
                            currentPointList.add(middlePoint)
                        }
                    }
                    currentPointList.add(touchPoint)
                }
                invalidate()
            }

            MotionEvent.ACTION_UP -> {
                isActionUp = true
                // Input is blocked after every lift; the error path re-enables it after the delay,
                // while a successful stroke stays blocked until setCanDraw.
                canDraw = false
                pointSize = currentPointList.size
                if (pointSize < 5) {
                    state = STATE_ERROR
                    error.invoke()
                    clearPoint()
                } else {
                    // A stroke down the left column and then along the bottom row gives 14789.
                    moveComplete.invoke(currentPointList.map { it.num }.joinToString(""))
                }

                invalidate()
            }
        }
        return true
    }

    private fun clearPoint() {
        postDelayed(Runnable {
            currentPointList.clear()
            invalidate()
            canDraw = true
        }.also { runnable = it }, 1000)
    }

    private fun resetPoint() {
        val runnable = this.runnable
        if (runnable != null) {
            removeCallbacks(runnable)
        }
        currentPointList.clear()
    }

    private fun getCurrentPoint(moveX: Float, moveY: Float): Point? {
        for (p in allPointList) {
            val distance = sqrt((moveX - p.x).toDouble().pow(2.0) + (moveY - p.y).toDouble().pow(2.0))
            // Returns the first grid point whose centre lies within bigRadius of the touch, or
            // null when the touch falls between rings.
            if (distance <= bigRadius) {
                return p
            }
        }
        return null
    }

    fun isContainPoint(currentPoint: Point): Boolean {
        for (point in currentPointList) {
            // Points are matched by coordinates, since onDraw creates new Point objects on every
            // pass.
            if (point.x == currentPoint.x && point.y == currentPoint.y) {
                return true
            }
        }
        return false
    }

    // Returns the grid point lying between two selected points, if the line passes over one
    private fun getMiddlePoint(prePoint: Point, nextPoint: Point): Point? {
        val distance = sqrt((nextPoint.x - prePoint.x).toDouble().pow(2.0) + (nextPoint.y - prePoint.y).toDouble().pow(2.0))
        // span is the distance between the outer columns: with size = 800, 600 - 200 = 400. Equal
        // x and y spans mean opposite corners, whose middle is the centre. A full span on one axis
        // with the distance equal to it means the other axis is unchanged, so the middle lies
        // halfway along that axis. Any other move, such as one row and two columns, gives null.
        val span = size * count / (count + 1) - size / (count + 1)
        if (abs(nextPoint.x - prePoint.x) == span && abs(nextPoint.y - prePoint.y) == span) {
            return findPoint(size / 2, size / 2)
        }

        if (abs(nextPoint.x - prePoint.x) == span && distance == span.toDouble()) {
            return findPoint(size / 2, nextPoint.y)
        }

        return if (abs(nextPoint.y - prePoint.y) == span && distance == span.toDouble()) {
            findPoint(nextPoint.x, size / 2)
        } else null
    }

    private fun findPoint(x: Int, y: Int): Point? {
        return allPointList.firstOrNull { it.x == x && it.y == y }
    }

    fun setCanDraw() {
        // This is the only path in this class that re-enables input after a successful stroke.
        canDraw = true
        currentPointList.clear()
        invalidate()
    }

    /**
     * num is the 1 to 9 label the completed pattern string is built from.
     */
    inner class Point(var x: Int, var y: Int, var num: Int = 0)

    companion object {

        private val STATE_PRESS = 1
        private val STATE_ERROR = 2
    }
}
