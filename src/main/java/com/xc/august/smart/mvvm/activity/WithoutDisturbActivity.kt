/*
 * Lets the user switch a device's do-not-disturb notice and manage its time periods. The view
 * model holds the device id, the notice state and the list adapter. Periods are added or edited in
 * TimeSetActivity. Its result comes back under TIME_ADD and is handed to the view model as a new
 * task. The add button is shown only while the list is empty.
 */
package com.xc.august.smart.mvvm.activity

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.xc.august.ipc.bean.XCTimeInfo
import com.xc.august.ipc.bean.XCTimeTask
import com.xc.august.smart.R
import com.xc.august.smart.databinding.ActivityWithoutDisturbBinding
import com.xc.august.smart.mvvm.factory.MiddleActivity
import com.xc.august.smart.mvvm.viewmodel.WithoutDisturbViewModel
import com.xc.august.smart.widge.SwitchFrameLayout
import java.io.Serializable

class WithoutDisturbActivity : MiddleActivity<ActivityWithoutDisturbBinding, WithoutDisturbViewModel>() {
    /**
     * Adding and editing a period share this request code, so both results take the same path in
     * onActivityResult.
     */
    private val TIME_ADD = 9196
    override fun initObserve() {
        mViewModel.noticeCache.observe(this){
            // The switch shows as on for every alert value except 1.
            mBinding.disturbUse.setToggle(it.alert != 1)
        }
        mViewModel.check.observe(this) {
            checkTimeNum(it!!)
        }
        mViewModel.mAdapter.observe(this) {
            mBinding.rvDisturb.layoutManager = LinearLayoutManager(this)
            mBinding.rvDisturb.adapter = it
            it.bindToRecyclerView(mBinding.rvDisturb)
            it.setOnItemChildClickListener { _, view, position ->
                when (view.id) {
                    R.id.delete -> {
                        mViewModel.deleteTime(position)
                    }
                    R.id.swipe_body -> {
                        val intent = Intent(this, TimeSetActivity::class.java)
                        // The editor opens preset with the period's days and the first entry of
                        // its time array.
                        val task = it.getItem(position)!!.task
                        intent.putExtra("days", task.week_day)
                        intent.putExtra("timeInfo", task.time!![0] as Serializable)
                        startActivityForResult(intent, TIME_ADD)
                    }
                    R.id.toggle_guarding_mode->{
                        // The toggle's state is read back from the row view and passed along with
                        // the row position.
                        val guardingModeToggle = it.getViewByPosition(position, R.id.toggle_guarding_mode) as SwitchFrameLayout
                        mViewModel.disEnableTime(guardingModeToggle.getToggle(),position)
                    }
                }
            }
            checkTimeNum(it.itemCount)
        }
    }

    /**
     * Zero entries show the add button; one or more hide it, so no second period can be added
     * through that button.
     */
    private fun checkTimeNum(num:Int){
        if(num >= 1){
            mBinding.withoutDisturbAddTime.visibility = View.GONE
        }else{
            mBinding.withoutDisturbAddTime.visibility = View.VISIBLE
        }
    }

    override fun initData() {
        mViewModel.did = intent.getStringExtra("did")
        mBinding.toolbar.setL {
            finish()
        }
        mBinding.withoutDisturbAddTime.setOnClickListener {
            startActivityForResult(Intent(this,TimeSetActivity::class.java),TIME_ADD)
        }
        mBinding.disturbUse.setOnClickListener {
            mViewModel.setDeviceNotice(mBinding.disturbUse.getToggle())
        }
    }

    override fun reload() {
        mViewModel.getDeviceNotice()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if(RESULT_OK == resultCode && requestCode == TIME_ADD){
            // A result is used only when both the time info and the day array are present;
            // otherwise it is dropped.
            val timeInfo = data?.getSerializableExtra("timeInfo") as XCTimeInfo?
            val days = data?.getIntArrayExtra("days")
            if(timeInfo != null && days != null){
                // Each result becomes a task that holds exactly one time entry.
                val task = XCTimeTask(
                    null,
                    days,
                    arrayOf(timeInfo),1)
                mViewModel.setNewData(task)
            }
        }
    }
}
