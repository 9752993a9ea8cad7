/*
 * Hosts a camera scan view that reads QR and DataMatrix codes and routes the first decoded value
 * by `type`. Device codes are parsed into a did and code pair and queried through the view model.
 * Share codes go either to the view model or back to the Flutter page, and change-phone codes are
 * Base64-decoded into a ChangePhoneService. Each result pauses scanning, and scanning resumes only
 * from the observers in initObserve after a dialog or a delay. The scan view is built only once
 * the CAMERA permission is granted, so every lifecycle call on it is null-safe.
 */
package com.xc.august.smart.mvvm.activity

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.util.Base64
import android.util.Log
import android.view.View
import android.widget.FrameLayout

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.huawei.hms.hmsscankit.RemoteView
import com.huawei.hms.ml.scan.HmsScan
import com.jaeger.library.StatusBarUtil
import com.xc.august.smart.R
import com.xc.august.smart.databinding.ActivityScanBinding
import com.xc.august.smart.dialog.DeviceAddedTipDialog
import com.xc.august.smart.dialog.TipDialog
import com.xc.august.smart.entries.ChangePhoneService
import com.xc.august.smart.entries.DeviceType
import com.xc.august.smart.entries.uniform.InputType
import com.xc.august.smart.extension.obtain
import com.xc.august.smart.extension.showTipDialog
import com.xc.august.smart.extension.string
import com.xc.august.smart.extension.isEmail
import com.xc.august.smart.extension.isMobile
import com.xc.august.smart.extension.replaceEmail
import com.xc.august.smart.extension.replaceMobile
import com.xc.august.smart.flutter.FlutterPageRouter
import com.xc.august.smart.mvvm.factory.MiddleActivity
import com.xc.august.smart.mvvm.factory.PermissionState
import com.xc.august.smart.mvvm.viewmodel.ScanCodeViewModel

/**
 * Scans QR / DataMatrix codes to add a device, share a device or change phone.
 */
class ScanCodeActivity : MiddleActivity<ActivityScanBinding, ScanCodeViewModel>() {
    /**
     * Values of the "type" extra that select how a scan result is handled; initData falls back to
     * DEVICE when the extra is absent.
     */
    companion object {
        const val DEVICE = 9054
        const val SHARE = 9055
        const val CHANGE = 9056
    }

    /**
     * Stays null until openScan runs after the camera permission is granted, and stays null if
     * permission is refused.
     */
    var remoteView: RemoteView? = null
    /**
     * Mirrors the torch state only as far as every switchLight call goes through the flashlight
     * button.
     */
    private var light = false

    var type = DEVICE

    override fun obtainViewModel(): ScanCodeViewModel = obtain(ScanCodeViewModel::class.java)


    override fun initObserve() {
        // A true value shows the error dialog and resumes scanning when it is dismissed; a false
        // value resumes scanning silently after 2000 ms.
        mViewModel.restart.observe(this) {
            when {
                it -> showTipDialog(string(R.string.error_97)) {
                    remoteView?.resumeContinuouslyScan()
                }
                else -> remoteView?.postDelayed({
                    remoteView?.resumeContinuouslyScan()
                }, 2000)
            }
        }
        mViewModel.shareCodeError.observe(this) {
            showTipDialog(string(R.string.error_817)) {
                remoteView?.resumeContinuouslyScan()
            }
        }
        mViewModel.shareCountryCodeError.observe(this) {
            showTipDialog(string(R.string.country_not_consistent)) {
                remoteView?.resumeContinuouslyScan()
            }
        }
        mViewModel.notSupport.observe(this) {
            TipDialog(des = string(R.string.device_not_support), block = {
                remoteView?.resumeContinuouslyScan()
            }).show(supportFragmentManager, "TipDialog")
        }
        mViewModel.service.observe(this) {
            TipDialog(des = string(R.string.please_scan_corret_change_phone_code), block = {
                remoteView?.resumeContinuouslyScan()
            }).show(supportFragmentManager, "TipDialog")
        }
        // The pair's first value is an owner account, masked when it is an email or a mobile
        // number and otherwise replaced by a generic error text; the second value goes straight to
        // the dialog.
        mViewModel.deviceAdd.observe(this) {
            val msg = when {
                it.first.isEmail() -> string(R.string.add_device_added, it.first.replaceEmail())
                it.first.isMobile() -> string(R.string.add_device_added, it.first.replaceMobile())
                else -> string(R.string.error_901)
            }
            DeviceAddedTipDialog(
                msg,
                it.second,
                block = {
                    remoteView?.resumeContinuouslyScan()
                }
            ).show(supportFragmentManager, "TipDialog")
        }
    }


