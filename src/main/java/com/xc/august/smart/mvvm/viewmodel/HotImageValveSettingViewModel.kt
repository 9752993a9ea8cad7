/*
 * Reads and writes a device's temperature thresholds over RPC, using JSON lists of comparison
 * expressions. thresholdGet needs device to be set first, because the query takes its first class
 * code and did. It then posts the lower and upper bounds of the type 34 threshold to progress.
 * thresholdSet writes two mode 1 thresholds from one min and max pair: type 34 covers the range
 * and type 48 covers values above max.
 */
package com.xc.august.smart.mvvm.viewmodel

import com.xc.august.smart.utils.ErrorCode
import android.app.Application
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.bradalia.lib.util.showToast
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.net.api.base.OnHeaderRespListener
import com.net.api.base.RpcManager
import com.xc.august.smart.R
import com.xc.august.smart.cache.UserCache
import com.xc.august.smart.extension.string
import com.xc.august.smart.mvvm.factory.MiddleViewModel
import common.device.DeviceAdvinfo
import iotthreshold.ThresholdGet.Query
import iotthreshold.ThresholdSet.ThresholdConf

class HotImageValveSettingViewModel(application: Application) : MiddleViewModel(application) {
    var device: DeviceAdvinfo? = null
    val gson = Gson()
    val progress  = MutableLiveData<IntArray>()
    fun thresholdGet() {
        grpc({
            val resp =
                RpcManager.getInstance().thresholdGet(
                    UserCache.INSTANCE.accessToken,
                    device?.classCodeList?.first(),
                    arrayOf(Query.newBuilder().setDid(device?.bi?.did ?: "").setSdid("").build()).toMutableList(),
                    0, 1, 1, 1000,
                    object : OnHeaderRespListener {
                        override fun onHeadResp(code: Int) {
                            val msg = ErrorCode.getMsgStrByErrorCode(code, mApplication)
                            if (code != 0 && !msg.isNullOrEmpty()) {
                                showToast(mApplication, msg)
                            }
                        }
                    }
                )
            resp
        }, {
            // Only mode 1 entries are read; type 34 fills progress and type 48 is parsed but not
            // stored.
            it.thresholdList.forEach {
                if( it.thresholdMode==1){
                    if(it.thresholdType==34){
                        // Index 0 holds the lower bound and index 1 the upper bound; a bound
                        // missing from the JSON stays at value 0.
                        val data = Array<Expr>(2,{ index ->
                            Expr("",0)
                        })
                        // For example, [{"expr":">","value":30},{"expr":"<=","value":60}] puts 30
                        // at index 0 and 60 at index 1, so progress becomes [30, 60].
                        gson.fromJson<List<Expr>>(it.threshold,object :TypeToken<List<Expr>>(){}.type).forEach {
                                if(it.expr=="<" || it.expr=="<="){
                                    data[1] = it
                                }
                                if(it.expr==">" || it.expr==">="){
                                    data[0] = it
                                }
                        }
                        // When several entries share a bound's operator group, the last one wins.
                        progress.value = data.map { it.value }.toIntArray()
                    }
                    if(it.thresholdType==48){
                        val data = gson.fromJson<List<Expr>>(it.threshold,object :TypeToken<List<Expr>>(){}.type)
                    }
                }
            }
        })
    }

    fun thresholdSet(min: Int, max: Int) {
        grpc({
            // With min 30 and max 60 this gives
            // [{"expr":">","value":30},{"expr":"<=","value":60}], which thresholdGet reads back as
            // [30, 60].
            val jsonWarning = gson.toJson(mutableListOf(Expr(">",min), Expr("<=",max)))
            Log.e("msg","warningJson $jsonWarning")
            val thresholdConfWarning  = ThresholdConf.newBuilder().setThresholdMode(1).setThreshold(jsonWarning).setThresholdType(34).build()
            // The second threshold triggers above max; with max 60 it is
            // [{"expr":">","value":60}].
            val jsonAlarm = gson.toJson(mutableListOf(Expr(">",max)))
            Log.e("msg","alarmJson $jsonAlarm")
            val thresholdConf  = ThresholdConf.newBuilder().setThresholdMode(1).setThreshold(jsonAlarm).setThresholdType(48).build()
            // Both thresholds go in one call for the device's did, with an empty second id.
            RpcManager.getInstance().thresholdSet(
                UserCache.INSTANCE.accessToken,
                device?.classCodeList?.first(),
                device?.bi?.did, "",
                mutableListOf(thresholdConfWarning,thresholdConf),
                object : OnHeaderRespListener {
                    override fun onHeadResp(code: Int) {
                        val msg = ErrorCode.getMsgStrByErrorCode(code, mApplication)
                        if (code != 0 && !msg.isNullOrEmpty()) {
                            showToast(mApplication, msg)
                        }
                    }
                })
        }, {
            // The success toast follows the RPC block, and error codes are reported through the
            // header listener.
            showToast(mApplication,mApplication.string(R.string.successed))
        })
    }

    /**
     * Gson maps each element's JSON fields "expr" and "value" onto these properties, so they must
     * keep these names.
     */
    class Expr(val expr: String, val value: Int)

}
