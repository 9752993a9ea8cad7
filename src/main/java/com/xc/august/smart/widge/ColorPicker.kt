/*
 * Draws a hue and saturation wheel and lets the user drag a marker over it to pick a color.
 * onSizeChanged must run before onDraw: it sizes the wheel from the view width, caches the
 * rendered wheel in a bitmap and moves the marker to the centre. Touches move the marker and keep
 * it on or inside the rim. getColorAtPoint turns the marker's angle into hue and its distance
 * ratio into saturation, which feeds the listener and the marker fill. setColor maps an RGB color
 * back to a marker position through RGBtoHSL.
 */
package com.xc.august.smart.widge

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ComposeShader
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.RadialGradient
import android.graphics.Rect
import android.graphics.Shader
import android.graphics.SweepGradient
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.View
import java.util.Arrays
import kotlin.math.abs
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.sin

/**
 * 颜色选择器
 */
class ColorPicker @JvmOverloads constructor(context: Context, attrs: AttributeSet?=null, defStyle: Int=0) : View(context, attrs, defStyle) {
    companion object {
        /**
         * A ratio of 0.45 makes the wheel 90% of the width wide, so a 400 px width gives a 180 px
         * radius.
         */
        private const val RADIUS_WIDTH_RATIO = 0.45f // 半径占总宽度的比例

    }

    private var centerX=0
    private var centerY=0
    private var colorWheelRadius=0
    private var colorWheelBitmap: Bitmap? = null
    private var mColorWheelRect: Rect? = null
    private var pointRadius: Int = 0
    private var point = floatArrayOf(0f,0f) //记录触摸位置
    /**
     * Fill of the marker and the value getColor returns; starts white, which matches the wheel
     * centre.
     */
    private var centerColor = Color.WHITE
    /**
     * Writes the hue in degrees and the saturation and lightness in 0..1. Equal channels give hue
     * and saturation 0. Example from init: (123,245,65) has green as max, diff 0.706 and lightness
     * 0.608, so hue = ((65-123)/255/0.706+2)*60 ≈ 100.7 and saturation = 0.706/(1-|2*0.608-1|) =
     * 0.9.
     */
    fun RGBtoHSL(r: Int, g: Int, b: Int, hsl: FloatArray) {
        val rf = r / 255f
        val gf = g / 255f
        val bf = b / 255f
        val max = max(rf, max(gf, bf))
        val min = min(rf, min(gf, bf))
        val diff = max - min
        var h: Float
        var s: Float
        val l = (max + min) / 2f
        if (max == min) {
            h = 0f
            s = 0f
        } else {
            h = if (max == rf) ((gf - bf) / diff) % 6f
            else if (max == gf) (bf - rf) / diff + 2f
            else (rf - gf) / diff + 4f
            s = diff / (1 - Math.abs(2 * l - 1))
        }
        h = (h * 60f) % 360f
        hsl[0] =h
        hsl[1] = s
        hsl[2] = l
    }
    /**
     * Builds the q and p bounds from lightness and saturation. It then reads one piecewise ramp
     * per channel at hue offsets of +1/3, 0 and -1/3 turn, and truncates each result to 0..255.
     * Example: h=0, s=1, l=0.5 gives q=1 and p=0, so red reads the plateau at 1/3 and green and
     * blue read p, giving pure red.
     */
    fun HslToRgb(h: Float, s: Float, l: Float):Int {
        val r0: Int
        val g0: Int
        val b0: Int
        if (s == 0f) {
            //灰色
            r0 = (255 * l).toInt()
            g0 = r0
            b0 = r0
        } else {
            val q: Float = if (l < 0.5) {
                l * (1 + s)
            } else {
                (l + s) - (l * s)
            }
            val p = 2 * l - q
            val hk: Float = h / 360 //色相归一化到0到1
            val t: DoubleArray = DoubleArray(3)
            val tc = DoubleArray(3)
            t[0] = 0.3333333f + hk.toDouble()
            t[1] = hk.toDouble()
            t[2] = hk.toDouble() - 0.3333333f
            var i = 0
            while (i < 3) {
                var ti = t[i]
                //将t限制在0到1之间
                if (ti < 0) ti += 1.0 else if (ti > 1) ti -= 1.0
                //推算普适校准区间计算rgb
                if (6 * ti < 1) {
                    // A rising edge below 1/6, the plateau q up to 1/2, a falling edge up to 2/3,
                    // and p for the rest.
                    ti = p + (q - p) * 6 * ti
                } else if (2 * ti < 1) {
                    ti = q.toDouble()
                } else if (3 * ti < 2) {
                    ti = p + (q - p) * (2F / 3 - ti) * 6
                } else {
                    ti = p.toDouble()
                }
                tc[i] = ti
                i++
            }
            r0 = (tc[0] * 255).toInt()
            g0 = (tc[1] * 255).toInt()
            b0 = (tc[2] * 255).toInt()
        }


        Log.e("msg","rgb   $r0  $g0  $b0")
        return Color.rgb(r0,g0,b0)
    }

