/*
 * Lets the user pick a recording length of 5, 10, 15 or 30 seconds and returns the chosen value to
 * the caller. A tap goes to setRecordVideoTime, and the view model's second LiveData then drives
 * which box is ticked. reload fetches the stored value through getRecordVidelTime.
 */
package com.xc.august.smart.mvvm.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import com.xc.august.smart.R
import com.xc.august.smart.databinding.ActivityRecordVideoTimeBinding
import com.xc.august.smart.mvvm.factory.MiddleActivity
import com.xc.august.smart.mvvm.viewmodel.RecordVideoTimeViewModel

class RecordVideoTimeActivity : MiddleActivity<ActivityRecordVideoTimeBinding, RecordVideoTimeViewModel>() {

    override fun initObserve() {
        mViewModel.second.observe(this) {
            setChecked(
                when (it) {
                    5 -> R.id.five_seconds_ck
                    10 -> R.id.ten_seconds_ck
                    15 -> R.id.fifteen_seconds_ck
                    30 -> R.id.thirty_seconds_ck
                    else -> -1
                }
            )
        }
    }

    override fun initData() {
        mBinding.toolbar.setL {
            finish()
        }
    }

    override fun finish() {
        // Finishing always reports RESULT_OK, even when the user leaves through the toolbar. It
        // sends -1 when no value has been loaded.
        setResult(Activity.RESULT_OK, Intent().putExtra("second", mViewModel.second.value ?: -1))
        super.finish()
    }

    override fun reload() {
        mViewModel.getRecordVidelTime()
    }

    /**
     * Maps the tapped view's id to its length. Ids not listed here are ignored.
     */
    fun recordVideoTimeClick(v: View) {
        when (v.id) {
            R.id.five_seconds -> mViewModel.setRecordVideoTime(5)
            R.id.ten_seconds -> mViewModel.setRecordVideoTime(10)
            R.id.fifteen_seconds -> mViewModel.setRecordVideoTime(15)
            R.id.thirty_seconds -> mViewModel.setRecordVideoTime(30)
        }
    }

    /**
     * Checks the box with the given id and clears the other three, so at most one box is checked.
     */
    private fun setChecked(viewId: Int) {
        mBinding.fiveSecondsCk.isChecked = mBinding.fiveSecondsCk.id == viewId
        mBinding.tenSecondsCk.isChecked = mBinding.tenSecondsCk.id == viewId
        mBinding.fifteenSecondsCk.isChecked = mBinding.fifteenSecondsCk.id == viewId
        mBinding.thirtySecondsCk.isChecked = mBinding.thirtySecondsCk.id == viewId
    }
}
