/*
 * Shows a full-screen popup under an anchor view that lists scanned devices, with a header giving
 * how many were found. The constructor inflates the layout once and wires the close and shadow
 * views. Each showPop wraps that same view in a new PopupWindow, rebuilds the adapter from the
 * given list and places the window below the anchor. updateData later refreshes the list, the
 * count and the height. The close handler and updateData both depend on showPop having assigned
 * popupWindow and the adapter.
 */
package com.xc.august.smart.pop

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.xc.august.smart.R
import com.xc.august.smart.app.MyApp
import com.xc.august.smart.extension.color
import com.xc.august.smart.extension.string
import com.xc.august.smart.mvvm.adapter.AutoScanDeviceAdapter
import com.xc.august.smart.widge.DividerDecoration

import common.device.DeviceAdvinfo

class AutoScanDevicePop(val context: Context) : PopupWindow(context) {
    private lateinit var mAdapter: AutoScanDeviceAdapter
    private lateinit var mRv: RecyclerView
    private lateinit var mView: View
    private lateinit var mDeviceNum: TextView
    private lateinit var popupWindow: PopupWindow

    init {
        setView(context)
    }

    private fun setView(context: Context) {
        mView = LayoutInflater.from(context).inflate(R.layout.pop_auto_scan_devicess, null)
        mRv = mView.findViewById(R.id.rv_devices)
        mDeviceNum = mView.findViewById(R.id.devices_num)
        // An empty click handler makes the shadow clickable, so taps on it are consumed there
        // instead of falling through.
        mView.findViewById<LinearLayout>(R.id.shadow).setOnClickListener {  }
        mView.findViewById<View>(R.id.close).setOnClickListener {
            popupWindow.dismiss()
        }
    }

    var click: (DeviceAdvinfo) -> Unit = {}

    fun showPop(v: View, data: MutableList<DeviceAdvinfo>, onDismiss: () -> Unit) {
        popupWindow = PopupWindow(mView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT).apply {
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
        // The y offset is the anchor's screen top plus its measured height, so the popup begins at
        // the anchor's bottom edge; a top of 200 px and a height of 120 px give 320.
        popupWindow.showAtLocation(v, Gravity.TOP, 0, location[1] + v.measuredHeight)
    }

    private fun initData(data: MutableList<DeviceAdvinfo>) {
        mAdapter = AutoScanDeviceAdapter(R.layout.item_audo_scan_device, data)
        mRv.layoutManager = LinearLayoutManager(context)
        // 12 dp is converted to px with rounding, so density 3 gives 36.5, truncated to 36. The
        // divider is added only when none exists, because initData runs on every showPop.
        val px = (12 * MyApp.app.resources.displayMetrics.density + 0.5f).toInt()
        // the first constructor argument keeps its default value
        if (mRv.itemDecorationCount == 0) mRv.addItemDecoration(
            DividerDecoration(
                lPadding = px,
                rPadding = 0,
                color = context.color(R.color.divider_deep_gray_line_color),
                footer = true
            )
        )
        mRv.adapter = mAdapter

        // Child-view clicks pass the device at that position to click; the !! throws if the item
        // is null.
        mAdapter.setOnItemChildClickListener { _, _, position ->
            val advinfo = mAdapter.getItem(position)!!
            click(advinfo)
        }
        mDeviceNum.text = context.string(R.string.add_device_already_found) + " (${data.size})"
        // Above five devices the list is capped at 397 dp so it scrolls; at five or fewer the
        // params are untouched, so an earlier cap stays.
        if (data.size > 5) {
            val height = (397 * MyApp.app.resources.displayMetrics.density + 0.5f).toInt()
            mRv.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,height)
        }
    }

    /***
     * 更新当前popWindow数据
     */
    fun updateData(){
        // This is null until showPop sets an adapter, and then nothing happens; otherwise the
        // count and the cap are recomputed from itemCount.
        mRv.adapter?.apply {
            this.notifyDataSetChanged()
            mDeviceNum.text = context.string(R.string.add_device_already_found) + " (${this.itemCount})"
            if (this.itemCount > 5) {
                val height = (397 * MyApp.app.resources.displayMetrics.density + 0.5f).toInt()
                mRv.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,height)
            }
        }
    }
}
