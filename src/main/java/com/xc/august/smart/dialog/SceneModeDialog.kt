package com.xc.august.smart.dialog

import com.xc.august.smart.databinding.DialogSceneModeBinding

/**
 * The lamp's scene mode notice; its button closes it.
 */
class SceneModeDialog : BaseDialog<DialogSceneModeBinding>() {

    override fun initData() {
        mBinding.sceneModeSure.setOnClickListener { dismiss() }
    }
}
