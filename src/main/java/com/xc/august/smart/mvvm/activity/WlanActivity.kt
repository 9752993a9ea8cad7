/*
 * Lists Wi-Fi networks from the view model and acts on a tap according to the mode in the "type"
 * intent extra, which defaults to AP_IPAV. Depending on the mode, a tap opens a device Wi-Fi
 * screen with the SSID and the "device" extra, returns the SSID to the caller, or asks for a
 * password and sends it through the view model. The list loads once in initData and again on each
 * swipe refresh. onRefreshEnd stops the refresh spinner.
 */
package com.xc.august.smart.mvvm.activity

import android.Manifest
import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import com.bradalia.lib.util.showToast
import com.xc.august.smart.R
import com.xc.august.smart.app.MyApp
import com.xc.august.smart.databinding.ActivityWlanBinding
import com.xc.august.smart.dialog.WifiSetDialog
import com.xc.august.smart.entries.DeviceType
import com.xc.august.smart.extension.color
import com.xc.august.smart.mvvm.factory.MiddleActivity
import com.xc.august.smart.mvvm.factory.PermissionState
import com.xc.august.smart.mvvm.viewmodel.WlanViewModel
import com.xc.august.smart.widge.DividerDecoration
import io.reactivex.subscribers.DisposableSubscriber
import java.io.Serializable

class WlanActivity : MiddleActivity<ActivityWlanBinding, WlanViewModel>() {
    override fun initObserve() {
        mViewModel.mAdapter.observe(this){
            mBinding.rvWlan.layoutManager = LinearLayoutManager(this)
            it.bindToRecyclerView(mBinding.rvWlan)
            it.setEmptyView(R.layout.empty_view)
            // Two 12 dp values are converted to pixels with +0.5 rounding. At density 3 that is
            // 36.5, which becomes 36.
            mBinding.rvWlan.addItemDecoration(DividerDecoration(0,
                (MyApp.app.resources.displayMetrics.density * 12 + 0.5f).toInt(),
                (12 * MyApp.app.resources.displayMetrics.density + 0.5f).toInt(),
                color(R.color.uniform_bg_light_gray_color)))
            mBinding.rvWlan.adapter = it
            it.setOnItemClickListener { _, _, position ->
                val wifi = it.getItem(position)!!
                // A type that matches none of the branches makes the tap do nothing.
                when(mViewModel.type){
                    AP_IPAV -> {
                        //绑定
                        val intent = Intent(this, SetDeviceWifiActivity::class.java)
                        intent.putExtra("ssid",wifi.ssid)
                        intent.putExtra("device",mViewModel.device as Serializable?)
                        startActivity(intent)
                    }
                    NET -> {
                        //联网
                        val intent = Intent(this, WlanSettingActivity::class.java)
                        intent.putExtra("ssid",wifi.ssid)
                        intent.putExtra("device",mViewModel.device as Serializable?)
                        startActivity(intent)
                    }
                    LOCAL -> {
                        //局域网wifi信息
                        val intent = Intent()
                        intent.putExtra("ssid",wifi.ssid)
                        setResult(RESULT_OK,intent)
                        finish()
                    }
                    SET_NET -> {
                        //配网 以及更改wifi
                        val ssid = wifi.ssid
                        val wifiSetDialog = WifiSetDialog(ssid)
                        // An empty entry sends nothing. A non-empty one goes to setWifi together
                        // with the tapped SSID.
                        wifiSetDialog.ok = {
                            if(it.isNotEmpty()){
                                mViewModel.setWifi(
                                    ssid,it, object : DisposableSubscriber<Unit>() {
                                        // The screen closes on the first value from setWifi. An
                                        // error keeps the screen open and shows the throwable's
                                        // message as a toast.
                                        override fun onNext(t: Unit) {
                                            finish()
                                        }

                                        override fun onError(t: Throwable) {
                                            this@WlanActivity.showToast(t.message)
                                        }

                                        override fun onComplete() {
                                        }
                                    })
                            }
                        }
                        wifiSetDialog.show(this.supportFragmentManager,"WifiSetDialog")
                    }
                    HF -> {
                        //绑定wifi
                        val intent = Intent(this, SetDeviceWifiActivity::class.java)
                        intent.putExtra("ssid",wifi.ssid)
                        intent.putExtra("device",mViewModel.device as Serializable?)
                        startActivity(intent)
                    }
                }
            }
        }
    }

    /**
     * Mode codes for the "type" extra. AP_IPAV and HF take the same path and open
     * SetDeviceWifiActivity.
     */
    companion object{
        const val AP_IPAV = 1931
        const val NET = 1932
        const val LOCAL = 1933
        const val SET_NET = 1934
        const val HF = 1935
    }

    override fun initData() {
        // A missing "type" falls back to AP_IPAV. The device may be null and is forwarded
        // unchanged in the intents.
        mViewModel.type = intent.getIntExtra("type", AP_IPAV)
        mViewModel.device = intent.getSerializableExtra("device") as DeviceType?
        mBinding.toolbar.setL{
            finish()
        }
        mBinding.swipe.setOnRefreshListener {
            // A pull-to-refresh passes true to getNetWifi, while the first load below uses the
            // default argument.
            mViewModel.getNetWifi(true)
        }
        mViewModel.getNetWifi()
    }

    override fun onRefreshEnd() {
        super.onRefreshEnd()
        mBinding.swipe.isRefreshing = false
    }

    override fun reload() {

    }

    /**
     * Requests coarse location, fine location and Wi-Fi state access. The view model's getWifi is
     * called only when the result is GRANTED; any other result does nothing.
     */
    fun getWifi(){
        requestPermissions(arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION,Manifest.permission.ACCESS_FINE_LOCATION,Manifest.permission.ACCESS_WIFI_STATE)){
            if(it == PermissionState.GRANTED){
                mViewModel.getWifi()
            }
        }
    }
}
