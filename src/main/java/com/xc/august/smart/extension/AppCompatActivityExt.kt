/*
 * Extension helpers for activities and fragments that get ViewModels from a shared factory,
 * inflate view bindings by reflection, measure system bars, report keyboard height changes, show
 * tip and permission dialogs, and open a device's page. Keyboard tracking is built in layers: the
 * layout listener calls getDecorViewInvisibleHeight, which treats anything up to the status bar
 * plus navigation bar height as no keyboard. The permission wrappers first request permissions and
 * fall back to permissionDialog when they are not granted. addPermissionTipView uses
 * permissionMatchingText to build an overlay tagged with Permissions_Tag, and
 * removePermissionTipView finds and removes that overlay by the same tag. toDeviceNext turns a
 * DeviceList into either a Flutter route or a native camera Intent.
 */
package com.xc.august.smart.extension

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Rect
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.bradalia.lib.util.showToast
import com.xc.august.smart.R
import com.xc.august.smart.app.MyApp
import com.xc.august.smart.cache.UserCache
import com.xc.august.smart.dialog.DisConnTipDialog
import com.xc.august.smart.dialog.PermissionsGranted
import com.xc.august.smart.dialog.PermissionsGrantedDialog
import com.xc.august.smart.dialog.TipDialog
import com.xc.august.smart.entries.DeviceList
import com.xc.august.smart.flutter.FlutterPageRouter
import com.xc.august.smart.mvvm.activity.CarIpcActivity
import com.xc.august.smart.mvvm.activity.HotImageIpcActivity
import com.xc.august.smart.mvvm.activity.IPC2Activity
import com.xc.august.smart.mvvm.activity.IPC3Activity
import com.xc.august.smart.mvvm.activity.IpcBbqActivity
import com.xc.august.smart.mvvm.activity.LanBallIpcActivity
import com.xc.august.smart.mvvm.activity.PanoramicIpcActivity
import com.xc.august.smart.mvvm.activity.SplashActivity
import com.xc.august.smart.mvvm.factory.MiddleActivity
import com.xc.august.smart.mvvm.factory.MiddleFragment
import com.xc.august.smart.mvvm.factory.PermissionState
import com.xc.august.smart.mvvm.factory.ViewModelFactory
import com.xc.august.smart.utils.Flavors
import com.xc.august.smart.utils.ModeConfigUtil
import kotlin.jvm.kotlin
import kotlin.reflect.full.declaredMemberFunctions
import kotlin.reflect.full.primaryConstructor

/**
 * Scopes the ViewModel to this activity through ViewModelFactory, so repeated calls with the same
 * class on the same activity return the instance already stored there.
 */
fun <T : ViewModel> AppCompatActivity.obtain(viewModelClass: Class<T>): T {
    return ViewModelProvider(
            this,
            ViewModelFactory.getInstance(application) as ViewModelProvider.Factory
    ).get(viewModelClass)
}

/**
 * Scopes the ViewModel to the fragment itself but builds the factory from the host activity's
 * application; requireActivity throws if the fragment is not attached.
 */
fun <T : ViewModel> Fragment.obtain(viewModelClass: Class<T>): T {
    return ViewModelProvider(
            this,
            ViewModelFactory.getInstance(requireActivity().application) as ViewModelProvider.Factory
    ).get(viewModelClass)
}

/**
 * Reified VB lets the code reach the binding class at runtime and call its generated static
 * inflate(LayoutInflater, ViewGroup, boolean). The receiver view is passed as the parent, so with
 * the default true the inflated root is added as a child of this view.
 */
inline fun <reified VB : ViewBinding> View.bindView(attacheToParent: Boolean = true): VB {
    val clz: Class<VB> = VB::class.java
    // invoke receives null as the target because inflate is static; if VB has no such method,
    // getMethod throws NoSuchMethodException.
    val invoke = clz.getMethod(
            "inflate",
            LayoutInflater::class.java,
            ViewGroup::class.java,
            Boolean::class.javaPrimitiveType
    ).invoke(null, LayoutInflater.from(context), this, attacheToParent)
    return invoke as VB
}

/**
 * 获取导航栏高度
 */
fun AppCompatActivity.getNavBarHeight(): Int {
    // Reads the framework's navigation_bar_height dimen in pixels and returns 0 when the system
    // does not define that resource.
    val resource = Resources.getSystem()
    val id = resource.getIdentifier(
            "navigation_bar_height",
            "dimen",
            "android"
    )
    return if (id != 0) resource.getDimensionPixelSize(id) else 0
}

