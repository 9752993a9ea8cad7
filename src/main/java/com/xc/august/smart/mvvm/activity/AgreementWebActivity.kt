/*
 * Shows one of three agreement pages in a WebView, chosen by the "type" int extra. For each type
 * it sets a title and loads the URL that UserCache.webDefaultParameter builds from a short key.
 * SSL errors do not resolve on their own: a dialog asks the user, who can proceed or cancel the
 * load.
 */
package com.xc.august.smart.mvvm.activity

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.net.http.SslError
import android.webkit.SslErrorHandler
import android.webkit.WebView
import androidx.webkit.WebViewClientCompat
import com.xc.august.smart.R
import com.xc.august.smart.cache.UserCache
import com.xc.august.smart.databinding.ActivityAgreementWebBinding
import com.xc.august.smart.extension.string
import com.xc.august.smart.mvvm.factory.OtherActivity
import com.xc.august.smart.utils.LanguageUtils

class AgreementWebActivity :
    OtherActivity<ActivityAgreementWebBinding>() {

    override fun initStatusBar() {
        super.initStatusBar()
    }

    /**
     * Null language yields false; any language string containing "zh" yields true.
     */
    private fun isZh(): Boolean = LanguageUtils.getLanguage()?.contains("zh") == true

    override fun initData() {
        // A missing extra falls back to PRIVACY_STATEMENT (198). A value outside 198–200 matches
        // no branch, so no title is set and nothing loads.
        val type = intent.getIntExtra("type", PRIVACY_STATEMENT)
        mBinding.webProtocol.webViewClient = object : WebViewClientCompat() {
            @SuppressLint("WebViewClientOnReceivedSslError")
            override fun onReceivedSslError(
                view: WebView,
                handler: SslErrorHandler,
                error: SslError
            ) {
                // The WebView waits until the handler gets proceed or cancel. Both buttons and the
                // cancel listener each call exactly one of them.
                val builder = AlertDialog.Builder(view.context)
                builder.setMessage(string(R.string.ssl_failure_prompted))
                builder.setPositiveButton(string(R.string.sure)) { dialog, which -> // 触发信任事件
                    handler.proceed()
                }
                builder.setNegativeButton(string(R.string.cancel)) { dialog, which -> // 拒绝访问
                    handler.cancel()
                }
                // Covers dismissal by back press or outside touch, so the pending load is
                // cancelled rather than left waiting.
                builder.setOnCancelListener { handler.cancel() }
                val dialog = builder.create()
                dialog.show()
            }
        }
        when (type) {
            PRIVACY_STATEMENT -> {
                mBinding.webBar.setCenterTitle(string(R.string.h5_privacy_statement_title))
                val url = UserCache.INSTANCE.webDefaultParameter("ysxy")
                mBinding.webProtocol.loadUrl(url)
            }
            SERVICE_AGREEMENT -> {
                mBinding.webBar.setCenterTitle(string(R.string.h5_service_agreement_title))
                val url = UserCache.INSTANCE.webDefaultParameter("ptfw")
                mBinding.webProtocol.loadUrl(url)
            }
            TOP_UP -> {
                mBinding.webBar.setCenterTitle(string(R.string.me_2_2_recharge_service_agreement))
                val url = UserCache.INSTANCE.webDefaultParameter("czxy")
                mBinding.webProtocol.loadUrl(url)
            }
        }
        // The title bar's back action closes the page whichever type was shown.
        mBinding.webBar.setL { finish() }
    }

    /**
     * Callers put these values in the "type" extra; the when block matches on them.
     */
    companion object {
        const val PRIVACY_STATEMENT: Int = 198
        const val SERVICE_AGREEMENT: Int = 199
        const val TOP_UP: Int = 200
    }
}
