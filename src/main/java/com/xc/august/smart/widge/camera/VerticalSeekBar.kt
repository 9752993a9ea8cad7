/*
 * One integer progress drives both drawing and touch: thumbY maps it linearly onto the span
 * between top() and bottom(), and progressAt maps a touch y back to the nearest step. ACTION_DOWN
 * decides whether a gesture grabs the thumb or jumps to the tapped spot, ACTION_MOVE follows only
 * a grabbed thumb, and UP or CANCEL lets the parent intercept touches again. Every change goes
 * through updateProgress, which clamps, drops repeats and redraws.
 */
package com.xc.august.smart.widge.camera

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import com.xc.august.smart.R

/**
 * An upright seek bar, 0 at the bottom and maxValue at the top. A touch moves it only when
 * clicking or dragging the thumb is allowed; user moves, and updateProgress with notify, go to the
 * progress listener.
 */
class VerticalSeekBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : View(context, attrs, defStyle) {

    var maxValue = 100
        private set
    private var progress = 0
    private var clickToSetProgress = true
    private var useThumbToSetProgress = true
    private var showThumb = true
    private var barWidth: Int
    private var barRadius: Float
    private var barBackground: Drawable
    private var barProgress: Drawable
    private val thumbPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }
    private val thumbRadius: Float
    private var draggingThumb = false
    private var listener: (Int) -> Unit = {}

    init {
        val density = resources.displayMetrics.density
        val a = context.obtainStyledAttributes(attrs, R.styleable.VerticalSeekBar)
        // Kept at least 1 so the divisions by maxValue in thumbY and progressAt never divide by
        // zero.
        maxValue = a.getInt(R.styleable.VerticalSeekBar_vsb_max_value, 100).coerceAtLeast(1)
        // Read after maxValue, since it is clamped into 0..maxValue.
        progress = a.getInt(R.styleable.VerticalSeekBar_vsb_progress, 0).coerceIn(0, maxValue)
        clickToSetProgress = a.getBoolean(R.styleable.VerticalSeekBar_vsb_click_to_set_progress, true)
        useThumbToSetProgress = a.getBoolean(R.styleable.VerticalSeekBar_vsb_use_thumb_to_set_progress, true)
        showThumb = a.getBoolean(R.styleable.VerticalSeekBar_vsb_show_thumb, true)
        barWidth = a.getDimensionPixelSize(R.styleable.VerticalSeekBar_vsb_bar_width, (4 * density).toInt())
        // The default radius is half the bar width, which makes the ends fully round.
        barRadius = a.getDimension(R.styleable.VerticalSeekBar_vsb_bar_corner_radius, barWidth / 2f)
        barBackground = a.getDrawable(R.styleable.VerticalSeekBar_vsb_bar_background)
            ?: ColorDrawable(ContextCompat.getColor(context, R.color.white_color_99))
        barProgress = a.getDrawable(R.styleable.VerticalSeekBar_vsb_bar_progress)
            ?: ColorDrawable(ContextCompat.getColor(context, R.color.uniform_bg_blue_color))
        a.recycle()
        thumbRadius = 8 * density
        thumbPaint.setShadowLayer(density, 0f, 0f, Color.GRAY)
        // Drawing in a software layer lets the paint's shadow show around the thumb circle.
        setLayerType(LAYER_TYPE_SOFTWARE, thumbPaint)
    }

    fun setClickToSetProgress(clickToSetProgress: Boolean) {
        this.clickToSetProgress = clickToSetProgress
    }

    fun setUseThumbToSetProgress(useThumbToSetProgress: Boolean) {
        this.useThumbToSetProgress = useThumbToSetProgress
    }

    fun setOnProgressChangeListener(listener: (Int) -> Unit) {
        this.listener = listener
    }

    /**
     * Clamps first, then returns when the clamped value equals the current one, so there is no
     * redraw and no callback; with maxValue 100 and progress already 100, updateProgress(150,
     * true) does nothing.
     */
    fun updateProgress(progress: Int, notify: Boolean) {
        val value = progress.coerceIn(0, maxValue)
        if (value == this.progress) return
        this.progress = value
        invalidate()
        if (notify) listener(value)
    }

    /**
     * Both ends are inset by thumbRadius so the thumb circle stays inside the view at 0 and at
     * maxValue.
     */
    private fun top() = paddingTop + thumbRadius

    private fun bottom() = height - paddingBottom - thumbRadius

    /**
     * Example: height 200, no padding and thumbRadius 16 give top 16 and bottom 184; progress 25
     * of 100 puts the thumb at 184 - 168 * 25 / 100 = 142.
     */
    private fun thumbY() = bottom() - (bottom() - top()) * progress / maxValue

    /**
     * The inverse of thumbY, rounded by adding 0.5: y 142 in that example gives 42 / 168 * 100 +
     * 0.5 = 25.5, so 25. A view too short for the thumb has no span, and the current progress is
     * kept.
     */
    private fun progressAt(y: Float): Int {
        val span = bottom() - top()
        if (span <= 0) return progress
        return (((bottom() - y) / span) * maxValue + 0.5f).toInt().coerceIn(0, maxValue)
    }

    override fun onDraw(canvas: Canvas) {
        val cx = (paddingLeft + width - paddingRight) / 2
        val left = cx - barWidth / 2
        val right = left + barWidth
        val thumbY = thumbY().toInt()
        barBackground.setBounds(left, top().toInt(), right, bottom().toInt())
        drawBar(canvas, barBackground)
        // The progress drawable runs from the thumb down to the bottom, so the fill grows upward.
        barProgress.setBounds(left, thumbY, right, bottom().toInt())
        drawBar(canvas, barProgress)
        if (showThumb) canvas.drawCircle(cx.toFloat(), thumbY.toFloat(), thumbRadius, thumbPaint)
    }

    /**
     * Clipping to a rounded rect gives any drawable, such as the default ColorDrawable, round
     * ends; save and restore keep the clip from reaching later drawing.
     */
    private fun drawBar(canvas: Canvas, drawable: Drawable) {
        canvas.save()
        val b = drawable.bounds
        val path = Path().apply {
            addRoundRect(b.left.toFloat(), b.top.toFloat(), b.right.toFloat(), b.bottom.toFloat(),
                barRadius, barRadius, Path.Direction.CW)
        }
        canvas.clipPath(path)
        drawable.draw(canvas)
        canvas.restore()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // The thumb is grabbed when the touch lies within two thumb radii above or below
                // its centre.
                draggingThumb = useThumbToSetProgress &&
                    kotlin.math.abs(event.y - thumbY()) <= thumbRadius * 2
                // Declining ACTION_DOWN means this view gets no more events of the gesture.
                if (!draggingThumb && !clickToSetProgress) return false
                parent?.requestDisallowInterceptTouchEvent(true)
                // A tap jumps to the touched spot; a grabbed thumb moves nothing until
                // ACTION_MOVE.
                if (!draggingThumb) updateProgress(progressAt(event.y), true)
                return true
            }
            MotionEvent.ACTION_MOVE -> if (draggingThumb) updateProgress(progressAt(event.y), true)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                draggingThumb = false
                parent?.requestDisallowInterceptTouchEvent(false)
            }
        }
        return true
    }
}
