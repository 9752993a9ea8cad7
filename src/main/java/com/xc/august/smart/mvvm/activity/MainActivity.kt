/*
 * Hosts the app's bottom-navigation shell. initData builds four tabs when the cached place string
 * "placeId####placeName" splits into two parts, and three tabs otherwise; resetBottom later adds
 * or removes the smart tab and keeps that cache in step. The view model supplies the feedback
 * badge, the update prompt and the place list that fragments read and write through queryPlaces,
 * savePlaces and removePlace. Every result from another screen lands in onActivityResult: Google
 * sign-in results are decoded and the ID token is posted on FlowBus, and Flutter page results are
 * dispatched by type string into EventBus posts, navigation or a re-login. onPlaceDeleted records
 * a deleted place, which the next family-page return uses to repair the selection.
 */
package com.xc.august.smart.mvvm.activity

import android.Manifest
import android.content.Intent
import android.content.IntentFilter
import android.content.IntentSender
import android.os.Build
import android.os.Bundle
import android.util.Log
import androidx.core.app.ActivityCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import com.bradalia.lib.base.AppManager
import com.bradalia.lib.util.logE
import com.bradalia.lib.util.showToast
import com.google.android.gms.auth.api.identity.BeginSignInRequest
import com.google.android.gms.auth.api.identity.Identity
import com.google.android.gms.auth.api.identity.SignInClient
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.jaeger.library.StatusBarUtil
import com.xc.august.ipc.IpcConfigHelper
import com.xc.august.smart.R
import com.xc.august.smart.cache.UserCache
import com.xc.august.smart.databinding.ActivityMainBinding
import com.xc.august.smart.dialog.AppUpdateDialog
import com.xc.august.smart.entries.DeviceType
import com.xc.august.smart.entries.bus.EditDeviceBus
import com.xc.august.smart.entries.bus.HomeBus
import com.xc.august.smart.entries.bus.PlaceDeleteBus
import com.xc.august.smart.entries.bus.PointBus
import com.xc.august.smart.entries.bus.TreeCodeBus
import com.xc.august.smart.extension.goToLoginActivity
import com.xc.august.smart.extension.string
import com.xc.august.smart.mvvm.factory.MiddleActivity
import com.xc.august.smart.mvvm.fragment.HomeFragment
import com.xc.august.smart.mvvm.fragment.HomeFragment2
import com.xc.august.smart.mvvm.fragment.HomeFragmentForB
import com.xc.august.smart.mvvm.fragment.HomeSmartFragment
import com.xc.august.smart.mvvm.fragment.MessageFragment
import com.xc.august.smart.mvvm.fragment.MineFragment
import com.xc.august.smart.mvvm.viewmodel.MainViewModel
import com.xc.august.smart.utils.FlowBus
import com.xc.august.smart.utils.FlowEvents
import com.minotia.flutter_plugin.XCFlutterConfig
import common.device.DeviceAdvinfo
import common.place.PlaceInfo
import java.io.Serializable
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MainActivity : MiddleActivity<ActivityMainBinding, MainViewModel>() {
    /**
     * Written by onPlaceDeleted and read, then cleared, when a "__Back_From_Family__" result
     * arrives. Null or empty means no place was deleted since the last such result.
     */
    var deletedPlaceId: String? = null

    /**
     * Wall-clock millis of the last back press that showed the exit toast. Starting at 0 makes the
     * first press always exceed the 2000 ms window.
     */
    private var exitTime = 0L

    /** Your Google client */
    lateinit var oneTapClient: SignInClient

    private val OVERLAY = 0b10100101

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        IntentFilter()
    }

    override fun onResume() {
        super.onResume()
        // Re-queries unread feedback on every return to the foreground, so the badge observed in
        // initObserve reflects changes made on other screens.
        mViewModel.feedbackUnRead()
    }

    override fun initObserve() {
        // Pairs with the unregister in onDestroy. Without this registration onPlaceDeleted never
        // receives PlaceDeleteBus events, and the family-return repair never runs.
        EventBus.getDefault().register(this)
        with(mViewModel) {
            feedbackShow.observe(this@MainActivity) {
                if (it) mBinding.bottomNavigation.showMinePoint() else mBinding.bottomNavigation.hideMinePoint()
            }
            appUpdate.observe(this@MainActivity) {
                // Only isUpdate equal to 1 opens the dialog; any other value is ignored.
                if (it.isUpdate == 1) {
                    AppUpdateDialog(it).show(supportFragmentManager, "AppUpdateDialog")
                }
            }
        }
    }


    override fun onStop() {
        super.onStop()
    }


    override fun initData() {
        // resetBottom writes the place as "placeId####placeName". A non-empty value means a place
        // is selected and the smart tab belongs in the layout.
        val place = UserCache.INSTANCE.place
        if (place.isNullOrEmpty().not()) {
            try {
                // For example, "12####Home" gives ["12", "Home"]. A value without the separator
                // gives one element, so ids[1] throws and the catch falls back to three tabs.
                val ids = place!!.split("####")
                // The extra bottom entry must exist before the four-fragment list is attached. The
                // catch undoes it with removeBottomData so the tab count matches
                // initThreeFragment's three fragments.
                mBinding.bottomNavigation.addBottomData()
                mBinding.bottomNavigation.initBottomNavigation(
                    mutableListOf(
                        HomeFragment2(ids[0], ids[1]),
                        HomeSmartFragment(
                            ids[0],
                            ids[1]
                        ),
                        MessageFragment(),
                        MineFragment()
                    ), R.id.index_container, supportFragmentManager
                )
            } catch (e: Exception) {
                e.printStackTrace()
                mBinding.bottomNavigation.removeBottomData()
                initThreeFragment()
            }
        } else {
            initThreeFragment()
        }
        // Index 2 gets the dark status-bar mode and every other index gets light mode. Index 2 is
        // MessageFragment in the four-tab layout but MineFragment in the three-tab layout.
        mBinding.bottomNavigation.posChange = {
            if (it == 2) {
                StatusBarUtil.setDarkMode(this)
            } else {
                StatusBarUtil.setLightMode(this)
            }
        }

        // The POST_NOTIFICATIONS runtime permission exists only from API 33, so older versions
        // request nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            lifecycleScope.launch {
                // The callback is queued on basePermissionChannel before basePermissions is
                // launched, so it is already waiting when the request runs. The callback itself
                // only logs.
                basePermissionChannel.send {
                    Log.e("msg", "允许通知")
                }
                basePermissions.launch(arrayOf(Manifest.permission.POST_NOTIFICATIONS))
            }
        }
    }

    /**
     * There is no smart tab here, so tabs are indices 0 to 2. The first tab depends on
     * UserCache.isB().
     */
    private fun initThreeFragment() {
        mBinding.bottomNavigation.initBottomNavigation(
            mutableListOf(
                if (UserCache.isB()) HomeFragmentForB() else HomeFragment(),
                MessageFragment(),
                MineFragment()
            ),
            R.id.index_container,
            supportFragmentManager
        )
    }

    override fun initStatusBar() {
        StatusBarUtil.setTransparentForImageViewInFragment(this, null)
        StatusBarUtil.setLightMode(this)
    }

    override fun onBackPressed() {
        // Double-press exit works like this. A press more than 2000 ms after the last toast shows
        // the toast again and restarts the window. A second press inside the window clears the
        // cached place and exits, so the next initData builds three tabs.
        if (System.currentTimeMillis() - exitTime > 2000) {
            showToast(string(R.string.touch_again_to_exit))
            exitTime = System.currentTimeMillis()
        } else {
            UserCache.INSTANCE.place = null
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * Starts One Tap sign-in that offers all accounts, not just previously authorized ones. On
     * success the pending intent is launched for a result, which comes back through
     * onActivityResult; failures of beginSignIn or of sending the intent are logged and shown as a
     * toast.
     */
    fun authGoogle() {
        val signInRequest = BeginSignInRequest.builder()
            .setGoogleIdTokenRequestOptions(
                BeginSignInRequest.GoogleIdTokenRequestOptions.builder().setSupported(true)
                    .setServerClientId("YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com")
                    .setFilterByAuthorizedAccounts(false).build()
            )
            .build()
        // Kept in the field so the REQ_ONE_TAP branch can decode the credential with a client.
        oneTapClient = Identity.getSignInClient(this)
        // Request code REQ_ONE_TAP must match the branch in onActivityResult that reads the
        // credential.
        oneTapClient.beginSignIn(signInRequest).addOnSuccessListener { result ->
            try {
                ActivityCompat.startIntentSenderForResult(
                    this, result.pendingIntent.intentSender, GoogleLoginActivity.REQ_ONE_TAP, null, 0, 0, 0, bundleOf()
                )
            } catch (e: IntentSender.SendIntentException) {
                Log.e("msg", e.localizedMessage)
                // localizedMessage may be null, in which case an empty toast is shown.
                showToast(e.localizedMessage ?: "")
            }
        }.addOnFailureListener { e ->
            Log.e("msg", e.toString())
            showToast(e.toString())
        }
    }

    /**
     * Dispatches on requestCode: two Google sign-in codes are handled directly. Any other code is
     * treated as a Flutter page result read from the XCFlutterConfig.ACTIVITY_RESULT_KEY extra.
     */
    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Log.e("msg", "requestCode ===  $requestCode  resultCode $resultCode")

        // Cancelled or failed results are dropped here for every request code,
        // including Flutter results.
        if (RESULT_OK == resultCode) {
            when (requestCode) {
                GoogleLoginActivity.RC_SIGN_IN -> {
                    // This path only logs the account id and the token length; nothing is
                    // forwarded to other screens.
                    val task = GoogleSignIn.getSignedInAccountFromIntent(data)

                    try {
                        // Google Sign In was successful
                        val account = task.getResult(ApiException::class.java)

                        Log.e("msg", "id ===  ${account?.id}")
                        Log.e("msg", "token ===  ${account?.idToken?.length}")

                    } catch (e: ApiException) {
                        // Google Sign In failed
                        Log.e("msg", "Google sign in failed", e)
                    }

                }

                GoogleLoginActivity.REQ_ONE_TAP -> {
                    try {
                        // oneTapClient is lateinit and assigned in authGoogle. A recreated instance
                        // may receive the REQ_ONE_TAP result without having run it, so it is
                        // assigned here.
                        if (!::oneTapClient.isInitialized) {
                            oneTapClient = Identity.getSignInClient(this)
                        }
                        // Throws ApiException when the intent carries no credential; the catch
                        // below sorts it by status code.
                        val credential = oneTapClient.getSignInCredentialFromIntent(data)
                        val idToken = credential.googleIdToken
                        val username = credential.id
                        Log.e("google", "Got ID token.    ${idToken?.length}")
                        Log.e("google", "Got ID . $username")
                        Log.e("google", "displayName . ${credential.displayName}")
                        Log.e("google", "familyName . ${credential.familyName}")
                        // Only a non-null ID token is posted, together with the credential id. The
                        // post runs in lifecycleScope, so it is tied to this activity's lifecycle.
                        when {
                            idToken == null -> {
                                Log.e("google", "Got ID token is Empty")
                            }
                            else -> {
                                lifecycleScope.launch {
                                    FlowBus.with().post(
                                        FlowEvents.GoogleLoginToken(
                                            username, idToken
                                        )
                                    )
                                }
                            }
                        }
                    } catch (e: ApiException) {
                        when (e.statusCode) {
                            CommonStatusCodes.CANCELED -> {
                                Log.e("google", "One-tap dialog was closed.")
                            }
                            CommonStatusCodes.NETWORK_ERROR -> {
                                Log.e("google", "One-tap encountered a network error.")
                            }
                            else -> {
                                Log.e(
                                    "google", "Couldn't get credential from result." +
                                            " (${e.localizedMessage})"
                                )
                            }
                        }
                    }
                }
                else -> {
                    // The payload must be a HashMap with a "result" key. That value is either a
                    // Map holding "type" and "data" or a plain String command. Any other extra
                    // type is ignored.
                    when (val value = data?.extras?.get(XCFlutterConfig.ACTIVITY_RESULT_KEY)) {
                        is HashMap<*, *> -> {
                            if (value.containsKey("result")) {
                                when (val pageType = value["result"]) {
                                    is Map<*, *> -> {
                                        val json = pageType as Map<String, Any?>
                                        // The map's "type" must be a String, or the cast throws.
                                        // Unlisted types do nothing.
                                        when (pageType["type"] as String) {
                                            "__set_net__" -> {
                                                // The device is parsed and the reset screen opened
                                                // only inside the block handed to requestPermissions
                                                // for the two location permissions. "data" must hold
                                                // the DeviceAdvinfo bytes.
                                                requestPermissions(
                                                    arrayOf(
                                                        Manifest.permission.ACCESS_FINE_LOCATION,
                                                        Manifest.permission.ACCESS_COARSE_LOCATION
                                                    )
                                                ) {
                                                    val devADInfo =
                                                        DeviceAdvinfo.parseFrom(json["data"] as ByteArray)
                                                    val device =
                                                        DeviceType.coverDeviceAdvInfo(devADInfo)
                                                    Intent(
                                                        this@MainActivity,
                                                        UniformResetDeviceActivity::class.java
                                                    ).let {
                                                        // The extra is stored under the key "device", so the
                                                        // converted device must be Serializable or the cast
                                                        // throws.
                                                        it.putExtra("device", device as Serializable)
                                                        startActivity(it)
                                                    }
                                                }
                                            }
                                            "treeNode" -> {
                                                // The data map must hold a String "treeCode" and an
                                                // Int "treeId". Both are forwarded as a TreeCodeBus.
                                                val deviceData = json["data"] as Map<String, Any?>
                                                val treeCode = deviceData["treeCode"] as String
                                                val treeId = deviceData["treeId"] as Int
                                                "treeCode = $treeCode  treeId = $treeId".logE()
                                                EventBus.getDefault()
                                                    .post(TreeCodeBus(treeCode, treeId))
                                            }
                                        }
                                    }

                                    else -> {
                                        // Here the result itself must be a String command, and
                                        // unknown commands fall through with no action.
                                        when (pageType as String) {
                                            "__Back_From_Family__" -> {
                                                //回首页刷新数据
                                                if (!deletedPlaceId.isNullOrEmpty()) {
                                                    // Works in three steps. First the deleted place is
                                                    // removed from the view model's list. Then the
                                                    // current place id is taken from the cache, if one
                                                    // is cached. Finally the first remaining place
                                                    // decides the outcome: an id of "0" removes the
                                                    // smart tab, and otherwise the tab switches only if
                                                    // the current place was the one deleted. Example:
                                                    // places [5, 7], current 5, deleted 5 gives [7], and
                                                    // since 7 is not "0", the view switches to place 7.
                                                    queryPlaces()?.let { home ->
                                                        //先从home中删除
                                                        home.find { it.placeId == deletedPlaceId }
                                                            ?.let {
                                                                home.remove(it)
                                                            }
                                                        var currPlaceId: String? = null
                                                        if (UserCache.INSTANCE.place != null) {
                                                            val ids = UserCache.INSTANCE.place?.split("####")
                                                            // return@let leaves the whole block without changing
                                                            // tabs; deletedPlaceId is still cleared below.
                                                            if (ids.isNullOrEmpty() || ids.size <= 1) return@let
                                                            currPlaceId = ids[0]
                                                        }

                                                        if (currPlaceId != null) {
                                                            home.first().let {
                                                                if (it.placeId == "0") {
                                                                    resetBottom(false)
                                                                } else {
                                                                    if (deletedPlaceId == currPlaceId) {
                                                                        changeFragmentPlace(it)
                                                                        mViewModel.postPlaceEvent(
                                                                            it
                                                                        )
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                                // Cleared on every family return so a stale id is
                                                // not applied to a later one.
                                                deletedPlaceId = null
                                            }
                                            "__refresh_read__" -> {
                                                EventBus.getDefault().post(PointBus(""))
                                            }
                                            "__device_name__" -> {
                                                // "name" and "did" are read from the outer payload
                                                // map, not from "result". toString turns a missing
                                                // key into the text "null".
                                                EventBus.getDefault().post(
                                                    EditDeviceBus(
                                                        value["name"].toString(),
                                                        value["did"].toString()
                                                    )
                                                )
                                            }
                                            "__result_reLogin__" -> {
                                                //返回到登录页面
                                                UserCache.INSTANCE.clear()
                                                // Clears the user cache and releases the IPC
                                                // configuration before returning to login.
                                                IpcConfigHelper.INSTANCE.release()
                                                application.goToLoginActivity()
                                            }
                                            "__result_delete__" -> {
                                                // Closes activities matched by BaseIPCActivity
                                                // through AppManager, then posts HomeBus so the home
                                                // screen reloads.
                                                AppManager.closeSpecialActivityBySuper(
                                                    BaseIPCActivity::class.java
                                                )
                                                //刷新首页
                                                EventBus.getDefault().post(HomeBus())
                                                Log.e("msg", "onActivityResult: main")
                                            }

                                        }
                                    }
                                }

                            }
                        }
                    }
                }
            }
        }
    }

    override fun reload() {

    }

    /**
     * With add set, ("12", "Home") stores "12####Home", the format that initData and the
     * family-return branch split. Without it, clearing the cache makes the next initData build
     * three tabs.
     */
    fun resetBottom(add: Boolean, placeId: String = "", placeName: String = "") {
        if (add) {
            UserCache.INSTANCE.place = "$placeId####$placeName"
            mBinding.bottomNavigation.addSmartFragment(placeId, placeName)
        } else {
            UserCache.INSTANCE.place = null
            mBinding.bottomNavigation.removeSmartFragment()
        }
    }

    /**
     * Returns mViewModel.places itself; the family-return branch removes entries from it in place.
     */
    fun queryPlaces() = mViewModel.places
    fun savePlaces(places: List<PlaceInfo>) {
        // toMutableList stores a new mutable list, so later changes to the caller's list do not
        // reach the view model.
        mViewModel.places = places.toMutableList()
    }

    fun removePlace(placeId: String) {
        mViewModel.removePlace(placeId)
    }

    fun setPlaceState(placeId: String) {
        mViewModel.setPlaceState()
    }

    /**
     * Used by the family-return branch to point the tabs at the first remaining place.
     */
    fun changeFragmentPlace(place: PlaceInfo) {
        mBinding.bottomNavigation.changeFragmentPlace(place)
    }

    /**
     * Delivered on the main thread, the same thread onActivityResult reads deletedPlaceId on.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPlaceDeleted(deleteBus: PlaceDeleteBus) {
        deletedPlaceId = deleteBus.deletePlaceId
    }

    fun pickUp() {
        mViewModel.pickUp()
    }

    fun updateDomain() {
        mViewModel.updateDomain()
    }

}
