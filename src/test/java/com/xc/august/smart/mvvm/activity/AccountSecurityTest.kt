/*
 * Checks account security flows against StandInCloud: binding and changing a phone, deleting the
 * account, setting a pattern lock, and the business home. Codes are asked for through the screens'
 * view models and read back from the store with issuedCode, so tests never need a real message.
 * login() tries a fresh RPC login and returns a Result, which lets a test show which credentials
 * still work after a change. draw() turns dot numbers into touch events on the lock view.
 */
package com.xc.august.smart.mvvm.activity

import android.content.Intent
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import com.net.api.RpcApi
import com.net.api.base.OnHeaderRespListener
import com.net.api.base.RpcManager
import com.xc.august.smart.AppTestRunner
import com.xc.august.smart.Screens.app
import com.xc.august.smart.Screens.find
import com.xc.august.smart.Screens.nextStarted
import com.xc.august.smart.Screens.settle
import com.xc.august.smart.Screens.start
import com.xc.august.smart.StandInCloud
import com.xc.august.smart.cache.UserCache
import com.xc.august.smart.entries.uniform.InputType
import com.xc.august.smart.mvvm.Session
import com.xc.august.smart.mvvm.fragment.HomeFragmentForB
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith

/** Account security: binding and changing the phone, deleting the account, a business account's home. */
@RunWith(AppTestRunner::class)
class AccountSecurityTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun cloud() {
            StandInCloud.start()
        }
    }

    /**
     * A getter, so each use calls StandInCloud.start() again to reach the store.
     */
    private val store get() = StandInCloud.start().store

    /**
     * runCatching turns a refused login into a failed Result instead of a thrown error; it uses
     * SignedIn.PASSWORD and the country code in UserCache.
     */
    private fun login(account: String, type: RpcApi.ACCOUNT_TYPE) = runCatching {
        RpcManager.getInstance().login(account, SignedIn.PASSWORD, type, UserCache.INSTANCE.countryCode, "", "", "en", OnHeaderRespListener { })
    }

    private fun bindPhone(phone: String) {
        val bind = start(BindActivity::class.java.name) as BindActivity
        bind.mViewModel.getCode(phone)
        // Lets the code be issued before the store is asked for it; the !! fails the test if no
        // code was issued.
        settle(1000)
        bind.mViewModel.bindEmailOrPhone(phone, store.issuedCode(phone)!!)
        settle(1000)
    }

    @Test
    fun boundPhoneIsShownBesideThePasswordRow() {
        SignedIn.account("bind@example.com")
        bindPhone("5551230001")
        val security = start(AccountSecurityActivity::class.java.name)
        assertEquals("5551230001", (find(security, "info_account") as TextView).text.toString())
        assertNotNull(find(security, "info_click_pwd"))
    }

    @Test
    fun changedPhoneLogsInAndTheOldOneNoLonger() {
        SignedIn.account("move@example.com")
        bindPhone("5551230002")
        val change = start(ChangePhoneActivity::class.java.name) as ChangePhoneActivity
        // Both codes are asked for before changePhone, which needs the old phone's code and the
        // new one's.
        change.mViewModel.getOldPhoneCode()
        change.mViewModel.getNewPhoneCode("5551230003")
        settle(1000)
        change.mViewModel.changePhone(store.issuedCode("5551230002")!!, store.issuedCode("5551230003")!!, "5551230003")
        // A successful change sends the app to the login screen within 5 s.
        assertEquals(LoginActivity::class.java.name, nextStarted(change, 5000)?.component?.className)
        assertTrue(login("5551230003", RpcApi.ACCOUNT_TYPE.MOBILE).isSuccess)
        assertTrue(login("5551230002", RpcApi.ACCOUNT_TYPE.MOBILE).isFailure)
    }

    @Test
    fun accountIsDeletedOnlyWithItsPassword() {
        SignedIn.account("gone@example.com")
        val input = start(Intent(app, ManualInputActivity::class.java).putExtra("type", InputType.UNREGISTER)) as ManualInputActivity
        // A wrong password leaves the account in place, as the login right after shows.
        input.mViewModel.unregister("wrong9999")
        settle(1000)
        assertTrue(login("gone@example.com", RpcApi.ACCOUNT_TYPE.EMAIL).isSuccess)
        input.mViewModel.unregister(SignedIn.PASSWORD)
        // The right password deletes it: the app goes to login and the account can no longer log
        // in.
        assertEquals(LoginActivity::class.java.name, nextStarted(input, 5000)?.component?.className)
        assertTrue(login("gone@example.com", RpcApi.ACCOUNT_TYPE.EMAIL).isFailure)
    }

    /** Draws through these dots (1 to 9, left to right, then top to bottom) and lifts the finger. */
    private fun draw(lock: View, vararg dots: Int) {
        // Dot d sits in column (d-1)%3 and row (d-1)/3, at quarter steps of the view's width for
        // both axes; dot 6 is column 2, row 1, so x = 3w/4 and y = w/2.
        fun at(dot: Int, action: Int) = MotionEvent.obtain(0, 0, action, lock.width * ((dot - 1) % 3 + 1) / 4f, lock.width * ((dot - 1) / 3 + 1) / 4f, 0)
        // The first dot presses down and every later dot moves, so the pattern is one stroke.
        dots.forEachIndexed { i, dot -> lock.dispatchTouchEvent(at(dot, if (i == 0) MotionEvent.ACTION_DOWN else MotionEvent.ACTION_MOVE)) }
        // Lifting at the last dot ends the stroke.
        lock.dispatchTouchEvent(at(dots.last(), MotionEvent.ACTION_UP))
    }

    @Test
    fun withNoPatternTheLoginPasswordLeadsToSettingOne() {
        SignedIn.account("pattern@example.com")
        // With no pattern set, this input screen asks for the login password first.
        val input = start(Intent(app, ManualInputActivity::class.java).putExtra("type", InputType.NOPATTERNLOCK))
        (find(input, "uniform_input") as TextView).text = SignedIn.PASSWORD
        find(input, "manual_input_sure")!!.performClick()
        val pattern = start(nextStarted(input, 5000)!!) as PatternLockActivity
        // One frame is drawn before the touches go to the lock view.
        Session.draw(pattern)
        val lock = find(pattern, "pattern_lock")!!
        draw(lock, 1, 2, 3, 6, 9)
        // Drawn a second time to confirm the pattern.
        draw(lock, 1, 2, 3, 6, 9)
        find(pattern, "pattern_lock_sure")!!.performClick()
        settle(1000)
        // After confirming, the cloud holds a non-empty unlock value for the account.
        assertTrue(RpcManager.getInstance().unlockGet(UserCache.INSTANCE.accessToken, OnHeaderRespListener { }).unlockValue.isNotEmpty())
    }

    @Test
    fun aPatternThatJumpsOverDotsConfirmsTheOneDrawnThroughThem() {
        SignedIn.account("skip@example.com")
        val pattern = start(PatternLockActivity::class.java.name)
        Session.draw(pattern)
        val lock = find(pattern, "pattern_lock")!!
        // 2 and 6 lie on the way and count as drawn
        draw(lock, 1, 3, 9)
        draw(lock, 1, 2, 3, 6, 9)
        // The sure button is enabled only when the two drawings match, so the jump from 1 to 3 to
        // 9 counted as 1, 2, 3, 6, 9.
        assertTrue(find(pattern, "pattern_lock_sure")!!.isEnabled)
    }

    @Test
    fun businessAccountOpensTheBusinessHome() {
        StandInCloud.register("biz@example.com", SignedIn.PASSWORD)
        // The role is set before sign-in, so the session starts as a business account.
        store.setRole("biz@example.com", 1)
        SignedIn.account("biz@example.com")
        val main = start(MainActivity::class.java.name) as MainActivity
        // The main screen holds the HomeFragmentForB fragment.
        assertTrue(main.supportFragmentManager.fragments.any { it is HomeFragmentForB })
    }
}
