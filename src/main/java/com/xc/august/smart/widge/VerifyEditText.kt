/*
 * Builds a horizontal row of single-character numeric EditTexts in init, with the count taken from
 * the inputCount attribute, and links them through listeners captured per index. A TextWatcher
 * moves focus forward after each digit and reports completion from the last box. A key listener
 * handles delete on an empty box by clearing the box before it. The underlines are painted over
 * the children in dispatchDraw, in the focus colour for the focused box, and each box's focus
 * change triggers that redraw.
 */
package com.xc.august.smart.widge

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.widget.EditText
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.xc.august.smart.R

/**
 * A row of single-digit boxes, each over an underline. Typing moves on to the next box, delete on
 * an empty box goes back one, and once every box holds a digit the listener gets the whole code.
 */
class VerifyEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {

    private val boxes = ArrayList<EditText>()
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var defaultColor = ContextCompat.getColor(context, R.color.gray_cccccc)
    private var focusColor = ContextCompat.getColor(context, R.color.uniform_bg_blue_color)
    private var underlineHeight: Float
    /**
     * Within this class it is only ever called with true and the full code.
     */
    private var listener: ((Boolean, String?) -> Unit)? = null

    /** The digits typed so far, in box order. */
    val content: String
        get() = boxes.joinToString("") { it.text.toString() }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
        setWillNotDraw(false)
        val density = resources.displayMetrics.density
        val a = context.obtainStyledAttributes(attrs, R.styleable.VerifyEditText)
        val count = a.getInt(R.styleable.VerifyEditText_inputCount, 4)
        // Gap between neighbouring boxes, 12dp unless set.
        val space = a.getDimensionPixelSize(R.styleable.VerifyEditText_inputSpace, (12 * density).toInt())
        val underlineSpace =
            a.getDimensionPixelSize(R.styleable.VerifyEditText_underlineSpace, (8 * density).toInt())
        underlineHeight = a.getDimension(R.styleable.VerifyEditText_underlineHeight, density)
        defaultColor = a.getColor(R.styleable.VerifyEditText_defaultColor, defaultColor)
        focusColor = a.getColor(R.styleable.VerifyEditText_focusColor, focusColor)
        val textSize = a.getDimension(R.styleable.VerifyEditText_mTextSize, 20 * density)
        // 0 means no cursor drawable was given.
        val cursor = a.getResourceId(R.styleable.VerifyEditText_cursorDrawable, 0)
        a.recycle()

        for (index in 0 until count) {
            val box = EditText(context).apply {
                background = null
                gravity = Gravity.CENTER
                inputType = InputType.TYPE_CLASS_NUMBER
                filters = arrayOf<InputFilter>(InputFilter.LengthFilter(1))
                setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
                // Bottom padding makes room for the underline below the digit.
                setPadding(0, 0, 0, underlineSpace)
                // A custom cursor drawable is only set on Android 10 and later; older versions
                // keep the default cursor.
                if (cursor != 0 && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) setTextCursorDrawable(cursor)
                // Redraws the row so the underline colours follow focus.
                setOnFocusChangeListener { _, _ -> this@VerifyEditText.invalidate() }
                setOnKeyListener { _, keyCode, event ->
                    if (keyCode == KeyEvent.KEYCODE_DEL && event.action == KeyEvent.ACTION_DOWN &&
                        text.isEmpty() && index > 0
                    ) {
                        boxes[index - 1].apply {
                            setText("")
                            requestFocus()
                        }
                        // Returning true consumes the delete, so the box does not also handle it.
                        true
                    } else false
                }
                addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                    override fun afterTextChanged(s: Editable?) {
                        // Emptying a box also lands here and does nothing.
                        if (s.isNullOrEmpty()) return
                        // Only a digit typed into the last box can report. With 4 boxes, filling
                        // box 3 while the others are full passes "1234" to the listener. Refilling
                        // box 1 only moves focus to box 2.
                        if (index < boxes.size - 1) {
                            boxes[index + 1].requestFocus()
                        } else if (boxes.all { it.text.isNotEmpty() }) {
                            listener?.invoke(true, content)
                        }
                    }
                })
            }
            // Zero width with weight 1 gives every box an equal share of the row.
            val params = LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f)
            if (index > 0) params.marginStart = space
            addView(box, params)
            boxes.add(box)
        }
    }

    fun setInputCompleteListener(listener: (Boolean, String?) -> Unit) {
        this.listener = listener
    }

    /**
     * Empties every box and gives back the first one, ready to take focus.
     */
    fun clear(): EditText? {
        // Each cleared box fires afterTextChanged with empty text, which returns early, so
        // clearing neither moves focus nor reports. Returns null when there are no boxes.
        for (i in boxes.indices.reversed()) boxes[i].setText("")
        return boxes.firstOrNull()
    }

    override fun dispatchDraw(canvas: Canvas) {
        // Children are drawn first so the lines sit on top, covering the bottom underlineHeight
        // pixels of each box in this layout's coordinates.
        super.dispatchDraw(canvas)
        for (box in boxes) {
            linePaint.color = if (box.isFocused) focusColor else defaultColor
            canvas.drawRect(
                box.left.toFloat(), box.bottom - underlineHeight,
                box.right.toFloat(), box.bottom.toFloat(), linePaint
            )
        }
    }
}
