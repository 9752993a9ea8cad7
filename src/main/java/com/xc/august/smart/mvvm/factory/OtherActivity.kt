/*
 * Base activity for view-binding screens that applies the chosen language and a light status bar.
 * The language is applied in attachBaseContext, again in onCreate before super.onCreate builds the
 * UI, and again after each configuration change.
 */
package com.xc.august.smart.mvvm.factory

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.View

import androidx.viewbinding.ViewBinding

import com.bradalia.lib.base.EmptyActivity
import com.jaeger.library.StatusBarUtil
import com.xc.august.smart.R
import com.xc.august.smart.extension.color
import com.xc.august.smart.utils.LanguageUtils

abstract class OtherActivity<VB : ViewBinding> : EmptyActivity<VB>() {



    protected fun appName(): String {
        return resources.getString(R.string.app_name)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        LanguageUtils.applyLanguage(this)
        super.onCreate(savedInstanceState)
    }

    override fun initStatusBar() {
        StatusBarUtil.setColor(this, color(R.color.background_white), 0)
        //亮色、黑字
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        LanguageUtils.applyLanguage(this)
    }

    //多语言
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(LanguageUtils.attachBaseContext(base))
    }
}
