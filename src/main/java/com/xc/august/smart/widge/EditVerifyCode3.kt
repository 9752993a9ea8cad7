/*
 * A verification-code entry row with a resend link and a countdown label; the host sets the text,
 * start and tip callbacks. The input's completion event goes to text, a resend click to start and
 * the no-code link to tip. Once a code has been sent, the host calls startTimer: it disables the
 * link, clears the input and counts down about 90 seconds before enabling the link again.
 * Detaching from the window cancels the running countdown.
 */
package com.xc.august.smart.widge

import android.content.Context
import android.os.CountDownTimer
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.xc.august.smart.R
import com.xc.august.smart.databinding.EditVerifyCodeThreeBinding
import com.xc.august.smart.extension.showSoftInput
import com.xc.august.smart.extension.string
import com.xc.august.smart.utils.NoDoubleClickListener

class EditVerifyCode3 @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {
    var text: (String) -> Unit = {}
    var start: () -> Unit = {}
    var tip: () -> Unit = {}
    var timer: CountDownTimer? = null

    val binding: EditVerifyCodeThreeBinding =
        EditVerifyCodeThreeBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        binding.noVerifyCode.setOnClickListener { tip() }
        binding.getCode.setOnClickListener(NoDoubleClickListener({ start() }))
        // The completed code is forced non-null with !! before it reaches the text callback.
        binding.verifyCode.setInputCompleteListener { _, v -> text.invoke(v!!) }
        // This local shadows the text callback only for the rest of init; the listener above
        // resolves to the property because it comes first, so moving this line above it would
        // break that listener.
        val text = context.string(R.string.register_resend)
        val string = SpannableString(text)
        string.setSpan(UnderlineSpan(), 0, text.length, 0)
        binding.getCode.setText(string)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        Log.e("msg", "onDetachedFromWindow")
        // Stops onTick and onFinish from writing to the binding after the view has left the
        // window; timer is null once the countdown has finished.
        timer?.cancel()
    }

    fun startTimer() {
        binding.getCode.isEnabled = false
        // Focus and the soft keyboard are requested only when clear() returns non-null, on the
        // value it returns.
        binding.verifyCode.clear()?.run {
            requestFocus()
            this@EditVerifyCode3.context.showSoftInput()
        }
        binding.getCode.visibility = VISIBLE
        binding.countdownTime.visibility = VISIBLE
        binding.countdownTime.text = "(90s)"
        // Runs 91 s with 1 s ticks; the first tick comes almost at once with just under 91000 ms
        // left, and 90999 / 1000 = 90, so the label stays at the "(90s)" set above.
        timer = object : CountDownTimer(91 * 1000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                binding.countdownTime.text = "(${millisUntilFinished / 1000}s)"
            }

            override fun onFinish() {
                binding.getCode.visibility = VISIBLE
                binding.getCode.isEnabled = true
                binding.countdownTime.visibility = GONE
                timer = null
            }
        }.apply { start() }
    }
}
