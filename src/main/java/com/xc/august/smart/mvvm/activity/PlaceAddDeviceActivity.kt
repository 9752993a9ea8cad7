/*
 * Collects a name and an area for a device being added to a place, then asks the view model to add
 * it. initData reads the place, device id, device code and input type from the launching intent.
 * It must run before Next is pressed, because the click sends the stored id and code along with
 * the trimmed name. initObserve binds the area list that the view model publishes and marks the
 * tapped area as chosen. When the view model reports a timeout, it closes the add-device screens
 * and restarts the flow from the reset screen.
 */
package com.xc.august.smart.mvvm.activity

import android.content.Intent
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.bradalia.lib.base.AppManager
import com.xc.august.smart.R
import com.xc.august.smart.databinding.ActivityPlaceAddDeviceBinding
import com.xc.august.smart.entries.DeviceType
import com.xc.august.smart.entries.uniform.InputType
import com.xc.august.smart.extension.showTipDialog
import com.xc.august.smart.extension.string
import com.xc.august.smart.mvvm.factory.MiddleActivity
import com.xc.august.smart.mvvm.viewmodel.PlaceAddDeviceViewModel
import com.xc.august.smart.utils.InputFilterUtils
import java.io.Serializable

class PlaceAddDeviceActivity : MiddleActivity<ActivityPlaceAddDeviceBinding, PlaceAddDeviceViewModel>() {

    private var deviceId: String? = null
    private var deviceCode: String? = null

    override fun initObserve() {
        (mViewModel as PlaceAddDeviceViewModel).placeAreaAdapter.observe(this, Observer {
            // Each adapter the view model emits replaces the list's adapter, and the layout
            // manager is set again on every emission.
            mBinding.placeDeviceAddRy.layoutManager = LinearLayoutManager(this)
            mBinding.placeDeviceAddRy.adapter = it
            // The adapter itself holds the selection. A tap copies that row's areaId into it and
            // redraws every row, so the highlight moves to the tapped area.
            it.setOnItemClickListener { _, view, position ->
                it.areaId = it.getItem(position)!!.areaId
                it.notifyDataSetChanged()
            }
        })
        (mViewModel as PlaceAddDeviceViewModel).timeout.observe(this) {
            showTipDialog(string(R.string.add_device_4g_timeout)) {
                // This runs only from the dialog's action. It clears the whole add-device flow, so
                // the reset screen started next is not stacked on top of those screens.
                AppManager.closeSpecialActivity(
                    DeviceConnActivity::class.java,
                    CoonDeviceWifiActivity::class.java,
                    UniformResetDeviceActivity::class.java,
                    DeviceAddNextActivity::class.java,
                    DeviceAddNextChooseActivity::class.java
                )
                startActivity(
                    Intent(this, UniformResetDeviceActivity::class.java)
                        .putExtra("device", DeviceType.coverDeviceAdvInfo(it) as Serializable)
                )
                finish()
            }
        }
    }

    override fun initData() {
        mBinding.toolbar.setL {
            finish()
        }
        (mViewModel as PlaceAddDeviceViewModel).placeId = intent.getStringExtra("place_id")
        deviceId = intent.getStringExtra("device_id")
        deviceCode = intent.getStringExtra("device_code")
        (mViewModel as PlaceAddDeviceViewModel).type =
            intent.getSerializableExtra("type") as InputType
        mBinding.placeDeviceAddName.hint = string(R.string.input_device_name_hint)
        mBinding.placeDeviceAddName.inputType = android.text.InputType.TYPE_CLASS_TEXT
        mBinding.toolbar.setCenterTitle(string(R.string.device_name))
        // Filters run in array order, so input passes the text filter before the length cap is
        // applied.
        mBinding.placeDeviceAddName.filters = arrayOf(
            InputFilterUtils.getTextFilter(),
            InputFilter.LengthFilter(16)// 允许的最大长度（字符数）
        )
        (mViewModel as PlaceAddDeviceViewModel).getPlaceZoom()
        mBinding.placeDeviceAddNext.setOnClickListener {
            // bleName is read from the intent at click time rather than stored like the id and
            // code. The setters below change the id and code this click sends.
            mViewModel.addDevice(
                deviceId, mBinding.placeDeviceAddName.text.toString().trim(), deviceCode,intent.getStringExtra("bleName")
            )
        }
        mBinding.placeDeviceAddName!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int,
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int,
            ) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Next is enabled only while the field holds at least one character, and a null
                // Editable counts as empty.
                mBinding.placeDeviceAddNext.isEnabled =
                    s?.isNotEmpty() == true
            }
        })
    }

    override fun reload() {

    }

    // Named apart from Context.getDeviceId(), which API 34 added with another return type.
    fun getPlaceDeviceId(): String? {
        return deviceId
    }

    fun setPlaceDeviceId(deviceId: String?) {
        this.deviceId = deviceId
    }

    fun getDeviceCode(): String? {
        return deviceCode
    }

    fun setDeviceCode(deviceCode: String?) {
        this.deviceCode = deviceCode
    }
}
