/*
 * Shows a notification switch and a list of time entries, and opens TimeSetActivity to add or edit
 * an entry. LiveData from the view model drives the screen: switch shows or hides the list,
 * mAdapter supplies the list, and the entry count decides whether the add button shows. Each
 * result from TimeSetActivity comes back as an XCTimeTask that is passed to addTime or editTime.
 * initData attaches the listeners and then calls notifyGet.
 */
package com.xc.august.smart.mvvm.activity

import android.content.Intent
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import com.xc.august.ipc.bean.XCTimeInfo
import com.xc.august.ipc.bean.XCTimeTask
import com.xc.august.smart.R
import com.xc.august.smart.databinding.ActivityPushSwitchBinding
import com.xc.august.smart.mvvm.factory.MiddleActivity
import com.xc.august.smart.mvvm.viewmodel.PushSwitchViewModel

class PushSwitchActivity : MiddleActivity<ActivityPushSwitchBinding, PushSwitchViewModel>() {
    override fun initObserve() {
        mViewModel.numCheck.observe(this) {
            checkTimeNum(it)
        }
        // Each new adapter is attached to the list and gets its click listener here. The add
        // button is then updated from the adapter's item count.
        mViewModel.mAdapter.observe(this) {
            mBinding.rvGuard.layoutManager = LinearLayoutManager(this)
            mBinding.rvGuard.adapter = it
            it.bindToRecyclerView(mBinding.rvGuard)
            it.setOnItemChildClickListener { _, view, position ->
                when (view.id) {
                    R.id.delete -> {
                        mViewModel.deleteTime(position)
                    }
                    R.id.swipe_body -> {
                        // editPos is stored before launching because editTime later receives only
                        // the task, not the row position.
                        mViewModel.editPos = position
                        val intent = Intent(this, TimeSetActivity::class.java)
                        val info = it.getItem(position)!!
                        intent.putExtra("days", info.task.week_day)
                        // Only the first time entry is passed on, so this row's time array must be
                        // non-null and non-empty.
                        intent.putExtra("timeInfo", info.task.time!![0])
                        editTime.launch(intent)
                    }
                    else -> {
                    }
                }
            }
            checkTimeNum(it.itemCount)
        }
        mViewModel.switch.observe(this) {
            mBinding.togglePush.toggle = it
            val v = if (it) View.VISIBLE else View.GONE
            mBinding.rvGuard.visibility = v
            mBinding.pushTimeContainer.visibility = v
        }
    }

    /**
     * Hides the add button once any entry exists. For example, 0 shows it, while 1 or 2 hide it.
     */
    private fun checkTimeNum(num: Int) {
        if (num >= 1) {
            mBinding.pushAddTime.visibility = View.GONE
        } else {
            mBinding.pushAddTime.visibility = View.VISIBLE
        }
    }

    /**
     * Both launchers are created as property initializers, so they are registered before the
     * activity starts, as the activity result API requires.
     */
    val addTime: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == RESULT_OK) {
            val info = it.data?.getSerializableExtra("timeInfo") as XCTimeInfo?
            val days = it.data?.getIntArrayExtra("days")
            // A result without OK status, or one missing either extra, is dropped without any
            // feedback.
            if (info != null && days != null) {
                val task = XCTimeTask(null, days, arrayOf(info), 1)
                mViewModel.addTime(task)
            }
        }
    }

    val editTime: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == RESULT_OK) {
            val info = it.data?.getSerializableExtra("timeInfo") as XCTimeInfo?
            val days = it.data?.getIntArrayExtra("days")
            if (info != null && days != null) {
                val task = XCTimeTask(null, days, arrayOf(info), 1)
                mViewModel.editTime(task)
            }
        }
    }

    override fun initData() {
        mBinding.toolbar.setL {
            finish()
        }
        mBinding.togglePush.setOnClickListener {
            mViewModel.notifySet(mBinding.togglePush.toggle)
        }
        mBinding.pushAddTime.setOnClickListener {
            addTime.launch(Intent(this, TimeSetActivity::class.java))
        }

        // Requests the current setting after the listeners are attached.
        mViewModel.notifyGet()
    }

    override fun reload() {
    }
}
