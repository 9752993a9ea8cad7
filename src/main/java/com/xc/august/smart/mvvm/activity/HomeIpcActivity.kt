/*
 * Shows the IPC devices of one place by adding HomeZoomIpcDeviceFragment for placeId to
 * home_ipc_container; with no or an empty placeId, nothing is added.
 */
package com.xc.august.smart.mvvm.activity

import com.xc.august.smart.R
import com.xc.august.smart.databinding.ActivityHomeIpcBinding
import com.xc.august.smart.mvvm.factory.OtherActivity
import com.xc.august.smart.mvvm.fragment.HomeZoomIpcDeviceFragment

class HomeIpcActivity:OtherActivity<ActivityHomeIpcBinding>() {

    override fun initData() {
        val placeId = intent.getStringExtra("placeId")?:""
        mBinding.toolbar.setL { finish() }
        if(placeId.isNotEmpty()){
            supportFragmentManager.beginTransaction().apply {
                add(R.id.home_ipc_container, HomeZoomIpcDeviceFragment(placeId))
            }.commit()
        }
    }

}
