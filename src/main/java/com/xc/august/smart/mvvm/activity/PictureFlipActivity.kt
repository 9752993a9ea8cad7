/*
 * Lets the user pick a picture flip mode for a device and hands the chosen value back to the
 * caller. initData seeds the flip LiveData from the "flip" extra, stores the device and shows only
 * the options allowed by ModeConfigUtil.getFlip. Taps send codes 1 to 4 to flipSet, and the flip
 * observer checks the matching box. finish always returns the current flip value, or -1 if there
 * is none.
 */
package com.xc.august.smart.mvvm.activity

import android.content.Intent
import android.view.View
import com.xc.august.smart.R
import com.xc.august.smart.databinding.ActivityPictureFlipBinding
import com.xc.august.smart.mvvm.factory.MiddleActivity
import com.xc.august.smart.mvvm.viewmodel.PictureFlipViewModel
import com.xc.august.smart.utils.ModeConfigUtil
import common.device.DeviceAdvinfo

class PictureFlipActivity : MiddleActivity<ActivityPictureFlipBinding, PictureFlipViewModel>() {
    override fun initObserve() {
        mViewModel.flip.observe(this) {
            // Both 0 and 1 check the normal option; any other value, such as -1, leaves every box
            // unchecked.
            mBinding.flipNormalCk.isChecked = (1 == it) || (0 == it);
            mBinding.flipHorizontalCk.isChecked = (2 == it);
            mBinding.flipVerticalCk.isChecked = (3 == it);
            mBinding.flipRotatingCk.isChecked = (4 == it);
        }
    }

    override fun finish() {
        // Because finish is overridden, the toolbar back button and any other finish path report
        // the value.
        setResult(RESULT_OK, Intent().apply {
            putExtra("flip", mViewModel.flip.value ?: -1);
        });
        super.finish()
    }

    override fun initData() {
        mBinding.toolbar.setL {
            finish();
        }
        mViewModel.flip.value = intent.getIntExtra("flip", -1);
        mViewModel.device = intent.getSerializableExtra("device") as? DeviceAdvinfo;
        // Capability 1 shows all four rows, while 2, 3 and 4 show normal plus one other. Any other
        // value changes no visibility, so the rows keep their layout defaults.
        when (ModeConfigUtil.getFlip(mViewModel.modeConfig)) {
            1 -> {
                mBinding.flipNormal.visibility = View.VISIBLE;
                mBinding.flipHorizontal.visibility = View.VISIBLE;
                mBinding.flipVertical.visibility = View.VISIBLE;
                mBinding.flipRotating.visibility = View.VISIBLE;
            }

            2 -> {
                mBinding.flipNormal.visibility = View.VISIBLE;
                mBinding.flipHorizontal.visibility = View.VISIBLE;
            }

            3 -> {
                mBinding.flipNormal.visibility = View.VISIBLE;
                mBinding.flipVertical.visibility = View.VISIBLE;
            }

            4 -> {
                mBinding.flipNormal.visibility = View.VISIBLE;
                mBinding.flipRotating.visibility = View.VISIBLE;
            }
        }
    }

    /**
     * Maps the tapped row to a flip code: normal 1, horizontal 2, vertical 3, rotating 4. Other
     * ids are ignored.
     */
    fun pictureFlipClick(v: View) {
        when (v.id) {
            R.id.flip_normal -> {
                mViewModel.flipSet(1);
            }

            R.id.flip_horizontal -> {
                mViewModel.flipSet(2);
            }

            R.id.flip_vertical -> {
                mViewModel.flipSet(3);
            }

            R.id.flip_rotating -> {
                mViewModel.flipSet(4);
            }
        }
    }

    override fun reload() {

    }
}