fun Context.getStatusBarHeight(): Int {
    // Reads the framework status_bar_height dimen in pixels. Unlike getNavBarHeight, it does not
    // check whether the identifier is 0 before reading it.
    val resources = Resources.getSystem()
    return resources.getDimensionPixelSize(
            resources.getIdentifier(
                    "status_bar_height",
                    "dimen",
                    "android"
            )
    )
}

/**
 * 求decorView最底部布局的底部距离屏幕底部的距离。该距离在键盘弹起前后是不等的。
 */
private fun AppCompatActivity.getDecorViewInvisibleHeight(window: Window): Int {
    // Compares the decor view's bottom edge with the bottom of the visible frame. While the
    // keyboard covers part of the window, that gap grows by the keyboard's height.
    val decorView = window.decorView
    val outRect = Rect()
    decorView.getWindowVisibleDisplayFrame(outRect)
    val invisibleHeight = Math.abs(decorView.bottom - outRect.bottom)
    // Gaps no larger than the two system bars count as no keyboard. For example, with a 126 px nav
    // bar and a 72 px status bar, a 126 px gap returns 0, while an 800 px gap returns 800.
    if (invisibleHeight <= getNavBarHeight() + getStatusBarHeight()) {
        return 0
    }
    return invisibleHeight
}

/**
 * Key used to store the layout listener on the content view with setTag(int, Object).
 */
private const val TAG_ON_GLOBAL_LAYOUT_LISTENER = -8

/**
 * Calls the listener with the new keyboard height, or 0 when the keyboard is hidden, each time
 * that value changes after registration. The listener is never removed here.
 */
fun AppCompatActivity.registerSoftInputChangedListener(
        window: Window, listener: ((height: Int) -> Unit) = {},
) {
    val flags = window.attributes.flags
    // Clears FLAG_LAYOUT_NO_LIMITS so the window stays within screen bounds; the decor-bottom
    // versus visible-frame comparison depends on that.
    if (flags and WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS != 0) {
        window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
    }
    val contentView: FrameLayout = window.findViewById(Window.ID_ANDROID_CONTENT)!!
    // The one-element array is a mutable box that the lambda can update. It starts at the current
    // height, so a layout pass that leaves the height unchanged raises no callback.
    val previousKeyboardHeight = intArrayOf(getDecorViewInvisibleHeight(window))

    val listenerTag = ViewTreeObserver.OnGlobalLayoutListener {
        val height = getDecorViewInvisibleHeight(window)
        // Only a change is reported; for example, 0 → 800 calls listener(800), and a later 800 → 0
        // calls listener(0).
        if (previousKeyboardHeight[0] != height) {
            listener.invoke(height)
            previousKeyboardHeight[0] = height
        }
    }
    contentView.viewTreeObserver.addOnGlobalLayoutListener(listenerTag)
    contentView.setTag(TAG_ON_GLOBAL_LAYOUT_LISTENER, listenerTag)
}

/**
 * toggleSoftInput flips the keyboard's state, so calling this while the keyboard is already
 * showing can hide it. Nothing happens if the service is not an InputMethodManager.
 */
fun Context.showSoftInput() {
    (getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.apply {
        toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY)
    }
}

/**
 * Shows a TipDialog with msg; block, when given, is handed to the dialog to run on its action.
 */
fun FragmentActivity.showTipDialog(msg: String, block: (() -> Unit)? = null) {
    val dialog = TipDialog(msg, block = block)
    dialog.show(supportFragmentManager, "TipDialog")
}

/**
 * The dialog reports the clicked view; the cancel id runs cancel, the sure id runs next, and any
 * other id does nothing.
 */
fun AppCompatActivity.showDisConnTipDialog(
        cancel: (() -> Unit)? = null,
        next: (() -> Unit)? = null,
) {
    val pd = DisConnTipDialog()
    pd.result = {
        when (it.id) {
            R.id.cancel -> {
                cancel?.invoke()
            }
            R.id.sure -> {
                next?.invoke()
            }
        }
    }
    pd.show(supportFragmentManager, "DisConnTipDialog")
}

