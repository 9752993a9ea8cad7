/*
 * Before each test XCFlutterApp starts the cached engine, and a handler set on the engine's Dart
 * side of the plugin channel records every call and answers onBackPressed with dartHandlesBack;
 * after each test the engine is removed from the cache. The tests launch XCFlutterActivity through
 * Robolectric and check what reaches Dart, which activity the engine is attached to, the container
 * stack, back handling, and route requests reaching the NativeRouteInterface.
 */
package com.minotia.flutter_plugin

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.minotia.flutter_plugin.xcInterface.NativeRouteInterface
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.FlutterEngineCache
import io.flutter.plugin.common.MethodChannel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import com.xc.august.smart.AppTestRunner

@RunWith(AppTestRunner::class)
class XCFlutterActivityTest {

    private val app: Application = ApplicationProvider.getApplicationContext()
    private val routes = mutableListOf<String>()
    private lateinit var engine: FlutterEngine
    private val dartCalls = mutableListOf<Pair<String, Any?>>()
    /**
     * What the Dart-side handler answers to onBackPressed.
     */
    private var dartHandlesBack = false

    private val nativeRoutes = object : NativeRouteInterface {
        override fun pushNativeRoute(url: String, params: HashMap<String, Any>, requestCode: Int) {
            routes.add("native:$url")
        }

        override fun pushFlutterRoute(url: String, params: HashMap<String, Any>, requestCode: Int) {
            routes.add("flutter:$url")
        }
    }

    @Before
    fun startEngine() {
        // The next line reads engine, so the callback must have run before initApp returns.
        XCFlutterApp.instance.initApp(app, nativeRoutes) { engine = it }
        // the Dart side of the container plugin
        MethodChannel(engine.dartExecutor.dartSide, XCFlutterPlugin.CHANNEL_NAME).setMethodCallHandler { call, result ->
            dartCalls.add(call.method to call.arguments)
            result.success(if (call.method == "onBackPressed") dartHandlesBack else null)
        }
    }

    @After
    fun dropEngine() {
        // Clears the cache entry so the engine is not left in FlutterEngineCache after the test.
        FlutterEngineCache.getInstance().remove(XCFlutterApp.XC_FLUTTER_ENGINE_ID)
    }

    /**
     * setup drives the activity through create, start and resume; the kDid param is what
     * onContainerAppeared must echo back.
     */
    private fun launch(url: String) = Robolectric.buildActivity(
        XCFlutterActivity::class.java,
        XCFlutterActivity.withCachedEngine(XCFlutterActivity::class.java)
            .pageUrl(url).pageParams(hashMapOf("kDid" to "d1")).build(app)
    ).setup()

    @Test
    fun initAppStartsOneCachedEngineWithThePluginRegistered() {
        // A second initApp must hand its callback the engine that is already cached.
        XCFlutterApp.instance.initApp(app, nativeRoutes) { assertSame(engine, it) }
        assertTrue(engine.dartExecutor.isExecutingDart)
        assertNotNull(XCFlutterApp.instance.flutterPlugin())
    }

    @Test
    fun aShownPageTellsFlutterItsRouteAndHoldsTheEngine() {
        val activity = launch("flutter?LampPage").get()

        // The last onContainerAppeared call carries url, params and uniqueId in a map.
        val appeared = dartCalls.last { it.first == "onContainerAppeared" }.second as Map<*, *>
        assertEquals("flutter?LampPage", appeared["url"])
        assertEquals(mapOf("kDid" to "d1"), appeared["params"])
        assertEquals(activity.uniqueID(), appeared["uniqueId"])
        assertSame(activity, engine.activityControlSurface.attachedActivity)
        assertSame(activity, XCContainerManager.instance.topContainer())
    }

    @Test
    fun aSecondPageTakesTheEngineAndClosingItLeavesTheFirst() {
        val first = launch("flutter?LampPage")
        val second = launch("flutter?SocketPage")
        assertSame(second.get(), engine.activityControlSurface.attachedActivity)

        // Closing the second page and resuming the first must give the engine and the top of the
        // container stack back to the first, with exactly one onContainerDestroyed sent.
        second.pause().stop().destroy()
        first.resume()

        assertSame(first.get(), XCContainerManager.instance.topContainer())
        assertSame(first.get(), engine.activityControlSurface.attachedActivity)
        assertEquals(1, dartCalls.count { it.first == "onContainerDestroyed" })
    }

    @Test
    fun backIsLeftToFlutterWhenItHandlesItAndFinishesOtherwise() {
        val activity = launch("flutter?LampPage").get()

        dartHandlesBack = true
        // With Dart answering true the activity stays open; with false it finishes.
        activity.onBackPressed()
        assertFalse(activity.isFinishing)

        dartHandlesBack = false
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun routeRequestsFromFlutterReachTheApp() {
        val dart = MethodChannel(engine.dartExecutor.dartSide, XCFlutterPlugin.CHANNEL_NAME)
        // Calls made from the Dart side go to the plugin, and the assert right after them expects
        // both to have reached nativeRoutes in order.
        dart.invokeMethod("pushNativeRoute", mapOf("url" to "com.example.Settings"))
        dart.invokeMethod("pushFlutterRoute", mapOf("url" to "flutter?AlbumPage"))
        assertEquals(listOf("native:com.example.Settings", "flutter:flutter?AlbumPage"), routes)
    }
}
