/*
 * Pushes Wi-Fi credentials to a device through Ipc, then polls the device-add query until the
 * device reports online. ssid and device must be set before connectWifi or checkWifiSet runs. Each
 * query response or error increments count and reposts wifiSetPoll on mHandler after 4000 ms. The
 * poll stops with LoadState.SUCCESS plus a WifiConnBus event, or with LoadState.FAIL once count
 * reaches 15.
 */
package com.xc.august.smart.mvvm.viewmodel

import android.app.Application
import android.content.Intent
import android.net.wifi.WifiConfiguration
import android.os.Handler
import androidx.fragment.app.FragmentManager
import com.bradalia.lib.base.AppManager
import com.bradalia.lib.base.LoadState
import com.net.api.base.RpcManager
import com.xc.august.ipc.Ipc
import com.xc.august.smart.R
import com.xc.august.smart.cache.UserCache
import com.xc.august.smart.dialog.SureDialog
import com.xc.august.smart.entries.DeviceType
import com.xc.august.smart.entries.bus.WifiConnBus
import com.xc.august.smart.extension.goToAssignActivity
import com.xc.august.smart.extension.string
import com.xc.august.smart.mvvm.activity.DeviceConnActivity
import com.xc.august.smart.mvvm.activity.MainActivity
import com.xc.august.smart.mvvm.activity.WlanActivity
import com.xc.august.smart.mvvm.activity.WlanSettingActivity
import com.xc.august.smart.mvvm.factory.BaseSubscribe
import com.xc.august.smart.mvvm.factory.MiddleViewModel
import com.xc.august.smart.utils.TokenRefreshListener
import java.io.Serializable
import org.greenrobot.eventbus.EventBus
import userdevice.DeviceAddQuery.Resp

class WlanSettingViewModel(application: Application) : MiddleViewModel(application) {

    /**
     * 连接的wifi
     */
    var ssid: String? = null
    var device: DeviceType? = null

    /**
     * Posts and cancels the delayed wifiSetPoll runnable; onDestroy clears it so no poll fires
     * afterwards.
     */
    private val mHandler = Handler()
    /**
     * Number of query responses and errors so far; it is never reset, so one instance gets a
     * single 15-attempt budget.
     */
    private var count = 0

    /**
     * 延时查询
     */
    val wifiSetPoll = object : Runnable {
        override fun run() {
            // After 15 replies, each followed by a 4000 ms delay, about 60 seconds plus request
            // time, the poll gives up and reports failure instead of querying again.
            if (count == 15) {
                mLoad.value = LoadState.FAIL
                return
            }
            checkWifiSet()
        }
    }

    override fun onDestroy() {
        // Drops any pending poll so wifiSetPoll no longer runs after the view model is destroyed.
        mHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    /**
     * 查询设备信息
     */
    fun checkWifiSet() {
        // Queries only the current device id; a null device sends an empty id in the one-element
        // list.
        RpcManager.getInstance().deviceAddQuery(
            UserCache.INSTANCE.accessToken,
            mutableListOf(device?.did ?: ""),
            object : TokenRefreshListener(mApplication) {
                // A token refresh retries the same query without touching count, so it does not
                // use up an attempt.
                override fun loadAgain() {
                    checkWifiSet()
                }
            }, object : BaseSubscribe<Resp>(null, true) {
                override fun onNext(t: Resp) {
                    count++
                    // 设备在线
                    if (t.didsList[0].onoffLine == 2) {
                        mLoad.value = LoadState.SUCCESS
                        EventBus.getDefault().post(WifiConnBus(device?.did!!))
                        // Closes both Wi-Fi screens, then mFinish asks the current screen to
                        // finish.
                        AppManager.closeSpecialActivity(
                            WlanActivity::class.java,
                            WlanSettingActivity::class.java
                        )
                        mFinish.value = Unit
                    } else {
                        mHandler.postDelayed(wifiSetPoll, 4000)
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    // Failed requests use up an attempt just like offline replies, so network
                    // errors also lead toward FAIL.
                    count++
                    mHandler.postDelayed(wifiSetPoll, 4000)
                }
            }
        )
    }

    /**
     * 连接WiFi
     */
    fun connectWifi(pwd: String, fm: FragmentManager) {
        ipcUI({
            // The first block sends 0, the stored ssid and the password to the device; the second
            // block decides where the user goes next.
            Ipc.INSTANCE.wifiSet(0,ssid!!,pwd)
        }, {
            // In local mode the user goes through the LAN connection screen, which receives the
            // device, its did and LinkType.QUERY.
            if (UserCache.INSTANCE.localMode){
                // 通过局域网跳转
                device?.let {
                    val intent = Intent(mApplication, DeviceConnActivity::class.java)
                    intent.putExtra("device", it as Serializable)
                    intent.putExtra("did",it.did)
                    intent.putExtra("type",DeviceConnActivity.LinkType.QUERY)
                    mJump.value = intent
                }
            }else{
                // Otherwise a confirmation dialog tells the user to switch networks, and its
                // callback opens MainActivity.
                val dialog = SureDialog(mApplication.string(R.string.ipc_3_10_network_switch))
                dialog.l = {
                    mApplication.goToAssignActivity(MainActivity::class.java)
                }
                dialog.show(fm, "SureDialog")
            }
        }, {
        })
    }

    /**
     * 设置wifi连接net参数
     */
    private fun setWifiParamsPassword(pwd: String): WifiConfiguration {
        val configuration = WifiConfiguration()
        // WifiConfiguration expects the SSID and PSK wrapped in quotes, so ssid Home becomes
        // "Home" with the quotes included.
        configuration.SSID = "\"" + ssid + "\""
        configuration.preSharedKey = "\"" + pwd + "\""
        configuration.hiddenSSID = true
        configuration.status = WifiConfiguration.Status.ENABLED
        // Open authentication with WPA-PSK key management, RSN protocol, and both TKIP and CCMP
        // ciphers for pairwise and group traffic.
        configuration.allowedAuthAlgorithms.clear()
        configuration.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN)
        configuration.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP)
        configuration.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP)
        configuration.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK)
        configuration.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.TKIP)
        configuration.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.CCMP)
        configuration.allowedProtocols.set(WifiConfiguration.Protocol.RSN)
        return configuration
    }

}
