/*
 * Header view for the home screen whose moreScreen button starts MultipleIpcActivity from the
 * activity that AppManager reports as current; if none is reported, the tap does nothing.
 */
package com.xc.august.smart.widge

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.widget.FrameLayout

import com.bradalia.lib.base.AppManager
import com.xc.august.smart.databinding.ViewHomeHeadBinding
import com.xc.august.smart.mvvm.activity.MultipleIpcActivity

class HomeHeadView(context: Context) : FrameLayout(context) {

    val binding = ViewHomeHeadBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        binding.moreScreen.setOnClickListener {
            val nowActivity = AppManager.getCurrentActivity()
            nowActivity?.startActivity(Intent(context, MultipleIpcActivity::class.java))
        }
    }

}
