/*
 * Shows a paged list of traffic rules with delete and edit actions. reload asks
 * TrafficRulesViewModel for the rules, and onLoadMoreRequested asks again with true. Each adapter
 * the view model publishes gets the load-more hook, the empty view and click handling. Delete
 * needs a confirmation dialog before deleteRule receives the rule id and row position. Tapping a
 * row opens TrafficRulesNewActivity with the tapped rule, and the toolbar's right button opens it
 * with none.
 */
package com.xc.august.smart.mvvm.activity

import android.content.Intent

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.xc.august.smart.R
import com.xc.august.smart.databinding.ActivityTrafficRulesBinding
import com.xc.august.smart.dialog.SureDialog
import com.xc.august.smart.extension.string
import com.xc.august.smart.mvvm.factory.MiddleActivity
import com.xc.august.smart.mvvm.viewmodel.TrafficRulesViewModel
import com.xc.august.smart.widge.DividerDecoration

/**
 * The activity acts as the adapter's load-more listener, so a load-more request from the list
 * lands in onLoadMoreRequested.
 */
class TrafficRulesActivity : MiddleActivity<ActivityTrafficRulesBinding, TrafficRulesViewModel>(),
    BaseQuickAdapter.RequestLoadMoreListener {
    override fun initObserve() {

        mViewModel.mAdapter.observe(this, Observer { mAdapter ->
            mBinding.rvTrafficRule.apply {
                layoutManager = LinearLayoutManager(this@TrafficRulesActivity)
                addItemDecoration(DividerDecoration.getDiverDecoration(this@TrafficRulesActivity))
            }
            mAdapter.apply {
                // The load-more listener is registered for this recycler view before the adapter
                // is attached to it.
                setOnLoadMoreListener(this@TrafficRulesActivity, mBinding.rvTrafficRule)
                setEmptyView(R.layout.empty_view)
                mBinding.rvTrafficRule.adapter = this
                setOnItemChildClickListener { _, view, position ->
                    val item = getItem(position)!!
                    when (view.id) {
                        R.id.delete -> {
                            // Nothing is deleted unless the dialog's l callback runs; closing the
                            // dialog any other way keeps the rule.
                            val sureDialog = SureDialog(string(R.string.sure_delete_rule))
                            sureDialog.l = {
                                mViewModel.deleteRule(item.rule.ruleId,position)
                            }
                            sureDialog.show(supportFragmentManager, "SureDialog")
                        }
                        R.id.traffic_rule_root -> {
                            val intent = Intent(this@TrafficRulesActivity, TrafficRulesNewActivity::class.java)
                            // The whole rule is sent as the "rule" extra, while the rl_right
                            // button sends no extra.
                            intent.putExtra("rule",item.rule)
                            startActivity(intent)
                        }
                    }
                }
            }
        })
    }

    override fun initData() {
        mBinding.toolbar.l = {
            when(it.id){
                R.id.rl_back->{
                    finish()
                }
                R.id.rl_right->{
                    startActivity(Intent(this,TrafficRulesNewActivity::class.java))
                }
            }
        }
    }

    override fun reload() {
        mViewModel.getTrafficRules()
    }

    override fun onLoadMoreRequested() {
        // This makes the same request as reload, but passes true.
        mViewModel.getTrafficRules(true)
    }
}
