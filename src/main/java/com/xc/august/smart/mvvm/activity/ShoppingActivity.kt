/*
 * Hosts a shop web page in an AgentWeb view inside Compose, and links that page to native payment,
 * image picking and deep-link navigation. The page calls back through the "android" JavaScript
 * object (setGooglePay, getHost, close). It also navigates to special hosts that webClient
 * intercepts to start a payment or open a page externally. Payment results come back either
 * through a callback or through EventBus events, and each result is shown by loading the shop's
 * result page with pay_state 0 for success or 1 for failure. The order id for WeChat-style
 * payments is held in weChatPayOrderId between the start of the payment and the event that reports
 * its result.
 */
package com.xc.august.smart.mvvm.activity

import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.net.http.SslError
import android.os.Bundle
import android.provider.MediaStore
import android.util.Base64
import android.util.Log
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.ValueCallback
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.lifecycleScope

import com.google.gson.Gson
import com.just.agentweb.AgentWeb
import com.just.agentweb.WebChromeClient
import com.just.agentweb.WebViewClient
import com.xc.august.WeChatPayJson
import com.xc.august.pay.Pay
import com.xc.august.smart.R
import com.xc.august.smart.entries.WeChatFail
import com.xc.august.smart.entries.WeChatType
import com.xc.august.smart.extension.string
import com.xc.august.smart.js.AndroidInterfaceKotlin
import com.xc.august.smart.js.AndroidInterfaceWeb
import com.xc.august.smart.mvvm.base.BaseComposeActivity

import java.nio.charset.Charset

