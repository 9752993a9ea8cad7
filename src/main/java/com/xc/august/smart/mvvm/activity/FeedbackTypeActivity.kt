/*
 * Lists feedback categories and forwards the chosen one to FeedbackAddActivity. The type extra
 * picks the visible group: 1 shows the account rows, and any other value, including a missing
 * extra that defaults to 2, shows the device rows. feedbackTypeClick builds the next intent from
 * the clicked row. It forwards did and sdid from this screen's own intent and adds a title taken
 * from that row's title text.
 */
package com.xc.august.smart.mvvm.activity

import android.content.Intent
import android.view.View
import com.xc.august.smart.R
import com.xc.august.smart.databinding.ActivityFeedbackTypeBinding
import com.xc.august.smart.extension.string
import com.xc.august.smart.mvvm.factory.MiddleActivity
import com.xc.august.smart.mvvm.viewmodel.FeedbackTypeViewModel

class FeedbackTypeActivity : MiddleActivity<ActivityFeedbackTypeBinding, FeedbackTypeViewModel>() {

    override fun reload() {

    }

    override fun initData() {
        mBinding.toolbar.setL { finish() }
        // A default of 2 means a launch without a type extra shows the device group.
        mViewModel.type = intent.getIntExtra("type", 2)
        if (mViewModel.type == 1) {
            mBinding.accountType.visibility = View.VISIBLE
            mBinding.deviceType.visibility = View.GONE
        } else {
            mBinding.deviceType.visibility = View.VISIBLE
            mBinding.accountType.visibility = View.GONE
        }
    }

    override fun initObserve() {

    }

    /**
     * One handler serves every category row, and v.id decides which title is sent.
     */
    fun feedbackTypeClick(v: View) {
        val intent = Intent(this, FeedbackAddActivity::class.java)
        val did = getIntent().getStringExtra("did")
        val sdid = getIntent().getStringExtra("sdid")
        // did and sdid pass on unchanged, null included. FeedbackAddActivity turns null into an
        // empty string.
        intent.putExtra("did", did)
        intent.putExtra("sdid", sdid)
        // An id not listed here adds no title, so FeedbackAddActivity falls back to an empty
        // title.
        when (v.id) {
            R.id.feedback_registration -> intent.putExtra("title", mBinding.feedbackRegistrationTitle.text.toString())
            R.id.feedback_retrieve_password -> intent.putExtra("title", mBinding.feedbackRetrievePasswordTitle.text.toString())
            R.id.feedback_login -> intent.putExtra("title", mBinding.feedbackLoginTitle.text.toString())
            R.id.feedback_app_crash -> intent.putExtra("title", mBinding.feedbackAppCrashTitle.text.toString())
            R.id.feedback_device_add -> intent.putExtra("title", mBinding.feedbackDeviceAddTitle.text.toString())
            R.id.feedback_video_play -> intent.putExtra("title", mBinding.feedbackVideoPlayTitle.text.toString())
            R.id.feedback_cloud_buy -> intent.putExtra("title", mBinding.feedbackCloudBuyTitle.text.toString())
            R.id.feedback_cloud_video_watch -> intent.putExtra("title", mBinding.feedbackCloudVideoWatchTitle.text.toString())
            R.id.feedback_sd_video_watch -> intent.putExtra("title", mBinding.feedbackSdVideoWatchTitle.text.toString())
            R.id.feedback_device_net -> intent.putExtra("title", mBinding.feedbackDeviceNetTitle.text.toString())
            // The "other" row takes its title from a string resource rather than from a title
            // view.
            R.id.feedback_other -> intent.putExtra("title", string(R.string.other))
        }
        startActivity(intent)
    }

}
