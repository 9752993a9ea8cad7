/*
 * Shows a web page in an embedded WebView, with the title and address taken from the "title" and
 * "url" intent extras. initData installs a client that keeps every navigation inside the view and
 * asks the user before going past an SSL error. It then enables JavaScript and DOM storage and
 * loads the page. The toolbar back button and the system back key both use checkCanGoBack and
 * backAction. These treat history entries whose URL contains "#" as steps inside the page before
 * them, so going back skips over them.
 */
package com.xc.august.smart.mvvm.activity

import android.app.AlertDialog
import android.content.DialogInterface
import android.net.http.SslError
import android.webkit.SslErrorHandler
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.webkit.WebViewClientCompat
import com.xc.august.smart.R
import com.xc.august.smart.databinding.ActivityWebBinding
import com.xc.august.smart.extension.string
import com.xc.august.smart.mvvm.factory.MiddleActivity
import com.xc.august.smart.mvvm.viewmodel.WebViewModel

class WebActivity : MiddleActivity<ActivityWebBinding, WebViewModel>() {
    override fun initData() {
        intent.getStringExtra("title")?.let {
            mBinding.actWebBar.setCenterTitle(it)
        }
        mBinding.actWebV.webViewClient = object : WebViewClientCompat() {
            override fun shouldOverrideUrlLoading(
                view: WebView,
                request: WebResourceRequest
            ): Boolean {
                // Returning false lets the WebView load every link itself instead of handing it to
                // another app.
                return false
            }

            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
            }

            override fun onReceivedSslError(
                view: WebView,
                handler: SslErrorHandler,
                error: SslError
            ) {
                // The handler stays pending until one of the three listeners below calls proceed
                // or cancel. The cancel listener handles a dialog dismissed without a button, so
                // the load is not left waiting.
                val builder =
                    AlertDialog.Builder(view.context)
                builder.setMessage(string(R.string.ssl_failure_prompted))
                builder.setPositiveButton(
                    string(R.string.sure)
                ) { dialog: DialogInterface?, which: Int -> handler.proceed() }
                builder.setNegativeButton(
                    string(R.string.cancel)
                ) { dialog: DialogInterface?, which: Int -> handler.cancel() }
                builder.setOnCancelListener { handler.cancel() }
                val dialog = builder.create()
                dialog.show()
            }
        }

        // Both settings are applied before loadUrl, so the first page already has them.
        mBinding.actWebV.settings.domStorageEnabled = true
        mBinding.actWebV.settings.javaScriptEnabled = true
        intent.getStringExtra("url")?.let {
            mBinding.actWebV.loadUrl(it)
        }
        // Uses the same test as onBackPressed, but with no earlier page the activity simply
        // finishes.
        mBinding.actWebBar.setL {
            if (checkCanGoBack()) {
                backAction()
            } else {
                finish()
            }
        }
    }

    override fun reload() {
    }

    override fun onBackPressed() {
        if (checkCanGoBack()) {
            backAction()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Walks the history from the entry before the current one down to index 0, counting entries
     * whose URL has no "#". History [home, page#a] at index 1 gives true; [page#a, page#b] at
     * index 1 gives false. A null item is not counted.
     */
    private fun checkCanGoBack(): Boolean {
        val copyBackForwardList = mBinding.actWebV.copyBackForwardList()
        if (copyBackForwardList.size > 0) {
            var count = 0
            var i = copyBackForwardList.currentIndex
            do {
                i--
                val item = copyBackForwardList.getItemAtIndex(i)
                if (item?.url?.contains("#") == false) {
                    count++
                }
            } while (i > 0)
            return count > 0
        }
        return false
    }

    private fun backAction() {
        val copyBackForwardList = mBinding.actWebV.copyBackForwardList()
        if (copyBackForwardList.size > 0) {
            val currentUrl = mBinding.actWebV.url
            if (currentUrl?.contains("#") == true) {
                val items = currentUrl.split("#")
                if (items.isNotEmpty()) {
                    val mainUrl = items.first()
                    // Steps back to the entry of the URL without its fragment and one entry further
                    var back = 0
                    var i = copyBackForwardList.currentIndex
                    while (true) {
                        i--
                        val item = copyBackForwardList.getItemAtIndex(i)
                        if (mainUrl == item?.url) {
                            back -= 2
                            break
                        } else {
                            back -= 1
                        }
                        if (i <= 0) {
                            break
                        }
                    }
                    mBinding.actWebV.goBackOrForward(back)
                }
            } else {
                mBinding.actWebV.goBack()
            }
        }
    }

    override fun initObserve() {
    }
}
