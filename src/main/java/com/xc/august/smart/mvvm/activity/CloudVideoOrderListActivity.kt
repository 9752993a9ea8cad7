/*
 * Lists devices in a RecyclerView whose adapter arrives through the view model's LiveData. Each
 * emitted adapter gets a vertical layout, a divider and an empty view, and tapping a row opens
 * CloudVideoOrder2Activity for that device. reload asks the view model for device services again,
 * and the toolbar's left action closes the screen.
 */
package com.xc.august.smart.mvvm.activity

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.xc.august.smart.R
import com.xc.august.smart.databinding.ActivityCloudVideoOrderListBinding
import com.xc.august.smart.mvvm.factory.MiddleActivity
import com.xc.august.smart.mvvm.viewmodel.CloudVideoOrderListViewModel
import com.xc.august.smart.widge.DividerDecoration

class CloudVideoOrderListActivity : MiddleActivity<ActivityCloudVideoOrderListBinding,CloudVideoOrderListViewModel>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun reload() {
        mViewModel.getDeviceService()
    }

    override fun initObserve() {
        // The observer is tied to this activity's lifecycle, so it stops receiving adapters once
        // the activity is destroyed.
        mViewModel.mAdapter.observe(this, Observer {
            it.run {
                mBinding.rvOrderList.layoutManager=LinearLayoutManager(this@CloudVideoOrderListActivity)
                mBinding.rvOrderList.addItemDecoration(DividerDecoration.getDiverDecoration(this@CloudVideoOrderListActivity))
                this.bindToRecyclerView(mBinding.rvOrderList)
                this.setEmptyView(R.layout.empty_view)
                mBinding.rvOrderList.adapter = this
                // Opens CloudVideoOrder2Activity for the tapped device with its did and name.
                this.setOnItemClickListener { _, _, position ->
                    val item = getItem(position)!!
                    val intent = Intent(this@CloudVideoOrderListActivity,CloudVideoOrder2Activity::class.java)
                    intent.putExtra("did",item.device.bi.did)
                    intent.putExtra("name",item.device.name)
                    startActivity(intent)
                }
            }

        })
    }

    override fun initData() {
        mBinding.toolbar.setL {
            finish()
        }
    }
}
