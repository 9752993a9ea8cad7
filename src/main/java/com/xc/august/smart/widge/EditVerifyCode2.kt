/*
 * Works like EditVerifyCode but inflates the EditVerifyCodeTwo layout. The get-code button calls
 * start on tap, and startTimer disables it for a 91 second countdown that shows the seconds
 * remaining. Each edit recomputes isEmpty and passes it to empty. setEnable gates the button but
 * never enables it while a countdown is in progress.
 */
package com.xc.august.smart.widge

import android.annotation.SuppressLint
import android.content.Context
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.xc.august.smart.R
import com.xc.august.smart.databinding.EditVerifyCodeTwoBinding
import com.xc.august.smart.utils.NoDoubleClickListener

class EditVerifyCode2 @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    val binding: EditVerifyCodeTwoBinding =
        EditVerifyCodeTwoBinding.inflate(LayoutInflater.from(context), this, true)

    var timer: CountDownTimer? = null

    var start: () -> Unit = { }
    var empty: (Boolean) -> Unit = { }

    // Screens set it both as the property and in the setter form.
    @JvmName("setEmptyListener")
    fun setEmpty(listener: (Boolean) -> Unit) {
        empty = listener
    }
    /**
     * Stays true until the field is first edited, since the watcher is the only writer.
     */
    var isEmpty: Boolean = true

    val text: String
        get() = binding.verifyCode.text.toString()


    init {
        binding.getCode.setOnClickListener(NoDoubleClickListener({
            start.invoke()
        }))

        binding.verifyCode.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // A null or zero-length Editable both count as empty.
                isEmpty = s == null || s.isEmpty()
                empty(isEmpty)
            }
        })
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        Log.e("msg", "onDetachedFromWindow")
        // Cancels the countdown so it cannot update the button after the view leaves the window.
        timer?.cancel()
    }

    @SuppressLint("SetTextI18n")
    fun startTimer() {
        binding.getCode.isEnabled = false
        // One tick per second; 91000 ms total, and a value like 12800 ms shows as 12s. onFinish
        // restores the label and nulls timer, which lets setEnable work again.
        timer = object : CountDownTimer(91 * 1000, 1000) {
            override fun onFinish() {
                binding.getCode.isEnabled = true
                binding.getCode.text = context.getString(R.string.get_verification_code)
                timer = null
            }

            override fun onTick(millisUntilFinished: Long) {
                binding.getCode.text = "${millisUntilFinished / 1000}s"
            }
        }.start()
    }

    fun setEnable(enable: Boolean) {
        // Enabling only takes effect when no countdown is pending.
        binding.getCode.isEnabled = enable && timer == null
    }


}
