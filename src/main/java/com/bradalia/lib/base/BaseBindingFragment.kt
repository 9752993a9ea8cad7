/*
 * Fragment counterpart of the binding activity. onCreateView inflates a shared layout and the
 * subclass's view binding found by reflection, nests the binding root inside it, and returns the
 * shared root. After the host activity is created, the fragment is marked prepared, obtains its
 * view model and runs its hooks. onDestroyView drops both bindings and calls the view model's
 * onDestroy, so mBinding is usable only between view creation and view destruction.
 */
package com.bradalia.lib.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.bradalia.lib.databinding.FragmentBaseBinding
import com.bradalia.lib.mvvm.BaseViewModel
import java.lang.reflect.ParameterizedType

abstract class BaseBindingFragment<VB : ViewBinding, V : BaseViewModel> : Fragment() {

    private var _binding: VB? = null
    private var mBaseBinding: FragmentBaseBinding? = null
    val netErrorView: FrameLayout?
        get() = mBaseBinding?.netErrorOther
    /**
     * Set to true when onActivityCreated runs; subclasses can also change it through setPrepared.
     */
    private var isPrepared: Boolean = false
    protected fun isPrepared() = isPrepared
    protected fun setPrepared(prepared: Boolean) {
        isPrepared = prepared
    }

    lateinit var mViewModel: V

    /**
     * Throws whenever _binding is null, that is, before onCreateView or after onDestroyView.
     */
    val mBinding
        get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        mBaseBinding = FragmentBaseBinding.inflate(layoutInflater, container, false)
        // Reads the first type argument of the direct superclass. Unlike EmptyActivity, it does
        // not walk up past non-generic superclasses, so subclasses must extend this class
        // directly.
        val type = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0]
        val method = (type as Class<*>).getDeclaredMethod("inflate", LayoutInflater::class.java)
        _binding = method.invoke(null, layoutInflater) as VB
        mBaseBinding?.baseReplace?.addView(mBinding.root)
        mBaseBinding?.netError?.setOnClickListener { reload() }
        return mBaseBinding?.root
    }

    protected open fun initMargin(): Int = 0

    /**
     * 显示隐藏网络错误提示
     */
    open fun showNetError(show: Boolean) {
        // Applies initMargin, which is 0 unless overridden, every time the error view is shown or
        // hidden.
        val lp = mBaseBinding?.netError?.layoutParams as RelativeLayout.LayoutParams
        lp.topMargin = initMargin()
        mBaseBinding?.netError?.layoutParams = lp
        mBaseBinding?.netError?.visibility = if (show) View.VISIBLE else View.INVISIBLE
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        isPrepared = true
        mViewModel = obtainViewModel()
        initLiveData()
    }

    open fun initLiveData() {
        initData()
        reload()
        // Observing with viewLifecycleOwner removes the observer together with the view.
        mViewModel.mJump.observe(viewLifecycleOwner) { startActivity(it) }
        initLoadFrame()
        initObserve()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mBaseBinding = null
        _binding = null
        mViewModel.onDestroy()
    }

    /**
     * 初始化界面
     */
    protected abstract fun initData()

    /**
     * 重载
     */
    protected abstract fun reload()

    /**
     * 初始化viewModel
     */
    abstract fun obtainViewModel(): V

    abstract fun initLoadFrame()

    abstract fun initObserve()

}
