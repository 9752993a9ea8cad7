/*
 * Base dialog fragment that inflates its view binding by reflection and sizes and places its
 * window on each start. It runs the subclass's initData once the host activity is created. The
 * binding lives only between view creation and view destruction. show first removes this fragment
 * from the manager, and dismiss always allows state loss.
 */
package com.xc.august.smart.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import com.xc.august.smart.app.MyApp
import java.lang.reflect.ParameterizedType

abstract class BaseDialog<VB : ViewBinding> : DialogFragment() {

    var _binding: VB? = null

    /**
     * Gravity, width and height come from the overridable hooks. The window background is cleared
     * so the layout's own background shows.
     */
    override fun onStart() {
        super.onStart()
        val window = dialog?.window
        val params = window?.attributes
        params?.let {
            it.gravity = initGravity()
            it.width = initWidth()
            it.height = initHeight()
        }
        if (window != null && params != null) {
            window.attributes = params
        }
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    /**
     * Reading this throws before onCreateView or after onDestroyView.
     */
    val mBinding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Walk up to the first generic superclass to find the binding type
        var z: Class<*> = javaClass
        // Skips non-generic classes until one with type arguments is reached. For a subclass of
        // BaseComposeDialog, this passes BaseComposeDialog and reaches
        // BaseDialog<DialogBaseComposeBinding>, whose first argument is taken as the binding
        // class.
        while (z.genericSuperclass is Class<*>) {
            z = z.genericSuperclass as Class<*>
        }
        val vbClass = (z.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<*>
            // Calls the binding's static inflate(inflater, parent, attachToParent) with false, so
            // the fragment attaches the view itself.
            val method = vbClass.getDeclaredMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java)
            _binding = method.invoke(null, layoutInflater, container, false) as VB
        return mBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initData()
    }

    abstract fun initData()

    override fun show(manager: FragmentManager, tag: String?) {
        if (manager.isDestroyed) {
            return
        }
        try {
            // Removing first keeps a repeated show of the same instance from failing as already
            // added. Errors in either step are only logged.
            manager.beginTransaction().remove(this).commit()
            super.show(manager, tag)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun dismiss() {
        super.dismissAllowingStateLoss()
    }

    /**
     * This is 295 dp in pixels, rounded. At density 3.0, 885 + 0.5 = 885.5, which truncates to
     * 885.
     */
    protected open fun initWidth(): Int = (295 * MyApp.app.resources.displayMetrics.density + 0.5f).toInt()

    protected open fun initHeight(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    protected open fun initGravity(): Int = Gravity.CENTER

}
