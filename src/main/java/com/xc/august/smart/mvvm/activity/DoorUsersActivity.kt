/*
 * Shows the users of a door lock in three tabs (password, fingerprint, IC card). Each tab is a
 * DoorUserSubFragment for the same device id, taken from the "device" extra.
 */
package com.xc.august.smart.mvvm.activity

import androidx.fragment.app.Fragment
import com.xc.august.smart.R
import com.xc.august.smart.databinding.ActivityBaseSlideBinding
import com.xc.august.smart.extension.string
import com.xc.august.smart.mvvm.fragment.DoorUserSubFragment
import common.device.DeviceAdvinfo

class DoorUsersActivity:BaseSlideActivity() {
    lateinit var deviceInf: DeviceAdvinfo
    /**
     * Titles line up with initFragments by index, so both lists must keep the same order.
     */
    override fun initTabTitles(): Array<String> {
        return arrayOf(string(this,R.string.password),string(this,R.string.fingerprint),string(this,R.string.ICCard))
    }

    override fun initFragments(): MutableCollection<Fragment> {
        // Reads deviceInf, so this works only after initData has assigned it.
        return mutableListOf(DoorUserSubFragment(DoorUserSubFragment.DoorUserType.PWD.type,deviceInf.bi.did),
            DoorUserSubFragment(DoorUserSubFragment.DoorUserType.FINGER.type,deviceInf.bi.did),
            DoorUserSubFragment(DoorUserSubFragment.DoorUserType.IC.type,deviceInf.bi.did))
    }

    override fun initTitle(): Int {
        return R.string.door_user
    }

    override fun initData() {
        mBinding.toolbar.setL {
            finish()
        }
        deviceInf = intent.getSerializableExtra("device") as DeviceAdvinfo
        // Comes after the assignment, so deviceInf is already set for anything the base setup
        // calls.
        super.initData()
    }
}
