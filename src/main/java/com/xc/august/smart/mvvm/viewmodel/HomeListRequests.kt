package com.xc.august.smart.mvvm.viewmodel

import android.app.Application
import com.bradalia.lib.base.LoadState
import com.bradalia.lib.util.showToast
import com.net.api.base.OnHeaderRespListener
import com.xc.august.smart.R
import com.xc.august.smart.entries.DeviceList
import com.xc.august.smart.extension.string
import com.xc.august.smart.mvvm.adapter.DeviceListAdapter
import com.xc.august.smart.utils.TokenRefreshListener
import kotlinx.coroutines.CoroutineScope

/**
 * Request listeners and list updates of the home screens (HomeViewModel, HomeViewModelForB,
 * HomeSmartViewModel). A listener whose request can be sent again repeats it after
 * a refreshed token; the rest leave it to the next load.
 */

/**
 * Online devices first, the rest after them; devices of the same state keep the server's order.
 */
class DeviceListComparator : Comparator<DeviceList> {
    override fun compare(o1: DeviceList, o2: DeviceList): Int =
        (if (o1.isOnline) 0 else 1) - (if (o2.isOnline) 0 else 1)
}

/** The first load creates the adapter, later loads replace its rows. */
fun HomeViewModel.postDeviceList(list: ArrayList<DeviceList>, loding: Boolean) {
    if (mAdapter.value == null) {
        mAdapter.value = DeviceListAdapter(list, list.size.toLong())
    } else {
        mAdapter.value?.setNewData(list)
    }
    mLoad.value = LoadState.SUCCESS
}

/** A failed reload keeps the rows on screen and says the network failed. */
fun HomeViewModel.postNetError() {
    mApplication.showToast(mApplication.string(R.string.network_exception))
    mLoad.value = LoadState.FAIL
}

/** A switch command is not sent again by itself: the next tap sends it. */
fun iotSwitchResp(scope: CoroutineScope, application: Application): OnHeaderRespListener =
    object : TokenRefreshListener(application) {
        override fun loadAgain() {
        }
    }

fun sleepResp(scope: CoroutineScope, application: Application): OnHeaderRespListener =
    iotSwitchResp(scope, application)

fun iotSwitchCtrlListener(scope: CoroutineScope, application: Application): OnHeaderRespListener =
    iotSwitchResp(scope, application)

fun sleepSetResp(scope: CoroutineScope, application: Application): OnHeaderRespListener =
    iotSwitchResp(scope, application)

/** The command turned the device to the state opposite to what its switch showed. */
fun iotSwitchUi(item: DeviceList, selected: Boolean, viewModel: HomeViewModel, pos: Int) {
    item.isSwitchOn = !selected
    viewModel.mAdapter.value?.setData(pos, item)
}

fun sleepUi(item: DeviceList, selected: Boolean, viewModel: HomeViewModel, pos: Int) =
    iotSwitchUi(item, selected, viewModel, pos)

fun updateSwitchState(item: DeviceList, state: Boolean, viewModel: HomeViewModelForB, pos: Int) {
    item.isSwitchOn = !state
    viewModel.mAdapter.value?.setData(pos, item)
    viewModel.mGridAdapter?.notifyDataSetChanged()
}

fun sleepUpdate(item: DeviceList, state: Boolean, viewModel: HomeViewModelForB, pos: Int) =
    updateSwitchState(item, state, viewModel, pos)

fun HomeViewModelForB.treeListener(
    load: Boolean,
    hide: Boolean,
    scope: CoroutineScope,
    application: Application
): OnHeaderRespListener = object : TokenRefreshListener(application) {
    override fun loadAgain() {
        getDeviceList(load, hide)
    }
}

/** Screenshots of the node's cameras are optional; the list shows the covers it has. */
fun HomeViewModelForB.ipcPicListener(load: Boolean, hide: Boolean, scope: CoroutineScope): OnHeaderRespListener =
    object : TokenRefreshListener(mApplication, tip = false) {
        override fun loadAgain() {
        }
    }

fun HomeViewModelForB.deviceListComparator() = DeviceListComparator()

fun toMsgListener(viewModel: HomeViewModelForB, did: String, name: String): OnHeaderRespListener =
    object : TokenRefreshListener(viewModel.mApplication) {
        override fun loadAgain() {
            viewModel.toMsg(did, name)
        }
    }

/** A failed next page ends loading more; the rows already shown stay. */
fun getDeviceListFailure(viewModel: HomeViewModelForB) {
    viewModel.mAdapter.value?.loadMoreFail()
    viewModel.mLoad.value = LoadState.FAIL
}

fun HomeSmartViewModel.sceneListListener(placeId: String): OnHeaderRespListener =
    object : TokenRefreshListener(mApplication) {
        override fun loadAgain() {
            getPlaceInfo(placeId, false)
        }
    }

fun HomeSmartViewModel.autoRuleListener(placeId: String) = sceneListListener(placeId)

fun HomeSmartViewModel.securityListener(placeId: String) = sceneListListener(placeId)

fun HomeSmartViewModel.deviceListener(placeId: String) = sceneListListener(placeId)