fun AppCompatActivity.accountCheck(account: String, block: () -> Unit) {
    // An account passes when it looks like an email or a mobile number.
    val check = if (account.isEmail() || account.isMobile()) true else false
    // Also caps the length at 32 characters, so a 33-character valid email still shows the tip
    // dialog instead of running block.
    if (account.length <= 32 && check) {
        block()
    } else {
        showTipDialog(string(R.string.login_enter_correct_account))
    }
}

/**
 * Runs block right away when the request result is GRANTED. Otherwise it shows permissionDialog,
 * and block runs only when that dialog reports granted.
 */
fun MiddleActivity<*, *>.permissionGranted(permissions: Array<String>, block: () -> Unit) {
    requestPermissions(permissions) {
        if (it == PermissionState.GRANTED) {
            block.invoke()
        } else {
            permissionDialog(permissions) {
                block.invoke()
            }
        }
    }
}

/**
 * On API 29 and below it puts the two external storage permissions in front of the given ones. For
 * example, passing CAMERA gives [READ, WRITE, CAMERA] on API 29 but only [CAMERA] on API 33.
 */
fun MiddleFragment<*, *>.compatibleQPermission(vararg permissions: String): Array<String> {
    return if (android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.Q) arrayOf(
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    ) + permissions else arrayOf(*permissions)
}

/**
 * Array<String> and vararg String both compile to a String[] parameter, so this overload needs its
 * own JVM name to avoid a signature clash.
 */
@JvmName("permissionGrantedOf")
fun MiddleActivity<*, *>.permissionGranted(vararg permissions: String, block: () -> Unit) =
    permissionGranted(arrayOf(*permissions), block)

/**
 * Same grant-or-dialog flow as the activity version, using the fragment's own request and dialog.
 */
fun MiddleFragment<*, *>.permissionGranted(permissions: Array<String>, block: () -> Unit) {
    requestPermissions(permissions) {
        if (it == PermissionState.GRANTED) {
            block.invoke()
        } else {
            permissionDialog(permissions) {
                block.invoke()
            }
        }
    }
}

/**
 * Leaves READ_EXTERNAL_STORAGE and ACCESS_COARSE_LOCATION out of the dialog's list, so a request
 * for only those two shows the dialog with an empty list. It uses parentFragmentManager, so the
 * fragment must be attached.
 */
fun Fragment.permissionDialog(permissions: Array<String>, block: () -> Unit) {
    val list = permissions.filter {
        it != Manifest.permission.READ_EXTERNAL_STORAGE && it != Manifest.permission.ACCESS_COARSE_LOCATION
    }
    val perList = list.map {
        PermissionsGranted(it)
    }.toMutableList()
    val dialog = PermissionsGrantedDialog(perList)
    dialog.granted = {
        block.invoke()
    }
    dialog.show(parentFragmentManager, "PermissionsGrantedDialog")
}

/**
 * Same filtering as the fragment version, shown through the activity's supportFragmentManager.
 */
fun AppCompatActivity.permissionDialog(permissions: Array<String>, block: () -> Unit) {
    val list = permissions.filter {
        it != Manifest.permission.READ_EXTERNAL_STORAGE && it != Manifest.permission.ACCESS_COARSE_LOCATION
    }
    val perList = list.map {
        PermissionsGranted(it)
    }.toMutableList()
    val dialog = PermissionsGrantedDialog(perList)
    dialog.granted = {
        block.invoke()
    }
    dialog.show(supportFragmentManager, "PermissionsGrantedDialog")
}

/**
 * Opens the page for one device.
 */
