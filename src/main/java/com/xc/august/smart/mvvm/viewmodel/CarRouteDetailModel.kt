/*
 * Loads a device's GPS history for a time range on an IO coroutine and turns each point into a
 * RouteBean. Each point's server time is read as Asia/Shanghai time and reformatted in the phone's
 * own time zone, and its speed is cut to a whole number. The finished list is published to
 * routeList on the main thread. mLoad is set to LOADING before the request and to FAIL on any
 * exception, and the toast shown then depends on the exception text. When the token is refreshed,
 * the whole request runs again.
 */
package com.xc.august.smart.mvvm.viewmodel

import android.app.Application
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.bradalia.lib.base.LoadState
import com.bradalia.lib.util.showToast
import com.net.api.base.RpcManager
import com.xc.august.smart.R
import com.xc.august.smart.app.MyApp
import com.xc.august.smart.cache.UserCache
import com.xc.august.smart.extension.string
import com.xc.august.smart.mvvm.factory.MiddleViewModel
import com.xc.august.smart.utils.TokenRefreshListener
import com.xc.august.smart.widge.map.route.RouteBean
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CarRouteDetailModel(application: Application) : MiddleViewModel(application) {

    val routeList = MutableLiveData<List<RouteBean>>()



    /**
     * 请求gps原始数据列表
     */
    fun requestGpsList(did: String, sdid: String, startTime: Long, endTime: Long) {

        // This uses setValue, so requestGpsList must be called on the main thread; the coroutine
        // below later switches back to it with withContext or uses postValue.
        mLoad.value = LoadState.LOADING

        viewModelScope.launch(Dispatchers.IO) {

            try {
                // Page 1 with a page size of 1000000 asks for the whole range in a single page.
                val listList = RpcManager.getInstance()
                    .gpsGetHistoryDate(
                        UserCache.INSTANCE.accessToken,
                        did, sdid, 1, 1000000, startTime, endTime,
                        object : TokenRefreshListener(mApplication) {
                            // The retry calls the whole method again, so mLoad goes back to
                            // LOADING and a new coroutine is launched.
                            override fun loadAgain() {
                                requestGpsList(did, sdid, startTime, endTime)
                            }
                        }
                    )
                    .listList

                val list: MutableList<RouteBean> = ArrayList()

                // Zero means no earlier point yet, so the first point logs a difference of 0.
                var lastTime: Long = 0
                if (listList.isNotEmpty()) {
                    // One formatter is shared by all points, and its time zone is switched twice
                    // for each point, so these calls must stay in this order.
                    val formatLocal = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
                    listList.forEach {
                        val bean = RouteBean()
                        bean.gpsLat = it.lnglat.lat.toDouble()
                        bean.gpsLon = it.lnglat.lng.toDouble()
                        bean.addr = it.addr

                        //时间转换为本地时区时间
                        var time = it.time
                        formatLocal.timeZone = TimeZone.getTimeZone("Asia/Shanghai")
                        // With a phone set to UTC, "10:00:00" parsed as Shanghai time is formatted
                        // as "02:00:00"; if parse throws, the whole request ends in the catch
                        // block.
                        val parse = formatLocal.parse(time)
                        formatLocal.timeZone = TimeZone.getDefault()//修改为本地时区
                        parse?.run {
                            time = formatLocal.format(parse)
                        }
                        //转换后的本地时间
                        bean.timeString = time

                        //速度保留整数部分
                        bean.speed = NumberFormat.getInstance().parse(getNoMoreThanTwoDigits(it.speed.toDouble()))!!.toDouble().toInt()

                        // Before this, speed 12.789 became "12.78" from getNoMoreThanTwoDigits,
                        // then 12.78, then 12; both formats use the default locale, so the decimal
                        // separator matches.
                        list.add(bean)
                        //日志打印时间差
                        var timeDifference: Long = 0
                        if (lastTime != 0L) {
                            // The gap between consecutive points is only logged and is not stored
                            // on the bean.
                            timeDifference = (bean.timeInMill()) - lastTime
                        }
                        lastTime = bean.timeInMill()
                        Log.e("history_route", "route diff: $timeDifference === currentTime: ${bean.timeString}")

                    }
                }

                // On success only routeList changes; mLoad is not updated here.
                withContext(Dispatchers.Main) {
                    routeList.value = list
                }

            }catch (e:Exception){

                // The exception's toString must equal one of these two strings exactly; any other
                // text shows the network-error toast.
                if (e.toString()=="go.Universe\$proxyerror: conn is nil" || e.toString()=="kotlin.KotlinNullPointerException") {
                    showToast(MyApp.app, MyApp.app.string(R.string.device_conn_exception))
                } else {
                    showToast(MyApp.app, MyApp.app.string(R.string.network_exception))
                }

                Log.e("msg",e.toString())

                // postValue is used because this still runs on the IO thread.
                mLoad.postValue(LoadState.FAIL)

            }
        }
    }


    /**
     * FLOOR drops digits after the second decimal instead of rounding, so 3.999 becomes "3.99";
     * trailing zeros are left out, so 5.0 becomes "5".
     */
    fun getNoMoreThanTwoDigits(number: Double): String {
        val df = DecimalFormat("0.##")
        // 设置舍入模式为向下取整
        df.roundingMode = RoundingMode.FLOOR
        return df.format(number)
    }


}
