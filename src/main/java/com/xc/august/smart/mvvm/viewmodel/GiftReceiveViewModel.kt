/*
 * Loads the first gift offered for the device in `did` and exposes it through `giftDesc`, then
 * claims that gift along with subscription details. `queryGift` must succeed before `giftReceive`
 * for the request to carry a real gift code. A successful claim notifies other components over the
 * event bus and signals `mFinish`. `payWays` and `payWay` track which payment option is selected.
 */
package com.xc.august.smart.mvvm.viewmodel

import android.app.Application
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.net.api.base.RpcManager
import com.xc.august.smart.cache.UserCache
import com.xc.august.smart.entries.bus.ServiceReceiveBus
import com.xc.august.smart.entries.uniform.VideoConfig
import com.xc.august.smart.mvvm.factory.MiddleViewModel
import gift.GiftList.Device
import gift.GiftList.GiftDesc
import gift.GiftReceiveAdd.SubInfo
import org.greenrobot.eventbus.EventBus

class GiftReceiveViewModel(application: Application) : MiddleViewModel(application) {

    var did = ""

    val giftDesc = MutableLiveData<GiftDesc>()

    var payWays: List<VideoConfig> = arrayListOf()
    /**
     * Code of the selected payment option; `updatePays` marks each entry in `payWays` whose code
     * matches it.
     */
    var payWay = 65

    fun queryGift() {
        grpc({
            // Queries a single device identified only by `did`, with an empty sdid.
            val device = Device.newBuilder().setDid(did).setSdid("")
                .build()
            RpcManager.getInstance().giftList(
                UserCache.INSTANCE.accessToken, mutableListOf(device), QueryGiftListener(
                    this, mApplication
                )
            )
        }, {
            // Only the first gift and its first description are considered; any others are
            // ignored.
            if (it.giftsList.isNotEmpty()) {
                val giftId = it.giftsList[0]
                if (giftId.giftdescsList.isNotEmpty()) {
                    val giftSku = giftId.giftdescsList[0]
                    // Only offer the gift while some are left
                    if (giftSku.surplusNum > 0) {
                        giftDesc.value = giftSku
                        Log.e("msg", "description " + giftSku.description)
                        Log.e("msg", "giftName " + giftSku.name)
                    }
                }
            }
        }, show = false)
    }

    fun check(
        number: String,
        month: String,
        year: String,
        cvc: String,
        lanlatiaPay: (() -> Unit)
    ) {

        lanlatiaPay.invoke()
    }


    fun giftReceive(sub: Boolean, type: Int, token: String) {
        grpc({
            // `sub` maps to status 1 or 0, while `type` and `token` are passed through unchanged
            // in both cases.
            val subInfo = if (sub) {
                SubInfo.newBuilder().setSubStatus(1).setSubType(type).setInfo(token).build()
            } else {
                SubInfo.newBuilder().setSubStatus(0).setSubType(type).setInfo(token).build()
            }
            RpcManager.getInstance().giftReceive(
                UserCache.INSTANCE.accessToken, did, "", giftDesc.value?.giftCode
                    ?: "", subInfo, GiftReceiveListener(this, sub, type, token)
            )
        }, {
            // Runs only after a successful claim: it broadcasts the device id, then asks the
            // screen to finish.
            EventBus.getDefault().post(ServiceReceiveBus(did))
            mFinish.value = Unit
        })

    }

    fun updatePays() {
        payWays.forEach {
            // Rewrites every entry, so a previously checked option is cleared when `payWay`
            // changes.
            it.checked = it.code == payWay
        }
    }


}
