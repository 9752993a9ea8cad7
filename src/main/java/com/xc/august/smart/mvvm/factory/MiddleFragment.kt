/*
 * Base fragment that adds three things on top of a binding fragment: a permission request flow, a
 * loading dialog driven by the view model's load state, and reflective lookup of the view model
 * class. A permission request shows a tip view, queues its callback in a one-slot channel, then
 * starts the system request. The result handler takes that callback from the channel and calls it.
 * Because of this, each request must send its callback before the result arrives.
 */
package com.xc.august.smart.mvvm.factory

import android.Manifest
import android.os.Build
import android.util.Log
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.bradalia.lib.base.BaseBindingFragment
import com.bradalia.lib.base.LoadState
import com.bradalia.lib.mvvm.BaseViewModel
import com.xc.august.smart.dialog.LoadDialog
import com.xc.august.smart.extension.addPermissionTipView
import com.xc.august.smart.extension.obtain
import com.xc.august.smart.extension.removePermissionTipView
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import java.lang.reflect.ParameterizedType

abstract class MiddleFragment<VB : ViewBinding, V : BaseViewModel> : BaseBindingFragment<VB, V>() {
    private var loadDialog: LoadDialog? = null

    /**
     * 内置权限回调
     */
    private val basePermissions: ActivityResultLauncher<Array<String>> = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) {
        // Starts as granted and stops at the first refused permission. For example, {CAMERA=true,
        // RECORD_AUDIO=false} with a rationale available gives Denied(RECORD_AUDIO).
        var result: PermissionState = PermissionState.GRANTED
        for (e in it) {
            if (!e.value) {
                result = if (ActivityCompat.shouldShowRequestPermissionRationale(
                        requireActivity(), e.key
                    )
                ) PermissionState.Denied(e.key) else PermissionState.UnPrompted(e.key)
                break
            }
        }
        // Takes the callback that requestPermissions queued. Since the channel holds one entry, a
        // second request's send waits until this receive runs.
        lifecycleScope.launch { basePermissionChannel.receive()(result) }
        activity?.run { this.removePermissionTipView() }
        Log.e("msg", "result  ${result}")
    }

    /**
     * Capacity one keeps callbacks in request order, one pending at a time.
     */
    internal val basePermissionChannel: Channel<((PermissionState) -> Unit)> by lazy(LazyThreadSafetyMode.NONE) { Channel(1) }




    fun Fragment.requestPermissions(permissions: Array<String>, block: (PermissionState) -> Unit) {
        if (Build.VERSION.SDK_INT >= 33) {
            // Android 13 及以上不再申请存储读写权限
            val tempPermissions =
                permissions.filter { it != Manifest.permission.READ_EXTERNAL_STORAGE && it != Manifest.permission.WRITE_EXTERNAL_STORAGE }.toTypedArray()
            // On API 33+, a request for only the storage permissions calls block with GRANTED at
            // once, without a tip view or system dialog.
            if (tempPermissions.isEmpty()) {
                block(PermissionState.GRANTED)
            } else {
                activity?.run { this.addPermissionTipView(tempPermissions) }
                lifecycleScope.launch {
                    // Sending before launching ensures the result handler finds this callback in
                    // the channel.
                    basePermissionChannel.send(block)
                    basePermissions.launch(tempPermissions)
                }
            }
        } else {
            activity?.run { this.addPermissionTipView(permissions) }
            lifecycleScope.launch {
                basePermissionChannel.send(block)
                basePermissions.launch(permissions)
            }
        }
    }


    /**
     * 初始化加载状态处理
     */
    override fun initLoadFrame() {
        mViewModel.mLoad.observe(this) {
            when (it) {
                LoadState.LOADING -> {
                    // One dialog is created and reused, and the isAdded check prevents showing it
                    // twice.
                    if (loadDialog == null) loadDialog = LoadDialog()
                    loadDialog?.run {
                        if (!this.isAdded) {
                            showDialog(this@MiddleFragment.parentFragmentManager, "LoadDialog")
                        }
                    }
                }
                LoadState.NETERROR -> {
                    showNetError(true)
                    // Only NETERROR and SUCCESS change the error view; FAIL and ERROR just close
                    // the dialog.
                    loadDialog?.dismissAllowingStateLoss()
                    onRefreshEnd()
                }
                LoadState.SUCCESS -> {
                    showNetError(false)
                    loadDialog?.dismissAllowingStateLoss()
                    onRefreshEnd()
                }
                LoadState.FAIL, LoadState.ERROR -> {
                    loadDialog?.dismissAllowingStateLoss()
                    onRefreshEnd()
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Hook that runs after every finished load state, for example to stop a refresh indicator.
     */
    protected open fun onRefreshEnd() {
    }


    override fun obtainViewModel(): V {
        // Index 1 is V. The subclass's direct superclass must carry concrete type arguments, or
        // this cast throws.
        val type = javaClass.genericSuperclass as ParameterizedType
        return obtain((type.actualTypeArguments[1]) as Class<V>)
    }
}
