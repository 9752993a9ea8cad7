/*
 * Edits a device's video recording plan: whether it is in use, continuous (record_type 1) or
 * event-triggered (2) recording, and at most three time slots. The view model supplies a list
 * adapter of time tasks and the plan itself. This screen turns row taps into delete, enable toggle
 * or edit actions, and opens TimeSetActivity to add or edit a slot. Results from TimeSetActivity
 * go back to the view model. The plan's enable flag is returned to the caller on finish.
 */
package com.xc.august.smart.mvvm.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.xc.august.ipc.bean.XCTimeInfo
import com.xc.august.ipc.bean.XCTimeTask
import com.xc.august.smart.R
import com.xc.august.smart.databinding.ActivityVideoRecordPlanBinding
import com.xc.august.smart.mvvm.factory.MiddleActivity
import com.xc.august.smart.mvvm.viewmodel.VideoRecordPlanViewModel
import com.xc.august.smart.widge.SwitchFrameLayout

class VideoRecordPlanActivity : MiddleActivity<ActivityVideoRecordPlanBinding,VideoRecordPlanViewModel>() {
    /**
     * Request codes that let onActivityResult tell a new slot from an edited one.
     */
    private val PLAN_ADD = 0x597
    private val PLAN_EDIT = 0x598
    override fun initObserve() {
        mViewModel.mAdapter.observe(this,Observer {adapter->
            mBinding.rvVideoPlan.layoutManager = LinearLayoutManager(this)
            mBinding.rvVideoPlan.adapter=adapter
            // Listeners are attached to each adapter the view model emits, so a replaced adapter
            // is wired again here.
            adapter.bindToRecyclerView(mBinding.rvVideoPlan)
            adapter.setOnItemChildClickListener { _, view, position ->
                when (view.id) {
                    R.id.delete -> {
                        mViewModel.deleteTime(position)
                    }
                    R.id.swipe_body -> {
                        // Stored on the view model before launching, because the edit result
                        // reaching onActivityResult carries no row index.
                        mViewModel.position = position
                        val intent = Intent(this, TimeSetActivity::class.java)
                        val timeTask = adapter.getItem(position)!!
                        intent.putExtra("days",timeTask.task.week_day)
                        // Only the first time range of the task is sent for editing, and the
                        // result rebuilds the task with a single range.
                        intent.putExtra("timeInfo",timeTask.task.time!![0])
                        startActivityForResult(intent,PLAN_EDIT)
                    }
                    R.id.toggle_guarding_mode ->{
                        // The toggle's state is read from the row view itself and passed with the
                        // row index.
                        val guardToggle = adapter.getViewByPosition(position, R.id.toggle_guarding_mode) as SwitchFrameLayout
                        mViewModel.disEnableTime(guardToggle.toggle,position)
                    }
                }
            }
            // Sets the add button's visibility for the list as first loaded; later counts arrive
            // through check.
            checkTimeNum(adapter.itemCount)
        })
        mViewModel.check.observe(this, Observer {checkTimeNum(it)  })
        mViewModel.plan_2.observe(this, Observer {
            mBinding.planUse.toggle=it.enable==1
            // Both boxes are cleared first, so a record_type other than 1 or 2 leaves neither
            // checked.
            reset()
            when(it.record_type){
                1-> mBinding.continuousVideoCk.isChecked=true
                2->mBinding.eventVideoCk.isChecked=true
            }
        })
    }

    private fun reset(){
        mBinding.eventVideoCk.isChecked=false
        mBinding.continuousVideoCk.isChecked=false
    }

    /**
     * Enforces the three-slot limit: a size of 3 hides the add button, while 2 shows it.
     */
    private fun checkTimeNum(size:Int){
        if(size>=3) {
            mBinding.planAddTime.visibility= View.GONE
        }else {
            mBinding.planAddTime.visibility= View.VISIBLE
        }
    }
    override fun initData() {
        mBinding.toolbar.setL{
            finish()
        }
    }

    /**
     * Overridden so both toolbar back and system back return the enable flag; it is null if the
     * plan never loaded.
     */
    override fun finish() {
        val intent = Intent()
        intent.putExtra("enable", mViewModel.plan_2.value?.enable)
        setResult(Activity.RESULT_OK,intent)
        super.finish()
    }

    override fun reload() {
        mViewModel.getPlan()
    }
    /**
     * Tapping the recording type that is already checked sends nothing; the boxes change only when
     * plan_2 emits again.
     */
    fun videoRecordPlanClick(view: View){
        when(view.id){
            R.id.plan_add_time->startActivityForResult(Intent(this,TimeSetActivity::class.java),PLAN_ADD)
            R.id.event_video->if (!mBinding.eventVideoCk.isChecked) mViewModel.setVideoType(2)
            R.id.continuous_video->if (!mBinding.continuousVideoCk.isChecked) mViewModel.setVideoType(1)
            R.id.plan_use->mViewModel.planUse(mBinding.planUse.toggle)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled results are ignored.
        if(RESULT_OK==resultCode){
            when(requestCode){
                PLAN_ADD->{
                    val timeInfo = data?.getSerializableExtra("timeInfo") as XCTimeInfo?
                    val days = data?.getIntArrayExtra("days")
                    // A result missing either extra is dropped; otherwise the single returned
                    // range is wrapped in a new task.
                    if(timeInfo!=null&&days!=null) mViewModel.setNewData(XCTimeTask(null, days, arrayOf(timeInfo), 1))
                }
                PLAN_EDIT->{
                    val timeInfo = data?.getSerializableExtra("timeInfo") as XCTimeInfo?
                    val days = data?.getIntArrayExtra("days")
                    if(timeInfo!=null&&days!=null) mViewModel.editData(XCTimeTask(null, days, arrayOf(timeInfo), 1))
                }
            }
        }
    }


}
