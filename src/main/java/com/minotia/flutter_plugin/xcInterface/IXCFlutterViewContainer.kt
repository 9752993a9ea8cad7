package com.minotia.flutter_plugin.xcInterface

import android.app.Activity
import java.lang.ref.WeakReference

/**
 * A native page that shows the shared Flutter engine.
 */
interface IXCFlutterViewContainer {
    fun activity(): WeakReference<Activity>
    fun url(): String?
    fun params(): HashMap<String, Any>?
    fun uniqueID(): String
    fun finishViewContainer(result: HashMap<String, Any>)
    fun detachFromEngineIfNeeded()
    fun isPause(): Boolean
}
