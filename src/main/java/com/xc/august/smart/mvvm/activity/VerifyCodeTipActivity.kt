/*
 * Lists numbered tips for when a verification code does not arrive. There are four email tips or
 * three phone tips, chosen by the boolean "email" extra. Each tip is a plain TextView appended to
 * tipContainer with the same layout params, so every entry after the first gets the same top gap.
 */
package com.xc.august.smart.mvvm.activity

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.xc.august.smart.R
import com.xc.august.smart.app.MyApp
import com.xc.august.smart.databinding.ActivityVerifyCodeTipBinding
import com.xc.august.smart.extension.color
import com.xc.august.smart.extension.string
import com.xc.august.smart.mvvm.factory.OtherActivity

class VerifyCodeTipActivity : OtherActivity<ActivityVerifyCodeTipBinding>() {

    override fun initData() {
        mBinding.toolbar.setL{
            finish()
        }
        // A missing extra defaults to true, so callers that send nothing get the email tips.
        val haveEmail = intent.getBooleanExtra("email", true)
        val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Converts 12dp to pixels, rounding to the nearest pixel: at density 3.0 this gives 36.5,
        // which truncates to 36 px; at density 1.5 it gives 18.5, which truncates to 18 px.
        params.topMargin = (12 * MyApp.app.resources.displayMetrics.density + 0.5f).toInt()
        if(haveEmail){
            mBinding.tipContainer.addView(createTipView("1."+string(R.string.register_no_email_vcode_one)),params)
            mBinding.tipContainer.addView(createTipView("2."+string(R.string.register_no_email_vcode_two)),params)
            mBinding.tipContainer.addView(createTipView("3."+string(R.string.register_no_email_vcode_three)),params)
            mBinding.tipContainer.addView(createTipView("4."+string(R.string.register_no_email_vcode_four)),params)
        }else{
            mBinding.tipContainer.addView(createTipView("1."+string(R.string.register_no_phone_vcode_one)),params)
            mBinding.tipContainer.addView(createTipView("2."+string(R.string.register_no_phone_vcode_two)),params)
            mBinding.tipContainer.addView(createTipView("3."+string(R.string.register_no_phone_vcode_three)),params)
        }


    }


    /**
     * Builds an unstyled 14sp grey label; the caller supplies the number prefix, so the numbering
     * lives in initData.
     */
    fun createTipView(t:String) :View{
        val textView = TextView(this)
        textView.text=t
        textView.textSize=14f
        textView.setTextColor(color(R.color.uniform_text_666666))
        return textView
    }
}
