/*
 * Shows a full-screen drop-down menu of options under an anchor view and reports the chosen
 * option. The constructor inflates the layout once and makes the bottom view dismiss the window.
 * Each showPop wraps that view in a new PopupWindow, rebuilds the adapter and places the window
 * below the anchor. Parent rows expand in place, while First and Second rows are checked, passed
 * to listener and then close the menu.
 */
package com.xc.august.smart.pop

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.xc.august.smart.R
import com.xc.august.smart.app.MyApp
import com.xc.august.smart.entries.OptionLevel
import com.xc.august.smart.entries.OptionPicker
import com.xc.august.smart.extension.color
import com.xc.august.smart.mvvm.adapter.DropMenuAdapter
import com.xc.august.smart.widge.DividerDecoration

class DropMenuPop(val context: Context) : PopupWindow(context) {
    private lateinit var menuAdapter: DropMenuAdapter
    private lateinit var mDropMenu: RecyclerView
    private lateinit var mView: View
    private lateinit var popupWindow: PopupWindow

    init {
        setView(context)
    }

    private fun setView(context: Context) {
        mView = LayoutInflater.from(context).inflate(R.layout.pop_drop_menu, null)
        mDropMenu = mView.findViewById(R.id.rv_drop_menu)
        // Tapping the bottom view dismisses the current window, which requires showPop to have
        // assigned popupWindow.
        mView.findViewById<View>(R.id.bottom).setOnClickListener {
            popupWindow.dismiss()
        }

    }

    var listener: (OptionPicker?) -> Unit = {}
    var onDismiss: () -> Unit = {}

    fun showPop(v: View, data: MutableList<OptionPicker>) {
        popupWindow = PopupWindow(mView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT).apply {
            // The onDismiss property is read when the window closes, so a callback assigned after
            // showPop still runs.
            setOnDismissListener { onDismiss() }
        }
        initData(data)
        popupWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        popupWindow.isOutsideTouchable = true
        popupWindow.isFocusable = true
        popupWindow.isClippingEnabled = false
        popupWindow.update()
        val location = IntArray(2)
        v.getLocationOnScreen(location)
        // The top edge sits at the anchor's bottom, which is its screen y plus its measured
        // height.
        popupWindow.showAtLocation(v, Gravity.TOP, 0, location[1] + v.measuredHeight)
    }

    private fun initData(data: MutableList<OptionPicker>) {
        menuAdapter = DropMenuAdapter(R.layout.item_drop_menu, data)
        mDropMenu.layoutManager = LinearLayoutManager(context)
        // This is a 12 dp inset in px. The count check stops repeated showPop calls from stacking
        // dividers.
        val px = (12 * MyApp.app.resources.displayMetrics.density + 0.5f).toInt()
        // the first constructor argument keeps its default value
        if (mDropMenu.itemDecorationCount == 0) mDropMenu.addItemDecoration(
            DividerDecoration(
                lPadding = px,
                rPadding = 0,
                color = context.color(R.color.divider_deep_gray_line_color),
                footer = true
            )
        )
        mDropMenu.adapter = menuAdapter

        menuAdapter.setOnItemClickListener { _, _, position ->
            when (menuAdapter.getItem(position)!!.level) {
                OptionLevel.Parent -> {
                    menuAdapter.showChild(position)
                }
                OptionLevel.First,
                OptionLevel.Second  ->
                {
                    val result = menuAdapter.setItemChecked(position)
                    listener.invoke(result)
                    popupWindow.dismiss()
                }
            }
        }

    }
    fun setNewData(data:MutableList<OptionPicker>){
        // This swaps the adapter's list without rebuilding the window; menuAdapter is lateinit, so
        // the call throws before the first showPop.
        menuAdapter.setNewData(data)
    }
}
