/*
 * Draws a lamp-shaped brightness slider over a radial color gradient and turns vertical drags into
 * a fill fraction pos between 0.28 and 1. onSizeChanged fixes the center and the image box and
 * scales both lamp images. onDraw then paints the background, the empty lamp, its filled lower
 * part and a marker bar. Touches that start inside the image box set pos, recolor the gradient
 * through changeBrightness and report to the listener. The HSL helpers convert between packed
 * colors and hue, saturation and lightness, so the gradient's lightness can follow pos.
 */
package com.xc.august.smart.widge

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RadialGradient
import android.graphics.Rect
import android.graphics.Shader
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.View
import com.xc.august.smart.R

class LampBrightness @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    View(context, attrs, defStyle) {

    /**
     * These are fractions of the view width and height that size the lamp image box; a 1000 by
     * 1000 view gives a box of 261 by 416.
     */
    val widthPro = 0.261333
    val heightPro = 0.41666
    var bitmapWidth: Int = 0
    var bitmapHeight: Int = 0
    var startColor = Color.WHITE
    var endColor = Color.parseColor("#FFC8AD8A")
    val bitmapPaint = Paint()
    val bgPaint = Paint()
    val circlePaint = Paint()
    val mPaint = Paint()
    /**
     * Fill level of the lamp, from 0.28 at the bottom stop to 1 when full; touch input never sets
     * it below 0.28.
     */
    var pos = 0.28f
    var brightness = 0.5f
    val lineWidth = 40
    val lineHeight = 8
    var centerX = 0
    var centerY = 0
    var bitmap: Bitmap =
        BitmapFactory.decodeResource(resources, R.drawable.agust_lamp_brightness)
    var transBitmap: Bitmap =
        BitmapFactory.decodeResource(resources, R.drawable.agust_lamp_brightness_transparent)
    /**
     * Receives pos on each drag move and on release.
     */
    var lis: BrightnessListener? = null
    interface BrightnessListener {
        fun move(brightness: Float)
        fun up(brightness: Float)
    }

