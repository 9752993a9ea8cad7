/*
 * Walks the account screens as a user would. Each step finds views by id name or visible text
 * through Screens, types into them, clicks, and follows the next started activity, asserting its
 * class name. The cloud is started once for the class, and codes are read from its store after the
 * app has asked for them. registerUpToTheCode and meAndProfile are the shared routes the tests
 * branch from.
 */
package com.xc.august.smart

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.widget.ImageView
import android.widget.TextView
import com.net.api.RpcApi
import com.net.api.base.OnHeaderRespListener
import com.net.api.base.RpcManager
import com.xc.august.smart.Screens.app
import com.xc.august.smart.Screens.find
import com.xc.august.smart.Screens.follow
import com.xc.august.smart.Screens.logIn
import com.xc.august.smart.Screens.nextStarted
import com.xc.august.smart.Screens.settle
import com.xc.august.smart.Screens.start
import com.xc.august.smart.cache.UserCache
import com.xc.august.smart.widge.EditVerifyCode3
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The account screens from the login screen, against the stand-in cloud: register, forgotten
 * password, and the profile with its logout.
 */
@RunWith(AppTestRunner::class)
class AccountPathTest {
    companion object {
        /**
         * Activity class names are checked as this package plus the simple name.
         */
        private const val PKG = "com.xc.august.smart.mvvm.activity."
        private const val PASSWORD = "abc12345"

        @JvmStatic
        @BeforeClass
        fun cloud() {
            StandInCloud.start()
        }
    }

    /**
     * Settling after setting the text lets the screen react to it before the next click.
     */
    private fun type(activity: Activity, id: String, text: String) {
        (find(activity, id) as TextView).text = text
        settle()
    }

    /**
     * The code the server issued for this account. The !! requires the app to have asked for a
     * code first.
     */
    private fun sentCode(account: String) = StandInCloud.start().store.issuedCode(account)!!

    /** Types the code into the code boxes, one digit a box. */
    private fun typeCode(activity: Activity, code: String) {
        // The code is written one digit per child of the code widget, in order.
        val boxes = activity.findViewById<EditVerifyCode3>(R.id.verify_code).binding.verifyCode
        code.forEachIndexed { i, digit -> (boxes.getChildAt(i) as TextView).text = digit.toString() }
    }

    /**
     * Waits up to 5 seconds for the screen started from activity and fails unless it is the named
     * one.
     */
    private fun next(activity: Activity, name: String): Activity = follow(activity, 5000).also {
        assertEquals(PKG + name, it.javaClass.name)
    }

    /** From the login screen through the account and password steps to the code screen. */
    private fun registerUpToTheCode(account: String): Activity {
        val login = start(PKG + "LoginActivity")
        find(login, "register")!!.performClick()
        val register = next(login, "RegisterActivity")
        type(register, "register_account", account)
        find(register, "register_sure")!!.performClick()
        val password = next(register, "RegisterPasswordActivity")
        type(password, "pwd", PASSWORD)
        find(password, "register_sure")!!.performClick()
        return next(password, "RegisterCodeActivity")
    }

    @Test
    fun registerMakesTheAccountAndOpensMain() {
        val code = registerUpToTheCode("new@example.com")
        typeCode(code, sentCode("new@example.com"))
        assertEquals(PKG + "MainActivity", nextStarted(code, 5000)?.component?.className)
        assertEquals("new@example.com", UserCache.INSTANCE.user!!.email)
    }

    @Test
    fun aWrongCodeStaysWithTheError() {
        val code = registerUpToTheCode("typo@example.com")
        val sent = sentCode("typo@example.com")
        // Each digit is raised by one, wrapping 9 to 0 (409 becomes 510), so every digit differs
        // from the sent code.
        typeCode(code, sent.map { '0' + (it - '0' + 1) % 10 }.joinToString(""))
        // No screen may start within 3 seconds, and the error_802_803 string must be on screen.
        assertNull(nextStarted(code, 3000))
        assertNotNull(find(code, app.getString(R.string.error_802_803)))
    }

