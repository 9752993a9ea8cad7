/*
 * Base activity without a view model. Its binding is inflated lazily by reflection and becomes the
 * whole content view in onCreate, followed by initStatusBar and initData. Starting and finishing
 * activities play the library's open and close transitions.
 */
package com.bradalia.lib.base

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import com.bradalia.lib.R
import java.lang.reflect.ParameterizedType

/**
 * 不带ViewModel的Activity基类，通过泛型反射生成ViewBinding
 */
abstract class EmptyActivity<VB : ViewBinding> : AppCompatActivity() {
    val mBinding by lazy {
        // Walks up past non-generic superclasses (as BaseDialog does) to the concrete binding type.
        var clazz: Class<*> = javaClass
        // For example, if C extends B and B extends EmptyActivity<XBinding>, C's superclass B is a
        // plain Class and is skipped. B's superclass is parameterized, so the loop stops there and
        // XBinding is used.
        while (clazz.genericSuperclass is Class<*>) clazz = clazz.genericSuperclass as Class<*>
        val type = (clazz.genericSuperclass as ParameterizedType).actualTypeArguments[0]
        val method =
            (type as Class<*>).getDeclaredMethod("inflate", LayoutInflater::class.java)
        // inflate is static, so the receiver passed to invoke is ignored.
        method.invoke(type, layoutInflater) as VB
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reading mBinding here triggers the inflation, so the binding exists before the subclass
        // hooks run.
        setContentView(mBinding.root)
        initStatusBar()
        initData()
    }

    override fun startActivity(intent: Intent?) {
        super.startActivity(intent)
        // The transition is requested right after the start call so that it applies to this
        // launch.
        overridePendingTransition(R.anim.activity_open_in_anim, R.anim.activity_open_out_anim)
    }

    override fun startActivityForResult(intent: Intent, requestCode: Int) {
        super.startActivityForResult(intent, requestCode)
        overridePendingTransition(R.anim.activity_open_in_anim, R.anim.activity_open_out_anim)
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.activity_close_in_anim, R.anim.activity_close_out_anim)
    }

    /**
     * 初始化状态栏
     */
    abstract fun initStatusBar()

    /**
     * 初始化界面
     */
    abstract fun initData()
}
