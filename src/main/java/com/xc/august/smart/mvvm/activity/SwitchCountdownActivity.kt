package com.xc.august.smart.mvvm.activity

import com.xc.august.smart.databinding.ActivitySwitchCountdownBinding
import com.xc.august.smart.mvvm.factory.MiddleActivity
import com.xc.august.smart.mvvm.viewmodel.SwitchCountdownViewModel

/**
 * The countdown page of the native switch screen. Like SwitchActivity it carries no device yet,
 * so its list stays empty.
 */
class SwitchCountdownActivity :
    MiddleActivity<ActivitySwitchCountdownBinding, SwitchCountdownViewModel>() {
    override fun initObserve() {
    }

    override fun reload() {
    }

    override fun initData() {
    }
}
