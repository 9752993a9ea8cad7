/*
 * Shows a list of feedback and advice entries that can be refreshed and paged. The view model
 * publishes an adapter through mAdapter, and the observer attaches it to srlFeedback and wires
 * item clicks to FeedbackAdviceDetailActivity. The toolbar's right button opens a two-item popup:
 * the first item pushes the Flutter device list page and the second opens AdviceAddActivity.
 * Loading runs through feedbackList: reload calls it plainly, pull-to-refresh resets page to 1
 * first, and load-more passes true, true.
 */
package com.xc.august.smart.mvvm.activity

import android.content.Intent
import com.xc.august.smart.R
import com.xc.august.smart.databinding.ActivityFeedbackAdviceBinding
import com.xc.august.smart.entries.BottomNavigation
import com.xc.august.smart.extension.string
import com.xc.august.smart.flutter.FlutterPageRouter
import com.xc.august.smart.mvvm.factory.MiddleActivity
import com.xc.august.smart.mvvm.viewmodel.FeedbackAdviceViewModel
import com.xc.august.smart.pop.TwoItemBlackPop
import feedback.FeedbackList.FeedbackInfo

class FeedbackAdviceActivity : MiddleActivity<ActivityFeedbackAdviceBinding, FeedbackAdviceViewModel>() {

    override fun initObserve() {
        mViewModel.mAdapter.observe(this) {
            mBinding.srlFeedback.setAdapter(it)
            // The listener is set on every adapter the view model emits, so a replacement adapter
            // also opens details on click.
            it.setOnItemClickListener { adapter, _, position ->
                val info = adapter.getItem(position) as FeedbackInfo
                val intent = Intent(this, FeedbackAdviceDetailActivity::class.java)
                intent.putExtra("askId", info.fbid)
                // fbClass travels as "type", which the detail screen reads to choose its title.
                intent.putExtra("type", info.fbClass)
                startActivity(intent)
            }
        }
    }

    /**
     * Hands the base class's refresh-end signal to the list view so its own refresh state can end.
     */
    override fun onRefreshEnd() {
        mBinding.srlFeedback.onRefreshEnd()
    }

    override fun reload() {
        mViewModel.feedbackList()
    }

    override fun initData() {
        val list = arrayListOf<BottomNavigation>()
        list.add(BottomNavigation(R.drawable.au_add_feedback_icon, string(R.string.i_want_to_feedback)))
        list.add(BottomNavigation(R.drawable.au_add_advice_icon, string(R.string.ask_advice)))
        mBinding.toolbar.setL {
            when (it.id) {
                R.id.rl_back -> finish()

                R.id.rl_right -> {
                    // A new popup is built on every right-button click, reusing the same two-entry
                    // list.
                    val pop = TwoItemBlackPop(this, list)
                    pop.listener = { id ->
                        when (id) {
                            R.id.one -> FlutterPageRouter.sharedInstance().pushToMyDeviceListPage(this)
                            R.id.two -> {
                                val intent = Intent(this, AdviceAddActivity::class.java)
                                startActivity(intent)
                            }
                        }
                    }
                    pop.show(it)
                }
            }
        }
        mBinding.srlFeedback.setRefresh {
            // Page is reset before the refresh fetch so the list starts again from page 1.
            // Load-more below leaves page untouched.
            mViewModel.page = 1
            mViewModel.feedbackList(refresh = true)
        }
        mBinding.srlFeedback.setLoadMore { mViewModel.feedbackList(true, true) }
    }

}
