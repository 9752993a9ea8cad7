/*
 * Shows an app-update prompt at the bottom of the screen, built from a version-check response. It
 * renders the change log as HTML and hides the cancel button for one update type. Its update
 * button sends the user either to the given URL or to this app's market page. Back presses and
 * touches outside are blocked, so the cancel button is the dialog's own way to close.
 */
package com.xc.august.smart.dialog

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.text.Html
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import com.google.gson.Gson
import com.xc.august.smart.databinding.DialogAppUpdateBinding
import com.xc.august.smart.entries.uniform.UpdateInfo
import user.AppVerCheck.Resp

class AppUpdateDialog(val resp: Resp) :
    BaseDialog<DialogAppUpdateBinding>() {
    override fun initData() {
        mBinding.versionCode.text = resp.ver
        // The change log is first read as JSON whose log field holds the HTML. If that throws, for
        // example on plain text, the raw change log is rendered as HTML instead.
        val html = try {
            Html.fromHtml(
                Gson().fromJson(
                    resp.changeLog, UpdateInfo::class.java
                ).log
            )
        } catch (e: Exception) {
            Html.fromHtml(resp.changeLog)
        }

        mBinding.updateContent.text = html
        // With update type 1 the cancel button is removed. Back and outside touches are blocked
        // below, so the dialog offers no way to close itself.
        if (resp.upType == 1) {
            mBinding.cancel.visibility = View.GONE
        } else {
            mBinding.cancel.visibility = View.VISIBLE
        }

        mBinding.cancel.setOnClickListener { dismiss() }

        mBinding.updateNow.setOnClickListener {
            // An empty URL falls back to the market page for this package. A missing handler for
            // either intent is only logged, and the dialog stays open.
            if (resp.url.isEmpty()) {
                val uri = Uri.parse("market://details?id=" + context?.packageName)
                val goMarket = Intent(Intent.ACTION_VIEW, uri)
                try {
                    startActivity(goMarket)
                } catch (e: ActivityNotFoundException) {
                    e.printStackTrace()
                }
            } else {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse(resp.url)
                try {
                    startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    e.printStackTrace()
                }
            }
        }


        dialog?.setCanceledOnTouchOutside(false)
        dialog?.setCancelable(false)

    }

    override fun initGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun initWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }
}
