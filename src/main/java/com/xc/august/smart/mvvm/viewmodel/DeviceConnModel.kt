/*
 * Adds a device to the user's account. Wi-Fi credentials and the phone's time zone go to the
 * device over its local access point (setWifi) or over Bluetooth (setBleWifi), and then the server
 * is polled about the device's id. The poll loop runs as wifiSetPoll posted on mHandler, which
 * calls checkWifiSet; that method branches on type and either re-posts the poll, sends the time
 * zone through checkTime, or moves the screen on through mJump, mFinish, deviceAdd or connTimeout.
 * The fields did, type, count and deviceType are shared by these coroutines, handler runnables and
 * network callbacks. getDidByAp works out the device id from the phone's current Wi-Fi network or
 * from local discovery.
 */
package com.xc.august.smart.mvvm.viewmodel

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.wifi.WifiManager
import android.os.Handler
import android.util.Log
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.bradalia.lib.base.AppManager
import com.bradalia.lib.util.ShareUtil
import com.bradalia.lib.util.logE
import com.bradalia.lib.util.showToast
import com.net.api.base.OnHeaderRespListener
import com.net.api.base.RpcManager
import com.xc.august.ipc.IpcAp
import com.xc.august.ipc.IpcConfigHelper
import com.xc.august.ipc.bean.XCDevice
import com.xc.august.smart.R
import com.xc.august.smart.cache.UserCache
import com.xc.august.smart.entries.DeviceType
import com.xc.august.smart.entries.bus.WifiConnBus
import com.xc.august.smart.entries.uniform.InputType
import com.xc.august.smart.extension.string
import com.xc.august.smart.linkelemo.BleHelper
import com.xc.august.smart.mvvm.activity.CarNetworkErrorActivity
import com.xc.august.smart.mvvm.activity.CoonDeviceWifiActivity
import com.xc.august.smart.mvvm.activity.DeviceAddNextActivity
import com.xc.august.smart.mvvm.activity.DeviceAddNextChooseActivity
import com.xc.august.smart.mvvm.activity.DeviceAddTypeActivity
import com.xc.august.smart.mvvm.activity.DeviceConnActivity
import com.xc.august.smart.mvvm.activity.DeviceConnFailActivity
import com.xc.august.smart.mvvm.activity.DeviceSettingActivity
import com.xc.august.smart.mvvm.activity.DeviceSystemSettingActivity
import com.xc.august.smart.mvvm.activity.ManualInputActivity
import com.xc.august.smart.mvvm.activity.MapleDeviceConnActivity
import com.xc.august.smart.mvvm.activity.PlaceAddDeviceActivity
import com.xc.august.smart.mvvm.activity.RJ45NetworkErrorActivity
import com.xc.august.smart.mvvm.activity.ScanCodeActivity
import com.xc.august.smart.mvvm.activity.SetDeviceWifiActivity
import com.xc.august.smart.mvvm.activity.UniformResetDeviceActivity
import com.xc.august.smart.mvvm.activity.WlanActivity
import com.xc.august.smart.mvvm.activity.WlanGetActivity
import com.xc.august.smart.mvvm.activity.WlanQrCodeActivity
import com.xc.august.smart.mvvm.factory.BaseSubscribe
import com.xc.august.smart.mvvm.factory.MiddleViewModel
import com.xc.august.smart.utils.ErrorCode
import com.xc.august.smart.utils.TokenRefreshListener
import common.device.DeviceAdvinfo
import java.util.Calendar
import java.util.TimeZone
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import userdevice.DeviceAddQuery
import userdevice.QueryAddSeccode

