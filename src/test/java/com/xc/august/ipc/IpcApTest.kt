/*
 * Exercises IpcAp's access-point path with the devices and networks named in the standin.devices
 * and standin.wifis system properties. tearDown closes the access point and clears both
 * properties, so one test's devices are not seen by the next.
 */
package com.xc.august.ipc

import android.content.Intent
import com.xc.august.smart.Screens
import com.xc.august.smart.mvvm.activity.WlanActivity
import java.util.TimeZone
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import com.xc.august.smart.AppTestRunner

@RunWith(AppTestRunner::class)
class IpcApTest {

    @After
    fun tearDown() {
        IpcAp.INSTANCE.closeWifiAp()
        System.clearProperty("standin.devices")
        System.clearProperty("standin.wifis")
    }

    @Test
    fun aDeviceFoundOnItsAccessPointIsGivenTheHomeWifi() {
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"))
        // This test checks values kept by IpcConfigHelper, so the helper is initialised here with
        // a fixed zone if it is not yet.
        if (!IpcConfigHelper.INSTANCE.isInit()) {
            IpcConfigHelper.INSTANCE.init("cid", "key", "user1", "pass", arrayOf("glbs"), "iotgw", "cache", false)
        }
        System.setProperty("standin.devices", "CAM-AP")

        // Opens the access point, takes the single discovered device's did, address and port, and
        // sends it the home network. The helper must then hold that pair for the did and the
        // password for that SSID.
        IpcAp.INSTANCE.initWifiAp()
        val found = IpcAp.INSTANCE.discovery("CAM-AP")
        IpcAp.INSTANCE.addWifiApUri(found.single().did, found.single().ipaddr, found.single().lis_port)
        IpcAp.INSTANCE.wifiAPSet(0, "home", "secret")

        assertEquals("home" to "secret", IpcConfigHelper.INSTANCE.getWifiConfV2("CAM-AP"))
        assertEquals("secret", IpcConfigHelper.INSTANCE.getWifiPassBySSID("home"))
    }

    @Test
    fun theWifiListOfADeviceOnItsAccessPointShowsTheNetworksAroundIt() {
        System.setProperty("standin.devices", "CAM-AP")
        System.setProperty("standin.wifis", "Cafe,Library")
        // Opens the Wi-Fi list in access-point mode and allows 1.5 s for its view model to fill
        // the adapter with the two listed networks, in order.
        val wlan = Screens.start(Intent(Screens.app, WlanActivity::class.java).putExtra("type", WlanActivity.AP_IPAV)) as WlanActivity
        Screens.settle(1500)

        assertEquals(listOf("Cafe", "Library"), wlan.mViewModel.mAdapter.value?.data?.map { it.ssid })
    }
}
