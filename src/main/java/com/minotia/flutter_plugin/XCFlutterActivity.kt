/*
 * Hosts a Flutter page in an Activity that shares one cached engine with other such Activities,
 * binding the engine only to the container on screen. onCreate detaches the previous top
 * container, onResume attaches this one through the plugin's appeared callback, and onDestroy
 * detaches it again. The engine is neither destroyed with the host nor attached automatically by
 * the base class. lifeState records the latest lifecycle step for isPause and the Android 10 skip
 * checks.
 */
package com.minotia.flutter_plugin

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.core.view.WindowInsetsControllerCompat
import com.minotia.flutter_plugin.extension.logE
import com.minotia.flutter_plugin.xcInterface.IXCFlutterViewContainer
import io.flutter.embedding.android.FlutterActivity
import io.flutter.embedding.android.FlutterView
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.platform.PlatformPlugin
import java.lang.ref.WeakReference

open class XCFlutterActivity : FlutterActivity(), IXCFlutterViewContainer {

    private val TAG = "XCFlutterActivity"

    private var flutterView: FlutterView? = null
    private var windowInsetsController: WindowInsetsControllerCompat? = null
    private var platformPlugin: PlatformPlugin? = null
    /**
     * Starts at 0 and then holds the XCFlutterConfig lifeState constant of the latest lifecycle
     * callback that was not skipped.
     */
    private var lifeState = 0
    /**
     * Guards attach and detach so each runs only once per attachment cycle.
     */
    private var isAttachedToEngine = false