fun Fragment.toDeviceNext(deviceAdvinfo: DeviceList) {
    val bi = deviceAdvinfo.ownDevice.bi
    val list = deviceAdvinfo.ownDevice.classCodeList
    // A device whose class-code list holds both SMSW and SMFA goes to the complex-device page
    // before any single class code is checked.
    if (list.contains("SMSW") && list.contains("SMFA")) {
        FlutterPageRouter.sharedInstance()
                .pushToComplexDevicePage(context, bi?.did, bi?.sdid)
    } else {
        when (ModeConfigUtil.getClassCode(deviceAdvinfo.ownDevice)) {
            "EDGE" -> {
                FlutterPageRouter.sharedInstance().pushToEdgePage(context, bi?.did, bi?.sdid)
            }
            "SDMS","SMSA","SMHI","SMFA","SCGA"->{
                FlutterPageRouter.sharedInstance().pushToSensorList(context, bi?.did, bi?.sdid,0)
            }
            "GATE" -> {
                // Passes 1 when the gateway's class-code list also contains POWS, otherwise 0.
                var powSubdev = if (list.contains("POWS")) 1 else 0
                FlutterPageRouter.sharedInstance()
                        .pushToCentralControlDevicePage(context, bi?.did,powSubdev)
            }
            "IIIS" -> {
                FlutterPageRouter.sharedInstance().pushToSensorChart(context, bi?.did, bi?.sdid)
            }
            "LAMP" -> {
                FlutterPageRouter.sharedInstance().pushToLamp(context, bi?.did, bi?.sdid)
            }
            "PETF" -> {
                FlutterPageRouter.sharedInstance().pushToPetFPage(context, bi?.did)
            }
            "POWS" -> {
                // The cached place is split on "####", and the city is set only when there are
                // exactly two parts: "A####B" gives "A", while "A" or null gives "".
                val place = UserCache.INSTANCE.place
                val split = place?.split("####")
                var city = ""
                if (split != null && split.size == 2) {
                    city = split[0]
                }
                FlutterPageRouter.sharedInstance()
                        .pushToEnergyDevicePage(context, bi?.did, "", city)
            }
            "SAIR" -> {
                FlutterPageRouter.sharedInstance()
                        .pushToAirPage(context, bi?.did, bi?.sdid)
            }
            "SFAN" -> {
                FlutterPageRouter.sharedInstance().pushToFanPage(context, bi?.did, bi?.sdid)
            }
            "SMCU" -> {
                FlutterPageRouter.sharedInstance().pushToCurtainPage(context, bi?.did, bi?.sdid)
            }
            "SMLK" -> {
                FlutterPageRouter.sharedInstance().pushToDoorLock(context, bi?.did)
            }
            "SMSS" -> {
                FlutterPageRouter.sharedInstance().pushToSocketPage(context, bi?.did, bi?.sdid)
            }
            "SMSW" -> {
                FlutterPageRouter.sharedInstance().pushToSwitchPage(context, bi?.did, bi?.sdid)
            }
            "SSBU" -> {
                FlutterPageRouter.sharedInstance().pushToButtonPage(context, bi?.did, bi?.sdid)
            }
            "SSLA" -> {
                FlutterPageRouter.sharedInstance().pushToAlarmPage(context, bi?.did, bi?.sdid)
            }
            "STHS" -> {
                FlutterPageRouter.sharedInstance().pushToSensorDataPage(context, bi?.did)
            }
            "WEAR" -> {
                FlutterPageRouter.sharedInstance()
                        .pushToBand(context, bi?.did, deviceAdvinfo.isAdmin)
            }
            "IPAV", "SSWP" -> {
                // Camera settings come from the first mconf entry. When that entry is missing, the
                // aspect ratio defaults to "16:9" and the rotation to 0.
                val chans = deviceAdvinfo.config.mconf?.get(0)?.conf
                val ptz = chans?.ptz
                val spec = chans?.spec
                val chans2 = chans?.chans
                val aspectRatio = chans?.aspect_ratio ?: "16:9"
                val appRotate = chans?.app_rotate ?: 0
                // Portrait layout is chosen for rotation 1 or 3, or for a 9:16 ratio.
                val portrait =
                        appRotate == 1 || appRotate == 3 || aspectRatio == "9:16"
                // Routing by spec: 18 opens CarIpcActivity with ler=true, 7 opens CarIpcActivity
                // without it, 16 opens the Flutter lock-capture page, and any other value, null
                // included, picks a native IPC activity below.
                if (spec != 18) {
                    if (spec != 7) {
                        if (spec != 16) {
                            // Specs 1 and 2 choose between portrait, Flavors.baseBbq and the
                            // default, in that order. Spec 13 and spec 17 each have a fixed
                            // activity.
                            val ipcTarget = when (spec) {
                                1, 2 -> {
                                    when {
                                        portrait -> IPC3Activity::class.java
                                        Flavors.baseBbq -> IpcBbqActivity::class.java
                                        else -> IPC2Activity::class.java
                                    }
                                }

                                13 -> {
                                    HotImageIpcActivity::class.java
                                }

                                17 -> {
                                    LanBallIpcActivity::class.java
                                }

                                else -> {
                                    // For other specs, the panoramic view is used only when chans2
                                    // is 2 and layout_mode is 2. So a null spec with a null config
                                    // ends in IPC2Activity, or in IpcBbqActivity for the baseBbq
                                    // flavor.
                                    val pano =(chans2 == 2 && chans?.layout_mode == 2)
                                    if (pano) {
                                        PanoramicIpcActivity::class.java
                                    }else{
                                        when {
                                            portrait -> IPC3Activity::class.java
                                            Flavors.baseBbq -> IpcBbqActivity::class.java
                                            else -> IPC2Activity::class.java
                                        }
                                    }

                                }

                            }
                            val intent = Intent(requireActivity(), ipcTarget)
                            intent.putExtra("did", bi?.did)
                            intent.putExtra("ratio", aspectRatio)
                            intent.putExtra("upgrade", deviceAdvinfo.firmware)
                            intent.putExtra("ptz", ptz)
                            intent.putExtra("device", deviceAdvinfo.ownDevice)
                            intent.putExtra("rotate", appRotate)
                            val lastTime = deviceAdvinfo.lastTime
                            // "cmds" is attached only when lastTime is above this fixed threshold
                            // and cmdInfo holds an IPAV entry with at least one command.
                            if (lastTime > 1657779337) {
                                val cmdInfo = deviceAdvinfo.cmdInfo
                                if (cmdInfo !== null) {
                                    val info =
                                            cmdInfo.find { it.class_code == "IPAV" }
                                    if (info != null && info.cmds.isNotEmpty()) {
                                        val intArray = info.cmds.toIntArray()
                                        intent.putExtra("cmds", intArray)
                                    }
                                }
                            }
                            startActivity(intent)
                        } else {
                            FlutterPageRouter.sharedInstance()
                                    .pushToLockCapturePage(
                                            requireActivity(),
                                            bi?.did,
                                            bi?.sdid
                                    )
                        }
                    } else {
                        // spec 7 sends isLocalMode as well, but no "ler" extra.
                        var intent =
                                Intent(requireActivity(), CarIpcActivity::class.java)
                        intent.putExtra("did", bi?.did)
                        intent.putExtra("ratio", aspectRatio)
                        intent.putExtra("upgrade", deviceAdvinfo.firmware)
                        intent.putExtra("device", deviceAdvinfo.ownDevice)
                        intent.putExtra("isLocalMode", deviceAdvinfo.isLocalMode)
                        startActivity(intent)
                    }
                } else {
                    var intent = Intent(requireActivity(), CarIpcActivity::class.java)
                    intent.putExtra("did", bi?.did)
                    intent.putExtra("ratio", aspectRatio)
                    intent.putExtra("ler", true)
                    intent.putExtra("upgrade", deviceAdvinfo.firmware)
                    intent.putExtra("device", deviceAdvinfo.ownDevice)
                    intent.putExtra("isLocalMode", deviceAdvinfo.isLocalMode)
                    startActivity(intent)
                }
            }
            "SDPF" -> {
                FlutterPageRouter.sharedInstance().pushToAlbum(context,bi?.did)
            }
            else -> {
                // Class codes not listed above show a toast; if the activity is gone, the toast
                // text is empty.
                showToast(requireActivity(),activity?.string(R.string.device_not_support) ?: "")
            }
        }
    }
}