import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ShoppingActivity : BaseComposeActivity(), AndroidInterfaceKotlin {

    private var agentWeb: AgentWeb? = null

    private var photoCallBack: ValueCallback<Array<Uri>>? = null

    private var url = ""

    /**
     * The webClient opens this host externally, but only while googleOrderId is non-empty.
     */
    private val lanlatia_host = "checkout.lanlatia.com"
    /**
     * The host that payment navigations use; the payment details travel in the query string under
     * payType, trade_info and order_id.
     */
    private val payHost = "native_pay"
    private val payType = "pay_type"

    /**
     * Set from the page through setGooglePay and cleared once the next navigation to lanlatia_host
     * has been sent to an external app.
     */
    private var googleOrderId = ""

    private val webClient = object : WebViewClient() {

        override fun shouldOverrideUrlLoading(
            webView: WebView,
            webResourceRequest: WebResourceRequest
        ): Boolean {
            Log.e("msg", "webResourceRequest.url  " + webResourceRequest.url)
            Log.e("msg", "webResourceRequest.host  " + webResourceRequest.url.host)
            Log.e("msg", "webResourceRequest.path  " + webResourceRequest.url.path)
            val queryParameterNames = webResourceRequest.url.queryParameterNames
            Log.e(
                "msg",
                "webResourceRequest.queryParameterNames  " + queryParameterNames.joinToString(",")
            )
            // Payment navigations are always consumed, so the WebView never loads them. If any of
            // the three parameters is missing, the navigation is dropped, and so is any pay_type
            // other than "1" or "2". For example, a request to native_pay with pay_type=1,
            // trade_info set to a Base64 string and order_id=7 is sent to payByAli with the
            // decoded text.
            return if (webResourceRequest.url.host == payHost) {
                val queryParameter =
                    webResourceRequest.url.getQueryParameter(payType) ?: return true
                val tradeInfo =
                    webResourceRequest.url.getQueryParameter("trade_info") ?: return true
                val orderId = webResourceRequest.url.getQueryParameter("order_id") ?: return true
                if (queryParameter == "1") {
                    //ali pay
                    this@ShoppingActivity.payByAli(
                        String(
                            Base64.decode(tradeInfo, Base64.DEFAULT),
                            Charset.defaultCharset()
                        ), orderId
                    )
                } else if (queryParameter == "2") {
                    //wechat pay
                    this@ShoppingActivity.payByWeChat(tradeInfo, orderId)
                }
                true
            } else if (webResourceRequest.url.host == lanlatia_host
                && googleOrderId.isNotEmpty()
            ) {
                // The id is cleared before the external launch, so only the first matching
                // navigation after setGooglePay leaves the app.
                googleOrderId = ""
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse(webResourceRequest.url.toString())
                startActivity(intent)
                true
            } else {
                super.shouldOverrideUrlLoading(webView, webResourceRequest)
            }
        }


        // The user chooses in a dialog, and each way out resolves the handler once: confirming
        // proceeds, while the cancel button or dismissing the dialog cancels the load.
        override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
            val builder = AlertDialog.Builder(view.context)
            builder.setMessage(string(R.string.ssl_failure_prompted))
            builder.setPositiveButton(string(R.string.sure)) { _, _ ->
                handler.proceed()
            }
            builder.setNegativeButton(string(R.string.cancel)) { _, _ ->
                handler.cancel()
            }
            builder.setOnCancelListener { handler.cancel() }
            val dialog = builder.create()
            dialog.show()
        }
    }

    /**
     * Answers the pending file chooser with the picked URIs and then clears photoCallBack, so each
     * chooser request is answered only once. Empty lists are ignored and leave the request
     * pending.
     */
    private fun fileCallBack(uris: List<Uri>) {
        if (photoCallBack != null && uris.isNotEmpty()) {
            Log.e("msg", "uri  " + uris[0])
            photoCallBack?.onReceiveValue(uris.toTypedArray())
            photoCallBack = null
        }
    }

    /**
     * Replying with null tells the WebView that nothing was chosen, which frees the page to open
     * the chooser again.
     */
    private fun fileCallBackCancel() {
        photoCallBack?.onReceiveValue(null)
        photoCallBack = null
    }

    private val webChromeClient: WebChromeClient = object : WebChromeClient() {
        override fun onShowFileChooser(
            webView: WebView, filePathCallback: ValueCallback<Array<Uri>>, fileChooserParams: FileChooserParams
        ): Boolean {
            // Stores the page's callback until onActivityResult delivers a result. Returning true
            // tells the WebView that the app will answer that callback.
            photoCallBack = filePathCallback

            pickFromGallery()
            Log.e("msg", "onShowFileChooser")
            return true
        }

    }

    /**
     * Request code 1 is the code that onActivityResult checks before it passes the URI to
     * fileCallBack.
     */
    private fun pickFromGallery() {
        //Create an Intent with action as ACTION_PICK
        val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
        //Launching the Intent
        startActivityForResult(intent, 1)
    }

    private var weChatPayOrderId = ""

    /**
     * url is read and EventBus registration happens before super.onCreate, so both are in place
     * before the base class runs.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        url = intent.extras?.getString("url", "")!!
        Log.e("msg", "shopping url $url")
        EventBus.getDefault().register(this)
        super.onCreate(savedInstanceState)
    }


    @Composable
    override fun LinkLeMoApp(modifier: Modifier) {
        Column(
            modifier = Modifier.fillMaxSize(),
        ) {
            AndroidView(
                {
                    createRootView()
                }, modifier = Modifier.fillMaxSize()
            )
        }

    }


    /**
     * Builds the AgentWeb in a FrameLayout that fills its parent (-1 is MATCH_PARENT), loads url,
     * and exposes AndroidInterfaceWeb to page scripts under the name "android".
     */
    private fun createRootView(): View {
        val layout = FrameLayout(this)
        agentWeb = AgentWeb.with(this)//传入Activity or Fragment
            .setAgentWebParent(layout, LinearLayout.LayoutParams(-1, -1))//传入AgentWeb的父控件。
            .closeIndicator()
            .setWebViewClient(webClient)
            .setWebChromeClient(webChromeClient)
            .createAgentWeb()
            .ready()
            .go(url)
            .clearWebCache()
        agentWeb?.jsInterfaceHolder?.addJavaObject("android", AndroidInterfaceWeb(this))
        Log.e(
            "msg",
            " agentWeb?.webCreator?.webView?.settings?.domStorageEnabled " +
                    agentWeb?.webCreator?.webView?.settings?.domStorageEnabled
        )
        return layout
    }


    /**
     * The payment callback loads the result page with this orderId. For example, a successful
     * payment for order 42 gives pay_state=0 and orderId=42.
     */
    private fun payByAli(tradeInfo: String, orderId: String) {
        lifecycleScope.launch {
            Pay.payByAli(this@ShoppingActivity, tradeInfo) { isSuccess ->
                agentWeb?.urlLoader?.loadUrl("https://shop.example/#/payResult?pay_state=${if (isSuccess) 0 else 1}&orderId=$orderId")
            }
        }
    }


    /**
     * The result arrives later as a WeChatType or WeChatFail event, so the order id is stored
     * here. A second payment started before the first one reports overwrites it.
     */
    private fun payByWeChat(tradeInfo: String, orderId: String) {
        weChatPayOrderId = orderId
        val weChatPayJson: WeChatPayJson = Gson().fromJson(tradeInfo, WeChatPayJson::class.java)
        Pay.payByWeChat(this, weChatPayJson, "", 0f, "")
    }


    /**
     * Forwards the activity lifecycle to the WebView, and does the same in onResume and onDestroy.
     */
    override fun onPause() {
        agentWeb?.webLifeCycle?.onPause()
        super.onPause()
    }

    /**
     * Handles deep links back into the activity. A missing status counts as "0" and closes the
     * screen. Any other status loads the service-details page, passing did, bind_type and
     * spu_type, with an empty string for any that are missing.
     */
    override fun onNewIntent(intent: Intent) {
        intent.data?.let {
            Log.e("msg", "onNewIntent.url  " + it)
            Log.e("msg", "onNewIntent.host  " + it.host)
            Log.e("msg", "onNewIntent.path  " + it.getQueryParameter(""))
            val status = it.getQueryParameter("status") ?: "0"
            if (status == "0") {
                finish()
                return@let
            }

            val did = it.getQueryParameter("did") ?: ""
            val bindType = it.getQueryParameter("bind_type") ?: ""
            val spuType = it.getQueryParameter("spu_type") ?: ""
            Log.e("msg", "onNewIntent.did  " + did)
            Log.e("msg", "onNewIntent.bind_type  " + bindType)
            Log.e("msg", "onNewIntent.spu_type  " + spuType)
            val url = "https://shop.example/#/serveredDetails?did=$did&bind_type=$bindType&spu_type=$spuType"
            agentWeb?.urlLoader?.loadUrl(url)
        }
        super.onNewIntent(intent)
    }

    override fun onResume() {
        agentWeb?.webLifeCycle?.onResume()
        super.onResume()
    }

    override fun onDestroy() {
        agentWeb?.webLifeCycle?.onDestroy()
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun setGooglePay(order_id: String) {
        googleOrderId = order_id
        Log.e("msg", "order_id $order_id")
    }

    /**
     * The page receives the app's package name.
     */
    override fun getHost(): String {
        Log.e("msg", "getHost " + this.packageName)
        return this.packageName
    }

    override fun close() {
        Log.e("msg", "close")
        finish()
    }

    /**
     * A result that is not OK cancels the pending file chooser whatever the request code was. Only
     * an OK result for request 1 that carries a URI fills it.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode != RESULT_OK) {
            fileCallBackCancel()
            return
        }

        if (requestCode == 1 && data != null) {
            data.data?.let {
                fileCallBack(mutableListOf(it))
            }

        }
    }

    /**
     * Both handlers run on the main thread because they drive the WebView. They show the result
     * for the stored order and then clear the order id.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun weChatSuccess(type: WeChatType) {
        agentWeb?.urlLoader?.loadUrl("https://shop.example/#/payResult?pay_state=0&orderId=$weChatPayOrderId")
        weChatPayOrderId = ""
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun weChatFail(type: WeChatFail) {
        agentWeb?.urlLoader?.loadUrl("https://shop.example/#/payResult?pay_state=1&orderId=$weChatPayOrderId")
        weChatPayOrderId = ""
    }

}
