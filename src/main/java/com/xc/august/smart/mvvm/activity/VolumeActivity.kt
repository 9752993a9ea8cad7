/*
 * Shows a device's volume on a seek bar and lets the user change it. reload asks the view model
 * for the current level, and its LiveData moves the bar. A new level is sent only when the user
 * releases the bar. On finish the last known volume, or -1 if none loaded, is returned to the
 * caller.
 */
package com.xc.august.smart.mvvm.activity

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.Observer
import com.warkiz.widget.IndicatorSeekBar
import com.warkiz.widget.OnSeekChangeListener
import com.warkiz.widget.SeekParams
import com.xc.august.smart.databinding.ActivityVolumeBinding
import com.xc.august.smart.mvvm.factory.MiddleActivity
import com.xc.august.smart.mvvm.viewmodel.VolumeViewModel

class VolumeActivity : MiddleActivity<ActivityVolumeBinding,VolumeViewModel>() {
    override fun initObserve() {
        mViewModel.volume.observe(this, Observer {
            // Null emissions are skipped and the bar keeps its current position.
            if(it!=null) mBinding.volumeSeekBar.progress=it
        })
    }

    override fun finish() {
        val intent = Intent()
        intent.putExtra("volume",mViewModel.volume.value?:-1)
        setResult(Activity.RESULT_OK,intent)
        super.finish()
    }


    override fun initData() {
        mBinding.toolbar.setL{
            finish()
        }
        mBinding.volumeSeekBar.setOnSeekChangeListener(object : OnSeekChangeListener {
            override fun onSeeking(seekParams: SeekParams) {
            }

            override fun onStartTrackingTouch(seekBar: IndicatorSeekBar) {
            }

            // Sending on release rather than in onSeeking makes a whole drag produce one volumeSet
            // call.
            override fun onStopTrackingTouch(seekBar: IndicatorSeekBar) {
                mViewModel.volumeSet(seekBar.progress)
            }
        })

    }

    override fun reload() {
        mViewModel.volumeGet()
    }
}