    /**
     * Thirteen stops step the hue down by 30 degrees from 360, and the last stop equals the first
     * so the ring closes. The sweep runs clockwise from +x while the hue falls, so the top of the
     * wheel is hue 90 and the left is hue 180, which is what getColorAtPoint reads back.
     */
    private fun createColorWheelBitmap(width: Int, height: Int): Bitmap {
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val colors = IntArray(13)
        val hsv = floatArrayOf(0f, 1f, 0.5f)
        for (i in 0..12) {
            //色相值是0到360，我们等分360根据饼图样式计算13个角度值
            hsv[0] = (360 - i * 30 % 360).toFloat()

            Log.e("msg",hsv[0].toString()+"            i = "+i)
            colors[i] =HslToRgb(hsv[0],hsv[1],hsv[2])
        }

        colors[colors.size - 1] = colors[0] //闭合色环
        // 色环渐变取色
        val sweepGradient = SweepGradient((width / 2).toFloat(), (height / 2).toFloat(), colors, null)
        // 色环透明中心渐变
        val radGradient = RadialGradient(width / 2f, height / 2f, colorWheelRadius.toFloat(), -0x1, 0x00FFFFFF, Shader.TileMode.CLAMP)
        val composeShader = ComposeShader(sweepGradient, radGradient, PorterDuff.Mode.SRC_OVER)
        colorWheelPaint.setShader(composeShader)
        val canvas = Canvas(bitmap)

        canvas.drawCircle(
            width / 2f,
            height / 2f,
            colorWheelRadius.toFloat(),
            colorWheelPaint
        )
        return bitmap
    }

    private val mPaint: Paint
    private val colorWheelPaint: Paint

    init {
        val hsl=FloatArray(3)
        RGBtoHSL(123,245,65,hsl)
        Log.e("msg","hsl   "+ Arrays.toString(hsl))
        /**
         *  hsl[0:360] 1:饱和度 l:亮度
         *
         *  0 ->60  红色->黄色
         *  60->120 黄色->绿色
         *  120->180 绿色->蓝色
         *  180->240 蓝色->紫色
         *  240->360 紫色->红色
         */

        Log.e("msg","rgb   "+HslToRgb(hsl[0],hsl[1],hsl[2]))
        mPaint = Paint()
        mPaint.style = Paint.Style.FILL
        mPaint.isAntiAlias = true
        mPaint.isDither = true
        colorWheelPaint = Paint()
        colorWheelPaint.isAntiAlias = true
        colorWheelPaint.isDither = true
    }

    /**
     * Both !! rely on onSizeChanged having run first.
     */
    override fun onDraw(canvas: Canvas) {
        canvas.drawBitmap(colorWheelBitmap!!, mColorWheelRect!!.left.toFloat(),mColorWheelRect!!.top.toFloat(), null)
        drawPoint(canvas)
    }


    /**
     * The second disc is 4 px smaller, which leaves a 4 px white ring around the picked color.
     */
    private fun drawPoint(canvas: Canvas) {
        mPaint.color = Color.WHITE
        canvas.drawCircle(point[0],point[1], pointRadius.toFloat(), mPaint)
        mPaint.color = centerColor
        canvas.drawCircle(
            point[0],
            point[1], pointRadius - 4f, mPaint
        )
    }

    /**
     * Geometry comes from the width only, and pointRadius is 5% of it. The marker returns to the
     * centre, which discards a position set earlier by setColor.
     */
    override fun onSizeChanged(width: Int, height: Int, oldw: Int, oldh: Int) {

        Log.e("msg","onSizeChanged")
        centerX = width / 2
        centerY = height / 2
        colorWheelRadius = (width * RADIUS_WIDTH_RATIO).toInt()
        pointRadius = (width*0.050000012f).toInt()
        mColorWheelRect = Rect(
            centerX - colorWheelRadius, centerY - colorWheelRadius, centerX + colorWheelRadius, centerY + colorWheelRadius
        )
        colorWheelBitmap = createColorWheelBitmap(colorWheelRadius * 2, colorWheelRadius * 2)
        point[0]=centerX.toFloat()
        point[1]=centerY.toFloat()
    }

