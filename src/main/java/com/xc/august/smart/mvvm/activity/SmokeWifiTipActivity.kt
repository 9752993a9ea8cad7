/*
 * Shows a four-step network setup guide for a device passed in as the serializable "device" extra.
 * The start button forwards that same device to one of two setup screens, chosen by its types.
 * Each step line colours only its leading step label, and a model picture is loaded when the
 * device has enough of them.
 */
package com.xc.august.smart.mvvm.activity

import android.content.Intent
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan

import com.xc.august.smart.R
import com.xc.august.smart.databinding.ActivitySmokeWifiTipBinding
import com.xc.august.smart.entries.DeviceType
import com.xc.august.smart.extension.color
import com.xc.august.smart.extension.string
import com.xc.august.smart.mvvm.factory.OtherActivity
import com.xc.august.smart.utils.GlideUtil

class SmokeWifiTipActivity : OtherActivity<ActivitySmokeWifiTipBinding>() {
    var device: DeviceType? = null

    override fun initData() {
        mBinding.toolbar.l = {
            finish()
        }
        // The cast allows null. Without a device, the types check below is false, so the button
        // opens CoonDeviceWifiActivity with a null extra.
        device = intent.getSerializableExtra("device") as DeviceType?
        mBinding.startConfigureTheNetwork.setOnClickListener {
            val intent = Intent()
            intent.putExtra("device", device);
            // type 55 goes through the WLAN selection page
            if (device?.types?.contains(55) == true) {
                intent.setClass(this@SmokeWifiTipActivity, WlanGetActivity::class.java)
            } else {
                intent.setClass(this@SmokeWifiTipActivity, CoonDeviceWifiActivity::class.java)
            }
            startActivity(intent)
        }
        // Each line is the step label, a space, then the tip. The span covers only [0, label
        // length), so for a 6-character label, characters 0 to 5 are coloured while the space and
        // the tip keep the view's default colour.
        var tipStr: String = string(R.string.step_one) + " " + string(R.string.hf_step_one_tip)
        var spannableString: SpannableString = SpannableString(tipStr)
        // One span instance is created here and set on all four SpannableStrings.
        val normalColor = ForegroundColorSpan(color(R.color.uniform_text_black_color))
        spannableString.setSpan(normalColor,0 ,string(R.string.step_one).length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        mBinding.stepOne.setText(spannableString);

        tipStr = string(R.string.step_two) + " " + string(R.string.step_one_tip)
        spannableString = SpannableString(tipStr)
        spannableString.setSpan(normalColor,0 ,string(R.string.step_two).length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        mBinding.stepTwo.setText(spannableString);

        tipStr = string(R.string.step_three) + " " + string(R.string.hf_step_three_tip)
        spannableString = SpannableString(tipStr)
        spannableString.setSpan(normalColor,0 ,string(R.string.step_three).length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        mBinding.stepThree.setText(spannableString)

        tipStr = string(R.string.step_four) + " " + string(R.string.step_three_tip)
        spannableString = SpannableString(tipStr)
        spannableString.setSpan(normalColor,0 ,string(R.string.step_four).length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        mBinding.stepFour.setText(spannableString)

        // Without a device or at least three pictures, the image keeps its layout default;
        // otherwise the third entry of modelPicList is loaded.
        if (device != null && (device?.modelPicList?.size ?: 0) > 2) {
            // Index 2 exists only because the size check above needs more than two entries.
            GlideUtil.loadDevicePic(mBinding.img, device?.modelPicList?.get(2), device?.modelCode)
        }
    }
}
