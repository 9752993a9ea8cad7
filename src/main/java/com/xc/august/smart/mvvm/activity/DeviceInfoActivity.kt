/*
 * Shows a read-only details page for the device passed in the intent. initData stores the device
 * and the upgrade flag in the view model, then fills in the model, manufacturer, versions,
 * identifiers and owner. Versions cached under the device id in ShareUtil take priority over those
 * carried on the device. Each sw value observed later replaces the firmware text.
 */
package com.xc.august.smart.mvvm.activity

import android.view.View
import com.bradalia.lib.util.ShareUtil
import com.google.gson.Gson
import com.xc.august.ipc.IpcConfigHelper
import com.xc.august.smart.databinding.ActivityDeviceInfoBinding
import com.xc.august.smart.entries.uniform.Manufacturer
import com.xc.august.smart.mvvm.factory.MiddleActivity
import com.xc.august.smart.mvvm.viewmodel.DeviceInfoViewModel
import com.xc.august.smart.utils.LanguageUtils
import common.device.DeviceAdvinfo

class DeviceInfoActivity :
    MiddleActivity<ActivityDeviceInfoBinding, DeviceInfoViewModel>() {

    override fun reload() {
    }

    override fun initData() {
        // The "device" extra may be absent, leaving device null; every later read uses safe calls,
        // so fields then show empty or fallback values.
        mViewModel.device = intent.getSerializableExtra("device") as DeviceAdvinfo?
        mViewModel.firmware.value = intent.getBooleanExtra("upgrade", false)
        mBinding.toolbar.setL {
            finish()
        }
        mBinding.firmwareUpdate.setOnClickListener {
        }
        // Without a model code on the device, fall back to the one from the IPC config
        mBinding.productModel.text = mViewModel.device?.modelCode?.takeIf {
            it.isNotEmpty()
        } ?: IpcConfigHelper.INSTANCE.getModelCode(mViewModel.device?.bi?.did ?: "")

        // A null manufacturer string is parsed as the empty JSON object "{}"; the let skips the
        // label when Gson yields null.
        val manufacturer = Gson().fromJson(mViewModel.device?.manufacturer?:"{}", Manufacturer::class.java)
        manufacturer?.let { mBinding.deviceManufacturer.text = LanguageUtils.getManufacturer(it) }

        try {
            // The key is "device_ver_" plus the id; a null id gives "device_ver_null". The value
            // is split at its last dot: "1.2.3" shows firmware "1.2" and compile "3", and with no
            // dot both show the whole string.
            val softVer = ShareUtil.getString("device_ver_" + mViewModel.device?.bi?.did)
            val compile = softVer.substringAfterLast(".")
            val diff = softVer.substringBeforeLast(".")
            mBinding.firmwareVersion.text =
                diff
            mBinding.compileVersion.text =
                compile
            // Only when nothing is cached is the device's swVer split the same way, overwriting
            // both fields.
            if (softVer.isEmpty()) {
                val compile = mViewModel.device?.bi?.swVer?.substringAfterLast(".") ?: ""
                val diff = mViewModel.device?.bi?.swVer?.substringBeforeLast(".") ?: ""
                mBinding.firmwareVersion.text =
                    diff
                mBinding.compileVersion.text =
                    compile
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            // If neither the cached value nor hwVer is non-empty, the row and its divider are
            // hidden instead of shown blank.
            var hardware = ShareUtil.getString("hardware_ver_" + mViewModel.device?.bi?.did)
            if (hardware.isEmpty()) {
                hardware = mViewModel.device?.bi?.hwVer ?: ""
            }
            if (hardware.isEmpty()) {
                mBinding.hardwareVersionRoot.visibility = View.GONE
                mBinding.hardwareVersionDivider.visibility = View.GONE
            } else {
                mBinding.hardwareVersionRoot.visibility = View.VISIBLE
                mBinding.hardwareVersionDivider.visibility = View.VISIBLE
                mBinding.hardwareVersion.text =
                    hardware
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        mBinding.deviceId.text = mViewModel.device?.bi?.did
        mBinding.imei.text = mViewModel.device?.bi?.imei
        mBinding.iccid.text = mViewModel.device?.bi?.iccid
        mBinding.imsi.text = mViewModel.device?.bi?.imsi
        mBinding.deviceOwner.text = mViewModel.device?.ownerAccount ?: ""
        mBinding.otherInfo.visibility =
            if (mViewModel.device?.pairCodeList?.contains(13) == true) View.VISIBLE else View.GONE
    }


    override fun initObserve() {
        mViewModel.firmware.observe(this) {

        }
        // The raw sw value is shown without the last-dot split that initData applies.
        mViewModel.sw.observe(this) {
            mBinding.firmwareVersion.text = it
        }
    }
}