    /**
     * Returning true for every event, DOWN included, keeps the rest of the gesture coming to this
     * view.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        //click and move
        when (event.action) {
            MotionEvent.ACTION_UP, MotionEvent.ACTION_MOVE -> {
                val x = event.x
                val y = event.y
                //计算触摸点与圆心的偏差距离
                val distance=Math.sqrt(( x-centerX).toDouble().pow(2)+(y-centerY).toDouble().pow(2))
                var pro=1.0
                if(distance<=colorWheelRadius){
                    //点在圆内
                    point[0] = x
                    point[1] = y
                    pro=distance/colorWheelRadius
                }else{
                    //点在圆外
                    //取距离该点最近的圆上点
                    val radio=colorWheelRadius/distance
                    var cX=0F
                    var cY=0F
                    if(x<=centerX&&y<=centerY){
                        //第一象限
                        cX= centerX - (abs(x-centerX) * radio).toFloat()
                        cY=centerY -(abs(y-centerY) * radio).toFloat()
                    }else if(x>centerX&&y<=centerY){
                        //第二象限
                        cX= centerX + (abs(x-centerX) * radio).toFloat()
                        cY=centerY -(abs(y-centerY) * radio).toFloat()
                    }else if(x>centerX&&y>centerY){
                        //第四象限
                        cX= centerX + (abs(x-centerX) * radio).toFloat()
                        cY=centerY +(abs(y-centerY) * radio).toFloat()
                    }else{
                        //第三象限
                        cX= centerX - (abs(x-centerX) * radio).toFloat()
                        cY=centerY +(abs(y-centerY) * radio).toFloat()
                    }
                    point[0] = cX
                    point[1] = cY
                }
                centerColor = getColorAtPoint(pro.toFloat())

                when (event.action) {
                    MotionEvent.ACTION_UP -> colorPickListener?.complete(centerColor)
                    MotionEvent.ACTION_MOVE -> {
                        colorPickListener?.move(centerColor)
                        val hsv=FloatArray(3)
                        Color.colorToHSV(centerColor, hsv)
                        Log.e("msg", Arrays.toString(hsv))
                    }
                    else -> {}
                }
                invalidate()
            }
            else -> {}
        }
        return true
    }

    /**
     * atan2 with the x offset negated, plus 180, gives 90 straight up, 180 left, 270 down and 360
     * right, matching the wheel. Value stays 1.
     */
    private fun getColorAtPoint(pro:Float): Int {
        val hsv = floatArrayOf(0f, 0f, 1F)
        ///根据触摸点相对圆心的角度得到色相
        hsv[0] = (atan2((point[1] -centerY).toDouble(), -(point[0] -centerX).toDouble()) / Math.PI * 180 + 180).toFloat()
        //根据到圆心的距离比例得到饱和度
        hsv[1] = pro
        return Color.HSVToColor(hsv)
    }

    /**
     * Only onTouchEvent notifies it; setColor does not.
     */
    var colorPickListener: ColorPickListener? = null

    interface ColorPickListener {
        fun move(color: Int)
        fun complete(color: Int)
    }
    /**
     * Alpha is ignored. The hue is negated because screen y points down, so hue 90 at saturation
     * 0.5 on a 180 px radius lands 90 px above the centre. The color is re-derived with value 1,
     * so it can differ from the argument.
     */
    fun setColor(color: Int){
        val hsl=FloatArray(3)
        RGBtoHSL(color and 0x00ff0000 shr 16,
            color and 0x0000ff00 shr 8,
            color and 0x000000ff,hsl)
        hsl[2]=0.5f
        //计算点的坐标
        val hue=Math.toRadians(-hsl[0].toDouble()).toFloat()
        val s = (colorWheelRadius * hsl[1])
        val x = (centerX + s * cos(hue.toDouble())).toFloat()
        val y = (centerY + s * sin(hue.toDouble())).toFloat()
        point[0]=x
        point[1]=y
        centerColor= getColorAtPoint(hsl[1])
        invalidate()
    }

    public fun getColor():Int{
        return centerColor
    }
}
