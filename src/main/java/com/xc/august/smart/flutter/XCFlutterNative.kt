/*
 * Bridges the app and its Flutter pages through one lazily made instance. initXCFlutter hands this
 * object to initApp as its route handler and, in the callback that receives the engine, registers
 * the app's channels on that engine's binary messenger. Flutter routes open
 * CustomBoostFlutterActivity with the page url and params, and native routes open the activity
 * class whose name the url gives. Both kinds of route start from the activity AppManager reports
 * as current.
 */
package com.xc.august.smart.flutter

import android.app.Activity
import android.app.Application
import android.content.Intent
import com.bradalia.lib.base.AppManager
import com.minotia.flutter_plugin.XCFlutterActivity
import com.minotia.flutter_plugin.XCFlutterApp
import com.minotia.flutter_plugin.extension.logE
import com.minotia.flutter_plugin.xcInterface.NativeRouteInterface

/**
 * Starts the shared Flutter engine with the app's channels, and opens Flutter pages in
 * CustomBoostFlutterActivity.
 */
class XCFlutterNative : NativeRouteInterface {

    private val TAG = "XCFlutterNative"

    companion object {
        /**
         * SYNCHRONIZED makes every thread get the same single instance, even if several ask for it
         * at once.
         */
        val INSTANCE: XCFlutterNative by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            XCFlutterNative()
        }
    }

    fun initXCFlutter(app: Application) {
        XCFlutterApp.instance.initApp(app, this) { engine ->
            val messenger = engine.dartExecutor.binaryMessenger
            // All six channels are registered on the same messenger of the one engine passed to
            // this callback.
            FlutterConnect.INSTANCE.initChannel(messenger)
            BleEventChannel.INSTANCE.initChannel(messenger, app)
            DeviceCacheManager.INSTANCE.initChannel(messenger)
            PlaceInfoCacheManager.INSTANCE.initChannel(messenger)
            ThirdLoginChannel.INSTANCE.initChannel(messenger, app)
            NativeEventChannel.INSTANCE.initChannel(messenger)
        }
    }

    /**
     * The page's result comes back to the activity's onActivityResult with this request code.
     */
    fun startActivity(activity: Activity, url: String, params: HashMap<String, Any>, requestCode: Int) {
        val intent = XCFlutterActivity.withCachedEngine(CustomBoostFlutterActivity::class.java)
            .pageUrl(url)
            .pageParams(params)
            .build(activity)
        activity.startActivityForResult(intent, requestCode)
    }

    override fun pushFlutterRoute(url: String, params: HashMap<String, Any>, requestCode: Int) {
        // With no current activity there is nothing to start from, so the route is dropped and the
        // caller gets no error.
        val activity = AppManager.currentActivity ?: return
        startActivity(activity, url, params, requestCode)
    }

    /**
     * A native route names the activity class to open; the params go along as extras.
     */
    override fun pushNativeRoute(url: String, params: HashMap<String, Any>, requestCode: Int) {
        val activity = AppManager.currentActivity ?: return
        val activityClass = try {
            // The url must be a fully qualified class name. An unknown name is only logged, and
            // forName does not check that the class is an Activity.
            Class.forName(url)
        } catch (e: ClassNotFoundException) {
            logE("unknown native route: $url", TAG)
            return
        }
        val intent = Intent(activity, activityClass)
        // Non-Serializable values are skipped. The String, Int, Long, Boolean and Double branches
        // come before Serializable so those values take their typed putExtra overloads.
        params.forEach { (key, value) ->
            when (value) {
                is String -> intent.putExtra(key, value)
                is Int -> intent.putExtra(key, value)
                is Long -> intent.putExtra(key, value)
                is Boolean -> intent.putExtra(key, value)
                is Double -> intent.putExtra(key, value)
                is java.io.Serializable -> intent.putExtra(key, value)
            }
        }
        // The request code comes back to the current activity's onActivityResult.
        activity.startActivityForResult(intent, requestCode)
    }
}