    init {
        bitmapPaint.style = Paint.Style.FILL
        bitmapPaint.isAntiAlias = true
        bitmapPaint.isDither = true
        bgPaint.style = Paint.Style.FILL
        bgPaint.isAntiAlias = true
        bgPaint.isDither = true
        mPaint.style = Paint.Style.FILL
        mPaint.isAntiAlias = true
        mPaint.isDither = true
        mPaint.color = Color.parseColor("#FFD8D8D8")
        circlePaint.style = Paint.Style.STROKE
        circlePaint.isAntiAlias = true
        circlePaint.isDither = true
        circlePaint.color = Color.WHITE
        circlePaint.alpha = 100
        setLayerType(LAYER_TYPE_SOFTWARE, null)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        centerX = w / 2
        centerY = h / 2
        bitmapWidth = (w * widthPro).toInt()
        bitmapHeight = (h * heightPro).toInt()

        // 按目标宽度等比缩放图片
        val width = bitmap.width.toFloat()
        val height = bitmap.height.toFloat()
        // Both bitmaps are replaced with copies scaled uniformly by bitmapWidth over the current
        // lamp width, so the height follows the width and the aspect ratio is kept.
        val matrix = Matrix()
        val scaleWidth = bitmapWidth / width
        val scale: Float = scaleWidth
        matrix.preScale(scale, scale)
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, width.toInt(), height.toInt(), matrix, false)
        transBitmap =
            Bitmap.createBitmap(transBitmap, 0, 0, width.toInt(), height.toInt(), matrix, false)


    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Order matters: background first, then the lamp, then the marker on top.
        drawBackground(canvas)
        drawBitmap(canvas)
        drawLine(canvas)
    }

    private fun drawLine(canvas: Canvas) {
        // A lineWidth by lineHeight bar, centered horizontally, sits 10 px below the fill line,
        // which is bitmapHeight * (1 - pos) below the top of the image box.
        canvas.drawRoundRect(
            centerX - lineWidth / 2f,
            centerY - bitmapHeight / 2f + bitmapHeight * (1 - pos) + 10,
            centerX + lineWidth / 2f,
            centerY - bitmapHeight / 2f + bitmapHeight * (1 - pos) + 10 + lineHeight,
            6f,
            6f,
            mPaint
        )
    }


    private fun drawBitmap(canvas: Canvas) {
        // The transparent image is drawn in full as the empty lamp.
        canvas.drawBitmap(
            transBitmap,
            centerX - bitmapWidth / 2f,
            centerY - bitmapHeight / 2f,
            bitmapPaint
        )

        // Only the strip from posH down to the image bottom is copied from the solid image;
        // bitmapHeight 400 and pos 0.28 give posH 288 and a filled strip 112 px tall.
        val posH = bitmapHeight * (1 - pos)
        val dst = Rect(
            centerX - bitmapWidth / 2,
            (centerY - bitmapHeight / 2 + posH).toInt(),
            centerX + bitmapWidth / 2,
            centerY + bitmapHeight / 2
        )
        val src = Rect(0, posH.toInt(), bitmapWidth, bitmapHeight)
        canvas.drawBitmap(bitmap, src, dst, bitmapPaint)
    }

    private fun drawBackground(canvas: Canvas) {
        // The gradient runs from startColor at the center to endColor at a fixed 388.5 px radius
        // and is clamped to endColor beyond it; it is rebuilt on each draw so color changes show.
        val radialGradient = RadialGradient(
            centerX.toFloat(),
            centerY.toFloat(),
            388.5f,
            startColor,
            endColor,
            Shader.TileMode.CLAMP
        )
        bgPaint.shader = radialGradient
        canvas.drawRect(0f, 0f, centerX * 2f, centerY * 2f, bgPaint)
        // Ring around the lamp with a radius of 1.2 times the image width.
        canvas.drawCircle(centerX.toFloat(), centerY.toFloat(), bitmapWidth * 1.2f, circlePaint)

    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val measureSpec = MeasureSpec.makeMeasureSpec((MeasureSpec.getSize(widthMeasureSpec)*1.08).toInt(), MeasureSpec.EXACTLY)
        // The width spec is passed for the height too, so the height is measured from the width
        // alone.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                val touchX = event.x
                val touchY = event.y
                // Down events outside the image box go to the default handler; inside, returning
                // true claims the gesture so that MOVE and UP follow.
                return if (touchX < centerX - bitmapWidth / 2 ||
                    touchY < centerY - bitmapHeight / 2 ||
                    touchX > centerX + bitmapWidth / 2 ||
                    touchY > centerY + bitmapHeight / 2
                ) {
                    super.onTouchEvent(event)
                } else {
                    true
                }
            }
            MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP -> {
                val touchY = event.y
                // 触点到图片底部的距离换算成亮度比例
                val posH = centerY + bitmapHeight / 2 - touchY
                // With centerY 500 and bitmapHeight 400 the bottom is at 700, so a touch at y 400
                // gives 300 / 400 = 0.75; touches beyond the box clamp to 1 or 0.28.
                var thisPos = posH / bitmapHeight
                if (thisPos > 1) {
                    thisPos = 1f
                }
                if (thisPos < 0.28f) {
                    thisPos = 0.28f
                }
                pos = thisPos
                // Both gradient colors are recomputed from the new pos before the redraw.
                changeBrightness()
                if (event.action == MotionEvent.ACTION_MOVE) {
                    lis?.move(pos)
                } else if (event.action == MotionEvent.ACTION_UP) {
                    lis?.up(pos)
                }
                invalidate()
                return true
            }
            else -> return true
        }
    }

    fun setColor(color: Int) {
        val hsl = floatArrayOf(0f, 0f, 0f)
        // Only the hue is kept from the HSV result: the start color is unsaturated and the end
        // color keeps the saturation.
        Color.colorToHSV(color, hsl)
        // Value = brightness * (1 + pos), so with brightness 0.5 it ranges from 0.64 at pos 0.28
        // to 1.0 at pos 1.
        startColor = Color.HSVToColor(floatArrayOf(hsl[0], 0f, brightness + pos * brightness))
        endColor =
            Color.HSVToColor(floatArrayOf(hsl[0], hsl[1], brightness + pos * brightness))
        invalidate()
    }

    /**
     * Fills hsl with hue in degrees, saturation and lightness, reading each channel as 0..255;
     * equal channels give hue and saturation 0, and hsl needs at least three slots.
     */
    fun RGBtoHSL(r: Int, g: Int, b: Int, hsl: FloatArray) {
        var h: Float
        var s: Float
        val l: Float
        val rf = r / 255.0f
        val gf = g / 255.0f
        val bf = b / 255.0f
        val max = Math.max(rf, Math.max(gf, bf))
        val min = Math.min(rf, Math.min(gf, bf))
        val deltaMaxMin = max - min
        l = (max + min) / 2.0f
        if (max == min) {
            h = 0.0f
            s = h
        } else {
            // The hue sector depends on which channel is largest, and each sector spans 60 degrees
            // after the multiply below.
            h = if (max == rf) {
                (gf - bf) / deltaMaxMin % 6.0f
            } else if (max == gf) {
                (bf - rf) / deltaMaxMin + 2.0f
            } else {
                (rf - gf) / deltaMaxMin + 4.0f
            }
            s = deltaMaxMin / (1.0f - Math.abs(2.0f * l - 1.0f))
        }
        h = h * 60.0f % 360.0f
        hsl[0] = h
        hsl[1] = s
        hsl[2] = l
    }

    /**
     * Builds an opaque color from hue in degrees and from saturation and lightness in 0..1;
     * channels are truncated, so a gray of lightness 0.5 gives 127.
     */
    fun HslToRgb(h: Float,s:Float,l:Float) : Int {
        var r: Int
        var g: Int
        var b:Int
        if (s == 0f) {
            r= (255 * l).toInt()
            b=r
            g=r
        } else {
            val temp2 = if (l < 0.5) l * (1 + s) else l + s - l * s
            val temp1 = 2 * l - temp2
            val hue = (h/360).toDouble()

            val dd = DoubleArray(3)
            // Red, green and blue sample the hue shifted by +1/3, 0 and -1/3 of a turn, wrapped
            // back into 0..1 before the piecewise ramp.
            dd[0] = hue + 0.3333333f
            dd[1] = hue
            dd[2] = hue - 0.3333333f
            for (i in 0..2) {
                if (dd[i] < 0) {
                    dd[i] = dd[i]+1
                }
                else if(dd[i] > 1){
                    dd[i] = dd[i]-1
                }
                if (6 * dd[i] < 1) {
                    dd[i] = temp1+(temp2 - temp1) * 6 * dd[i]
                }
                else if (2*dd[i] < 1) {
                        dd[i] = temp2.toDouble()
                    }
                else if (3*dd[i] < 2) {
                    dd[i] =temp1+ (temp2 - temp1) *(2f/3f -dd[i])*6
                } else {
                    dd[i] = temp1.toDouble()
                }

            }
			dd[0]*=255
			r=dd[0].toInt()
            dd[1]*=255
            g=dd[1].toInt()
            dd[2]*=255
            b=dd[2].toInt()
        }
        Log.e("msg","rgb   "+r+"  "+g+"  "+b)
        return Color.rgb(r,g,b)
    }
    /**
     * The third entry becomes pos directly, without clamping; the start color is fixed at
     * lightness 0.28 and the end color at pos.
     */
    fun setColor(hsv:FloatArray){
        pos=hsv[2]
        startColor=HslToRgb(hsv[0],hsv[1],0.28f)
        endColor=HslToRgb(hsv[0],hsv[1],pos)

        invalidate()
    }
    /**
     * Keeps the hue and saturation of both gradient colors and sets their lightness to pos,
     * unpacking the channels from the packed ints by masking and shifting.
     */
    private fun changeBrightness(){
        val hsl = floatArrayOf(0f, 0f, 0f)
        RGBtoHSL((startColor and 0xFF0000 shr 16), (startColor and 0xFF00 shr 8), (startColor and 0xFF),hsl)
        startColor=HslToRgb(hsl[0],hsl[1],pos)
        RGBtoHSL((endColor and 0xFF0000 shr 16), (endColor and 0xFF00 shr 8), (endColor and 0xFF),hsl)
        endColor=HslToRgb(hsl[0],hsl[1],pos)
    }
}
