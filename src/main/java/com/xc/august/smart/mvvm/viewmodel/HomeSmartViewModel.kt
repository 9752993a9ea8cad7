/*
 * Builds the item list for one place's smart screen. It fetches security sections, scenes and
 * automation rules over RPC, then flattens them into typed sections, each non-empty group preceded
 * by a header. The list returned by the first block passed to grpc is handed to the second block,
 * which fills the adapter held in mAdapter. Place changes arrive as event bus posts and are
 * republished through placeChange.
 */
package com.xc.august.smart.mvvm.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.net.api.base.RpcManager
import com.xc.august.smart.R
import com.xc.august.smart.cache.UserCache
import com.xc.august.smart.entries.AutoRuleBean
import com.xc.august.smart.extension.string
import com.xc.august.smart.mvvm.adapter.HomeSmartAdapter
import com.xc.august.smart.mvvm.adapter.HomeSmartAdapter.HomeSmartSection
import common.device.DeviceAdvinfo
import common.place.PlaceInfo
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HomeSmartViewModel(application: Application) : HomePlaceBaseViewModel(application) {
    /**
     * Holds a single adapter that is created once and then refilled in place, so observers receive
     * only the first assignment, not each reload.
     */
    val mAdapter = MutableLiveData<HomeSmartAdapter>()

    val placeChange = MutableLiveData<PlaceInfo>()

    /**
     * The show flag is only forwarded to grpc. Each of the three list calls gets its own listener
     * built for the same placeId.
     */
    fun getPlaceInfo(placeId: String, show: Boolean = true) {
        grpc({
            val accessToken = UserCache.INSTANCE.accessToken

            val sceneResp =
                RpcManager.getInstance().sceneList(accessToken, placeId, sceneListListener(placeId))
            val autoRuleResp =
                RpcManager.getInstance().autoRuleList(accessToken, placeId, autoRuleListener(placeId))
            val securityResp =
                RpcManager.getInstance().securityList(accessToken, placeId, securityListener(placeId))
            val list = mutableListOf<HomeSmartSection<*>>()
            // Section types: 1 header, 2 auto rule, 3 scene, 4 security
            if (securityResp.sectInfoList.isNotEmpty()) {
                list.add(
                    HomeSmartSection(
                        mApplication.string(R.string.place_security_mode),
                        1
                    )
                )
                // The whole security response becomes one section, while scenes get one section
                // each.
                list.add(HomeSmartSection(securityResp, 4))
            }


            // The display order is always security, then scenes, then automation rules, whatever
            // the order of the calls above.
            if (sceneResp.scenesList.isNotEmpty()) {
                list.add(
                    HomeSmartSection(
                        mApplication.string(R.string.place_scene_mode),
                        1
                    )
                )
                sceneResp.scenesList
                    .forEach {
                        list.add(HomeSmartSection(it, 3))
                    }
            }

            if (autoRuleResp.rulesList.isNotEmpty()) {
                // Records where the rule header goes so it can be dropped when no rule yields a
                // row. For example, one security header and section plus a scene header and two
                // scenes give size 5, so the header lands at index 5. If every rule is then
                // skipped, size stays 6 and index 5 is removed.
                val headerIndex = list.size
                list.add(
                    HomeSmartSection(
                        mApplication.string(R.string.place_auto_rule),
                        1
                    )
                )
                autoRuleResp.rulesList.forEach {
                    // Rules without actions add no row, and only the first action decides how a
                    // rule is shown.
                    if (!it.rhsList.isEmpty()) {
                        val rhsInfo = it.rhsList.first()
                        // Action class: 1 device command, 10 scene, 20 security mode
                        when (rhsInfo.actionClass) {
                            1 -> {
                                if (!rhsInfo.cmd.did.isNullOrEmpty()) {
                                    // This is an extra RPC for each device-command rule, run
                                    // inside the loop, so N such rules cost N more calls.
                                    val addQuery: DeviceAdvinfo? = RpcManager.getInstance().deviceAddQuery(
                                        UserCache.INSTANCE.accessToken,
                                        mutableListOf(rhsInfo.cmd.did),
                                        deviceListener(placeId)
                                    ).didsList.firstOrNull()
                                    // A device that is gone falls back to the default scene
                                    // icon, so its rule can still be opened and switched.
                                    val icon = if (addQuery == null) R.drawable.scene_default_icon else 0
                                    // When the device is found, icon is 0 and the queried device
                                    // info travels in the bean instead.
                                    list.add(HomeSmartSection(AutoRuleBean(it, addQuery, icon), 2))
                                } else {
                                    list.add(
                                        HomeSmartSection(
                                            AutoRuleBean(it, null, R.drawable.scene_default_icon),
                                            2
                                        )
                                    )
                                }
                            }
                            10 -> {
                                list.add(
                                    HomeSmartSection(
                                        AutoRuleBean(it, null, R.drawable.scene_default_icon),
                                        2
                                    )
                                )
                            }

                            20 -> {
                                // Security mode: 1 leave, 2 at home, 3 cancelled
                                when (rhsInfo.securityMode) {
                                    1 -> {
                                        list.add(
                                            HomeSmartSection(
                                                AutoRuleBean(it, null, R.drawable.security_leave_icon),
                                                2
                                            )
                                        )
                                    }
                                    2 -> {
                                        list.add(
                                            HomeSmartSection(
                                                AutoRuleBean(it, null, R.drawable.security_at_home_icon),
                                                2
                                            )
                                        )
                                    }

                                    3 -> {
                                        list.add(
                                            HomeSmartSection(
                                                AutoRuleBean(it, null, R.drawable.security_cancel_icon),
                                                2
                                            )
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
                if (list.size == headerIndex + 1) list.removeAt(headerIndex)
            }
            list
        }, {
            // The first result creates the adapter and posts it. Later results refill the same
            // instance with setNewData.
            if (mAdapter.value == null) {
                mAdapter.value = HomeSmartAdapter(it)
            } else {
                mAdapter.value?.setNewData(it)
            }
        }, show = show)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun changePlace(bus: PlaceInfo) {
        // ThreadMode.MAIN delivers this on the main thread, where LiveData.value may be set
        // directly.
        placeChange.value = bus
    }

    override fun useEventBus(): Boolean {
        return true
    }
}
