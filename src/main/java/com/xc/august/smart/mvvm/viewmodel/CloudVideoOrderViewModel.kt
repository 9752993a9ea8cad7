/*
 * initTime runs one grpc block that reads the device's name, then either its flow info or its
 * cloud service, then the goods on sale, and publishes them to uiState with the selection cleared.
 * Goods are grouped by keep time in a TreeMap, so the groups come out sorted by key. The page then
 * sends CloudVideoOrderAction values, and check keeps one good checked at a time. createOrder
 * posts an Intent for PayActivity to mJump. did and flowService must be set before initTime runs.
 */
package com.xc.august.smart.mvvm.viewmodel

import android.app.Application
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.FragmentManager
import com.net.api.base.RpcManager
import com.xc.august.lib_db.DB
import com.xc.august.smart.R
import com.xc.august.smart.cache.UserCache
import com.xc.august.smart.databinding.ChildCloudOneBinding
import com.xc.august.smart.databinding.ChildCloudTwoBinding
import com.xc.august.smart.dialog.TipTextDialog
import com.xc.august.smart.entries.ServiceInfo
import com.xc.august.smart.entries.SkuGood
import com.xc.august.smart.extension.cloudIncludeExpired
import com.xc.august.smart.extension.string
import com.xc.august.smart.mvvm.activity.PayActivity
import com.xc.august.smart.mvvm.factory.MiddleViewModel
import com.xc.august.smart.utils.TimeFormat
import com.xc.august.smart.utils.TokenRefreshListener
import common.pay.BindInfo
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import order.OrderCreate.SkuInfo
import java.util.TreeMap

/**
 * Buying cloud-video or data-flow packages for one device: the device's current service, the goods
 * on sale grouped by keep time, the selected good, and the order for it.
 */
class CloudVideoOrderViewModel(application: Application) : MiddleViewModel(application) {
    /**
     * When did is null, loadCover returns early, while getSKUList and createOrder send "" in its
     * place.
     */
    var did: String? = null

    // A data-flow order instead of a cloud-video order
    var flowService = false

    // The device's name
    var name = ""

    val uiState = MutableStateFlow(CloudVideoOrderUiState())

    /**
     * Loads the device, its current service and the goods on sale for it.
     */
    fun initTime() {
        // flowService is copied into the state before the request starts.
        uiState.update { it.copy(flowService = flowService) }
        grpc({
            val token = UserCache.INSTANCE.accessToken
            // Only the first returned device is used; an empty list throws
            // IndexOutOfBoundsException inside the block.
            val device = RpcManager.getInstance().deviceAddQuery(token, mutableListOf(did), listener()).didsList[0]
            name = device.name
            // Exactly one of flowInfo and service can be non-null, chosen by flowService.
            val flowInfo = if (flowService) {
                RpcManager.getInstance().uSDeviceFlowGet(token, mutableListOf(did), listener()).infoList.firstOrNull()
            } else null
            val service = if (flowService) null else {
                val bindInfo = BindInfo.newBuilder().setBindType(1).setBindObj(did).build()
                RpcManager.getInstance().pmServiceList(
                    token, 1, 15, "", 0, 0, 0, 0, 2, 0, 1, bindInfo, 1, listener()
                ).infoList.cloudIncludeExpired()?.let { info ->
                    ServiceInfo(info).apply {
                        // isGift 1 marks a free service, and isSub 1 marks a subscription.
                        free = info.isGift == 1
                        name = info.skuInfo.title
                        sub = info.skuInfo.isSub == 1
                        // expiredTime is in seconds and the formatter takes milliseconds, so 86400
                        // becomes 86400000.
                        time = TimeFormat.formatTimeYMD(info.expiredTime * 1000)
                    }
                }
            }
            // Example: goods with keep times 30, 7 and 30 become two groups, 7 and then 30, and
            // the group for 30 holds two goods.
            val goods = TreeMap<Int, List<SkuGood>>()
            // Bind type 1 (a device) and spu type 1, as the page's web shop asks for them
            RpcManager.getInstance().getSKUList(token, did ?: "", 1, 1, listener())
                .skusList.map { sku ->
                    SkuGood(sku).apply {
                        // Another good than the paid service's own one upgrades that service
                        update = service != null && !service.free &&
                                service.service.skuInfo.skuId != sku.skuCode
                    }
                }.groupBy { it.sku.keepTimesec }.forEach { (key, list) -> goods[key] = list }
            // The Triple carries all three results to the second block at once.
            Triple(service, flowInfo, goods)
        }, { (service, flowInfo, goods) ->
            uiState.update {
                // The goods are new SkuGood objects, so the old selection is dropped, and
                // RefreshCheckedState from the page selects the first good again.
                it.copy(loadService = true, serviceInfo = service, flowInfo = flowInfo, goods = goods, curCheckedGood = null)
            }
        })
    }

