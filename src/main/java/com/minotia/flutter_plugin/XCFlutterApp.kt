/*
 * Creates and looks up the single cached Flutter engine that every XCFlutterActivity shares, and
 * reaches the XCFlutterPlugin registered on it. initApp must run before flutterPlugin can return
 * anything, because the plugin is found through the engine stored in FlutterEngineCache.
 */
package com.minotia.flutter_plugin

import android.app.Application
import com.minotia.flutter_plugin.extension.logE
import com.minotia.flutter_plugin.xcInterface.NativeRouteInterface
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.FlutterEngineCache
import io.flutter.embedding.engine.dart.DartExecutor
import io.flutter.embedding.engine.plugins.FlutterPlugin
import kotlin.LazyThreadSafetyMode

class XCFlutterApp {

    companion object {

        val instance: XCFlutterApp by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            XCFlutterApp()
        }
        val XC_FLUTTER_ENGINE_ID = "com.xc.flutter.cache.engine"
    }

    private val TAG = "XCFlutterApp"

    fun initApp(app: Application, nativeRouteImply: NativeRouteInterface, complete: (FlutterEngine) -> Unit) {
        var engine: FlutterEngine? = engine()

        // Reuses an engine already cached under the ID, so repeated calls neither create a second
        // engine nor rerun the Dart entrypoint.
        if (engine == null) {
            engine = FlutterEngine(app)
            FlutterEngineCache.getInstance().put(XC_FLUTTER_ENGINE_ID, engine)
        }

        if (!engine.dartExecutor.isExecutingDart) {
            engine.dartExecutor.executeDartEntrypoint(
                DartExecutor.DartEntrypoint.createDefault()
            )
        }

        // The native route handler reaches the plugin only if it is registered on the engine;
        // otherwise this step is silently skipped.
        flutterPlugin()?.setNativeRouteImply(nativeRouteImply)
        complete(engine!!)
    }

    private fun engine(): FlutterEngine? {
        return FlutterEngineCache.getInstance().get(XC_FLUTTER_ENGINE_ID)
    }

    fun flutterPlugin(): XCFlutterPlugin? {
        val engine: FlutterEngine? = engine()
        if (engine == null) {
            logE("XCFlutterApp.initApp 未调用", TAG)
        }
        return engine?.let { flutterEngine ->
            try {
                //// 反射获取 Plugin 对象
                val clz = Class.forName("com.minotia.flutter_plugin.XCFlutterPlugin") as Class<out FlutterPlugin>
                // The class is loaded by name and the instance taken from the engine's plugin
                // registry; a lookup that throws gives null.
                flutterEngine.plugins[clz] as XCFlutterPlugin?
            } catch (e: Throwable) {
                e.printStackTrace()
                null
            }
        }
    }
}
