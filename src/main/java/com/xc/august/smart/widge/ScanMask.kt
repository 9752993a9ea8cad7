/*
 * Draws a scanner overlay: a translucent dark layer over the whole view with a clear square window
 * cut out of it, a white outline and blue corner marks around that window, and an image that
 * slides down through it while animated. onSizeChanged computes the window from the view size and
 * onDraw reads it on every frame. onStart drives an animator that moves bitmapRectF and
 * invalidates the view, and onPause cancels it. rectF is force-unwrapped in onDraw, so
 * onSizeChanged must run before the first draw.
 */
package com.xc.august.smart.widge

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

import com.bradalia.lib.util.logE
import com.xc.august.smart.R
import com.xc.august.smart.app.MyApp
import com.xc.august.smart.extension.color

class ScanMask : View {

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context,
        attrs,
        defStyleAttr) {
        // CLEAR xfermode needs a software layer to punch the hole
        this.setLayerType(LAYER_TYPE_SOFTWARE, null)
        paint.isAntiAlias = true
        pathPaint.isAntiAlias = true
        paint.flags = Paint.ANTI_ALIAS_FLAG
        pathPaint.flags = Paint.ANTI_ALIAS_FLAG
        // Drawing with this paint clears the covered pixels to transparent instead of painting a
        // color.
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        bitmap = BitmapFactory.decodeResource(resources, R.drawable.scan_image)
    }

    /**
     * Half the window's side: 112dp in pixels, rounded, so density 2 gives 224px.
     */
    val side = (112 * MyApp.app.resources.displayMetrics.density + 0.5f).toInt()

    var mTop = 0
    private var mWidth: Int = 0
    private var mHeight: Int = 0
    val path = Path()
    val paint: Paint = Paint()
    val pathPaint = Paint()
    var rectF: RectF? = null
    private val bitmap: Bitmap
    var bitmapRectF: RectF? = null
    var rect: Rect? = null
    private var animator: ValueAnimator? = null

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        mWidth = w
        mHeight = h
        "width $w height $h".logE()
        // A square with sides of 2*side, centered horizontally and shifted up by 3/4 side. For
        // example, 1080x1920 at density 2 gives 316, 568, 764, 1016. Integer division truncates
        // side*7/4 and side/4.
        rectF = RectF((mWidth / 2 - side).toFloat(),
            (mHeight / 2 - side * 7 / 4).toFloat(),
            (mWidth / 2 + side).toFloat(),
            (mHeight / 2 + side / 4).toFloat())
        // The whole bitmap is the source, and onDraw stretches it into bitmapRectF.
        rect = Rect(0, 0, bitmap.width, bitmap.height)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Dim first and then clear the window, because CLEAR only removes pixels that were already
        // drawn.
        canvas.drawColor(Color.parseColor("#66000000"))
        path.reset()
        path.addRect(rectF!!, Path.Direction.CW)
        canvas.drawPath(path, paint)
        // Stays null until the animator's first update, so no image is drawn before onStart.
        if (bitmapRectF != null)
            canvas.drawBitmap(bitmap, rect, bitmapRectF!!, pathPaint)
        drawRect(canvas)
    }

    private fun drawRect(canvas: Canvas?) {
        pathPaint.style = Paint.Style.STROKE
        pathPaint.color = context.color(R.color.background_white)
        pathPaint.strokeWidth =
            (2 * MyApp.app.resources.displayMetrics.density + 0.5f).toInt().toFloat()
        canvas?.drawRect(rectF!!, pathPaint)

        // corner markers
        pathPaint.color = context.color(R.color.uniform_bg_blue_color)
        pathPaint.strokeWidth =
            (4 * MyApp.app.resources.displayMetrics.density + 0.5f).toInt().toFloat()
        // Each corner is an L: start 16dp along one edge, go to the corner, then go 16dp along the
        // other edge. moveTo starts a separate contour, so the four L shapes stay unjoined.
        val rectPath = Path()
        rectPath.moveTo(rectF!!.left, rectF!!.top + (16 * MyApp.app.resources.displayMetrics.density + 0.5f).toInt())
        rectPath.lineTo(rectF!!.left, rectF!!.top)
        rectPath.lineTo(rectF!!.left + (16 * MyApp.app.resources.displayMetrics.density + 0.5f).toInt(), rectF!!.top)

        rectPath.moveTo(rectF!!.right - (16 * MyApp.app.resources.displayMetrics.density + 0.5f).toInt(), rectF!!.top)
        rectPath.lineTo(rectF!!.right, rectF!!.top)
        rectPath.lineTo(rectF!!.right, rectF!!.top + (16 * MyApp.app.resources.displayMetrics.density + 0.5f).toInt())

        rectPath.moveTo(rectF!!.left + (16 * MyApp.app.resources.displayMetrics.density + 0.5f).toInt(), rectF!!.bottom)
        rectPath.lineTo(rectF!!.left, rectF!!.bottom)
        rectPath.lineTo(rectF!!.left, rectF!!.bottom - (16 * MyApp.app.resources.displayMetrics.density + 0.5f).toInt())

        rectPath.moveTo(rectF!!.right - (16 * MyApp.app.resources.displayMetrics.density + 0.5f).toInt(), rectF!!.bottom)
        rectPath.lineTo(rectF!!.right, rectF!!.bottom)
        rectPath.lineTo(rectF!!.right, rectF!!.bottom - (16 * MyApp.app.resources.displayMetrics.density + 0.5f).toInt())


        canvas?.drawPath(rectPath, pathPaint)

    }

    fun onStart() {
        // Built once, so calling onStart again restarts the same animator without adding another
        // listener.
        if (animator == null) {
            // The value runs from 0 to 2 and is multiplied by side, so the image top goes from the
            // window top (0) through the middle (1) to the bottom (2). It repeats forever, and
            // each pass takes 5 seconds.
            animator = ValueAnimator.ofFloat(0f, 2f)
            animator?.repeatCount = -1
            animator?.duration = 5_000
            animator?.addUpdateListener {
                val top = (mHeight / 2 - side * 7 / 4).toFloat()
                val bitmapTop = top + it.animatedValue as Float * side
                // Inset 8dp from each side of the window and as tall as the bitmap, so late in a
                // pass the image reaches below the window.
                bitmapRectF = RectF(mWidth / 2f - side + (8 * MyApp.app.resources.displayMetrics.density + 0.5f).toInt(),
                    bitmapTop,
                    mWidth / 2f + side - (8 * MyApp.app.resources.displayMetrics.density + 0.5f).toInt(),
                    bitmap.height + bitmapTop)
                invalidate()
            }

        }
        animator?.start()
    }

    fun onPause() {
        // bitmapRectF keeps its last value, so the image stays drawn where it stopped.
        animator?.cancel()
    }
}
