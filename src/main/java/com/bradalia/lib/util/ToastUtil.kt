/*
 * Shows centered short toasts through one shared Toast, either directly or as a Context extension.
 * Within two seconds of the last creation the existing toast gets the new text and is shown again;
 * otherwise it is cancelled and recreated, resetting the timer.
 */
package com.bradalia.lib.util

import android.content.Context
import android.view.Gravity
import android.widget.Toast

private var toast: Toast? = null
private var lastTime: Long = 0


fun showToast(context: Context, msg: String?) {
    if (msg.isNullOrEmpty()) return
    try {
        // Within 2 seconds of the last toast, reuse it instead of creating a new one
        when {
            toast == null -> createToast(context, msg)
            // lastTime is set only on creation, so reused toasts do not extend the window.
            System.currentTimeMillis() - lastTime >= 2000 -> {
                toast?.cancel()
                createToast(context, msg)
            }
            else -> {
                toast?.setText(msg)
                toast?.show()
            }
        }
    } catch (e: Exception) {
        logE("showToast error $e")
    }

}

@JvmName("showToastOn")
fun Context.showToast(msg: String?) = showToast(this, msg)

private fun createToast(context: Context, msg: String) {
    toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT)
    toast?.setGravity(Gravity.CENTER, 0, 0)
    toast?.show()
    lastTime = System.currentTimeMillis()
}
