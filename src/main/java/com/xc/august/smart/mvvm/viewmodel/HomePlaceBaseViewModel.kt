/*
 * Loads the user's places over RPC and holds them in a mutable list or a LiveData. It also sends
 * scene, rule, security and invitation requests through the base class's grpc and ipcUI helpers.
 * getPlaces fetches every place on the IO dispatcher and passes the raw list to the Flutter cache
 * on the main thread. It then appends a personal-devices entry with id "0" before publishing.
 * refresh, which EventBus runs on the main thread, and removePlace edit the same places list that
 * getPlaces fills.
 */
package com.xc.august.smart.mvvm.viewmodel

import android.app.Application
import android.content.Context
import android.util.Log

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.bradalia.lib.util.showToast
import com.net.api.base.RpcManager
import com.xc.august.smart.R
import com.xc.august.smart.cache.UserCache
import com.xc.august.smart.dialog.SureDialog
import com.xc.august.smart.entries.bus.PlaceInfoBus
import com.xc.august.smart.extension.string
import com.xc.august.smart.flutter.FlutterPageRouter
import com.xc.august.smart.flutter.PlaceInfoCacheManager
import com.xc.august.smart.mvvm.factory.MiddleViewModel

import common.place.PlaceInfo

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import placerules.SecurityList

open class HomePlaceBaseViewModel(application: Application) : MiddleViewModel(application) {

    /**
     * Stays null until the first getPlaces call without isTopPlace succeeds, and while it is null
     * refresh and removePlace do nothing.
     */
    var places: MutableList<PlaceInfo>? = null
    /**
     * Set only when getPlaces runs with isTopPlace true, and in that case places is left
     * unchanged.
     */
    val topPlace = MutableLiveData<List<PlaceInfo>>()
    fun getPlaces(isTopPlace: Boolean = false) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // Requests page 1 with a page size of Int.MAX_VALUE, so the whole list comes back
                // in one synchronous call.
                val placeList = RpcManager.getInstance().placeList(
                    UserCache.INSTANCE.accessToken,
                    1,
                    Int.MAX_VALUE,
                    PlaceListListener(this@HomePlaceBaseViewModel, mApplication)
                )

                // Copies into an ArrayList so the personal entry can be appended to it.
                val newList = ArrayList<PlaceInfo>()
                placeList.placesList.forEach {
                    newList.add(it)
                }
                // The Flutter cache update is called before the personal entry is appended.
                withContext(Dispatchers.Main) {
                    PlaceInfoCacheManager.INSTANCE.updateFlutterPlaceInfoList(newList)
                }

