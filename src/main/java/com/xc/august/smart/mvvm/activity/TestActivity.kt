/*
 * Shows the splash layout with a transparent status bar, inflating its binding through reflection
 * instead of calling the binding class directly.
 */
package com.xc.august.smart.mvvm.activity

import android.os.Bundle
import android.view.LayoutInflater
import com.bradalia.lib.base.EmptyActivity
import com.jaeger.library.StatusBarUtil
import com.xc.august.smart.databinding.ActivitySplashBinding
import java.lang.reflect.ParameterizedType

class TestActivity : EmptyActivity<ActivitySplashBinding>() {
    override fun initData() {

    }

    override fun initStatusBar() {
        StatusBarUtil.setTransparent(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The generic superclass is EmptyActivity<ActivitySplashBinding>, so its first type
        // argument is the binding class; inflate is static, so the receiver passed to invoke is
        // ignored.
        val type = javaClass.genericSuperclass as ParameterizedType
        val viewBindingClass = type.actualTypeArguments[0] as Class<*>
        val inflate =
            viewBindingClass.getDeclaredMethod("inflate", LayoutInflater::class.java).invoke(viewBindingClass, layoutInflater) as ActivitySplashBinding
        setContentView(inflate.root)
    }


}
