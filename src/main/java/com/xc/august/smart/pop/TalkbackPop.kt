/*
 * Shows a full-width talkback panel of a caller-given height below an anchor view and forwards its
 * dismissal through onDismiss. The layout is inflated once in the constructor. showPop builds a
 * fresh inner PopupWindow on every call, and popupWindow keeps only the newest one. Any exception
 * raised while showing is swallowed.
 */
package com.xc.august.smart.pop

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.PopupWindow
import com.xc.august.smart.R

/**
 * 视频对讲pop
 */
class TalkbackPop(val context: Context) : PopupWindow(context) {

    private lateinit var mView: View
    private var popupWindow: PopupWindow? = null
    var onDismiss: () -> Unit = {}

    init {
        setView(context)
    }

    private fun setView(context: Context) {
        mView = LayoutInflater.from(context).inflate(R.layout.pop_talkback, null)
        mView.setOnClickListener {
            Log.e("msg","talkback  end  ")
        }
    }

    fun showPop(v: View, height: Int) {
        try {
        val p = PopupWindow(mView, WindowManager.LayoutParams.MATCH_PARENT, height)
        popupWindow = p
        p.setBackgroundDrawable(ColorDrawable(0))
        //设置可以点击
        p.isOutsideTouchable = true
        //进入弹出菜单能够获得焦点，否则无法点击
        p.isFocusable = true
        // With clipping disabled, the panel may extend past the screen bounds when the requested
        // height does not fit.
        p.isClippingEnabled=false
        p.update()
        val location = IntArray(2)
        //获取view在屏幕的位置
        v.getLocationOnScreen(location)
        p.showAsDropDown(v)
        p.setOnDismissListener {
             onDismiss()
        }
        }catch (e:Exception){

        }
    }

}
