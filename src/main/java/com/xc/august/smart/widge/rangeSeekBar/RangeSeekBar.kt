/*
 * Each thumb keeps only a fraction of the track in SeekBar.currPercent; valueOf turns it into a
 * value between minValue and maxValue, and xOf into an x on the track inset by thumbRadius.
 * setProgress and ACTION_MOVE both keep the minInterval gap, the latter after turning it into a
 * fraction. ACTION_DOWN picks the thumb for a gesture and stores it in touching, which MOVE and UP
 * need and which also shows the indicator text while dragging. onRangeChanged carries isFromUser
 * false from setProgress and true from drags.
 */
package com.xc.august.smart.widge.rangeSeekBar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import com.xc.august.smart.R
import java.text.DecimalFormat
import kotlin.math.abs

/**
 * A track from min to max with two thumbs that mark a range; the left thumb stays at least
 * minInterval below the right one. Dragging a thumb reports the range to the listener, and each
 * thumb can show its value above it.
 */
class RangeSeekBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : View(context, attrs, defStyle) {

    val leftSeekBar = SeekBar()
    val rightSeekBar = SeekBar()

    private val minValue: Float
    private val maxValue: Float
    private val minInterval: Float
    private val progressHeight: Float
    private val progressRadius: Float
    private val progressColor: Int
    private val progressDefaultColor: Int
    private val thumbRadius: Float
    private val indicatorAlwaysShown: Boolean
    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val thumbPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val rect = RectF()
    private var listener: OnRangeChangedListener? = null
    private var touching: SeekBar? = null

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.RangeSeekBar)
        minValue = a.getFloat(R.styleable.RangeSeekBar_rsb_min, 0f)
        // A max not above min becomes min + 1, so maxValue - minValue is always positive; min 10
        // and max 5 give a max of 11.
        maxValue = a.getFloat(R.styleable.RangeSeekBar_rsb_max, 100f).let { if (it > minValue) it else minValue + 1 }
        minInterval = a.getFloat(R.styleable.RangeSeekBar_rsb_min_interval, 0f)
        val density = resources.displayMetrics.density
        progressHeight = a.getDimension(R.styleable.RangeSeekBar_rsb_progress_height, 2 * density)
        // -1 stands for unset; onDraw then uses half the track height.
        progressRadius = a.getDimension(R.styleable.RangeSeekBar_rsb_progress_radius, -1f)
        progressColor = a.getColor(R.styleable.RangeSeekBar_rsb_progress_color, ContextCompat.getColor(context, R.color.uniform_bg_blue_color))
        progressDefaultColor =
            a.getColor(R.styleable.RangeSeekBar_rsb_progress_default_color, ContextCompat.getColor(context, R.color.gray_EBEBEB))
        // The attribute is the thumb's width, so half of it is the radius.
        thumbRadius = a.getDimension(R.styleable.RangeSeekBar_rsb_thumb_width, 26 * density) / 2
        // The values stay shown over the thumbs, or with rsb_indicator_show_mode false only while
        // one is dragged.
        indicatorAlwaysShown = a.getBoolean(R.styleable.RangeSeekBar_rsb_indicator_show_mode, true)
        textPaint.color = a.getColor(R.styleable.RangeSeekBar_rsb_indicator_text_color, ContextCompat.getColor(context, R.color.uniform_text_black_color))
        textPaint.textSize = a.getDimension(R.styleable.RangeSeekBar_rsb_indicator_text_size, 12 * resources.displayMetrics.scaledDensity)
        textPaint.textAlign = Paint.Align.CENTER
        a.recycle()
        thumbPaint.color = Color.WHITE
        thumbPaint.setShadowLayer(density, 0f, 0f, ContextCompat.getColor(context, R.color.gray_cccccc))
        setLayerType(LAYER_TYPE_SOFTWARE, thumbPaint)
        // The left thumb starts at 0, so the initial range spans the whole track.
        rightSeekBar.currPercent = 1f
    }

    /** The left value, then the right one. */
    val rangeSeekBarState: Array<SeekBarState>
        get() = arrayOf(state(leftSeekBar), state(rightSeekBar))

    /**
     * Computed from the current fractions on each call, so the returned array does not follow
     * later moves.
     */
    private fun state(bar: SeekBar) = SeekBarState().apply {
        value = valueOf(bar)
        indicatorText = bar.indicatorTextDecimalFormat.format(value)
    }

    /**
     * Example: min 0, max 200 and currPercent 0.25 give 50.
     */
    private fun valueOf(bar: SeekBar) = minValue + (maxValue - minValue) * bar.currPercent

    /**
     * Values outside min..max pin to an end.
     */
    private fun percentOf(value: Float) = ((value - minValue) / (maxValue - minValue)).coerceIn(0f, 1f)

    fun setIndicatorTextDecimalFormat(formatPattern: String) {
        leftSeekBar.indicatorTextDecimalFormat = DecimalFormat(formatPattern)
        rightSeekBar.indicatorTextDecimalFormat = DecimalFormat(formatPattern)
        invalidate()
    }

    fun setOnRangeChangedListener(listener: OnRangeChangedListener) {
        this.listener = listener
    }

    /**
     * The right value is placed first, raised to at least left + minInterval, then the left is
     * lowered to stay minInterval below where the right ended up. With 0..100 and minInterval 10,
     * setProgress(95, 98) raises the right to 105, clamped to 100, then lowers the left to 90. The
     * listener is called even when nothing moved.
     */
    fun setProgress(leftValue: Int, rightValue: Int) {
        val left = leftValue.toFloat().coerceIn(minValue, maxValue)
        val right = rightValue.toFloat().coerceIn(minValue, maxValue)
        rightSeekBar.currPercent = percentOf(maxOf(right, left + minInterval))
        leftSeekBar.currPercent = percentOf(minOf(left, valueOf(rightSeekBar) - minInterval))
        invalidate()
        listener?.onRangeChanged(this, valueOf(leftSeekBar), valueOf(rightSeekBar), false)
    }

    private fun trackLeft() = paddingLeft + thumbRadius

    private fun trackRight() = width - paddingRight - thumbRadius

    /**
     * The track sits at the bottom, leaving the room above it for the indicator text.
     */
    private fun trackY() = height - paddingBottom - thumbRadius

    private fun xOf(bar: SeekBar) = trackLeft() + (trackRight() - trackLeft()) * bar.currPercent

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Asks for the thumb's diameter, twice the text size and the vertical padding, fits that
        // to the parent's spec with resolveSize, and passes it on as an exact height.
        val wanted = (thumbRadius * 2 + textPaint.textSize * 2 + paddingTop + paddingBottom).toInt()
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(resolveSize(wanted, heightMeasureSpec), MeasureSpec.EXACTLY))
    }

    override fun onDraw(canvas: Canvas) {
        val y = trackY()
        val radius = if (progressRadius >= 0) progressRadius else progressHeight / 2
        rect.set(trackLeft(), y - progressHeight / 2, trackRight(), y + progressHeight / 2)
        trackPaint.color = progressDefaultColor
        canvas.drawRoundRect(rect, radius, radius, trackPaint)
        rect.left = xOf(leftSeekBar)
        rect.right = xOf(rightSeekBar)
        trackPaint.color = progressColor
        canvas.drawRoundRect(rect, radius, radius, trackPaint)
        val showText = indicatorAlwaysShown || touching != null
        for (bar in arrayOf(leftSeekBar, rightSeekBar)) {
            val x = xOf(bar)
            canvas.drawCircle(x, y, thumbRadius * 0.9f, thumbPaint)
            if (showText) {
                // The baseline is half a text size above the top of the thumb.
                canvas.drawText(bar.indicatorTextDecimalFormat.format(valueOf(bar)), x, y - thumbRadius - textPaint.textSize / 2, textPaint)
            }
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled) return false
        val span = trackRight() - trackLeft()
        // A track with no width cannot map a touch to a fraction.
        if (span <= 0) return false
        // Clamped so a drag past either end pins the thumb there.
        val percent = ((event.x - trackLeft()) / span).coerceIn(0f, 1f)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                val toLeft = abs(event.x - xOf(leftSeekBar))
                val toRight = abs(event.x - xOf(rightSeekBar))
                // When the thumbs overlap, the drag direction is not known yet: the side of the
                // touch picks the thumb.
                val bar = if (toLeft < toRight || toLeft == toRight && event.x < xOf(leftSeekBar)) leftSeekBar else rightSeekBar
                // With no thumb within two radii the gesture is declined, and no MOVE or UP
                // follows.
                if (minOf(toLeft, toRight) > thumbRadius * 2) return false
                touching = bar
                parent?.requestDisallowInterceptTouchEvent(true)
                listener?.onStartTrackingTouch(this, bar == leftSeekBar)
                invalidate()
            }
            MotionEvent.ACTION_MOVE -> {
                val bar = touching ?: return false
                // minInterval as a fraction: 10 over a range of 100 is 0.1.
                val interval = minInterval / (maxValue - minValue)
                bar.currPercent = if (bar == leftSeekBar) {
                    // The left thumb stops interval short of the right one and never goes below 0;
                    // with the right at 0.05 and interval 0.1 the limit is -0.05, pinned to 0.
                    minOf(percent, rightSeekBar.currPercent - interval).coerceAtLeast(0f)
                } else {
                    // The same rule mirrored for the right thumb, capped at 1.
                    maxOf(percent, leftSeekBar.currPercent + interval).coerceAtMost(1f)
                }
                invalidate()
                listener?.onRangeChanged(this, valueOf(leftSeekBar), valueOf(rightSeekBar), true)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                val bar = touching ?: return false
                // Cleared before invalidate so that, when indicators show only while dragging, the
                // next draw hides the text.
                touching = null
                parent?.requestDisallowInterceptTouchEvent(false)
                invalidate()
                listener?.onStopTrackingTouch(this, bar == leftSeekBar)
            }
        }
        return true
    }
}
