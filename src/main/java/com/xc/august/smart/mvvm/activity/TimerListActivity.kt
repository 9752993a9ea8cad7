/*
 * Lists a device's timers: reload asks TimerListViewModel for them, and each adapter the view
 * model publishes is wired into the recycler view with click handling. Tapping an item opens
 * TimerActivity with that item's task for editing, while the toolbar's right button opens it with
 * no task, to create one. Delete goes to the view model with the task id and row position.
 */
package com.xc.august.smart.mvvm.activity

import android.content.Intent

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager

import com.xc.august.smart.R
import com.xc.august.smart.databinding.ActivityTimerListBinding
import com.xc.august.smart.mvvm.factory.MiddleActivity
import com.xc.august.smart.mvvm.viewmodel.TimerListViewModel
import com.xc.august.smart.widge.DividerDecoration

class TimerListActivity : MiddleActivity<ActivityTimerListBinding, TimerListViewModel>() {
    override fun initObserve() {

        // This runs for each published adapter, setting the layout manager, adapter and divider
        // again.
        mViewModel.mAdapter.observe(this, Observer { mAdapter ->
            mBinding.rvTimer.apply {
                layoutManager = LinearLayoutManager(this@TimerListActivity)
                adapter = mAdapter
                addItemDecoration(DividerDecoration.getDiverDecoration(this@TimerListActivity))

            }
            mAdapter.apply {
                bindToRecyclerView(mBinding.rvTimer)
                // The empty layout shows whenever the adapter has no rows.
                setEmptyView(R.layout.empty_view)

                setOnItemChildClickListener { _, view, position ->
                    val item = getItem(position)!!
                    // getItem is forced non-null just above, so a position with no item throws
                    // instead of being skipped.
                    when (view.id) {
                        R.id.delete -> {
                            mViewModel.deleteTime(item.task.ttid, position)
                        }
                        R.id.swipe_body->{
                            val intent = Intent(this@TimerListActivity, TimerActivity::class.java)
                            intent.putExtra("did",mViewModel.did)
                            // "cmd" is the key TimerActivity reads back as a TimetaskCmd to fill
                            // its fields.
                            intent.putExtra("cmd",item.task)
                            startActivity(intent)
                        }
                    }
                }
            }

        })

    }

    override fun initData() {
        // did is read once here, so both the toolbar and the item clicks pass the same value to
        // TimerActivity.
        mViewModel.did = intent.getStringExtra("did")?:""
        mBinding.toolbar.l = {
            when (it.id) {
                R.id.rl_back -> {
                    finish()
                }
                R.id.rl_right -> {
                    // No "cmd" extra is sent, so TimerActivity opens with empty fields.
                    val intent = Intent(this, TimerActivity::class.java)
                    intent.putExtra("did",mViewModel.did)
                    startActivity(intent)
                }
            }
        }


    }

    override fun reload() {
        mViewModel.getLampTimerList()
    }


}
