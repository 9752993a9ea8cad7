/*
 * Draws a ring shaded from white at the top to endColor at the bottom, and lets the user drag a
 * marker within it to pick a temperature from 1000 to 7000. onSizeChanged derives the radii and
 * shader. Touches keep the marker inside the ring band, and getColorAtPoint maps the marker's
 * angle to currentTemp and to the marker color. setTemp does the reverse mapping.
 */
package com.xc.august.smart.widge

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.SweepGradient
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import kotlin.math.abs
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin

class ColorTemperatureView @JvmOverloads constructor(context: Context, attrs: AttributeSet?=null, defStyle: Int=0) : View(context, attrs, defStyle) {
    var mWidth = 0
    var mHeight = 0
    var centerX = 0
    var centerY = 0
    var shade: SweepGradient? = null
    var strokeWidth = 0f
    val startColor = Color.WHITE
    val endColor = Color.parseColor("#FFDFAD31")
    val mPaint: Paint
    val pointPaint:Paint
    var mRadius = 0f
    /**
     * onSizeChanged replaces it with (width - 2*pointRadius)/4.
     */
    var innerRadius = 80 //色环内圈半径
    /**
     * After the -90 degree rotation in onSizeChanged, the sweep starts at the top, so both halves
     * run from white to endColor, matching the angle fold in getColorAtPoint.
     */
    val colors = intArrayOf(startColor,endColor, startColor)
    var lis:OnTempListener?=null
    private val tempHsv=FloatArray(3)
    private val endHsv=FloatArray(3)
    private val startHsv=FloatArray(3)
    /**
     * tempHsv is endHsv minus startHsv; getColorAtPoint scales its saturation and value parts.
     */
    init {
        mPaint = Paint()
        pointPaint = Paint()
        mPaint.style = Paint.Style.STROKE
        mPaint.isAntiAlias = true
        mPaint.isDither = true
        pointPaint.style = Paint.Style.FILL
        pointPaint.isAntiAlias = true
        pointPaint.isDither = true
        Color.colorToHSV(endColor,endHsv)
        Color.colorToHSV(endColor,endHsv)
        Color.colorToHSV(startColor,startHsv)
        tempHsv[0] = endHsv[0]-startHsv[0]
        tempHsv[1] = endHsv[1]-startHsv[1]
        tempHsv[2] = endHsv[2]-startHsv[2]
    }

