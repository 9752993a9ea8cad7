/*
 * Drives a storage card screen. getSDInfo loads storage info into sdState, updateNormalView
 * renders sizes and the use percentage, and the format flow asks for confirmation, sends the
 * format command and shows a progress dialog. Progress arrives through a listener that init
 * registers on IpcConfigHelper; it moves the dialog forward and ends it by posting to
 * formatResult. The dialog field, mHandle's pending 60-second timeout and formatResult are shared
 * by that listener, storageUpdate and updateDialog, and whichever path ends the format first sets
 * dialog to null.
 */
package com.xc.august.smart.mvvm.viewmodel

import android.app.Application
import android.content.Context
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.xc.august.ipc.Ipc
import com.xc.august.ipc.IpcConfigHelper
import com.xc.august.ipc.bean.XCStorageFormatRateInterface
import com.xc.august.ipc.bean.XCStorageInfo
import com.xc.august.smart.R
import com.xc.august.smart.dialog.SureDialog
import com.xc.august.smart.dialog.UpgradeProgressDialog
import com.xc.august.smart.extension.string
import com.xc.august.smart.mvvm.activity.SDActivity
import com.xc.august.smart.mvvm.factory.MiddleViewModel
import com.xc.august.smart.widge.SDProgressView

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow

class SDViewModel(application: Application) : MiddleViewModel(application) {
    val sdState = MutableStateFlow<XCStorageInfo?>(null)

    /**
     * Created without a looper argument, so it posts to the looper of the thread that constructs
     * this view model. The pending timeout posted here is what every
     * removeCallbacksAndMessages(null) call cancels.
     */
    val mHandle = Handler()

    /**
     * Result of a format: true when it reaches 100, false on -1, a timeout or a failed command.
     */
    var formatResult = MutableLiveData<Boolean>()

    init {
        IpcConfigHelper.INSTANCE.setStorageRateListener(object : XCStorageFormatRateInterface {
            // did and channel are ignored, so progress from any device reaches this dialog.
            override fun rateCallback(did: String, channel: Int, rate: Int) {
                if (rate == -1) {
                    mHandle.removeCallbacksAndMessages(null)
                    dialog?.dismissAllowingStateLoss()
                    dialog = null
                    formatResult.postValue(false)
                } else {
                    dialog?.setProgress(rate)
                    // Rate 100 counts as success only while a dialog is showing. sdState then
                    // keeps the old total size and zeroes the other two fields.
                    if (rate == 100 && dialog != null) {
                        mHandle.removeCallbacksAndMessages(null)
                        dialog?.dismissAllowingStateLoss()
                        dialog = null
                        sdState.value = XCStorageInfo(0, sdState.value?.total_size ?: 0, 0)
                        formatResult.postValue(true)
                    } else {
                        // Any other rate restarts the 60-second timeout, so the format is reported
                        // as failed only after a full minute without progress.
                        mHandle.removeCallbacksAndMessages(null)
                        mHandle.postDelayed({
                            dialog?.dismissAllowingStateLoss()
                            dialog = null
                            formatResult.postValue(false)
                        }, 1000 * 60)
                    }
                }
            }
        })
    }

    fun getSDInfo() {
        ipcUI({
            Ipc.INSTANCE.getStorage()
        }, {
            sdState.value = it
        })
    }

    /**
     * Chooses the damaged text when damaged is true, else the no-SD text.
     */
    private fun createErrorView(context: Context, damaged: Boolean): View {
        val mInflater = LayoutInflater.from(context)
        val view = mInflater.inflate(R.layout.child_sd_error, null)
        view.findViewById<TextView>(R.id.sd_error_tip).setText(string(context, if (damaged) R.string.sd_damaged else R.string.no_sd_detected))
        return view
    }

    fun updateNormalView(view: View, context: Context, info: XCStorageInfo) {
        val spaceText = string(context, R.string.in_total) + ":" + getStorageSize(info.total_size) + "," +
                string(context, R.string.residue) + ":" + getStorageSize(info.total_size - info.use_size)
        val sdTotal = view.findViewById<TextView>(R.id.sd_storage_space)
        // Status 10 hides the size line, though its text is still set below.
        if (info.status == 10) {
            sdTotal.visibility = View.GONE
        }
        sdTotal.text = spaceText
        // The used share as a fraction: 512 used of 2048 gives 0.25, shown as 25.00%. A zero total
        // gives 0 to avoid dividing by zero.
        val s = if (info.total_size > 0) {
            info.use_size / info.total_size.toFloat()
        } else {
            0f
        }
        view.findViewById<SDProgressView>(R.id.sd_storage_progress).setPercent(s)
        val sdProgressText = view.findViewById<TextView>(R.id.sd_storage_progress_text)
        val str = string(context, R.string.sd_use)
        val format = String.format("%.2f", 100 * s)
        sdProgressText.text = str + format + "%"
        // The context must be an SDActivity, since both the confirm action and the dialog use its
        // fragment manager.
        view.findViewById<TextView>(R.id.format_sd_card).setOnClickListener {
            val sureDialog = SureDialog(string(context, R.string.storage_format_tip))
            sureDialog.setL {
                storageUpdate((context as SDActivity).supportFragmentManager)
            }
            sureDialog.show((context as SDActivity).supportFragmentManager, "SureDialog")
        }
    }

    fun createNormalView(context: Context): View {
        val mInflater = LayoutInflater.from(context)
        return mInflater.inflate(R.layout.child_sd_nomal, null)
    }

    /**
     * Divides by 1024 and appends GB, so 30720 becomes 30.0GB. The number is formatted with the
     * default locale.
     */
    private fun getStorageSize(size: Long): String {
        val s = String.format("%.1f", size / 1024.0f)
        return s + "GB"
    }

    fun storageUpdate(manager: FragmentManager) {
        // The format command and the dialog inflation run on the IO dispatcher; only showing the
        // dialog and posting the timeout move to Main. An exception from any step, the command
        // included, posts false.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                Ipc.INSTANCE.storageFormat(0)
                val view = LayoutInflater.from(mApplication).inflate(R.layout.child_storage_format, null)
                dialog = UpgradeProgressDialog(view)
                withContext(Dispatchers.Main) {
                        dialog?.showNow(manager, "UpgradeProgressDialog")
                    //1分钟后自动dismiss
                    mHandle.postDelayed({
                            dialog?.dismissAllowingStateLoss()
                            dialog = null
                            formatResult.postValue(false)
                    }, 1000 * 60)
                }
            } catch (e: Exception) {
                Log.e("msg", "格式化失败 $e")
                formatResult.postValue(false)
            }
        }
    }

    var dialog: UpgradeProgressDialog? = null

    /**
     * Shows the progress dialog and starts the timeout without sending a format command, unlike
     * storageUpdate.
     */
    fun updateDialog(fm: FragmentManager) {
        val view = LayoutInflater.from(mApplication).inflate(R.layout.child_storage_format, null)
        dialog = UpgradeProgressDialog(view)
        dialog?.show(fm, "UpgradeProgressDialog")
        //1分钟后自动dismiss
        mHandle.postDelayed({
            dialog?.dismissAllowingStateLoss()
            dialog = null
            formatResult.postValue(false)
        }, 1000 * 60)
    }

    fun showNoFormatDialog(fm: FragmentManager) {
        val sureDialog = SureDialog(string(mApplication, R.string.sd_format_hint))
        // Cancelling sets mFinish to null, while confirming starts the format.
        sureDialog.c = {
            mFinish.value = null
        }
        sureDialog.setL {
            storageUpdate(fm)
        }
        sureDialog.show(fm, "SureDialog")
    }
}
