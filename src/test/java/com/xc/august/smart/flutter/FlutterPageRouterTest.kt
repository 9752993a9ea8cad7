package com.xc.august.smart.flutter

import com.minotia.flutter_plugin.XCFlutterActivity
import com.minotia.flutter_plugin.XCFlutterApp
import com.minotia.flutter_plugin.XCFlutterConfig
import com.minotia.flutter_plugin.XCFlutterPlugin
import com.net.api.RpcApi
import com.net.api.base.RpcManager
import com.xc.august.smart.AppTestRunner
import com.xc.august.smart.Screens.app
import com.xc.august.smart.Screens.find
import com.xc.august.smart.Screens.follow
import com.xc.august.smart.Screens.logIn
import com.xc.august.smart.Screens.nextStarted
import com.xc.august.smart.Screens.settle
import com.xc.august.smart.Screens.start
import com.xc.august.smart.StandInCloud
import com.xc.august.smart.cache.UserCache
import com.xc.august.smart.mvvm.activity.MainActivity
import common.device.DeviceAdvinfo
import io.flutter.embedding.engine.FlutterEngineCache
import io.flutter.plugin.common.MethodChannel
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import velbevio.VelbeVioNew

/** Flutter pages opened from native screens: FlutterPageRouter -> XCFlutterNative -> the host activity. */
@RunWith(AppTestRunner::class)
class FlutterPageRouterTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun cloud() {
            StandInCloud.start()
        }
    }

    @Test
    fun aLampInTheHomeListOpensTheLampPageWithItsDevice() {
        StandInCloud.register("lamp@example.com", "abc12345")
        StandInCloud.addDevice("lamp@example.com", "abc12345", "LAMP000001", "Lamp")
        // Gives the device a model whose config carries class_code LAMP; the tap is expected to
        // lead to the lamp page.
        StandInCloud.start().store.registerModel("LAMP000001", "LAMP01", """{"mconf":[{"class_code":"LAMP"}]}""", "LAMP")
        val login = start("com.xc.august.smart.mvvm.activity.LoginActivity")
        logIn(login, "lamp@example.com", "abc12345")
        val main = follow(login, 5000)
        // Lets the Home list finish its device fetch and its network check before the lamp is
        // looked up.
        settle(5000)

        find(main, "Lamp")!!.performClick()
        val page = nextStarted(main)!!

        // The tap's intent names the host activity, the page URL and a map of the did and sdid.
        assertEquals(CustomBoostFlutterActivity::class.java.name, page.component!!.className)
        assertEquals("flutter?LampPage", page.getStringExtra(XCFlutterConfig.EXTRA_URL))
        assertEquals(
            hashMapOf("kDid" to "LAMP000001", "kSdid" to ""),
            page.getSerializableExtra(XCFlutterConfig.EXTRA_PARAM))

        // the host activity shows the route to the Dart side
        val engine = FlutterEngineCache.getInstance().get(XCFlutterApp.XC_FLUTTER_ENGINE_ID)!!
        val shown = mutableListOf<Any?>()
        // The handler is installed before the page starts, so its onContainerAppeared call is
        // recorded; answering success completes the call.
        MethodChannel(engine.dartExecutor.dartSide, XCFlutterPlugin.CHANNEL_NAME).setMethodCallHandler { call, result ->
            if (call.method == "onContainerAppeared") shown.add((call.arguments as Map<*, *>)["url"])
            result.success(null)
        }
        start(page)
        // Exactly one appearance, with the page's URL.
        assertEquals(listOf("flutter?LampPage"), shown)

        // the page reads its device from the app's device cache, which the Home list filled
        var device: Any? = null
        // The assertion reads device right after this call with no settle, so the answer must
        // arrive within invokeMethod; the bytes are parsed as a DeviceAdvinfo.
        MethodChannel(engine.dartExecutor.dartSide, "com.xcthings.device.cache").invokeMethod(
            "queryDevice", mapOf("did" to "LAMP000001", "sdid" to ""), object : MethodChannel.Result {
                override fun success(result: Any?) { device = result }
                override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) {}
                override fun notImplemented() {}
            })
        assertEquals("Lamp", DeviceAdvinfo.parseFrom(device as ByteArray).name)
    }

    @Test
    fun anAccountSwitchedOnTheSwitchAccountPageOpensMainSignedInAsIt() {
        StandInCloud.register("switch@example.com", "abc12345")
        // Logs in straight through the client; the trailing lambda is the header listener.
        val login = RpcManager.getInstance().login(
            "switch@example.com", "abc12345", RpcApi.ACCOUNT_TYPE.EMAIL, "1", "", "", "en") { }
        val page = start(XCFlutterActivity.withCachedEngine(CustomBoostFlutterActivity::class.java)
            .pageUrl("flutter?SwitchAccountPage").pageParams(hashMapOf()).build(app))

        val engine = FlutterEngineCache.getInstance().get(XCFlutterApp.XC_FLUTTER_ENGINE_ID)!!
        // Builds the response the Dart side sends after a switch from the login's own ids and
        // tokens, and sends it as bytes under "resp".
        val resp = VelbeVioNew.Resp.newBuilder().setUserId(login.userId).setAccessToken(login.accessToken)
            .setRefreshToken(login.refreshToken).setProfile(login.profile).build()
        MethodChannel(engine.dartExecutor.dartSide, "com.xcthings.thrid.login")
            .invokeMethod("switchAccountSucceed", mapOf("resp" to resp.toByteArray()))

        // The page must start MainActivity, and the switched account's token must be the cached
        // one.
        assertEquals(MainActivity::class.java.name, nextStarted(page)?.component?.className)
        assertEquals(login.accessToken, UserCache.INSTANCE.accessToken)
    }
}
