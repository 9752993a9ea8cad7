/*
 * Drives adding a device by security code: getSecCode fetches a code into code, and the 30-second
 * timer then starts autoAdd if a code has arrived. autoAdd polls the server with that code, then
 * either binds the unowned device or reports its existing owner and pushes the phone's time zone
 * to it. It gives up after three failed polls. LiveData fields carry each outcome to the screen,
 * and mJump and mFinish move it to the failure screen.
 */
package com.xc.august.smart.mvvm.viewmodel

import android.app.Application
import android.content.Intent
import android.os.CountDownTimer
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.net.api.base.RpcManager
import com.xc.august.smart.cache.UserCache
import com.xc.august.smart.entries.DeviceType
import com.xc.august.smart.entries.WlanQrCode
import com.xc.august.smart.mvvm.activity.DeviceConnFailActivity
import com.xc.august.smart.mvvm.factory.BaseSubscribe
import com.xc.august.smart.mvvm.factory.MiddleViewModel
import com.xc.august.smart.utils.TokenRefreshListener
import java.util.Calendar
import java.util.TimeZone
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import userdevice.GetAddSeccode

class WlanQrCodeViewModel(application: Application) : MiddleViewModel(application) {

    val code = MutableLiveData<String>()

    val deviceAdded = MutableLiveData<String>()

    val deviceAddSuccess = MutableLiveData<Unit>()

    var qrcode: WlanQrCode? = null

    var device: DeviceType? = null

    /**
     * Only onFinish acts, 30 seconds after start; the 10-second ticks do nothing. start has to be
     * called through startTimer.
     */
    val timer = object : CountDownTimer(30000, 10000L) {
        override fun onFinish() {
            // Without a security code there is nothing to poll with, so no add attempt starts.
            if (code.value == null) return
            autoAdd()
        }

        override fun onTick(millisUntilFinished: Long) {
        }
    }

    fun getSecCode() {
        // When the token is refreshed, loadAgain repeats the whole request.
        RpcManager.getInstance().getAddSecCode(UserCache.INSTANCE.accessToken, object : TokenRefreshListener(mApplication) {
            override fun loadAgain() {
                getSecCode()
            }
        }, object : BaseSubscribe<GetAddSeccode.Resp>(mLoad, false, null, true) {
            override fun onNext(t: GetAddSeccode.Resp) {
                super.onNext(t)
                code.value = t.secCode
            }
        })
    }

    /**
     * Cancelling first keeps a pending onFinish from launching autoAdd after teardown.
     */
    override fun onDestroy() {
        closeTimer()
        super.onDestroy()
    }

    fun startTimer() {
        timer.start()
    }

    fun closeTimer() {
        timer.cancel()
    }

    internal fun checkTime(did: String) {
        Log.e("timeZone", "checkTime $did")
        ipc({
            // Keeps at most the first two segments of the zone id, e.g.
            // "America/Argentina/Buenos_Aires" becomes "America/Argentina", while "Asia/Shanghai"
            // is sent unchanged.
            val timeZone = TimeZone.getDefault().id
            val timeZones = timeZone.split("/")
            val c = Calendar.getInstance()
            val dstOffset = c[Calendar.DST_OFFSET]
            val zoneOffset = c[Calendar.ZONE_OFFSET]
            // Sends DST as a 1/0 flag and the raw offset in minutes, e.g. 28800000 ms becomes 480.
            RpcManager.getInstance().iotTZSet(UserCache.INSTANCE.accessToken, did, "", timeZones.take(2).joinToString("/"), if (dstOffset != 0) 1 else 0, zoneOffset / 1000 / 60, object : TokenRefreshListener(mApplication) {
                override fun loadAgain() {
                    checkTime(did)
                }
            })
        }, { })
    }

    /**
     * 是否自动添加超过3次，就走连接失败流程
     * */
    internal fun autoAdd() {
        viewModelScope.launch {
            // i counts failed polls, and setting it to 3 ends the loop early once the device has
            // been handled.
            var i = 0
            while (i < 3) {
                try {
                    //判断code是否返回
                    val resp = withContext(Dispatchers.IO) {
                        // These listeners' loadAgain is empty, so a token refresh here triggers no
                        // repeat request.
                        RpcManager.getInstance().querySecCode(UserCache.INSTANCE.accessToken, code.value, object : TokenRefreshListener(mApplication) {
                            override fun loadAgain() {
                            }
                        })
                    }
                    // Codes 0 and 901 both count as a usable answer carrying a did.
                    if (resp.code == 0 || resp.code == 901) {
                        val did = resp.did
                        //判断是否扫码添加了
                        val advInfo = withContext(Dispatchers.IO) {
                            RpcManager.getInstance().deviceAddQuery(UserCache.INSTANCE.accessToken, mutableListOf(did), object : TokenRefreshListener(mApplication) {
                                override fun loadAgain() {
                                }
                            })
                        }.didsList[0]
                        // Device not online yet: query again without counting a retry
                        if (advInfo.onoffLine == 2) {
                            if (advInfo.ownerUid.isNullOrEmpty()) {
                                // The last six characters of the did serve as the add password,
                                // e.g. did "ABCD123456" gives "123456". Fewer than six characters
                                // throws, which the catch counts as a failure.
                                val secPwd = did!!.substring(did.length - 6)
                                withContext(Dispatchers.IO) {
                                    RpcManager.getInstance().addDevice(UserCache.INSTANCE.accessToken, did, secPwd, "", "", object : TokenRefreshListener(mApplication) {
                                        override fun loadAgain() {
                                        }
                                    })
                                }
                                deviceAddSuccess.value = Unit
                            } else {
                                // The device already has an owner, so that account is reported
                                // instead of adding, and the device's clock zone is still set.
                                deviceAdded.value = advInfo.ownerAccount
                                checkTime(did!!)
                            }
                            i = 3
                        } else {
                            // This branch waits without raising i, so the loop keeps polling until
                            // the other branch ends it.
                            delay(5000)
                        }
                    } else {
                        // On the third failure (i == 2) the failure screen opens, and after the
                        // wait i reaches 3 and the loop ends.
                        if (i == 2) connectFailed()
                        delay(5000)
                        i++
                    }
                } catch (e: Exception) {
                    // Any exception also counts as a failure, such as an empty didsList or a null
                    // did.
                    if (i == 2) connectFailed()
                    delay(5000)
                    i++
                }
            }
        }
    }

    /** The third failed query gives up: the connection failure screen opens with the Wi-Fi used. */
    private fun connectFailed() {
        val intent = Intent(mApplication, DeviceConnFailActivity::class.java)
        intent.putExtra("ssid", qrcode?.ssid)
        intent.putExtra("ssidPwd", qrcode?.pass)
        mJump.postValue(intent)
        mFinish.postValue(Unit)
    }
}
