/*
 * A bottom dialog listing nearby devices in a RecyclerView. Tapping a row passes that device's did
 * and name to l and closes the dialog. Cancel closes it without calling l. The height depends on
 * how many devices are shown.
 */
package com.xc.august.smart.dialog

import android.view.Gravity
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.xc.august.smart.R
import com.xc.august.smart.app.MyApp
import com.xc.august.smart.databinding.DialogDeviceChooseBinding
import com.xc.august.smart.mvvm.adapter.DeviceChooseAdapter
import com.xc.august.smart.widge.DividerDecoration
import common.device.DeviceAdvinfo

class DeviceChooseDialog(val data: List<DeviceAdvinfo>) :
    BaseDialog<DialogDeviceChooseBinding>() {
    /**
     * Assigned only in initData, so it must not be read before then.
     */
    lateinit var mAdapter: DeviceChooseAdapter
    /**
     * Called with item.bi.did and item.name of the tapped row. The default ignores both.
     */
    var l: (did: String, name: String) -> Unit = { _, _ -> }

    // Screens set it both as the property and in the setter form.
    @JvmName("setLListener")
    fun setL(listener: (did: String, name: String) -> Unit) {
        l = listener
    }
    // Limit the height to 241dp when more than three devices are listed
    override fun initHeight(): Int = if (data.size > 3) (241 * MyApp.app.resources.displayMetrics.density + 0.5f).toInt() else ViewGroup.LayoutParams.WRAP_CONTENT
    override fun initGravity(): Int = Gravity.BOTTOM

    /**
     * -1 is the value of ViewGroup.LayoutParams.MATCH_PARENT.
     */
    override fun initWidth(): Int = -1

    override fun initData() {
        // The adapter gets a mutable copy of data, so changes inside it do not touch the
        // constructor list.
        mAdapter = DeviceChooseAdapter(R.layout.uniform_single_text_checkbox, data.toMutableList())
        mBinding.rvChooseDevice.layoutManager = LinearLayoutManager(activity)
        mBinding.rvChooseDevice.addItemDecoration(DividerDecoration.getDiverDecoration(activity!!))
        mBinding.rvChooseDevice.adapter = mAdapter
        // Only the row position is used; getItem looks up the device for that position.
        mAdapter.setOnItemClickListener { _, _, position ->
            val item = mAdapter.getItem(position)!!
            l(item.bi.did, item.name)
            dismissAllowingStateLoss()
        }
        mBinding.cancel.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }


}
