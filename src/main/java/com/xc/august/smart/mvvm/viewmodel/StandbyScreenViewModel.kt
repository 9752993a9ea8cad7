/*
 * Keeps the standby screen picker state for one device. Setting device copies its did into the UI
 * state. standByScreenGet loads the stored choice and the list of screen resources. handleAction
 * either unchecks an item or sends the checked one. The stored choice is read from the second
 * integer of the first command of the first config, which is the same slot standByScreenSet writes
 * (pint [0, resId]). The did in uiState must be set through device before either network call,
 * because both read it from there.
 */
package com.xc.august.smart.mvvm.viewmodel

import android.app.Application
import android.util.Log
import androidx.compose.runtime.mutableStateOf
import com.net.api.base.RpcManager
import com.xc.august.ipc.IpcConfigHelper
import com.xc.august.smart.cache.UserCache
import com.xc.august.smart.mvvm.factory.MiddleViewModel
import common.device.DeviceAdvinfo
import common.device.QueryDevice
import common.iot.BaseCmd
import common.iot.PpiotCmd
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import resources.ResourcesList.Info

class StandbyScreenViewModel(application: Application) : MiddleViewModel(application) {

    var device: DeviceAdvinfo? = null
        set(value) {
            // The did reaches the state before the backing field is stored; a null device or a
            // missing bi yields an empty did.
            _standbyScreenUiState.update {
                it.copy(did = value?.bi?.did.orEmpty())
            }
            field = value
        }

    private val _standbyScreenUiState = MutableStateFlow(
        StandbyScreenUiState()
    )
    val uiState: StateFlow<StandbyScreenUiState> = _standbyScreenUiState.asStateFlow()

    fun standByScreenGet() {
        grpc(
            block = {
                val confs =
                    RpcManager.getInstance().dSGetConfigByUser(
                        UserCache.INSTANCE.accessToken,
                        QueryDevice.newBuilder().setDid(uiState.value.did).build(),
                        listOf(3122),
                        CmdRespListener()
                    )
                val confPins = confs.confsList.firstOrNull()?.cmdsList?.firstOrNull()?.pintList
                val resourceId = confPins?.getOrNull(1) ?: 0L
                Log.e("msg", "resourceId $resourceId")
                return@grpc RpcManager.getInstance().resourceList(
                    UserCache.INSTANCE.accessToken,
                    1,
                    50,
                    2,
                    "",
                    IpcConfigHelper.INSTANCE.getModelCode(uiState.value.did),
                    listOf("screen"),
                    0,
                    ResourceRespListener()
                ) to resourceId
            },
            success = { result ->
                val response = result.first
                var id: Number? = if (result.second == 0L) null else result.second
                // Without a stored resource, the first listed one is preselected
                id = id ?: response.infosList?.takeIf { it.isNotEmpty() }?.first()?.resId
                val resourceId = id?.toInt()
                uiState.value.data.addAll(
                    response.infosList.map { info ->
                        StandbyScreenItem(
                            info = info,
                            checked = mutableStateOf(
                                resourceId != null && resourceId == info.resId
                            )
                        )
                    }
                )
            }
        )
    }

    private fun standByScreenChecked() {
        // Only the first checked item is cleared; the Click action carries no item, so nothing
        // gets checked here.
        uiState.value.data.firstOrNull { it.checked.value }?.let { item ->
            item.checked.value = false
        }
    }

    private fun standByScreenSet(info: Info) {
        grpc(
            block = {
                val did = uiState.value.did
                val cmd = BaseCmd.newBuilder().setCid(3122)
                    .addAllPint(listOf(0L, info.resId.toLong()))
                    .addAllPstr(listOf(info.md5, info.downUrl)).build()
                val cmds = PpiotCmd.newBuilder().setAns(false).setSeq(0).setDid(did).setSdid("")
                    .setTimestamp(System.currentTimeMillis()).setT(0).addAllCmds(listOf(cmd))
                    .build()
                RpcManager.getInstance().iotConfigSet(
                    UserCache.INSTANCE.accessToken,
                    uiState.value.did,
                    cmds,
                    SetRespListener()
                )
            },
            success = {
                mFinish.value = Unit
            }
        )
    }

    fun handleAction(action: StandbyScreenAction) {
        when (action) {
            StandbyScreenAction.Click -> standByScreenChecked()
            StandbyScreenAction.Sure -> {
                // Sure sends only the first checked item and does nothing when none is checked.
                uiState.value.data.firstOrNull { it.checked.value }?.let { data ->
                    standByScreenSet(data.info)
                }
            }
        }
    }
}
