/*
 * Records and plays back a short audio clip for the device given by the did and config extras.
 * Holding the record button starts recording and releasing it stops recording. The view model then
 * publishes audioFile, and its observer switches between the empty state and the playback row
 * showing the clip's length.
 */
package com.xc.august.smart.mvvm.activity

import android.util.Log
import android.view.MotionEvent
import android.view.View
import com.xc.august.smart.R
import com.xc.august.smart.databinding.ActivityRecordAudioBinding
import com.xc.august.smart.entries.ModeConfig
import com.xc.august.smart.extension.string
import com.xc.august.smart.mvvm.factory.MiddleActivity
import com.xc.august.smart.mvvm.viewmodel.RecordAudioViewModel

class RecordAudioActivity : MiddleActivity<ActivityRecordAudioBinding, RecordAudioViewModel>() {
    override fun initObserve() {
        mViewModel.audioFile.observe(this) {
            // Each update resets the button label, which undoes the prompt set on touch down.
            mBinding.textRecord.text = string(R.string.press_long_talk)
            if (it.isNullOrEmpty()) {
                mBinding.hasAudio.visibility = View.GONE
                mBinding.noAudio.visibility = View.VISIBLE
            } else {
                mBinding.hasAudio.visibility = View.VISIBLE
                mBinding.noAudio.visibility = View.GONE
                mBinding.audioTime.text = "${mViewModel.length} ''"
            }
        }
    }

    override fun initData() {
        // Both extras are optional: a missing config stays null, and a missing did becomes an
        // empty string.
        mViewModel.config = intent.getSerializableExtra("config") as ModeConfig.MconfBean?
        mViewModel.did = intent.getStringExtra("did") ?: ""
        mViewModel.petfAudioGet()
        mBinding.tip.text = string(R.string.tips) + ":"
        // When no max_length is configured, the tip shows 10.
        mBinding.tipContent.text = string(R.string.device_feed_voice_prompt, (mViewModel.config?.conf?.max_length ?: 10).toString())
        mBinding.toolbar.setL {
            finish()
        }
        mBinding.record.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    mViewModel.startRecord()
                    mBinding.textRecord.text = string(R.string.talking)
                    Log.e("msg", "down")
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    mViewModel.stopRecord()
                    Log.e("msg", "up")
                }
                else -> {
                }
            }
            // Returning true consumes ACTION_DOWN, which is needed for the later UP or CANCEL
            // events to reach this listener and stop the recording.
            true
        }
        mBinding.hasAudio.setOnClickListener {
            // The button stays disabled until playAudio calls back, so repeated taps cannot start
            // overlapping playbacks.
            mBinding.hasAudio.isEnabled = false
            Log.e("msg", "可以点击")
            mViewModel.playAudio {
                mBinding.hasAudio.isEnabled = true
                Log.e("msg", "不可以点击")
            }
        }
    }

    override fun reload() {

    }
}
