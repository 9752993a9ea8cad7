/*
 * Shows one feedback or advice entry together with its answer. initData reads askId and type from
 * the intent, sets the title from type and requests both the ask and the answer details. When ask
 * emits, the header is filled and only then is getAskImage called. Its result arrives through
 * askAdapter and is shown in a three-column grid, so images always appear after the ask text.
 */
package com.xc.august.smart.mvvm.activity

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.jaeger.library.StatusBarUtil
import com.xc.august.smart.R
import com.xc.august.smart.cache.UserCache
import com.xc.august.smart.databinding.ActivityFeedbackAdviceDetailBinding
import com.xc.august.smart.extension.color
import com.xc.august.smart.extension.string
import com.xc.august.smart.mvvm.factory.MiddleActivity
import com.xc.august.smart.mvvm.viewmodel.FeedbackAdviceDetailViewModel
import com.xc.august.smart.utils.GlideUtil
import com.xc.august.smart.utils.TimeFormat
import com.xc.august.smart.widge.GridDividerItemDecoration

class FeedbackAdviceDetailActivity : MiddleActivity<ActivityFeedbackAdviceDetailBinding, FeedbackAdviceDetailViewModel>() {

    override fun reload() {

    }

    override fun initData() {
        mViewModel.askId = intent.getStringExtra("askId") ?: ""
        // A default of 0 matches neither branch below, so the toolbar title stays as set in the
        // layout.
        mViewModel.feedType = intent.getIntExtra("type", 0)
        mBinding.toolbar.setL { finish() }
        when (mViewModel.feedType) {
            1 -> mBinding.toolbar.setCenterTitle(string(R.string.mine_feedback))
            2 -> mBinding.toolbar.setCenterTitle(string(R.string.mine_advice))
        }
        mViewModel.getAskDetail()
        mViewModel.getAnswerDetail()
    }

    override fun initStatusBar() {
        // The white status bar uses alpha 0, and the light-status-bar flag gives dark icons.
        // Assigning systemUiVisibility replaces any flags set before.
        StatusBarUtil.setColor(this, color(R.color.background_white), 0)
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    }

    override fun initObserve() {
        mViewModel.askAdapter.observe(this, {
            // Each askAdapter emission sets a fresh layout manager and adds one more divider
            // decoration.
            mBinding.feedbackAskImage.layoutManager = GridLayoutManager(this, 3)
            mBinding.feedbackAskImage.addItemDecoration(GridDividerItemDecoration(3))
            mBinding.feedbackAskImage.adapter = it
        })
        mViewModel.ask.observe(this, {
            // The portrait comes from the cached current user, not from the ask entry.
            GlideUtil.loadCirclePortrait(mBinding.feedbackAskPortrait, UserCache.INSTANCE.user?.headPic)
            // createTimesec is in seconds and is multiplied into milliseconds, so 60 becomes 60000
            // before formatting.
            mBinding.feedbackAskTime.text = TimeFormat.formatTimeYMDHM(it.createTimesec * 1000)
            mBinding.feedbackAskContent.text = it.body
            val did = it.did
            // The device id row is shown only when did is neither null nor empty.
            if (!did.isNullOrEmpty()) {
                mBinding.feedbackAskDid.visibility = View.VISIBLE
                mBinding.feedbackAskDid.text = did
            } else {
                mBinding.feedbackAskDid.visibility = View.GONE
            }
            mViewModel.getAskImage()
        })
    }
}
