/*
 * Holds the state behind a tip about a device's storage card. initData stores a type and a device.
 * The get methods map the type to string resources. checkCloudService pages through a payment
 * service query for the device and publishes whether a cloud service counts as present. initData
 * must run first, since every other method reads dev or type.
 */
package com.xc.august.smart.mvvm.viewmodel

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.net.api.base.RpcManager
import com.xc.august.smart.R
import com.xc.august.smart.app.MyApp
import com.xc.august.smart.cache.UserCache
import com.xc.august.smart.extension.cloud
import com.xc.august.smart.mvvm.factory.MiddleViewModel
import com.xc.august.smart.utils.TokenRefreshListener

import common.device.DeviceAdvinfo
import common.pay.BindInfo

import payment.PMServiceList.ServiceInfo

class SDTipViewModel(application: Application) : MiddleViewModel(application) {
    var dev: DeviceAdvinfo? = null
    private var type = 0
    var hasCloudService = MutableLiveData<Boolean>()

    fun getDid() = dev?.bi?.did ?: ""

    private fun isOwner() = dev?.ownerUid == UserCache.INSTANCE.userId

    /**
     * Type 0 selects the no-SD texts and type 1 the not-connected texts. Any other type yields 0,
     * as getDes1 and getDes2 also do.
     */
    fun getTitle() = when (type) {
        0 -> R.string.sd_tip_no_sd_title
        1 -> R.string.sd_tip_none_conn_title
        else -> 0
    }

    fun getDes1() = when (type) {
        0 -> R.string.sd_tip_no_sd_des_1
        1 -> R.string.sd_tip_none_conn_des_1
        else -> 0
    }

    fun getDes2() = when (type) {
        0 -> R.string.sd_tip_no_sd_des_2
        1 -> R.string.sd_tip_none_conn_des_2
        else -> 0
    }

    /**
     * Only the device owner sends the query; for anyone else this method never sets
     * hasCloudService.
     */
    fun checkCloudService() {
        if (isOwner()) {
            ipc({
                val bi = BindInfo.newBuilder().setBindType(1).setBindObj(getDid()).build()
                val serviceList = mutableListOf<ServiceInfo>()
                // count starts at 1 and rises by one per request. Each response's infoList is
                // appended, including that of the final response, whose infoCount of 0 ends the
                // loop.
                var count = 1
                while (true) {
                    val pmServiceList = RpcManager.getInstance()
                        .pmServiceList(
                            UserCache.INSTANCE.accessToken,
                            count,
                            15,
                            "",
                            0,
                            0,
                            0,
                            0,
                            2,
                            0,
                            1,
                            bi,
                            1,
                            object : TokenRefreshListener(MyApp.app) {
                                override fun loadAgain() {
                                }
                            })
                    serviceList.addAll(pmServiceList.infoList)
                    if (pmServiceList.infoCount == 0) {
                        break
                    }
                    count++
                }
                serviceList
            }, {
                val cloud = it.cloud()
                // False when no cloud entry is found. Otherwise true unless isGift and serviceType
                // both equal 2, so isGift 2 with serviceType 1 still gives true.
                hasCloudService.value = if (cloud != null) {
                    cloud.isGift != 2 || cloud.serviceType != 2
                } else false
            })
        }
    }

    fun initData(type: Int, dev: DeviceAdvinfo) {
        this.type = type
        this.dev = dev
    }
}
