package com.xc.august.smart

import android.content.Intent
import com.xc.august.smart.Screens.app
import com.xc.august.smart.Screens.find
import com.xc.august.smart.Screens.follow
import com.xc.august.smart.Screens.inBuild
import com.xc.august.smart.Screens.logIn
import com.xc.august.smart.Screens.nextStarted
import com.xc.august.smart.Screens.settle
import com.xc.august.smart.Screens.start
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assume.assumeTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import com.xc.august.smart.utils.LanguageUtils
import com.xc.august.smart.receiver.HuaWeiMsgReceiver
import com.xc.august.smart.receiver.XiaoMiMessageReceiver
import com.huawei.hms.push.RemoteMessage
import com.xiaomi.mipush.sdk.MiPushMessage
import com.xc.august.smart.AppTestRunner

/**
 * The start of the app against the stand-in cloud: first launch, log in, the Home tab. Skipped
 * while the start path (MyApp and its screens) is still off the build.
 */
@RunWith(AppTestRunner::class)
class StartPathTest {
    companion object {
        private const val PKG = "com.xc.august.smart.mvvm.activity."
        private const val PASSWORD = "abc12345"

        /**
         * True only when inBuild finds both MyApp and SplashActivity; both the class setup and the
         * per-test assumption use it.
         */
        private fun startPathInBuild() = inBuild("com.xc.august.smart.app.MyApp") && inBuild(PKG + "SplashActivity")

        /** Before the application is made, so that the app's client points at the stand-in. */
        @JvmStatic
        @BeforeClass
        fun cloud() {
            if (startPathInBuild()) StandInCloud.start()
        }
    }

    @Before
    fun skipUntilInBuild() {
        // A false assumption marks each test skipped rather than failed; the second half also
        // needs the running application itself to be MyApp, not just present in the build.
        assumeTrue(startPathInBuild() && app.javaClass.name == "com.xc.august.smart.app.MyApp")
    }

    @Test
    fun firstLaunchAsksForPrivacyThenShowsLogin() {
        val splash = start(PKG + "SplashActivity")
        // Accepting the privacy prompt is what lets the splash move on; nextStarted waits up to
        // 5000 ms and gives null if nothing starts, which fails the assert with a null class name.
        find(splash, "agree_register")!!.performClick()
        assertEquals(PKG + "LoginActivity", nextStarted(splash, 5000)?.component?.className)
    }

    @Test
    fun languageChosenFromTheLoginToolbarRetitlesTheLoginScreen() {
        val login = start(PKG + "LoginActivity")
        find(login, "tv_right")!!.performClick()
        // follow returns the activity that the toolbar click started, so its class can be checked
        // before choosing a language.
        val languages = follow(login)
        assertEquals(PKG + "LanguageSwitchActivity", languages.javaClass.name)
        find(languages, "简体中文")!!.performClick()
        // settle lets the work posted by the click run before the stored language is read.
        settle()
        assertEquals(LanguageUtils.CN, LanguageUtils.getLanguage())
    }

    @Test
    fun rightPasswordOpensMainScreen() {
        StandInCloud.register("right@example.com", PASSWORD)
        val login = start(PKG + "LoginActivity")
        logIn(login, "right@example.com", PASSWORD)
        assertEquals(PKG + "MainActivity", nextStarted(login, 5000)?.component?.className)
    }

    @Test
    fun wrongPasswordStaysWithTheError() {
        StandInCloud.register("wrong@example.com", PASSWORD)
        val login = start(PKG + "LoginActivity")
        logIn(login, "wrong@example.com", "xyz98765")
        // No new activity within 3000 ms counts as staying on the login screen, and the error_808
        // text must then be shown there.
        assertNull(nextStarted(login, 3000))
        assertNotNull(find(login, app.getString(R.string.error_808)))
    }

    @Test
    fun homeTabListsTheAccountsDevices() {
        StandInCloud.register("home@example.com", PASSWORD)
        // Both devices are added before logging in, so the Home list gets them from its first
        // fetch.
        StandInCloud.addDevice("home@example.com", PASSWORD, "HOME000001", "Porch")
        StandInCloud.addDevice("home@example.com", PASSWORD, "HOME000002", "Garden")
        val login = start(PKG + "LoginActivity")
        logIn(login, "home@example.com", PASSWORD)
        // follow waits up to 5000 ms for the screen the login starts.
        val main = follow(login, 5000)
        // The list waits up to 2 s for the devices' network check before it shows.
        settle(5000)
        assertNotNull(find(main, "Porch"))
        assertNotNull(find(main, "Garden"))
        assertNotNull(find(main, app.getString(R.string.home_my_device)))
    }

    @Test
    fun doorbellPushOpensTheCallScreen() {
        StandInCloud.register("push@example.com", PASSWORD)
        val login = start(PKG + "LoginActivity")
        logIn(login, "push@example.com", PASSWORD)
        assertNotNull(nextStarted(login, 5000))
        // Seconds since the epoch, as the push JSON carries it; the call screen must get it back
        // in milliseconds, e.g. 1700000000 becomes 1700000000000 at the last assertion.
        val now = System.currentTimeMillis() / 1000
        // The push travels as the msg_custom extra on the splash intent; the splash hands it to
        // PushActivity, which in turn starts the call screen with the did and time.
        val splash = start(Intent().setClassName(app, PKG + "SplashActivity")
            .putExtra("msg_custom", """{"cid":1,"did":"PUSH000001","timestamp":$now,"pint":[83]}"""))
        // The privacy prompt is shown again, and the push is only routed once it is accepted.
        find(splash, "agree_register")!!.performClick()
        val push = follow(splash, 5000)
        assertEquals(PKG + "PushActivity", push.javaClass.name)
        val call = nextStarted(push, 5000)!!
        assertEquals(PKG + "DoorBellCallActivity", call.component?.className)
        assertEquals("PUSH000001", call.getStringExtra("did"))
        assertEquals(now * 1000, call.getSerializableExtra("time"))
    }

    @Test
    fun huaweiPushWithNoDataIsTakenWithoutACrash() {
        // The test passes when onMessageReceived returns without throwing.
        HuaWeiMsgReceiver().onMessageReceived(RemoteMessage(""))
    }

    @Test
    fun xiaomiPushClickOpensThePushScreen() {
        val message = MiPushMessage().apply { extra["intent_uri"] = "com.xc.august.smart://push?value=%7B%7D" }
        XiaoMiMessageReceiver().onNotificationMessageClicked(app, message)
        // The receiver starts an intent for the link; resolving it through the package manager
        // shows which manifest activity takes that link.
        val link = shadowOf(app).nextStartedActivity
        assertEquals(PKG + "PushActivity", app.packageManager.resolveActivity(link, 0)?.activityInfo?.name)
    }
}
