/*
 * Shows a Wi-Fi QR code for a camera to scan during device setup. initData moves the WlanQrCode
 * and DeviceType from the intent into WlanQrCodeViewModel, sets the window to full brightness and
 * starts the view model's timer; each value the view model posts to code is written into the QR
 * payload by observeCode and drawn as a bitmap. Tapping scanSuccess stops the timer and opens
 * DeviceConnActivity in QRCODE mode with the credentials and the current code. Other observers
 * show a dialog with the masked email or phone posted to deviceAdded, and return to MainActivity
 * after deviceAddSuccess.
 */
package com.xc.august.smart.mvvm.activity

import android.content.Intent
import androidx.lifecycle.lifecycleScope
import com.bradalia.lib.base.AppManager
import com.bumptech.glide.Glide
import com.xc.august.ipc.IpcConfigHelper
import com.xc.august.smart.R
import com.xc.august.smart.databinding.ActivityWlanQrCodeBinding
import com.xc.august.smart.dialog.DeviceAddedTipDialog
import com.xc.august.smart.dialog.TipDialog
import com.xc.august.smart.entries.DeviceType
import com.xc.august.smart.entries.WlanQrCode
import com.xc.august.smart.extension.isEmail
import com.xc.august.smart.extension.isMobile
import com.xc.august.smart.extension.replaceEmail
import com.xc.august.smart.extension.replaceMobile
import com.xc.august.smart.extension.string
import com.xc.august.smart.extension.text
import com.xc.august.smart.mvvm.factory.MiddleActivity
import com.xc.august.smart.mvvm.viewmodel.WlanQrCodeViewModel
import com.huawei.hms.hmsscankit.ScanUtil
import com.huawei.hms.ml.scan.HmsBuildBitmapOption
import com.huawei.hms.ml.scan.HmsScan
import com.xc.august.smart.utils.MediaPool
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class WlanQrCodeActivity: MiddleActivity<ActivityWlanQrCodeBinding,WlanQrCodeViewModel>() {



    override fun initData() {
        mViewModel.qrcode = intent.getSerializableExtra("json") as WlanQrCode?
        mViewModel.device = intent.getSerializableExtra("device") as DeviceType?

        // full screen brightness
        val lp = window.attributes
        // 1f is full brightness, set only on this window's attributes.
        lp.screenBrightness = 1f
        window.attributes = lp
        mBinding.toolbar.setL {
            finish()
        }
        mBinding.scanSuccess.setOnClickListener {
            mViewModel.closeTimer()
            val intent = Intent(this@WlanQrCodeActivity,
                DeviceConnActivity::class.java)
            intent.putExtra("did",mViewModel.device?.did ?: "")
            intent.putExtra("device",mViewModel.device)
            intent.putExtra("pwd",mViewModel.qrcode?.pass ?: "")
            intent.putExtra("ssid",mViewModel.qrcode?.ssid ?: "")
            // The latest value the view model posted, the same one embedded in the QR image, or an
            // empty string if none has arrived yet.
            intent.putExtra("code",
                mViewModel.code.value ?: "")
            intent.putExtra("add", mViewModel.device?.add ?: false)
            intent.putExtra("type",DeviceConnActivity.LinkType.QRCODE)
            startActivity(intent)
        }
        Glide.with(this)
            .load(R.drawable.gif_add_scan)
            .into(mBinding.scanWifiGif)
        mViewModel.startTimer()
        // deviceType 9 swaps both instruction texts and the animation, replacing the GIF loaded
        // just above.
        if (mViewModel.device?.deviceType == 9) {
            mBinding.scanQrcodeTip.text(R.string.gun_ball_reset_1)
            Glide.with(this).load(R.drawable.gif_add_scan_lan_ball).into(mBinding.scanWifiGif)
            mBinding.scanNextTip.text(R.string.gun_ball_reset_2)
        }
    }

    override fun initObserve() {
        mViewModel.deviceAdded.observe(this) {
            // Masks the account with replaceEmail or replaceMobile; a value that is neither shows
            // the error_901 text instead.
            val tip =
                if (it.isEmail()) {
                    string(this, R.string.add_device_added, it.replaceEmail())
                } else if (it.isMobile()) {
                    string(this, R.string.add_device_added, it.replaceMobile())
                } else {
                    string(this, R.string.error_901)
                }
            DeviceAddedTipDialog(tip,mViewModel.device?.did ?: "")
                .show(supportFragmentManager,"TipDialog")
        }
        mViewModel.deviceAddSuccess.observe(this) {
            TipDialog(
                string(this, R.string.auto_add_device_success),
                string(this, R.string.auto_add_device_return_home_page)
            ) {
                // Stops the IPC config thread and clears MediaPool before AppManager jumps back to
                // MainActivity.
                IpcConfigHelper.INSTANCE.stopThread()
                MediaPool.INSTANCE.removeAll()
                AppManager.goToAssignActivity(MainActivity::class.java)
            }.show(supportFragmentManager, "TipDialog")
        }
        mViewModel.code.observe(this) {
            // Each new code launches a coroutine that rebuilds the image; lifecycleScope cancels
            // it when the activity is destroyed.
            lifecycleScope.launch {
                observeCode(this@WlanQrCodeActivity, it)
            }
        }
    }


    override fun reload() {
        // Asks the view model for a new code, which reaches the image through the code observer.
        mViewModel.getSecCode()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

}

/**
 * Puts the add code into the Wi-Fi QR code and shows it for the camera to scan; without Wi-Fi
 * details from the previous screen nothing is shown.
 */
suspend fun observeCode(activity: WlanQrCodeActivity, code: String) {
    val qrcode = activity.mViewModel.qrcode ?: return
    // vcode is set on the view model's own WlanQrCode object, so the payload built from toString
    // carries the newest code.
    qrcode.vcode = code
    // 240 dp in pixels, rounded: density 3 gives 720.5, which becomes 720.
    val size = (240 * activity.resources.displayMetrics.density + 0.5f).toInt()
    // Encoding runs on Dispatchers.Default, and the result returns to the main-thread
    // lifecycleScope coroutine that sets the ImageView.
    val bitmap = withContext(Dispatchers.Default) {
        ScanUtil.buildBitmap(qrcode.toString(), HmsScan.QRCODE_SCAN_TYPE, size, size, HmsBuildBitmapOption.Creator().create())
    }
    activity.mBinding.wlanQrcode.setImageBitmap(bitmap)
}
