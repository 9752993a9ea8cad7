/*
 * An EditText whose limitType attribute selects its input filter. A value of 1, the default, sets
 * the text filter from InputFilterUtils, and 2 sets the password filter. Any other value leaves
 * the default filters in place, and the TypedArray is recycled afterwards.
 */
package com.xc.august.smart.widge

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import com.xc.august.smart.R
import com.xc.august.smart.utils.InputFilterUtils

class LimitEditText @JvmOverloads constructor(
    context: Context,attributeSet: AttributeSet? = null,attr:Int = 0
):AppCompatEditText(context,attributeSet,attr){
    init {
        context.obtainStyledAttributes(
            attributeSet,R.styleable.limitText
        ).apply {
            when(this.getInt(R.styleable.limitText_limitType,1)){
                1 -> filters = arrayOf(InputFilterUtils.getTextFilter())
                2 -> filters = arrayOf(InputFilterUtils.getPwdFilter())
            }
            recycle()
        }
    }
}