                // 末尾追加“个人设备”虚拟家庭
                val personal = PlaceInfo.newBuilder().setPlaceId("0").setState(1)
                    .setPlaceName(mApplication.string(R.string.home_personal_devices)).build()
                // For example, 3 places from the server become 4 entries, and the last one has id
                // "0" and state 1.
                newList.add(personal)
                if (isTopPlace) {
                    withContext(Dispatchers.Main) {
                        topPlace.value = newList
                    }
                    // Returning here means places is never touched by a top-place request.
                    return@launch
                }
                withContext(Dispatchers.Main) {
                    // Clearing and refilling keeps the same list object, so any holder of the
                    // places reference sees the new contents.
                    if (places != null) {
                        places?.clear()
                    } else {
                        places = ArrayList()
                    }
                    places?.addAll(newList)
                }
            } catch (e: Exception) {
                // Any failure is only logged, and places and topPlace keep their previous values.
                Log.e("getPlaces", "e  $e")
            }
        }
    }

    @Subscribe(
        threadMode = ThreadMode.MAIN
    )
    fun refresh(placeBus: PlaceInfoBus) {
        // An event with an empty list is ignored, so it cannot wipe the current places.
        if (placeBus.newPlaceList.isNotEmpty()) {
            places?.let {
                it.clear()
                it.addAll(placeBus.newPlaceList)
                // Appends the personal entry again so the list has the same shape as the one
                // getPlaces builds.
                val personal = PlaceInfo.newBuilder().setPlaceId("0").setState(1)
                    .setPlaceName(mApplication.string(R.string.home_personal_devices)).build()
                it.add(personal)
            }

        }
    }

    /**
     * 场景激活
     */
    fun sceneActive(sceneId: String) {
        grpc({
            RpcManager.getInstance().sceneActive(
                UserCache.INSTANCE.accessToken, sceneId,
                SceneActiveListener(this, sceneId, mApplication)
            )
        }, {
            // This second lambda only shows a toast and does not reload anything.
            mApplication.showToast(mApplication.string(R.string.success))
        })
    }

    /**
     * 规则激活
     */
    fun ruleActive(
        placeId: String, ruleId: String, prio: Int, enable: Int,
        succ: (() -> Unit)? = null, error: (() -> Unit)? = null
    ) {

        // succ and error are handed both to RuleActiveListener and to ipcUI's second and third
        // lambdas.
        ipcUI({
            RpcManager.getInstance().autoRuleSet(
                UserCache.INSTANCE.accessToken,
                placeId,
                ruleId,
                prio,
                enable,
                RuleActiveListener(
                    this,
                    placeId,
                    ruleId,
                    prio,
                    enable,
                    succ,error,
                    mApplication
                )
            )
        }, {
            succ?.invoke()
        },{
            error?.invoke()
        })
    }

    /**
     * 激活布防
     */
    fun securityActive(placeId: String, type: Int, succ: (SecurityList.Resp) -> Unit) {
        grpc({
            // Issues securityActive and then securityList for the same place, and the block's last
            // value is the securityList response.
            RpcManager.getInstance().securityActive(
                UserCache.INSTANCE.accessToken,
                placeId,
                type,
                SecurityActiveListener(this, placeId, type, succ, mApplication)
            )
            RpcManager.getInstance().securityList(
                UserCache.INSTANCE.accessToken,
                placeId,
                SecurityListListener(this, placeId, type, succ, mApplication)
            )
        }, {
            // succ takes a SecurityList.Resp, the list response type rather than the activation
            // result.
            succ(it)
        })
    }


    fun showPlaceDialog(
        fm: FragmentManager,
        name: String,
        placeId: String,
        agree: (() -> Unit)? = null,
        disagree: (() -> Unit)? = null
    ) {
        // The title text is hard-coded and includes name; action l confirms with state 1 and
        // action c declines with state 2.
        val sureDialog =
            SureDialog("确认加入${name}?")
        sureDialog.l = {
            joinPlace(placeId, 1, agree)
        }
        sureDialog.c = {
            joinPlace(placeId, 2, null, disagree)
        }
        sureDialog.show(fm, "SureDialog")
    }


    /**
     * 加入家庭
     */
    private fun joinPlace(
        placeId: String,
        state: Int,
        agree: (() -> Unit)? = null,
        disagree: (() -> Unit)? = null
    ) {
        grpc({
            RpcManager.getInstance().placePeopleInviteConfirm(
                UserCache.INSTANCE.accessToken,
                placeId,
                state,
                JoinPlaceListener(
                    this,
                    placeId,
                    state,
                    mApplication
                )
            )
        }, {
            // State 2 runs disagree, and any other state runs agree.
            if (state == 2) {
                disagree?.invoke()
            } else {
                agree?.invoke()
            }
        })
    }

    fun setPlaceState() {
        // Always a full reload into places, never into topPlace.
        getPlaces()
    }

    override fun useEventBus(): Boolean {
        return true
    }

    /**
     * 移除家庭
     */
    fun removePlace(placeId: String) {
        // Removes only the first entry with a matching id, and does nothing when places is null or
        // no id matches.
        places?.iterator()?.let { iterator ->
            while (iterator.hasNext()) {
                val next = iterator.next()
                if (next.placeId == placeId) {
                    iterator.remove()
                    break
                }
            }
        }
    }

    fun postPlaceEvent(place: PlaceInfo){
        // Posts the PlaceInfo object itself, not a PlaceInfoBus.
        EventBus.getDefault().post(place)
        // Stored as the id and name joined by "####", for example id "12" and name "Home" give
        // "12####Home".
        UserCache.INSTANCE.place = place.placeId + "####" + place.placeName
    }

    fun jumpToHomeManger(context: Context, placeId: String) {
        FlutterPageRouter.sharedInstance().pushToPlaceInfoPage(context,placeId)
    }
}