/**
 * Tag that links addPermissionTipView to removePermissionTipView.
 */
const val Permissions_Tag = "Permissions_Tag"

/**
 * A null activity, or a decor view that is not a ViewGroup, leaves nothing to remove. The tip view
 * is a direct child of decorView, so removeView on the root matches what findViewWithTag finds.
 */
fun Activity?.removePermissionTipView() {
    val rootView = this?.window?.decorView
    if (rootView is ViewGroup) {
        val findViewWithTag = rootView.findViewWithTag<View>(Permissions_Tag)
        rootView.removeView(findViewWithTag)
    }
}

/**
 * Builds one line per distinct explanation for permissions that are not yet granted; granted
 * permissions add nothing.
 */
fun Context.permissionMatchingText(permissions: Array<String>): String {
    // A set removes repeats, so denied FINE and COARSE location together add the location text
    // once. HashSet order is not fixed, so the lines can appear in any order.
    val mutableSet = hashSetOf<String>()
    permissions.forEach {
        if (ContextCompat.checkSelfPermission(
                        this,
                        it
                ) != PackageManager.PERMISSION_GRANTED
        ) {
            val text = when (it) {
                Manifest.permission.ACCESS_FINE_LOCATION -> {
                    string(R.string.location_authorization_tips)
                }
                Manifest.permission.BLUETOOTH_CONNECT -> {
                    string(R.string.bluetooth_authorization_tips)
                }
                Manifest.permission.BLUETOOTH -> {
                    string(R.string.bluetooth_authorization_tips)
                }
                Manifest.permission.BLUETOOTH_ADMIN -> {
                    string(R.string.bluetooth_authorization_tips)
                }
                Manifest.permission.READ_EXTERNAL_STORAGE -> {
                    string(R.string.store_authorization_tips)
                }
                Manifest.permission.ACCESS_COARSE_LOCATION -> {
                    string(R.string.location_authorization_tips)
                }
                Manifest.permission.READ_MEDIA_IMAGES -> {
                    string(R.string.store_authorization_tips)
                }
                Manifest.permission.CAMERA -> {
                    string(R.string.camera_authorization_tips)
                }
                Manifest.permission.READ_MEDIA_VIDEO -> {
                    string(R.string.store_authorization_tips)
                }
                Manifest.permission.WRITE_EXTERNAL_STORAGE -> {
                    string(R.string.store_authorization_tips)
                }
                Manifest.permission.RECORD_AUDIO -> {
                    string(R.string.mic_authorization_tips)
                }
                Manifest.permission.BLUETOOTH_SCAN -> {
                    string(R.string.bluetooth_authorization_tips)
                }
                else -> ""
            }
            mutableSet.add(text)
        }
    }
    val sb = java.lang.StringBuilder()
    mutableSet.forEach {
        sb.append(it)
        sb.append("\n")
    }
    // The result ends with "\n" whenever any permission is missing, and is empty when all are
    // granted.
    return sb.toString()
}