    /**
     * Example: width 400 gives mRadius 180 and innerRadius 90. onDraw strokes radius 135 at width
     * 90, so the band spans 90..180, the same band the touch code enforces.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        mWidth = w
        mHeight = h
        centerX = mWidth/2
        centerY = mHeight/2

        shade = SweepGradient(centerX.toFloat(), centerY.toFloat(), colors, null)
        mPaint.shader = shade
        innerRadius = (mWidth/2-pointRadius)/2
        mPaint.strokeWidth=innerRadius.toFloat()
        val matrix = Matrix()
        matrix.setRotate(-90f, centerX.toFloat(), centerY.toFloat())
        shade?.setLocalMatrix(matrix)
        mRadius = (mWidth/2-pointRadius).toFloat()

        // currentTemp is 0 only until a temperature is picked or set. A setTemp made before layout
        // is therefore redone here with the real geometry.
        if (currentTemp != 0) {
            setTemp(currentTemp)
        } else {
            point[0]=centerX.toFloat()
            point[1]=(centerY-innerRadius).toFloat()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawArc(centerX-innerRadius*1.5f, centerY-innerRadius*1.5f, centerX+innerRadius*1.5f, centerY+innerRadius*1.5f,0f, 360f,false, mPaint)
        drawPoint(canvas)
    }
    private fun drawPoint(canvas: Canvas) {
        pointPaint.color = Color.WHITE
        canvas.drawCircle(point[0], point[1], pointRadius.toFloat(), pointPaint)

        pointPaint.setShadowLayer(0f, 0f, 0f, Color.GRAY)
        pointPaint.color = centerColor
        canvas.drawCircle(
            point[0],
            point[1], pointRadius - 4f, pointPaint
        )
    }

    /**
     * A touch nearer the centre than the band is pushed out to innerRadius, and one beyond the
     * band is pulled in to mRadius, both along the touch's ray. A touch exactly on the centre
     * leaves the marker where it was.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        //click and move
        when (event.action) {
            MotionEvent.ACTION_UP, MotionEvent.ACTION_MOVE -> {
                val x = event.x
                val y = event.y
                //计算触摸点与圆心的偏差距离
                val distance=Math.sqrt(( x- centerX).toDouble().pow(2)+(y-centerY).toDouble().pow(2))
                //点在圆内
                if(distance<=mRadius&&distance>=innerRadius){
                    point[0] = x
                    point[1] = y
                }else if(distance>0){
                    //点在圆内或者圆外
                    //取距离该点最近的圆上点
                    val radio=if(distance>mRadius) mRadius/distance else (innerRadius/distance)
                    checkPoint(radio, x, y)
                }
                centerColor = getColorAtPoint()

                when (event.action) {
                    MotionEvent.ACTION_UP -> lis?.complete(currentTemp)
                    MotionEvent.ACTION_MOVE -> {
                        lis?.move(currentTemp)
                    }
                    else -> {}
                }
                invalidate()
            }
            else -> {}
        }
        return true
    }
    private var centerColor = Color.WHITE
    private var pointRadius = 20
    private var point = floatArrayOf(0f,0f) //记录触摸位置
    private val maxTemp=7000
    private val minTemp=1000
    /**
     * The angle from the top is folded into 0..180: up is 0, either side is 90, down is 180.
     * Example: 90 gives 1000+6000*90/180 = 4000. Saturation and value move from white toward
     * endColor by the same fraction.
     */
    private fun getColorAtPoint(): Int {
        val hsv = floatArrayOf( endHsv[0], 1f, 1F)
        var pro=atan2((point[1] -centerY).toDouble(), -(point[0] -centerX).toDouble()) / Math.PI * 180 + 90

        //右半侧去角度绝对值
        if(pro<0&&pro>=-90){
            pro=-pro
        }else if(pro>180){
            pro=360-pro
        }
        currentTemp  = (minTemp+(maxTemp-minTemp)*(Math.rint(pro)/180)).toInt()
        hsv[1] = startHsv[1]+(tempHsv[1]*(pro/180)).toFloat()
        hsv[2] = startHsv[2]+(tempHsv[2]*(pro/180)).toFloat()
        return Color.HSVToColor(hsv)
    }
    /**
     * The quadrant branches all work out to centre + offset*p, so a p above 1 moves the point
     * outward.
     */
    private fun checkPoint(p: Double, x: Float, y: Float){
        val pro = p
        val cX: Float
        val cY: Float
        if (x <= centerX && y <= centerY) { //第一象限
            cX = centerX - (abs(x - centerX) * pro).toFloat()
            cY = centerY - (abs(y - centerY) * pro).toFloat()
        } else if (x > centerX && y <= centerY) { //第二象限
            cX = centerX + (abs(x - centerX) * pro).toFloat()
            cY = centerY - (abs(y - centerY) * pro).toFloat()
        } else if (x > centerX && y > centerY) { //第四象限
            cX = centerX + (abs(x - centerX) * pro).toFloat()
            cY = centerY + (abs(y - centerY) * pro).toFloat()
        } else { //第三象限
            cX = centerX - (abs(x - centerX) * pro).toFloat()
            cY = centerY + (abs(y - centerY) * pro).toFloat()
        }
        point[0] = cX
        point[1] = cY
    }
    /**
     * The marker goes on the inner edge, on the right half. Example: 4000 lands straight right of
     * centre. The value is not clamped: 8000 lands at 120 degrees and folds back to 6000.
     */
    public fun setTemp(t:Int){
        //根据新得到的比例计算角度和坐标
        val radians = Math.toRadians((t - minTemp).toDouble() / (maxTemp - minTemp) * 180 - 90)
        val x = (centerX + innerRadius * cos(radians)).toFloat()
        val y = (centerY + innerRadius * sin(radians)).toFloat()
        point[0]=x
        point[1]=y
        centerColor = getColorAtPoint()
        invalidate()
    }
    public fun  getTemp():Int{
        return currentTemp
    }
    private var currentTemp  = 0
    interface OnTempListener{
        fun move(temp: Int)
        fun complete(temp: Int)
    }
}
