/*
 * Draws a vertical column of index letters and turns touches on it into a selected letter.
 * onSizeChanged splits the view height into 27 equal cells and centers the letters list among
 * them. onDraw and onTouchEvent both use that same cell height and top margin, so a touch maps to
 * the letter drawn under it. While a finger is down, the touched letter is highlighted in blue and
 * shown in the optional textView; it is passed to onIndexChanged only when it differs from the
 * last letter reported. Lifting or cancelling the touch clears the highlight and hides the
 * textView, and reset() lets the same letter be reported again.
 */
package com.xc.august.smart.widge

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import com.xc.august.smart.R
import com.xc.august.smart.app.MyApp
import com.xc.august.smart.extension.color

class IndexBar : View {

    /**
     * Optional overlay that shows the letter under the finger. It is made visible on a hit and
     * hidden on ACTION_UP or ACTION_CANCEL, so it may be left null.
     */
    var textView: TextView? = null

    /**
     * Setting the list re-centers it with the current cell height and redraws. Before the first
     * layout, mHeight and mCellHeight are 0, so the margin stays 0 until onSizeChanged recomputes
     * it.
     */
    var letters: List<String> = ArrayList()
        set(value) {
            field = value
            mMarginTop = (mHeight - mCellHeight * value.size) / 2
            invalidate()
        }

    /**
     * Index of the highlighted letter, or -1 when no finger is down.
     */
    var letter = -1

    private var mPaint: Paint? = null
    private var mCellHeight = 0f
    private var mMarginTop = 0f
    private var mWidth = 0
    private var mHeight = 0

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()

    }

    private fun init() {
        mPaint = Paint().apply {
            color = context.color(R.color.uniform_text_black_color)
            // Converts 10 dp to pixels and drops the fraction, e.g. density 3 gives 30.5, which
            // becomes 30.
            textSize = (MyApp.app.resources.displayMetrics.density * 10 + 0.5f).toInt().toFloat()
            isAntiAlias = true
        }
    }


    override fun onDraw(canvas: Canvas) {
        if (letters.isEmpty()) {
            return
        }

        for (i in letters.indices) {
            // Centers each glyph horizontally using its drawn bounds, not its advance width.
            val fontX = mWidth / 2 - getTextWidth(letters[i]) / 2
            // Places the baseline half a glyph height below the middle of cell i, so the glyph
            // sits roughly centered in its cell.
            val fontY = mMarginTop + i * mCellHeight + mCellHeight / 2 + getTextHeight(
                letters[i]
            ) / 2
            //获取点击的索引 选中的时候要和未选中的文字颜色不一致
            if (letter == i) {
                mPaint?.color = context.color(R.color.uniform_text_blue_color)
            } else {
                mPaint?.color = context.color(R.color.uniform_text_black_color)
            }
            canvas.drawText(letters[i], fontX.toFloat(), fontY.toFloat(), mPaint!!)
        }

    }

    fun getTextWidth(text: String): Float {
        val paintRect = Rect()
        mPaint?.getTextBounds(text, 0, text.length, paintRect)
        return paintRect.width().toFloat()
    }


    fun getTextHeight(text: String): Float {
        val paintRect = Rect()
        mPaint?.getTextBounds(text, 0, text.length, paintRect)
        return paintRect.height().toFloat()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        mWidth = measuredWidth
        mHeight = measuredHeight
        // The cell height is always a 27th of the height, whatever the list size, so a shorter
        // list is drawn as a compact centered block. For example, height 540 gives 20 px cells,
        // and 10 letters get a top margin of (540 - 200) / 2 = 170.
        mCellHeight = mHeight * 1.0f / 27
        mMarginTop = (mHeight - mCellHeight * letters.size) / 2
    }

    var onIndexChanged: (text: String) -> Unit = { }
    private var lastIndex = ""


    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                val touchY = event.y
                // Reverses the onDraw layout: with margin 170 and 20 px cells, y = 215 gives 2.25,
                // which becomes index 2. An index outside the list fails the range check below, so
                // only letter changes.
                letter = ((touchY - mMarginTop) / mCellHeight).toInt()

                if (letter in letters.indices) {
                    textView?.run {
                        this.visibility = View.VISIBLE
                        this.text = letters[letter]
                    }
                    // Reports only a letter that differs from the last one reported, so sliding
                    // within one cell fires the callback once.
                    if (lastIndex != letters[letter]) {
                        onIndexChanged.invoke(letters[letter])
                        lastIndex = letters[letter]
                    }
                    invalidate()
                }
                return true
            }

            MotionEvent.ACTION_MOVE -> {
                val touchY = event.y
                letter = ((touchY - mMarginTop) / mCellHeight).toInt()
                if (letter in letters.indices) {
                    textView?.run {
                        this.visibility = View.VISIBLE
                        this.text = letters[letter]
                    }
                    if (lastIndex != letters[letter]) {
                        onIndexChanged.invoke(letters[letter])
                        lastIndex = letters[letter]

                    }

                    invalidate()
                }
                return true
            }
            MotionEvent.ACTION_UP -> {
                // Clears the highlight and hides the overlay when the gesture ends, whether the
                // finger lifts or the gesture is cancelled.
                letter = -1
                invalidate()
                textView?.let {
                    letter = -1
                    it.visibility = View.GONE
                }
                return true
            }
            MotionEvent.ACTION_CANCEL -> {
                letter = -1
                invalidate()
                textView?.let {
                    letter = -1
                    it.visibility = View.GONE
                }
                return true
            }
            else -> {

            }
        }
        // Returning true for every action keeps the rest of the gesture coming to this view.
        return true

    }


    /**
     * Forgets the last reported letter, so the next touch on that same letter calls onIndexChanged
     * again.
     */
    fun reset() {
        lastIndex = ""

    }


}
