/*
 * Builds an EditText that shows a clear icon as its right compound drawable only while it has
 * focus and holds text, and empties the text when a touch is released over that icon. Focus
 * changes and text changes both go through setClearIconVisible, which swaps only the right
 * drawable. The hasFoucs flag lets text changes made while unfocused keep the icon hidden. Input
 * is capped at 64 characters.
 */
package com.xc.august.smart.widge

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import com.xc.august.smart.R

class WithDelEdiText @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
    , defStyle: Int = android.R.attr.editTextStyle
) : EditText(context, attrs, defStyle), View.OnFocusChangeListener, TextWatcher {

    private var mClearDrawable: Drawable? = null //删除按钮
    private var hasFoucs = false

    init {
        init()
    }

    private fun init() {
        //获取rightDrawable
        mClearDrawable = this.compoundDrawables[2]
        if (mClearDrawable == null) {
            mClearDrawable =
                getResources().getDrawable(R.drawable.svg_delete)
        }
        // setCompoundDrawables draws with the drawable's existing bounds, so without this the icon
        // would have zero size and not appear.
        mClearDrawable!!.setBounds(
            0,
            0,
            mClearDrawable!!.intrinsicWidth,
            mClearDrawable!!.intrinsicHeight
        )
        //默认设置隐藏图标
        setClearIconVisible(false)
        //设置焦点改变的监听
        setOnFocusChangeListener(this)
        val maxLength= InputFilter.LengthFilter(64)
        // Assigning filters replaces any set earlier, such as an XML maxLength, so 64 is the only
        // limit.
        filters= arrayOf(maxLength)
        //输入框里面内容发生改变的监听
        addTextChangedListener(this)
    }

    /**
     * 因为我们不能直接给EditText设置点击事件，所以我们用记住我们按下的位置来模拟点击事件
     * 当我们按下的位置在 EditText的宽度 - 图标到控件右边的间距 - 图标的宽度 和
     * EditText的宽度 - 图标到控件右边的间距之间，且竖直方向落在图标范围内，我们就算点击了图标
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.getAction()) {
            // The right drawable is null whenever the icon is hidden, so a hidden icon can never
            // be hit.
            MotionEvent.ACTION_UP -> if (this.getCompoundDrawables()[2] != null) {
                val drawable = this.getCompoundDrawables()
                val x = event.getX().toInt()
                val y = event.getY().toInt()

                val intrinsicHeight = drawable[2]!!.getBounds().height()
                val left = (getHeight() - intrinsicHeight) / 2

                // The horizontal range spans the icon and its padding, and the vertical range
                // centres it. Example: width 300, paddingRight 10, totalPaddingRight 58 gives x in
                // (242, 290); height 100 with a 40px icon gives y in (30, 70).
                val boo =
                    x > getWidth() - getTotalPaddingRight() && x < getWidth() - getPaddingRight() && y > left && y < left + intrinsicHeight
                if (boo) {
                    // Emptying the text triggers onTextChanged, which hides the icon again.
                    setText("")
                }
            }
        }
        // The event is always passed on, so normal cursor and focus handling still runs after a
        // clear.
        return super.onTouchEvent(event)
    }

    override fun onFocusChange(v: View, hasFocus: Boolean) {
        this.hasFoucs = hasFocus
        if (hasFocus) {
            setClearIconVisible(text.length > 0)
        } else {
            setClearIconVisible(false)
        }
    }

    /**
     * 设置清除图标的显示与隐藏，调用 setCompoundDrawables 为 EditText 绘制上去
     */
    protected fun setClearIconVisible(visible: Boolean) {
        val right = if (visible) mClearDrawable else null
        setCompoundDrawables(
            compoundDrawables[0], compoundDrawables[1], right
            , compoundDrawables[3]
        )
    }

    override fun onTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        // Without this check, text set while unfocused would show the icon.
        if (hasFoucs) {
            setClearIconVisible(s.length > 0)
        }
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
    }

    override fun afterTextChanged(s: Editable) {

    }
}
