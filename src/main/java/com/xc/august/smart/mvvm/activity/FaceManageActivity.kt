/*
 * Lists face records in a paged list. The view model supplies the adapter through LiveData, and
 * the RecyclerView is set up only when it arrives. reload fetches the list, and
 * onLoadMoreRequested fetches again with true for each further page. Delete asks for confirmation
 * before the view model removes the record by peopleId and row index. Tapping a row opens
 * FaceNewActivity with that person. The toolbar's right button opens the same screen with no
 * extra, to add a face.
 */
package com.xc.august.smart.mvvm.activity

import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.xc.august.smart.R
import com.xc.august.smart.databinding.ActivityFaceManageBinding
import com.xc.august.smart.dialog.SureDialog
import com.xc.august.smart.extension.string
import com.xc.august.smart.mvvm.factory.MiddleActivity
import com.xc.august.smart.mvvm.viewmodel.FaceManageViewModel
import com.xc.august.smart.widge.DividerDecoration
import common.face.PeopleV2

class FaceManageActivity: MiddleActivity<ActivityFaceManageBinding, FaceManageViewModel>(),
    BaseQuickAdapter.RequestLoadMoreListener {
    override fun initObserve() {
        // All list wiring lives in this observer, so the list has no adapter, empty view or click
        // handling until the view model posts one.
        mViewModel.mAdapter.observe(this){adapter->
            mBinding.rvFace.apply {
                layoutManager = LinearLayoutManager(this@FaceManageActivity)
                // The activity implements RequestLoadMoreListener and is bound to this
                // RecyclerView, so scrolling to the end calls onLoadMoreRequested.
                adapter.setOnLoadMoreListener(this@FaceManageActivity, this)
                addItemDecoration(DividerDecoration.getDiverDecoration(this@FaceManageActivity))
                adapter.setEmptyView(R.layout.empty_view)
                this.adapter = adapter
            }

            // The lambda's adapter shadows the outer one; the item cast throws if the adapter
            // holds anything but PeopleV2.
            adapter.setOnItemChildClickListener { adapter, view, i ->
                val item = adapter.getItem(i) as PeopleV2
                when (view.id) {
                    R.id.delete -> {

                        SureDialog(string(this@FaceManageActivity,R.string.sure_delete_face_people)).apply {
                            // The delete is handed to the dialog's l rather than run now, and it
                            // passes both the id and the row index i.
                            l = { mViewModel.deleteFace(item.peopleId,i) }
                        }.show(supportFragmentManager,"SureDialog")

                    }
                    R.id.face_associated -> {
                        startActivity(Intent(this@FaceManageActivity, TrafficRulesDeviceActivity::class.java).apply {
                            // Only the person's id is passed here, while the row tap below passes
                            // the whole object.
                            putExtra("peopleId",item.peopleId)
                        })
                    }
                    R.id.face_people_root -> {
                        startActivity(Intent(this@FaceManageActivity, FaceNewActivity::class.java).apply {
                            putExtra("people",item)
                        })
                    }
                }
            }
        }
    }

    override fun initData() {
        mBinding.toolbar.setL {
            // setL passes the clicked view, so the back and add buttons share one handler split by
            // id.
            when(it.id){
                R.id.rl_back ->{
                    finish()
                }
                R.id.rl_right->{
                    //新增人脸
                    startActivity(Intent(this@FaceManageActivity, FaceNewActivity::class.java))
                }
            }
        }
    }

    override fun reload() {
        // Called with no argument, unlike the load-more call below.
        mViewModel.getFacePeople()
    }

    override fun onLoadMoreRequested() {
        // Passes true for a load-more fetch, unlike reload.
        mViewModel.getFacePeople(true)
    }


}
