/*
 * Checks the cloud-storage plan screens end to end against StandInCloud: the order list, buying a
 * plan up to the checkout, paying by each way, taking a free gift, and the web pages reached from
 * more services. The companion publishes one plan and one pay choice once for the whole class, and
 * later tests rely on them, so the store outlives each test; each test therefore uses its own
 * email and device id. owner() must run first in a test, because it leaves the session token in
 * UserCache that the screens and orders() then use. Screens are driven through find and
 * performClick, or through Compose semantics, and the results are read back as started intents or
 * as orders fetched straight from RpcManager.
 */
package com.xc.august.smart.mvvm

import android.content.Intent
import android.widget.TextView
import com.net.api.base.RpcManager
import com.xc.august.smart.AppTestRunner
import com.xc.august.smart.R
import com.xc.august.smart.Screens.app
import com.xc.august.smart.Screens.find
import com.xc.august.smart.Screens.follow
import com.xc.august.smart.Screens.nextStarted
import com.xc.august.smart.Screens.start
import com.xc.august.smart.StandInCloud
import com.xc.august.smart.cache.UserCache
import com.xc.august.smart.mvvm.activity.CloudPlaybackActivity
import com.xc.august.smart.mvvm.activity.CloudVideoOrder2Activity
import com.xc.august.smart.mvvm.activity.CreditCardPayActivity
import com.xc.august.smart.mvvm.activity.GiftReceiveActivity
import com.xc.august.smart.mvvm.activity.CloudVideoOrderListActivity
import com.xc.august.smart.mvvm.activity.MoreServiceActivity
import com.xc.august.smart.mvvm.activity.PayActivity
import com.xc.august.smart.mvvm.activity.ShoppingActivity
import com.xc.august.smart.mvvm.activity.WebActivity
import com.xc.august.smart.entries.uniform.PayWay
import com.xc.august.smart.mvvm.viewmodel.HomeViewModel
import com.xc.august.smart.mvvm.viewmodel.toMsgRequest
import com.xc.august.smart.utils.ModeConfigUtil
import kotlinx.coroutines.runBlocking
import order.OrderCreate
import order.OrderCreate.SkuInfo
import order.OrderRenew
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Cloud-storage plans: the order list, buying a plan up to the checkout, paying (the billing stand-in answers unpaid). */
@RunWith(AppTestRunner::class)
class CloudPlanTest {
    companion object {
        private const val PASSWORD = "abc12345"
        /**
         * Model config given to owner's camera; the list test shows that a model registered with
         * "{}" is left out of the cloud list, and the gift test parses this same string to pick
         * where the camera opens.
         */
        private const val CLOUDS = """{"mconf":[{"conf":{"clouds":1}}]}"""

        @JvmStatic
        @BeforeClass
        fun cloud() {
            // The single plan the buy test expects: sku_code CV30 at price 9.9, which comes back
            // as the order's payPrice and the pay screen's sku_code extra.
            StandInCloud.start().store.publish("SKUList", 1,
                mapOf("sku_code" to "CV30", "name" to "30 days", "price" to "9.9", "unit" to "USD", "keep_timesec" to 604800))
            // Published once for the class, so every test's pay screen is offered the same single
            // choice.
            StandInCloud.start().store.publish("PayChoose", 0, mapOf("pay_type" to 1, "is_sub" to 1, "default" to 1))
        }
    }

    /** An account whose camera records to the cloud. */
    private fun owner(email: String, did: String) {
        // The order matters: addDevice logs in with this password, so the account must exist
        // first, and signIn comes last so the token it stores belongs to this account.
        StandInCloud.register(email, PASSWORD)
        StandInCloud.start().store.registerModel(did, "C1", CLOUDS, "IPAV")
        StandInCloud.addDevice(email, PASSWORD, did, "Porch")
        Session.signIn(email, PASSWORD)
    }

    /**
     * Reads the signed-in account's orders straight through RpcManager with the token that signIn
     * stored, not through any screen; callers use single(), so each test's fresh account must hold
     * exactly one order.
     */
    private fun orders() = RpcManager.getInstance().getOrderList(UserCache.INSTANCE.accessToken, 1, 10, 0, 0, 0, "", Session.quiet).ordersList

