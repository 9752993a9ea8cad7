/*
 * Covers the help and feedback screens against StandInCloud. Before each test, an account is
 * logged in by a direct RPC login, and its token is placed in UserCache. The first test goes from
 * the feedback list, through its popup menu, to the add screen, sends advice, and opens that
 * advice from the list. The second drives the add view model alone with a picture file that does
 * not exist and expects FAIL. The third checks that help on the mine tab opens a helpdesk URL
 * carrying the token and the API host.
 */
package com.xc.august.smart.mvvm.activity

import android.view.View
import android.widget.TextView
import com.bradalia.lib.base.LoadState
import com.net.api.RpcApi
import com.net.api.base.RpcManager
import com.xc.august.smart.AppTestRunner
import com.xc.august.smart.R
import com.xc.august.smart.Screens.app
import com.xc.august.smart.Screens.find
import com.xc.august.smart.Screens.nextStarted
import com.xc.august.smart.Screens.settle
import com.xc.august.smart.Screens.start
import com.xc.august.smart.StandInCloud
import com.xc.august.smart.cache.UserCache
import com.xc.august.smart.mvvm.viewmodel.AdviceAddAViewModel
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/** Help and feedback: the list of one's feedback and advice, adding advice, its detail. */
@RunWith(AppTestRunner::class)
class FeedbackAdviceTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun cloud() {
            StandInCloud.start()
        }
    }

    @Before
    fun logIn() {
        StandInCloud.register("advice@example.com", "abc12345")
        // Sets the token in UserCache directly, with no login screen; the help URL check below
        // expects this same token.
        UserCache.INSTANCE.accessToken = RpcManager.getInstance().login(
            "advice@example.com", "abc12345", RpcApi.ACCOUNT_TYPE.EMAIL, "1", "", "", "en") { }.accessToken
    }

    @Test
    fun adviceSentFromTheAddScreenIsListedAndOpensItsDetail() {
        val list = start(FeedbackAdviceActivity::class.java.name)
        find(list, "rl_right")!!.performClick()
        // The right-hand button opens a popup, and its item with id two leads to the add screen,
        // as the next assertion checks.
        shadowOf(app).latestPopupWindow.contentView.findViewById<View>(R.id.two).performClick()
        val add = start(nextStarted(list)!!)
        assertEquals(AdviceAddActivity::class.java, add.javaClass)

        (find(add, "advice_content") as TextView).text = "A dark theme, please"
        find(add, "advice_submit")!!.performClick()
        // Waits 1.5 seconds so the send finishes and the add screen closes.
        settle(1500)
        assertTrue(add.isFinishing)

        find(list, "A dark theme, please")!!.performClick()
        val detail = nextStarted(list)!!
        // The row hands the detail screen a type extra of 2; the 0 is only the default used if the
        // extra is missing.
        assertEquals(2, detail.getIntExtra("type", 0))
        val shown = start(detail)
        assertNotNull(find(shown, app.getString(R.string.mine_advice)))
        assertNotNull(find(shown, "A dark theme, please"))
    }

    @Test
    fun adviceWithAPictureThatCannotBeReadEndsInFailure() {
        val model = AdviceAddAViewModel(app)
        // The file is never created, so the upload cannot read it and the model has to end in
        // FAIL.
        model.addAdvice("A dark theme, please", listOf(File(app.cacheDir, "removed.jpg").path))
        settle(1500)
        assertEquals(LoadState.FAIL, model.mLoad.value)
    }

    @Test
    fun helpOnTheMineTabOpensTheHelpdeskPageForTheSignedInAccount() {
        SignedIn.account("help@example.com")
        val main = start(MainActivity::class.java.name)
        find(main, app.getString(R.string.tab_bar_my))!!.performClick()
        settle()
        find(main, "mine_click_help")!!.performClick()

        val page = nextStarted(main)!!
        assertEquals(ShoppingActivity::class.java.name, page.component!!.className)
        val url = page.getStringExtra("url")!!
        // The URL is passed as the assertion message, so a mismatch prints the whole URL.
        assertTrue(url, url.contains("/help/#/myhelpfeedback?token=${UserCache.INSTANCE.accessToken}&"))
        assertTrue(url, url.contains("&apigw=${RpcApi.HOST}&"))
    }
}
