/*
 * Checks the wallet against StandInCloud: the balance shown, topping up with a card number and
 * code, which goods the online top-up lists, and the services tab after its page is rebuilt.
 * wallet() registers and signs in with country code "86", then opens WalletActivity; topUp() goes
 * from the wallet to the top-up screen, picks the card tab, fills in number and code and confirms.
 * The result is read from the latest toast and from total_amount on the wallet screen that is
 * still open. Cards and goods live in the shared store, so each test issues its own card number.
 */
package com.xc.august.smart.mvvm

import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import gift.GiftReceiveAdd
import com.net.api.base.RpcManager
import com.xc.august.smart.AppTestRunner
import com.xc.august.smart.R
import com.xc.august.smart.Screens.app
import com.xc.august.smart.Screens.find
import com.xc.august.smart.Screens.follow
import com.xc.august.smart.StandInCloud
import com.xc.august.smart.cache.UserCache
import com.xc.august.smart.Screens.start
import com.xc.august.smart.mvvm.activity.TopUpActivity
import com.xc.august.smart.mvvm.adapter.LazyFragmentPagerAdapter
import com.xc.august.smart.mvvm.adapter.WalletServiceAdapter
import com.xc.august.smart.mvvm.activity.WalletActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowToast

/** The wallet's balance and topping it up with a card code. */
@RunWith(AppTestRunner::class)
class WalletTest {
    companion object {
        private const val PASSWORD = "abc12345"

        @JvmStatic
        @BeforeClass
        fun cloud() {
            StandInCloud.start()
        }
    }

    private fun wallet(email: String): WalletActivity {
        StandInCloud.register(email, PASSWORD, "86")
        Session.signIn(email, PASSWORD, "86")
        // Cast so topUp can take the wallet screen and follow from it.
        return start(Intent(app, WalletActivity::class.java)) as WalletActivity
    }

    private fun topUp(wallet: WalletActivity, number: String, code: String): TopUpActivity {
        find(wallet, "wallet_top_up")!!.performClick()
        val topUp = follow(wallet) as TopUpActivity
        // The card form sits behind the card top-up tab, found by its text.
        find(topUp, app.getString(R.string.top_up_card_top_up))!!.performClick()
        // Lets the card tab show before its fields are filled.
        Session.frames(500)
        (find(topUp, "card_number") as TextView).text = number
        (find(topUp, "pwd") as TextView).text = code
        find(topUp, "card_sure")!!.performClick()
        // Waits for the top-up answer, which sets the toast and may close the screen.
        Session.frames()
        return topUp
    }

    @Test
    fun cardCodeTopsUpTheBalanceShown() {
        // A card worth 50.0 CNY with code 7788.
        StandInCloud.start().store.issueCard("CARD0001", "7788", 50.0, "CNY")
        val wallet = wallet("wallet1@example.com")
        assertEquals("0.0", (find(wallet, "total_amount") as TextView).text.toString())
        val topUp = topUp(wallet, "CARD0001", "7788")
        // The toast joins the top_up_money text with "¥" and the amount, giving "¥50.0".
        assertEquals(app.getString(R.string.top_up_money) + "¥50.0", ShadowToast.getTextOfLatestToast())
        assertTrue(topUp.isFinishing)
        // The wallet screen stayed open during the top-up and now shows the new balance.
        assertEquals("50.0", (find(wallet, "total_amount") as TextView).text.toString())
        find(wallet, app.getString(R.string.top_up_record))!!.performClick()
        Session.frames()
        // The record tab lists the card number that was used.
        assertNotNull(find(wallet, "CARD0001"))
    }

    @Test
    fun onlineTopUpListsTheTopUpGoodsOnly() {
        StandInCloud.start().store.publish("SKUList", 4, mapOf("sku_code" to "TU50", "name" to "Top up 50", "price" to "50", "unit" to "CNY"))
        // A second item published with a different first argument, which the top-up page must not
        // list.
        StandInCloud.start().store.publish("SKUList", 1, mapOf("sku_code" to "CV30C", "name" to "Plan 30", "price" to "30", "unit" to "CNY"))
        val wallet = wallet("wallet4@example.com")
        find(wallet, "wallet_top_up")!!.performClick()
        val topUp = follow(wallet)
        Session.frames()
        assertNotNull(find(topUp, "Top up 50"))
        assertNull(find(topUp, "Plan 30"))
    }

    @Test
    fun myServicesPageIsShownAgainAfterTheOtherTabs() {
        StandInCloud.start().store.offerGift("G7", """{"en":"7 days free"}""", """{"en":"cloud"}""", 200, 1, 7 * 86400L)
        StandInCloud.register("wallet3@example.com", PASSWORD, "86")
        StandInCloud.addDevice("wallet3@example.com", PASSWORD, "WALLET0003", "Porch", "86")
        Session.signIn("wallet3@example.com", PASSWORD, "86")
        // Receives the gift for the device straight through RPC, so the services tab has "Porch"
        // to list.
        RpcManager.getInstance().giftReceive(UserCache.INSTANCE.accessToken, "WALLET0003", "", "G7", GiftReceiveAdd.SubInfo.getDefaultInstance(), Session.quiet)
        val wallet = wallet("wallet3@example.com")
        val pager = find(wallet, "wallet_pager") as ViewPager
        Session.frames()
        // as a tap on a tab moves the pager: the first page's view is dropped, then made again
        for (page in listOf(2, 0)) {
            pager.setCurrentItem(page, false)
            Session.frames()
        }
        // requireView throws if the first page's view was not made again.
        val services = (pager.adapter as LazyFragmentPagerAdapter).fragments[0].requireView()
        val list = services.findViewById<RecyclerView>(R.id.rv).adapter as WalletServiceAdapter
        // The rebuilt list still holds exactly the one service, named after the device.
        assertEquals(listOf("Porch"), list.data.map { it.name })
    }

    @Test
    fun unknownOrUsedCardLeavesTheBalance() {
        StandInCloud.start().store.issueCard("CARD0002", "1122", 20.0, "CNY")
        val wallet = wallet("wallet2@example.com")
        topUp(wallet, "CARD0002", "9999")
        // A wrong code for a known card gives top_up_not_exist.
        assertEquals(app.getString(R.string.top_up_not_exist), ShadowToast.getTextOfLatestToast())
        topUp(wallet, "CARD0002", "1122")
        topUp(wallet, "CARD0002", "1122")
        // The first use with the right code works; the second use of the same card gives
        // top_up_used.
        assertEquals(app.getString(R.string.top_up_used), ShadowToast.getTextOfLatestToast())
        // Only one of the three tries added money: 20.0 in all.
        assertEquals("20.0", (find(wallet, "total_amount") as TextView).text.toString())
    }
}
