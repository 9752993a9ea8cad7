package com.xc.august.smart.mvvm.activity

import com.xc.august.smart.databinding.ActivityAssociatedDeviceBinding
import com.xc.august.smart.dialog.DeviceChooseDialog
import com.xc.august.smart.dialog.RuleChooseDialog
import com.xc.august.smart.mvvm.factory.MiddleActivity
import com.xc.august.smart.mvvm.viewmodel.AssociatedDeviceViewModel

/**
 * Lets the user pick one device and one traffic rule, then submit them together through
 * addFaceRuleAndDevice. The pid and dids intent extras are copied into the view model first. Each
 * picker shows its dialog straight away from a cached list; if that cache is null, it asks the
 * view model to fetch with true. The ruleOrDevice observer opens the device dialog when it emits
 * true and the rule dialog when it emits false. Each selection is written back to the view model,
 * and the submit button is enabled again only when both ids are non-empty.
 */
class AssociatedDeviceActivity : MiddleActivity<ActivityAssociatedDeviceBinding, AssociatedDeviceViewModel>() {
    override fun initObserve() {

        mViewModel.ruleOrDevice.observe(this) {
            if (it)
                showDeviceDialog()
            else
                showRuleDialog()

        }
    }

    private fun showDeviceDialog() {
        // Needs deviceCache to be filled already; a null cache here throws.
        val list = mViewModel.deviceCache!!
        val dialog = DeviceChooseDialog(list)
        // The chosen id goes to the view model and the name to the label, then the submit state is
        // rechecked.
        dialog.l = { id, name ->
            mViewModel.did = id
            mBinding.faceAddDevice.text = name
            checkEnable()
        }
        dialog.show(supportFragmentManager, "DeviceChooseDialog")
    }

    private fun showRuleDialog() {
        // Same rule as the device picker: ruleCache must be set before this point, or this line
        // throws.
        val list = mViewModel.ruleCache!!
        val dialog = RuleChooseDialog(list)
        dialog.l = { id, name ->
            mViewModel.ruleId = id
            mBinding.faceAddRule.text = name
            checkEnable()
        }
        dialog.show(supportFragmentManager, "DeviceChooseDialog")
    }

    override fun initData() {
        mViewModel.pid = intent.getStringExtra("pid") ?: ""
        mViewModel.dids = intent.getStringArrayListExtra("dids")

        mBinding.toolbar.setL { finish() }

        mBinding.clickFaceAddDevice.setOnClickListener {

            if (mViewModel.deviceCache != null)
                showDeviceDialog()
            else
                mViewModel.getOwnDevice(true)
        }
        mBinding.clickFaceAddRule.setOnClickListener {
            if (mViewModel.ruleCache != null)
                showRuleDialog()
            else
                mViewModel.getTrafficRules(true)
        }

        mBinding.submit.setOnClickListener {
            mViewModel.addFaceRuleAndDevice()
        }
    }

    private fun checkEnable() {
        // Both ids are required, so picking a device with no rule leaves submit disabled.
        mBinding.submit.isEnabled = mViewModel.did.isNotEmpty() && mViewModel.ruleId.isNotEmpty()
    }

    override fun reload() {
        // Unlike the click handlers, these calls pass no argument.
        mViewModel.getOwnDevice()
        mViewModel.getTrafficRules()
    }

}
