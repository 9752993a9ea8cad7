/*
 * Lets the user toggle two preferences: a "show sub" flag kept locally under kShowSub, and a
 * user-plan switch whose state is loaded from the user record the view model fetches, sent back
 * through setUserPlanProfile and also stored under USER_PLAN. initData wires the clicks and starts
 * the fetch, and the observer in initObserve then sets the plan switch once the user arrives.
 */
package com.xc.august.smart.mvvm.activity

import android.content.Intent
import androidx.lifecycle.Observer
import com.bradalia.lib.util.ShareUtil
import com.xc.august.smart.R
import com.xc.august.smart.extension.color
import com.xc.august.smart.mvvm.factory.MiddleActivity
import com.xc.august.smart.mvvm.viewmodel.SubShowSwitchModel
import com.xc.august.smart.utils.Persistence
import com.xc.august.smart.databinding.ActivitySubShowSwitchBinding

class SubShowSwitchActivity : MiddleActivity<ActivitySubShowSwitchBinding, SubShowSwitchModel>() {
    var showSub = false

    override fun initData() {
        mBinding.toolbar.l = { finish() }
        // Defaults to true when nothing has been stored yet.
        showSub = Persistence.getBoolean("kShowSub", true)
        mBinding.subShow.setToggle(showSub)
        mViewModel.getUser()
        mBinding.subShow.setOnClickListener {
            showSub = !mBinding.subShow.getToggle()
            Persistence.putBoolean("kShowSub", showSub)
            mBinding.subShow.setToggle(showSub)
        }
        mBinding.userExperience.setOnClickListener {
            startActivity(
                Intent(
                    this,
                    UserExperiencePlanActivity::class.java
                )
            )
        }
        mBinding.userExperience.setTextColor(color(R.color.uniform_text_blue_color))

        mBinding.userPlanSwitch.setOnClickListener {
            // The view model gets the state read before the flip, while the flipped state is what
            // gets stored; getToggle() must be non-null at each of these reads.
            mViewModel.setUserPlanProfile(mBinding.userPlanSwitch.getToggle()!!)
            mBinding.userPlanSwitch.setToggle(!mBinding.userPlanSwitch.getToggle()!!)
            ShareUtil.putBoolean("USER_PLAN", mBinding.userPlanSwitch.getToggle()!!)
        }
    }

    override fun initObserve() {
        mViewModel.user.observe(this, Observer {
            // Scans every entry: profileKey 5 sets the switch, with int32Value 1 meaning on and
            // anything else off; with no match the switch keeps its prior state, and with several
            // matches the last one wins.
            for (keyValue in it!!.kvList) {
                if (keyValue.profileKey == 5) {
                    mBinding.userPlanSwitch.setToggle(keyValue.int32Value == 1)
                }
            }
        })
    }

    override fun reload() {

    }
}
