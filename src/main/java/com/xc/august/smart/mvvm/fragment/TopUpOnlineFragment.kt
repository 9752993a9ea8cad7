/*
 * Lists the online top-up amounts in a three-column grid, records the sku of the tapped amount and
 * enables the confirm button only when a sku is chosen and the agreement box is checked. The grid
 * listener and the checkbox listener apply the same rule, so the order of the two actions does not
 * matter. The adapter and the pay ways come from the view model. Confirming loads the pay ways if
 * none are loaded yet, and otherwise opens the payment dialog.
 */
package com.xc.august.smart.mvvm.fragment

import android.content.Intent

import androidx.recyclerview.widget.GridLayoutManager

import com.xc.august.smart.databinding.FragmentTopUpOnlineBinding
import com.xc.august.smart.mvvm.activity.AgreementWebActivity
import com.xc.august.smart.mvvm.factory.MiddleFragment
import com.xc.august.smart.mvvm.viewmodel.TopUpOnlineViewModel

//在线充值 fragment
class TopUpOnlineFragment(val unit: String = "USD") :
    MiddleFragment<FragmentTopUpOnlineBinding, TopUpOnlineViewModel>() {

    override fun reload() {
        mViewModel.initPayWays()
    }

    override fun initObserve() {
        // Each value posted to show opens the payment dialog.
        mViewModel.show.observe(this) {
            mViewModel.showDialog(activity!!)
        }
        mViewModel.mAdpater.observe(this) {
            mBinding.rvTopUpMoney.layoutManager =
                GridLayoutManager(activity, 3)
            mBinding.rvTopUpMoney.adapter = it
            it.setOnItemClickListener { _, _, position ->
                val item = it.getItem(position)!!
                // Tapping the amount that is already selected does nothing.
                if (item.update)
                    return@setOnItemClickListener
                mViewModel.sku = item.sku
                // Only the tapped index is set to update = true and every other item is cleared,
                // so one amount stays highlighted at a time.
                it.data.indices.forEach { index ->
                    it.data.get(index).update = position == index
                    it.notifyDataSetChanged()
                }
                mBinding.topUpRight.isEnabled =
                    mViewModel.sku != null && mBinding.cbTopUp.isChecked
            }
        }
    }

    override fun initData() {
        mBinding.cbTopUp.setOnCheckedChangeListener { _, isChecked ->
            mBinding.topUpRight.isEnabled =
                mViewModel.sku != null && isChecked
        }
        mBinding.agreeTopUp.setOnClickListener {
            // Tapping the agreement text toggles the box, which runs the checked listener below
            // and re-evaluates the button.
            mBinding.cbTopUp.isChecked = !mBinding.cbTopUp.isChecked
        }
        mBinding.topUpRight.setOnClickListener {
            // A null ways value means the pay ways have not been loaded yet, so this tap requests
            // them instead of showing the dialog.
            if (mViewModel.ways == null) {
                mViewModel.initPayWays()
            } else {
                mViewModel.showDialog(activity!!)
            }
        }
        mBinding.topUpAgreement.setOnClickListener {
            val intent = Intent(requireContext(), AgreementWebActivity::class.java)
            intent.putExtra("type", AgreementWebActivity.TOP_UP)
            startActivity(intent)
        }
    }
}