class DeviceConnModel(application: Application) : MiddleViewModel(application) {
    /**
     * When true, a QR-code result of 901 sends the time zone without checking that the reported
     * uid matches the current user.
     */
    var add=false
    /**
     * Built anew on each setBleWifi call and released in onDestroy.
     */
    var bleHelper :BleHelper?=null
    /**
     * When null, the generic failure page is used; its types choose the error page, and its
     * iot_device chooses how setWifi sends credentials.
     */
    var deviceType :DeviceType?=null
    var device:MutableLiveData<DeviceAdvinfo> =MutableLiveData()
    val connTimeout:MutableLiveData<DeviceAdvinfo> =MutableLiveData()
    /**
     * Filled by the caller, by local discovery, by a QR-code response, by the Bluetooth callback
     * or by getDidByAp; setWifi and getDidByAp run discovery only while it is empty.
     */
    var did=""
    /**
     * Sent to querySecCode while type is QRCODE.
     */
    var qrcode_code=""
    /**
     * Passed on as the "bleName" extra to the next-step page.
     */
    var bleName=""
    var load:MutableLiveData<Boolean> =MutableLiveData()
    /**
     * Receives the owning account when the device is already bound to another user, or an empty
     * string if that account is null.
     */
    var deviceAdd:MutableLiveData<String> =MutableLiveData()
    /**
     * Counts down from 59 to 0, with one step every 1050 ms.
     */
    var countdown :MutableLiveData<Int> =MutableLiveData()
    /**
     * Number of finished poll attempts; wifiSetPoll goes to the failure page once this reaches 20.
     */
    private var count=0
    init {
           // The countdown starts when the ViewModel is built, not when sending begins, and it is
           // cancelled with viewModelScope when the ViewModel is cleared.
           viewModelScope.launch {
               for (i:Int in 59 downTo 0){
                   countdown.value=i
                   delay(1050)
               }
               // Forcing count to the limit makes the next run of wifiSetPoll take the failure
               // branch, so the whole attempt ends after the 60-step countdown (60 × 1050 ms ≈ 63 s)
               // even if polls are still pending.
               count=20
               // mHandler is declared further down but is read only after the delays, when
               // construction has finished; if onDestroy has already nulled it, nothing is posted.
               mHandler?.post(wifiSetPoll)
           }
    }


    /**
     * Handler() binds to the Looper of the thread that builds the ViewModel, so wifiSetPoll and
     * the LiveData .value writes it triggers run on that thread.
     */
    private  var mHandler: android.os.Handler? = android.os.Handler()
    /**
     * Copied into the failure page as the "ssid" and "ssidPwd" extras.
     */
    var ssid=""
    var ssidPwd=""
    val wifiSetPoll = Runnable {
        // Each poll response or error adds one to count and re-posts wifiSetPoll after 3 s, so 20
        // misses take at least about 60 s of waiting before the error page.
        if (count< 20) {
            checkWifiSet()
        } else {
            // Chooses the error page. A null deviceType, or types that contain neither 13 nor
            // RJ_45, opens DeviceConnFailActivity with the Wi-Fi extras; types [13] open
            // CarNetworkErrorActivity; types containing RJ_45 but not 13 open
            // RJ45NetworkErrorActivity.
            var intent=if (deviceType==null){
                var intent=Intent(mApplication, DeviceConnFailActivity::class.java)
                intent.putExtra("ssid", ssid)
                intent.putExtra("ssidPwd",ssidPwd)
                intent
            }else if (deviceType!!.types.contains(13)){
                Intent(mApplication,CarNetworkErrorActivity::class.java)
            }else if (deviceType!!.types.contains(DeviceType.RJ_45)){
                Intent(mApplication,RJ45NetworkErrorActivity::class.java)
            }else{
                var intent=Intent(mApplication, DeviceConnFailActivity::class.java)
                intent.putExtra("ssid", ssid)
                intent.putExtra("ssidPwd",ssidPwd)
                intent
            }
            // postValue is used so the jump can be sent from whichever thread runs this runnable.
            mJump.postValue(intent)
            mFinish.postValue(null)
            // Dropping every queued wifiSetPoll stops further polling once the error page is
            // chosen.
            mHandler?.removeCallbacksAndMessages(null)
            // 失败跳转错误页面
        }
    }
    /**
     * Sends the phone's time zone for did to the server. Success and failure end the same way:
     * close the setup pages when close is true, post WifiConnBus with did, and finish. Example:
     * "Asia/Shanghai" gives "Asia/Shanghai", DST flag 0 and ZONE_OFFSET 28800000 ms, which is 480
     * minutes.
     */
    fun checkTime(did:String,close:Boolean=false){
        Log.e("timeZone", "checkTime $did")
        ipc({
            val id = TimeZone.getDefault().id
            val list = id.split("/")
            val instance = Calendar.getInstance()
            // DST_OFFSET is non-zero only while daylight saving applies; for example, Berlin in
            // summer gives 3600000, which is sent as 1, together with a zone offset of 60.
            val dst = instance.get(Calendar.DST_OFFSET)
            val offset = instance.get(Calendar.ZONE_OFFSET)
            RpcManager.getInstance().iotTZSet(
                UserCache.INSTANCE.accessToken,
                did,
                "",
                "${list[0]}/${list[1]}",
                if (dst != 0) 1 else 0,
                offset / 1000 / 60,
                object : TokenRefreshListener(mApplication) {
                    // The retry after a token refresh uses the default close=false, so that call
                    // does not close the setup pages.
                    override fun loadAgain() {
                        checkTime(did)
                    }
                })
        }, {
            // The failure branch below repeats this one, so a failed time-zone request still
            // completes the add.
            if (close){
                close()
            }
            EventBus.getDefault().post(WifiConnBus(did))
            mFinish.value=Unit
            Log.d("timeZone", "时区设置成功")
        }, {
            if (close){
                close()
            }
            EventBus.getDefault().post(WifiConnBus(did))
            mFinish.value=Unit
        })

    }

