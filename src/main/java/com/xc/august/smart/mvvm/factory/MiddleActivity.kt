/*
 * Base activity for binding-based screens that ties a view model's load state to a loading dialog,
 * applies the chosen language on creation and configuration changes, and runs runtime permission
 * requests. A request first sends its callback into a one-slot channel, then launches the system
 * dialog; the result handler reduces the grants to one PermissionState and receives the waiting
 * callback to invoke it. The view model class comes from the subclass's second generic argument.
 */
package com.xc.august.smart.mvvm.factory

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.bradalia.lib.base.AppManager
import com.bradalia.lib.base.BaseBindingActivity
import com.bradalia.lib.base.LoadState
import com.bradalia.lib.mvvm.BaseViewModel
import com.jaeger.library.StatusBarUtil
import com.xc.august.smart.R
import com.xc.august.smart.dialog.BaseDialog
import com.xc.august.smart.dialog.LoadDialog
import com.xc.august.smart.extension.addPermissionTipView
import com.xc.august.smart.extension.color
import com.xc.august.smart.extension.dimens
import com.xc.august.smart.extension.obtain
import com.xc.august.smart.extension.removePermissionTipView
import com.xc.august.smart.mvvm.activity.MainActivity
import com.xc.august.smart.utils.LanguageUtils
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import java.lang.reflect.ParameterizedType
import kotlin.LazyThreadSafetyMode

abstract class MiddleActivity<VB : ViewBinding, V : BaseViewModel> : BaseBindingActivity<VB, V>() {
    private var loadDialog: BaseDialog<*>? = null


    protected val basePermissionChannel by lazy(LazyThreadSafetyMode.NONE) {
        // Capacity 1 lets one callback wait while its dialog is open; a second request suspends in
        // send until the first result has been received.
        Channel<(PermissionState) -> Unit>(1)
    }
    protected open fun onRefreshEnd() {}
    protected val basePermissions = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) {
        // Only the first refused permission is reported; with camera granted and microphone
        // refused, the result is Denied or UnPrompted for the microphone, depending on whether a
        // rationale should be shown.
        var permission: PermissionState = PermissionState.GRANTED
        for ((key, value) in it) {
             if (!value) {
                permission = if (ActivityCompat.shouldShowRequestPermissionRationale(this, key)) {
                    PermissionState.Denied(key)
                } else {
                    PermissionState.UnPrompted(key)
                }
                 break
            }
        }
        // Receiving here pairs this result with the callback sent just before the launch, keeping
        // requests and answers in order.
        lifecycleScope.launch {
            basePermissionChannel.receive().invoke(permission)
        }
        removePermissionTipView()
        Log.e("msg", "result  $permission")
    }

    fun requestPermissions(permissions: Array<String>, block: (PermissionState) -> Unit) {
        // On API 33 and later the storage read/write permissions are dropped; if nothing else
        // remains, the block is told GRANTED at once with no dialog.
        if (Build.VERSION.SDK_INT>=33) {
            val per=ArrayList<String>()
            for (s in permissions){
                if (s!= android.Manifest.permission.READ_EXTERNAL_STORAGE && s!= android.Manifest.permission.WRITE_EXTERNAL_STORAGE){
                    per.add(s)
                }
            }
            val target=per.toTypedArray()
            if (target.isEmpty()){
                block(PermissionState.GRANTED)
            }else{
                addPermissionTipView(target)
                lifecycleScope.launch {
                    // The callback is queued before launching so the result handler finds it
                    // waiting.
                    basePermissionChannel.send(block)
                    basePermissions.launch(target)
                }
            }
        } else {
            addPermissionTipView(permissions)
            lifecycleScope.launch {
                basePermissionChannel.send(block)
                basePermissions.launch(permissions)
            }
        }

    }

    override fun initMargin(): Int {
        return dimens(R.dimen.uniform_item_small_height)
    }

    @Suppress("UNCHECKED_CAST")
    override fun obtainViewModel(): V {
        // Requires the concrete subclass to extend a parameterized type directly, with the view
        // model class as its second argument; an extra generic layer in between makes these casts
        // fail.
        val type = javaClass.genericSuperclass as ParameterizedType
        val cls = type.actualTypeArguments[1] as Class<V>
        return obtain(cls)

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Language is applied before super.onCreate so the setup done there already sees it.
        LanguageUtils.applyLanguage(this)
        super.onCreate(savedInstanceState)
    }

    override fun initStatusBar() {
        StatusBarUtil.setColor(this, color(R.color.background_white), 0)
        //设置亮色模式
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    }

    override fun initLoadFrame() {
        // SUCCESS, FAIL, ERROR and NETERROR each dismiss the dialog and call onRefreshEnd; only
        // SUCCESS and NETERROR change the network-error view.
        mViewModel.mLoad.observe(this) {
            when (it) {
                LoadState.SUCCESS -> {
                    showNetError(false)
                    loadDialog?.dismissAllowingStateLoss()
                    onRefreshEnd()
                }
                LoadState.FAIL, LoadState.ERROR -> {
                    loadDialog?.dismissAllowingStateLoss()
                    onRefreshEnd()
                }
                LoadState.LOADING -> {
                    // The dialog is created once and reused; the isAdded check keeps repeated
                    // LOADING states from showing it twice.
                    if (loadDialog == null) {
                        loadDialog = loadDialog()
                    }
                    loadDialog?.let {
                        if (!it.isAdded) {
                            loadDialog?.show(supportFragmentManager, "LoadDialog")
                        }

                    }
                }
                LoadState.NETERROR -> {
                    showNetError(true)
                    loadDialog?.dismissAllowingStateLoss()
                    onRefreshEnd()
                }

            }
        }
    }

    protected open fun homeFinish() {
        // Starts MainActivity before finishing when it is not already tracked, so leaving this
        // screen does not leave the app without a home screen.
        if (!AppManager.containsActivity(MainActivity::class.java)) {
            Log.d("msg", "homeFinish")
            val intent = Intent(this, MainActivity::class.java)
            startActivity(intent)
        }
        super.finish()
    }

    protected open fun loadDialog(): BaseDialog<*> {
        return LoadDialog()
    }

    override fun onDestroy() {
        super.onDestroy()
    }


    protected fun jumpActivity(intent: Intent) {
        startActivity(intent)
    }

    open override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        LanguageUtils.applyLanguage(this)

    }

    open override fun attachBaseContext(base: Context) {
        super.attachBaseContext(LanguageUtils.attachBaseContext(base))
    }
    protected fun appName():String=resources.getString(R.string.app_name)
}
