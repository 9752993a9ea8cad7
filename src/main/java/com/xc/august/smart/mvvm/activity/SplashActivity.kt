/*
 * Splash screen that asks for privacy consent once, then starts the Intent supplied by the view
 * model, after a splash ad when the build flavour has one. initData reads the "msg_custom" push
 * payload from the launch extras. It also starts a background thread that prunes old cached files
 * and gates startMain on the stored privacy flag. The ad callback, onResume and onPause share
 * canJump, so the jump happens only while the activity is in the foreground, on whichever of ad
 * completion and resume comes second.
 */
package com.xc.august.smart.mvvm.activity

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View

import com.jaeger.library.StatusBarUtil
import com.xc.august.smart.R
import com.xc.august.smart.databinding.ActivitySplashBinding
import com.xc.august.smart.dialog.PrivacyDialog
import com.xc.august.smart.extension.loadAd
import com.xc.august.smart.extension.loadGoogleAd
import com.xc.august.smart.extension.obtain
import com.xc.august.smart.mvvm.factory.OtherActivity
import com.xc.august.smart.mvvm.viewmodel.SplashViewModel
import com.xc.august.smart.utils.Flavors
import com.xc.august.smart.utils.Persistence

import java.io.File

import kotlin.concurrent.thread

/**
 *闪屏页
 */
class SplashActivity: OtherActivity<ActivitySplashBinding>() {
    /**
     * True while resumed. An ad that finishes while paused also sets it, so the next onResume
     * performs the jump.
     */
    private var canJump = false
    private lateinit var mViewModel: SplashViewModel
    private lateinit var splashBinding: ActivitySplashBinding

    fun initObserve() {
        mViewModel.mJump.observe(this){
            startActivity(it)
        }
        // Any value posted to mFinish closes the splash without starting another screen.
        mViewModel.mFinish.observe(this) {
            finish()
        }
    }

    override fun initData() {
        mViewModel = obtain(SplashViewModel::class.java)
        initObserve()
        if (Flavors.zfjlyChannel){
            splashBinding.splashLogo.setImageResource(R.drawable.logo_zfjly)
        }else{
            splashBinding.otherBg.visibility = View.GONE
        }

        // Stays null when no "msg_custom" key is present, and that null is passed to initDomain.
        var pushValue: String? = null
        val bundle = intent.extras
        Log.e("msg", "========= bundle")
        if (bundle != null) {
            for (key in bundle.keySet()) {
                if (key == "msg_custom") {
                    pushValue = bundle.getString(key)
                    Log.e("msg", "key  $key   $pushValue")
                }
            }
        }

        thread {
            val file: File =
                File(cacheDir.path + File.separator + "cloud");
            if (!file.exists()) {
                return@thread
            }
            val subFiles = file.listFiles() ?: return@thread
            val now: Long = System.currentTimeMillis() / 1000;
            for (loop in subFiles) {
                if (loop.isDirectory()) {
                    val loopFiles: Array<File> = loop.listFiles() ?: break
                    for (loopFile in loopFiles) {
                        val fileTime: Long = loopFile.lastModified()/1000
                        // 604,800 seconds is seven days. Only files directly inside each
                        // subdirectory of cloud are aged, using lastModified converted from
                        // milliseconds.
                        if (now - fileTime > 60 * 60 * 24 * 7) {
                            loopFile.delete();
                            Log.e("msg", "fileTime  $fileTime")
                        }
                    }
                }
                // list returns null for a plain file, so loose files in cloud are skipped and only
                // emptied directories are removed.
                val fileNames: Array<String> = loop.list() ?: continue
                if (fileNames.size == 0) {//如果目录中没有内容了,也删除目录
                    loop.delete();
                }
            }
        }

        // The flag is written only on agreement, so declining just finishes this activity and the
        // dialog appears again on the next launch.
        if (!Persistence.getBoolean("privacy_flag", false)) {
            showPrivacyDialog {
                Persistence.putBoolean("privacy_flag",true)
                startMain(pushValue)
            }
        }else{
            startMain(pushValue)
        }
    }

    private fun startMain(pushValue: String?) {
        mViewModel.initDomain(pushValue) { intent: Intent ->
            mViewModel.intent = intent
            if (Flavors.splashAd) {
                loadAd(splashBinding.splashLayout) {
                    // Whichever event comes second completes the jump: if the activity is resumed
                    // the ad's end starts the main screen now, otherwise the next onResume does.
                    if (canJump) {
                        startMain(intent)
                    } else {
                        canJump = true
                    }
                }
            } else if (Flavors.splashAdGoogle){
                loadGoogleAd(appName()) {
                    startMain(mViewModel.intent)
                }
            }else{
                startMain(intent)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // When the task is only brought to front, the splash closes at once; super.onCreate is
        // still called because Android requires it.
        if ((intent.flags and Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            super.onCreate(savedInstanceState)
            finish()
            return
        }
        splashBinding = ActivitySplashBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)
        setContentView(splashBinding.root)
    }

    override fun onResume() {
        super.onResume()
        // Performs a jump deferred by an ad that finished while the activity was paused.
        if (canJump) {
            startMain(mViewModel.intent)
        }
        canJump = true
    }

    override fun onPause() {
        super.onPause()
        canJump = false
    }

    override fun initStatusBar() {
        StatusBarUtil.setTranslucentForImageView(this, 0xFF, mBinding.root)
    }

    /**
     * 启动APP主页面
     */
    fun startMain(intent: Intent) {
        // Finishing removes the splash, so Back from the next screen does not return here.
        startActivity(intent)
        finish()
    }

    private fun showPrivacyDialog(action: () -> Unit) {
        val dialog = PrivacyDialog()
        dialog.disAgree = {
            finish()
        }
        dialog.agree = {
            action()
        }
        dialog.show(supportFragmentManager, "PrivacyDialog")
    }
}