    companion object {

        fun withCachedEngine(cls: Class<out XCFlutterActivity>): XCCachedEngineIntentBuilder {
            return XCCachedEngineIntentBuilder(cls)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        val prev = XCContainerManager.instance.topContainer()
        // The previous top container drops the shared engine before the base class sets up this
        // Activity.
        if (prev != null && prev != this) {
            prev.detachFromEngineIfNeeded()
        }

        super.onCreate(savedInstanceState)

        lifeState = XCFlutterConfig.lifeState_Create
        flutterView = XCTool.instance.findFlutterView(window.decorView)
        if (flutterView == null) {
            logE("$this 中未找到 flutterView", TAG)
        }

        // Any attachment made during onCreate is undone here, so the view binds to the engine only
        // in attachToEngineIfNeeded.
        flutterView?.detachFromFlutterEngine()

        flutterPlugin()?.onContainerCreated(this)
        logE("onCreate: $this", TAG)
    }

    private fun flutterPlugin(): XCFlutterPlugin? {
        return XCFlutterApp.instance.flutterPlugin()
    }

    private fun attachToEngineIfNeeded() {
        if (!isAttachedToEngine) {
            // flutterEngine and flutterView are forced non-null, so this must only run after
            // onCreate has found a view.
            flutterEngine!!.activityControlSurface.attachToActivity(exclusiveAppComponent, lifecycle)

            // Creating a PlatformPlugin must happen after attachToActivity().
            if (platformPlugin == null) {
                platformPlugin = PlatformPlugin(activity, flutterEngine!!.platformChannel)
            }

            flutterView!!.attachToFlutterEngine(flutterEngine!!)
            isAttachedToEngine = true
        }
    }

    override fun onResume() {
        super.onResume()

        val current = XCContainerManager.instance.topContainer()

        /// Android 10
        if (Build.VERSION.SDK_INT == 29) {
            // On API 29, if another container is on top and paused and this one is past onCreate,
            // the resume is skipped and lifeState is left unchanged. For example, with lifeState
            // at Pause and a paused top container, the method returns here.
            if (current != null && current != this && current.isPause() && lifeState != XCFlutterConfig.lifeState_Create) {
                logE("onResume skip:$this", TAG)
                return
            }
        }

        logE("onResume: $this", TAG)

        lifeState = XCFlutterConfig.lifeState_Resume

        // Attaching to the engine and restoring system UI happen inside the plugin's callback, not
        // directly in onResume.
        flutterPlugin()?.onContainerAppeared(this) {
            attachToEngineIfNeeded()
            // Restore the ensemble to always be the source of truth for UI system
            // chrome.
            if (platformPlugin == null) {
                logE("platformPlugin 未初始化", TAG)
            }
            platformPlugin!!.updateSystemUiOverlays()
        }
    }

    override fun onPause() {
        super.onPause()
        val current = XCContainerManager.instance.topContainer()

        /// Android 10
        if (Build.VERSION.SDK_INT == 29) {
            // This is the same API 29 skip as in onResume, so the plugin hears of no
            // disappearance.
            if (current != null && current != this && current.isPause() && lifeState != XCFlutterConfig.lifeState_Create) {
                logE("onPause skip:$this", TAG)
                return
            }
        }
        logE("onPause: $this", TAG)

        lifeState = XCFlutterConfig.lifeState_Pause
        flutterPlugin()?.onContainerDisappeared(this)
    }

    override fun onStop() {
        super.onStop()
        logE("onStop: $this", TAG)
        lifeState = XCFlutterConfig.lifeState_Stop
    }

    override fun onDestroy() {
        // State is set and the engine detached before the plugin is notified and before
        // super.onDestroy runs.
        lifeState = XCFlutterConfig.lifeState_Destory
        detachFromEngineIfNeeded()
        flutterPlugin()?.onContainerDestroyed(this)
        super.onDestroy()
        logE("onDestroy: $this", TAG)
    }

    override fun onBackPressed() {
        // With no plugin, the default back handling runs at once. Otherwise the plugin decides,
        // and the default runs only if the plugin reports the event as unhandled.
        val plugin: XCFlutterPlugin = flutterPlugin() ?: run {
            super.onBackPressed()
            return
        }
        plugin.onBackPressed(uniqueID()) { isDeal ->
            if (!isDeal) {
                super.onBackPressed()
            }
        }
    }

    /**
     * Returning null stops the base class from making its own PlatformPlugin;
     * attachToEngineIfNeeded creates one instead.
     */
    override fun providePlatformPlugin(activity: Activity?, flutterEngine: FlutterEngine): PlatformPlugin? {
        return null
    }

    override fun activity(): WeakReference<Activity> {
        return WeakReference(this)
    }

    override fun url(): String? {
        return intent?.getStringExtra(XCFlutterConfig.EXTRA_URL)
    }

    override fun params(): HashMap<String, Any>? {
        return intent?.getSerializableExtra(XCFlutterConfig.EXTRA_PARAM) as? HashMap<String, Any>
    }

    override fun uniqueID(): String {
        // When the launch Intent carries no ID, falls back to an ID built from this object's hash
        // code.
        return intent?.getStringExtra(XCFlutterConfig.EXTRA_UNIQUE_ID) ?: XCTool.instance.createUniqueID(this.hashCode().toString())
    }

    override fun finishViewContainer(result: HashMap<String, Any>) {
        val intent = Intent()
        // The result map goes back to the caller under ACTIVITY_RESULT_KEY with RESULT_OK.
        intent.putExtra(XCFlutterConfig.ACTIVITY_RESULT_KEY, result)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun detachFromEngineIfNeeded() {
        if (isAttachedToEngine) {
            flutterEngine!!.activityControlSurface.detachFromActivity()
            // The PlatformPlugin is discarded so the next attach builds a fresh one after
            // attachToActivity.
            platformPlugin?.destroy()
            platformPlugin = null
            flutterView!!.detachFromFlutterEngine()
            isAttachedToEngine = false
        }
    }

    override fun isPause(): Boolean {
        // Counts as paused after onPause or onStop unless finishing; for example, lifeState Stop
        // while finishing gives false.
        return (lifeState == XCFlutterConfig.lifeState_Pause || lifeState == XCFlutterConfig.lifeState_Stop) && !isFinishing
    }

    /**
     * Left empty so this hook does nothing; detaching goes through detachFromEngineIfNeeded.
     */
    override fun detachFromFlutterEngine() {}

    /**
     * Makes the base class use the engine that initApp stored in FlutterEngineCache.
     */
    override fun getCachedEngineId(): String {
        return XCFlutterApp.XC_FLUTTER_ENGINE_ID
    }

    /**
     * The engine outlives this Activity because other containers share it.
     */
    override fun shouldDestroyEngineWithHost(): Boolean {
        return false
    }

    /**
     * Binding to the Activity is done by hand in attachToEngineIfNeeded.
     */
    override fun shouldAttachEngineToActivity(): Boolean {
        return false
    }

    override fun shouldRestoreAndSaveState(): Boolean {
        return true
    }
}
