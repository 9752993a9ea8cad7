/*
 * Lists the devices linked to one person's traffic rules and lets the user remove a link or add
 * more. reload takes the person id from the intent and asks TrafficRulesDeviceViewModel for the
 * list. Each adapter the view model publishes is bound to the recycler view with an empty view and
 * a confirmed delete. The toolbar's right button opens AssociatedDeviceActivity with the person id
 * and the device ids already listed.
 */
package com.xc.august.smart.mvvm.activity

import android.content.Intent

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager

import com.xc.august.smart.R
import com.xc.august.smart.databinding.ActivityTrafficRulesDeviceBinding
import com.xc.august.smart.dialog.SureDialog
import com.xc.august.smart.extension.string
import com.xc.august.smart.mvvm.factory.MiddleActivity
import com.xc.august.smart.mvvm.viewmodel.TrafficRulesDeviceViewModel
import com.xc.august.smart.widge.DividerDecoration

class TrafficRulesDeviceActivity :
    MiddleActivity<ActivityTrafficRulesDeviceBinding, TrafficRulesDeviceViewModel>() {
    override fun initObserve() {

        // Each published adapter is bound to the list and also set directly as its adapter.
        mViewModel.mAdapter.observe(this, Observer { mAdapter ->
            mBinding.rvRuleDevice.apply {
                layoutManager = LinearLayoutManager(this@TrafficRulesDeviceActivity)
                addItemDecoration(DividerDecoration.getDiverDecoration(this@TrafficRulesDeviceActivity))

            }
            mAdapter.apply {
                bindToRecyclerView(mBinding.rvRuleDevice)
                setEmptyView(R.layout.empty_view)

                mBinding.rvRuleDevice.adapter = mAdapter

                setOnItemChildClickListener { _, view, position ->
                    val item = getItem(position)!!
                    when (view.id) {
                        R.id.delete -> {
                            val sureDialog = SureDialog(string(R.string.sure_delete_associated_device))
                            // This runs only when the dialog's l callback fires, and it sends the
                            // device id, rule id and row position together.
                            sureDialog.l = {
                                mViewModel.deleteRuleAndDevice(item.rule.did,item.rule.ruleId,position)
                            }
                            sureDialog.show(supportFragmentManager, "SureDialog")
                        }
                    }
                }
            }

        })

    }

    override fun initData() {
        mBinding.toolbar.l = {
            when(it.id){
                R.id.rl_back->finish()
                R.id.rl_right->{
                    val intent = Intent(this,AssociatedDeviceActivity::class.java)
                    // peopleId is set in reload, so it stays empty until reload has run.
                    intent.putExtra("pid",mViewModel.peopleId)
                    // getDids supplies the ids of the devices currently linked.
                    intent.putExtra("dids",mViewModel.getDids())
                    startActivity(intent)
                }
            }
        }

    }

    override fun reload() {
        // peopleId is read again on every reload before getRulesDevice, and a missing extra
        // becomes an empty string.
        mViewModel.peopleId = intent.getStringExtra("peopleId")?:""
        mViewModel.getRulesDevice()
    }
}
