/*
 * Collects an account to share a device with, either typed in or scanned from a code. The add
 * button is enabled only once the input holds at least six characters. A tap runs the text through
 * accountCheck before asking the view model for that user's share info. The right toolbar action
 * requests the camera permission and opens the scanner with the device id. A denied request goes
 * through permissionDialog, whose callback also opens the scanner.
 */
package com.xc.august.smart.mvvm.activity

import android.Manifest
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import com.xc.august.smart.R
import com.xc.august.smart.databinding.ActivityShareUserAddBinding
import com.xc.august.smart.extension.accountCheck
import com.xc.august.smart.extension.permissionDialog
import com.xc.august.smart.mvvm.factory.MiddleActivity
import com.xc.august.smart.mvvm.factory.PermissionState
import com.xc.august.smart.mvvm.viewmodel.ShareUserAddViewModel
import com.xc.august.smart.utils.CountryUtil

class ShareUserAddActivity : MiddleActivity<ActivityShareUserAddBinding, ShareUserAddViewModel>() {
    override fun reload() {

    }

    override fun initData() {
        mBinding.toolbar.setL {
            when (it.id) {
                R.id.rl_back -> {
                    finish()
                }
                R.id.rl_right -> {
                    this.requestPermissions(
                        arrayOf(
                            Manifest.permission.CAMERA
                        )
                    ) {
                        if (it == PermissionState.GRANTED) {
                            openScan()
                        } else {
                            permissionDialog(arrayOf(Manifest.permission.CAMERA)) {
                                openScan()
                            }
                        }
                    }
                }
            }
        }
        mViewModel.did = intent.getStringExtra("did")
        // The callback's first argument is ignored, and only the name is shown. This registration
        // is undone in onDestroy, so the two must stay paired.
        CountryUtil.INSTANCE.register(this) { _, name ->
            mBinding.textCountryCode.text = name.toString()
        }
        // Sets the initial label from the current region before any callback arrives.
        mBinding.textCountryCode.text = CountryUtil.INSTANCE.getRegion()
        mBinding.countryCode.setOnClickListener {
        }
        mBinding.shareToAccount.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // For example, "abcde" (5 characters) keeps the button disabled and "abcdef"
                // enables it. A null value also disables it.
                mBinding.shareAdd.isEnabled = !(s == null || s.length < 6)
            }
        })
        mBinding.shareAdd.setOnClickListener {
            // The field is read again inside the callback, so the view model gets whatever it
            // holds when accountCheck calls back.
            accountCheck(mBinding.shareToAccount.text.toString()) {
                mViewModel.getShareUserInfo(mBinding.shareToAccount.text.toString())
            }
        }
    }

    override fun onDestroy() {
        CountryUtil.INSTANCE.unRegister(this)
        super.onDestroy()
    }

    /**
     * Passes ScanCodeActivity.SHARE as "type" and the device id as "did", so the scanner knows the
     * scan is for sharing this device.
     */
    fun openScan() {
        startActivity(Intent(this, ScanCodeActivity::class.java).apply {
            putExtra("type", ScanCodeActivity.SHARE)
            putExtra("did", mViewModel.did)
        })
    }

    override fun initObserve() {
    }
}