    private fun openScan(savedInstanceState: Bundle?) {
        // Restricting the formats to QR and DataMatrix means other symbologies never reach the
        // result callback.
        remoteView = RemoteView.Builder()
            .setContext(this)
            .setFormat(HmsScan.QRCODE_SCAN_TYPE, HmsScan.DATAMATRIX_SCAN_TYPE)
            .build()
        remoteView?.onCreate(savedInstanceState)
        val params = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)

        mBinding.scanContainer.addView(remoteView, params)
        // Results are handled only when the list is non-empty, and only the first code is read.
        remoteView?.setOnResultCallback {
            if (it.isNotEmpty()) {
                // Pausing keeps later frames from firing this callback again while one result is
                // in flight.
                remoteView?.pauseContinuouslyScan()
                Log.e("msg", it[0].originalValue)
                when (type) {
                    DEVICE -> {
                        val value = it[0].originalValue
                        var did = ""
                        var code = ""
                        var parsed = false
                        // For {"did":"A1","scode":123456}, Gson yields 123456.0, which is whole
                        // and becomes "123456", and did becomes "A1". A value like 12.5 stays
                        // "12.5", and a missing scode leaves code empty. Input that is not a JSON
                        // object makes fromJson throw and leaves parsed false.
                        try {
                            //validate json
                            val gson = Gson()
                            // Gson reads JSON numbers in a Map<String, Any> as Double, so a
                            // whole numeric scode is written back without its decimal part.
                            val map =
                                gson.fromJson<Map<String, Any>>(value, object : TypeToken<Map<String, Any>>() {}.type)
                            code = if (map.containsKey("scode")) {
                                map["scode"].let { s ->
                                    if (s is Double && s % 1.0 == 0.0) s.toLong().toString() else s.toString()
                                }
                            } else ""
                            // A JSON object without "did" still counts as parsed, with did left
                            // empty. If reading did throws, did takes the code and parsed stays
                            // false, so the text forms below still run.
                            try {
                                if (map.containsKey("did")) {
                                    did = map["did"].toString()
                                }
                                parsed = true
                            } catch (e: Exception) {
                                did = code
                            }
                        } catch (e: Exception) {
                            // not a JSON object, fall back to the text forms below
                        }
                        // Only a JSON array of exactly two strings splits into did and code; for
                        // example, ["A1","9999"] gives did "A1" and code "9999". Any other value
                        // becomes did whole, and code takes whatever did held before.
                        if (!parsed) {
                            //validate text
                            val list: List<String>? =
                                if (value != null && value.startsWith("[") && value.endsWith("]")) {
                                    try {
                                        Gson().fromJson<List<String>>(value, object : TypeToken<List<String>>() {}.type)
                                    } catch (e: Exception) {
                                        null
                                    }
                                } else null
                            if (list != null && list.size == 2) {
                                did = list[0]
                                code = list[1]
                            } else {
                                code = did
                                did = value
                            }
                        }
                        // Success and failure both come back through the restart, notSupport,
                        // shareCodeError and deviceAdd observers, which resume scanning.
                        mViewModel.queryDevice(did, code)
                    }
                    SHARE -> {
                        // With a did extra, the scanned value is checked through profileGet for
                        // that device. Without it, the raw value is returned to the Flutter caller
                        // and the screen closes without resuming the scan.
                        val did = intent.getStringExtra("did")
                        if (did != null) {
                            mViewModel.profileGet(it[0].originalValue, did)
                        } else {
                            FlutterPageRouter.sharedInstance().setResult(this, it[0].originalValue)
                            finish()
                        }

                    }
                    CHANGE -> {
                        try {
                            // Bad Base64 or JSON lands in the catch, which posts `service`; its
                            // observer shows the correct-code dialog and resumes scanning.
                            val string = String(Base64.decode(it[0].originalValue, Base64.DEFAULT))
                            val service = Gson().fromJson<ChangePhoneService>(string, ChangePhoneService::class.java)
                            mViewModel.replacePhone(service)
                        } catch (e: Exception) {
                            mViewModel.service.value = Unit
                        }
                    }
                    else -> null
                }
            }
        }
        // The activity's own onStart forwards only when remoteView exists, so a view built later
        // in the permission callback has to be started here.
        remoteView?.onStart()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only GRANTED opens the scanner; a denied or unprompted result closes the screen.
        this.requestPermissions(arrayOf(Manifest.permission.CAMERA)) {
            when (it) {
                is PermissionState.Denied -> finish()
                PermissionState.GRANTED -> this.openScan(savedInstanceState)
                is PermissionState.UnPrompted -> finish()
            }
        }
    }

    override fun reload() {
    }

    override fun initData() {
        // initData sets `type` before any scan can arrive, because the scan view is built only
        // after the permission callback.
        type = intent.getIntExtra("type", DEVICE)
        mViewModel.device = intent.getSerializableExtra("device") as DeviceType?
        if (type == SHARE || type == CHANGE) {
            mBinding.toolbar.setCenterTitle(string(R.string.scan))
            mBinding.scanBottom.visibility = View.GONE
            mBinding.scanTip.visibility = View.GONE
        }
        mBinding.toolbar.setL {
            finish()
        }
        mBinding.openFlashlight.setOnClickListener {
            // Each press flips `light` and calls switchLight, which toggles the torch on the
            // current scan view; with no view yet, only the flag changes.
            if (light) {
                light = false
                // 关闭开关
                mBinding.scanFlashlight.text = string(R.string.flashlight)
                remoteView?.let {
                    it.switchLight()
                }
            } else {
                // 打开开关
                light = true
                mBinding.scanFlashlight.text = string(R.string.flashlight)
                remoteView?.let {
                    it.switchLight()
                }
            }
        }
        mBinding.manualInput.setOnClickListener {
            Intent(this, ManualInputActivity::class.java).apply {
                putExtra("type", InputType.MANUAL)
                startActivity(this)
            }
        }
        mBinding.noDid.setOnClickListener {
            Intent(this, DeviceAddNextActivity::class.java).apply {
                putExtra("device", mViewModel.device)
                startActivity(this)
            }
        }
        // The "no did" entry is shown only for devices whose types list contains 1322; otherwise
        // it keeps its layout visibility.
        if (mViewModel.device?.types?.contains(1322) == true) {
            mBinding.noDid.visibility = View.VISIBLE
        }
    }

    /**
     * Lifecycle calls are forwarded to the scan view and the scan mask, and the null-safe calls
     * skip the view until permission has created it.
     */
    override fun onStart() {
        super.onStart()
        remoteView?.onStart()
        mBinding.scanMask.onStart()
    }

    override fun onResume() {
        super.onResume()
        remoteView?.onResume()
    }

    override fun onPause() {
        super.onPause()
        remoteView?.onPause()
        mBinding.scanMask.onPause()
    }

    override fun onStop() {
        super.onStop()
        remoteView?.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
        remoteView?.onDestroy()
    }

    override fun initStatusBar() {
        StatusBarUtil.setTranslucentForImageView(this, 0, mBinding.toolbar)

    }
}