    var type:DeviceConnActivity.LinkType=DeviceConnActivity.LinkType.SETWIFI
    /**
     * Runs one step of the add flow, chosen by type. QRCODE asks the server about the scanned
     * code, CHECKCODE looks for did on the device's local access point, and every other type
     * queries the server about did.
     */
    fun checkWifiSet() {
        "checkWifiSet invoke  did == $did".logE()
        if (type==DeviceConnActivity.LinkType.QRCODE){
            RpcManager.getInstance()
                .querySecCode(
                    UserCache.INSTANCE.accessToken,
                    qrcode_code,
                    object : TokenRefreshListener(mApplication) {
                        override fun loadAgain() {
                        }
                    },
                    object : BaseSubscribe<QueryAddSeccode.Resp>() {
                        override fun onNext(t: QueryAddSeccode.Resp) {
                            super.onNext(t)
                            count++
                            Log.e("msg", "t code ${t.code}")
                            // For a code not listed here, nothing is re-posted, so the attempt
                            // ends only when the countdown forces the failure branch.
                            when(t.code){
                                // The code is not ready yet: poll again in 3 s.
                                905->{
                                    mHandler?.postDelayed(wifiSetPoll,3000)
                                }
                                // The device is bound. The time zone is sent when add is set or
                                // the uid is the current user; otherwise the owner's account goes
                                // to deviceAdd.
                                901->{
                                    did=t.did
                                    if (add){
                                        checkTime(did,true)
                                    }else if (t.uid==UserCache.INSTANCE.userId){
                                        checkTime(did,true)
                                    }else{
                                        deviceAdd.value=t.account?:""
                                    }
                                }
                                // Both codes show the message for 910, close the QR page and
                                // finish.
                                103,910->{
                                    showToast(
                                        mApplication, ErrorCode.getMsgStrByErrorCode(910, mApplication)
                                    )
                                    AppManager.closeSpecialActivity(WlanQrCodeActivity::class.java)
                                    mFinish.value=Unit
                                }
                                // Trace: type becomes SETWIFI, which is neither QRCODE nor
                                // CHECKCODE, so the immediate recursive call runs the
                                // deviceAddQuery branch with the new did.
                                0->{
                                    did=t.did
                                    type=DeviceConnActivity.LinkType.SETWIFI
                                    checkWifiSet()
                                }
                            }
                        }
                    })
        }else if (type==DeviceConnActivity.LinkType.CHECKCODE){
            // Opens the local access point, waits 500 ms, then keeps only the discovered devices
            // whose did matches.
            ipc({
                IpcAp.INSTANCE.initWifiAp()
                delay(500)

                IpcAp.INSTANCE.discovery(did).filter { it.did==did }.toList()
            }, {
                // Only a single match moves on; zero or several matches post nothing, so the
                // countdown ends the attempt.
                if (it.size==1) {
                    // An empty stored place_id leads to ManualInputActivity; otherwise
                    // PlaceAddDeviceActivity gets the place_id.
                    val placeId = ShareUtil.getString("place_id", "")
                    val jump=if (placeId.isEmpty()){

                        Intent(mApplication, ManualInputActivity::class.java)
                    }else{
                        val intent=Intent(mApplication, PlaceAddDeviceActivity::class.java)
                        intent.putExtra("place_id",placeId)
                        intent
                    }
                    jump.putExtra("type", InputType.DEVICE)
                    jump.putExtra("device_id", did)
                    jump.putExtra("bleName", bleName)
                    // Here the device code comes from the discovered device's lsign, not from
                    // deviceType.
                    jump.putExtra("device_code", it[0].lsign)
                    mJump.value=jump
                }
            })
        }
        else {
            // Used for SETWIFI, QUERY and any other type: ask the server about the single did.
            val reqids = ArrayList<String>()
            reqids.add(did)

            RpcManager.getInstance().deviceAddQuery(UserCache.INSTANCE.accessToken, reqids, object:TokenRefreshListener(mApplication){
                override fun loadAgain() {
                    checkWifiSet()
                }

            }, object : BaseSubscribe<DeviceAddQuery.Resp>(null, true) {
                override fun onNext(t: DeviceAddQuery.Resp) {
                    count++
                    val advinfo = t.didsList[0]
                    val placeId = ShareUtil.getString("place_id", "")
                    // onoffLine equal to 2 ends polling; any other value re-polls in 3 s.
                    if (advinfo.onoffLine == 2) {
                        // The setup pages are closed before the outcome is chosen, so every branch
                        // below starts from a cleared stack.
                        close()
                        // An owned device either gets its time zone set (this user) or reports the
                        // owner's account (another user).
                        if (!advinfo.ownerUid.isNullOrEmpty()){
                            if (advinfo.ownerUid==UserCache.INSTANCE.userId){
                                checkTime(did)
                            }else{
                                deviceAdd.value=advinfo.ownerAccount?:""
                            }
                        }else{
                            // Unowned, pairCodeList is exactly [13], and the device was last
                            // online more than 160000 ms ago: report a timeout. Example: last
                            // online 200 s ago gives a timeout; 100 s ago falls through.
                            if (advinfo.pairCodeList.contains(13)&&advinfo.pairCodeList.size==1&&(System.currentTimeMillis()-advinfo.lastOnlinems)>160000){
                                connTimeout.value=advinfo
                            }else if (advinfo.pairCodeList.contains(DeviceType.RJ_45)&&advinfo.secCode==1){
                                type=DeviceConnActivity.LinkType.CHECKCODE
                                checkWifiSet()
                            }else{
                                val jump=if (placeId.isEmpty())
                                    Intent(mApplication, ManualInputActivity::class.java)
                                else{
                                    var intent=Intent(mApplication, PlaceAddDeviceActivity::class.java)
                                    intent.putExtra("place_id",placeId)
                                    intent
                                }
                                jump.putExtra("type", InputType.DEVICE)
                                jump.putExtra("device_id", did)
                                jump.putExtra("bleName", bleName)

                                // Empty when deviceType or its iot_device is null.
                                jump.putExtra("device_code", deviceType?.iot_device?.lsign?:"")
                                mJump.value=jump
                            }
                        }


                    } else {
                        // Not at 2 yet, so this counts as one attempt and the next poll comes 3 s
                        // later.
                        mHandler?.postDelayed(wifiSetPoll, 3000)
                    }

                    // onoffLine  2在线
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    // Network errors count as attempts too, so repeated failures still reach the
                    // limit in wifiSetPoll.
                    count++
                    mHandler?.postDelayed(wifiSetPoll, 3000)
                }

            })
        }
    }
    /**
     * Closes the whole setup chain, from device reset and type choice through Wi-Fi entry, QR code
     * and scanning.
     */
    private fun close(){
        AppManager.closeSpecialActivity(
            UniformResetDeviceActivity::class.java,
            CoonDeviceWifiActivity::class.java,
            WlanActivity::class.java,
            SetDeviceWifiActivity::class.java,
            WlanGetActivity::class.java,
            WlanQrCodeActivity::class.java,
            DeviceAddTypeActivity::class.java,
            DeviceAddNextActivity::class.java,
            MapleDeviceConnActivity::class.java,
            DeviceSystemSettingActivity::class.java,
            DeviceSettingActivity::class.java, DeviceAddNextChooseActivity::class.java,
            ScanCodeActivity::class.java
        )
    }
    /**
     * Closes only the Wi-Fi entry and QR pages, then finishes the current screen.
     */
    fun jump(){
        AppManager.closeSpecialActivity(
            CoonDeviceWifiActivity::class.java,
            WlanActivity::class.java,
            SetDeviceWifiActivity::class.java,
            WlanQrCodeActivity::class.java,

            WlanGetActivity::class.java
        )
        mFinish.value=Unit

    }
    fun delayCheckWifiSet() {

    }
    /**
     * Runs on the IO dispatcher: finds the device if did is empty, sends the time zone and
     * credentials over the local link, then starts the server poll.
     */
    fun setWifi(ssid: String,pwd: String) {
        viewModelScope.launch(Dispatchers.IO) {
            if (did.isEmpty()) {
                val xcDevices = IpcAp.INSTANCE.discovery()
            // did is taken only when exactly one device answers, but the first device found has
            // its address registered whatever the count.
            if (xcDevices.size == 1) {
                did = xcDevices[0].did
            }
                    xcDevices.firstOrNull()?.let { IpcAp.INSTANCE.addWifiApUri(it.did,it.ipaddr,it.lis_port) }
            }
            val id = TimeZone.getDefault().id
            var list = id.split("/")
            // take(2) keeps at most two segments: "America/Argentina/Buenos_Aires" becomes
            // "America/Argentina", and "UTC" stays "UTC".
            val zone = list.take(2).joinToString("/")
            var instance = Calendar.getInstance()
            var dst = instance.get(Calendar.DST_OFFSET)
            // ZONE_OFFSET excludes daylight saving and is sent in minutes, while DST is sent as a
            // separate flag; New York in winter gives -18000000 ms, which is -300.
            var offset = instance.get(Calendar.ZONE_OFFSET)
            try {
                if (deviceType?.iot_device!=null) {
                    deviceType?.iot_device?.let {
                        // With the iot_device flag set, one linklemoSetwifi call goes to that
                        // device's address and port, with 3000 as an argument; without it, the
                        // time is sent first, then the credentials, and then the access point is
                        // closed.
                        if (it.iot_device) {
                            IpcAp.INSTANCE.linklemoSetwifi(
                                it.ipaddr,
                                it.lis_port,
                                3000,
                                ssid,
                                pwd,
                                "",
                                zone,
                                System.currentTimeMillis(),
                                (offset / 1000 / 60),
                                dst != 0
                            )
                        } else {
                            IpcAp.INSTANCE.timeSet(
                                0,
                                dst != 0,
                                System.currentTimeMillis(),
                                zone,
                                offset / 1000 / 60
                            )
                            IpcAp.INSTANCE.wifiAPSet(0, ssid, pwd)
                            IpcAp.INSTANCE.closeWifiAp()
                        }
                    }
                }else {

                    // No iot_device known: the same three access-point steps as above.
                    IpcAp.INSTANCE.timeSet(
                        0,
                        dst != 0,
                        System.currentTimeMillis(),
                        zone,
                        offset / 1000 / 60
                    )
                    IpcAp.INSTANCE.wifiAPSet(0, ssid, pwd)
                    IpcAp.INSTANCE.closeWifiAp()
                }
            } catch (e: Exception) {
                // Failures are only logged, and polling starts regardless, so a failed send ends
                // through the retry limit in wifiSetPoll.
                Log.e("msg", "error  $e")

            }
            // QUERY sends the first check straight away from this IO coroutine; later checks
            // arrive through mHandler.
            type=DeviceConnActivity.LinkType.QUERY
            checkWifiSet()
        }
    }
    /**
     * Finds the device id, first from the phone's current network and then from access-point
     * discovery, then shows either the owner result or a dialog on activity.
     */
    fun getDidByAp(activity: Activity){
        viewModelScope.launch(Dispatchers.IO){
            try {
                // Android reports the connected SSID only when location permission is granted, so
                // without both permissions this step is skipped and discovery is used.
                if (ContextCompat.checkSelfPermission(
                        mApplication,
                        Manifest.permission.ACCESS_FINE_LOCATION
                    ) == PackageManager.PERMISSION_GRANTED&& ContextCompat.checkSelfPermission(
                        mApplication,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                    ) == PackageManager.PERMISSION_GRANTED){
                    val wifiManager: WifiManager = mApplication.getSystemService(Context.WIFI_SERVICE) as WifiManager
                    val connectionInfo = wifiManager.connectionInfo
                    val ssid=connectionInfo?.ssid?:""
                    // the device's access point is named "LLM_<x>_<y>_..." and the SSID comes wrapped in quotes
                    if (ssid.startsWith("\"LLM_")){
                        val s=ssid.substring(1,ssid.length-1)
                        Log.e("msg", "ssid ${s}")
                        // Trace: "\"LLM_A_B_C\"" is trimmed to LLM_A_B_C and split into [LLM, A,
                        // B, C], so A and B go to modelConfigGet; fewer than three parts skips the
                        // lookup.
                        val ssid_list= s.split("_")
                        if (ssid_list.size>=3) {
                            try {
                               // A lookup failure is only logged, leaving did empty so the
                               // discovery fallback runs.
                               did = RpcManager.getInstance().modelConfigGet(UserCache.INSTANCE.accessToken,ssid_list[1],ssid_list[2],OnHeaderRespListener { }).did
                            } catch (e: Exception) {
                                Log.e("modelConfigGet", e.toString())
                            }

                        }

                    }
                }
                // Fallback: open the access point, wait 2 s, discover, register the first device's
                // address, then close the access point.
                if (did.isEmpty()){
                    Log.e("msg", "initWifiAp")
                    IpcAp.INSTANCE.initWifiAp()
                    delay(2000)
                    val xcDevices = IpcAp.INSTANCE.discovery()
                    if (xcDevices.size == 1) {
                        did = xcDevices[0].did
                    }
                    xcDevices.firstOrNull()?.let { IpcAp.INSTANCE.addWifiApUri(it.did,it.ipaddr,it.lis_port) }
                    IpcAp.INSTANCE.closeWifiAp()
                }
                if (did.length>0) {
                    var didsList = mutableListOf(did)
                    // This call returns its response directly, blocking the IO coroutine until the
                    // server answers.
                    val advinfo =
                        RpcManager.getInstance().deviceAddQuery(UserCache.INSTANCE.accessToken, didsList,object : TokenRefreshListener(mApplication) {
                            override fun loadAgain() {
                            }
                        }).didsList[0]
                    if (advinfo.ownerUid.isEmpty()) {
                        // Dialogs must be built on the main thread, so each one switches there.
                        withContext(Dispatchers.Main){
                            AlertDialog.Builder(activity)
                                .setTitle(R.string.device_not_owner)
                                .setMessage(R.string.unfind_device_qrcode_tips)
                                .setPositiveButton(R.string.sure, null)
                                .setNeutralButton(R.string.device_not_auth_msg,null)
                                .setOnCancelListener {
                                    // Only cancelling, by back or a tap outside, finishes the
                                    // screen; the buttons just dismiss the dialog.
                                    mFinish.value=null
                                }
                                .show()
                        }
                    }else{
                        deviceAdd.postValue(advinfo.ownerAccount?:"")
                    }
                }else{
                    withContext(Dispatchers.Main){
                        AlertDialog.Builder(activity)
                            .setTitle(R.string.unfind_device)
                            .setMessage(R.string.unfind_device_qrcode_tips)
                            .setPositiveButton(R.string.sure, null)
                            .setNeutralButton(R.string.unfind_device_tips, DialogInterface.OnClickListener { dialog, which ->

                            })
                            .setOnCancelListener {
                                mFinish.value=null
                            }
                            .show()
                    }
                }
            }catch (e:Exception){
                withContext(Dispatchers.Main){
                    AlertDialog.Builder(activity)
                        .setTitle(R.string.unfind_error)
                        .setMessage(R.string.unfind_device_qrcode_tips)
                        .setPositiveButton(R.string.sure, null)
                        .setNeutralButton(R.string.report_bug,DialogInterface.OnClickListener { dialog, which ->

                        })
                        .setOnCancelListener {
                            mFinish.value=null
                        }
                        .show()
                }
                Log.e("getDidByAp error", e.toString())
            }

        }

    }
    /**
     * Sends credentials over Bluetooth. Errors 901 and 902 show toasts, 903 opens the failure
     * page, and the callback starts the server poll once the device reports its did.
     */
    fun setBleWifi(ssid:String, pwd:String) {
        "setBleWifi".logE()
        bleHelper = BleHelper()
        // 60 is passed through to BleHelper.init as given.
        bleHelper?.init(mApplication, 60)
        bleHelper?.error = {
            when(it){
                901->{
                    showToast(mApplication,string(mApplication, R.string.scan_no_device) )
                }
                902->{
                    showToast(mApplication,string(mApplication, R.string.add_device_failed_1) )
                }
                903->{
                    // distribution network error
                    var intent=Intent(mApplication, DeviceConnFailActivity::class.java)
                    intent.putExtra("ssid", ssid)
                    intent.putExtra("ssidPwd",ssidPwd)
                    mJump.postValue(intent)
                    mFinish.postValue(null)
                    mHandler?.removeCallbacksAndMessages(null)
                }
            }
            mFinish.postValue(null)
        }

        // An empty did only logs; otherwise deviceType gets a device built from did and slat, and
        // the flow polls as QUERY after 3 s. If deviceType is null, the device is not stored.
        bleHelper?.callback = { did:String,slat:String,bleName:String->

            if (did.isEmpty()) {
                "did.isEmpty".logE()
            }else{
                deviceType?.iot_device=XCDevice(did, "", "", 0, "", 0, false, slat, "", ArrayList(), 0L)
                this.did = did
                this.bleName = bleName
                type=DeviceConnActivity.LinkType.QUERY
                mHandler?.postDelayed(wifiSetPoll, 3000)
            }
            }
        // With Bluetooth off, the method returns after wiring the callbacks and sends nothing.
        if (bleHelper?.isBlueEnable() == true){
            try{
                "getWifiConfV2 invoke".logE()
                // Looked up by deviceType's did, or by "" when deviceType is null; the pair's
                // first value is the Bluetooth name used for sending.
                val getWifiConfV2 = IpcConfigHelper.INSTANCE.getWifiConfV2(deviceType?.did ?: "")
                if (getWifiConfV2!=null){


                val bleName=getWifiConfV2.first
                "getWifiConfV2 bleName = $bleName".logE()
                bleHelper?.let {
                    it.setWifi(ssid, pwd, bleName ,deviceType?.types?: mutableListOf(),UserCache.INSTANCE.countryCode)
                    // This return means the toast below shows only when the config lookup gives
                    // null or bleHelper is null.
                    return
                }
            }
                showToast(mApplication,"getWifiConfV2 error ${deviceType?.did}")

                }catch (e:Exception){
                    // An exception from the lookup or the send goes straight to the failure page
                    // and stops any queued polls.
                    var intent=Intent(mApplication, DeviceConnFailActivity::class.java)
                    intent.putExtra("ssid", ssid)
                    intent.putExtra("ssidPwd",ssidPwd)

                    mJump.value=intent
                    mFinish.value=null
                    mHandler?.removeCallbacksAndMessages(null)

                "getWifiConfV2 error $e".logE()
            }

        }
    }

    override fun onDestroy() {
            // Removing callbacks and nulling the handler keeps a pending wifiSetPoll from running
            // after the ViewModel is gone. Later mHandler?. calls do nothing.
            mHandler?.removeCallbacksAndMessages(null)
            mHandler=null
        // Releases the helper from setBleWifi; when none was made, nothing happens.
        bleHelper?.release()
        super.onDestroy()
    }
}