    fun loadCover() {
        val id = did ?: return
        ipc({ DB.devicePath(mApplication, id) }, { path ->
            uiState.update { it.copy(cover = path) }
        })
    }

    fun createNoServiceView(): View {
        val binding = ChildCloudOneBinding.inflate(LayoutInflater.from(mApplication))
        binding.name.text = mApplication.string(R.string.not_buy_service)
        return binding.root
    }

    fun createServiceView(context: Context, info: ServiceInfo, fragmentManager: FragmentManager): View {
        val binding = ChildCloudTwoBinding.inflate(LayoutInflater.from(context))
        binding.name.text = info.name
        binding.time.text = info.time
        binding.sub.visibility = if (info.sub) View.VISIBLE else View.GONE
        // Expiry compares seconds with seconds, and an expiredTime equal to the current second
        // already counts as expired.
        val expired = info.service.expiredTime <= System.currentTimeMillis() / 1000
        binding.end.visibility = if (expired) View.VISIBLE else View.GONE
        binding.end.text = context.string(R.string.device_service_expire_already)
        // A missing or empty description hides the tip, and the dialog it would open shows that
        // same text.
        val des = info.des?.des ?: ""
        binding.serviceTip.visibility = if (des.isEmpty()) View.GONE else View.VISIBLE
        binding.serviceTip.setOnClickListener {
            TipTextDialog(des).show(fragmentManager, "TipTextDialog")
        }
        return binding.root
    }

    fun onAction(action: CloudVideoOrderAction) = handleAction(action)

    fun handleAction(action: CloudVideoOrderAction) {
        when (action) {
            is CloudVideoOrderAction.ChangeBinary -> check(action.good)
            is CloudVideoOrderAction.ChangeCurUnChecked -> if (!action.good.checked.value) check(action.good)
            is CloudVideoOrderAction.RefreshCheckedState -> {
                // A group key with no goods leaves the selection as it is.
                val list = uiState.value.goods[action.category] ?: return
                // A page keeps its selection; a page without one selects its first good
                if (uiState.value.curCheckedGood !in list) list.firstOrNull()?.let { check(it) }
            }
        }
    }

    private fun check(good: SkuGood) {
        // The previous good is unchecked first, so at most one good is checked. Passing the same
        // good twice still leaves it checked.
        uiState.value.curCheckedGood?.checked?.value = false
        good.checked.value = true
        uiState.update { it.copy(curCheckedGood = good) }
    }

    /**
     * Creates the order for one good and opens the payment page for it.
     */
    fun createOrder(skuName: String, update: Int, orderId: String, skuInfo: SkuInfo, isSub: Int) {
        grpc({
            RpcManager.getInstance().createOrder(
                UserCache.INSTANCE.accessToken, isSub, did ?: "", update, orderId, skuInfo, listener()
            )
        }, {
            // The order's id, price and unit are repacked into an OrderRenew.Resp for the "info"
            // extra.
            mJump.value = Intent(mApplication, PayActivity::class.java).apply {
                putExtra(
                    "info",
                    order.OrderRenew.Resp.newBuilder()
                        .setOrderId(it.orderId)
                        .setPayPrice(it.payPrice)
                        .setUint(it.uint)
                        .build()
                )
                putExtra("did", did)
                putExtra("sku_code", skuInfo.skuCode)
                // Only isSub equal to 1 is passed on as a subscription order.
                putExtra("orderSub", isSub == 1)
                putExtra(
                    "service_name",
                    mApplication.string(if (flowService) R.string.traffic_info else R.string.video_cloud_storage)
                )
                putExtra("service_detail", skuName)
            }
        })
    }

    /**
     * Every call builds a fresh listener whose loadAgain is empty, so none of these requests is
     * repeated after a token refresh.
     */
    private fun listener() = object : TokenRefreshListener(mApplication) {
        override fun loadAgain() {
        }
    }
}
