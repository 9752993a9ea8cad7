/*
 * Draws a switch from a single progress value between 0 and 1. That value sets both the track
 * colour, blended from the off colour to the on colour, and the thumb's place along the track.
 * setChecked moves progress to the checked side, animating it with a ValueAnimator when the view
 * is on screen and setting it at once otherwise. onDraw recomputes the track and thumb rectangles
 * from the current size on every frame.
 */
package com.xc.august.smart.widge

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.CompoundButton
import androidx.core.content.ContextCompat
import com.xc.august.smart.R

/**
 * Sliding on/off switch. A tap flips isChecked (CompoundButton) and reports it to the
 * OnCheckedChangeListener; the thumb slides to the new side.
 */
class SwitchButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : CompoundButton(context, attrs, defStyle) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val backRect = RectF()
    private val thumbRect = RectF()
    private var backOnColor = ContextCompat.getColor(context, R.color.uniform_bg_blue_color)
    private var backOffColor = ContextCompat.getColor(context, R.color.gray_cccccc)
    private var thumbColor = Color.WHITE
    private var thumbMargin = 2 * resources.displayMetrics.density
    /**
     * Negative radii make onDraw use half the track or thumb height, which gives round ends.
     */
    private var backRadius = -1f
    private var thumbRadius = -1f
    private var animationDuration = 250L

    // 0 is the off side, 1 the on side. Set in init, after CompoundButton's own constructor has
    // called setChecked.
    private var progress = 0f
    private var animator: ValueAnimator? = null
    private var ready = false

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.SwitchButton)
        // Both attributes set the on colour; when both are present, the back colour is read second
        // and wins.
        if (a.hasValue(R.styleable.SwitchButton_kswTintColor)) {
            backOnColor = a.getColor(R.styleable.SwitchButton_kswTintColor, backOnColor)
        }
        if (a.hasValue(R.styleable.SwitchButton_kswBackColor)) {
            backOnColor = a.getColor(R.styleable.SwitchButton_kswBackColor, backOnColor)
        }
        thumbColor = a.getColor(R.styleable.SwitchButton_kswThumbColor, thumbColor)
        thumbMargin = a.getDimension(R.styleable.SwitchButton_kswThumbMargin, thumbMargin)
        backRadius = a.getDimension(R.styleable.SwitchButton_kswBackRadius, backRadius)
        thumbRadius = a.getDimension(R.styleable.SwitchButton_kswThumbRadius, thumbRadius)
        animationDuration =
            a.getInt(R.styleable.SwitchButton_kswAnimationDuration, animationDuration.toInt()).toLong()
        a.recycle()
        // Removing the button drawable and the background leaves only what onDraw paints.
        buttonDrawable = null
        background = null
        isClickable = true
        // Picks up a checked state that the superclass constructor set from XML.
        progress = if (isChecked) 1f else 0f
        ready = true
    }

    override fun setChecked(checked: Boolean) {
        // Read before super.setChecked, which updates isChecked.
        val changed = checked != isChecked
        super.setChecked(checked)
        // Calls from the superclass constructor arrive before this class's fields and the ready
        // flag are set, so they only record the state.
        if (!ready) return
        // A new change stops any running slide, and the next slide starts from wherever progress
        // stopped.
        animator?.cancel()
        val target = if (checked) 1f else 0f
        // Jumps without animation when nothing changed, when the view is detached or before the
        // first layout.
        if (changed && isAttachedToWindow && width > 0) {
            animator = ValueAnimator.ofFloat(progress, target).apply {
                duration = animationDuration
                addUpdateListener {
                    progress = it.animatedValue as Float
                    invalidate()
                }
                start()
            }
        } else {
            progress = target
            invalidate()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val density = resources.displayMetrics.density
        setMeasuredDimension(
            resolveSize((52 * density).toInt() + paddingLeft + paddingRight, widthMeasureSpec),
            resolveSize((26 * density).toInt() + paddingTop + paddingBottom, heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        backRect.set(
            paddingLeft.toFloat(), paddingTop.toFloat(),
            (width - paddingRight).toFloat(), (height - paddingBottom).toFloat()
        )
        val backR = if (backRadius >= 0) backRadius else backRect.height() / 2
        paint.color = blend(backOffColor, backOnColor, progress)
        canvas.drawRoundRect(backRect, backR, backR, paint)

        val size = backRect.height() - 2 * thumbMargin
        val travel = backRect.width() - 2 * thumbMargin - size
        // Example at density 1 with no padding: a 52x26 track and a 2 px margin give a 22 px thumb
        // with 26 px of travel. At progress 0.5 its left edge is at 2 + 13 = 15.
        val left = backRect.left + thumbMargin + travel * progress
        thumbRect.set(left, backRect.top + thumbMargin, left + size, backRect.top + thumbMargin + size)
        val thumbR = if (thumbRadius >= 0) thumbRadius else size / 2
        paint.color = thumbColor
        canvas.drawRoundRect(thumbRect, thumbR, thumbR, paint)
    }

    private fun blend(from: Int, to: Int, fraction: Float): Int {
        // Each channel is interpolated linearly and truncated, so halfway between 0 and 255 gives
        // 127.
        fun mix(a: Int, b: Int) = (a + (b - a) * fraction).toInt()
        return Color.argb(
            mix(Color.alpha(from), Color.alpha(to)), mix(Color.red(from), Color.red(to)),
            mix(Color.green(from), Color.green(to)), mix(Color.blue(from), Color.blue(to))
        )
    }
}
