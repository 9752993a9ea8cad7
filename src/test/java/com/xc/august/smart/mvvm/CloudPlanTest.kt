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
import com.xc.august.smart.mvvm.activity.CloudVideoOrder2Activity
import com.xc.august.smart.mvvm.activity.CloudVideoOrderListActivity
import com.xc.august.smart.mvvm.activity.MoreServiceActivity
import com.xc.august.smart.mvvm.activity.PayActivity
import com.xc.august.smart.mvvm.activity.WebActivity
import order.OrderCreate.SkuInfo
import order.OrderRenew
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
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
        private const val CLOUDS = """{"mconf":[{"conf":{"clouds":1}}]}"""

        @JvmStatic
        @BeforeClass
        fun cloud() {
            StandInCloud.start().store.publish("SKUList",
                mapOf("sku_code" to "CV30", "name" to "30 days", "price" to "9.9", "unit" to "USD", "keep_timesec" to 604800))
            StandInCloud.start().store.publish("PayChoose", mapOf("pay_type" to 1, "is_sub" to 1, "default" to 1))
        }
    }

    /** An account whose camera records to the cloud. */
    private fun owner(email: String, did: String) {
        StandInCloud.register(email, PASSWORD)
        StandInCloud.start().store.registerModel(did, "C1", CLOUDS, "IPAV")
        StandInCloud.addDevice(email, PASSWORD, did, "Porch")
        Session.signIn(email, PASSWORD)
    }

    private fun orders() = RpcManager.getInstance().getOrderList(UserCache.INSTANCE.accessToken, 1, 10, 0, 0, 0, "", Session.quiet).ordersList

    @Test
    fun orderListShowsCloudCamerasAndOpensTheirPlans() {
        owner("list@example.com", "PLAN00001")
        StandInCloud.start().store.registerModel("PLAN00002", "L1", "{}", "LAMP")
        StandInCloud.addDevice("list@example.com", PASSWORD, "PLAN00002", "Garden")
        val more = start(Intent(app, MoreServiceActivity::class.java))
        find(more, "video_cloud")!!.performClick()
        val list = follow(more)
        assertEquals(CloudVideoOrderListActivity::class.java, list.javaClass)
        Session.frames()
        assertNull(find(list, "Garden"))
        find(list, "Porch")!!.performClick()
        val plan = nextStarted(list)!!
        assertEquals(CloudVideoOrder2Activity::class.java.name, plan.component!!.className)
        assertEquals("PLAN00001", plan.getStringExtra("did"))
    }

    @Test
    fun buyingPlanCreatesUnpaidOrderAndOpensCheckout() {
        owner("buy@example.com", "PLAN00003")
        val page = start(Intent(app, CloudVideoOrder2Activity::class.java).putExtra("did", "PLAN00003").putExtra("name", "Porch"))
        Session.frames(2000)
        Session.composeClick(page, app.getString(R.string.confirm_the_opening))
        val pay = nextStarted(page)!!
        assertEquals(PayActivity::class.java.name, pay.component!!.className)
        val order = orders().single()
        assertEquals(0, order.payStatus)
        assertEquals(9.9, order.payPrice, 0.001)
        assertEquals(order.orderId, (pay.getSerializableExtra("info") as OrderRenew.Resp).orderId)
        assertEquals("CV30", pay.getStringExtra("sku_code"))
    }

    @Test
    fun alipayAnswersUnpaidSoOrderStaysUnpaid() {
        owner("pay@example.com", "PLAN00004")
        val created = RpcManager.getInstance().createOrder(UserCache.INSTANCE.accessToken, 2, "PLAN00004", 0, "",
            SkuInfo.newBuilder().setCount(1).setSkuCode("CV30").build(), Session.quiet)
        val pay = start(Intent(app, PayActivity::class.java)
            .putExtra("info", OrderRenew.Resp.newBuilder().setOrderId(created.orderId).setPayPrice(created.payPrice).setUint(created.uint).build())
            .putExtra("did", "PLAN00004").putExtra("sku_code", "CV30")
            .putExtra("service_name", "Cloud").putExtra("service_detail", "30 days"))
        Session.frames()
        assertEquals(app.getString(R.string.pay_treasure), (find(pay, "pay_way_name") as TextView).text.toString())
        find(pay, "sure")!!.performClick()
        Session.frames()
        assertEquals(app.getString(R.string.pay_cancel), ShadowToast.getTextOfLatestToast())
        assertEquals(0, orders().single().payStatus)
        assertEquals(app.getString(R.string.sure), (find(pay, "sure") as TextView).text.toString())
    }

    @Test
    fun webPagesLoadTheirAddressUnderTheirTitle() {
        val more = start(Intent(app, MoreServiceActivity::class.java))
        find(more, "alexa")!!.performClick()
        val web = follow(more)
        assertEquals(WebActivity::class.java, web.javaClass)
        assertNotNull(find(web, "Alexa"))
        assertEquals(web.intent.getStringExtra("url"), shadowOf(find(web, "act_web_v") as android.webkit.WebView).lastLoadedUrl)

        val agreement = start(Intent().setClassName(app, "com.xc.august.smart.mvvm.activity.AgreementWebActivity").putExtra("type", 200))
        assertNotNull(find(agreement, app.getString(R.string.me_2_2_recharge_service_agreement)))
        assertEquals(UserCache.INSTANCE.webDefaultParameter("czxy"),
            shadowOf(find(agreement, "web_protocol") as android.webkit.WebView).lastLoadedUrl)
    }
}