    @Test
    fun orderListShowsCloudCamerasAndOpensTheirPlans() {
        owner("list@example.com", "PLAN00001")
        StandInCloud.start().store.registerModel("PLAN00002", "L1", "{}", "LAMP")
        StandInCloud.addDevice("list@example.com", PASSWORD, "PLAN00002", "Garden")
        val more = start(Intent(app, MoreServiceActivity::class.java))
        find(more, "video_cloud")!!.performClick()
        // follow picks up the activity that the click started, here the order list.
        val list = follow(more)
        assertEquals(CloudVideoOrderListActivity::class.java, list.javaClass)
        // The list loads from the cloud after it opens, so time is let pass before its names are
        // searched.
        Session.frames()
        assertNull(find(list, "Garden"))
        find(list, "Porch")!!.performClick()
        // nextStarted gives the intent the click asked for, not a running activity, so the class
        // name and the did extra are checked on the intent.
        val plan = nextStarted(list)!!
        assertEquals(CloudVideoOrder2Activity::class.java.name, plan.component!!.className)
        assertEquals("PLAN00001", plan.getStringExtra("did"))
    }

    @Test
    fun buyingPlanCreatesUnpaidOrderAndOpensCheckout() {
        owner("buy@example.com", "PLAN00003")
        // Started with the same did and name extras that the list passes.
        val page = start(Intent(app, CloudVideoOrder2Activity::class.java).putExtra("did", "PLAN00003").putExtra("name", "Porch"))
        // outside mainland China the page opens the web shop first
        assertEquals(ShoppingActivity::class.java.name, nextStarted(page)!!.component!!.className)
        // Longer wait so the Compose plan screen can load the SKU before its button is looked for.
        Session.frames(2000)
        // The confirm button lives in Compose, so find cannot reach it; it is clicked through its
        // semantics.
        Session.composeClick(page, app.getString(R.string.confirm_the_opening))
        val pay = nextStarted(page)!!
        assertEquals(PayActivity::class.java.name, pay.component!!.className)
        // One click created exactly one order for this fresh account: unpaid (payStatus 0) and
        // priced at the published 9.9.
        val order = orders().single()
        assertEquals(0, order.payStatus)
        assertEquals(9.9, order.payPrice, 0.001)
        // The pay screen gets the same order in its "info" extra, so paying acts on the order just
        // created.
        assertEquals(order.orderId, (pay.getSerializableExtra("info") as OrderRenew.Resp).orderId)
        assertEquals("CV30", pay.getStringExtra("sku_code"))
    }

    /** A new order of the 30-day plan and its pay screen, as the plan screen opens it. */
    private fun payForANewOrder(did: String): Pair<OrderCreate.Resp, PayActivity> {
        // Creates the order directly instead of through the plan screen: one unit of CV30 for this
        // device.
        val created = RpcManager.getInstance().createOrder(UserCache.INSTANCE.accessToken, 2, did, 0, "",
            SkuInfo.newBuilder().setCount(1).setSkuCode("CV30").build(), Session.quiet)
        // Copies the created order's id, price and uint into the OrderRenew.Resp extra that
        // PayActivity reads, and casts the started screen so its view model can be reached.
        return created to start(Intent(app, PayActivity::class.java)
            .putExtra("info", OrderRenew.Resp.newBuilder().setOrderId(created.orderId).setPayPrice(created.payPrice).setUint(created.uint).build())
            .putExtra("did", did).putExtra("sku_code", "CV30")
            .putExtra("service_name", "Cloud").putExtra("service_detail", "30 days")) as PayActivity
    }

    @Test
    fun alipayAnswersUnpaidSoOrderStaysUnpaid() {
        owner("pay@example.com", "PLAN00004")
        val (_, pay) = payForANewOrder("PLAN00004")
        // Time to load the pay ways before the shown way is read.
        Session.frames()
        // With no way picked, the screen shows the pay_treasure name, so the sure click below pays
        // that way.
        assertEquals(app.getString(R.string.pay_treasure), (find(pay, "pay_way_name") as TextView).text.toString())
        find(pay, "sure")!!.performClick()
        Session.frames()
        // The pay_cancel toast shows the payment came back unpaid; the order stays at payStatus 0
        // and the button text is back to sure.
        assertEquals(app.getString(R.string.pay_cancel), ShadowToast.getTextOfLatestToast())
        assertEquals(0, orders().single().payStatus)
        assertEquals(app.getString(R.string.sure), (find(pay, "sure") as TextView).text.toString())
    }