    @Test
    fun forgottenPasswordIsReplacedAndLogsIn() {
        // The account exists before the app starts. Its email is typed only on the login screen,
        // and RegisterActivity is confirmed without typing it again.
        StandInCloud.register("forgot@example.com", PASSWORD)
        val login = start(PKG + "LoginActivity")
        type(login, "login_account", "forgot@example.com")
        find(login, "forget_pwd")!!.performClick()
        val register = next(login, "RegisterActivity")
        find(register, "register_sure")!!.performClick()
        val code = next(register, "RegisterCodeActivity")
        typeCode(code, sentCode("forgot@example.com"))
        val password = next(code, "RegisterPasswordActivity")
        type(password, "pwd", "new54321")
        find(password, "register_sure")!!.performClick()
        assertEquals(PKG + "MainActivity", nextStarted(password, 5000)?.component?.className)
        // After the reset the old password must no longer work, either by throwing or by returning
        // no access token.
        val old = runCatching {
            RpcManager.getInstance().login(
                "forgot@example.com", PASSWORD, RpcApi.ACCOUNT_TYPE.EMAIL, "1", "", "", "en",
                OnHeaderRespListener { })
        }
        assertTrue(old.isFailure || old.getOrNull()?.accessToken.isNullOrEmpty())
    }

    @Test
    fun aboutShowsTheAppsVersion() {
        val about = start(PKG + "AboutUsActivity")
        // The version line is the current_version string, a space, then 1.0.
        assertEquals(app.getString(R.string.current_version) + " 1.0", (find(about, "build_version") as TextView).text.toString())
    }

    /** Logs in, opens Me and from there the profile. */
    private fun meAndProfile(email: String): Pair<Activity, Activity> {
        StandInCloud.register(email, PASSWORD)
        val login = start(PKG + "LoginActivity")
        logIn(login, email, PASSWORD)
        val main = follow(login, 5000)
        // The Me tab is clicked by its label text. After a second of settling, its account field
        // must show the email.
        find(main, app.getString(R.string.tab_bar_my))!!.performClick()
        settle(1000)
        assertEquals(email, (find(main, "mine_phone") as TextView).text.toString())
        find(main, "to_personal_information")!!.performClick()
        return main to next(main, "PersonalInformationActivity")
    }

    @Test
    fun profileShowsTheAccountAndLogsOut() {
        val (_, profile) = meAndProfile("me@example.com")
        find(profile, "logout")!!.performClick()
        settle()
        find(profile, "sure")!!.performClick()
        assertEquals(PKG + "LoginActivity", nextStarted(profile, 5000)?.component?.className)
        assertTrue(UserCache.INSTANCE.login)
    }

    /** Pictures are decoded for real (the picker's photo, the crop, the upload and the portrait shown). */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aPickedPhotoBecomesThePortraitOnTheProfileAndMe() {
        val (main, profile) = meAndProfile("photo@example.com")
        // Granted before the portrait click so the app can ask for a picture without a permission
        // prompt.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        find(profile, "info_click_portrait")!!.performClick()
        settle()
        val photo = File(app.cacheDir, "photo.png")
        // A 300 by 200 red PNG in the cache directory is the picture the picker returns.
        photo.outputStream().use { Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        // Answers the picker request the profile made with the file's Uri. The test then takes the
        // crop screen that is started and hands its result code and intent back to the profile.
        shadowOf(profile).receiveResult(shadowOf(profile).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        val crop = follow(profile)
        shadowOf(profile).receiveResult(crop.intent, shadowOf(crop).resultCode, shadowOf(crop).resultIntent)
        settle(2000)
        // Both the profile and the Me screen must show a bitmap, so the new portrait reached each
        // of them.
        assertTrue(profile.findViewById<ImageView>(R.id.info_portrait).drawable is BitmapDrawable)
        assertTrue(main.findViewById<ImageView>(R.id.mine_portrait).drawable is BitmapDrawable)
    }
}