fun Activity?.addPermissionTipView(permissions: Array<String>) {
    // Returns early for an empty array, and again below when every permission is already granted,
    // so no empty overlay is added.
    if (permissions.isEmpty()) return
    this?.javaClass?.simpleName
    val sequence = this?.permissionMatchingText(permissions) ?: ""
    if (sequence.isEmpty()) return
    val rootView = this?.window?.decorView
    // The overlay is added only when the decor view is a FrameLayout. Each call adds a new view.
    if (rootView is FrameLayout) {
        // Sizes go from dp to px as dp × density + 0.5, truncated; at density 3, 24 dp gives 72.5,
        // so 72 px.
        val scale = MyApp.app.resources.displayMetrics.density
        val textView = TextView(rootView.context)
        textView.text = sequence
        textView.textSize = 16f
        textView.setTextColor(rootView.context.color(R.color.uniform_text_black_color))
        textView.setBackgroundResource(R.drawable.bg_mine_white_radius)
        textView.setPadding(
                (24 * scale + 0.5f).toInt(), (12 * scale + 0.5f).toInt(), (24 * scale + 0.5f).toInt(), (12 * scale + 0.5f).toInt()
        )
        // This tag is how removePermissionTipView finds the overlay.
        textView.tag = Permissions_Tag
        val params = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT,
        )
        // Pinned to the top, 36 dp down, with 24 dp side margins, matching the parent's width.
        params.gravity = Gravity.TOP
        params.topMargin = (36 * scale + 0.5f).toInt()
        params.marginStart = (24 * scale + 0.5f).toInt()
        params.marginEnd = (24 * scale + 0.5f).toInt()
        rootView.addView(textView, params)
    }
}

/**
 * Loads SplashAd by name at runtime, builds it from the application through its primary
 * constructor, and calls the first declared member named loadAd with this activity, name and
 * block. A missing class or constructor throws here.
 */
fun SplashActivity.loadGoogleAd(name:String,block: ()->Unit){
    val cl: Class<*> = Class.forName("com.xc.august.smart.ad.SplashAd")
    val clsKotlin = cl.kotlin
    val newInstance = clsKotlin.primaryConstructor!!.call(application)
    val function = clsKotlin.declaredMemberFunctions.first { it.name == "loadAd" }
    function.call(newInstance,this,name,block)
}
/**
 * Same reflective path as loadGoogleAd, but passes a container ViewGroup instead of a name.
 */
fun SplashActivity.loadAd(viewGroup: ViewGroup,block: ()->Unit){
    val cl: Class<*> = Class.forName("com.xc.august.smart.ad.SplashAd")
    val clsKotlin = cl.kotlin
    val newInstance = clsKotlin.primaryConstructor!!.call(application)
    val function = clsKotlin.declaredMemberFunctions.first { it.name == "loadAd" }
    function.call(newInstance,this,viewGroup,block)
}
