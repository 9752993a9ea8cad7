/*
 * Shows a live thermal-image video stream for one device, plus a status label and a temperature
 * readout taken from that stream. The did, device and ratio come from the launching intent, and
 * the view model connects. Its success LiveData then moves the image view between the config,
 * loading, error and success states. Frames arrive through a callback registered with MediaPool.
 * Only video packets for this did with source 0 or 1 are decoded, and their extJSON objects of
 * type 5 set the alarm label. onPause and onResume pause and restart video, and onDestroy stops
 * the IPC helper thread and unregisters the callback.
 */
package com.xc.august.smart.mvvm.activity

import android.content.Intent
import android.util.Log
import android.view.ViewTreeObserver
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import com.xc.august.ipc.IpcConfigHelper
import com.xc.august.ipc.bean.AVPacket
import com.xc.august.ipc.bean.XCAVInterface
import com.xc.august.smart.R
import com.xc.august.smart.databinding.ActivityHotImageIpcBinding
import com.xc.august.smart.entries.DeviceType
import com.xc.august.smart.entries.uniform.VideoState
import com.xc.august.smart.extension.color
import com.xc.august.smart.extension.string
import com.xc.august.smart.mvvm.factory.MiddleActivity
import com.xc.august.smart.mvvm.viewmodel.HotImageIpcViewModel
import com.xc.august.smart.utils.MediaPool
import common.device.DeviceAdvinfo
import kotlinx.coroutines.launch
import java.io.Serializable

class HotImageIpcActivity : MiddleActivity<ActivityHotImageIpcBinding, HotImageIpcViewModel>() {

    /**
     * Maps each VideoState onto a state method of the image view; SUCCESS and EMPTY both show the
     * image, and any other state leaves the view as it is.
     */
    override fun initObserve() {
        mViewModel.mTitle.observe(this) {
            mBinding.toolbar.setCenterTitle(it)
        }
        mViewModel.success.observe(this) {
            when (it) {
                VideoState.CONFIG -> mBinding.hotImage.configNetwork()
                VideoState.LOAD -> mBinding.hotImage.load()
                VideoState.FAIL -> mBinding.hotImage.error()
                VideoState.SUCCESS, VideoState.EMPTY -> mBinding.hotImage.success()
                else -> {}
            }
        }
    }

