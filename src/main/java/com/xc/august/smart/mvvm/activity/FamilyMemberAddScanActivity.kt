/*
 * Adds a family member either by scanning a code with an HMS RemoteView or by typing an account.
 * onCreate asks for camera permission and builds the scanner only if it is granted. A scan result
 * is parsed from JSON into a QRCode and sent to profileGet, while typed text goes to
 * profileGetByAccount. The view model then emits a map on mFlutterJump, to which initObserve adds
 * the pid from the intent before opening the Flutter member-add page. The lifecycle overrides pass
 * each event on to remoteView and the scan mask.
 */
package com.xc.august.smart.mvvm.activity

import android.Manifest
import android.graphics.Rect
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import com.google.gson.Gson
import com.huawei.hms.hmsscankit.RemoteView
import com.huawei.hms.ml.scan.HmsScan
import com.jaeger.library.StatusBarUtil
import com.xc.august.smart.R
import com.xc.august.smart.databinding.ActivityFamilyAddMemberScanBinding
import com.xc.august.smart.entries.uniform.QRCode
import com.xc.august.smart.extension.screenHeight
import com.xc.august.smart.extension.screenWidth
import com.xc.august.smart.extension.string
import com.xc.august.smart.flutter.FlutterPageRouter
import com.xc.august.smart.mvvm.factory.MiddleActivity
import com.xc.august.smart.mvvm.factory.PermissionState
import com.xc.august.smart.mvvm.viewmodel.MemberScanCodeViewModel

class FamilyMemberAddScanActivity: MiddleActivity<ActivityFamilyAddMemberScanBinding,MemberScanCodeViewModel>() {
    /**
     * Flipped on each flashlight tap to track whether the light is on.
     */
    private var light:Boolean = false
    var remoteView: RemoteView? = null
    /**
     * Filled in initData from a required extra and added to every map that mFlutterJump emits.
     */
    private var pid:String = ""
    override fun initObserve() {
        // Each emitted map is changed in place to carry pid before it is handed to the router.
        mViewModel.mFlutterJump.observe(this) {
            it["pid"] = pid
            FlutterPageRouter.sharedInstance().pushToMemberAddPage(this,it)
        }
    }

    private fun openScan(savedInstanceState:Bundle?){
        // The rectangle is a screen-width square centred vertically; on a 1080x2340 screen, top =
        // 1170 - 540 = 630 and bottom = 1170 + 540 = 1710.
        val rect = Rect()
        rect.left = 0
        rect.right = screenWidth()
        rect.top = screenHeight()/2 - screenWidth() /2
        rect.bottom = screenHeight()/2 + screenWidth() /2
        // Only QR and DataMatrix codes are recognised.
        remoteView = RemoteView.Builder().setContext(this).setFormat(HmsScan.QRCODE_SCAN_TYPE, HmsScan.DATAMATRIX_SCAN_TYPE).build()
        // The view is built after super.onCreate, so its onCreate is forwarded here by hand.
        // remoteView stays null until permission is granted, which is why the lifecycle calls use
        // ?.
        remoteView?.onCreate(savedInstanceState)
        val params = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        mBinding.familyScanContainer.addView(remoteView, params)
        remoteView?.setOnResultCallback { results ->
            if (results.isNotEmpty()) {
                //停止回调
                remoteView?.pauseContinuouslyScan()
                Log.e("msg", results[0].originalValue)
                // Text that is not valid QRCode JSON resumes scanning; after a successful parse,
                // scanning stays paused.
                try {
                    val qrCode = Gson().fromJson(results[0].originalValue, QRCode::class.java)
                    mViewModel.profileGet(qrCode)
                } catch (e: Exception) {
                    e.printStackTrace()
                    remoteView?.resumeContinuouslyScan()
                }
            }
        }

    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Any outcome other than GRANTED, whether unprompted or denied, closes the screen.
        requestPermissions(arrayOf(Manifest.permission.CAMERA)){
            when(it){
                PermissionState.GRANTED -> {
                    openScan(savedInstanceState)
                }
                is PermissionState.UnPrompted -> finish()
                is PermissionState.Denied ->finish()
            }
        }

    }

    override fun initData() {
        // The !! throws if the launching intent has no "pid" extra.
        pid = intent.getStringExtra("pid")!!
        mBinding.toolbar.setL { finish() }
        mBinding.familyOpenFlashlight.setOnClickListener {
            if (light) {
                light = false
                mBinding.scanFlashlight.text = string(R.string.flashlight)
                remoteView?.switchLight()
            } else {
                light = true
                mBinding.scanFlashlight.text = string(R.string.flashlight)
                remoteView?.switchLight()
            }
        }

        mBinding.familyManualInput.setOnClickListener {
            mBinding.familyInputAccountL.visibility = View.VISIBLE
        }

        //手动输入监听
        mBinding.familyInputCloseV.setOnClickListener{
            mBinding.familyInputAccountL.visibility = View.GONE
            hideSoftKeyboard(mBinding.familyShareToAccount)
        }

        //通过手动添加
        mBinding.familyShareAdd.setOnClickListener {
            mBinding.familyInputAccountL.visibility = View.GONE
            hideSoftKeyboard(mBinding.familyShareToAccount)
            // The panel closes even when the text is empty, but no lookup is sent.
            if(mBinding.familyShareToAccount.text.toString().isNotEmpty()){
                mViewModel.profileGetByAccount(mBinding.familyShareToAccount.text.toString())
            }
        }

        mBinding.familyShareToAccount.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // The add button is enabled only while the account field has text.
                mBinding.familyShareAdd.isEnabled = s!=null && s.isNotEmpty()
            }

        })



    }

    fun hideSoftKeyboard(view: View) {
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        // HIDE_NOT_ALWAYS hides the keyboard only if the user did not open it explicitly.
        imm.hideSoftInputFromWindow(view.windowToken,  InputMethodManager.HIDE_NOT_ALWAYS)

    }

    override fun onStart() {
        super.onStart()
        remoteView?.onStart()
        mBinding.familyScanMask.onStart()
    }

    override fun onResume() {
        super.onResume()
        remoteView?.onResume()
    }

    override fun onPause() {
        super.onPause()
        remoteView?.onPause()
        mBinding.familyScanMask.onPause()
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
        StatusBarUtil.setTranslucentForImageView(this, 0, mBinding.toolbar);
    }

    override fun reload() {

    }
}
