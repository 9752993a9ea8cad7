/*
 * Wraps an inflated password layout in a FrameLayout with a fixed height, and reports whether the
 * entry is long enough. Each text change recomputes isEmpty and passes it to empty. Input filters
 * limit what can be typed, and the eye button switches between plain and masked display, with
 * cbPassword recording which one is active. The title and hint can be set directly or reloaded
 * from resources by changeLang.
 */
package com.xc.august.smart.widge

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.FrameLayout
import com.xc.august.smart.R
import com.xc.august.smart.databinding.InputPwdBinding
import com.xc.august.smart.extension.dimens
import com.xc.august.smart.extension.string
import com.xc.august.smart.utils.InputFilterUtils

/**
 * 密码输入框
 */
class InputPwdView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, style: Int = 0) :
    FrameLayout(context, attrs, style) {

    //是否为空，默认为空
    var isEmpty = true

    //文本是否为空变化
    var empty : (isEmpty:Boolean)->Unit = {}

    // Screens set it both as the property and in the setter form.
    @JvmName("setEmptyListener")
    fun setEmpty(listener: (isEmpty: Boolean) -> Unit) {
        // The property empty already compiles to a JVM setter named setEmpty that takes a
        // function, so the JvmName annotation renames this method to setEmptyListener to avoid a
        // signature clash.
        empty = listener
    }

    /**
     * 密码
     */
    var text: String
        set(value) {
            // Setting text goes through the EditText, so the TextWatcher below runs and empty is
            // called with the new state.
            binding.pwd.setText(value)
        }
        get() = binding.pwd.text.toString()

    /**
     * Declared before init, so it is already inflated when init runs. The root is not attached by
     * inflate; init adds it.
     */
    private val binding = InputPwdBinding.inflate(LayoutInflater.from(context), this, false)

    init {
        addView(binding.root, LayoutParams(MATCH_PARENT, context.dimens(R.dimen.login_edit_height)))

        binding.pwd.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                //少于6位也视为空
                isEmpty = (s.isEmpty() || s.length < 6 )
                // isEmpty is updated before the callback, so a listener reading isEmpty sees the
                // new value. For example, 5 characters reports true and 6 reports false.
                empty.invoke(isEmpty)
            }

        })

        // Applies the filter from InputFilterUtils.getSpaceFilter and a 16-character limit; input
        // beyond 16 characters is cut off.
        binding.pwd.filters = arrayOf(InputFilterUtils.getSpaceFilter(),InputFilter.LengthFilter(16))


        //设置点击事件
        binding.eyePwd.setOnClickListener {
            // When cbPassword is checked, a click shows plain text and unchecks it. Otherwise the
            // click masks the text and checks it, so checked follows the masked state.
            if (binding.cbPassword.isChecked) {
                binding.pwd.transformationMethod = HideReturnsTransformationMethod.getInstance()
                binding.cbPassword.isChecked = false
            } else {
                binding.pwd.transformationMethod = PasswordTransformationMethod
                    .getInstance()
                binding.cbPassword.isChecked = true
            }
            // Puts the cursor back at the end of the text after the display mode changes.
            binding.pwd.setSelection(binding.pwd.text.length)
        }

    }

    //修改密码标题
    fun setInputPwdTitle(title: String) {
        binding.inputPwdTitle.text = title
    }

    //修改提示密码
    fun setInputPwdHint(hint:String){
        binding.pwd.hint = hint
    }

    /**
     * 更新语言
     */
    fun changeLang(){
        // Overwrites any title or hint set through setInputPwdTitle or setInputPwdHint with the
        // resource strings.
        binding.inputPwdTitle.text = context.string(R.string.password)
        binding.pwd.hint = context.string(R.string.password_tip)
    }
}
