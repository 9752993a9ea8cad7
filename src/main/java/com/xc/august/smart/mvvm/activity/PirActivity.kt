/*
 * Lists PIR levels for a device and returns the chosen one to the caller. reload asks the view
 * model to initPir, which publishes an adapter through mAdapter. The observer attaches that
 * adapter and forwards taps to setPir. finish returns getPir() under the "pir" key.
 */
package com.xc.august.smart.mvvm.activity

import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import com.xc.august.smart.databinding.ActivityPirBinding
import com.xc.august.smart.mvvm.adapter.PirAdapter
import com.xc.august.smart.mvvm.factory.MiddleActivity
import com.xc.august.smart.mvvm.viewmodel.PirViewModel
import com.xc.august.smart.widge.DividerDecoration
import common.device.DeviceAdvinfo

class PirActivity : MiddleActivity<ActivityPirBinding, PirViewModel>() {
    override fun initObserve() {
        mViewModel.mAdapter.observe(this) {
            mBinding.rvBodyInduction.layoutManager = LinearLayoutManager(this);
            mBinding.rvBodyInduction.addItemDecoration(DividerDecoration.getDiverDecoration(this));
            mBinding.rvBodyInduction.adapter = it;
            it.setOnItemClickListener { _, _, position ->
                val pir = it.getItem(position) as PirAdapter.Pir;
                // Tapping the level that is already checked sends nothing.
                if (!pir.checked) {
                    mViewModel.setPir(pir.level);
                }
            }
        }
    }

    override fun finish() {
        setResult(RESULT_OK, Intent().apply {
            putExtra("pir", mViewModel.getPir());
        });
        super.finish()
    }

    override fun initData() {
        // This is a hard cast, so a missing or wrongly typed "device" extra throws.
        mViewModel.device = intent.getSerializableExtra("device") as DeviceAdvinfo;
        mBinding.toolbar.setL {
            finish();
        }
    }

    override fun reload() {
        // Loading the levels happens here, not in initData, so the list comes from reload.
        mViewModel.initPir();
    }
}