    @Test
    fun receivedGiftOpensCloudPlaybackAndIsNoLongerOffered() {
        // Offered before the account exists, so the gift screen finds it as soon as it loads.
        StandInCloud.start().store.offerGift("G7", """{"en":"7 days free"}""", """{"en":"cloud"}""", 200, 1, 7 * 86400L)
        owner("gift@example.com", "PLAN00005")
        val gift = start(Intent(app, GiftReceiveActivity::class.java).putExtra("did", "PLAN00005")) as GiftReceiveActivity
        Session.frames()
        // giftDesc holds the offered gift, and cloud_name shows the "en" entry of its name JSON.
        assertEquals("G7", gift.mViewModel.giftDesc.value!!.giftCode)
        assertEquals("7 days free", (find(gift, "cloud_name") as TextView).text.toString())
        // Receives the gift through the view model directly rather than a button.
        gift.mViewModel.giftReceive(false, 20, "")
        Session.frames()
        // A successful receive closes the screen.
        assertEquals(true, gift.isFinishing)
        // toMsgRequest is a suspend function, hence runBlocking; with the CLOUDS config and the
        // gift received, it now routes the camera to cloud playback.
        val next = runBlocking { HomeViewModel(app).toMsgRequest(ModeConfigUtil.getModelConfig(CLOUDS), "PLAN00005", "Porch") }
        assertEquals(CloudPlaybackActivity::class.java.name, next.component!!.className)
        val again = start(Intent(app, GiftReceiveActivity::class.java).putExtra("did", "PLAN00005")) as GiftReceiveActivity
        Session.frames()
        // A second gift screen finds nothing to offer, so giftDesc stays null.
        assertNull(again.mViewModel.giftDesc.value)
    }

    @Test
    fun weChatAndCardStepsReachThePaymentServiceUnpaid() {
        owner("wechat@example.com", "PLAN00006")
        val (created, pay) = payForANewOrder("PLAN00006")
        Session.frames()
        // Sets the way on the view model and calls pay directly, skipping the way picker.
        pay.mViewModel.way = PayWay.WECHAT
        pay.mViewModel.pay(pay, created.orderId, created.payPrice, created.uint)
        Session.frames()
        // The Lanlatia way opens a further screen, which is started from its intent to reach the
        // card form.
        pay.mViewModel.way = PayWay.Lanlatia
        pay.mViewModel.pay(pay, created.orderId, created.payPrice, created.uint)
        val card = start(nextStarted(pay)!!) as CreditCardPayActivity
        // Card pay with test details; afterwards the card screen stays open and the order is still
        // unpaid.
        card.lanlatiaCardPay("US", card.mViewModel.tradeInfo, "4242424242424242", "12", "30", "123")
        Session.frames()
        assertFalse(card.isFinishing)
        assertEquals(0, orders().single().payStatus)
    }

    @Test
    fun webPagesLoadTheirAddressUnderTheirTitle() {
        val more = start(Intent(app, MoreServiceActivity::class.java))
        // The alexa entry opens WebActivity, which shows "Alexa" as its title and loads exactly
        // its url extra into its WebView.
        find(more, "alexa")!!.performClick()
        val web = follow(more)
        assertEquals(WebActivity::class.java, web.javaClass)
        assertNotNull(find(web, "Alexa"))
        assertEquals(web.intent.getStringExtra("url"), shadowOf(find(web, "act_web_v") as android.webkit.WebView).lastLoadedUrl)

        // Started by class name string, with the type extra 200 that selects which agreement to
        // show.
        val agreement = start(Intent().setClassName(app, "com.xc.august.smart.mvvm.activity.AgreementWebActivity").putExtra("type", 200))
        assertNotNull(find(agreement, app.getString(R.string.me_2_2_recharge_service_agreement)))
        // The expected address is built by the same UserCache.webDefaultParameter call with the
        // same key.
        assertEquals(UserCache.INSTANCE.webDefaultParameter("czxy"),
            shadowOf(find(agreement, "web_protocol") as android.webkit.WebView).lastLoadedUrl)
    }
}
