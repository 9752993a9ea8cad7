/*
 * Base activity that nests a subclass's view binding inside a shared layout holding a
 * network-error view, and ties it to a view model. onCreate inflates the shared layout, sets the
 * content view, obtains the view model, adds the binding root into the baseReplace container, and
 * then runs the subclass hooks in a fixed order. The view model's mJump and mFinish live data
 * drive navigation and closing. Every start or finish plays the library's open or close
 * transition.
 */
package com.bradalia.lib.base

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import com.bradalia.lib.R
import com.bradalia.lib.databinding.ActivityBaseBinding
import com.bradalia.lib.mvvm.BaseViewModel
import java.lang.reflect.ParameterizedType

/**
 * Activity的基类，通过泛型反射生成ViewBinding
 * 统一处理网络错误提示、页面跳转和切换动画
 */
abstract class BaseBindingActivity<VB : ViewBinding, V : BaseViewModel> : AppCompatActivity() {
    private lateinit var mBaseBinding: ActivityBaseBinding

    /**
     * Assigned in onCreate from obtainViewModel, before any hook that reads it runs.
     */
    lateinit var mViewModel: V
    /**
     * Inflated once, on first access, by reflection on the first type argument of the direct
     * superclass. The subclass must therefore extend this class directly with a concrete binding
     * class, whose static inflate(LayoutInflater) is called.
     */
    val mBinding by lazy {
        val type = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0]
        val method = (type as Class<*>).getDeclaredMethod("inflate", LayoutInflater::class.java)
        method.invoke(null, layoutInflater) as VB
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBaseBinding = ActivityBaseBinding.inflate(layoutInflater)
        // contentView defaults to the shared root. If an override returns another view, the
        // binding is still added into baseReplace below.
        setContentView(contentView())
        mViewModel = obtainViewModel()
        val lp = mBaseBinding.netError.layoutParams as RelativeLayout.LayoutParams
        // topMargin is in pixels and comes from the subclass's initMargin.
        lp.topMargin = initMargin()
        // Tapping the error view retries through reload.
        mBaseBinding.netError.setOnClickListener { reload() }
        mBaseBinding.baseReplace.addView(mBinding.root)
        initStatusBar()
        initLiveData()
    }

    override fun startActivity(intent: Intent?) {
        super.startActivity(intent)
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

    fun initLiveData() {
        // Runs in this order: initData, then reload, then the jump and finish observers, then
        // initLoadFrame and initObserve.
        initData()
        reload()
        // Each posted intent goes through the overridden startActivity, so it also gets the open
        // transition.
        mViewModel.mJump.observe(this) { jumpActivity(it) }
        mViewModel.mFinish.observe(this) { finish() }
        initLoadFrame()
        initObserve()
    }

    /**
     * 返回要设置的根布局
     */
    protected open fun contentView(): View {
        return mBaseBinding.root
    }

    /**
     * 处理跳转
     */
    private fun jumpActivity(intent: Intent) {
        startActivity(intent)
    }

    /**
     * 显示加载失败
     */
    fun showNetError(show: Boolean) {
        mBaseBinding.netError.visibility = if (show) View.VISIBLE else View.INVISIBLE
    }

    /**
     * 初始化状态栏
     */
    abstract fun initStatusBar()

    /**
     * 初始化界面
     */
    abstract fun initData()
    /**
     * 重载
     */
    abstract fun reload()

    abstract fun initLoadFrame()

    /**
     * 初始化viewModel
     */
    abstract fun obtainViewModel(): V

    abstract fun initObserve()
    abstract fun initMargin(): Int
    override fun onDestroy() {
        super.onDestroy()
        // Lets the view model release its resources once the activity is torn down.
        mViewModel.onDestroy()
    }

}