    /**
     * Aspect ratio in "w:h" form, applied to the image view once its first layout is done.
     */
    private var ratio = "1:1"
    override fun initData() {
        mViewModel.did = intent.getStringExtra("did")
        mViewModel.device = intent.getSerializableExtra("device") as DeviceAdvinfo
        ratio = intent.getStringExtra("ratio") ?: "1:1"
        // sdkConnect runs once here and again from the view's obtain callback, so a retry from the
        // image view reconnects through the same path.
        mViewModel.sdkConnect()


        mBinding.hotImage.obtain = {
            mViewModel.sdkConnect()
        }

        // The view builds the Intent; the device is converted with coverDeviceAdvInfo before it is
        // attached.
        mBinding.hotImage.jump = {
            it.putExtra("device", DeviceType.coverDeviceAdvInfo(mViewModel.device, true, true) as Serializable?)
            startActivity(it)
        }
        // The value is converted to Float before display, so 36 is shown as "36.0℃".
        mBinding.hotImage.temperature = {
            mBinding.temperature.text = it.toFloat().toString() + "℃"
        }


        mBinding.hotImageMsg.setOnClickListener {
            val intent = Intent(this, AlertMessageActivity::class.java)
            intent.putExtra("did", mViewModel.device?.bi?.did)
            intent.putExtra("name", mViewModel.device?.name)
            startActivity(intent)
        }
        mBinding.hotImageAlbum.setOnClickListener {
            val intent = Intent(this, DeviceImagesActivity::class.java)
            intent.putExtra("did", mViewModel.device?.bi?.did)
            startActivity(intent)
        }

        mBinding.takePhoto.setOnClickListener {
            mBinding.hotImage.saveBitmap(mViewModel.device?.bi?.did!!)
        }
        mBinding.toolbar.setL {
            if (it.id == R.id.rl_back) {
                finish()
            } else if (it.id == R.id.rl_right) {
                val intent = Intent(this, DeviceSettingActivity::class.java)
                intent.putExtra("device", mViewModel.device)
                intent.putExtra("did", mViewModel.did)
                // Reads clouds from the first mconf entry, and falls back to 0 when the config,
                // the list or its first item is missing.
                intent.putExtra("cloud", mViewModel.config?.mconf?.getOrNull(0)?.conf?.clouds ?: 0)
                // Sends false while firmware has no value yet.
                intent.putExtra("upgrade", mViewModel.firmware.value ?: false)
                intent.putExtra("cmds", mViewModel.getCmds().toIntArray())
                startActivity(intent)
            }
        }

        // lifecycleScope.launch runs on the main dispatcher, so the label updates and decode calls
        // below run on the UI thread whichever thread delivers the packet.
        MediaPool.INSTANCE.register(this@HotImageIpcActivity, object : XCAVInterface {
            override fun avCallback(packet: AVPacket) {
                // Packets for any other did are ignored, as are sources other than 0 and 1 and any
                // non-video packet.
                if (packet.did != mViewModel.did) return
                if (packet.source == 1 || packet.source == 0) {
                    if (packet.isVideo()) {
                        // If convertJson returns null, the label is left unchanged, but the frame
                        // is still decoded below.
                        val extJson = mViewModel.convertJson(packet.extJSON)
                        extJson?.let {
                            it.objs?.forEach { i ->
                                if (i.obj_type == 5) {
                                    val axis = i.axis
                                    if (axis != null && axis.isNotEmpty()) {
                                        Log.e("msg", "axis ${axis.joinToString(",")}")
                                        lifecycleScope.launch {
                                            // A two-element axis picks the label by its second
                                            // value: 0x02 shows cooking and 0x03 shows dry alarm,
                                            // both in orange, while 0x04 shows fire alarm in red
                                            // and any other value shows idle in green. Any other
                                            // axis length also shows idle. For example, axis [1,
                                            // 4] shows the fire alarm text in red.
                                            if (axis.size == 2) {
                                                when (axis[1]) {
                                                    0x02 -> {
                                                        string(R.string.device_cooking).let {
                                                            mBinding.hotAlarm.text = it
                                                        }
                                                        color(R.color.uniform_text_orange_color).let {
                                                            mBinding.hotAlarm.setTextColor(it)
                                                        }
                                                    }

                                                    0x03 -> {
                                                        string(R.string.device_dry_alarm).let {
                                                            mBinding.hotAlarm.text = it
                                                        }
                                                        color(R.color.uniform_text_orange_color).let {
                                                            mBinding.hotAlarm.setTextColor(it)
                                                        }
                                                    }

                                                    0x04 -> {
                                                        string(R.string.device_fire_alarm).let {
                                                            mBinding.hotAlarm.text = it
                                                        }
                                                        color(R.color.uniform_text_red_color).let {
                                                            mBinding.hotAlarm.setTextColor(it)
                                                        }
                                                    }

                                                    else -> {
                                                        string(R.string.device_online_idle).let {
                                                            mBinding.hotAlarm.text = it
                                                        }
                                                        color(R.color.uniform_text_green_color).let {
                                                            mBinding.hotAlarm.setTextColor(it)
                                                        }
                                                    }
                                                }
                                            } else {
                                                string(R.string.device_online_idle).let {
                                                    mBinding.hotAlarm.text = it
                                                }
                                                color(R.color.uniform_text_green_color).let {
                                                    mBinding.hotAlarm.setTextColor(it)
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // Every accepted video packet is decoded, whether or not its metadata
                        // parsed.
                        lifecycleScope.launch {
                            mBinding.hotImage.decode(packet.payload)
                        }
                    }
                }
            }
        })
        // When the view reports success, the view model's state is set to SUCCESS.
        mBinding.hotImage.success = {
            mViewModel.success.value = VideoState.SUCCESS
        }
        // The listener removes itself on the first layout pass, so the ratio is applied only once.
        // The "h," prefix makes the height follow the width; for example, ratio "16:9" gives
        // dimensionRatio "h,16:9".
        mBinding.hotImage.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener{
            override fun onGlobalLayout() {
                mBinding.hotImage.viewTreeObserver.removeOnGlobalLayoutListener(this)
                if (ratio.isNotEmpty()) {
                    val param = mBinding.hotImage.layoutParams
                    (param as ConstraintLayout.LayoutParams).apply {
                        dimensionRatio = "h,$ratio"
                    }
                    mBinding.hotImage.layoutParams = param as ConstraintLayout.LayoutParams?
                }
            }

        })

    }

    /**
     * Unregistering from MediaPool stops packets from reaching this activity's bindings after it
     * is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        IpcConfigHelper.INSTANCE.stopThread()
        MediaPool.INSTANCE.unRegister(this@HotImageIpcActivity)
    }

    override fun reload() {
    }

    /**
     * Stays true until the first pause, so the first onResume does not call videoStart, because
     * initData has already called sdkConnect. Every later resume restarts the video.
     */
    private var init_create = true
    override fun onResume() {
        super.onResume()
        if (!init_create) {
            mViewModel.videoStart()
        }
        mViewModel.onResume()
    }

    /**
     * Clears the first-create flag so the next onResume restarts the video, then pauses both the
     * view model and the stream.
     */
    override fun onPause() {
        super.onPause()
        init_create = false
        mViewModel.onPause()
        mViewModel.videoPause()
    }
}
